package cn.zennevan.www.card;

import static cn.zennevan.www.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import cn.zennevan.www.BackendStandIn;
import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.utils.LoadingDialogUtils;
import cn.zennevan.www.mvp.ui.activity.CardColleagueActivity;
import cn.zennevan.www.mvp.ui.activity.CardShowStyleEditActivity;
import cn.zennevan.www.mvp.ui.activity.EditCardStyleEndActivity;
import cn.zennevan.www.mvp.ui.activity.EssentialInfoActivity;
import cn.zennevan.www.mvp.ui.activity.MyCardNewActivity;
import cn.zennevan.www.mvp.ui.activity.ShareCardSetActivity;

/** Jobs O01–O10: my business card, reached from 我的. */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {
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
                + "\"Card/showStyle\": {\"status\":1,\"type\":1,\"data\":{\"percent\":75,\"better_than_str\":\"超过了60%的用户\","
                + "\"name\":\"李明\",\"position\":\"销售经理\",\"phone\":\"13800000000\",\"email\":\"li@example.com\",\"wx\":\"liming\","
                + "\"zan_list\":[],\"invistor_num\":\"3\",\"zan_num\":\"2\",\"voice\":\"\",\"introduction\":\"\",\"tags\":[],"
                + "\"goods_list\":[],\"colleague_list\":[],\"video\":\"\",\"photos\":[]}}"
                + ",\"Card/basicInfo\": {\"status\":1,\"data\":{\"pic\":\"http://127.0.0.1/a.png\",\"name\":\"李明\",\"phone\":\"13800000000\",\"wx\":\"liming\","
                + "\"position\":\"销售经理\",\"email\":\"li@example.com\",\"province\":\"广东\",\"address\":\"科技路1号\",\"sex\":\"1\","
                + "\"guide\":\"您好，这是我的名片\",\"pre_guide\":\"默认引导语\",\"tags\":[],\"photos\":[]}},"
                + "\"Card/setBaseInfo\": {\"status\":1,\"info\":\"保存成功\"}"
                + ",\"Card/colleague\": {\"status\":1,\"page\":{\"pageSize\":10},\"data\":[{\"id\":\"11\",\"name\":\"王芳\",\"company_name\":\"示例科技\",\"recommend\":0}]},"
                + "\"Card/setColleague\": {\"status\":1,\"info\":\"设置成功\"}"
                + ",\"Card/showStyleEdit\": {\"status\":1,\"card\":[{\"id\":\"1\",\"type\":1,\"is_bg\":0},{\"id\":\"2\",\"type\":2,\"is_bg\":0}],"
                + "\"data\":{\"name\":\"李明\",\"position\":\"销售经理\",\"phone\":\"13800000000\",\"company_name\":\"示例科技\",\"address\":\"科技路1号\"}},"
                + "\"Card/showStyleDone\": {\"status\":1,\"info\":\"ok\"}"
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
    public void o01SeeMyCardWithCompletenessAndSections() {
        MyCardNewActivity activity = start(MyCardNewActivity.class, open(MyCardNewActivity.class));
        shows(activity, "75%");
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("李明") && shown.contains("13800000000") && shown.contains("3人来访"));
        ((RecyclerView) activity.findViewById(R.id.myRecyclerView)).scrollToPosition(2);
        shows(activity, "添加你的简介，让潜在客户了解您");
    }

    private static String lastRequest(String path) {
        try {
            List<String> log = backend.requests();
            for (int i = log.size() - 1; i >= 0; i--) if (log.get(i).contains(path)) return log.get(i);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return "";
    }

    @Test
    public void o03EditBasicInfoAndSave() throws Exception {
        EssentialInfoActivity activity = start(EssentialInfoActivity.class, open(EssentialInfoActivity.class));
        TextView position = activity.findViewById(R.id.EssentialInfoActivityposition);
        assertTrue(waitFor(() -> "销售经理".equals(position.getText().toString()), 4000));
        position.setText("销售总监");
        activity.findViewById(R.id.btnSure).performClick();
        assertTrue(waitFor(activity::isFinishing, 4000));
        assertTrue(lastRequest("Card/setBaseInfo").contains("销售总监"));
        assertEquals("MYFragment_REFRESH", EventBus.getDefault().getStickyEvent(BaseEvent.class).getAction());
    }

    @Test
    public void o08ChangeTheCardTemplate() {
        CardShowStyleEditActivity activity = start(CardShowStyleEditActivity.class, open(CardShowStyleEditActivity.class).putExtra("type", 0));
        shows(activity, "李明");
        RecyclerView templates = activity.findViewById(R.id.recyclerView1);
        templates.scrollToPosition(1);
        assertTrue(waitFor(() -> templates.findViewHolderForAdapterPosition(1) != null, 2000));
        templates.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.textRight).performClick();
        assertTrue(waitFor(activity::isFinishing, 4000));
        assertTrue(lastRequest("Card/showStyleDone").contains("\"cardDetail\": \"2\""));
        assertEquals(EditCardStyleEndActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void o09SetTheShareGuideText() throws Exception {
        ShareCardSetActivity activity = start(ShareCardSetActivity.class, open(ShareCardSetActivity.class));
        EditText guide = activity.findViewById(R.id.ShareCardSetActivityGuideEt);
        assertTrue(waitFor(() -> "您好，这是我的名片".equals(guide.getText().toString()), 4000));
        guide.setText("");
        activity.findViewById(R.id.ShareCardSetActivitySave).performClick();
        assertTrue(!activity.isFinishing());
        guide.setText("欢迎来电");
        assertEquals("欢迎来电", ((TextView) activity.findViewById(R.id.ShareCardSetActivityGuideTv)).getText().toString());
        activity.findViewById(R.id.ShareCardSetActivitySave).performClick();
        assertTrue(waitFor(activity::isFinishing, 4000));
        assertTrue(lastRequest("Card/setBaseInfo").contains("欢迎来电"));
    }

    @Test
    public void o10RecommendAColleague() {
        CardColleagueActivity activity = start(CardColleagueActivity.class, open(CardColleagueActivity.class));
        shows(activity, "王芳");
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnRecommend).performClick();
        shows(activity, "取消推荐");
        assertTrue(lastRequest("Card/setColleague").contains("\"11\""));
    }
}
