// Stand-in for MVPArt (me.jessyan.art), not served by the registry: the app-wide objects built from
// the GlobalConfigModule (created by AppDelegate, held by the Application).
package me.jessyan.art.di.component;

import android.app.Application;

import me.jessyan.art.di.module.GlobalConfigModule;
import me.jessyan.art.http.imageloader.ImageLoader;
import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.art.mvp.IRepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * In this stub a plain class creates each object on its first request, while the AppComponent in
 * MVPArt is a Dagger component interface.
 */
public final class AppComponent {
    private final Application mApplication;
    private final GlobalConfigModule mConfig;
    private IRepositoryManager mRepositoryManager;
    private RxErrorHandler mRxErrorHandler;
    private ImageLoader mImageLoader;

    public AppComponent(Application application, GlobalConfigModule config) {
        this.mApplication = application;
        this.mConfig = config;
    }

    public Application application() {
        return mApplication;
    }

    public synchronized IRepositoryManager repositoryManager() {
        if (mRepositoryManager == null) {
            mRepositoryManager = new RepositoryManager(mApplication, mConfig);
        }
        return mRepositoryManager;
    }

    public synchronized RxErrorHandler rxErrorHandler() {
        if (mRxErrorHandler == null) {
            mRxErrorHandler = new RxErrorHandler(mApplication, mConfig.getResponseErrorListener());
        }
        return mRxErrorHandler;
    }

    public synchronized ImageLoader imageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(mConfig.getImageLoaderStrategy());
        }
        return mImageLoader;
    }
}
