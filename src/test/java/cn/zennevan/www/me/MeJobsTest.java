package cn.zennevan.www.me;

import static cn.zennevan.www.JobTestSupport.*;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;


import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.zennevan.www.BackendStandIn;
import cn.zennevan.www.R;
import cn.zennevan.www.mvp.ui.activity.CardAndVoucherManagementActivity;
import cn.zennevan.www.mvp.ui.fragment.CardVoucherFragment;
import cn.zennevan.www.mvp.ui.activity.CashWithdrawalActivity;
import cn.zennevan.www.mvp.ui.activity.NewCouponsActivity;
import cn.zennevan.www.mvp.ui.activity.ChooseGoodsActivity;
import cn.zennevan.www.mvp.ui.activity.SalesListActivity;
import cn.zennevan.www.mvp.ui.activity.RecommendedGoodsActivity;
import cn.zennevan.www.mvp.ui.activity.MallOrdersActivity;
import cn.zennevan.www.mvp.ui.activity.MallsActivity;
import cn.zennevan.www.mvp.ui.activity.PrivilegedCouponsActivity;
import cn.zennevan.www.mvp.ui.activity.OpportunitydetailActivity;
import cn.zennevan.www.mvp.ui.activity.MemoDesActivity;
import cn.zennevan.www.mvp.ui.activity.ChooseRelationActivity;
import cn.zennevan.www.mvp.ui.activity.IIntroducedItActivity;
import cn.zennevan.www.mvp.ui.activity.JumpIntroductionCardActivity;
import cn.zennevan.www.mvp.ui.activity.MemoActivity;
import cn.zennevan.www.mvp.ui.activity.MyAfterSaleActivity;
import cn.zennevan.www.mvp.ui.activity.MyInfoListActivity;
import cn.zennevan.www.mvp.ui.activity.MyOrderActivity;
import cn.zennevan.www.mvp.ui.activity.OpportunityActivity;
import cn.zennevan.www.mvp.ui.activity.SalesCommissionActivityNew;
import cn.zennevan.www.mvp.ui.activity.ShareRecordActivity;
import cn.zennevan.www.mvp.ui.activity.TixianActivity;
import cn.zennevan.www.mvp.ui.activity.WithdrawalDetailsActivity;
import cn.zennevan.www.mvp.ui.fragment.MyFragment;

