// Stand-in for MVPArt (me.jessyan.art), not served by the registry: Application lifecycle hooks
// injected by a ConfigModule.
package me.jessyan.art.base.delegate;

import android.app.Application;
import android.content.Context;

public interface AppLifecycles {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
