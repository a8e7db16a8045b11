/*
 * Drives the account screens end to end under Robolectric against a local backend seeded per
 * request path, and checks both what the screens show and what the app sent. Screens are started
 * directly with start(), and each screen a click opens is followed by taking its recorded intent
 * and starting it by hand. The tests rely on array entries of the seed being handed out one per
 * request in turn over the whole class, which is why methods run in name order: a03's splash
 * launches use the first Pub/version answers, so a04 meets the newer version and then the server
 * error, and a05's first code is rejected while the second succeeds. SPUtils preferences and
 * EventBus sticky events outlive each test, so the @Before hook resets the session before every
 * test.
 */
package cn.zennevan.www.account;

import static cn.zennevan.www.JobTestSupport.nextStarted;
import static cn.zennevan.www.JobTestSupport.start;
import static cn.zennevan.www.JobTestSupport.texts;
import static cn.zennevan.www.JobTestSupport.toast;
import static cn.zennevan.www.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.zennevan.www.BackendStandIn;
import cn.zennevan.www.JobTestSupport;
import cn.zennevan.www.R;
import cn.zennevan.www.app.utils.MD5Util;
import cn.zennevan.www.app.utils.ProjectSPUtils;
import cn.zennevan.www.event.noticeevent.MainActivityStartWebEvent;
import cn.zennevan.www.mvp.ui.activity.AddCompanyStatectivity;
import cn.zennevan.www.mvp.ui.activity.ChooseCompanyStateActivity;
import cn.zennevan.www.mvp.ui.activity.FillInfoActivity;
import cn.zennevan.www.mvp.ui.activity.FrogetPwdActivity;
import cn.zennevan.www.mvp.ui.activity.LoactionActivity;
import cn.zennevan.www.mvp.ui.activity.LocationActivityRetBean;
import cn.zennevan.www.mvp.ui.activity.MainActivity;
import cn.zennevan.www.mvp.ui.activity.MyHtmlStrActivity;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;
import cn.zennevan.www.mvp.ui.activity.RegisterActivity;
import cn.zennevan.www.mvp.ui.activity.SelectCardActivity;
import cn.zennevan.www.mvp.ui.activity.SetUpActivity;
import cn.zennevan.www.mvp.ui.activity.SginInputSmsActivity;
import cn.zennevan.www.mvp.ui.activity.SignInActivity;
import cn.zennevan.www.mvp.ui.activity.StartPageActivity;

