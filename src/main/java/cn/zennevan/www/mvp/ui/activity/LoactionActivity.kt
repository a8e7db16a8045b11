/*
 * Lets the user pick an address on a Tencent map and hands it back to the screen that opened it.
 * Once location permission is granted, init() sets up the map, the city picker, keyword search and
 * the result list, and starts location updates. The first good fix moves the map there and looks
 * up the city name. From then on, each time the camera stops, the map centre is reverse-geocoded,
 * which fills both the address label and a nearby-place list. Typing runs a keyword search within
 * a city, and tapping a result moves the map and fills mLocationEetBean. isSelectAd stops the
 * tap's own camera move from overwriting that choice, curTvCityStr and curCity pick the search
 * city, and every network subscription is added to disposables, which onDestroy disposes.
 */
package cn.zennevan.www.mvp.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.adapter.LocationChooseAdapter
import cn.zennevan.www.app.net.response.PublatlngResponse
import cn.zennevan.www.app.net.response.PublbsqqResponse
import cn.zennevan.www.app.utils.GSONUtil
import cn.zennevan.www.app.utils.KeyBoardHelper
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.SalesCommissionPresenter

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

import com.zaaach.citypicker.CityPicker
import com.zaaach.citypicker.adapter.OnPickListener
import com.zaaach.citypicker.model.City

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_loaction.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.EasyPermissions

/**
 * The activity is its own location listener and permission-callback receiver. obtainPresenter
 * returns null, so every network call goes straight through CommonRepository from this class.
 */
class LoactionActivity: BaseActivity<SalesCommissionPresenter>(), IView, TencentLocationListener, EasyPermissions.PermissionCallbacks {

    /**
     * Created in init(). It holds the search results, and its isChoose flags mark the tapped row.
     */
    lateinit var adapter: LocationChooseAdapter

    /**
     * Set just before a list tap moves the camera. The next onCameraChangeFinished clears it
     * instead of reverse-geocoding, so the tapped address is not replaced by a geocode of the same
     * spot.
     */
    var isSelectAd=false//选中了地址列表的事件需要后再触发获取查询地址事件

    /**
     * Null until init() reads it from the map fragment. The !! uses in the tap handler and in
     * onLocationChanged depend on init() having run first.
     */
    var tencentMap:TencentMap?=null
    /**
     * The value returned to the caller. It is replaced with a new instance on each list tap and on
     * each reverse geocode with a non-empty address. An empty adress is what the query button
     * treats as nothing chosen.
     */
    var mLocationEetBean=LocationActivityRetBean()
    /**
     * Each request chain adds its Disposable here in doOnSubscribe. Disposing them all in
     * onDestroy keeps late responses from touching destroyed views.
     */
    private val disposables = CompositeDisposable()
    override fun showLoading() {
        LoadingDialogUtils.showLoading(this)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)

