/*
 * Drives the radar screens of MainActivity's first tab through whole user jobs against one backend
 * object, built once for the class. That backend answers each API path with a fixed JSON reply,
 * and Radar/info gets a list of replies. Each test signs in, starts a fresh MainActivity and finds
 * the radar feed or leads page among the child fragments of the "雷达" fragment. It clicks rows,
 * dialog buttons and popups, then waits for text on screen, started intents or logged requests.
 * The request log is shared by every test in the class, so b06 counts its own doneGod calls rather
 * than only checking for one.
 */
package cn.zennevan.www.radar;

import static cn.zennevan.www.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.tencent.qcloud.xiaoshipin.mainui.list.TCVideoInfo;
import cn.tencent.qcloud.xiaoshipin.play.TCVodPlayerActivity;
import cn.zennevan.www.BackendStandIn;
import cn.zennevan.www.R;
import cn.zennevan.www.mvp.ui.activity.MainActivity;
import cn.zennevan.www.mvp.ui.activity.PassCardActivity;
import cn.zennevan.www.mvp.ui.activity.ReadlogActivity;
import cn.zennevan.www.mvp.ui.activity.VisitorDetailsActivity;
import cn.zennevan.www.mvp.ui.fragment.VistorInteractionFragment;

/** Radar jobs, from MainActivity's first tab. */
@RunWith(RobolectricTestRunner.class)
public class RadarJobsTest {
    /**
     * One feed visitor, "小王", with two trail entries. The first entry has jump_type 3 and other
     * "55"; the second has jump_type 0.
     */
    private static final String ROW = "{\"id\":\"7\",\"nickName\":\"小王\",\"des\":\"查看了你的名片\",\"mobile\":\"138\",\"im_id\":\"\",\"is_god\":0,\"look\":0,\"nodes\":\"跟进6次\","
            + "\"data\":[{\"style\":2,\"title\":\"浏览了文章\",\"create_time\":\"10:00\",\"jump_type\":3,\"other\":\"55\",\"url\":\"https://a.example/1\"},"
            + "{\"style\":2,\"title\":\"查看名片\",\"create_time\":\"09:00\",\"jump_type\":0}]}";
    /**
     * Shared replies. My/tipnum supplies the "有新访客" tip. Radar/clue supplies one lead, "老李", a
     * dataTotal of "4" that b03 expects as "线索(4)", and two sort options, where "最热" has value
     * "hot".
     */
    private static final String COMMON = "\"My/tipnum\":{\"status\":1,\"data\":{\"radarNum\":2,\"radarTips\":\"有新访客\"}},"
            + "\"Radar/clue\":{\"status\":1,\"page\":{\"dataTotal\":\"4\",\"pageSize\":10},\"count_des\":\"共4条线索\","
            + "\"sort\":[{\"n\":\"最新\",\"v\":\"new\",\"act\":1},{\"n\":\"最热\",\"v\":\"hot\",\"act\":0}],\"fillter\":[],"
            + "\"data\":[{\"id\":\"8\",\"nickName\":\"老李\",\"create_time\":\"昨天\",\"num1\":\"5\",\"num2\":\"2\",\"mobile\":\"139\",\"look\":1,\"is_god\":0}]}";
    /**
     * A record with jump_type 3 and other "66". b02 taps it and expects ReadlogActivity to get id
     * "66".
     */
    private static final String RECORD = "{\"style\":2,\"title\":\"看了产品\",\"create_time\":\"11:00\",\"jump_type\":3,\"other\":\"66\",\"url\":\"https://a.example/2\"}";
    /**
     * A record with jump_type 1 and other "77". b09 taps it and expects the player, filled from
     * the Video/shareDetails reply.
     */
    private static final String VIDEO = "{\"style\":2,\"title\":\"看了视频\",\"create_time\":\"11:30\",\"jump_type\":1,\"other\":\"77\"}";
    private static BackendStandIn backend;

