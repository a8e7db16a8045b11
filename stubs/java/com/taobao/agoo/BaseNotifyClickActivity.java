// Stand-in for Aliyun push's vendor channel (com.taobao.agoo), not served by the registry: keeps the
// registered parsers of vendor notification intents.
package com.taobao.agoo;

import android.app.Activity;
import android.content.Intent;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BaseNotifyClickActivity extends Activity {
    private static final Set<INotifyListener> LISTENERS = new CopyOnWriteArraySet<>();

    public interface INotifyListener {
        String getMsgSource();

        String parseMsgFromIntent(Intent intent);
    }

    public static void addNotifyListener(INotifyListener listener) {
        if (listener != null) {
            LISTENERS.add(listener);
        }
    }
}