        ArtUtils.snackbarText(message)
    }

    /**
     * Both coarse and fine location are required, and checkPermissions and the runtime request
     * share this array.
     */
    val perms = arrayOf<String>(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)


    /**
     * Forwarding the system result to EasyPermissions is what makes it call onPermissionsGranted
     * or onPermissionsDenied on this activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    fun LogE(str: String) {
        LogUtils.e("" + str)
    }


    /**
     * Both branches show a dialog and finish the activity when it is dismissed, so the screen does
     * not stay open without location. The first branch covers permissions the user has blocked for
     * good, which the system prompt will not ask for again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        LogE("请求失败：" + requestCode)
        LogE("请求失败：" + GSONUtil.toJson(perms))
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

            MaterialDialog(this).show {
                message(text = "请手动打开永久取消的权限")
                onDismiss {
                    finish()
                }
            }
        } else {
            MaterialDialog(this).show {
                message(text = "请求权限失败，请打开权限才能准确定位")
                onDismiss {
                    finish()
                }
            }
        }
    }

    /**
     * This is the runtime-grant path into init(). When permission was already held, initData calls
     * init() directly instead.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        LogE("请求成功：" + GSONUtil.toJson(perms))
        init()
    }

    override fun obtainPresenter(): SalesCommissionPresenter? {
        return null
    }
    companion object {
        /**
         * Request code passed to EasyPermissions.requestPermissions and echoed back in the
         * callbacks.
         */
        private var LOCATION_FILE_RW = 10001
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_loaction
    }

    /**
     * Sets up the keyboard scroll handling, the address label, the status bar and the back button,
     * then sends control through the permission gate to init().
     */
    override fun initData(savedInstanceState: Bundle?) {
        try {
            KeyBoardHelper.KeyBoardHelper(
                this,
                rootView,
                object : KeyBoardHelper.KeyBoardHelperListener {
                    override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                        try {
                            LogE("keyboardHeightInPx:" + keyboardHeightInPx)
                            // Scrolling the root up by the keyboard height keeps the search box
                            // and list above the keyboard. onSoftKeyboardClosed resets the scroll
                            // to 0.
                            rootView.scrollY = keyboardHeightInPx
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSoftKeyboardClosed() {
                        try {
                            LogE("onSoftKeyboardClosed")
                            rootView.scrollY = 0
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stays hidden until publatlng gets back a non-empty address.
        location_tv.visibility=View.GONE
        // 沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarView(viewBar)
            .init()
        LoactionActivityBackIv.setOnClickListener {
            finish()
        }
        //动态申请权限
        if (!checkPermissions()) {
            // When permission is missing, the outcome arrives later through
            // onRequestPermissionsResult. Otherwise init() runs at once.
            EasyPermissions.requestPermissions(this, "请求程序需要用到的权限",
                    LOCATION_FILE_RW, *perms)
        } else {
            init()
        }
    }
    private fun checkPermissions(): Boolean {
        return EasyPermissions.hasPermissions(this, *perms)
    }

    /**
     * tencentMap is assigned before location updates are requested because onLocationChanged
     * dereferences it. adapter is assigned inside init(), before any search result can arrive.
     */
    private fun init() {
        val mapFragment: SupportMapFragment = supportFragmentManager.findFragmentById(R.id.map_frag) as SupportMapFragment
        tencentMap=mapFragment.map
        // A picked city is stored in curTvCityStr. The text watcher prefers that value over
        // curCity as the search city.
        tvCity.setOnClickListener {
            CityPicker.from(this)             //activity or fragment
                    .enableAnimation(false)        //启用动画效果，默认无
                    .setLocatedCity(null)  //APP自身已定位的城市，传null会自动定位（默认）
                    .setHotCities(ArrayList())     //指定热门城市
                    .setOnPickListener(object : OnPickListener {
                        override fun onPick(position: Int, data: City) {
                            tvCity.text= printNoNull(data.name)
                            curTvCityStr= printNoNull(data.name)
                        }

                        override fun onCancel() {
                            Toast.makeText(applicationContext, "取消选择", Toast.LENGTH_SHORT).show()

                        }
                        override fun onLocate() {
                        }
                    })
                    .show()
        }
        var loactionManager = TencentLocationManager.getInstance(this)
        var locationRequest = TencentLocationRequest.create()
        // Asks for updates every 30000 ms (30 s). Because onLocationChanged removes updates after
        // the first successful fix, in practice only one good fix is used.
        locationRequest.setInterval(30000)
        // A return code of 0 means the listener was registered. Any other code is only logged, and
        // no retry follows.
        var code = loactionManager.requestLocationUpdates(locationRequest, this)

        if (code == 0) {
            LogUtils.e("this", "注册位置监听器成功！")
        } else {
            LogUtils.e("this", "注册位置监听器失败！")
        }

        // The button needs a non-empty address. It then sends the bean in two ways, both under the
        // key "chooseLocation": as a sticky EventBus event and as a result extra with RESULT_OK.
        // Then it closes the activity.
        LoactionActivityQueryBt.setOnClickListener {
            if(mLocationEetBean!=null) {
                if (StringUtils.isEmpty(mLocationEetBean.adress)) {
                    ToastUtils.showShort("未选择位置")
                } else {
                    EventBus.getDefault().postSticky(
                            BaseEvent(
                            "chooseLocation",
                           mLocationEetBean
                            )
                    )
                    val intent = Intent()
                    intent.putExtra("chooseLocation", mLocationEetBean)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }else{
                ToastUtils.showShort("未选择位置")
            }
        }

       LoactionActivityEdit.setOnClickListener {
           KeyboardUtils.showSoftInput(LoactionActivityEdit)
       }
       // Every text change sends a search with the whole current text. No delay is applied, so
       // each keystroke makes a request.
       LoactionActivityEdit.addTextChangedListener(object :TextWatcher {
           override fun afterTextChanged(s: Editable?) {

           }

           override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
           }

           override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
               // The city picked in the picker or set from a geocode wins. If that is empty,
               // curCity is used, which is the city passed on the last publbsqq call.
               val cityStr= if(!StringUtils.isEmpty(curTvCityStr)) {
                   curTvCityStr
               }else {
                   curCity
               }
               publbsqq(""+s, cityStr)
           }
       })
        adapter=LocationChooseAdapter(R.layout.item_activity_loaction, ArrayList())
        // Clearing every isChoose flag before setting the tapped one keeps at most one row marked.
        adapter.setOnItemClickListener{ baseQuickAdapter, view, position ->
            for(bean in adapter.data){
                bean.isChoose=false
            }

            adapter.data[position].isChoose=true
            adapter.notifyDataSetChanged()
            KeyboardUtils.hideSoftInput(this)
            // The camera keeps its current zoom and uses 0 tilt and 0 bearing, so only the centre
            // moves.
            val latng=LatLng(adapter.data[position].location.lat,adapter.data[position].location.lng)
            val mCameraUpdate = CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    latng,
                    tencentMap!!.cameraPosition.zoom, 0f, 0f
                )
            )
            // Must be set before moveCamera so that the camera-finished callback caused by this
            // move sees it and skips the reverse geocode.
            isSelectAd=true
            tencentMap!!.moveCamera(mCameraUpdate)
            mLocationEetBean=LocationActivityRetBean()
            mLocationEetBean.adress=adapter.data[position].address
            // The "" + turns adcode into a String for the bean.
            mLocationEetBean.adcode=""+adapter.data[position].ad_info.adcode
            mLocationEetBean.province=adapter.data[position].ad_info.province
            mLocationEetBean.city=adapter.data[position].ad_info.city
            mLocationEetBean.district=adapter.data[position].ad_info.district
            location_tv.text=adapter.data[position].address
        }
        LoactionActivityRv.layoutManager=
            LinearLayoutManager(this)
        LoactionActivityRv.adapter=adapter

    }
    /**
     * curTvCityStr is filled by the city picker or by a geocode response. curCity is written only
     * by publbsqq.
     */
    var curTvCityStr=""
    var curCity=""

    /**
     * Removing location updates here covers the case where no successful fix ever arrived to
     * remove them.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        LogUtils.e("onDestroy")
        var manager: TencentLocationManager = TencentLocationManager.getInstance(this)
        manager.removeUpdates(this);
    }
    override fun handleMessage(message: Message) {
    }
    /**
     * Sends the same reverse-geocode request as publatlng, but without a loading dialog. It only
     * updates the city label and curTvCityStr, and onLocationChanged calls it once on the first
     * fix.
     */
    fun getCurCity(lat:String,lng:String){
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .publatlng("" + lat, "" + lng)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe {
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
            }
            .doOnSubscribe { disposables.add(it) }
            .subscribe(
                object : ErrorHandleSubscriber<PublatlngResponse>(
                    ArtUtils.obtainAppComponentFromContext(this@LoactionActivity)
                        .rxErrorHandler()
                ) {
                    override fun onNext(response: PublatlngResponse) {
                        try {
                            // If any field on this path is missing, the exception is caught and a
                            // short toast reports a server data failure.
                            tvCity.setText("" + response.result.ad_info.city)
                            curTvCityStr=""+response.result.ad_info.city
                        } catch (e: Exception) {
                            e.printStackTrace()
                            try {
                                ToastUtils.showShort("服务器返回数据失败")
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                    }
                }
            )
    }
    /**
     * Reverse-geocodes the map centre once the camera stops moving. The second
     * subscribeOn(mainThread) makes the doOnSubscribe blocks run on the main thread, so
     * showLoading can touch the UI while the request itself runs on io. doFinally hides the dialog
     * whether the request succeeds or fails.
     */
    fun publatlng(lat:String,lng:String) {
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .publatlng("" + lat, "" + lng)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe {
                showLoading()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                hideLoading()
            }
            .doOnSubscribe { disposables.add(it) }
            .subscribe(
                object : ErrorHandleSubscriber<PublatlngResponse>(
                    ArtUtils.obtainAppComponentFromContext(this@LoactionActivity)
                        .rxErrorHandler()
                ) {
                    override fun onNext(response: PublatlngResponse) {
                        try {
                            // Only status 1 with a result, an address and an address_component is
                            // handled. Any other response leaves the label, the bean and the list
                            // as they were.
                            if (response.status == 1&&response.result!=null&&response.result.address!=null&&response.result.address_component!=null) {
                                // Searches for places in the geocoded city using the full address
                                // as the keyword, which fills the list with places near the map
                                // centre. This happens even when the address turns out to be
                                // empty.
                                publbsqq(
                                        response.result.address,
                                        response.result.address_component.city
                                )
                                if(!StringUtils.isEmpty(response.result.address)) {
                                    location_tv.visibility=View.VISIBLE
                                    location_tv.text = response.result.address
                                    // A fresh bean means fields from an earlier choice cannot leak
                                    // into this one.
                                    mLocationEetBean=LocationActivityRetBean()
                                    mLocationEetBean.adress=response.result.address
                                    mLocationEetBean.adcode=response.result.ad_info.adcode
                                    mLocationEetBean.province=response.result.ad_info.province
                                    mLocationEetBean.city=response.result.ad_info.city
                                    mLocationEetBean.district=response.result.ad_info.district
                                    tvCity.setText(""+response.result.ad_info.city)
                                    curTvCityStr=""+response.result.ad_info.city
                                }else{
                                    location_tv.visibility=View.GONE
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            try {
                                ToastUtils.showShort("服务器返回数据失败")
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }
                    }
                }
            )
    }
    //搜索地址，keyword 输入框内容，city当前定位城市
    fun publbsqq(keyword:String,city:String){
        // An empty keyword clears the list at once, but the request is still sent, and its
        // response clears the list again.
        if(StringUtils.isEmpty(keyword)){
            adapter.data.clear()
            adapter.notifyDataSetChanged()
        }
        this@LoactionActivity.curCity=city
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .publbsqq("" + keyword, "" + city)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe {
                showLoading()
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                hideLoading()
            }
            .doOnSubscribe { disposables.add(it) }
            .subscribe(
                object : ErrorHandleSubscriber<PublbsqqResponse>(
                    ArtUtils.obtainAppComponentFromContext(this@LoactionActivity)
                        .rxErrorHandler()
                ) {
                    // The list is always cleared when a response arrives, and it is refilled only
                    // when status is 1. Any other status leaves the list empty.
                    override fun onNext(response: PublbsqqResponse) {
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                        if(response.status==1)
                        adapter.setNewData(response.data)
                    }
                }
            )
    }
    /**
     * Provider status changes are only logged and have no effect on the screen.
     */
    override fun onStatusUpdate(p0: String?, p1: Int, p2: String?) {
        LogUtils.e("p0: " + p0 + "  p1: " + p1 + "  p2: " + p2 + "  " )
    }

    /**
     * On the first successful fix, this stops updates, centres the map on the fix at the current
     * zoom, fetches the city name, and then installs the camera listener that drives reverse
     * geocoding.
     */
    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
        if (error == TencentLocation.ERROR_OK) {
            TencentLocationManager.getInstance(this).removeUpdates(this)
            val latng=LatLng(location!!.latitude,location!!.longitude)
            val mCameraUpdate = CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    latng,
                    tencentMap!!.cameraPosition.zoom, 0f, 0f
                )
            )
            getCurCity(location.latitude.toString(), location.longitude.toString())
            tencentMap!!.moveCamera(mCameraUpdate)
            //设置地图中心移动
            tencentMap!!.setOnCameraChangeListener(object : TencentMap.OnCameraChangeListener {
                override fun onCameraChangeFinished(cameraPosition: CameraPosition?) {
                    // For example, tapping a row sets isSelectAd to true, and when that camera
                    // move finishes the flag is cleared with no geocode. A later drag by the user
                    // finds the flag false and calls publatlng with the new centre.
                    if(isSelectAd){
                        isSelectAd=false
                    }else {
                        publatlng(
                                cameraPosition!!.target.latitude.toString(),
                                cameraPosition!!.target.longitude.toString()
                        )
                    }
                    // The overlay is hidden while the camera is moving, in onCameraChange, and
                    // shown again once it stops.
                    LoactionActivityMapview_ll.visibility = View.VISIBLE
                }

                override fun onCameraChange(cameraPosition: CameraPosition?) {
                    LoactionActivityMapview_ll.visibility = View.GONE
                }
            })
        } else {
            // Updates are not removed on failure, so another fix is attempted at the next
            // interval.
            ToastUtils.showShort("定位失败打开位置信息再重试")
        }
    }
}
