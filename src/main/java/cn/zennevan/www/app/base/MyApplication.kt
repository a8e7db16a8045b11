package cn.zennevan.www.app.base

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo

import cn.zennevan.www.app.GlobalConfiguration

import me.jessyan.art.base.App
import me.jessyan.art.base.delegate.AppDelegate
import me.jessyan.art.di.component.AppComponent

/**
 * The app's Application: builds the app component from GlobalConfiguration and runs the lifecycles it
 * injects. Also holds the process-wide flags the screens share.
 */
class MyApplication : Application(), App {

    private lateinit var appDelegate: AppDelegate

    /** Set once TUIKit has been initialised (IMUtils.LoginIM). */
    var isInitIM = false

    /** Set when the start page could not load its data; GlobalHttpHandlerImpl then re-reads the status. */
    @get:JvmName("isNeedReGetStartPageData")
    var needReGetStartPageData = false

    private var needCheckClip = false

    fun isNeedCheckClip(): Boolean = needCheckClip

    fun setNeedCheckClip(needCheckClip: Boolean) {
        this.needCheckClip = needCheckClip
    }

    fun isDebugApk(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        instance = this
        appDelegate = AppDelegate(base, GlobalConfiguration())
        appDelegate.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        appDelegate.onCreate(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        appDelegate.onTerminate(this)
    }

    override fun getAppComponent(): AppComponent = appDelegate.appComponent

    companion object {
        private var instance: MyApplication? = null

        fun instance(): MyApplication? = instance
    }
}
