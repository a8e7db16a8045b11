/*
 * Drives the poster and goods screens under Robolectric against one BackendStandIn set up for the
 * whole class. Several canned replies point their image paths at a real 60 by 90 PNG written to a
 * temp file, so poster screens have a decodable bitmap. open keeps each ActivityController, and
 * closeScreens pauses, stops and destroys those screens after each test so their EventBus
 * subscribers do not carry over. Tests click through lists and dialogs and read started intents
 * with nextStarted. They check sent parameters by searching the backend's request log through
 * requestTo and requestsTo, while pickFirst and find serve as shared helpers for the goods picker
 * and for text lookup.
 */
package cn.zennevan.www.poster;

import static cn.zennevan.www.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import cn.zennevan.www.BackendStandIn;
import cn.zennevan.www.R;
import cn.zennevan.www.mvp.ui.activity.AdgetadcreateActivity;
import cn.zennevan.www.mvp.ui.activity.AdgetgoodsPosterActivity;
import cn.zennevan.www.mvp.ui.activity.AdgetposterActivityNews2;
import cn.zennevan.www.mvp.ui.activity.DIYPosterMainActivity;
import cn.zennevan.www.mvp.ui.activity.EditPosterActivity;
import cn.zennevan.www.mvp.ui.activity.GoodsListActivity;
import cn.zennevan.www.mvp.ui.activity.GoodsListChooseActivity;
import cn.zennevan.www.mvp.ui.activity.GoodsSettingIndexActivity;
import cn.zennevan.www.mvp.ui.activity.IndexIndexSearchActivity;
import cn.zennevan.www.mvp.ui.activity.MainPosterActivity;
import cn.zennevan.www.mvp.ui.activity.MainPosterListActivity;

/** Posters and goods. */
@RunWith(RobolectricTestRunner.class)
public class PosterGoodsJobsTest {
    /**
     * One server answers every test, and its log holds what each screen sent.
     */
    private static BackendStandIn backend;
    /**
     * Goods/get reply with one category, one sort and one row of id 77. The picker tests expect
     * that id to come back.
     */
    private static final String GOODS = "{\"status\":1,\"page\":{\"pageSize\":10},"
            + "\"cate\":[{\"id\":3,\"name\":\"全部商品\",\"act\":1}],\"sort\":[{\"n\":\"最新\",\"v\":\"new\",\"act\":1}],"
            + "\"data\":[{\"id\":\"77\",\"title\":\"茶叶礼盒\",\"price\":\"99\",\"img\":\"\",\"des\":[\"佣金5\"],\"imgs\":[]}]}";

    /**
     * Path of the temp PNG. It is set in startBackend before the reply JSON that embeds it is
     * built, so the assignment must come first.
     */
    private static String PNG;