/** The start chain after the agreement, sign-in, registration, cards, companies, location, logout. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountJobsTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Every single quote in the seed becomes a double quote through json(), so no seed value
        // may contain an apostrophe.
        backend = JobTestSupport.backend(json("{"
                + "'Pub/start': [{'status': 1, 'did': 'd1', 'advs': [{'url_title': '春季活动', 'url': 'https://ad.example/1'}]}, {'status': 1, 'did': 'd1', 'advs': []}],"
                + "'Pub/version': [{'status': 1, 'version': '22102512'}, {'status': 1, 'version': '22102512'},"
                + " {'status': 1, 'version': '22102600', 'upStatus': 1, 'title': '发现新版本', 'feature': '1.5.0', 'intro': '修复了问题'},"
                + " {'status': 0, 'info': '服务维护中'}],"
                + "'Settings/agreement': {'status': 1, 'title': '用户协议', 'content': '<p>第一条 协议正文</p>'},"
                + "'Login/bindSms': {'status': 1, 'info': 'ok'},"
                + "'Login/sms': [{'status': 0, 'info': '验证码错误'}, {'status': 1, 'ustoken': 'tok-9', 'is_card': 0}],"
                + "'Login/regSms': {'status': 1, 'info': 'ok'},"
                + "'Login/register': {'status': 1, 'info': '注册成功'},"
                + "'Login/forgetSms': {'status': 1, 'info': '验证码已发送'},"
                + "'Login/card': {'status': 1, 'data': [{'uid': '7', 'company_id': 'c3', 'name': '王芳', 'position': '经理', 'company': '星河科技'}]},"
                + "'Login/join_company': {'status': 1, 'page': {'pageSize': 10}, 'data': [{'title': '星河科技', 'btn_txt': '申请加入',"
                + " 'url_title': '加入星河', 'url': 'https://join.example/1'}]},"
                + "'Upload/uploadFile': {'status': 1, 'code': 0, 'path': '/up/head.png'},"
                + "'Login/createCompany': {'status': 1, 'uid': '88'},"
                + "'Pub/lbsqq': {'status': 1, 'data': [{'title': '星河大厦', 'address': '深圳市南山区科技园1号',"
                + " 'location': {'lat': 22.5, 'lng': 113.9}, 'ad_info': {'adcode': 440305, 'province': '广东省', 'city': '深圳市', 'district': '南山区'}}]}"
                + "}"));
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Before
    public void signedOut() {
        // INTERNET is a normal permission: installing the app grants it (Robolectric leaves it to the test).
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // Sticky events left by an earlier test, such as the ad URL event a03 checks, would
        // otherwise reach screens of the next test.
        EventBus.getDefault().removeAllStickyEvents();
        // Each test begins agreed but signed out, with an empty token and uid, unless it stores a
        // session of its own.
        SPUtils.getInstance().put("IS_AGREE", 1);
        SPUtils.getInstance().put("ustoken", "");
        SPUtils.getInstance().put("uid", "");
    }

    private static String json(String s) {
        // Lets seed JSON be written inside Java strings without escaping; every single quote
        // becomes a double quote.
        return s.replace('\'', '"');
    }

    /**
     * Scans the recorded requests from newest to oldest and returns the first line containing the
     * path end followed by a double quote, or an empty string when none matches, so a contains
     * check on the result fails instead of throwing. The appended quote makes the match stop where
     * the path ends, so a longer path that merely begins with pathEnd is not taken.
     */
    private static String lastRequest(String pathEnd) throws Exception {
        List<String> lines = backend.requests();
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).contains(pathEnd + "\"")) return lines.get(i);
        }
        return "";
    }

    private static Intent startedIntent(long millis) {
        // A one-element array lets the lambda keep the intent it polled, since a captured local
        // must be effectively final; each poll consumes one recorded start, so the start that
        // ended the wait would otherwise be lost.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null, millis);
        return next[0];
    }

    private static String started(long millis) {
        Intent next = startedIntent(millis);
        // An empty string instead of null lets assertEquals report a missing start as a plain
        // mismatch rather than a NullPointerException.
        return next == null ? "" : next.getComponent().getClassName();
    }

    private static String requests() {
        try {
            // Used only in assertion messages, so a failure to read the log becomes part of the
            // message instead of hiding the original failure.
            return backend.requests().toString();
        } catch (Exception e) {
            return e.toString();
        }
    }

    private static Intent forResult(Activity a, int requestCode) {
        ShadowActivity.IntentForResult next;
        // Drains the activity's queue of for-result starts until one with the wanted request code
        // turns up; starts before it are consumed and lost, and null means none matched.
        while ((next = Shadows.shadowOf(a).getNextStartedActivityForResult()) != null) {
            if (next.requestCode == requestCode) return next.intent;
        }
        return null;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Running the main looper after the click lets work the click posted run before the test
        // looks at toasts or started intents.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly; text watchers on the field still run, which the phone formatting in
     * a13 and the keyword searches in a09 and a11 rely on.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void a02AgreementTextOpensFromSignIn() {
        SignInActivity signIn = start(SignInActivity.class, null);
        click(signIn, R.id.start1Bt);
        // Waits up to 8 s because the start may follow an answer from the backend on a background
        // thread.
        Intent html = startedIntent(8000);
        assertEquals(MyHtmlStrActivity.class.getName(), html.getComponent().getClassName());
        // Robolectric records the start but does not launch it, so the recorded intent is given to
        // a fresh activity here.
        MyHtmlStrActivity page = start(MyHtmlStrActivity.class, html);
        // Title and body come from the seeded Settings/agreement answer; the body is trimmed
        // because rendering the p element can add line breaks around the text.
        assertEquals("用户协议", page.getTitle().toString());
        assertTrue(texts(page).toString(), texts(page).stream().anyMatch(t -> t.trim().equals("第一条 协议正文")));
    }

    @Test
    public void a03SplashAdsCountDownAndTheTappedAdIsPassedOn() {
        StartPageActivity splash = start(StartPageActivity.class, null);
        TextView countdown = splash.findViewById(R.id.textDaoJiShi);
        // Waiting for the countdown gives the first Pub/start answer, the one with an ad, time to
        // arrive; the recorded requests become the failure message.
        assertTrue(requests(), waitFor(() -> countdown.getVisibility() == View.VISIBLE, 8000));
        // Any remaining second from 1 to 4 is accepted, since the exact value depends on how long
        // the wait above took.
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("点击跳过[1-4]s"));
        // With no token stored, tapping the ad must lead to sign-in, leave the ad's url as a
        // sticky event for a later screen and store the did from the answer.
        click(splash, R.id.startpageCompanyIv);
        assertEquals(SignInActivity.class.getName(), started(8000));
        assertEquals("https://ad.example/1", EventBus.getDefault().getStickyEvent(MainActivityStartWebEvent.class).getUrl());
        assertEquals("d1", SPUtils.getInstance().getString("did"));

        // With a session stored, the second launch, which the seed answers with the Pub/start
        // entry that has no ads, must go to MainActivity instead.
        JobTestSupport.signedIn(false);
        start(StartPageActivity.class, null);
        assertEquals(MainActivity.class.getName(), started(8000));
    }

    @Test
    public void a04NewerVersionShowsTheMandatoryUpdateAndAServerErrorStops() {
        // Following a03's launches, this launch is meant to get the newer-version entry with
        // upStatus 1, whose title, feature and intro fill the dialog.
        StartPageActivity splash = start(StartPageActivity.class, null);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null, 8000));
        Dialog update = ShadowDialog.getLatestDialog();
        List<String> shown = texts(update.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("发现新版本") && shown.contains("新版本：1.5.0") && shown.contains("修复了问题"));
        // Cancelling this update is refused with a toast rather than letting the user go on.
        update.findViewById(R.id.CancleTv).performClick();
        assertEquals("必须升级才能继续使用", toast());

        // The next launch meets the status 0 version entry; its info text must show in some
        // dialog, and dismissing that dialog must finish the splash.
        StartPageActivity second = start(StartPageActivity.class, null);
        // Waiting for a dialog other than the update one keeps the check from matching the dialog
        // left by the first launch.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != update, 8000));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> texts(d.getWindow().getDecorView()).contains("服务维护中")));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(waitFor(second::isFinishing, 2000));
    }

    @Test
    public void a05SignInWithSmsCode() throws Exception {
        SignInActivity signIn = start(SignInActivity.class, null);
        type(signIn, R.id.editPhone, "13800138000");
        // The first attempt is made with the agreement box unticked, so the click is refused with
        // a toast.
        click(signIn, R.id.btnSignIn);
        assertEquals("请先同意用户协议和隐私政策", toast());
        // Ticking the box lets the same click request a code for the typed number and start the
        // code-entry screen.
        click(signIn, R.id.checkIv);
        click(signIn, R.id.btnSignIn);
        Intent next = startedIntent(8000);
        assertTrue(lastRequest("Login/bindSms").contains("\"mobile\": \"13800138000\""));

        SginInputSmsActivity sms = start(SginInputSmsActivity.class, next);
        // The code screen shows the last four digits of the number that sign-in passed on in the
        // intent.
        assertTrue(texts(sms).toString(), texts(sms).stream().anyMatch(t -> t.startsWith("手机尾号8000的号码")));
        EditText pin = sms.findViewById(R.id.top_window_input_password_txt_pin_entry);
        // Four digits submit the code with no button press; the first seeded Login/sms answer is
        // status 0, so this code is rejected with its info as a toast.
        pin.setText("1111");
        // The wait's own result is ignored; the assertion after it reports the toast actually
        // shown if the wait ran out.
        waitFor(() -> toast().equals("验证码错误"), 8000);
        assertEquals("验证码错误", toast());
        pin.getText().clear();
        pin.setText("1234");
        // The second Login/sms answer succeeds with is_card 0: its ustoken is stored and the next
        // screen is the company-state choice.
        assertEquals(ChooseCompanyStateActivity.class.getName(), started(8000));
        assertEquals("tok-9", SPUtils.getInstance().getString("ustoken"));
        assertTrue(requests(), lastRequest("Login/sms").contains("\"code\": \"1234\""));
    }

    @Test
    public void a06RegisterSendsTheCodeThenTheHashedPassword() throws Exception {
        SignInActivity signIn = start(SignInActivity.class, null);
        click(signIn, R.id.textRegister);
        RegisterActivity register = start(RegisterActivity.class, nextStarted());
        type(register, R.id.editPhone, "13900001111");
        // Submitting before a code has been requested and typed is refused with a toast.
        click(register, R.id.btnRegister);
        assertEquals("请输入验证码！", toast());
        click(register, R.id.textGetCode);
        TextView getCode = register.findViewById(R.id.textGetCode);
        // The get-code label turns into a countdown once the code request is answered, which
        // confirms the send.
        assertTrue(waitFor(() -> getCode.getText().toString().startsWith("已发送("), 8000));
        type(register, R.id.registerActivityCode, "5678");
        type(register, R.id.registerActivityPwdEd, "secret1");
        click(register, R.id.btnRegister);
        assertTrue(waitFor(register::isFinishing, 8000));
        String sent = lastRequest("Login/register");
        // The password must travel as MD5Util.getMD5Pwd of the typed text, next to the typed code;
        // the screen finishes once registration succeeds.
        assertTrue(sent, sent.contains("\"password\": \"" + MD5Util.getMD5Pwd("secret1") + "\"") && sent.contains("\"code\": \"5678\""));
    }

    @Test
    public void a07ForgotPasswordRequestsACode() throws Exception {
        SignInActivity signIn = start(SignInActivity.class, null);
        click(signIn, R.id.textForget);
        FrogetPwdActivity forgot = start(FrogetPwdActivity.class, nextStarted());
        type(forgot, R.id.FrogetPwdActivityInputPhoneEt, "13900002222");
        type(forgot, R.id.FrogetPwdActivityInputPwdEt, "abc123");
        // Mismatched passwords are caught on the get-code click with a toast.
        type(forgot, R.id.FrogetPwdActivityReInputPwdEt, "abc124");
        click(forgot, R.id.FrogetPwdActivityGetCodeBt);
        assertEquals("两次密码不一致", toast());
        type(forgot, R.id.FrogetPwdActivityReInputPwdEt, "abc123");
        click(forgot, R.id.FrogetPwdActivityGetCodeBt);
        // texts() reads only the activity's views, so the seeded info of Login/forgetSms must be
        // shown on the screen itself, not only as a toast.
        assertTrue(waitFor(() -> texts(forgot).contains("验证码已发送"), 8000));
        assertTrue(lastRequest("Login/forgetSms").contains("\"mobile\": \"13900002222\""));
    }

    @Test
    public void a08PickingACardStoresItAndOpensMain() {
        // The card list is fetched with the session token, which the @Before hook cleared.
        SPUtils.getInstance().put("ustoken", "tok-9");
        SelectCardActivity select = start(SelectCardActivity.class, new Intent());
        RecyclerView list = select.findViewById(R.id.mRecyclerView);
        assertTrue(waitFor(() -> texts(list).contains("王芳"), 8000));
        assertTrue(texts(list).containsAll(List.of("经理", "星河科技")));
        // Clicking the only card row must store its uid 7 and company_id c3 as the session's user
        // and company, then open the main screen.
        list.getChildAt(0).performClick();
        assertEquals("7", SPUtils.getInstance().getString("uid"));
        assertEquals("c3", ProjectSPUtils.getCompany());
        assertEquals(MainActivity.class.getName(), started(1000));
    }

    @Test
    public void a09JoinACompanyFromTheSearchList() throws Exception {
        ChooseCompanyStateActivity choose = start(ChooseCompanyStateActivity.class, null);
        click(choose, R.id.activity_choose_company_state_addBt);
        AddCompanyStatectivity join = start(AddCompanyStatectivity.class, nextStarted());
        RecyclerView list = join.findViewById(R.id.AddCompanyStatectivityRv);
        type(join, R.id.AddCompanyStatectivityEdit, "星河");
        // The screen's first, empty-keyword search answers with the same row, so wait for the keyword's own request.
        assertTrue(waitFor(() -> {
            try {
                return lastRequest("Login/join_company").contains("星河");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 8000));
        assertTrue(waitFor(() -> texts(list).contains("星河科技"), 8000));
        // The row's join button must open that row's url in the web screen, passed as the url
        // extra.
        list.getChildAt(0).findViewById(R.id.item_activity_add_company_addBt).performClick();
        Intent web = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://join.example/1", web.getStringExtra("url"));
    }

    @Test
    public void a10CreateACompanyWithAvatarAndLocation() throws Exception {
        ChooseCompanyStateActivity choose = start(ChooseCompanyStateActivity.class, null);
        click(choose, R.id.activity_choose_company_state_crtateBt);
        FillInfoActivity fill = start(FillInfoActivity.class, nextStarted());
        type(fill, R.id.editName, "李雷");
        // Submitting with a name but no avatar is refused first.
        click(fill, R.id.btnLogin);
        assertEquals("请上传头像！", toast());

        // The avatar tap starts the picture picker for a result; the test answers that request
        // itself with a LocalMedia whose cut path is an empty temp file, as a cropped pick would.
        click(fill, R.id.imageHeader);
        File head = File.createTempFile("head", ".png");
        LocalMedia picked = new LocalMedia();
        picked.setCutPath(head.getPath());
        Shadows.shadowOf(fill).receiveResult(forResult(fill, PictureConfig.CHOOSE_REQUEST),
                Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
        // The picked file is uploaded and the screen must show the upload success text; the screen
        // texts and request log form the failure message.
        assertTrue(texts(fill) + requests(), waitFor(() -> texts(fill).contains("上传成功"), 8000));

        // The address comes back from LoactionActivity under request code 100 as a chooseLocation
        // extra, which the test supplies without running that screen.
        click(fill, R.id.viewChooseAddress);
        LocationActivityRetBean place = new LocationActivityRetBean();
        place.setAdress("深圳市南山区科技园1号");
        Intent located = forResult(fill, 100);
        assertEquals(LoactionActivity.class.getName(), located.getComponent().getClassName());
        Shadows.shadowOf(fill).receiveResult(located, Activity.RESULT_OK, new Intent().putExtra("chooseLocation", place));
        type(fill, R.id.editCompany, "星河新创");
        while (nextStarted() != null) ;
        click(fill, R.id.btnLogin);
        assertEquals(MainActivity.class.getName(), started(8000));
        assertEquals("创建企业完成", toast());
        // The uid from the Login/createCompany answer replaces the stored one.
        assertEquals("88", SPUtils.getInstance().getString("uid"));
        String sent = lastRequest("Login/createCompany");
        // The create request must carry the company name, the chosen address and the path returned
        // by the upload answer.
        assertTrue(sent, sent.contains("星河新创") && sent.contains("深圳市南山区科技园1号") && sent.contains("/up/head.png"));
    }

    @Test
    public void a11SearchPlacesByKeywordInTheCity() throws Exception {
        // Both location permissions are granted before the screen starts, as for a user who has
        // allowed location.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LoactionActivity map = start(LoactionActivity.class, null);
        // Querying with no keyword and no chosen place is refused with a toast.
        click(map, R.id.LoactionActivityQueryBt);
        assertEquals("未选择位置", toast());
        type(map, R.id.LoactionActivityEdit, "星河");
        RecyclerView list = map.findViewById(R.id.LoactionActivityRv);
        // Typing the keyword alone must trigger the Pub/lbsqq search; the title and address of its
        // one result must show in the list.
        assertTrue(texts(map) + requests(), waitFor(() -> texts(list).containsAll(List.of("星河大厦", "深圳市南山区科技园1号")), 8000));
        assertTrue(lastRequest("Pub/lbsqq").contains("\"keyword\": \"星河\""));
    }

    @Test
    public void a12LogoutClearsTheSessionAndShowsSignIn() {
        // A verified session, for which the settings screen must keep the write-off entry hidden.
        JobTestSupport.signedIn(true);
        SPUtils.getInstance().put("USER", "13800138000");
        SetUpActivity setUp = start(SetUpActivity.class, null);
        assertEquals(View.GONE, setUp.findViewById(R.id.textWrittenOff).getVisibility());
        click(setUp, R.id.textExit);
        // The confirmation is taken as the latest dialog right after the click, and its button is
        // found by its text.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否要退出登录"));
        clickText(confirm.getWindow().getDecorView(), "退出");
        assertEquals("", SPUtils.getInstance().getString("ustoken"));
        assertEquals("", SPUtils.getInstance().getString("uid"));
        // Confirming must clear token and uid and return to sign-in within half a second.
        assertEquals(SignInActivity.class.getName(), started(500));
    }

    private static void clickText(View root, String text) {
        // Clicks every TextView under root whose text equals the given text, not only the first;
        // contentEquals also matches styled CharSequence text, and unlike texts() hidden views are
        // searched too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) clickText(((android.view.ViewGroup) root).getChildAt(i), text);
        }
    }

    @Test
    public void a13SpaceTypedAfterTheFifthDigitIsDropped() {
        SignInActivity signIn = start(SignInActivity.class, null);
        EditText phone = signIn.findViewById(R.id.editPhone);
        // The phone field groups digits as they are set: five digits show as 138 00, and a space
        // appended after them is removed again.
        phone.setText("13800");
        assertEquals("138 00", phone.getText().toString());
        phone.append(" ");
        assertEquals("138 00", phone.getText().toString());
    }
}