/** The 我的 tab (MainActivity tab 4, hosted alone here), the screens its grids open, and the coupon and mall screens. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * Shared by every test; the helpers read its request log both to wait on and to build failure
     * messages.
     */
    private static BackendStandIn backend;

    /** Waits until the screen shows the text; on failure says what it shows and what was asked. */
    private static void shows(android.app.Activity activity, String text) {
        // Polls for up to 5000 ms. The result is asserted afterwards, so a timeout fails with the
        // screen's texts and the whole request log in the message.
        boolean ok = waitFor(() -> texts(activity).contains(text), 5000);
        try {
            assertTrue(text + " not in " + texts(activity) + " after " + backend.requests(), ok);
        } catch (java.io.IOException e) {
            // An IOException while reading the log becomes an AssertionError, so callers need no
            // throws clause.
            throw new AssertionError(e);
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        // Memo/relation and Opportunity/relation both list 王五 with uid 7, the customer that
        // pickCustomer taps. The two detail replies carry 赵六 with id 8, which the edit tests
        // expect to be sent back. Opportunity/getStage lists 方案报价 second with id 2, which p06
        // picks by wheel index. CouponBag/index is the only path given an array, from couponPages.
        backend = backend("{"
                + "\"My/index\": {\"status\":1,\"nickName\":\"李明\",\"position\":\"销售经理\",\"is_v\":1,\"expire_des\":\"2027-01-01到期\","
                + "\"company_name\":\"示例科技\",\"counts\":[12,34,5],\"app_admin\":\"0\",\"is_scan\":\"0\",\"open_partner\":\"0\"},"
                + "\"My_order/index\": {\"status\":1,\"page\":{\"pageSize\":10},\"data\":[{\"order_sn\":\"SN1001\",\"order_status\":\"已完成\","
                + "\"order_amount\":\"99.00\",\"commission\":\"9.90\",\"attr\":[]}]},"
                + "\"Commission/index\": {\"status\":1,\"data\":{\"commission\":\"12.50\",\"unbooked\":\"3.00\",\"all_commission\":\"15.50\","
                + "\"month_commission\":[{\"month\":\"11\",\"commission\":12.5}]}},"
                + "\"CouponBag/index\": " + couponPages()
                + ",\"MyInfo/list\": {\"status\":1,\"page\":{\"pageSize\":10},\"list\":[{\"name\":\"张三\",\"content\":\"赞了你的名片\",\"user_id\":\"5\",\"is_god\":\"0\"}]},"
                + "\"Memo/index\": {\"status\":1,\"page\":{\"pageSize\":10},\"data\":[{\"date\":\"2026-12-16\",\"list\":[{\"title\":\"回访王总\",\"memo_time\":\"10:00\",\"stage\":0,\"id\":\"1\",\"customer\":[]}]}]}"
                + ",\"Opportunity/index\": {\"status\":1,\"page\":{\"pageSize\":10},\"data\":[{\"id\":\"4\",\"title\":\"年度采购\",\"create_time\":\"2026-12-01\",\"stageStr\":\"初步接洽\",\"stage\":1,\"customer\":[]}]},"
                + "\"My_after_sale/index\": {\"status\":1,\"page\":{\"pageSize\":10},\"data\":[{\"order_sn\":\"SN2002\",\"order_status\":\"退款中\",\"shop_price\":\"50.00\",\"attr\":[]}]},"
                + "\"Customer/ruguLog\": {\"status\":1,\"page\":{\"pageSize\":10},\"result\":{\"countData\":[{\"value\":\"1000\"},{\"value\":\"200\"},{\"value\":\"3\"}],"
                + "\"list\":[{\"remark\":\"入股分红\",\"createTimeText\":\"2026-12-01\",\"str\":\"+\",\"money\":\"88\"}]}}"
                + ",\"Commission/withdraw_list\": {\"status\":1,\"page\":{\"pageSize\":10},\"list\":[{\"order_sn\":\"SN3003\",\"order_id\":\"31\",\"commission\":12.5,\"user_name\":\"赵六\",\"goods_list\":[]}]},"
                + "\"Commission/withdraw_add\": {\"status\":1,\"info\":\"ok\"}"
                + ",\"Scheme/list\": {\"status\":1,\"result\":[{\"name\":\"新客套餐\",\"price\":\"199.00\",\"originalPrice\":\"299.00\","
                + "\"keeperInfo\":{\"name\":\"李明\",\"companyName\":\"示例科技\",\"companyAddress\":\"科技路1号\"},"
                + "\"goodsList\":[]}]}"
                + ",\"Customer/rank\": {\"status\":1,\"page\":{\"pageSize\":10},\"result\":{\"countData\":[{\"value\":\"660\"},{\"value\":\"2.5\"},{\"value\":\"7\"}],"
                + "\"list\":[{\"name\":\"钱七\",\"totalCom\":\"88.00\",\"monthArg\":\"3\",\"noStoreDay\":\"4\",\"tel\":\"13900000000\",\"customerId\":\"21\"}]}}"
                + ",\"Partner/commission\": {\"status\":1,\"result\":{\"commission\":\"66.60\",\"commissionTotal\":\"888.00\",\"bankUsername\":\"李明\","
                + "\"bankCard\":\"6222****1234\",\"smsText\":\"验证码发至138****0000\",\"tipText\":[{\"text\":\"每月可提现一次\"},{\"text\":\"客服电话 +86 10 1234\",\"tel\":\"+86 10 1234\"}],\"smsTel\":\"13800000000\"}}"
                + ",\"Partner/withdrawalList\": {\"status\":1,\"page\":{\"pageSize\":10},\"result\":{\"list\":[{\"createTimeText\":\"2026-12-05\","
                + "\"statusText\":\"审核中\",\"bankUsername\":\"李明\",\"bankCard\":\"6222****1234\",\"money\":\"100.00\",\"status\":\"0\"}]}}"
                + ",\"Memo/relation\": {\"status\":1,\"page\":{\"pageSize\":10},\"data\":[{\"uid\":\"7\",\"nickName\":\"王五\",\"avatar\":\"\",\"mark_time\":\"昨天\",\"intention\":\"高\"}]},"
                + "\"Opportunity/relation\": {\"status\":1,\"page\":{\"pageSize\":10},\"data\":[{\"uid\":\"7\",\"nickName\":\"王五\",\"avatar\":\"\",\"mark_time\":\"昨天\",\"intention\":\"高\"}]},"
                + "\"Memo/add\": {\"status\":1},\"Memo/edit\": {\"status\":1},"
                + "\"Memo/detail\": {\"status\":1,\"data\":{\"id\":\"1\",\"title\":\"回访王总\",\"memo_time\":\"2026-12-20 10:00\",\"remark\":\"带合同\","
                + "\"customer\":[{\"id\":8,\"nickName\":\"赵六\"}]}},"
                + "\"Opportunity/getStage\": {\"status\":1,\"data\":[{\"id\":1,\"name\":\"初步接洽\"},{\"id\":2,\"name\":\"方案报价\"}]},"
                + "\"Opportunity/detail\": {\"status\":1,\"data\":{\"id\":\"4\",\"stage\":1,\"title\":\"年度采购\",\"money\":\"8000\",\"customer\":[{\"id\":8,\"nickName\":\"赵六\"}]}},"
                + "\"Opportunity/add\": {\"status\":1,\"info\":\"添加成功\"},\"Opportunity/edit\": {\"status\":1,\"info\":\"编辑成功\"},\"Opportunity/delete\": {\"status\":1},"
                + "\"Coupon/index\": {\"status\":1,\"page\":{\"pageSize\":10},\"list\":[{\"id\":\"9\",\"can_get\":1}]},"
                + "\"Coupon/getPoster\": {\"status\":1,\"img\":\"\"}"
                + "}");
    }

    /**
     * CouponBag/index served in turn: the screen's and the list's first page (ten coupons), a failed second page, the
     * second page, then no coupons.
     */
    private static String couponPages() {
        // head leaves couponBagBeanList open, so each use appends entries and closes it with ]}.
        String head = "{\"status\":1,\"isBoss\":1,\"typeList\":[{\"v\":\"0\",\"n\":\"可领取\"}],\"page\":{\"pageSize\":10},\"couponBagBeanList\":[";
        String coupon = "{\"id\":3,\"title\":\"满100减20\",\"des\":\"到店可用\",\"limit\":5,\"canGet\":1}";
        // Ten entries match the page's pageSize of 10, so the first page counts as full, and
        // position 10 is the first row past it.
        String full = head + String.join(",", java.util.Collections.nCopies(10, coupon)) + "]}";
        // The array holds five replies: two full pages, a status-0 failure, a page with the single
        // 满200减50 coupon, and a page with no coupons. p15 numbers its CouponBag/index requests
        // against this order.
        return "[" + full + "," + full + ",{\"status\":0,\"info\":\"稍后再试\"},"
                + head + "{\"id\":4,\"title\":\"满200减50\",\"des\":\"到店可用\",\"limit\":5,\"canGet\":1}]}," + head + "]}]";
    }

    private static List<String> couponRequests() {
        try {
            // Keeps the logged requests that name CouponBag/index, in log order, so get(2) is the
            // third such request.
            return backend.requests().stream().filter(r -> r.contains("CouponBag/index")).collect(java.util.stream.Collectors.toList());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    /** Signed in, and without the loading dialog an earlier test's screen left in the app's static (a new process has none). */
    @Before
    public void signIn() throws Exception {
        signedIn(true);
    }

    /** Waits until the backend logged a request to the path carrying all the parts; returns that log line. */
    private static String logged(String path, String... parts) {
        // The one-slot array carries the matching line out of the polling lambda.
        String[] hit = {null};
        waitFor(() -> {
            try {
                // A line matches only if it names the path and also contains every part. Parts are
                // literal fragments of the logged request, such as "title": "…".
                hit[0] = backend.requests().stream().filter(r -> r.contains(path)
                        && java.util.Arrays.stream(parts).allMatch(r::contains)).findFirst().orElse(null);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            return hit[0] != null;
        }, 5000);
        // The wait's own result is ignored. This assertion fails, naming the path and parts, when
        // no line matched within 5000 ms.
        assertTrue(path + " " + java.util.Arrays.toString(parts), hit[0] != null);
        return hit[0];
    }

    /** Clicks the visible view showing exactly this text (a user's tap on it). */
    private static void click(View root, String text) {
        // Takes the first visible TextView whose whole text equals the argument. get(0) throws
        // IndexOutOfBoundsException when no such view is visible.
        View hit = find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())).get(0);
        hit.performClick();
        idle();
    }

    private static List<View> find(View root, java.util.function.Predicate<View> which) {
        List<View> out = new java.util.ArrayList<>();
        // A view that is not VISIBLE is skipped together with its subtree, so matches under a
        // hidden parent are never returned.
        if (root.getVisibility() != View.VISIBLE) return out;
        if (which.test(root)) out.add(root);
        if (root instanceof ViewGroup) {
            // The walk is depth-first in child order. The list therefore follows tree order, which
            // the wheel indexes in p04 and p06 depend on.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), which));
        }
        return out;
    }

    /** ChooseRelationActivity as the screen started it: the user taps the first customer (王五) and confirms. */
    private static void pickCustomer(Intent chooser) {
        ChooseRelationActivity choose = start(ChooseRelationActivity.class, chooser);
        shows(choose, "王五");
        ((RecyclerView) choose.findViewById(R.id.mRecyclerView)).getChildAt(0).performClick();
        choose.findViewById(R.id.btnSure).performClick();
        // The chooser must finish on confirm. If it does not, the message carries the current
        // toast and the chooser's texts.
        assertTrue(toast() + texts(choose), choose.isFinishing());
        idle();
    }

    private static Intent open(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void p01MeTabShowsProfileSummary() {
        // MyFragment is hosted in a plain FragmentActivity, so MainActivity's own start-up is not
        // part of this test.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyFragment.newInstance()).commitNow();
        shows(main, "示例科技");
        List<String> shown = texts(main);
        // 12 and 34 are the first two seeded counts; the third, 5, is not checked.
        assertTrue(shown.toString(), shown.contains("李明") && shown.contains("12") && shown.contains("34") && shown.contains("2027-01-01到期"));
        assertTrue(shown.contains("我的名片") && shown.contains("我的订单"));
    }

    @Test
    public void p02WhoLikedMe() {
        MyInfoListActivity activity = start(MyInfoListActivity.class, open(MyInfoListActivity.class).putExtra("type", "2"));
        shows(activity, "张三");
        // The extra type 2 must title the list 点赞用户 and show the seeded entry's content.
        assertTrue("点赞用户".contentEquals(activity.getTitle()) && texts(activity).contains("赞了你的名片"));
    }

    @Test
    public void p03MemosByStatus() {
        MemoActivity activity = start(MemoActivity.class, open(MemoActivity.class));
        shows(activity, "回访王总");
        // Besides the memo, the status label 待完成 and the group's date header must show.
        assertTrue(texts(activity).contains("待完成") && texts(activity).contains("2026-12-16"));
    }

    @Test
    public void p05MyOpportunities() {
        OpportunityActivity activity = start(OpportunityActivity.class, open(OpportunityActivity.class));
        shows(activity, "年度采购");
        assertTrue(texts(activity).contains("初步接洽"));
    }

    @Test
    public void p07MyOrdersListTheMonthsOrders() {
        MyOrderActivity activity = start(MyOrderActivity.class, open(MyOrderActivity.class));
        shows(activity, "SN1001");
        // The order's seeded order_amount must appear as the total 合计：99.00, next to the 只看分销
        // filter.
        assertTrue(texts(activity).contains("合计：99.00") && texts(activity).contains("只看分销"));
    }

    @Test
    public void p08AfterSaleOrders() {
        MyAfterSaleActivity activity = start(MyAfterSaleActivity.class, open(MyAfterSaleActivity.class));
        shows(activity, "SN2002");
        assertTrue(texts(activity).contains("合计：50.00"));
    }

    @Test
    public void p09CommissionShowsTotals() {
        SalesCommissionActivityNew activity = start(SalesCommissionActivityNew.class,
                open(SalesCommissionActivityNew.class).putExtra("openPartner", 0));
        shows(activity, "12.50");
        assertTrue(texts(activity).contains("3.00") && texts(activity).contains("15.50"));
    }

    @Test
    public void p10WithdrawSelectedOrders() throws Exception {
        TixianActivity activity = start(TixianActivity.class, open(TixianActivity.class));
        shows(activity, "订单号:SN3003");
        // Pressing withdraw with nothing chosen must send no withdraw_add request.
        activity.findViewById(R.id.tixianBt).performClick();
        idle();
        assertTrue(backend.requests().stream().noneMatch(r -> r.contains("withdraw_add")));
        // A tap on checkIv with nothing chosen must total the single seeded row, 12.5, shown as
        // +12.5元.
        activity.findViewById(R.id.checkIv).performClick();
        assertTrue(texts(activity).contains("+12.5元"));
        activity.findViewById(R.id.tixianBt).performClick();
        assertTrue(waitFor(() -> {
            try {
                // The request must carry the seeded order_id 31 as a quoted value. Here a log read
                // error counts as not matched yet, whereas the helpers fail on it.
                return backend.requests().stream().anyMatch(r -> r.contains("withdraw_add") && r.contains("\"31\""));
            } catch (java.io.IOException e) {
                return false;
            }
        }, 4000));
    }

    @Test
    public void p10bHeaderTapAfterTickingEveryRowClearsTheChoice() {
        TixianActivity activity = start(TixianActivity.class, open(TixianActivity.class));
        shows(activity, "订单号:SN3003");
        // selectIv chooses the only row (+12.5元). The following checkIv tap must clear the choice
        // rather than select again, so the total drops to +0.0元 and withdraw stops with 请选择订单.
        activity.findViewById(R.id.selectIv).performClick();
        assertTrue(texts(activity).contains("+12.5元"));
        activity.findViewById(R.id.checkIv).performClick();
        assertTrue(texts(activity).toString(), texts(activity).contains("+0.0元"));
        activity.findViewById(R.id.tixianBt).performClick();
        assertTrue(toast(), "请选择订单".equals(toast()));
    }

    @Test
    public void p11PartnerIncomeTab() {
        SalesCommissionActivityNew activity = start(SalesCommissionActivityNew.class,
                open(SalesCommissionActivityNew.class).putExtra("openPartner", 1));
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        shows(activity, "66.60");
        assertTrue(texts(activity).contains("6222****1234") && texts(activity).contains("合伙人收入"));
    }

    @Test
    public void p11bTipPhoneNumberOpensTheDialer() {
        SalesCommissionActivityNew activity = start(SalesCommissionActivityNew.class,
                open(SalesCommissionActivityNew.class).putExtra("openPartner", 1));
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        TextView tips = activity.findViewById(R.id.textTips);
        // Polls the tip view for up to 5000 ms for the second seeded tip.
        assertTrue(texts(activity).toString(), waitFor(() -> tips.getText().toString().contains("客服电话 +86 10 1234"), 5000));
        android.text.Spanned text = (android.text.Spanned) tips.getText();
        int at = text.toString().indexOf("+86 10 1234");
        android.text.style.ClickableSpan[] links = text.getSpans(at, at + 11, android.text.style.ClickableSpan.class);
        // The number is 11 characters long, so exactly one ClickableSpan must run from its start
        // offset at to at + 11.
        assertTrue(links.length == 1 && text.getSpanStart(links[0]) == at && text.getSpanEnd(links[0]) == at + 11);
        // onClick is called on the span itself. The next started intent must be ACTION_DIAL with a
        // tel: URI built from the tip's number.
        links[0].onClick(tips);
        Intent dial = nextStarted();
        assertTrue(String.valueOf(dial), Intent.ACTION_DIAL.equals(dial.getAction()) && "tel:+86 10 1234".equals(dial.getDataString()));
    }

    @Test
    public void p11cTappingAWithdrawalRowOpensNothing() {
        WithdrawalDetailsActivity activity = start(WithdrawalDetailsActivity.class, open(WithdrawalDetailsActivity.class));
        shows(activity, "¥100.00");
        // Takes the first visible RecyclerView that already has a child from the decor view.
        RecyclerView rows = (RecyclerView) find(activity.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && ((RecyclerView) v).getChildCount() > 0).get(0);
        rows.getChildAt(0).performClick();
        idle();
        // A row tap must start nothing and must leave the screen open.
        assertTrue(nextStarted() == null && !activity.isFinishing());
    }

    @Test
    public void p12ReferralCard() {
        JumpIntroductionCardActivity activity = start(JumpIntroductionCardActivity.class, open(JumpIntroductionCardActivity.class));
        shows(activity, "新客套餐");
        assertTrue(texts(activity).contains("199.00") && texts(activity).contains("科技路1号"));
    }

    @Test
    public void p13CustomersIReferred() {
        IIntroducedItActivity activity = start(IIntroducedItActivity.class, open(IIntroducedItActivity.class));
        // The header text 排名 is waited for first. The 钱七 row is checked only after scrolling to
        // position 1.
        shows(activity, "排名");
        ((RecyclerView) activity.findViewById(R.id.rv)).scrollToPosition(1);
        shows(activity, "钱七");
        // 660 is the first countData value of Customer/rank.
        assertTrue(texts(activity).contains("13900000000") && texts(activity).contains("660"));
    }

    @Test
    public void p14ShareRecords() {
        ShareRecordActivity activity = start(ShareRecordActivity.class, open(ShareRecordActivity.class));
        shows(activity, "入股分红");
        // The seeded row's str "+" and money "88" must show together as +88, beside the first
        // count 1000.
        assertTrue(texts(activity).contains("1000") && texts(activity).contains("+88"));
    }

    @Test
    public void p15CouponBagsListByType() throws Exception {
        // Built through a controller rather than start, so that the test can destroy this screen
        // at the end.
        org.robolectric.android.controller.ActivityController<CardAndVoucherManagementActivity> screen =
                Robolectric.buildActivity(CardAndVoucherManagementActivity.class, open(CardAndVoucherManagementActivity.class)).setup();
        CardAndVoucherManagementActivity activity = screen.get();
        // The first full page fills both the screen's request and the list's, so 满100减20 rows show
        // along with the 可领取 type.
        shows(activity, "满100减20");
        assertTrue(texts(activity).contains("可领取"));

        // A failed second page is asked for again when its row is tapped, not skipped.
        CardVoucherFragment coupons = (CardVoucherFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CardVoucherFragment).findFirst().get();
        RecyclerView list = coupons.getView().findViewById(R.id.rv);
        list.scrollToPosition(10);
        // Scrolling to position 10 must bring a third CouponBag/index request, which gets the
        // failure reply. A holder must exist at position 10, the row tapped next.
        assertTrue(couponRequests().toString(), waitFor(() -> couponRequests().size() == 3 && list.findViewHolderForAdapterPosition(10) != null, 3000));
        // The failed request asked for page 2; the retry below must ask for page 2 again, not page
        // 3.
        assertTrue(couponRequests().get(2).contains("\"page\": \"2\""));
        idle();
        // This tap sends the fourth request, which gets the page holding 满200减50.
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        shows(activity, "满200减50");
        assertTrue(couponRequests().get(3).contains("\"page\": \"2\""));

        // A refresh that finds no coupons empties the list.
        coupons.onRefresh();
        // The fifth reply has no coupons, so the refresh must show 暂无卡券 and drop every earlier
        // row.
        shows(activity, "暂无卡券");
        assertTrue(texts(activity).toString(), !texts(activity).contains("满100减20"));

        // Leaving while a refresh is under way: nothing of it runs on the gone screen.
        List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions left uncaught on any thread are collected here, and the handler that was
        // there before is restored in finally even if a step throws.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            coupons.onRefresh();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            // Polls every 30 ms, at most 100 times (about 3 s), until a sixth CouponBag/index
            // request is logged. It then sleeps 300 ms more before destroying the screen.
            for (int i = 0; i < 100 && couponRequests().size() < 6; i++) Thread.sleep(30);
            Thread.sleep(300);
            // The screen is destroyed while the refresh may still be running. idle then gives
            // queued work its turn against the gone screen.
            screen.pause().stop().destroy();
            idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Any collected exception fails the test and is listed in the message.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void p04CreateAndEditMemo() throws Exception {
        MemoActivity memos = start(MemoActivity.class, open(MemoActivity.class));
        memos.findViewById(R.id.btnPublish).performClick();
        // btnPublish must start MemoDesActivity, and start builds that screen from the started
        // intent.
        MemoDesActivity memo = start(MemoDesActivity.class, nextStarted());
        ((TextView) memo.findViewById(R.id.titleTv)).setText("拜访李总");
        ((TextView) memo.findViewById(R.id.remarkTv)).setText("带样品");
        memo.findViewById(R.id.selectTimeLL).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The picker dialog's wheels are taken in tree order. Wheels 3 and 4 are set to 9 and 30,
        // so the time shown must end in 09:30.
        List<View> wheels = find(picker, v -> v instanceof WheelView);
        ((WheelView) wheels.get(3)).setCurrentItem(9);
        ((WheelView) wheels.get(4)).setCurrentItem(30);
        click(picker, "确定");
        String time = ((TextView) memo.findViewById(R.id.time)).getText().toString();
        assertTrue(time, time.endsWith(" 09:30"));
        memo.findViewById(R.id.addIvBt).performClick();
        pickCustomer(nextStarted());
        shows(memo, "王五");
        memo.findViewById(R.id.buildBt).performClick();
        // customer_id 7 is the uid of 王五, picked above.
        String add = logged("Memo/add", "\"title\": \"拜访李总\"", "\"remark\": \"带样品\"", "\"customer_id\": \"7\"");
        java.util.regex.Matcher at = java.util.regex.Pattern.compile("\"memo_time\": \"(\\d+)\"").matcher(add);
        long picked = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 1000;
        // memo_time is sent in seconds. It is compared with the shown time, parsed in the default
        // zone, after dividing both by 60, so only whole minutes count: 1020 and 1079 seconds both
        // give 17.
        assertTrue(add, at.find() && Long.parseLong(at.group(1)) / 60 == picked / 60);
        assertTrue(waitFor(() -> "添加成功".equals(toast()) && memo.isFinishing(), 3000));

        // Opening memo id 1 must load the seeded detail, customer 赵六 included, into the form.
        MemoDesActivity.Companion.startMemoDesActivity(memos, "1");
        MemoDesActivity edit = start(MemoDesActivity.class, nextStarted());
        shows(edit, "赵六");
        assertTrue(texts(edit).contains("回访王总") && texts(edit).contains("2026-12-20 10:00"));
        edit.findViewById(R.id.saveBt).performClick();
        // Saving without changes must send the loaded fields back, including customer 8 and id 1.
        logged("Memo/edit", "\"title\": \"回访王总\"", "\"customer_id\": \"8\"", "\"remark\": \"带合同\"", "\"id\": \"1\"");
        assertTrue(waitFor(() -> "编辑成功".equals(toast()), 3000));
    }

    @Test
    public void p04bMemoWithoutATimeIsNotCreated() throws Exception {
        MemoActivity memos = start(MemoActivity.class, open(MemoActivity.class));
        memos.findViewById(R.id.btnPublish).performClick();
        MemoDesActivity memo = start(MemoDesActivity.class, nextStarted());
        ((TextView) memo.findViewById(R.id.titleTv)).setText("拜访李总");
        memo.findViewById(R.id.buildBt).performClick();
        // A title with no chosen time must stop at the 请选择时间 toast.
        assertTrue(toast(), "请选择时间".equals(toast()));
    }

    @Test
    public void p06CreateEditDeleteOpportunity() throws Exception {
        OpportunityActivity list = start(OpportunityActivity.class, open(OpportunityActivity.class));
        list.findViewById(R.id.btnPublish).performClick();
        OpportunitydetailActivity add = start(OpportunitydetailActivity.class, nextStarted());
        ((TextView) add.findViewById(R.id.titleTv)).setText("续约");
        ((TextView) add.findViewById(R.id.money)).setText("5000");
        add.findViewById(R.id.selectTimeLL).performClick();
        View decor = add.getWindow().getDecorView();
        ((WheelView) find(decor, v -> v instanceof WheelView).get(0)).setCurrentItem(1);
        click(decor, "确定");
        assertTrue(texts(add).contains("方案报价"));
        add.findViewById(R.id.addIvBt).performClick();
        pickCustomer(nextStarted());
        shows(add, "王五");
        add.findViewById(R.id.saveBt).performClick();
        // "2" is that stage id and "7" the picked customer's uid; each fragment may appear
        // anywhere in the logged request.
        logged("Opportunity/add", "\"续约\"", "\"5000\"", "\"2\"", "\"7\"");
        assertTrue(waitFor(() -> "添加成功".equals(toast()) && add.isFinishing(), 3000));

        shows(list, "年度采购");
        ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getChildAt(0).performClick();
        OpportunitydetailActivity edit = start(OpportunitydetailActivity.class, nextStarted());
        shows(edit, "初步接洽");
        assertTrue(texts(edit).contains("赵六") && texts(edit).contains("8000"));
        edit.findViewById(R.id.buildBt).performClick();
        // The edit must send back the loaded title, money, stage 1, customer 8 and id 4.
        logged("Opportunity/edit", "\"年度采购\"", "\"8000\"", "\"1\"", "\"8\"", "\"4\"");
        assertTrue(waitFor(() -> "编辑成功".equals(toast()), 3000));
        // Started directly with id 4. cleanBt must end in the 删除成功 toast with the screen
        // finishing.
        OpportunitydetailActivity gone = start(OpportunitydetailActivity.class, open(OpportunitydetailActivity.class).putExtra("id", "4"));
        gone.findViewById(R.id.cleanBt).performClick();
        assertTrue(waitFor(() -> "删除成功".equals(toast()) && gone.isFinishing(), 3000));
    }

    @Test
    public void p06bNewOpportunityAsksForAStage() {
        // An empty id opens the form for a new record. With no stage chosen, save must toast 请选择阶级
        // and keep the screen open.
        OpportunitydetailActivity add = start(OpportunitydetailActivity.class, open(OpportunitydetailActivity.class).putExtra("id", ""));
        ((TextView) add.findViewById(R.id.titleTv)).setText("续约");
        ((TextView) add.findViewById(R.id.money)).setText("5000");
        add.findViewById(R.id.saveBt).performClick();
        assertTrue(toast(), "请选择阶级".equals(toast()));
        assertTrue(!add.isFinishing());
    }

    @Test
    public void u04PrivilegedCouponsListAndPoster() {
        PrivilegedCouponsActivity activity = start(PrivilegedCouponsActivity.class, open(PrivilegedCouponsActivity.class));
        // The Coupon/index request must carry a quoted 1.
        logged("Coupon/index", "\"1\"");
        RecyclerView rv = activity.findViewById(R.id.mRecyclerView);
        assertTrue(waitFor(() -> rv.getChildCount() > 0, 3000) && "特权优惠券".contentEquals(activity.getTitle()));
        rv.getChildAt(0).findViewById(R.id.shareBt).performClick();
        logged("Coupon/getPoster", "\"9\"");
        // The seeded poster reply has an empty img, and the share must end in the 图片加载错误 toast
        // within 5000 ms.
        assertTrue(waitFor(() -> "图片加载错误".equals(toast()), 5000));
    }

    @Test
    public void u05MallScreensShow() {
        MallsActivity malls = start(MallsActivity.class, open(MallsActivity.class));
        assertTrue(texts(malls).toString(), texts(malls).contains("销售佣金") && texts(malls).contains("特权优惠券"));
        RecyclerView menu = malls.findViewById(R.id.recycler_view);
        // The third menu row must open MallOrdersActivity.
        menu.getChildAt(2).performClick();
        assertTrue(MallOrdersActivity.class.getName().equals(nextStarted().getComponent().getClassName()));
        // Each screen is started fresh, and the expected adapter counts are 8, 6 and 10.
        assertTrue(rows(MallOrdersActivity.class) == 8 && rows(RecommendedGoodsActivity.class) == 6 && rows(SalesListActivity.class) == 10);
        ChooseGoodsActivity goods = start(ChooseGoodsActivity.class, open(ChooseGoodsActivity.class));
        assertTrue(((RecyclerView) goods.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 6);
        // Confirming on the goods chooser must start NewCouponsActivity, which is then built from
        // that intent.
        goods.findViewById(R.id.btnSure).performClick();
        NewCouponsActivity coupons = start(NewCouponsActivity.class, nextStarted());
        CashWithdrawalActivity cash = start(CashWithdrawalActivity.class, open(CashWithdrawalActivity.class));
        assertTrue("新建优惠券".contentEquals(coupons.getTitle()) && "提现".contentEquals(cash.getTitle()));
    }

    private static int rows(Class<? extends android.app.Activity> cls) {
        // Reads the adapter count as soon as start returns, with no wait, so the count must
        // already be set by then.
        return ((RecyclerView) start(cls, open(cls)).findViewById(R.id.mRecyclerView)).getAdapter().getItemCount();
    }
}
