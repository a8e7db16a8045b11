/*
 * Checks a real repository call end to end: the class hook writes a two-entry seed and starts
 * BackendStandIn, each test stores a sign-in in SharedPreferences and builds CommonRepository from
 * the app's component, and the assertions read the backend's request log and the app's reaction.
 * One test checks the fields and sign of a request answered with status 1, the other that a
 * status-3 reply signs the user out.
 */
package cn.zennevan.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.SPUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.List;

import cn.zennevan.www.app.net.response.SettingsagreementResponse;
import cn.zennevan.www.app.utils.MD5Util;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.ui.activity.SignInActivity;
import me.jessyan.art.utils.ArtUtils;
import okhttp3.FormBody;

/** Requests go through the app's own AppComponent, repository manager and CommonRepository to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommonRepositoryBackendTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File seed = File.createTempFile("seed", ".json");
        // Agreement replies with status 1 and a title; policy replies with status 3.
        Files.write(seed.toPath(), ("{\"Settings/agreement\": {\"status\": 1, \"info\": \"ok\", \"title\": \"用户协议\", \"content\": \"<p>协议</p>\"},"
                + " \"Settings/policy\": {\"status\": 3, \"info\": \"您的名片已失效\"}}").getBytes(StandardCharsets.UTF_8));
        // startForApp sets app.api.url before any test builds the repository.
        backend = BackendStandIn.startForApp(seed.getPath());
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    private CommonRepository repository;

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().put("ustoken", "tok-1");
        SPUtils.getInstance().put("uid", "42");
        // These stored values are what the common fields uid and did are expected to carry in the
        // log.
        SPUtils.getInstance().put("did", "did-7");
        // Built after the preferences are set, once per test.
        repository = ArtUtils.obtainAppComponentFromContext(app).repositoryManager().createRepository(CommonRepository.class);
    }

    @Test
    public void requestCarriesItsFieldsTheCommonFieldsAndTheSign() throws Exception {
        SettingsagreementResponse response = repository.settingsagreement("42").blockingFirst();
        assertEquals(1, response.getStatus());
        assertEquals("用户协议", response.getTitle());

        List<String> log = backend.requests();
        // The log is appended in order, so its last line is this call's request.
        JSONObject request = new JSONObject(log.get(log.size() - 1));
        assertTrue(request.getString("path").endsWith("Settings/agreement"));
        JSONObject fields = request.getJSONObject("fields");
        assertEquals("1", fields.getString("loginType"));
        assertEquals("android", fields.getString("platform"));
        // settingsagreement's own field is the stored uid, as every caller passes it, so uid comes twice with that one value.
        JSONArray uids = fields.getJSONArray("uid");
        assertEquals(2, uids.length());
        assertEquals("42", uids.getString(0));
        assertEquals("42", uids.getString(1));
        assertEquals("did-7", fields.getString("did"));
        // The sign is recomputed from every logged field except sign itself and compared with the
        // one sent.
        FormBody.Builder signed = new FormBody.Builder();
        for (Iterator<String> it = fields.keys(); it.hasNext(); ) {
            String name = it.next();
            if (name.equals("sign")) continue;
            Object value = fields.get(name);
            // A JSON array marks a field sent more than once, like uid; each value is added again
            // under the same name.
            if (value instanceof JSONArray) {
                for (int i = 0; i < ((JSONArray) value).length(); i++) signed.add(name, ((JSONArray) value).getString(i));
            } else {
                signed.add(name, (String) value);
            }
        }
        assertEquals(MD5Util.getSign(signed.build()), fields.getString("sign"));
    }

    @Test
    public void statusThreeEndsTheSessionAndOpensSignIn() {
        // GlobalHttpHandlerImpl closes the body of a status-3 reply, so the call itself ends in an error.
        repository.settingspolicy("42").blockingSubscribe(response -> { }, error -> { });
        // Runs the work posted to the main thread, so the start of SignInActivity is recorded
        // before it is read.
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // An empty stored token shows the session was cleared.
        assertEquals("", SPUtils.getInstance().getString("ustoken"));
    }
}
