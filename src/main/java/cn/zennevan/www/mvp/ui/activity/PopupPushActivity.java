/*
 * Handles a push notification opened through the push SDK's popup activity. onSysNoticeOpened
 * turns the extras map into a string and logs it with the title and summary. It then passes all
 * three to MPSUtils.mpsToDo and closes this activity.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.os.Bundle;
import android.util.Log;

import cn.zennevan.www.app.message.MPSUtils;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.Map;

public class PopupPushActivity extends AndroidPopupActivity {
    static final String TAG = "MPS PopupPushActivity";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Logs creation only; the notification data arrives later through onSysNoticeOpened.
        Log.e("MPS", "PopupPushActivity onCreate");
    }


    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> map) {
        Log.e("MPS ", "PopupPushActivity onSysNoticeOpened");
        // Fallback text, kept if JSON conversion below throws.
        String extraInfo = map.toString();
        try {
            // JSON form of the extras; on failure the toString form above is used instead.
            extraInfo = GsonUtils.toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e("MPS      onSysNoticeOpened, title: " + title + ", content: "
                + summary + ", extMap: " + extraInfo);

        // The extras are passed as a string, either JSON or the toString fallback.
        MPSUtils.mpsToDo(this,title,summary, extraInfo);
        // Finishes right after handing the notification on, so this activity leaves no screen of
        // its own.
        finish();
    }
}
