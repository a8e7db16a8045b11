/*
 * Robolectric tests that drive the article screens against a local backend which answers each
 * request path with the JSON seeded in startBackend. Each test opens a screen through its static
 * starter or an intent, taps views, and polls with waitFor until the main looper has done the
 * work. It then checks shown texts, launched intents, toasts or the backend's request log, where
 * request bodies appear as text with pairs like "page": "2". All tests share one static backend,
 * opened before the first test and closed after the last. Each test is signed in by signIn before
 * it runs.
 */
package cn.zennevan.www.article;

import static cn.zennevan.www.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import cn.zennevan.www.BackendStandIn;
import cn.zennevan.www.R;
import cn.zennevan.www.mvp.ui.activity.ArticleActivity;
import cn.zennevan.www.mvp.ui.activity.ArticledraftActivity;
import cn.zennevan.www.mvp.ui.activity.DraftSaveActivity;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;
import cn.zennevan.www.mvp.ui.activity.PublicAcBuildActivity;
import cn.zennevan.www.mvp.ui.activity.PublishTasksActivity;
import cn.zennevan.www.mvp.ui.activity.ThermalPlazaActivity;
import cn.zennevan.www.mvp.ui.fragment.ArticleFragment;
import cn.zennevan.www.mvp.ui.fragment.HotNewsFragment;
import cn.zennevan.www.mvp.ui.fragment.MyArticleFragment;