    @BeforeClass
    public static void startBackend() throws Exception {
        // A fresh TYPE_INT_RGB image is all zero (black), and ImageIO writes it as real PNG bytes
        // that image loading can decode.
        java.io.File png = java.io.File.createTempFile("poster", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 90, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        PNG = png.getPath();
        // Poster/cate and Goods/index map to arrays, so successive calls get successive elements.
        // The first Poster/cate reply has 3 uses and the second has 8.
        backend = backend("{"
                + "\"Poster/new\":{\"status\":1,\"page\":{\"pageSize\":10},"
                + "\"cateList\":[{\"id\":1,\"name\":\"节日海报\",\"subCateList\":[{\"id\":11,\"name\":\"春节\"},{\"id\":12,\"name\":\"元宵\"}]}],"
                + "\"dataList\":[{\"id\":\"5\",\"img\":\"\"}]},"
                + "\"Poster/cate\":[{\"status\":1,\"page\":{\"pageSize\":10},\"data\":[{\"id\":\"51\",\"img\":\"\",\"use_num\":\"用过3次\"}]},"
                + "{\"status\":1,\"page\":{\"pageSize\":10},\"data\":[{\"id\":\"61\",\"img\":\"\",\"use_num\":\"用过8次\"}]}],"
                + "\"Poster/info\":{\"status\":1,\"img\":\"\",\"is_boss\":0},"
                + "\"Adget/adedit\":{\"status\":1,\"img\":\"\",\"adcode\":[{\"n\":\"我的名片\",\"v\":\"1\"},{\"n\":\"商品海报\",\"v\":\"2\"}]},"
                + "\"Adget/adcreate\":{\"status\":1,\"img\":\"\"},"
                + "\"Goods/get\":" + GOODS + ","
                + "\"Goods/index\":" + goodsIndexPages() + ","
                + "\"Adget/replaceBefore\":{\"status\":1,\"img\":\"\",\"code_img\":\"\",\"name\":\"张三\",\"company_name\":\"真诚科技\",\"adcode\":[{\"n\":\"我的名片\",\"v\":\"1\"}]},"
                + "\"Upload/uploadFile\":{\"status\":1,\"code\":0,\"path\":\"http://img/p.png\"},"
                + "\"Adget/replaceSubmit\":{\"status\":1},"
                + "\"Adget/poster\":{\"status\":1,\"imgs\":[\"" + PNG + "\",\"" + PNG + "\"]},"
                + "\"Adget/goodsPosterBefore\":{\"status\":1,\"id\":\"s9\",\"img\":\"" + PNG + "\"},"
                + "\"Adget/goodsPosterSubmit\":{\"status\":1},"
                + "\"GoodsSetting/index\":{\"status\":1,\"page\":{\"pageSize\":10},\"goodsType\":[{\"name\":\"全部类型\",\"type\":\"0\"}],"
                + "\"sort\":[{\"n\":\"最新发布\",\"v\":\"1\"}],\"data\":[{\"id\":\"8\",\"goods_name\":\"红酒\",\"recommend\":0}]},"
                + "\"GoodsSetting/setRecommend\":{\"status\":1}"
                + "}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    /**
     * Controllers for screens opened in the current test. JUnit makes a new instance for each
     * test, so the list starts empty every time.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    @Before
    public void user() throws Exception {
        signedIn(true);
    }

    @After
    public void closeScreens() {
        // Tears screens down in the order they were opened. The pause, stop and destroy calls run
        // the lifecycle callbacks in which screens can drop their registrations.
        for (org.robolectric.android.controller.ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** Starts a screen like JobTestSupport.start, and destroys it after the test (EventBus subscribers outlive a test). */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs create through resume, and idle then lets the first posted loads finish
        // before the caller looks.
        org.robolectric.android.controller.ActivityController<T> c = org.robolectric.Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /**
     * EventBus subscriber that collects each BaseEvent's data in arrival order. The handler is
     * public because EventBus calls only public subscriber methods.
     */
    public static class Picked {
        final java.util.List<Object> got = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(cn.zennevan.www.app.BaseEvent e) {
            got.add(e.getData());
        }
    }

    /** Goods/index in turn: a full first page, a failed page, then one more row. */
    private static String goodsIndexPages() {
        // Carries one category and one sort for the list header, and each page claims a pageSize
        // of 10.
        String head = "{\"status\":1,\"page\":{\"pageSize\":10},"
                + "\"cate\":[{\"id\":3,\"name\":\"全部商品\",\"act\":1}],\"sort\":[{\"n\":\"最新\",\"v\":\"new\",\"act\":1}],\"data\":[";
        // des is a string here but an array in GOODS.
        String goods = "{\"id\":\"77\",\"title\":\"茶叶礼盒\",\"price\":\"99\",\"img\":\"\",\"des\":\"佣金5\",\"imgs\":[]}";
        // Array of three replies: ten copies of row 77, then a status 0 failure, then a page
        // holding only row 78. The replace calls change just the id and the title.
        return "[" + head + String.join(",", java.util.Collections.nCopies(10, goods)) + "]},{\"status\":0,\"info\":\"稍后再试\"},"
                + head + goods.replace("77", "78").replace("茶叶礼盒", "紫砂茶壶") + "]}]";
    }

    private static java.util.List<String> requestsTo(String path) {
        try {
            // Returns every logged request containing path, in order. An IOException becomes an
            // AssertionError, so this can run inside waitFor lambdas.
            return backend.requests().stream().filter(r -> r.contains(path)).collect(java.util.stream.Collectors.toList());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String requestTo(String path) {
        try {
            // Returns the first logged request containing path, or an empty string when none has
            // been sent. Callers can therefore poll with length() > 0.
            for (String line : backend.requests()) if (line.contains(path)) return line;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return "";
    }

    @Test
    public void g01_browsePosterLibrary() {
        MainPosterActivity activity = open(MainPosterActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainPosterActivity.class));
        RecyclerView grid = activity.findViewById(R.id.rightRv);
        // Poster/new supplies both the category tree and the first poster. Waiting for a
        // subcategory name and a bound first cell means both lists are filled.
        assertTrue(waitFor(() -> texts(activity).contains("春节") && grid.findViewHolderForAdapterPosition(0) != null, 5000));
        assertTrue(texts(activity).containsAll(java.util.Arrays.asList("DIY海报", "节日海报", "元宵")));
        // Throws away any intent already recorded, so the next nextStarted returns the one this
        // click starts.
        nextStarted();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent edit = nextStarted();
        assertEquals(EditPosterActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the id of the only Poster/new dataList item.
        assertEquals("5", edit.getStringExtra("id"));

        activity.findViewById(R.id.searchLL).performClick();
        Intent search = nextStarted();
        IndexIndexSearchActivity searchActivity = open(IndexIndexSearchActivity.class, search);
        ((android.widget.EditText) searchActivity.findViewById(R.id.searchEt)).setText("春");
        searchActivity.findViewById(R.id.searchTv).performClick();
        RecyclerView results = searchActivity.findViewById(R.id.mRecyclerView);
        // The keyword travels as a body field, and the wait needs both that request and a bound
        // first result.
        assertTrue(waitFor(() -> requestTo("\"keyword\": \"春\"").length() > 0 && results.findViewHolderForAdapterPosition(0) != null, 4000));
    }

    /** A poster-category push that reaches the open category list shows that category alone, under its title. */
    @Test
    public void g01b_anotherCategoryReplacesTheOpenList() {
        // Takes a title and a category id, and this first call opens the list for category 5.
        MainPosterListActivity.startMainPosterListActivityNewTask(RuntimeEnvironment.getApplication(), "节日海报", "5");
        org.robolectric.android.controller.ActivityController<MainPosterListActivity> c =
                org.robolectric.Robolectric.buildActivity(MainPosterListActivity.class, nextStarted()).setup();
        opened.add(c);
        MainPosterListActivity list = c.get();
        assertTrue(waitFor(() -> texts(list).contains("用过3次"), 4000));

        MainPosterListActivity.startMainPosterListActivityNewTask(RuntimeEnvironment.getApplication(), "促销海报", "6");
        // The running list gets category 6, and the second Poster/cate reply, with 8 uses, is what
        // it should show.
        c.newIntent(nextStarted());
        assertTrue(texts(list).toString(), waitFor(() -> texts(list).contains("用过8次"), 4000));
        // The new title, a category 6 request starting at page 1, and a single adapter item
        // together show the old rows were replaced rather than added to.
        assertEquals("促销海报", list.getTitle().toString());
        assertTrue(requestTo("\"cate_id\": \"6\"").contains("\"page\": \"1\""));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void g02_personalisedPoster() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPosterActivity.class).putExtra("id", "5");
        EditPosterActivity edit = open(EditPosterActivity.class, intent);
        // The result of this wait is ignored. idle afterwards lets the Poster/info reply (is_boss
        // 0) reach the screen.
        waitFor(() -> requestTo("Poster/info").length() > 0, 3000);
        idle();
        // Clears intents recorded so far, so the next read is the one this button starts.
        nextStarted();
        edit.findViewById(R.id.btnNoBoss).performClick();
        Intent create = nextStarted();
        assertEquals(AdgetadcreateActivity.class.getName(), create.getComponent().getClassName());

        AdgetadcreateActivity activity = open(AdgetadcreateActivity.class, create);
        // The adcode options come from Adget/adedit. Choosing the second one, with value 2, opens
        // the goods picker.
        assertTrue(waitFor(() -> texts(activity).contains("我的名片"), 4000));
        activity.findViewById(R.id.descChangeBt).performClick();
        idle();
        // The option row is found by exact text inside the latest dialog's view tree.
        find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "商品海报").performClick();
        idle();
        Intent choose = nextStarted();
        assertEquals(GoodsListChooseActivity.class.getName(), choose.getComponent().getClassName());
        GoodsListChooseActivity chooser = open(GoodsListChooseActivity.class, choose);
        pickFirst(chooser);
        // The picked goods id and the chosen option value 2 must both be sent with Adget/adcreate.
        assertTrue(waitFor(() -> requestTo("Adget/adcreate").contains("\"goods_id\": \"77\""), 4000));
        assertTrue(requestTo("Adget/adcreate").contains("\"type\": \"2\""));
    }

    @Test
    public void j03_pickGoods() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListChooseActivity.class);
        GoodsListChooseActivity chooser = open(GoodsListChooseActivity.class, intent);
        assertTrue(waitFor(() -> texts(chooser).contains("茶叶礼盒"), 4000));
        assertTrue(texts(chooser).contains("全部商品"));
        // Registered only around pickFirst and unregistered in finally, so a failed pick leaves no
        // subscriber behind for later tests.
        Picked subscriber = new Picked();
        org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        try {
            pickFirst(chooser);
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
        }
        assertTrue(chooser.isFinishing());
        // The first event's data is the picked row, whose id 77 comes from GOODS.
        assertEquals("77", ((cn.zennevan.www.mvp.model.entity.GoodsGet.DataBean) subscriber.got.get(0)).id);
    }

    @Test
    public void g03_diyPoster() throws Exception {
        DIYPosterMainActivity activity = open(DIYPosterMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), DIYPosterMainActivity.class));
        assertTrue(waitFor(() -> texts(activity).containsAll(java.util.Arrays.asList("张三", "真诚科技", "我的名片")), 4000));
        activity.findViewById(R.id.buildPosterBt).performClick();
        // Building before any image is chosen is refused with a toast.
        assertEquals("请先选择要上传的图片", toast());

        activity.findViewById(R.id.posterIv).performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // The image picker is started for a result. The test answers it in PictureSelector's
        // result format, with the temp PNG as both the cut path and the original path.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setCutPath(PNG);
        media.setPath(PNG);
        shadow.receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
        // The empty placeholder hiding means the picked image was taken up.
        assertTrue(waitFor(() -> activity.findViewById(R.id.cenEmptyIvLL).getVisibility() == View.GONE, 6000));
        activity.findViewById(R.id.buildPosterBt).performClick();
        // toast() is polled because the upload and submit run asynchronously. The path returned by
        // Upload/uploadFile must then appear in the submit request.
        assertTrue(waitFor(() -> "生成海报成功".equals(toast()), 8000));
        assertTrue(requestTo("Adget/replaceSubmit").contains("http://img/p.png"));
    }

    @Test
    public void g04_cardCodePoster() throws Exception {
        AdgetposterActivityNews2 activity = open(AdgetposterActivityNews2.class, new Intent(RuntimeEnvironment.getApplication(), AdgetposterActivityNews2.class));
        // getRealaySaveBitMap turns non-null once the poster is built from the two Adget/poster
        // images. The indicator row then has one child per image.
        assertTrue(waitFor(() -> activity.getRealaySaveBitMap() != null, 6000));
        assertEquals(2, ((android.view.ViewGroup) activity.findViewById(R.id.buttonPoint)).getChildCount());
        assertTrue(requestTo("Adget/poster").contains("\"42\""));
    }

    @Test
    public void j01_goodsList() {
        GoodsListActivity activity = open(GoodsListActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class));
        assertTrue(waitFor(() -> texts(activity).contains("茶叶礼盒"), 4000));
        assertTrue(texts(activity).containsAll(java.util.Arrays.asList("全部商品", "最新", "99")));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Throws away earlier intents so the poster intent is read next.
        nextStarted();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_starts).performClick();
        Intent poster = nextStarted();
        assertEquals(AdgetgoodsPosterActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("77", poster.getStringExtra("id"));

        // A failed second page is asked for again when its footer is tapped, not skipped.
        list.scrollToPosition(10);
        // Position 10 is the footer after ten first-page rows. Reaching it asks for page 2, which
        // the second canned reply fails, so the wait needs two Goods/index requests and a bound
        // footer.
        assertTrue(requestsTo("Goods/index").toString(), waitFor(() -> requestsTo("Goods/index").size() == 2 && list.findViewHolderForAdapterPosition(10) != null, 4000));
        assertTrue(requestsTo("Goods/index").get(1).contains("\"page\": \"2\""));
        idle();
        // Tapping the failed footer asks for page 2 again, and the third reply adds row 78.
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        assertTrue(texts(activity).toString(), waitFor(() -> texts(activity).contains("紫砂茶壶"), 4000));
        assertTrue(requestsTo("Goods/index").get(2).contains("\"page\": \"2\""));
    }

    @Test
    public void j02_goodsPoster() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdgetgoodsPosterActivity.class).putExtra("id", "77");
        AdgetgoodsPosterActivity activity = open(AdgetgoodsPosterActivity.class, intent);
        // getRealaySaveBitMap turns non-null once the poster is ready. Both the request naming
        // goods 77 and a BitmapDrawable decoded from the temp PNG are checked next.
        assertTrue(waitFor(() -> activity.getRealaySaveBitMap() != null, 6000));
        assertTrue(requestTo("Adget/goodsPosterBefore").contains("\"77\""));
        assertTrue(((android.widget.ImageView) activity.findViewById(R.id.activity_adgetgoods_poster_iamge)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        idle();
        activity.findViewById(R.id.localsave).performClick();
        // Saving submits with the id s9 from the goodsPosterBefore reply, not with the goods id.
        assertTrue(waitFor(() -> requestTo("Adget/goodsPosterSubmit").contains("\"s9\""), 3000));
    }

    @Test
    public void j04_recommendGoodsOnCard() throws Exception {
        GoodsSettingIndexActivity activity = open(GoodsSettingIndexActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsSettingIndexActivity.class));
        assertTrue(waitFor(() -> texts(activity).contains("红酒"), 4000));
        assertTrue(texts(activity).containsAll(java.util.Arrays.asList("全部类型", "最新发布", "设为推荐")));
        RecyclerView list = activity.findViewById(R.id.GoodsSettingIndexActivityRecyclerView);
        // Recommending row 8, whose recommend is 0, sends setRecommend and then relabels the
        // button.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.RecommendBt).performClick();
        assertTrue(waitFor(() -> "已设为推荐".equals(toast()), 4000));
        assertTrue(requestTo("GoodsSetting/setRecommend").contains("\"8\""));
        assertTrue(waitFor(() -> texts(activity).contains("取消推荐"), 1000));
    }

    /**
     * Ticks the first row's choose box, checks the confirm label, confirms, and idles so the
     * choice is delivered before the caller checks. The wait's result is ignored, so a row that
     * never binds fails on a null holder.
     */
    private static void pickFirst(GoodsListChooseActivity chooser) {
        RecyclerView list = chooser.findViewById(R.id.mRecyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageChoose).performClick();
        assertEquals("选好了", ((android.widget.TextView) chooser.findViewById(R.id.btnSure)).getText().toString());
        chooser.findViewById(R.id.btnSure).performClick();
        idle();
    }

    private static View find(View root, String text) {
        // Depth-first search in child order for a TextView whose text equals text once converted
        // with toString. It returns null when nothing matches.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
