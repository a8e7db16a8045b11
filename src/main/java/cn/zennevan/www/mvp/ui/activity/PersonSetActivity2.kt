/*
 * Runs the screen where the user edits a personal card: a self-introduction, a grid of photos,
 * removable tag labels and a voice clip recorded as a WAV file of at most 60 seconds. On start it
 * fetches the card, fills the views and downloads any existing voice clip into the same local file
 * the recorder writes. A RecordStatus value passed through updateRecordStatus controls the
 * recorder, a one-second Handler tick and which buttons are visible. Finishing a recording uploads
 * the WAV and keeps the returned server path in curAudioPath. Saving uploads the local photos one
 * after another, merges their URLs with the remote photos in grid order, then writes the
 * introduction, voice, tags and photos onto the shared CardbasicInfoUtils response and saves it.
 */
package cn.zennevan.www.mvp.ui.activity

import android.Manifest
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
import androidx.recyclerview.widget.RecyclerView

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.adapter.GridImageAdapter
import cn.zennevan.www.app.net.DownloadListener
import cn.zennevan.www.app.net.response.CardbasicInfoResponse
import cn.zennevan.www.app.net.response.UploadUploadAudioResonse
import cn.zennevan.www.app.utils.CardbasicInfoUtils
import cn.zennevan.www.app.utils.DownLoadFileUtils
import cn.zennevan.www.app.utils.GSONUtil
import cn.zennevan.www.app.utils.LoadingDialog
import cn.zennevan.www.app.utils.ProjectUtils
import cn.zennevan.www.app.utils.isEmptyStr
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.app.utils.LogUtils as AppLogUtils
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
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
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
import java.text.SimpleDateFormat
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

import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import okhttp3.ResponseBody

/**
 * 个人设置2
 */