/** The article library, hot news, writing, reposting, drafts, my articles, hot plaza. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {
    /**
     * Shared by every test in the class, and so is its request log. Because Article/my bodies are
     * handed out in turn, pages taken by earlier tests change which body a later test receives.
     */
    private static BackendStandIn backend;

    /**
     * Runs once before any test, so every test sees the same seeded answers.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        // Each key is a request path and each value is the body sent back. Adget/index returns ten
        // identical rows, as many as its pageSize of 10, which is what lets f01c scroll to
        // position 10 and trigger a further page. The getCate values 3 and 5 are the ones f02
        // expects joined as "3,5". The getMp url is the one f04 expects the editor to open.
        backend = backend("{"
                + "\"Adget/index\": {\"status\":1,\"tab\":[{\"id\":1,\"name\":\"推荐\"},{\"id\":2,\"name\":\"热点\"},{\"id\":3,\"name\":\"我的\"}],"
                + "\"cate\":[],\"sort\":[],\"page\":{\"pageSize\":10},\"data\":["
                + String.join(",", Collections.nCopies(10, "{\"id\":\"a1\",\"title\":\"文章一\",\"des\":\"摘要\",\"create_time\":\"2026-12-01\"}")) + "]},"
                + "\"Article/draft\": {\"status\":1,\"page\":{\"pageSize\":10},\"data\":[{\"id\":\"d1\",\"title\":\"草稿一\",\"create_time\":\"2026-12-02\"}]},"
                + "\"Article/getDraft\": {\"status\":1,\"url\":\"http://h5/d1\",\"title\":\"草稿一\",\"pic\":\"\",\"source\":\"原创\"},"
                + "\"Article/mpForwardSource\": {\"status\":1,\"title\":\"公众号文\",\"pic\":[\"http://img/p.jpg\"],\"source\":\"某号\"},"
                + "\"Article/getCate\": {\"status\":1,\"data\":{\"list1\":[{\"n\":\"财经\",\"v\":\"3\"},{\"n\":\"科技\",\"v\":\"5\"}],\"list2\":[{\"n\":\"体育\",\"v\":\"8\"}]}},"
                + "\"Article/saveCate\": {\"status\":1},"
                + "\"Adget/getshareurl\": {\"status\":1,\"share\":{\"shareTitle\":\"热文\",\"shareDes\":\"d\",\"shareUrl\":\"http://h5/s/h1\",\"shareImg\":\"\"}},"
                + "\"Upload/uploadFile\": {\"status\":1,\"code\":0,\"path\":\"http://img/cover.jpg\"},"
                + "\"Article/getMp\": {\"status\":1,\"id\":\"m5\",\"url\":\"http://h5/edit/m5\"},"
                + "\"Article/my\": " + myArticlePages() + ","
                + "\"Article/del\": {\"status\":1},"
                + "\"Job/hot\": {\"status\":1,\"data\":[{\"id\":\"h1\",\"title\":\"热文\",\"des\":\"热文摘要\",\"create_time\":\"2026-12-03\",\"url\":\"http://h5/h1\",\"url_title\":\"热文\",\"img\":\"\"}]}"
                + "}");
    }

    /** Article/my's one-row pages served before the full one (bodies are served in turn); more than the other cases ask for. */
    private static final int ONE_ROW_PAGES = 12;

    /** ONE_ROW_PAGES one-row pages, then a full page of ten, then a failed page (status 0), then one-row pages again. */
    private static String myArticlePages() {
        // The single article row repeated on every Article/my page. Its aid m1 is what f07 expects
        // passed on as Web_aid.
        String row = "{\"id\":\"m1\",\"aid\":\"m1\",\"title\":\"我的文\",\"url\":\"http://h5/m1\",\"url_title\":\"我的文\",\"img\":\"\",\"create_time\":\"2026-12-04\",\"des\":\"\"}";
        // Prefix shared by each successful page. Its one category, 已发布, is the text the
        // my-articles tests wait for and then tap.
        String body = "{\"status\":1,\"page\":{\"pageSize\":10},\"cate\":[{\"id\":2,\"name\":\"已发布\",\"act\":0}],\"data\":[";
        // A page holding one row, fewer than the pageSize of 10.
        String oneRow = body + row + "]}";
        // Builds the in-turn array: requests 1 to 12 get one row each, request 13 gets ten rows,
        // request 14 gets status 0, and request 15 gets one row. f07b relies on this order: its
        // 13th request fills the list, its 14th is the failed page 2, and its 15th is the retry.
        return "[" + String.join(",", Collections.nCopies(ONE_ROW_PAGES, oneRow)) + ","
                + body + String.join(",", Collections.nCopies(10, row)) + "]},{\"status\":0,\"info\":\"fail\"}," + oneRow + "]";
    }

    /**
     * Runs once after the last test.
     */
    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    /**
     * Runs before each test, so every screen starts with a signed-in user.
     */
    @Before
    public void signIn() {
        signedIn(true);
    }

    /**
     * Builds a bare FragmentActivity through the full Robolectric lifecycle. It is only the
     * context the static starters launch from, and the intent they start is read back with
     * nextStarted().
     */
    private static Activity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * The tab names asserted here come from the tab array of the Adget/index seed.
     */
    @Test
    public void f01LibraryShowsServerTabsAndArticles() {
        ArticleActivity a = library();
        assertTrue(texts(a).containsAll(Arrays.asList("推荐", "热点", "我的")));
    }

    /** A tab picked in the list's tab chooser is the tab the list reloads. */
    @Test
    public void f01bTheChosenTabIsTheOneReloaded() throws Exception {
        // Waits for the first rows so the fragment's first load has finished before the chooser is
        // opened.
        ArticleFragment list = page(library(), ArticleFragment.class);
        assertTrue(waitFor(() -> texts(list.getView()).contains("文章一"), 3000));
        // viewNewLL opens the tab chooser as a popup window.
        list.getView().findViewById(R.id.viewNewLL).performClick();
        // Lets the main looper show the popup before it is looked up.
        idle();
        // The chooser's list is found in the application's latest popup window, not in the
        // activity's view tree.
        RecyclerView tabs = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        // Position 2 is bound only after layout, hence the wait.
        assertTrue(waitFor(() -> tabs.findViewHolderForAdapterPosition(2) != null, 2000));
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick(); // 我的, tab id 3
        // On failure the message is the whole request log.
        assertTrue(backend.requests().toString(), waitFor(() -> {
            try {
                // Matches the body text form of tab_id, "tab_id": "3".
                return backend.requests().stream().anyMatch(r -> r.contains("Adget/index") && r.contains("\"tab_id\": \"3\""));
            } catch (java.io.IOException e) {
                // requests() throws a checked IOException, which the lambda cannot throw, so it is
                // rethrown as an AssertionError.
                throw new AssertionError(e);
            }
        }, 3000));
    }

    /** Opening the list refreshes it twice (on its view and on resume); the next page is still page 2. */
    @Test
    public void f01cTheFirstLoadMoreAsksForPageTwo() throws Exception {
        ArticleFragment list = page(library(), ArticleFragment.class);
        assertTrue(waitFor(() -> texts(list.getView()).contains("文章一"), 3000));
        // Lets both opening refreshes finish, so their page-1 requests fall before the count taken
        // next and are not read as the load-more request.
        idle();
        // Index in the log where the load-more search starts.
        int before = backend.requests().size();
        ((RecyclerView) list.getView().findViewById(R.id.recyclerView)).scrollToPosition(10); // the list ButterKnife binds
        // A one-element array, so the lambda can hand out the request it found.
        String[] next = {null};
        assertTrue(backend.requests().toString(), waitFor(() -> {
            try {
                List<String> log = backend.requests();
                // Only requests after the opening refreshes and for tab 1, the tab the list starts
                // on, are considered.
                next[0] = log.subList(before, log.size()).stream()
                        .filter(r -> r.contains("Adget/index") && r.contains("\"tab_id\": \"1\"")).findFirst().orElse(null);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            return next[0] != null;
        }, 3000));
        // The first such request must be for page 2. If the double refresh had advanced the page
        // counter, this would be page 3.
        assertTrue(next[0], next[0].contains("\"page\": \"2\""));
    }

    /**
     * Opens the article library from a fresh host and waits up to four seconds for the seeded
     * rows, so the fragments that tests look up have their views.
     */
    private static ArticleActivity library() {
        ArticleActivity.startArticleActivity(host());
        ArticleActivity a = start(ArticleActivity.class, nextStarted());
        assertTrue(waitFor(() -> texts(a).contains("文章一"), 4000));
        return a;
    }

    /**
     * Returns the first fragment of the given class in the activity's fragment manager. If none is
     * there, it throws an AssertionError naming the class.
     */
    private static <F extends Fragment> F page(ArticleActivity a, Class<F> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError(cls.getSimpleName());
    }

    @Test
    public void f02HotNewsCategoriesAreEditedAndSaved() throws Exception {
        ArticleActivity a = library();
        // more_bt on the hot-news page opens the category editing dialog.
        page(a, HotNewsFragment.class).getView().findViewById(R.id.more_bt).performClick();
        // The dialog counts as shown only once its save view exists, which tells it apart from
        // other dialogs.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dianlog_article_cate_edit_success) != null, 3000));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Waits until the names from both lists of the getCate seed are listed.
        assertTrue(waitFor(() -> texts(sheet.getWindow().getDecorView()).containsAll(Arrays.asList("财经", "科技", "体育")), 2000));
        sheet.findViewById(R.id.dianlog_article_cate_edit_success).performClick();
        // The dialog closes once the save answers status 1.
        assertTrue(waitFor(() -> !sheet.isShowing(), 3000));
        // "3,5" is the v values of the getCate list1 entries joined with a comma.
        assertTrue(backend.requests().toString().contains("3,5"));
    }

    @Test
    public void f03ShareHookOpensTheShareSheet() throws Exception {
        // Opens the share web screen with title 热文, url and aid h1; the remaining arguments are
        // empty strings.
        MyWebViewActivity.startShareMyWebViewActivity(host(), "热文", "http://h5/h1", "h1", "", "", "", "");
        MyWebViewActivity a = start(MyWebViewActivity.class, nextStarted());
        // mWebView's view is searched for the first WebView inside it.
        WebView web = systemWebView(a.findViewById(R.id.mWebView));
        ShadowWebView shadow = Shadows.shadowOf(web);
        // Calls the web client directly with a url carrying do=getShare, the same as the page
        // navigating there.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://h5/h1?do=getShare");
        // The hook answers by evaluating getPara() in the page.
        assertEquals("javascript:getPara()", shadow.getLastEvaluatedJavascript());
        // the H5 page's getPara() answer
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"aid\":\"h1\",\"is_show\":1,\"article_ids\":[],\"goods_ids\":[],\"forms_ids\":[]}");
        // The share sheet is recognised by its viewWX view.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.viewWX) != null, 4000));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The SMS choice copies the share text and shows the toast checked next.
        sheet.findViewById(R.id.sms).performClick();
        assertEquals("邀请内容已复制，请去发短信给对方", toast());
        // "d" is the shareDes of the Adget/getshareurl seed, so the copied text comes from that
        // response.
        assertEquals("d", ((android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(backend.requests().toString().contains("Adget/getshareurl"));
    }

    @Test
    public void f04WriteAnOriginalArticleUploadsTheCoverAndOpensTheEditor() throws Exception {
        ArticleActivity a = library();
        // btnArticle opens a dialog that offers the ways to write an article.
        page(a, ArticleFragment.class).getView().findViewById(R.id.btnArticle).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.textWriteArticle).performClick();
        Intent write = nextStarted();
        // The type extra must equal the YUANCANG constant of DraftSaveActivity's companion.
        assertEquals(DraftSaveActivity.Companion.getYUANCANG(), write.getStringExtra("type"));
        DraftSaveActivity d = start(DraftSaveActivity.class, write);
        ((EditText) d.findViewById(R.id.editTitle)).setText("我的原创");
        // Saving with a title but no cover is refused with the cover toast.
        d.findViewById(R.id.btnDraft).performClick();
        assertEquals("请选择文章封面", toast());
        // An empty temp file serves as the picked cover. Only its path is given to the picker
        // result, as the cut path.
        File cover = File.createTempFile("cover", ".jpg");
        LocalMedia media = new LocalMedia();
        media.setCutPath(cover.getPath());
        d.findViewById(R.id.chooseImage).performClick();
        // The picker was started for result. Its intent is answered with RESULT_OK and the one
        // media entry.
        Intent picker = Shadows.shadowOf(d).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(d).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Arrays.asList(media))));
        // chooseImage is hidden once the cover has been taken; the upload can take up to six
        // seconds.
        assertTrue(waitFor(() -> d.findViewById(R.id.chooseImage).getVisibility() == View.GONE, 6000));
        d.findViewById(R.id.btnDraft).performClick();
        // With a cover present, the next check is the source field, so the missing source is
        // reported now.
        assertEquals("请输入来源", toast());
        ((EditText) d.findViewById(R.id.sourceTv)).setText("原创");
        d.findViewById(R.id.btnDraft).performClick();
        // The editor is expected to open with the url from the Article/getMp seed.
        assertTrue(waitFor(() -> {
            Intent i = nextStarted();
            return i != null && "文章编辑".equals(i.getStringExtra("title")) && "http://h5/edit/m5".equals(i.getStringExtra("url"));
        }, 3000));
    }

    @Test
    public void f07MyArticlesOpenAndDelete() {
        ArticleActivity a = library();
        ((ViewPager) a.findViewById(R.id.mViewPager)).setCurrentItem(2);
        MyArticleFragment my = page(a, MyArticleFragment.class);
        assertTrue(waitFor(() -> texts(my.getView()).contains("已发布"), 3000));
        RecyclerView cates = my.getView().findViewById(R.id.cateRv);
        // Tapping the category loads that category's articles from Article/my.
        cates.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        RecyclerView list = my.getView().findViewById(R.id.mRecyclerView);
        // Tapping the first article opens it in the web screen, carrying the article's aid.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextStarted();
        assertEquals("m1", open.getStringExtra("Web_aid"));
        MyWebViewActivity web = start(MyWebViewActivity.class, open);
        // The top-right icon opens the article menu, where delete is chosen.
        web.findViewById(R.id.my_webview_activity_right_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delArticleLL).performClick();
        // Article/del answers status 1, so the web screen finishes and shows the success toast.
        assertTrue(waitFor(web::isFinishing, 3000));
        assertEquals("删除文章成功", toast());
    }

    /** A failed second page of my articles is asked for again when the list retries, not skipped. */
    @Test
    public void f07bMyArticlesRetryAFailedPageInsteadOfSkippingIt() throws Exception {
        ArticleActivity a = library();
        ((ViewPager) a.findViewById(R.id.mViewPager)).setCurrentItem(2);
        MyArticleFragment my = page(a, MyArticleFragment.class);
        assertTrue(waitFor(() -> texts(my.getView()).contains("已发布"), 3000));
        RecyclerView cates = my.getView().findViewById(R.id.cateRv);
        // Waits below also require the swipe layout to be enabled, which the test takes as the
        // sign that a load has settled.
        SwipeRefreshLayout swipe = my.getView().findViewById(R.id.swipeLayout);
        // Refreshes (a tap on the category) past the one-row pages; the last refresh gets the full page.
        while (myArticleRequests().size() <= ONE_ROW_PAGES) {
            // The count expected once this tap's request is logged.
            int next = myArticleRequests().size() + 1;
            cates.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Each turn consumes one in-turn body. The loop ends when the 13th Article/my request,
            // the full page of ten, has been served.
            assertTrue(waitFor(() -> myArticleRequests().size() >= next && swipe.isEnabled(), 3000));
        }
        RecyclerView list = my.getView().findViewById(R.id.mRecyclerView);
        list.scrollToPosition(10); // the load-more row under the ten articles: page 2, which fails
        // Exactly 14 requests: the 14th is page 2, which receives the status 0 body.
        assertTrue(waitFor(() -> myArticleRequests().size() == ONE_ROW_PAGES + 2 && swipe.isEnabled(), 3000));
        // Index 13 is the 14th request.
        assertTrue(myArticleRequests().get(ONE_ROW_PAGES + 1).contains("\"page\": \"2\""));
        // After the failure, position 10 holds the load-more row, which can be tapped to retry.
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(10) != null, 2000));
        list.findViewHolderForAdapterPosition(10).itemView.performClick(); // tap to retry
        assertTrue("no request after the retry: " + myArticleRequests(), waitFor(() -> myArticleRequests().size() > ONE_ROW_PAGES + 2, 3000));
        // Index 14 is the 15th request. It must ask for page 2 again, so the failed page did not
        // advance the page counter.
        String again = myArticleRequests().get(ONE_ROW_PAGES + 2);
        assertTrue(again, again.contains("\"page\": \"2\""));
    }

    /**
     * Keeps only log entries where a quote closes the path right after Article/my, so longer paths
     * that start with it are not counted. The order follows the request log.
     */
    private static java.util.List<String> myArticleRequests() {
        try {
            return backend.requests().stream().filter(r -> r.contains("Article/my\"")).collect(java.util.stream.Collectors.toList());
        } catch (java.io.IOException e) {
            // Same rethrow as in the test lambdas, since requests() throws IOException.
            throw new AssertionError(e);
        }
    }

    @Test
    public void f05RepostNeedsALinkThenOpensTheDraftPrefilled() {
        // Opened with an empty intent; the screen needs no extras.
        PublicAcBuildActivity a = start(PublicAcBuildActivity.class, new Intent());
        // With no link entered, the button only shows a toast.
        a.findViewById(R.id.getUrlBt).performClick();
        assertEquals("请输入文章链接", toast());
        ((EditText) a.findViewById(R.id.urlEdit)).setText("https://mp.weixin.qq.com/s/abc");
        a.findViewById(R.id.getUrlBt).performClick();
        // After Article/mpForwardSource answers, the screen finishes and opens the draft editor.
        assertTrue(waitFor(a::isFinishing, 3000));
        Intent draft = nextStarted();
        assertEquals(DraftSaveActivity.class.getName(), draft.getComponent().getClassName());
        assertEquals("公众号文", draft.getStringExtra("title"));
        // IMAGE_URL is the first entry of the seed's pic array.
        assertEquals("http://img/p.jpg", draft.getStringExtra("IMAGE_URL"));
    }

    @Test
    public void f06DraftsListAndReopenInTheEditor() {
        // btnDraft on the library's list page opens the drafts list.
        page(library(), ArticleFragment.class).getView().findViewById(R.id.btnDraft).performClick();
        Intent drafts = nextStarted();
        assertEquals(ArticledraftActivity.class.getName(), drafts.getComponent().getClassName());
        ArticledraftActivity a = start(ArticledraftActivity.class, drafts);
        // Waits for the title from the Article/draft seed.
        assertTrue(waitFor(() -> texts(a).contains("草稿一"), 3000));
        RecyclerView list = a.findViewById(R.id.AddCompanyStatectivityRv);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Reopening a draft opens DraftSaveActivity with the url from Article/getDraft.
        assertTrue(waitFor(() -> {
            Intent i = nextStarted();
            return i != null && "http://h5/d1".equals(i.getStringExtra("url"))
                    && DraftSaveActivity.class.getName().equals(i.getComponent().getClassName());
        }, 3000));
    }

    @Test
    public void f08HotPlazaListsSharesAndSends() {
        ThermalPlazaActivity.startThermalPlazaActivity(host());
        ThermalPlazaActivity a = start(ThermalPlazaActivity.class, nextStarted());
        // Waits for the des text of the Job/hot seed row.
        assertTrue(waitFor(() -> texts(a).contains("热文摘要"), 3000));
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        // The row's share button opens the web screen and its send button opens the task
        // publisher; each launch is read with nextStarted().
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shareBt).performClick();
        assertEquals(MyWebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sendBt).performClick();
        assertEquals(PublishTasksActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The latest toast's text (ToastUtils draws its own view), after the main looper ran. */
    static String toast() {
        // Runs the main looper once, so a toast posted by the last click exists before
        // JobTestSupport's toast() reads it.
        idleBriefly();
        return cn.zennevan.www.JobTestSupport.toast();
    }

    private static void idleBriefly() {
        // Runs the main looper's pending tasks once, without waiting for delayed ones.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * Searches depth-first and returns the first WebView found, the given view included. It
     * returns null when the tree has none.
     */
    private static WebView systemWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = systemWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