    /**
     * Builds the Radar/index entry with the given alert fields spliced in before "data". The
     * argument must therefore end with a comma, or be empty. dataTotal "1" is what b01 expects as
     * "雷达(1)".
     */
    private static String radar(String alert) {
        return "\"Radar/index\":{\"status\":1,\"page\":{\"dataTotal\":\"1\",\"pageSize\":10},\"counts\":[\"3\",\"9\"],"
                + "\"counts_des\":{\"title\":\"本周排名第3\",\"headimg\":\"\",\"img\":\"\"},\"bottom_des\":\"已显示全部\",\"goApply\":0," + alert
                + "\"data\":[" + ROW + "]}";
    }

    /**
     * Radar/index carries is_alert 1 with is_refuse_tips 1, which b08 needs. Radar/desinfo returns
     * RECORD, VIDEO, then four more RECORDs: six entries, which b02 and b09 expand inline.
     */
    @BeforeClass
    public static void up() throws Exception {
        // Radar/doneGod answers as the server does on plain success: tips empty.
        backend = backend("{" + COMMON + "," + radar("\"is_alert\":1,\"alert\":{\"id\":\"3\",\"type\":\"1\",\"title\":{},\"content\":\"请阅读用户协议\","
                + "\"keywords\":[\"用户协议\"],\"is_refuse_tips\":1,\"tips\":{}},") + ",\"Radar/iatips\":{\"status\":1},\"Radar/doneGod\":{\"status\":1,\"info\":\"ok\",\"tips\":\"\"},"
                + "\"Radar/doneLook\":{\"status\":1},\"Radar/info\":" + infoPages() + ",\"Radar/source\":{\"status\":1,\"page\":{\"pageSize\":10},\"data\":[]},"
                + "\"God/form_data\":{\"status\":1,\"page\":{\"pageSize\":10},\"data\":[]},\"Appointment/form_data\":{\"status\":1,\"page\":{\"pageSize\":10},\"data\":[]},"
                + "\"Card/showStyle\":{\"status\":1,\"type\":1,\"data\":{\"name\":\"李明\",\"phone\":\"13800000000\",\"email\":\"\",\"wx\":\"\",\"zan_list\":[],"
                + "\"invistor_num\":\"3\",\"zan_num\":\"2\",\"voice\":\"files/voice.wav\",\"introduction\":\"十年销售经验\",\"tags\":[],"
                + "\"goods_list\":[],\"colleague_list\":[],\"video\":\"\",\"photos\":[]}},"
                + "\"Video/shareDetails\":{\"status\":1,\"data\":{\"title\":\"新品视频\",\"video\":\"https://v.example/77.mp4\",\"goods_list\":[]}},"
                + "\"Radar/desinfo\":{\"status\":1,\"data\":[" + RECORD + "," + VIDEO + "," + String.join(",", java.util.Collections.nCopies(4, RECORD)) + "]}}");
    }

    /**
     * Radar/info served in turn (only b06 reaches it): ten trail records for the header, the AI tab and the trail's
     * first page, a failed reply (data "") for page 2 and its one retry, then one record.
     */
    private static String infoPages() {
        // Fields shared by every successful Radar/info reply: the visitor header, the AI analysis
        // arrays and a pageSize of 10.
        String head = "\"status\":1,\"nickName\":\"小王\",\"des\":\"来自名片\",\"mobile\":\"138\",\"im_id\":\"im7\",\"page\":{\"pageSize\":10},"
                + "\"ai_interest\":[50,30,20],\"ai_7day\":[{\"title\":\"周一\",\"v\":2}],\"ai_hd\":[{\"title\":\"浏览次数\",\"v\":12}],\"ai_myhd\":[],";
        String step = "{\"style\":2,\"title\":\"看了名片\",\"create_time\":\"10:00\"}";
        // Ten records, equal to pageSize, so the trail has a next page to ask for.
        String full = "{" + head + "\"data\":[" + String.join(",", java.util.Collections.nCopies(10, step)) + "]}";
        // Status 0 with an empty-string data, which b06 treats as a failed page.
        String failed = "{\"status\":0,\"info\":\"稍后再试\",\"data\":\"\"}";
        // Three full replies, two failures, then one record retitled "分享了名片", so the text b06
        // waits for can only come from the reply that follows the second failure.
        return "[" + full + "," + full + "," + full + "," + failed + "," + failed + ",{" + head + "\"data\":[" + step.replace("看了名片", "分享了名片") + "]}]";
    }

