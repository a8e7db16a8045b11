/*
 * Reads a QR code, either live through a CaptureFragment or from a gallery image picked with
 * PictureSelector, and returns its text to the calling activity. Both paths put
 * CodeUtils.RESULT_TYPE and CodeUtils.RESULT_STRING in the result Intent with RESULT_OK and then
 * finish. Failure is signalled by RESULT_FAILED and an empty string, not by the result code.
 * Gallery images are decoded on a worker thread by syncDecodeQRCode, which tries HybridBinarizer
 * first and falls back to GlobalHistogramBinarizer.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import cn.zennevan.www.R
import cn.zennevan.www.app.ActivityLifecycleCallbacksImpl
import cn.zennevan.www.mvp.presenter.MyCapturePresenter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import java.util.EnumMap

public class MyCaptureActivity : BaseActivity<MyCapturePresenter>(), IView{

    /**
     * 二维码解析回调函数
     */
    private var analyzeCallback: CodeUtils.AnalyzeCallback = object : CodeUtils.AnalyzeCallback {
        // Called by the camera fragment when a frame decodes; it hands the text back and closes
        // the screen.
        override fun onAnalyzeSuccess(mBitmap: Bitmap?, result: String?) {
            val resultIntent: Intent = Intent()
            val bundle = Bundle()
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS)
            bundle.putString(CodeUtils.RESULT_STRING, result)
            resultIntent.putExtras(bundle)
            this@MyCaptureActivity.setResult(RESULT_OK, resultIntent)
            finish()
        }

        // The result code is still RESULT_OK, so callers must read RESULT_TYPE to tell failure
        // from success.
        override fun onAnalyzeFailed() {
            val resultIntent: Intent = Intent()
            val bundle = Bundle()
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED)
            bundle.putString(CodeUtils.RESULT_STRING, "")
            resultIntent.putExtras(bundle)
            this@MyCaptureActivity.setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        /**
         * 执行扫面Fragment的初始化操作
         */
        ScreenUtils.setFullScreen(this)

        // The custom layout is set through the fragment's arguments before the transaction, and
        // the fragment replaces whatever fl_my_container holds.
        var captureFragment: CaptureFragment = CaptureFragment()
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera)
        captureFragment.setAnalyzeCallback(analyzeCallback)
        supportFragmentManager.beginTransaction().replace(R.id.fl_my_container, captureFragment).commit()

        // The gallery button opens an image-only picker with single selection, no camera, no crop
        // and a preview; the choice returns through onActivityResult.
        findViewById<TextView>(R.id.textXC).setOnClickListener {



            // Request code CHOOSE_REQUEST must match the check in onActivityResult.
            PictureSelector.create(ActivityLifecycleCallbacksImpl.curActivity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(false)
                .isEnableCrop(false)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }

        findViewById<ImageView>(R.id.imageBack).setOnClickListener { finish() }

    }

    override fun obtainPresenter(): MyCapturePresenter {
        return MyCapturePresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only a successful pick from the gallery request; other results pass to super
        // alone.
        if(resultCode==RESULT_OK && requestCode==PictureConfig.CHOOSE_REQUEST){

            //图片、视频、音频选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            LogUtils.getConfig().setBorderSwitch(false);
            LogUtils.json(selectList)

            // Single selection mode means the first entry is the chosen image.
            val localMedia: LocalMedia = selectList.get(0)
            val path=localMedia.realPath

            // Decoding runs on a plain thread to keep the main thread free; setResult and finish
            // are called from this thread.
            object : Thread() {
                override fun run() {
                    val options = BitmapFactory.Options()
                    // ARGB_4444 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which
                    // halves the bitmap's memory for large photos.
                    options.inPreferredConfig = Bitmap.Config.ARGB_4444
                    val bitmap = BitmapFactory.decodeFile(path, options)
                    // An unreadable file gives a null bitmap, which skips decoding and takes the
                    // failure branch.
                    val result = if (bitmap != null) syncDecodeQRCode(bitmap) else null
                    LogUtils.e("result:"+result)
                    // Both a null result and an empty one count as failure.
                    if (!TextUtils.isEmpty(result)) {

                        val resultIntent: Intent = Intent()
                        val bundle = Bundle()
                        bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS)
                        bundle.putString(CodeUtils.RESULT_STRING, result)
                        resultIntent.putExtras(bundle)
                        this@MyCaptureActivity.setResult(RESULT_OK, resultIntent)
                        finish()

                    } else {

                        val resultIntent: Intent = Intent()
                        val bundle = Bundle()
                        bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED)
                        bundle.putString(CodeUtils.RESULT_STRING, "")
                        resultIntent.putExtras(bundle)
                        this@MyCaptureActivity.setResult(RESULT_OK, resultIntent)
                        finish()

                    }
                }
            }.start()
        }
    }


    /**
     * Copies every pixel into an int array of width × height; a 1080 × 1920 image, for example,
     * needs 2,073,600 ints. If the hybrid decode throws, such as when no code is found, it retries
     * the same source with GlobalHistogramBinarizer. It returns null when both attempts fail.
     */
    fun syncDecodeQRCode(bitmap: Bitmap): String? {
        var result: String? = null
        var source: RGBLuminanceSource? = null
        try {
            val width = bitmap.width
            val height = bitmap.height
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            source = RGBLuminanceSource(width, height, pixels)
            result = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), HINTS).text
        } catch (e: Exception) {
            e.printStackTrace()
            // The source is null only when the failure happened before it was built, such as
            // during pixel copying, and then no second attempt is made.
            if (source != null) {
                try {
                    result = MultiFormatReader().decode(BinaryBitmap(GlobalHistogramBinarizer(source)), HINTS).text
                } catch (e2: Throwable) {
                    e2.printStackTrace()
                }
            }
        }

        return result
    }


    /**
     * No entries are added, so an empty hint map is passed to each decode call.
     */
    val HINTS : Map<DecodeHintType, Any> = EnumMap(DecodeHintType::class.java)

    override fun showMessage(message: String) {
    }

    override fun handleMessage(message: Message) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_cature
    }

}
