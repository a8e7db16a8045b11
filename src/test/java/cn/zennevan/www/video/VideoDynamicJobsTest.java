/*
 * Robolectric tests drive the video library, video publishing and link import, dynamic material
 * sharing, dynamic posting, the user's own timeline, dynamic detail with delete, and dynamic
 * messages. They run against one canned HTTP backend set up at class start, alongside a real
 * temporary PNG file. Every screen is opened through open(), which records its controller so the
 * screen can be destroyed after the test. Tests check visible texts, toasts, the backend's request
 * log and the intents each screen starts.
 */
package cn.zennevan.www.video;

import static cn.zennevan.www.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import cn.zennevan.www.BackendStandIn;
import cn.zennevan.www.R;
import cn.zennevan.www.mvp.ui.activity.BuildVideoPlayActivity;
import cn.zennevan.www.mvp.ui.activity.DynamicBuildActivity;
import cn.zennevan.www.mvp.ui.activity.DynamicBuildShareActivity;
import cn.zennevan.www.mvp.ui.activity.DynamicDetailActivity;
import cn.zennevan.www.mvp.ui.activity.DynamicDetailTaskinfoActivity;
import cn.zennevan.www.mvp.ui.activity.DynamicMaterialActivity;
import cn.zennevan.www.mvp.ui.activity.DynamicMyActivity;
import cn.zennevan.www.mvp.ui.activity.DynamicMyMessageActivity;
import cn.zennevan.www.mvp.ui.activity.VideoIndexActivity;
import cn.zennevan.www.mvp.ui.activity.Video_url_collectActivity;

/** Videos and dynamics. */
@RunWith(RobolectricTestRunner.class)
public class VideoDynamicJobsTest {
    private static BackendStandIn backend;
    /**
     * Path of a 30x30 PNG written at class start. It serves as the picked image in i02 and as the
     * one picture in the Adget/dynamicGetGod reply.
     */
    private static String png;

    /** Dynamic/detail's dynamic; served first with a like and a comment, then with no like and two comments. */
    private static final String DETAIL = "{\"status\":1,\"is_del\":1,\"data\":{\"id\":\"9\",\"user_name\":\"李四\",\"title\":\"今日上新\",\"sub_time\":\"10:00\",\"pic\":[]},";
    private static final String SAY = "{\"nickName\":\"赵六\",\"content\":\"不错\",\"create_time\":\"11:00\"}";