class PersonSetActivity2 : BaseActivity<PersonSetPresenter>(), IView,
    EasyPermissions.PermissionCallbacks {

    /**
     * Resume never persists, because updateRecordStatus switches it straight to Recording; Init
     * shows the same finished-recording controls as Stop but skips the audio upload.
     */
    enum class RecordStatus {
        NoStart, Recording, Pause, Resume, Stop, Init
    }

    companion object {
        @JvmStatic
        fun startPersonSetActivity(mContext: Context) {
            mContext.startActivity(Intent(mContext, PersonSetActivity2::class.java))
        }

        /**
         * Request code passed to every EasyPermissions.requestPermissions call on this screen.
         */
        private var LOCATION_FILE_RW = 10001
    }

    /**
     * Created in initData and used both for the recording timer and to bring download callbacks
     * back onto the main thread; onDestroy also relies on it having been set.
     */
    lateinit var handler: Handler

    var isAddPhoto = false

    /**
     * Grid position that last opened the picker; onActivityResult writes the chosen photo into
     * this slot.
     */
    var curChooseImageIndex = 0

    var mGridImageAdapter: GridImageAdapter? = null

    /**
     * Bound to the getVoicePath file when it is created, so every new recording overwrites the
     * same WAV.
     */
    private lateinit var recorder: Recorder

    /**
     * Seconds recorded so far. Only entering Recording resets it to 0, so a pause followed by a
     * resume keeps counting from where it stopped.
     */
    var recoundTime = 0

    val perms = arrayOf(
        Manifest.permission.RECORD_AUDIO,
    )

    /**
     * The activity's own copy of the fetched card. Until the fetch returns it is a default
     * instance; its tag list is edited here and copied onto the shared response at save time.
     */
    var mCardbasicInfoResponse = CardbasicInfoResponse()

    private fun checkPermissions(): Boolean {
        return EasyPermissions.hasPermissions(this, *perms)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

    }

    fun LogE(str: String) {
        LogUtils.e("" + str)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        LogE("请求失败：" + requestCode)
        LogE("请求失败：" + GSONUtil.toJson(perms))
        // A permanently denied permission can no longer be requested from here, so that case tells
        // the user to enable it by hand instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            MaterialDialog(this)
                .message(text = ("请手动打开永久取消的权限"))
                .onDismiss {
                }.show()
        } else {
            MaterialDialog(this)
                .message(text = ("请求权限失败，请打开权限才能设置语音"))
                .onDismiss {
                }.show()
        }

    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        LogE("请求成功：" + GSONUtil.toJson(perms))
        ToastUtils.showShort("语音权限设置成功")
    }

    override fun initData(savedInstanceState: Bundle?) {

        ImmersionBar.with(this).statusBarView(viewBar).init()

        setTitle(R.string.PersonSetTitle)

        // Removes the previous session's clip before the recorder is bound to that path, so a
        // stale file is never played or uploaded; the same path is later filled by a fresh
        // recording or by the download.
        try {
            File(getVoicePath()).delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        curRecordStatus = RecordStatus.NoStart
        handler = Handler()
        recorder = getRecorder()

        personSetActivityPlayBt.setOnClickListener {
            // Plays the local WAV, whether it came from the last recording or from downloading the
            // saved voice.
            dialogPlay(File(getVoicePath()))
        }

        //录制的按钮点击事件
        day_center_iv.setOnClickListener {
            // Recording cannot start without the audio permission; the click only triggers the
            // request and does nothing else.
            if (!checkPermissions()) {
                EasyPermissions.requestPermissions(
                    this,
                    "请求程序需要用到的权限",
                    LOCATION_FILE_RW,
                    *perms
                )
                return@setOnClickListener
            }
            // The centre button cycles NoStart → Recording → Pause → Resume (which becomes
            // Recording again); in Stop or Init it does nothing.
            if (curRecordStatus == RecordStatus.Recording) {
                updateRecordStatus(RecordStatus.Pause)
            } else if (curRecordStatus == RecordStatus.Pause) {
                updateRecordStatus(RecordStatus.Resume)
            } else if (curRecordStatus == RecordStatus.NoStart) {
                updateRecordStatus(RecordStatus.Recording)
            }
        }

        //录制区域右上角TextView的点击事件
        personSetActivityRecordRightTopBt.setOnClickListener {
            if (!checkPermissions()) {
                EasyPermissions.requestPermissions(
                    this,
                    "请求程序需要用到的权限",
                    LOCATION_FILE_RW,
                    *perms
                )
                return@setOnClickListener
            }
            // The top-right button means "re-record" after a finished or downloaded clip: it stops
            // playback, hides the playback controls and starts a new recording over the same file.
            // In any other state it finishes the recording.
            if (curRecordStatus == RecordStatus.Stop || curRecordStatus == RecordStatus.Init) {
                stopPlay()
                personSetActivityPlayBt.visibility = View.GONE
                personSetActivityPlayingLL.visibility = View.GONE
                updateRecordStatus(RecordStatus.Recording)
            } else {
                updateRecordStatus(RecordStatus.Stop)
            }
        }



        textAdd.setOnClickListener {
            val intent = Intent(this, CardChooseTagActivity::class.java)
            // Sends the current tags to the chooser as JSON; the edited list comes back through
            // onActivityResult.
            intent.putExtra(
                CardChooseTagActivity.TAG_KEY,
                GsonUtils.toJson(mCardbasicInfoResponse.data.tags)
            )
            startActivityForResult(intent, CardChooseTagActivity.CardChooseTagActivity_Ret_Code)
        }

        mGridImageAdapter = GridImageAdapter(R.layout.gv_filter_image, ArrayList())
        mGridImageAdapter!!.setmGridImageAdapterListener(object :
            GridImageAdapter.GridImageAdapterListener {
            override fun onclickItem(position: Int) {
                // Tapping an existing photo replaces only that photo. Tapping the last slot allows
                // the remaining capacity: with 3 photos plus the add slot (size 4), 9 - 4 + 1 = 6
                // images can be picked.
                var maxSelectNum = 1
                //添加状态：选择并且处于最后一个
                if (position == mGridImageAdapter!!.data.size - 1) {
                    //当前可以选择多少张
                    maxSelectNum = 9 - mGridImageAdapter!!.data.size + 1
                    isAddPhoto = true
                }
                //第9个位置只能选择一张
                if (position == 8) {
                    maxSelectNum = 1
                }
                var enableCrop = false
                // Cropping is turned on only for single selection, which lets onActivityResult
                // prefer the cropped path when exactly one image comes back.
                if (maxSelectNum > 1) {
                    enableCrop = false
                } else {
                    enableCrop = true
                }
                curChooseImageIndex = position
                PictureSelector.create(this@PersonSetActivity2)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(enableCrop)
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .freeStyleCropEnabled(true)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }

        })
        //保存
        activity_person_set_save.setOnClickListener {
            // Saving in the middle of a recording is refused, because curAudioPath is only updated
            // after a finished recording has uploaded.
            if (curRecordStatus == RecordStatus.Recording ||
                curRecordStatus == RecordStatus.Pause ||
                curRecordStatus == RecordStatus.Resume
            ) {
                ToastUtils.showShort("请先完成录音再保存")
                return@setOnClickListener
            }
            uploaduploadFiles()
        }


        PersonSetActivityImageRv.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL,false)
        PersonSetActivityImageRv.adapter = mGridImageAdapter

        // Called after the adapter is attached, because its callback adds the remote photos and
        // the add slot to this adapter.
        CardbasicInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val list: List<LocalMedia> =
                    PictureSelector.obtainMultipleResult(data)
                if (list.size <= 0) {
                    return
                }
                // A single picked image replaces the tapped slot. The cropped path is used when
                // there is one; otherwise the original path is used.
                if (list.size == 1) {
                    //当前选择的只有一张
                    val path: String? =
                        if (list[0].cutPath != null && !list[0].cutPath.isEmptyStr()) list[0].cutPath else list[0].realPath
                    if (path == null || path.isEmptyStr()) {
                        ToastUtils.showShort("选择错误")
                        return
                    }
                    LogUtils.e("当前选择的：" + path)
                    var item = mGridImageAdapter!!.getItem(curChooseImageIndex)
                    item!!.path = path
                    item!!.isLocalFile = true
                    // When the add slot itself was filled, a new empty add slot is appended,
                    // provided the grid is still below MaxNumber, so the grid keeps ending in an
                    // add slot while there is room.
                    if (curChooseImageIndex == mGridImageAdapter!!.data.size - 1) {
                        //如果当前修改的是最后一个，且列表图片未达上限，添加新的Index
                        if (mGridImageAdapter!!.data.size < mGridImageAdapter!!.MaxNumber) {
                            mGridImageAdapter!!.addData(
                                GridImageAdapter.GridImageBean(
                                    "",
                                    false
                                )
                            )
                        }
                    }
                    mGridImageAdapter!!.notifyItemChanged(curChooseImageIndex)
                } else if (list.size > 1) {
                    val newList = ArrayList<GridImageAdapter.GridImageBean>()
                    for (item in list) {
                        val path = item.realPath
                        newList.add(
                            GridImageAdapter.GridImageBean(
                                path,
                                true
                            )
                        )
                    }
                    mGridImageAdapter!!.remove(mGridImageAdapter!!.data.size - 1)
                    mGridImageAdapter!!.addData(newList)
                    if (mGridImageAdapter!!.data.size < mGridImageAdapter!!.MaxNumber) {
                        mGridImageAdapter!!.addData(
                            GridImageAdapter.GridImageBean(
                                "",
                                false
                            )
                        )
                    }
                    return
                }

            }
        }else if (requestCode == CardChooseTagActivity.CardChooseTagActivity_Ret_Code) {
            try {
                // The chooser returns the edited list as a Serializable extra; a failed cast or a
                // missing intent is caught and the old tags are kept.
                var tags = data!!.getSerializableExtra(CardChooseTagActivity.TAG_KEY) as List<String>?
                if (tags != null) {
                    mCardbasicInfoResponse.data.tags = tags
                    updateTabLabel()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        KeyboardUtils.hideSoftInput(this)
    }


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_person_set
    }

    override fun obtainPresenter(): PersonSetPresenter {
        return PersonSetPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    fun showLoading(str: String) {
        LoadingDialog.getInstance().setText(str.printNoNull())
    }

    override fun showLoading() {
        LoadingDialog.getInstance().setDialog(this, "")
    }

    override fun hideLoading() {
        LoadingDialog.getInstance().dismissDialog()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {

        }
    }

    /**
     * 按照m:ss的格式格式化时长
     */
    fun formatTime(ms: Long): String {
        // UTC keeps the epoch-based Date from being shifted by the local time zone, so 65000 ms
        // formats as "1:05".
        val dateFormat = SimpleDateFormat("m:ss")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(Date(ms))
    }

    override fun onDestroy() {
        // Stops the timer first so no tick touches views or the recorder after destruction, and
        // stops a recording that is still open so the file is closed.
        handler.removeCallbacks(addRecoundTimeRun)
        if (curRecordStatus == RecordStatus.Recording || curRecordStatus == RecordStatus.Pause) {
            try {
                recorder.stopRecording()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        super.onDestroy()
        stopPlay()
        player.release()
    }


    var player = MediaPlayer()

    /**
     * stop followed by reset returns the player to its idle state so it can be given a new source;
     * exceptions, such as stopping a player that was never started, are only logged.
     */
    fun stopPlay() {
        try {
            player!!.stop()
            player!!.reset()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //播放文件
    private fun dialogPlay(file: File) {
        LogUtils.e("播放文件：" + file.absolutePath)
        personSetActivityPlayBt.visibility = View.GONE
        personSetActivityPlayingLL.visibility = View.VISIBLE
        try {
            // A new MediaPlayer is created for every playback; the old one is released first.
            player.release()
            player = MediaPlayer()
            // The stream is closed once setDataSource returns; the player keeps using the
            // descriptor it was given.
            FileInputStream(file).use { inputStream ->
                player.setDataSource(inputStream.fd)
            }
            player.prepare()
            player.isLooping = false
            player.start()
            // When playback ends the play button comes back and the player is reset for the next
            // run.
            player!!.setOnCompletionListener {
                try {
                    personSetActivityPlayingLL.visibility = View.GONE
                    personSetActivityPlayBt.visibility = View.VISIBLE
                    player!!.stop()
                    player!!.reset()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            try {
                personSetActivityPlayingTv.text = "" + (formatTime(player.duration.toLong()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("播放失败")
        }

    }

    /**
     * Each tick adds one second and redraws the "mm:ss/01:00" label: 7 shows "00:07/01:00" and 42
     * shows "00:42/01:00". At 60 it finishes the recording instead of scheduling another tick.
     */
    var addRecoundTimeRun: Runnable = object : Runnable {
        override fun run() {
            recoundTime++
            if (recoundTime < 10) {
                personSetActivityRecordingBottomTv.text = "00:0${recoundTime}/01:00"
            } else {
                personSetActivityRecordingBottomTv.text = "00:${recoundTime}/01:00"
            }
            if (recoundTime >= 60) {
                updateRecordStatus(RecordStatus.Stop)
            } else {
                handler.postDelayed(this, 1000)
            }
        }
    }


    var curRecordStatus: RecordStatus = RecordStatus.NoStart

    /**
     * The only place that changes recorder state, so the status field, the recorder and the button
     * visibility stay consistent with each other.
     */
    fun updateRecordStatus(status: RecordStatus) {
        curRecordStatus = status
        if (status == RecordStatus.Recording) {
            recorder.startRecording()
            recoundTime = 0
            // Posted without delay, so the first tick runs right away and the label shows 00:01 at
            // once; 59 further ticks reach the 60-second limit.
            handler.post(addRecoundTimeRun)
            personSetActivityRecordingBottomTv.visibility = View.VISIBLE
            personSetActivityRecordTopTv.text = "语音介绍能给人留下深刻印象"
            day_center_iv.setImageResource(R.drawable.ic_record_start_bt)
            personSetActivityPlayBt.visibility = View.GONE
            personSetActivityPlayingLL.visibility = View.GONE
            day_center_iv.visibility = View.VISIBLE
            personSetActivityRecordRightTopBt.visibility = View.VISIBLE
            personSetActivityRecordRightTopBt.text = "完成"
        } else if (status == RecordStatus.Pause) {
            recorder.pauseRecording()
            personSetActivityRecordTopTv.text = "点击可继续录制"
            // Removing the callback freezes the counter while paused; the label is redrawn so it
            // shows the frozen value.
            handler.removeCallbacks(addRecoundTimeRun)
            day_center_iv.setImageResource(R.drawable.ic_record_stop_bt)
            personSetActivityRecordRightTopBt.visibility = View.VISIBLE
            personSetActivityRecordRightTopBt.text = "完成"
            if (recoundTime < 10) {
                personSetActivityRecordingBottomTv.text = "00:0${recoundTime}/01:00"
            } else {
                personSetActivityRecordingBottomTv.text = "00:${recoundTime}/01:00"
            }
            personSetActivityPlayBt.visibility = View.GONE
            personSetActivityPlayingLL.visibility = View.GONE
            day_center_iv.visibility = View.VISIBLE
        } else if (status == RecordStatus.Resume) {
            recorder.resumeRecording()
            curRecordStatus = RecordStatus.Recording
            // Delayed by one second so resuming does not add a second immediately.
            handler.postDelayed(addRecoundTimeRun, 1000)
            personSetActivityRecordTopTv.text = "语音介绍能给人留下深刻印象"
            day_center_iv.setImageResource(R.drawable.ic_record_start_bt)
            personSetActivityRecordRightTopBt.visibility = View.VISIBLE
            personSetActivityRecordRightTopBt.text = "完成"
            personSetActivityPlayBt.visibility = View.GONE
            personSetActivityPlayingLL.visibility = View.GONE
            day_center_iv.visibility = View.VISIBLE
            personSetActivityRecordingBottomTv.visibility = View.VISIBLE
        } else if (status == RecordStatus.Stop) {
            //完成录音
            try {
                // If closing the file fails, the user is told and a new recording starts over it,
                // leaving the status at Recording.
                recorder.stopRecording()
            } catch (e: Exception) {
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
            personSetActivityRecordingBottomTv.visibility = View.GONE
            day_center_iv.visibility = View.GONE
            personSetActivityPlayBt.visibility = View.VISIBLE
            // Each successfully finished recording is uploaded at once; the server path arrives
            // later in curAudioPath.
            uploadUploadAudio()
        } else if (status == RecordStatus.Init) {
            //初始化
            try {
                // If stopping throws here the method returns quietly, so none of the Init controls
                // are shown.
                recorder.stopRecording()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            handler.removeCallbacks(addRecoundTimeRun)
            personSetActivityRecordTopTv.text = "点击可试听"
            day_center_iv.setImageResource(R.drawable.ic_play_recond)
            personSetActivityRecordRightTopBt.visibility = View.VISIBLE
            personSetActivityRecordRightTopBt.text = "重录"
            personSetActivityRecordingBottomTv.visibility = View.GONE
            day_center_iv.visibility = View.GONE
            personSetActivityPlayBt.visibility = View.VISIBLE

        }
    }

    /**
     * Creates the root directory when it is missing. The file name is appended by plain
     * concatenation, so ROOT_PATH must end with a separator for the file to land inside that
     * directory.
     */
    fun getVoicePath(): String {
        var localMusicPath = Constant.FilePath.ROOT_PATH
        if (!File(localMusicPath).exists()) {
            File(localMusicPath).mkdirs()
        }
        return localMusicPath + "voice.wav"
    }

    private fun getRecorder(): Recorder {
        //Wave file
        return MsRecorder.wav(
            File(getVoicePath()),
            AudioRecordConfig.Default(),
            PullTransport.Default().setOnAudioChunkPulledListener { audioChunk ->
            }
        )
    }

    fun uploadUploadAudio() {
        var mCommonRepository = ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
        val file = File(getVoicePath())
        if (!file.exists()) {
            ToastUtils.showShort("音频文件不存在")
            return
        }

        // Integer division by 1048576 bytes gives whole MiB, so a 50.9 MiB file counts as 50 and
        // passes; from 51 MiB on, the upload is refused and the UI drops back to Init.
        val fileSize = file.length() / 1048576
        if (fileSize > 50) {
            ToastUtils.showShort("视频文件不能大于50M")
            updateRecordStatus(RecordStatus.Init)
            return
        }
        
        // The upload runs on the io scheduler and is retried with delay using the Constant
        // settings. The second subscribeOn puts doOnSubscribe, and so showLoading, on the main
        // thread, and results are delivered there too.
        mCommonRepository.uploadUploadAudio(file)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe { showLoading() }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { hideLoading() }
            .subscribe(object :
                ErrorHandleSubscriber<UploadUploadAudioResonse>(
                    ArtUtils.obtainAppComponentFromContext(this)
                        .rxErrorHandler()
                ) {
                override fun onNext(response: UploadUploadAudioResonse) {
                    try {
                        // Only status 1 stores the returned path. With any other status, or after
                        // an error, curAudioPath keeps its earlier value, such as the voice URL
                        // loaded from the card.
                        if (response.status == 1) {
                            curAudioPath = response.path
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showMessage("上传语音失败，请重新录制")
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    showMessage("上传语音失败，请重新录制")
                }
            })
    }

    var curAudioPath = ""

    var curImagePaths = ArrayList<String>()

    /**
     * Walks the grid in display order. Each local item takes the next uploaded URL, remote items
     * keep their path, and the empty add slot is skipped: [remote A, local B, local C, slot] with
     * uploads [b, c] gives [A, b, c]. It relies on uploadedUrls having one entry per local item.
     */
    private fun collectImagePaths(uploadedUrls: List<String>) {
        curImagePaths.clear()
        var urlIndex = 0
        for (item in mGridImageAdapter!!.data) {
            if (item.isLocalFile) {
                curImagePaths.add(uploadedUrls[urlIndex++])
            } else if (!StringUtils.isEmpty(item.path)) {
                curImagePaths.add(item.path!!)
            }
        }
    }

    private fun uploaduploadFiles() {
        // Validates and stores the introduction on the shared CardbasicInfoUtils response before
        // any photo is uploaded, so an empty introduction never starts an upload.
        if (CardbasicInfoUtils.mCardbasicInfoResponse != null && CardbasicInfoUtils.mCardbasicInfoResponse!!.data != null) {
            CardbasicInfoUtils.mCardbasicInfoResponse!!.data.introduction =
                PersonSetActivityIntroduction.text.toString()
            if (StringUtils.isEmpty(CardbasicInfoUtils.mCardbasicInfoResponse!!.data.introduction)) {
                ToastUtils.showShort("请输入您的自我描述")
                return
            }
        } else {
            ToastUtils.showShort("用户信息错误请重新登录")
            return
        }

        val mCommonRepository = ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)

        var endUpload: UploadImageFile? = null

        val fileUrls = ArrayList<String>()
        val files = ArrayList<File>()
        // Stamps each grid item with its current position before the upload.
        for (index in 0 until mGridImageAdapter!!.data.size) {
            mGridImageAdapter!!.data.get(index).reIndex = index
        }
        for (item in mGridImageAdapter!!.data) {
            if (item.isLocalFile)
                // Only photos picked on this device are uploaded; remote photos keep their
                // existing URLs.
                files.add(File(item.path))
        }
        // With nothing to upload, the card is saved directly with the existing photos.
        if (files.size <= 0) {
            collectImagePaths(fileUrls)
            saveCardbasicInfo()
            return
        }
        // Counter for the "photo N" loading text, advanced once per upload result.
        var index = 1
        var isError = false
        val observers: MutableList<Observable<UploadImageFile>> = mutableListOf()
        for (item in files) {
            try {
                LogUtils.e("file:${item!!.absolutePath}")
                // If building an upload observable throws, that file is left out; fileUrls then
                // ends up shorter than files and the size check in onComplete reports the failure.
                var startUploadObservable = mCommonRepository.upImageFile(item)
                observers.add(startUploadObservable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        showLoading()
        curImagePaths.clear()
        // concat subscribes to each upload only after the previous one completes, so the results
        // arrive in the same order as files, which collectImagePaths depends on.
        Observable
            .concat(observers)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<UploadImageFile> {
                override fun onSubscribe(d: Disposable) {
                }


                override fun onNext(t: UploadImageFile) {
                    // Remembers a response with status 0; onComplete then shows its info and stops
                    // before saving.
                    if (t.status == 0) {
                        endUpload = t
                    }
                    showLoading("第" + index++ + "张图...")
                    LogUtils.e("t: " + t)
                    if (!StringUtils.isEmpty(t.path)) {
                        fileUrls.add(t.path)
                    }

                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    isError = true
                    // Already on the main thread (observeOn); the post runs it on the next loop pass.
                    handler.post {
                        hideLoading()
                        ToastUtils.showShort("图片上传失败，请重新保存")
                    }
                }

                override fun onComplete() {
                    hideLoading()
                    LogUtils.e("事件的完成 isError:" + isError)
                    if (endUpload != null) {
                        if (endUpload!!.status == 0) {
                            ToastUtils.showShort(endUpload!!.info)
                            return
                        }
                    }
                    // The save continues only when every local file produced a non-empty path;
                    // otherwise the grid and curImagePaths would disagree.
                    if (isError || fileUrls.size != files.size) {
                        ToastUtils.showShort("图片上传失败，请重新保存")
                        return
                    } else {
                        collectImagePaths(fileUrls)
                        saveCardbasicInfo()
                    }

                }
            })
    }


    /**
     * Rebuilds the label views from the tag list, skipping empty tags; each label's background and
     * text colours come from ProjectUtils.getTagLableColor.
     */
    fun updateTabLabel() {

        flowLayout.removeAllViews()

        for (item in mCardbasicInfoResponse.data.tags) {
            val tag = item
            val tvLable = item as CharSequence?
            if (StringUtils.isEmpty(tvLable)) {
                continue
            }
            val tagView: View = LayoutInflater.from(this).inflate(R.layout.item_label_can_del, null)
            val textView = tagView.findViewById(R.id.labe_tv) as TextView
            textView.text = tvLable
            val colors = ProjectUtils.getTagLableColor()

            textView.setBackgroundColor(colors.get(0))
            textView.setTextColor(colors.get(1))
            // Tapping a label removes both its view and the captured tag string from the list, so
            // the saved tags match what is on screen.
            textView.setOnClickListener {
                flowLayout.removeView(tagView)
                mCardbasicInfoResponse.data.tags.remove(tag)

            }
            val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tagView.layoutParams = params
            flowLayout.addView(tagView)
        }
    }

    /**
     * Fills the screen from the fetched card. Any response without status 1 and data shows an
     * error and closes the screen.
     */
    fun CardbasicInfo() {
        CardbasicInfoUtils.getCardbasicInfo(this, this,
            object : CardbasicInfoUtils.GetCardbasicInfoCallBack {
                override fun getCardbasicInfo(response: CardbasicInfoResponse) {
                    mCardbasicInfoResponse = response
                    if (mCardbasicInfoResponse != null &&
                        mCardbasicInfoResponse!!.status == 1 &&
                        mCardbasicInfoResponse!!.data != null
                    ) {
                        updateTabLabel()
                        PersonSetActivityIntroduction.setText(mCardbasicInfoResponse!!.data!!.introduction.printNoNull())
                        if (!mCardbasicInfoResponse!!.data!!.voice.isNullOrEmpty()) {
                            // The existing voice URL is kept as curAudioPath, so saving without
                            // re-recording sends the same voice back.
                            curAudioPath = mCardbasicInfoResponse!!.data!!.voice
                            downFile(
                                mCardbasicInfoResponse!!.data!!.voice,
                                getVoicePath(),
                                object : DownloadListener {
                                    override fun onStart() {
                                        // Download callbacks come from the worker thread started
                                        // in downFile, so every view change is posted to the
                                        // main-thread handler.
                                        handler.post {
                                            personSetActivityRecordingWaitProgressLL.visibility =
                                                View.VISIBLE
                                        }
                                    }

                                    override fun onProgress(progress: Int) {
                                        AppLogUtils.LogE(localClassName, "音频下载进度：" + progress)
                                    }

                                    override fun onFinish(path: String) {
                                        handler.postDelayed({
                                            personSetActivityRecordingWaitProgressLL.visibility =
                                                View.GONE
                                            // A finished download shows the playback controls
                                            // through Init, which does not upload the downloaded
                                            // file again.
                                            updateRecordStatus(RecordStatus.Init)
                                            AppLogUtils.LogE(localClassName, "音频下载结束")
                                        }, 100)
                                    }

                                    override fun onFail(errorInfo: String) {
                                        handler.post {
                                            ToastUtils.showShort("音频下载失败")
                                            AppLogUtils.LogE(localClassName, "音频下载失败")
                                            personSetActivityRecordingWaitProgressLL.visibility =
                                                View.GONE
                                            // On failure the screen falls back to NoStart, so the
                                            // user can record a new clip.
                                            updateRecordStatus(RecordStatus.NoStart)
                                        }
                                    }

                                })
                        }
                        if ((mCardbasicInfoResponse!!.data!!.photos != null) && (mCardbasicInfoResponse!!.data!!.photos!!.size > 0)) {
                            for (item in mCardbasicInfoResponse!!.data!!.photos) {
                                if (StringUtils.isEmpty(item)) {
                                    continue
                                }
                                // Items are added straight to the data list without notifying the
                                // adapter; the single notifyDataSetChanged at the end refreshes
                                // the whole grid.
                                mGridImageAdapter!!.data.add(GridImageAdapter.GridImageBean(item, false))
                            }
                            if (mGridImageAdapter!!.data.size < mGridImageAdapter!!.MaxNumber) {
                                mGridImageAdapter!!.addData(
                                    GridImageAdapter.GridImageBean(
                                        "",
                                        false
                                    )
                                )
                            }
                        } else {
                            // With no saved photos the grid holds only the add slot.
                            mGridImageAdapter!!.addData(GridImageAdapter.GridImageBean("", false))
                        }

                        mGridImageAdapter!!.notifyDataSetChanged()
                    } else {
                        ToastUtils.showShort(getString(R.string.net_data_err))
                        finish()
                    }
                }


            })

    }


    /**
     * An empty URL returns without calling any listener method. The request is enqueued by
     * Retrofit, and the body is written to disk on a new thread so the file I/O stays off the
     * callback thread.
     */
    fun downFile(url: String, path: String, downloadListener: DownloadListener) {
        if (url.isEmptyStr())
            return

        val mCommonRepository = ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
        LogUtils.e("下载文件：" + url)

        mCommonRepository.downloadFile(url).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                Thread {
                    DownLoadFileUtils().writeResponseToDisk(
                        path,
                        response,
                        downloadListener
                    )
                }.start()

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A network failure reports a fixed message to the listener; that call comes from
                // Retrofit's callback, not from the worker thread.
                downloadListener.onFail("网络错误～")
            }

        })

    }


    /**
     * Runs again after the asynchronous photo upload, so it validates the introduction a second
     * time against the current text field.
     */
    fun saveCardbasicInfo() {
        if (CardbasicInfoUtils.mCardbasicInfoResponse != null && CardbasicInfoUtils.mCardbasicInfoResponse!!.data != null) {
            CardbasicInfoUtils.mCardbasicInfoResponse!!.data.introduction =
                PersonSetActivityIntroduction.text.toString()
            if (StringUtils.isEmpty(CardbasicInfoUtils.mCardbasicInfoResponse!!.data.introduction)) {
                ToastUtils.showShort("请输入您的自我描述")
                return
            }
        } else {
            ToastUtils.showShort("用户信息错误请重新登录")
            return
        }
        showLoading()
        // The voice, the tags from the activity's own copy and the merged photo list are all
        // copied onto the shared response, which is what saveCardsetBaseInfo sends.
        CardbasicInfoUtils.mCardbasicInfoResponse!!.data.voice = curAudioPath
        CardbasicInfoUtils.mCardbasicInfoResponse!!.data.tags = mCardbasicInfoResponse.data.tags
        CardbasicInfoUtils.mCardbasicInfoResponse!!.data.photos = curImagePaths
        CardbasicInfoUtils.saveCardsetBaseInfo(
            this,
            this,
            object : CardbasicInfoUtils.SaveCardbasicInfoCallBack {
                override fun saveCardbasicInfo(code: Int, info: String) {
                    hideLoading()
                    ToastUtils.showShort(info)
                    // The screen closes only on code 1; any other code shows the server's info and
                    // leaves the screen open for another try.
                    if (code == 1) {
                        finish()
                    }
                }
            })
    }


}
