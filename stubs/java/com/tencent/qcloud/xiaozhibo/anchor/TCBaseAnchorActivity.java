// Stand-in for the Tencent xiaozhibo demo module (com.tencent.qcloud.xiaozhibo.anchor), not served by the
// registry: the anchor screen's base. It creates the live room, calls initView, counts the broadcast time and
// handles the exit/error dialogs; sending chat into the room needs the live-room service and does nothing.
package com.tencent.qcloud.xiaozhibo.anchor;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.liteav.demo.lvb.liveroom.IMLVBLiveRoomListener;
import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;
import com.tencent.qcloud.xiaozhibo.common.msg.TCSimpleUserInfo;

public abstract class TCBaseAnchorActivity extends AppCompatActivity implements View.OnClickListener, IMLVBLiveRoomListener {
    private static final String TAG = "TCBaseAnchorActivity";

    protected Context mContext;
    protected Handler mMainHandler;
    protected MLVBLiveRoom mLiveRoom;
    /** From the "LIVE_ID" extra. */
    protected String liveID;
    protected boolean hasStartLive;

    private long broadcastStartMs;
    private final Runnable broadcastTimer = new Runnable() {
        @Override
        public void run() {
            onBroadcasterTimeUpdate((System.currentTimeMillis() - broadcastStartMs) / 1000);
            mMainHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mMainHandler = new Handler(Looper.getMainLooper());
        liveID = getIntent().getStringExtra("LIVE_ID");
        mLiveRoom = new MLVBLiveRoom(this);
        initView();
    }

    protected void initView() {
    }

    protected void startPublish() {
    }

    protected void stopPublish() {
        mMainHandler.removeCallbacks(broadcastTimer);
        if (mLiveRoom != null) {
            mLiveRoom.stopLocalPreview();
        }
    }

    /** Runs when the countdown ends: starts publishing, then the broadcast clock. */
    protected void createRoomStartLive() {
        // Without a live-room service, onCreateRoomSuccess runs at once after the empty
        // startPublish, while in the demo module success comes back from the live room's
        // createRoom callback.
        startPublish();
        onCreateRoomSuccess();
    }

    protected void onCreateRoomSuccess() {
        broadcastStartMs = System.currentTimeMillis();
        mMainHandler.removeCallbacks(broadcastTimer);
        mMainHandler.post(broadcastTimer);
    }

    protected void onBroadcasterTimeUpdate(long seconds) {
    }

    /** Sending a chat message into the room needs the live-room service. */
    public void onTextSend(String msg, boolean isCustomMsg) {
    }

    protected void handleTextMsg(TCSimpleUserInfo userInfo, String text) {
    }

    protected void handlePraiseMsg(TCSimpleUserInfo userInfo) {
    }

    protected void handleMemberJoinMsg(TCSimpleUserInfo userInfo) {
    }

    protected void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {
    }

    public void receiveCustomInfoCmd(String cmd, String data) {
    }

    protected void appendErrMessage(String msg) {
        Log.e(TAG, msg);
    }

    /** Confirming stops publishing and closes the live with close type "0". */
    protected void showExitInfoDialog(final String msg, boolean isError) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        appendErrMessage("showExitInfoDialog：" + msg);
                        stopPublish();
                        finishCallBack("0");
                    }
                });
        if (!isError) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    protected void showErrorAndQuit(int errorCode, String errorMsg) {
        appendErrMessage("showErrorAndQuit " + errorCode + ": " + errorMsg);
        showExitInfoDialog(errorMsg, true);
    }

    public void finishCallBack(String type) {
        hasStartLive = false;
        mMainHandler.removeCallbacks(broadcastTimer);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPublish();
        mMainHandler.removeCallbacksAndMessages(null);
    }
}