    @BeforeClass
    public static void startBackend() throws Exception {
        File file = File.createTempFile("pic", ".png");
        // ImageIO needs a real encoded image, so the file holds valid PNG bytes.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(30, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        png = file.getPath();
        // Dynamic/detail maps to two replies, one for each request. i04 opens the detail twice and
        // expects the one-like reply first, then the no-like, two-comment one.
        backend = backend("{"
                + "\"Video/index\":{\"status\":1,\"page\":{\"pageSize\":10},\"sort\":[{\"n\":\"最热\",\"v\":\"hot\",\"act\":1}],"
                + "\"sub_cate\":[{\"n\":\"全部视频\",\"c\":\"1\",\"v\":\"0\",\"act\":1}],"
                + "\"data\":{\"list\":[{\"id\":3,\"title\":\"新品发布\",\"views_num\":\"5\",\"share_num\":\"1\",\"pic\":{\"url\":\"\"},\"video\":\"http://v/x.mp4\",\"goods_list\":[]}]}},"
                + "\"Video/done\":{\"status\":1,\"data\":{\"id\":\"31\",\"title\":\"开箱\",\"video\":\"http://v/c.mp4\",\"cate\":\"2\",\"goods_list\":[]}},"
                + "\"Video/video_url_collect\":{\"status\":1,\"data\":{\"video_url\":\"http://v/c.mp4\",\"title\":\"开箱\",\"img\":\"http://v/c.png\"}},"
                + "\"Dynamic/material\":{\"status\":1,\"data\":{\"is_boss\":1,\"pages\":{\"pageSize\":10},"
                + "\"lists\":[{\"id\":\"21\",\"title\":\"好物上新\",\"user_name\":\"王五\",\"user_id\":6,\"sub_time\":\"今天\",\"imgs\":[],\"pic\":[]}]}},"
                + "\"Adget/dynamicGetGod\":{\"status\":1,\"data\":{\"content\":\"好物分享文案\",\"pics\":[\"" + png + "\"]}},"
                + "\"Upload/uploadFile\":{\"status\":1,\"code\":0,\"path\":\"http://img/d.png\"},"
                + "\"Dynamic/addDynamic\":{\"status\":1,\"info\":\"发布成功\"},"
                + "\"Dynamic/myDynamic\":{\"status\":1,\"data\":{\"isme\":1,\"pages\":{\"pageSize\":10},"
                + "\"lists\":[{\"id\":9,\"sub_time_y\":\"12\",\"sub_time_m\":\"5月\",\"content\":\"今日上新\",\"pic\":[]}]}},"
                + "\"Dynamic/detail\":[" + DETAIL + "\"zanList\":[{\"pic\":\"\",\"uid\":\"5\",\"is_god\":1}],\"sayList\":[" + SAY + "]},"
                + DETAIL + "\"zanList\":[],\"sayList\":[" + SAY + "," + SAY + "]}],"
                + "\"Dynamic/doneDel\":{\"status\":1,\"info\":\"删除成功\"},"
                + "\"Dynamic/noRead\":{\"status\":1,\"data\":{\"lists\":[{\"user_name\":\"赵六\",\"time\":\"11:00\",\"str\":\"赞了你的动态\"}]}}"
                + "}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    /**
     * An instance field, so it starts empty for every test because JUnit makes a new instance per
     * test method.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    @Before
    public void user() throws Exception {
        signedIn(true);
    }

    @After
    public void closeScreens() {
        // Runs the lifecycle down in order for every screen the test opened.
        for (org.robolectric.android.controller.ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** Starts a screen like JobTestSupport.start, and destroys it after the test (EventBus subscribers outlive a test). */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start and resume. The controller is kept for
        // teardown, and the method idles before handing back the activity.
        org.robolectric.android.controller.ActivityController<T> c = org.robolectric.Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    private static String requestTo(String path) {
        try {
            // Returns the earliest logged request that contains the text, or an empty string. A
            // missing request then makes a contains check fail instead of throwing.
            for (String line : backend.requests()) if (line.contains(path)) return line;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return "";
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static void pickImage(Activity activity, String path) {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // Takes the for-result intent that the earlier tap started, which is the image picker
        // launch.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setCutPath(path);
        media.setRealPath(path);
        // Hands back one LocalMedia whose path, cut path and real path are all the given file,
        // packed the way PictureSelector reads results.
        shadow.receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void h01_videoLibrary() {
        VideoIndexActivity activity = open(VideoIndexActivity.class, intent(VideoIndexActivity.class));
        assertTrue(waitFor(() -> texts(activity).contains("新品发布"), 5000));
        assertTrue(texts(activity).containsAll(Arrays.asList("视频库", "我分享的", "全部视频", "最热")));
        RecyclerView grid = activity.findViewById(R.id.rightRv);
        // The first grid cell is the only video in the Video/index reply.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        // The player is checked by class-name string, since its class is not used here.
        assertEquals("cn.tencent.qcloud.xiaoshipin.play.TCVodPlayerActivity", play.getComponent().getClassName());
    }

    /** The task publisher's video picker passes its item id, which the library's requests carry. */
    @Test
    public void h01b_theTaskPickersItemIdReachesTheLibrary() {
        open(VideoIndexActivity.class, intent(VideoIndexActivity.class)
                .putExtra("VideoIndexActivity_KEY_ISCHOOSE", true).putExtra("VideoIndexActivity_KEY_item_id", "7"));
        // Finds the request carrying item_id 7, then checks that it went to Video/index.
        assertTrue(waitFor(() -> requestTo("\"item_id\": \"7\"").contains("Video/index"), 4000));
    }

    @Test
    public void h02_publishVideo() {
        Intent intent = intent(BuildVideoPlayActivity.class)
                .putExtra("BuildVideoPlayActivity_KEY_VIDEO_URL_PATH", "http://v/c.mp4")
                .putExtra("BuildVideoPlayActivity_KEY_VIDEO_LOCATION_PIC_PATH", "http://v/c.png")
                .putExtra("BuildVideoPlayActivity_KEY_VIDEO_TITLE_CAIJI", "开箱");
        BuildVideoPlayActivity activity = open(BuildVideoPlayActivity.class, intent);
        EditText title = activity.findViewById(R.id.contentStr);
        // The title field is prefilled from the collected-title extra.
        assertEquals("开箱", title.getText().toString());
        title.setText("");
        activity.findViewById(R.id.textRight).performClick();
        // An empty title is refused with a toast.
        assertEquals("请说点什么", toast());
        title.setText("开箱视频");
        // Consumes the next started intent before publishing. The two reads after publishing then
        // see the player start and then the library start.
        nextStarted();
        activity.findViewById(R.id.textRight).performClick();
        assertTrue(waitFor(() -> "发布成功".equals(toast()), 4000));
        Intent player = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("cn.tencent.qcloud.xiaoshipin.play.TCVodPlayerActivity", player.getComponent().getClassName());
        assertEquals(VideoIndexActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Video/done carries the original video url and the edited title.
        assertTrue(requestTo("Video/done").contains("http://v/c.mp4") && requestTo("Video/done").contains("开箱视频"));
    }

    @Test
    public void h03_importVideoByLink() {
        Video_url_collectActivity activity = open(Video_url_collectActivity.class,
                intent(Video_url_collectActivity.class).putExtra("DATA", "https://v.douyin.com/abc/"));
        // The link from the DATA extra is sent to Video/video_url_collect.
        activity.findViewById(R.id.queryBt).performClick();
        assertTrue(waitFor(() -> "下载成功".equals(toast()), 4000));
        assertTrue(requestTo("Video/video_url_collect").contains("https://v.douyin.com/abc/"));
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(BuildVideoPlayActivity.class.getName(), next.getComponent().getClassName());
        // The collected title from the reply is forwarded to the publish screen, and the import
        // screen finishes.
        assertEquals("开箱", next.getStringExtra("BuildVideoPlayActivity_KEY_VIDEO_TITLE_CAIJI"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void i01_shareDynamicMaterial() {
        DynamicMaterialActivity activity = open(DynamicMaterialActivity.class, intent(DynamicMaterialActivity.class));
        assertTrue(waitFor(() -> texts(activity).contains("好物上新"), 4000));
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent share = Shadows.shadowOf(activity).getNextStartedActivity();
        // The material's id 21 from Dynamic/material is passed as the "id" extra.
        assertEquals("21", share.getStringExtra("id"));

        DynamicBuildShareActivity shareActivity = open(DynamicBuildShareActivity.class, share);
        // The single entry in pics gives "已选择1张图片" alongside the copy text.
        assertTrue(waitFor(() -> texts(shareActivity).containsAll(Arrays.asList("好物分享文案", "已选择1张图片")), 4000));
        shareActivity.findViewById(R.id.savelocation).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) shareActivity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Saving copies the text to the clipboard. The wait is longer than elsewhere, and
        // afterwards a dialog with goBt must be showing.
        assertTrue(waitFor(() -> clipboard.hasPrimaryClip() && "好物分享文案".equals(clipboard.getPrimaryClip().getItemAt(0).getText().toString()), 6000));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.goBt) != null);
    }

    @Test
    public void i02_postDynamic() {
        DynamicBuildActivity activity = open(DynamicBuildActivity.class, intent(DynamicBuildActivity.class));
        activity.findViewById(R.id.btnPublish).performClick();
        // Publishing with no text is refused with a toast.
        assertEquals("请说点什么吧", toast());
        RecyclerView images = activity.findViewById(R.id.PersonSetActivityImageRv);
        // The first image slot's fiv view opens the picker that pickImage answers.
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv).performClick();
        pickImage(activity, png);
        ((EditText) activity.findViewById(R.id.contentEt)).setText("今天到了新货");
        activity.findViewById(R.id.btnPublish).performClick();
        assertTrue(waitFor(() -> "发布成功".equals(toast()), 8000));
        // The post carries the uploaded path from the Upload/uploadFile reply, not the local file
        // path.
        assertTrue(requestTo("Dynamic/addDynamic").contains("今天到了新货") && requestTo("Dynamic/addDynamic").contains("http://img/d.png"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void i03_myDynamicsTimeline() {
        DynamicMyActivity activity = open(DynamicMyActivity.class, intent(DynamicMyActivity.class).putExtra("id", "42").putExtra("NAME", "张三"));
        assertTrue(waitFor(() -> texts(activity).contains("今日上新"), 4000));
        assertTrue(texts(activity).containsAll(Arrays.asList("消息", "今天")));
        // The title is built from the NAME extra.
        assertEquals("张三的动态", activity.getTitle().toString());
        activity.findViewById(R.id.textRight).performClick();
        assertEquals(DynamicMyMessageActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        // The dynamic with id 9 sits at adapter position 1, and tapping it opens its detail.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("9", detail.getStringExtra("id"));
    }

    @Test
    public void i04_dynamicDetailAndDelete() {
        DynamicDetailActivity activity = open(DynamicDetailActivity.class, intent(DynamicDetailActivity.class).putExtra("id", "9"));
        assertTrue(waitFor(() -> texts(activity).contains("李四"), 4000));
        // The first Dynamic/detail reply has one like and one comment.
        assertTrue(texts(activity).containsAll(Arrays.asList("今日上新", "1个人点赞", "全部1条评论")));
        activity.findViewById(R.id.item_dynamics_activity_del_iv).performClick();
        idle();
        // The delete choice is found by text inside the latest dialog's window.
        android.view.View delete = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        delete.performClick();
        assertTrue(waitFor(activity::isFinishing, 4000));
        // The delete request carries the id 9 and the screen closes.
        assertTrue(requestTo("Dynamic/doneDel").contains("\"9\""));

        DynamicDetailActivity unliked = open(DynamicDetailActivity.class, intent(DynamicDetailActivity.class).putExtra("id", "9"));
        // Opening the detail again uses the second reply, with no like and two comments.
        assertTrue(waitFor(() -> texts(unliked).contains("全部2条评论"), 4000));
        assertTrue(texts(unliked).contains("0个人点赞"));

        DynamicDetailTaskinfoActivity task = open(DynamicDetailTaskinfoActivity.class, intent(DynamicDetailTaskinfoActivity.class).putExtra("id", "9"));
        assertTrue(waitFor(() -> texts(task).contains("李四"), 4000));
    }

    @Test
    public void i05_dynamicMessages() {
        DynamicMyMessageActivity activity = open(DynamicMyMessageActivity.class, intent(DynamicMyMessageActivity.class));
        assertTrue(waitFor(() -> texts(activity).contains("赞了你的动态"), 4000));
        assertTrue(texts(activity).contains("赵六"));
        // A filled Dynamic/noRead list must not show the empty-state text.
        assertFalse(texts(activity).contains("暂无数据"));
    }

    private static android.view.View find(android.view.View root, String text) {
        // Depth-first search returning the first exact text match, or null. Unlike collect in the
        // task tests, it does not skip invisible views.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View v = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
