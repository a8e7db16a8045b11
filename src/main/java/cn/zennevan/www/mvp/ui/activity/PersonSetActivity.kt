/*
 * Runs a profile-editing screen on which the user records a voice introduction of up to 60
 * seconds, fills an image grid, edits tags and saves everything to the shared card info held by
 * CardbasicInfoUtils. Recording is a small state machine in updateRecordStatus. The centre and
 * top-right buttons drive it, a Runnable posted on handler counts seconds, and reaching Stop
 * uploads the WAV file and keeps the returned server path in curAudioPath. Saving first uploads
 * every grid image still marked as a local file, one after another through Observable.concat, and
 * writes each returned server path back into its grid cell. saveCardbasicInfo then copies
 * introduction, voice, tags and photo paths into CardbasicInfoUtils.mCardbasicInfoResponse and
 * finishes the activity when the server reports success. initData must run before any click,
 * because it creates handler and recorder, which every listener uses.
 */
package cn.zennevan.www.mvp.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.adapter.GridImageAdapter
import cn.zennevan.www.app.net.DownloadListener
import cn.zennevan.www.app.net.response.CardbasicInfoResponse
import cn.zennevan.www.app.net.response.UploadUploadAudioResonse
import cn.zennevan.www.app.utils.CardbasicInfoUtils
import cn.zennevan.www.app.utils.GSONUtil
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.ProjectUtils
import cn.zennevan.www.app.utils.isEmptyStr
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.model.entity.UploadImageFile
import cn.zennevan.www.mvp.presenter.PersonSetPresenter

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.internal.FlowLayout
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.maple.recorder.recording.AudioRecordConfig
import com.maple.recorder.recording.MsRecorder
import com.maple.recorder.recording.PullTransport
import com.maple.recorder.recording.Recorder

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

import kotlinx.android.synthetic.main.activity_person_set.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

import okhttp3.ResponseBody

import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the EasyPermissions callbacks so that the result of the RECORD_AUDIO request reaches
 * onPermissionsGranted or onPermissionsDenied; obtainPresenter supplies the presenter.
 */
class PersonSetActivity : BaseActivity<PersonSetPresenter>(), IView, EasyPermissions.PermissionCallbacks {

    /**
     * Grid position the image picker was last opened for; a single-image result in
     * onActivityResult overwrites the cell at this index.
     */
    var curChooseImageIndex = 0
    lateinit var handler: Handler
    /**
     * Set to true when the trailing grid cell is tapped.
     */
    var isAddPhoto = false
    var mGridImageAdapter: GridImageAdapter? = null
    /**
     * Writes to the fixed file from getVoicePath(). A fresh instance from getRecorder() is made
     * before each new take and after a delete, so a stopped recorder is not started again.
     */
    internal lateinit var recorder: Recorder
    /**
     * Seconds elapsed in the current take; addRecoundTimeRun increments it, Recording resets it to
     * 0, and reaching 60 forces Stop.
     */
    var recoundTime: Int = 0
    /**
     * The only permission checked; both record buttons ask for it before acting and do nothing
     * else until it is granted.
     */
    val perms = arrayOf(Manifest.permission.RECORD_AUDIO)
    /**
     * Forwarding the raw result to EasyPermissions is what makes it call onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        //千万不要忘记了添加这一条否则回调不执行
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

    }

    /**
     * True only when every entry of perms is already granted.
     */
    private fun checkPermissions(): Boolean {
        return EasyPermissions.hasPermissions(this@PersonSetActivity, *perms)
    }

    fun LogE(str: String) {
        LogUtils.e("" + str)
    }

    /**
     * Local working copy whose data.tags the tag editor and updateTabLabel read and change;
     * saveCardbasicInfo copies these tags into the shared response.
     */
    var mCardbasicInfoResponse = CardbasicInfoResponse()