    /**
     * Stores a sign-in before launching, so MainActivity opens on its own. This path does not
     * reroute to the start page as PushRoutingTest's first launch does.
     */
    private MainActivity radarTab() throws Exception {
        signedIn(true);
        return start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * With index 0, keeps the child named RadarRadarFragment. With any other index, keeps the
     * first child of another class. get() throws if there is no match.
     */
    private static Fragment page(MainActivity main, int index) {
        Fragment radar = main.getSupportFragmentManager().findFragmentByTag("雷达");
        return radar.getChildFragmentManager().getFragments().stream()
                .filter(f -> (index == 0) == f.getClass().getSimpleName().equals("RadarRadarFragment")).findFirst().get();
    }

    private static View row(Fragment page, int position) {
        RecyclerView list = page.getView().findViewById(R.id.mRecyclerView);
        // Waits up to 3000 for the row to be bound, since rows show only after the reply arrives
        // and the list lays out.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The second visitor's records, expanded inline by 展开, once they show {@code shown}. */
    private static RecyclerView expandedRecords(Fragment feed, String shown) {
        // Tapping viewGenJ on the row at adapter position 1 starts the fetch for that visitor's
        // records. The wait then holds until the given text shows inside the same row.
        row(feed, 1).findViewById(R.id.viewGenJ).performClick();
        assertTrue(waitFor(() -> texts(row(feed, 1)).contains(shown), 4000));
        return row(feed, 1).findViewById(R.id.listDes);
    }

    private static Intent started(Class<?> cls) {
        // Drops started intents until one names cls. Skipped intents are consumed, and null comes
        // back once the queue is empty.
        Intent next = nextStarted();
        while (next != null && !cls.getName().equals(next.getComponent().getClassName())) next = nextStarted();
        return next;
    }

    private static void confirm() {
        // Assumes the latest dialog is a MaterialDialog, and taps its positive button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton((MaterialDialog) dialog, WhichButton.POSITIVE).performClick();
    }

    @AfterClass
    public static void down() {
        backend.close();
    }

    @Test
    public void b01RadarFeedShowsVisitorsHeaderCountAndTip() throws Exception {
        MainActivity main = radarTab();
        View feed = page(main, 0).getView();
        // "雷达(1)" is the tab title built from Radar/index's dataTotal; "有新访客" is the radarTips
        // from My/tipnum.
        assertTrue(waitFor(() -> texts(main).contains("雷达(1)") && texts(feed).contains("有新访客"), 5000));
        // "3" and "9" come from counts and "本周排名第3" from counts_des. check prints the seen texts
        // if any is absent.
        check(texts(feed).containsAll(java.util.Arrays.asList("小王", "查看了你的名片", "3", "9", "本周排名第3")), texts(feed));
        assertTrue(requests().contains("Radar/index"));
    }

    @Test
    public void b02InteractionRecordsExpandInlineAndOpenTheReadLog() throws Exception {
        MainActivity main = radarTab();
        Fragment feed = page(main, 0);
        RecyclerView records = expandedRecords(feed, "看了产品");
        // Six entries come from Radar/desinfo, and the sixth is expected to read "查看更多" instead of
        // the last record's title.
        assertEquals(6, records.getAdapter().getItemCount());
        assertEquals("查看更多", ((cn.zennevan.www.mvp.model.entity.DesInfoData) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) records.getAdapter()).getData().get(5)).getTitle());
        // Position 0 is RECORD (jump_type 3), so the read log must open with its other value "66".
        records.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("66", started(ReadlogActivity.class).getStringExtra("id"));
    }

