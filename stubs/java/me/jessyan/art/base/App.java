// Stand-in for MVPArt (me.jessyan.art), not served by the registry: implemented by the Application,
// which holds the AppComponent that ArtUtils.obtainAppComponentFromContext returns.
package me.jessyan.art.base;

import me.jessyan.art.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}