    /**
     * A permanent denial gets its own message because the system will no longer show the request
     * dialog, so the user has to enable the permission manually.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        //拒绝权限
        LogE("请求失败：" + requestCode)
        LogE("请求失败：" + GSONUtil.toJson(perms))
        if (EasyPermissions.somePermissionPermanentlyDenied(this@PersonSetActivity, perms)) {
            MaterialDialog(this@PersonSetActivity).message(text = "请手动打开永久取消的权限").onDismiss { }.show()
        } else {
            MaterialDialog(this@PersonSetActivity).message(text = "请求权限失败，请打开权限才能设置语音").onDismiss { }.show()
        }
    }

    /**
     * A grant only shows a toast; recording starts only when the user taps a record button again.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        LogE("请求成功：" + GSONUtil.toJson(perms))
        ToastUtils.showShort("语音权限设置成功")
    }

    companion object {
        /**
         * Request code passed to EasyPermissions.requestPermissions for the audio permission.
         */
        private var LOCATION_FILE_RW = 10001

        /**
         * Starts the screen with no extras; all data is loaded in initData through
         * CardbasicInfo().
         */
        @JvmStatic
        fun startPersonSetActivity(mContext: Context) {
            mContext.startActivity(Intent(mContext, PersonSetActivity::class.java))
        }
    }

    /**
     * Order matters here: the stale voice file is removed and handler and recorder are created
     * before any listener can fire, and the card info fetch comes last.
     */
    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.viewBar)).init()
        setTitle(R.string.PersonSetTitle)

        // Removes a WAV left from an earlier visit so it cannot be played or uploaded as this
        // session's recording.
        try {
            File(getVoicePath()).delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        curRecordStatus = RecordStatus.NoStart

        handler = Handler()

        recorder = getRecorder()

        // Playback always reads the single fixed voice file, whatever take produced it.
        personSetActivityPlayBt.setOnClickListener { dialogPlay(File(getVoicePath())) }

        // Cycles NoStart to Recording, Recording to Pause and Pause to Resume (which sets the
        // state back to Recording). In Stop or Init the button is hidden and no branch applies.
        day_center_iv.setOnClickListener {
            if (!checkPermissions()) {
                EasyPermissions.requestPermissions(this@PersonSetActivity, "请求程序需要用到的权限", LOCATION_FILE_RW, *perms)
            } else {
                if (curRecordStatus == RecordStatus.Recording) {
                    updateRecordStatus(RecordStatus.Pause)
                } else if (curRecordStatus == RecordStatus.Pause) {
                    updateRecordStatus(RecordStatus.Resume)

                } else if (curRecordStatus == RecordStatus.NoStart) {
                    updateRecordStatus(RecordStatus.Recording)
                }
            }
        }


        //删除录音，回到未录制状态
        personSetActivityRecordRightTopDelBt.setOnClickListener {
            // Playback and the timer are stopped before the recorder is stopped and the file
            // deleted, so no tick or write touches the removed take. Clearing curAudioPath makes a
            // later save send an empty voice path.
            stopPlay()
            handler.removeCallbacks(addRecoundTimeRun)
            try {
                recorder.stopRecording()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                File(getVoicePath()).delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            recorder = getRecorder()
            curAudioPath = ""
            recoundTime = 0
            curRecordStatus = RecordStatus.NoStart

            personSetActivityPlayBt.visibility = View.GONE
            personSetActivityPlayingLL.visibility = View.GONE
            personSetActivityRecordingBottomTv.visibility = View.GONE
            personSetActivityRecordRightTopBt.visibility = View.GONE
            personSetActivityRecordRightTopDelBt.visibility = View.GONE
            day_center_iv.setImageResource(R.drawable.ic_record_stop_bt)
            day_center_iv.visibility = View.VISIBLE
        }

        // Labelled 完成 while recording or paused, where a tap goes to Stop, which uploads. Labelled
        // 重录 in Stop or Init, where a tap builds a new recorder and records again over the same
        // file.
        personSetActivityRecordRightTopBt.setOnClickListener {
            if (!checkPermissions()) {
                EasyPermissions.requestPermissions(this@PersonSetActivity, "请求程序需要用到的权限", LOCATION_FILE_RW, *perms)
            } else {
                if (curRecordStatus == RecordStatus.Stop || curRecordStatus == RecordStatus.Init) {
                    stopPlay()
                    personSetActivityPlayBt.visibility = View.GONE
                    personSetActivityPlayingLL.visibility = View.GONE
                    recorder = getRecorder()
                    updateRecordStatus(RecordStatus.Recording)
                } else {
                    updateRecordStatus(RecordStatus.Stop)
                }
            }
        }

        textAdd.setOnClickListener {
            // Sends the current tags as JSON; the edited list comes back in the non-OK branch of
            // onActivityResult.
            var mIntent = Intent(this@PersonSetActivity, CardChooseTagActivity::class.java)
            mIntent.putExtra(CardChooseTagActivity.TAG_KEY, GsonUtils.toJson(mCardbasicInfoResponse.data.tags))
            startActivityForResult(mIntent, CardChooseTagActivity.CardChooseTagActivity_Ret_Code)
        }



        // The grid starts with an empty list.
        mGridImageAdapter = GridImageAdapter(R.layout.gv_filter_image, ArrayList())

        mGridImageAdapter!!.setmGridImageAdapterListener(object : GridImageAdapter.GridImageAdapterListener {
            // Example: 3 images plus the trailing empty cell give size 4. Tapping position 3
            // allows 9 - 4 + 1 = 6 picks, while tapping an existing image allows 1, which replaces
            // it. Position 8 is capped at 1, and cropping is offered only when a single pick is
            // allowed.
            override fun onclickItem(position: Int) {
                var maxNumber = 1
                if (position == mGridImageAdapter!!.data.size - 1) {
                    maxNumber = 9 - mGridImageAdapter!!.data.size + 1
                    isAddPhoto = true
                }
                if (position == 8) {
                    maxNumber = 1
                }
                val showCrop = maxNumber <= 1

                curChooseImageIndex = position

                // The picker returns through onActivityResult with CHOOSE_REQUEST;
                // curChooseImageIndex tells that handler which cell to fill.
                PictureSelector.create(this@PersonSetActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(maxNumber)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(showCrop)
                        .compress(true)
                        .synOrAsy(true)
                        .glideOverride(160, 160)
                        .freeStyleCropEnabled(true)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        })

        activity_person_set_save.setOnClickListener {
            // Resume is listed even though updateRecordStatus replaces it with Recording straight
            // away, so in practice Recording and Pause block saving.
            if (curRecordStatus == RecordStatus.Recording
                    || curRecordStatus == RecordStatus.Pause
                    || curRecordStatus == RecordStatus.Resume) {
                ToastUtils.showShort("请先完成录音再保存")
            } else {
                uploaduploadFiles()
            }
        }

        // Three columns, vertical.
        val layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        PersonSetActivityImageRv.layoutManager = layoutManager
        PersonSetActivityImageRv.adapter = mGridImageAdapter
        CardbasicInfo()

    }

    /**
     * Server path from the last successful voice upload; empty means no uploaded voice, and
     * saveCardbasicInfo sends it as data.voice.
     */
    var curAudioPath = ""


    /**
     * Rebuilt from the grid on each save, and cleared again before image uploads begin.
     */
    var curImagePaths = ArrayList<String>()

    /**
     * Current recording state; updateRecordStatus writes it, and the click listeners and the save
     * check read it.
     */
    var curRecordStatus = RecordStatus.NoStart
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Picker results are handled only on RESULT_OK, while the tag editor's result is read only
        // when resultCode is not RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // CHOOSE_REQUEST is the request code passed to forResult when the picker is opened.
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.isEmpty()) {
                        return
                    } else if (selectList.size == 1) {
                        // The crop output is preferred, with the uncropped real path as a fallback
                        // when no crop path exists.
                        var realPath = selectList!![0]!!.cutPath
                        if (realPath == null || isEmptyStr(realPath)) {
                            realPath = selectList!![0].realPath
                        }

                        if (realPath == null || isEmptyStr(realPath)) {
                            ToastUtils.showShort("选择错误")
                        } else {
                            LogUtils.e("当前选择的：" + realPath)
                            // The chosen cell keeps its position and is marked local, so
                            // uploaduploadFiles picks it up on save.
                            val mGridImageBean = mGridImageAdapter!!.getItem(curChooseImageIndex)!!
                            mGridImageBean.path = realPath
                            mGridImageBean.isLocalFile = true
                            //添加一个方块条目
                            if (curChooseImageIndex == mGridImageAdapter!!.data.size - 1 && mGridImageAdapter!!.data.size < mGridImageAdapter!!.MaxNumber) {
                                mGridImageAdapter!!.addData(GridImageAdapter.GridImageBean("", false))
                            }
                            mGridImageAdapter!!.notifyItemChanged(curChooseImageIndex)//刷新当前
                        }
                    } else if (selectList.size > 1) {
                        val mGridImageBeans = java.util.ArrayList<GridImageAdapter.GridImageBean>()
                        for (e in selectList) {
                            var realPath = e.realPath
                            mGridImageBeans.add(GridImageAdapter.GridImageBean(realPath, true))
                        }

                        mGridImageAdapter!!.remove(mGridImageAdapter!!.data.size - 1)
                        mGridImageAdapter!!.addData(mGridImageBeans)

                        if (mGridImageAdapter!!.data.size < mGridImageAdapter!!.MaxNumber) {
                            mGridImageAdapter!!.addData(GridImageAdapter.GridImageBean("", false))
                        }
                    }
                }
            }
        } else {
            if (requestCode == CardChooseTagActivity.CardChooseTagActivity_Ret_Code) {
                try {
                    // A missing intent or extra makes the cast throw; the catch swallows it and
                    // the tags stay unchanged.
                    val mTagList = data?.getSerializableExtra(CardChooseTagActivity.TAG_KEY) as List<String>
                    if (mTagList != null) {
                        mCardbasicInfoResponse.data.tags = mTagList
                        updateTabLabel()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Hides the soft keyboard each time the screen returns to the foreground.
        KeyboardUtils.hideSoftInput(this@PersonSetActivity)
    }

    override fun obtainPresenter(): PersonSetPresenter {
        return PersonSetPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    /**
     * Shows the shared loading dialog with the given text.
     */
    fun showLoading(str: String) {
        try {
            LoadingDialog.getInstance().setDialog(this@PersonSetActivity, printNoNull(str))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Changes only the text of the loading dialog that is already shown.
     */
    fun showLoadingText(str: String) {
        try {
            LoadingDialog.getInstance().setText(printNoNull(str))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loading dialog with no text, used around the voice upload and the save request.
     */
    override fun showLoading() {
        try {
            LoadingDialog.getInstance().setDialog(this@PersonSetActivity, "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    /**
     * Formats a duration, not a clock time: UTC keeps the time-zone offset out, so 75000 ms gives
     * "1:15".
     */
    @SuppressLint("SimpleDateFormat")
    fun formatTime(ms: Long): String {
        val format = SimpleDateFormat("m:ss")
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(ms))
    }


    /**
     * One tick per second on handler. recoundTime 7 shows "00:07/01:00" and 42 shows
     * "00:42/01:00". At 60 it shows "00:60/01:00" and calls Stop instead of rescheduling.
     */
    var addRecoundTimeRun: Runnable = object : Runnable {
        override fun run() {
            recoundTime += 1

            if (recoundTime < 10) {
                personSetActivityRecordingBottomTv.text = "00:0" + recoundTime + "/01:00"
            } else {
                personSetActivityRecordingBottomTv.text = "00:" + recoundTime + "/01:00"
            }

            if (recoundTime >= 60) {
                updateRecordStatus(RecordStatus.Stop)
            } else {
                // Each tick schedules the next one; Pause, Stop, Init, delete and onDestroy end
                // the chain by removing this Runnable.
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Shows the message as a snackbar; used for voice upload failures.
     */
    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }


    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        // No message codes are handled.
        when (message.what) {
        }
    }

    /**
     * Creates the root directory if missing and appends "voice.wav" with no separator, so
     * ROOT_PATH must end with one.
     */
    fun getVoicePath(): String {
        val file = Constant.FilePath.ROOT_PATH
        val file_mkdir = File(file)
        if (!file_mkdir.exists()) {
            file_mkdir.mkdirs()
        }
        return file + "voice.wav"
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is removed first so no tick touches views after destruction; the recorder and
        // player are then stopped and the player released.
        handler.removeCallbacks(addRecoundTimeRun)
        try {
            recorder.stopRecording()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        stopPlay()
        player.release()
    }

    /**
     * Replaced with a new instance on every dialogPlay call; onDestroy releases the current one.
     */
    var player = MediaPlayer()

    /**
     * stop() can throw IllegalStateException when the player was never prepared; the catch keeps
     * delete and onDestroy going.
     */
    fun stopPlay() {
        try {
            player.stop()
            player.reset()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Releases the old player and builds a new one for each play. It reads the file through its
     * descriptor, prepares synchronously, then shows the duration. When the clip completes, the
     * play button returns and the player is reset.
     */
    private fun dialogPlay(file: File) {
        LogUtils.e("播放文件：" + file.absolutePath)
        personSetActivityPlayBt.visibility = View.GONE
        personSetActivityPlayingLL.visibility = View.VISIBLE
        try {
            player.release()
            player = MediaPlayer()
            FileInputStream(file).use { fis -> player.setDataSource(fis.fd) }
            player.prepare()
            player.isLooping = false
            player.start()
            player.setOnCompletionListener {
                try {
                    personSetActivityPlayingLL.visibility = View.GONE
                    personSetActivityPlayBt.visibility = View.VISIBLE
                    player.stop()
                    player.reset()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            try {
                personSetActivityPlayingTv.text = "" + formatTime(player.duration.toLong())
            } catch (e: Exception) {
                e.printStackTrace()
            }


        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("播放失败")
        }
    }

    /**
     * Resume is transient and becomes Recording at once. Init stops like Stop but does not upload
     * and does not retry, and is used when the file is too large.
     */
    enum class RecordStatus {
        NoStart, Recording, Pause, Resume, Stop, Init
    }

    /**
     * Pairs a local image file with its grid index so that each upload result can be written back
     * to the right cell.
     */
    class DownImageBean(file: File, index: Int) {
        var file = file
        var index = index
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_person_set

    }

    /**
     * The state is stored before branching so that the listeners see the new value; a recursive
     * call from Stop overwrites it again.
     */
    fun updateRecordStatus(status: RecordStatus) {
        curRecordStatus = status
        when (status) {
            RecordStatus.Recording -> {
                // post instead of postDelayed makes the first tick run at once, so the counter
                // goes from 0 to 1 and shows 00:01 right after the start.
                recorder.startRecording()
                recoundTime = 0
                handler.post(addRecoundTimeRun)

                personSetActivityRecordingBottomTv.visibility = View.VISIBLE
                personSetActivityRecordTopTv.text = "语音介绍能给人留下深刻印象"
                day_center_iv.setImageResource(R.drawable.ic_record_start_bt)
                personSetActivityPlayBt.visibility = View.GONE
                personSetActivityPlayingLL.visibility = View.GONE
                day_center_iv.visibility = View.VISIBLE
                personSetActivityRecordRightTopBt.visibility = View.VISIBLE
                personSetActivityRecordRightTopBt.text = "完成"
                personSetActivityRecordRightTopDelBt.visibility = View.VISIBLE


            }
            RecordStatus.Pause -> {
                // Removing the Runnable freezes the counter, and the current count is redrawn so
                // the paused time stays visible.
                recorder.pauseRecording()
                personSetActivityRecordTopTv.text = "点击可继续录制"
                handler.removeCallbacks(addRecoundTimeRun)
                day_center_iv.setImageResource(R.drawable.ic_record_stop_bt)
                personSetActivityRecordRightTopBt.visibility = View.VISIBLE
                personSetActivityRecordRightTopBt.text = "完成"
                personSetActivityRecordRightTopDelBt.visibility = View.VISIBLE
                if (recoundTime < 10) {
                    personSetActivityRecordingBottomTv.text = "00:0" + recoundTime + "/01:00"
                } else {
                    personSetActivityRecordingBottomTv.text = "00:" + recoundTime + "/01:00"
                }

                personSetActivityPlayBt.visibility = View.GONE
                personSetActivityPlayingLL.visibility = View.GONE
                day_center_iv.visibility = View.VISIBLE
            }
            RecordStatus.Resume -> {
                // Posting again continues the count from the paused value, adding one second
                // straight away.
                recorder.resumeRecording()
                curRecordStatus = RecordStatus.Recording
                handler.post(addRecoundTimeRun)

                personSetActivityRecordTopTv.text = "语音介绍能给人留下深刻印象"
                day_center_iv.setImageResource(R.drawable.ic_record_start_bt)
                personSetActivityRecordRightTopBt.visibility = View.VISIBLE
                personSetActivityRecordRightTopBt.text = "完成"
                personSetActivityRecordRightTopDelBt.visibility = View.VISIBLE

                personSetActivityPlayBt.visibility = View.GONE
                personSetActivityPlayingLL.visibility = View.GONE
                day_center_iv.visibility = View.VISIBLE

                personSetActivityRecordingBottomTv.visibility = View.VISIBLE
            }
            RecordStatus.Init -> {
                // If stopping throws, the method returns with the state already set to Init and
                // the views unchanged.
                try {
                    recorder.stopRecording()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    return
                }
                handler.removeCallbacks(addRecoundTimeRun)
                personSetActivityRecordTopTv.text = "点击可试听"
                day_center_iv.setImageResource(R.drawable.ic_play_recond)
                personSetActivityRecordRightTopBt.visibility = View.VISIBLE
                personSetActivityRecordRightTopBt.text = "重录"
                personSetActivityRecordRightTopDelBt.visibility = View.VISIBLE

                personSetActivityRecordingBottomTv.visibility = View.GONE
                day_center_iv.visibility = View.GONE
                personSetActivityPlayBt.visibility = View.VISIBLE
            }
            RecordStatus.Stop -> {
                // If stopping throws, the user is told and the method falls into Recording, which
                // restarts the recorder and resets the counter to 0.
                try {
                    recorder.stopRecording()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort("录音文件保存失败请重试")
                    updateRecordStatus(RecordStatus.Recording)
                    return
                }
                handler.removeCallbacks(addRecoundTimeRun)
                personSetActivityRecordTopTv.text = "点击可试听"
                day_center_iv.setImageResource(R.drawable.ic_play_recond)
                personSetActivityRecordRightTopBt.visibility = View.VISIBLE
                personSetActivityRecordRightTopBt.text = "重录"
                personSetActivityRecordRightTopDelBt.visibility = View.VISIBLE

                personSetActivityRecordingBottomTv.visibility = View.GONE
                day_center_iv.visibility = View.GONE
                personSetActivityPlayBt.visibility = View.VISIBLE
                // Every successful stop uploads the take, so curAudioPath tracks the latest one.
                uploadUploadAudio()
            }
            else -> {

            }
        }
    }

    /**
     * WAV recorder on the fixed voice path with default audio settings; the chunk listener does
     * nothing.
     */
    private fun getRecorder(): Recorder {
        return MsRecorder.wav(File(getVoicePath()), AudioRecordConfig.Default(), PullTransport.Default().setOnAudioChunkPulledListener(PullTransport.OnAudioChunkPulledListener { }))
    }

    //上传语音
    fun uploadUploadAudio() {
        val mRepositoryManager = ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
        var mRepository = mRepositoryManager.createRepository(CommonRepository::class.java)

        //上传语音
        var audioFile = File(getVoicePath())
        if (!audioFile.exists()) {
            ToastUtils.showShort("音频文件不存在")
            return
        } else if (audioFile.length() > 50L * 1024 * 1024) {
            ToastUtils.showShort("视频文件不能大于50M")
            updateRecordStatus(RecordStatus.Init)
            return
        } else {
            mRepository.uploadUploadAudio(audioFile)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(RetryWithDelay(Constant.RetryWithDelay_maxRetries, Constant.RetryWithDelay_retryDelaySecond))
                    .doOnSubscribe { disposable -> showLoading() }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { hideLoading() }
                    .subscribe(object : ErrorHandleSubscriber<UploadUploadAudioResonse>(
                            ArtUtils.obtainAppComponentFromContext(this@PersonSetActivity)
                                    .rxErrorHandler()
                    ) {
                        // Status 1 means success and stores the returned server path; anything
                        // else leaves curAudioPath as it was.
                        override fun onNext(t: UploadUploadAudioResonse) {
                            try {
                                if (t.status == 1) {
                                    curAudioPath = t.path
                                } else {
                                    showMessage("上传语音失败，请重新录制")
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                showMessage("上传语音失败，请重新录制")
                            }
                        }

                        override fun onError(t: Throwable) {
                            // super.onError passes the throwable to the app's rxErrorHandler
                            // before the snackbar is shown.
                            super.onError(t)
                            showMessage("上传语音失败，请重新录制")
                        }
                    })
        }
    }

    //上传多图片文件
    private fun uploaduploadFiles() {
        if (CardbasicInfoUtils.mCardbasicInfoResponse == null || CardbasicInfoUtils.mCardbasicInfoResponse.data == null) {
            ToastUtils.showShort("用户信息错误请重新登录")
            return
        }

        //设置自我描述
        CardbasicInfoUtils.mCardbasicInfoResponse.data.introduction = PersonSetActivityIntroduction.text.toString()
        if (StringUtils.isEmpty(CardbasicInfoUtils.mCardbasicInfoResponse.data.introduction)) {
            ToastUtils.showShort("请输入您的自我描述")
            return
        }

        val mRepositoryManager = ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
        var mRepository = mRepositoryManager.createRepository(CommonRepository::class.java)

        var allImagePaths = ArrayList<String>()
        //需要上传的图片List
        var upFileList = ArrayList<DownImageBean>()

        //先重排序
        for (i in 0 until mGridImageAdapter!!.data.size) {
            // Gives each cell's reIndex its current position.
            mGridImageAdapter!!.data.get(i).reIndex = i
        }

        //获取所有需要上传的本地图片
        for (i in 0 until mGridImageAdapter!!.data.size) {
            val mGridImageBean = mGridImageAdapter!!.data.get(i)
            if (mGridImageBean.isLocalFile) {
                // The grid index is recorded with each file because the upload results come back
                // indexed by upload order, not by grid position.
                upFileList.add(DownImageBean(File("" + mGridImageBean.path), i))
            }
        }

        if (upFileList.size <= 0) {
            saveCardbasicInfo()
            return
        }

        var isOK = false
        // Observable.concat subscribes to these one at a time in list order, so the n-th result
        // belongs to upFileList[n-1].
        val fileListOb = ArrayList<Observable<UploadImageFile>>()
        for (e in upFileList) {
            try {
                LogUtils.e("file:" + e.file.absolutePath)
                fileListOb.add(mRepository.upImageFile(e.file))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        var res: UploadImageFile? = null
        showLoading("上传照片中...")

        curImagePaths.clear()

        //当前上传的是第几张图片，从1开始
        var index = 1
        Observable.concat(fileListOb)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<UploadImageFile> {
                    override fun onSubscribe(d: Disposable) {
                        // Starts as true; any failed result or exception clears it, and onComplete
                        // then skips the save.
                        isOK = true
                    }

                    override fun onNext(t: UploadImageFile) {
                        res = t
                        // A failed item still advances index, so the results that follow stay
                        // matched to their own files.
                        if (res!!.status != 1 || StringUtils.isEmpty(res!!.file)) {
                            isOK = false
                            ToastUtils.showShort("图片上传失败")
                            index++
                            return
                        }
                        try {
                            val curPhoto = res!!.file
                            allImagePaths.add(curPhoto)
                            // Example: local files at grid cells 0 and 2; the second result has
                            // index 2, maps to upFileList[1].index = 2, and that cell now holds a
                            // server path and is no longer local.
                            if (index - 1 < upFileList.size) {
                                val curIndex = upFileList.get(index - 1).index
                                mGridImageAdapter!!.getItem(curIndex)!!.path = curPhoto
                                mGridImageAdapter!!.getItem(curIndex)!!.isLocalFile = false
                                mGridImageAdapter!!.notifyItemChanged(curIndex)//刷新当前
                            }
                            index++
                        } catch (e: Exception) {
                            isOK = false
                            e.printStackTrace()
                        }
                    }

                    // concat stops at the first error, so onComplete never runs and nothing is
                    // saved; cells already uploaded keep their server paths.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        isOK = false
                        hideLoading()
                        ToastUtils.showShort("图片上传失败")
                    }

                    override fun onComplete() {
                        hideLoading()
                        if (isOK) {
                            saveCardbasicInfo()
                        }
                    }
                })
    }


    //更新标签
    fun updateTabLabel() {
        val flowLayout = findViewById<FlowLayout>(R.id.flowLayout)
        flowLayout.removeAllViews()
        var mTagList = mCardbasicInfoResponse.data.tags

        for (e in mTagList) {
            if (StringUtils.isEmpty(e)) {
                continue
            }
            var tag = e
            var labelView = LayoutInflater.from(this@PersonSetActivity).inflate(R.layout.item_label_can_del, null)
            var tv = labelView.findViewById<TextView>(R.id.itemLabelCanDelTV)
            tv.text = tag
            var cs = ProjectUtils.getTagLableColor()
            // Index 0 of the colour pair is the background and index 1 is the text colour.
            tv.setBackgroundColor(cs[0])
            tv.setTextColor(cs[1])

            tv.setOnClickListener {
                flowLayout.removeView(labelView)
                mCardbasicInfoResponse.data.tags.remove(tag)
            }
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            labelView.layoutParams = layoutParams
            flowLayout.addView(labelView)
        }
    }


    /**
     * Requests the card's basic info, passing this activity as context and view together with a
     * CardbasicInfoCallback built on it.
     */
    fun CardbasicInfo() {
        CardbasicInfoUtils.getCardbasicInfo(this@PersonSetActivity, this@PersonSetActivity, CardbasicInfoCallback(this@PersonSetActivity))
    }


    //下载文件
    fun downFile(url: String, path: String, downloadListener: DownloadListener) {
        if (isEmptyStr(url)) {
            return
        } else {
            val mRepositoryManager = ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            var mRepository = mRepositoryManager.createRepository(CommonRepository::class.java)

            LogUtils.e("下载文件：" + url)


            mRepository.downloadFile(url).enqueue(DownFileCallback(downloadListener, path))
        }
    }

    //_____________________________________________________________网络：

    //保存基本信息
    fun saveCardbasicInfo() {
        if (CardbasicInfoUtils.mCardbasicInfoResponse == null || CardbasicInfoUtils.mCardbasicInfoResponse.data == null) {
            ToastUtils.showShort("用户信息错误请重新登录")
            return
        }

        //设置自我描述
        CardbasicInfoUtils.mCardbasicInfoResponse.data.introduction = PersonSetActivityIntroduction.text.toString()

        if (StringUtils.isEmpty(CardbasicInfoUtils.mCardbasicInfoResponse.data.introduction)) {
            ToastUtils.showShort("请输入您的自我描述")
            return
        }

        showLoading()

        curImagePaths.clear()

        // Every grid cell's non-empty path is sent, in grid order.
        for (i in 0 until mGridImageAdapter!!.data.size) {
            if (!StringUtils.isEmpty(mGridImageAdapter!!.data.get(i).path)) {
                curImagePaths.add(mGridImageAdapter!!.data.get(i).path)
            }
        }


        // Empty when nothing was recorded, when the take was deleted or when the upload failed.
        CardbasicInfoUtils.mCardbasicInfoResponse.data.voice = curAudioPath

        // The locally edited tags replace the shared ones only at save time.
        CardbasicInfoUtils.mCardbasicInfoResponse.data.tags = mCardbasicInfoResponse.data.tags

        CardbasicInfoUtils.mCardbasicInfoResponse.data.photos = curImagePaths

        CardbasicInfoUtils.saveCardsetBaseInfo(this@PersonSetActivity, this@PersonSetActivity, object : CardbasicInfoUtils.SaveCardbasicInfoCallBack {
            override fun saveCardbasicInfo(code: Int, info: String) {
                hideLoading()
                ToastUtils.showShort(info)
                if (code == 1) {
                    //保存成功,退出本界面
                    this@PersonSetActivity.finish()
                }
            }
        })
    }
}