    @Test
    public void b03LeadsListSortsThroughTheSortSheet() throws Exception {
        MainActivity main = radarTab();
        Fragment radar = main.getSupportFragmentManager().findFragmentByTag("雷达");
        ((ViewPager) radar.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        Fragment clue = page(main, 1);
        assertTrue(waitFor(() -> texts(clue.getView()).contains("老李") && texts(main).contains("线索(4)"), 5000));
        clue.getView().findViewById(R.id.viewSort).performClick();
        RecyclerView sheet = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        // The popup's list is never laid out on its own here. Measuring and laying it out at
        // 480×800 creates the child views that getChildAt(1) needs.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 480, 800);
        // Child 1 is the "最热" option. Choosing it must send a request with its value "hot" and
        // relabel textSort.
        sheet.getChildAt(1).performClick();
        assertTrue(waitFor(() -> requests().contains("\"hot\""), 4000));
        assertEquals("最热", ((android.widget.TextView) clue.getView().findViewById(R.id.textSort)).getText().toString());
    }

    @Test
    public void b04ConvertVisitorIntoCustomer() throws Exception {
        MainActivity main = radarTab();
        // textGod asks for confirmation first. The row must then read "客户", even though
        // Radar/doneGod answers with empty tips.
        row(page(main, 0), 1).findViewById(R.id.textGod).performClick();
        confirm();
        assertTrue(waitFor(() -> texts(row(page(main, 0), 1)).contains("客户"), 4000));
        assertTrue(requests().contains("Radar/doneGod"));
    }

    @Test
    public void b05BlockVisitorRemovesTheRow() throws Exception {
        MainActivity main = radarTab();
        // The card icon on the row blocks the visitor. After confirming, the toast shows, the
        // row's "小王" is gone and Radar/doneLook is logged.
        row(page(main, 0), 1).findViewById(R.id.item_radar_radar_radar_card_iv).performClick();
        confirm();
        check(waitFor(() -> "该用户已经屏蔽".equals(toast()), 4000), toast());
        assertTrue(!texts(page(main, 0).getView()).contains("小王"));
        assertTrue(requests().contains("Radar/doneLook"));
    }

    @Test
    public void b06VisitorProfileShowsHeaderAndFourTabsAndConvertsTheVisitor() throws Exception {
        MainActivity main = radarTab();
        row(page(main, 0), 1).performClick();
        VisitorDetailsActivity screen = start(VisitorDetailsActivity.class, started(VisitorDetailsActivity.class));
        assertTrue(waitFor(() -> texts(screen).contains("小王"), 4000));
        assertTrue(texts(screen).containsAll(java.util.Arrays.asList("来自名片", "轨迹", "AI分析", "表单", "预约")));
        assertTrue(requests().contains("Radar/info"));

        // A failed next page of the trail is asked for again when its footer is tapped, not skipped.
        check(waitFor(() -> infoRequests().size() == 3, 4000), infoRequests());
        RecyclerView trail = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VistorInteractionFragment).findFirst().get().getView().findViewById(R.id.mRecyclerView);
        // Scrolling to position 11 reaches the trail's footer after ten records. Loading page 2
        // fails, and then its one retry fails: five calls in all.
        trail.scrollToPosition(11);
        check(waitFor(() -> infoRequests().size() == 5 && trail.findViewHolderForAdapterPosition(11) != null, 5000), infoRequests());
        // Index 4 is the fifth call, the retry, which still asks for page "2".
        assertTrue(infoRequests().get(4).contains("\"page\": \"2\""));
        idle();
        // Tapping the footer must ask for page 2 again, not move on to page 3. That sixth call
        // gets the one-record reply.
        trail.findViewHolderForAdapterPosition(11).itemView.performClick();
        check(waitFor(() -> texts(trail).contains("分享了名片"), 4000), infoRequests());
        assertTrue(infoRequests().get(5).contains("\"page\": \"2\""));

        // Splitting with limit -1 gives occurrences + 1 parts. Earlier tests may already have
        // called doneGod on the shared log, so only a rise in this count proves that btn_sure sent
        // one.
        int converted = requests().split("Radar/doneGod", -1).length;
        screen.findViewById(R.id.btn_sure).performClick();
        confirm();
        assertTrue(waitFor(() -> requests().split("Radar/doneGod", -1).length > converted, 4000));
    }

