/*
 * Hosts four pages of TokerEventFragment in a ViewPager, with a MagicIndicator tab strip whose
 * titles come from one list built in initData. Each page fragment gets its position plus the two
 * choose flags read from the launching intent. For users whose stored isBoss value is not 0, a
 * button leads to a camera scan activity after a permission check via EasyPermissions. The scanned
 * string is sent with the stored uid through CommonRepository.scanCode, and a status of 1 opens
 * TuokeVerificationActivity. EventBus actions arriving on the main thread can hide or show the tab
 * strip and retitle the screen.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.base.MyBaseActivity
import cn.zennevan.www.app.utils.GSONUtil
import cn.zennevan.www.app.view.ScaleBoldTransitionPagerTitleView
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.ScanCodeModel
import cn.zennevan.www.mvp.ui.fragment.TokerEventFragment

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.HXLinePagerIndicator

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

class TokerEventActivity : MyBaseActivity(), EasyPermissions.PermissionCallbacks {
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_toker_event
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.top_view))
            .init()
        // These flags must be set before initViewPager below, because the adapter copies their
        // values when it is built and passes them to every fragment it creates.
        isChoose = intent.getBooleanExtra("IS_CHOOSE", false)
        isDoubleChoose = intent.getBooleanExtra("IS_DOUBLE_CHOOSE", false)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        // A missing isBoss key reads as 0, so the scan button stays hidden unless a non-zero value
        // was saved.
        if(SPUtils.getInstance().getInt("isBoss",0)==0){
            findViewById<ImageView>(R.id.ivRight).visibility= View.GONE
        }else{
            findViewById<ImageView>(R.id.ivRight).visibility= View.VISIBLE
        }
        findViewById<ImageView>(R.id.ivRight).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // Without the camera permission, the request below uses CAMERA as its request
                // code; onRequestPermissionsResult forwards the outcome to EasyPermissions, which
                // calls the callbacks further down.
                if (EasyPermissions.hasPermissions(this@TokerEventActivity, android.Manifest.permission.CAMERA)) {
                    val intent = Intent(this@TokerEventActivity, MyCaptureActivity::class.java)
                    this@TokerEventActivity.startActivityForResult(intent, EWM)
                } else {
                    EasyPermissions.requestPermissions(this@TokerEventActivity, "请授权拍照功能后再使用功能", CAMERA, android.Manifest.permission.CAMERA)
                }

            }

        })
        // One list feeds both the pager and the indicator, so the page count and the tab count
        // stay equal (four here).
        val mDataList = ArrayList<String>()
        mDataList.add("全部")
        mDataList.add("未开始")
        mDataList.add("进行中")
        mDataList.add("已结束")
        initViewPager(mDataList)
        initIndicator(mDataList)
    }

    /**
     * Only three action strings are handled; any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveEventBus(event: BaseEvent) {
        if(event.action=="NO_EVENT"){
            findViewById<LinearLayout>(R.id.llIndicator).visibility= View.GONE
        }
        if(event.action=="HAVA_EVENT"){
            findViewById<LinearLayout>(R.id.llIndicator).visibility= View.VISIBLE
        }

        // This also hides the scan button, overriding the isBoss choice made in initData.
        if(event.action=="CHANGE_EVENT_TITLE"){
            findViewById<TextView>(R.id.tvTitle).text="联系客服"
            findViewById<LinearLayout>(R.id.llIndicator).visibility= View.GONE
            findViewById<ImageView>(R.id.ivRight).visibility= View.GONE
        }

    }

    private fun initViewPager(mDataList: java.util.ArrayList<String>) {
        val adapter = MyViewPagerAdapter(isChoose,isDoubleChoose, supportFragmentManager, mDataList)
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // With four pages, a limit of 3 on each side keeps all pages alive, so switching tabs does
        // not recreate fragments.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 3
    }

    class MyViewPagerAdapter(private val isChoose:Boolean,
                             val isDoubleChoose:Boolean,
        fm: FragmentManager,    var titles: ArrayList<String>) : FragmentPagerAdapter(fm) {



        /**
         * FragmentPagerAdapter only calls this when no fragment for the position exists yet in the
         * FragmentManager; the position becomes the fragment's page index, from 0 to 3.
         */
        override fun getItem(position: Int): Fragment {
            return TokerEventFragment.newInstance(position,isChoose,isDoubleChoose)
        }

        override fun getCount(): Int {
            return titles.size
        }


    }

    private var isChoose=false
    private var isDoubleChoose=false

    private fun initIndicator(mDataList:java.util.ArrayList<String>) {
        //实例化
        val mCommonNavigator = CommonNavigator(this)
        //是否自我调整title
        mCommonNavigator.setAdjustMode(true)
        mCommonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return mDataList.size
            }

            // Each title view is built on demand for its index; tapping it moves the pager to that
            // same index.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                val colorTransitionPagerTitleView=
                    ScaleBoldTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.text = mDataList[index]
                colorTransitionPagerTitleView.textSize=17f
                val padding = resources.getDimension(R.dimen.dp_2).toInt()
                colorTransitionPagerTitleView.setPadding(padding,0,padding,0)
                // Normal and selected colors are equal, so color alone does not mark the selected
                // tab.
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#111111")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#111111")
                colorTransitionPagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        findViewById<ViewPager>(R.id.viewPager).currentItem = index
                    }

                })
                return colorTransitionPagerTitleView
            }

            // The line indicator is drawn in one color, since the same value is passed as both
            // gradient colors.
            override fun getIndicator(context: Context): IPagerIndicator {


                val indicatorLirtle = HXLinePagerIndicator(mContext)
                indicatorLirtle.setStartInterpolator(AccelerateInterpolator())
                indicatorLirtle.setYOffset(resources.getDimension(R.dimen.dp_2))
                indicatorLirtle.setLineHeight(resources.getDimension(R.dimen.dp_6))
                indicatorLirtle.setMode(1);
                indicatorLirtle.setPadding(0,0,0,0)
                indicatorLirtle.setGradientColor(Color.parseColor("#4DC643"),Color.parseColor("#4DC643"))
                return indicatorLirtle

            }
        }

        findViewById<MagicIndicator>(R.id.indicator).navigator = mCommonNavigator
        //绑定
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.indicator), findViewById<ViewPager>(R.id.viewPager))
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    //权限被拒绝的回调
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A denial that is not permanent shows nothing, so the user can tap the scan button again
        // to get the system prompt.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            val dialog = MaterialDialog(this)
            dialog.message(text = "请手动授权拍照权限后再使用功能")
            dialog.show()
        }
    }
    //权限被同意的回调
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // A grant only logs the permission list; the scanner does not open until the button is
        // tapped again.
        LogE("请求成功：${GSONUtil.toJson(perms)}")
    }
    /**
     * Request codes: CAMERA tags the permission request and EWM tags the scanner activity result.
     */
    private val CAMERA = 10001
    private val EWM = 10002

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == EWM) {
            if (data != null) {
                val bundle = data.extras
                if (bundle != null) {
                    // A result_type of 1 carries the scanned text; 2 means the scan could not be
                    // parsed; any other value, a missing bundle or a null intent does nothing.
                    if (bundle.getInt("result_type") == 1) {
                        val result = bundle.getString("result_string")
                        // If result_string is absent this throws, since the value is
                        // force-unwrapped.
                        scanCode(result!!)
                    } else if (bundle.getInt("result_type") == 2) {
                        Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }


/**
 * The repository is fetched from the app component on each call, and the stored uid goes with the
 * scanned text; a missing uid is read through SPUtils' default.
 */
private fun scanCode(result: String) {
    val uid = SPUtils.getInstance().getString("uid")
    val mIRepositoryManager = ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
    val mModel = mIRepositoryManager.createRepository(CommonRepository::class.java)!!
    val observable = mModel.scanCode(result, uid)
    // The first subscribeOn, nearest the source, puts the network call on the io scheduler; the
    // later subscribeOn(mainThread) only decides where doOnSubscribe runs, so showLoading runs on
    // the main thread. Failed calls are retried with the delay settings from Constant before the
    // error reaches the error handler.
    observable.subscribeOn(Schedulers.io())
        .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
        .doOnSubscribe {
            showLoading()
        }.subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally {
            // doFinally hides the loader after completion, error or disposal, so it never stays on
            // screen after the request ends.
            hideLoading()
        }.subscribe(object : ErrorHandleSubscriber<ScanCodeModel>(
            ArtUtils.obtainAppComponentFromContext(mContext)
                .rxErrorHandler()
        ) {
            override fun onNext(t: ScanCodeModel) {
                // Only status 1 leads on to verification, with t.data passed as the detail extra;
                // any other status shows the server's info text as a toast.
                if(t.status==1){
                    startActivity(Intent(this@TokerEventActivity,TuokeVerificationActivity::class.java) .putExtra("detail",t.data))
                }else{
                    ToastUtils.showShort(t.info)

                }
            }

        })

}
}
