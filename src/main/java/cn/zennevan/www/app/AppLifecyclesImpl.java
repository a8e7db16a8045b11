package cn.zennevan.www.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.LogUtils;
import com.liulishuo.filedownloader.FileDownloader;

import cn.zennevan.www.app.utils.CrashHandler;
import io.reactivex.plugins.RxJavaPlugins;
import me.jessyan.art.base.delegate.AppLifecycles;

/**
 * Application-wide start-up that GlobalConfiguration injects: the crash handler, the downloader that
 * ShowUpdateDialog and DownProgressDialog use, and the push registration whose device id the start
 * page waits for.
 */
public class AppLifecyclesImpl implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onCreate(@NonNull Application application) {
        CrashHandler.Companion.getInstance().init(application);
        // An SDK whose native library can't load (the IM SDK off a device) or whose classes fail
        // verification (the WeChat SDK) throws a LinkageError inside an Rx callback: it is logged and the app goes on. Any other error goes to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(e -> {
            if (e.getCause() instanceof LinkageError) {
                LogUtils.e("native part not available: " + e.getCause());
                return;
            }
            e.printStackTrace();
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
        });
        FileDownloader.setup(application);
        PushServiceFactory.init(application);
        PushServiceFactory.getCloudPushService().register(application, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e("push register: " + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.e("push register failed: " + errorCode + " " + errorMessage);
            }
        });
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }
}