    @Test
    public void b07PassCardShowsPreviewAndCardCodeTabs() throws Exception {
        MainActivity main = radarTab();
        main.getSupportFragmentManager().findFragmentByTag("雷达").getView().findViewById(R.id.radarRadarFragmentPostCard).performClick();
        PassCardActivity card = start(PassCardActivity.class, started(PassCardActivity.class));
        check(texts(card).containsAll(java.util.Arrays.asList("预览名片", "名片码")), texts(card));
        check(waitFor(() -> requests().contains("Card/showStyle"), 4000), requests());
        // the preview's voice is fetched as its row shows; a fetch that went well tells of no failure
        RecyclerView preview = card.findViewById(R.id.mRecyclerView);
        // Waits for more than two preview rows, so position 2 exists before the list scrolls to
        // it.
        check(waitFor(() -> preview.getAdapter().getItemCount() > 2, 4000), requests());
        preview.scrollToPosition(2);
        // The voice row fetches its file when it is bound, so the scroll must come before this
        // request appears.
        check(waitFor(() -> requests().contains("files/voice.wav"), 4000), requests());
        // Asserts that the download-failure toast does not show within 1500 of a fetch that
        // succeeded.
        assertFalse(waitFor(() -> "音频下载失败".equals(toast()), 1500));
    }

    @Test
    public void b08RadarNoticeIsAcknowledged() throws Exception {
        MainActivity main = radarTab();
        // The notice comes from Radar/index's is_alert. It is found as the shown dialog that has a
        // yesBt.
        assertTrue(waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.yesBt) != null), 4000));
        Dialog notice = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.yesBt) != null).findFirst().get();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("请阅读用户协议"));
        // Accepting the notice must close it and log Radar/iatips.
        notice.findViewById(R.id.yesBt).performClick();
        assertTrue(waitFor(() -> !notice.isShowing(), 4000));
        assertTrue(requests().contains("Radar/iatips"));

        // Radar/index always answers with the alert, so a second launch shows the notice again.
        radarTab();
        java.util.function.Supplier<java.util.Optional<Dialog>> again = () -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.noBt) != null).findFirst();
        assertTrue(waitFor(() -> again.get().isPresent(), 4000));
        again.get().get().findViewById(R.id.noBt).performClick();
        // The first noBt refuses the notice. A second dialog follows, and its noBt must clear the
        // stored "ustoken" and start SignInActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.noBt).performClick();
        assertEquals("", com.blankj.utilcode.util.SPUtils.getInstance().getString("ustoken"));
        assertTrue(started(cn.zennevan.www.mvp.ui.activity.SignInActivity.class) != null);
    }

    @Test
    public void b09VideoRecordOpensThePlayerOnItsVideo() throws Exception {
        MainActivity main = radarTab();
        Fragment feed = page(main, 0);
        RecyclerView records = expandedRecords(feed, "看了视频");
        records.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A one-element array lets the lambda keep the intent that started().
        Intent[] play = new Intent[1];
        assertTrue(waitFor(() -> (play[0] = started(TCVodPlayerActivity.class)) != null, 4000));
        java.util.List<?> videos = (java.util.List<?>) play[0].getSerializableExtra("txlive_info_list");
        int at = play[0].getIntExtra("txlive_info_position", -1);
        // The position extra must index into the serialized video list before that entry's title
        // is read.
        check(at >= 0 && at < videos.size(), "position " + at + " of " + videos.size());
        assertEquals("新品视频", ((TCVideoInfo) videos.get(at)).title);
    }

    /**
     * Wraps IOException as unchecked, so the whole request log can be read as one string inside
     * waitFor lambdas.
     */
    private String requests() {
        try {
            return backend.requests().toString();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Keeps only Radar/info calls, in log order; b06's indexes rely on that order.
     */
    private static java.util.List<String> infoRequests() {
        try {
            return backend.requests().stream().filter(r -> r.contains("Radar/info")).collect(java.util.stream.Collectors.toList());
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints the given info before failing, since assertTrue alone gives no detail.
     */
    static void check(boolean ok, Object info) {
        if (!ok) System.out.println("FAILINFO " + info);
        assertTrue(ok);
    }
}
