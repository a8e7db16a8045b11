package cn.zennevan.www.me;

import static cn.zennevan.www.JobTestSupport.*;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

import java.lang.reflect.Field;
import java.util.List;

import cn.zennevan.www.BackendStandIn;
import cn.zennevan.www.R;
import cn.zennevan.www.app.utils.LoadingDialogUtils;
import cn.zennevan.www.mvp.ui.activity.CardAndVoucherManagementActivity;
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
import cn.zennevan.www.mvp.ui.fragment.MyFragment;

/** Jobs P01–P15: the 我的 tab (MainActivity tab 4, hosted alone here) and the screens its grids open. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    private static BackendStandIn backend;

    /** Waits until the screen shows the text; on failure says what it shows and what was asked. */
    private static void shows(android.app.Activity activity, String text) {
        boolean ok = waitFor(() -> texts(activity).contains(text), 5000);
        try {
            assertTrue(text + " not in " + texts(activity) + " after " + backend.requests(), ok);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = backend("{"
                + "\"My/index\": {\"status\":1,\"nickName\":\"李明\",\"position\":\"销售经理\",\"is_v\":1,\"expire_des\":\"2027-01-01到期\","
                + "\"company_name\":\"示例科技\",\"counts\":[12,34,5],\"app_admin\":\"0\",\"is_scan\":\"0\",\"open_partner\":\"0\"},"
                + "\"My_order/index\": {\"status\":1,\"page\":{\"pageSize\":10},\"data\":[{\"order_sn\":\"SN1001\",\"order_status\":\"已完成\","
                + "\"order_amount\":\"99.00\",\"commission\":\"9.90\",\"attr\":[]}]},"
                + "\"Commission/index\": {\"status\":1,\"data\":{\"commission\":\"12.50\",\"unbooked\":\"3.00\",\"all_commission\":\"15.50\","
                + "\"month_commission\":[{\"month\":\"11\",\"commission\":12.5}]}},"
                + "\"CouponBag/index\": {\"status\":1,\"isBoss\":1,\"typeList\":[{\"v\":\"0\",\"n\":\"可领取\"}],\"page\":{\"pageSize\":10},"
                + "\"couponBagBeanList\":[{\"id\":3,\"title\":\"满100减20\",\"des\":\"到店可用\",\"limit\":5,\"canGet\":1}]}"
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
                + "\"bankCard\":\"6222****1234\",\"smsText\":\"验证码发至138****0000\",\"tipText\":[{\"text\":\"每月可提现一次\"}],\"smsTel\":\"13800000000\"}}"
                + "}");
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    /** Signed in, and without the loading dialog an earlier test's screen left in the app's static (a new process has none). */
    @Before
    public void signIn() throws Exception {
        signedIn(true);
        Field dialog = LoadingDialogUtils.class.getDeclaredField("loadingDialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
    }

    private static Intent open(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void p01MeTabShowsProfileSummary() {
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyFragment.newInstance()).commitNow();
        shows(main, "示例科技");
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.contains("李明") && shown.contains("12") && shown.contains("34") && shown.contains("2027-01-01到期"));
        assertTrue(shown.contains("我的名片") && shown.contains("我的订单"));
    }

    @Test
    public void p02WhoLikedMe() {
        MyInfoListActivity activity = start(MyInfoListActivity.class, open(MyInfoListActivity.class).putExtra("type", "2"));
        shows(activity, "张三");
        assertTrue("点赞用户".contentEquals(activity.getTitle()) && texts(activity).contains("赞了你的名片"));
    }

    @Test
    public void p03MemosByStatus() {
        MemoActivity activity = start(MemoActivity.class, open(MemoActivity.class));
        shows(activity, "回访王总");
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
        activity.findViewById(R.id.tixianBt).performClick();
        idle();
        assertTrue(backend.requests().stream().noneMatch(r -> r.contains("withdraw_add")));
        activity.findViewById(R.id.checkIv).performClick();
        assertTrue(texts(activity).contains("+12.5元"));
        activity.findViewById(R.id.tixianBt).performClick();
        assertTrue(waitFor(() -> {
            try {
                return backend.requests().stream().anyMatch(r -> r.contains("withdraw_add") && r.contains("\"31\""));
            } catch (java.io.IOException e) {
                return false;
            }
        }, 4000));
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
    public void p12ReferralCard() {
        JumpIntroductionCardActivity activity = start(JumpIntroductionCardActivity.class, open(JumpIntroductionCardActivity.class));
        shows(activity, "新客套餐");
        assertTrue(texts(activity).contains("199.00") && texts(activity).contains("科技路1号"));
    }

    @Test
    public void p13CustomersIReferred() {
        IIntroducedItActivity activity = start(IIntroducedItActivity.class, open(IIntroducedItActivity.class));
        shows(activity, "排名");
        ((RecyclerView) activity.findViewById(R.id.rv)).scrollToPosition(1);
        shows(activity, "钱七");
        assertTrue(texts(activity).contains("13900000000") && texts(activity).contains("660"));
    }

    @Test
    public void p14ShareRecords() {
        ShareRecordActivity activity = start(ShareRecordActivity.class, open(ShareRecordActivity.class));
        shows(activity, "入股分红");
        assertTrue(texts(activity).contains("1000") && texts(activity).contains("+88"));
    }

    @Test
    public void p15CouponBagsListByType() {
        CardAndVoucherManagementActivity activity = start(CardAndVoucherManagementActivity.class, open(CardAndVoucherManagementActivity.class));
        shows(activity, "满100减20");
        assertTrue(texts(activity).contains("可领取"));
    }
}
