/*
 * Sends text, images and web pages to WeChat, QQ and DingTalk through their SDK request APIs, and
 * also opens WeChat's own share screens with explicit intents for posting local image files. share
 * is the main entry: it switches on the bean's type, then on sceneSessionFlag, where the QQ and
 * DingTalk flags get their own branches and any other flag goes to WeChat, with getFlag choosing
 * the WeChat scene. Image data comes from the bean's bitmap or is downloaded by netPicToBmp on a
 * background thread, then turned into thumbnail bytes by bmpScale or bmpToByteArray2. The three
 * SDK clients are static fields built on first use and shared by later calls.
 */
package cn.zennevan.www.app.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.zennevan.www.app.base.MyApplication;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDTextMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

    public static final String AUTHORITY = "cn.zennevan.www.app.utils.MainFileProvider";

    /**
     * Content types read by share's switch; share builds messages only for TEXT, IMAGE and WEB,
     * and its MUSIC and VIDEO cases send nothing.
     */
    public static final int ShareUtils_Share_type_TEXT = 0;
    public static final int ShareUtils_Share_type_IMAGE = 1;
    public static final int ShareUtils_Share_type_WEB = 2;
    public static final int ShareUtils_Share_type_VIDEO = 3;
    public static final int ShareUtils_Share_type_MUSIC = 4;

    /**
     * Target flags: 0 to 2 become WeChat scenes through getFlag, while share routes 3 and 4 to QQ
     * and DingTalk before getFlag is reached.
     */
    public static final int ShareUtils_Flag_WXSceneTimeline = 0;
    public static final int ShareUtils_Flag_WXSceneSession = 1;
    public static final int ShareUtils_Flag_WXSceneFavorite = 2;
    public static final int ShareUtils_Flag_QQ = 3;
    public static final int ShareUtils_Flag_DINGDING = 4;

    /**
     * Lazily created singleton, needed because share and shareImageWeixin are instance methods.
     */
    public static ShareUtils getInstance() {
        if (shareUtils == null) {
            shareUtils = new ShareUtils();
        }
        return shareUtils;
    }

    private ShareUtils() {
    }

    private static ShareUtils shareUtils;


    /**
     * Appends the current millis to the type tag, e.g. "img" at millis 12345 gives "img12345"; a
     * null type gives just "12345".
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Used across this class as the check that WeChat is present and usable. It is true only when
     * getWXAppSupportAPI reports at least the SDK's PAY_SUPPORTED_SDK_INT.
     */
    public static boolean checkIsSupportedWeachatPay(IWXAPI api) {
        boolean issupport = false;
        int wxSdkVersion = api.getWXAppSupportAPI();
        if (wxSdkVersion >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            issupport = true;
        }
        return issupport;
    }

    /**
     * Keeps only a square from the top-left corner whose side is the shorter edge, e.g. a 300x500
     * bitmap yields its top 300x300, drawn into an RGB_565 bitmap and encoded as JPEG at quality
     * 100.
     */
    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        int width = 0;
        int height = 0;
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }

        Bitmap resultBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(resultBmp);

        while (true) {
            Rect rect = new Rect(0, 0, width, height);
            canvas.drawBitmap(bmp, rect, rect, null);

            if (needRecycle) {
                bmp.recycle();
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            resultBmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
            resultBmp.recycle();
            byte[] result = output.toByteArray();
            try {
                output.close();
                return result;
            } catch (Exception e) {
                width = bmp.getHeight();
                height = bmp.getHeight();
            }
        }
    }


    /**
     * Encodes once as PNG, then re-encodes as JPEG at falling quality until the output is at most
     * 30 bytes or the quality counter reaches 1.
     */
    public static byte[] bmpToByteArray2(final Bitmap bmp) {

        int bokup = 100;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Qualities tried are 100, 91, 82 and so on down to 10; after the pass at 10 the counter
        // becomes 1 and the loop stops, so quality 1 itself is never used and at most twelve JPEG
        // passes run.
        while (output.toByteArray().length > 30 && bokup != 1) {
            output.reset();
            //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流
            bmp.compress(Bitmap.CompressFormat.JPEG, bokup, output); //把压缩后的数据存放到output中
            bokup -= 9;
        }

        Log.e("WXShare", "output.toByteArray().length:" + output.toByteArray().length);

        return output.toByteArray();
    }

    /**
     * 生成缩略图（计算缩放比例，原样返回传入的图片，失败时返回null）
     */
    public static Bitmap bitmapPicToBmp(Bitmap bitmap) {
        Log.e("ShareUtils", "生成缩略图");
        // A null bitmap throws at getWidth and is caught here, so a null input gives a null result
        // rather than an exception.
        try {
            int width = bitmap.getWidth();

            // The ratio targets a height of 200, e.g. a 400-pixel-high bitmap gives 0.5.
            float ratio = 200.0f / bitmap.getHeight();
            Matrix mat = new Matrix();
            mat.postScale(ratio, ratio);

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 从服务器请求图片，失败时再重试一次
     */
    public static Bitmap netPicToBmp(String picUrl) {
        // Blocking network call, so callers run it off the main thread; Android throws
        // NetworkOnMainThreadException otherwise.
        Bitmap bitmap = null;
        try {
            Log.d("FileUtil", picUrl);

            URL url = new URL(picUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            // try-with-resources closes the stream first, then the finally block disconnects, so
            // both are released even when decoding throws.
            try (InputStream in = conn.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }

            // If the response is not a decodable image, decodeStream gives null and bitmapPicToBmp
            // returns null without throwing, so that case returns null and skips the retry below.
            bitmap = bitmapPicToBmp(bitmap);

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();


            // Second attempt identical to the first, reached only when the first attempt threw,
            // such as on a malformed URL or an I/O failure.
            try {
                Log.d("FileUtil", picUrl);

                URL url = new URL(picUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                try (InputStream in = conn.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    conn.disconnect();
                }

                bitmap = bitmapPicToBmp(bitmap);
                return bitmap;
            } catch (Exception e1) {
                e1.printStackTrace();

            }

            // Both attempts threw; callers read null as no image.
            return null;
        }
    }


    /**
     * 生成缩略图
     * 逐步缩小Bitmap直到约30KB以内，返回JPEG数据
     *
     * @param bitmap
     * @return
     */
    public static byte[] bmpScale(Bitmap bitmap) {

        // Each pass scales from the original width and height, not from the previous pass, so
        // shrinking does not compound.
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            double ratio = 1.0;
            // Because 0.1f widens to slightly more than 0.1, ratio after eight passes is just
            // under 0.2f and the loop stops there, e.g. 1000x800 ends at about 199x159 after int
            // truncation if the size never drops below 30 * 1000.
            while (BitmapUtils.getBitmapSize(bitmap) > 30 * 1000 && ratio > 0.2f) {
                ratio -= 0.1f;
                int newWidth = (int) (width * ratio);
                int newHeight = (int) (height * ratio);
                // Each scaled copy is JPEG-encoded by bmpToByteArray2 and decoded back, so the
                // size check on the next pass sees the recompressed bitmap.
                bitmap = BitmapUtils.Bytes2Bimap(bmpToByteArray2(BitmapUtils.getNewBitmap(bitmap, newWidth, newHeight)));
            }

            // The final result is encoded at JPEG quality 100, so its byte count can exceed what
            // the loop measured; shareImageWeixin checks it against 32000.
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
            return output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 视图View转图片
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Background is painted first so the view draws on top of it; with no background, white
        // fill keeps transparent areas from turning black when later encoded as JPEG.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 分享到微信好友
     */
    public static void shareWechatFriend(Context context, String title, List<File> mFileList) {
        // Installed and recent enough WeChat is required before starting its activity, since the
        // explicit component below would not resolve otherwise.
        boolean isPaySupported = checkIsSupportedWeachatPay(getIWXAPI());
        if (!isPaySupported) {
            Toast.makeText(context, "您暂未安装微信,请下载安装最新版本的微信", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        // Explicit component targets WeChat's image share screen directly instead of showing the
        // system chooser.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);

        if (mFileList != null && mFileList.size() > 0) {
            intent.setType("image/*, text/plain");
            ArrayList<Uri> imageUris = new ArrayList<>();
            for (int i = 0; i < mFileList.size(); i++) {
                File f = mFileList.get(i);
                // Entries that are not existing regular files are skipped, so the URI list can be
                // shorter than the input list.
                if (f.isFile() && f.exists()) {
                    Uri u = null;
                    if (Build.VERSION.SDK_INT >= 24) {
                        u = getImageContentUri(context, f);
                    } else {
                        u = Uri.fromFile(f);
                    }
                    imageUris.add(u);
                }
            }
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);

        } else {
            intent.setAction(Intent.ACTION_SEND);
            String finalTitle = !TextUtils.isEmpty(title) ? title : "";
            intent.putExtra(Intent.EXTRA_TEXT, finalTitle);
            intent.putExtra("Kdescription", finalTitle);
        }
        // Runs after both branches, so the text and Kdescription extras are present in either
        // case, as an empty string when title is null or empty.
        String finalTitle = !TextUtils.isEmpty(title) ? title : "";
        intent.putExtra(Intent.EXTRA_TEXT, finalTitle);
        intent.putExtra("Kdescription", finalTitle);

        // NEW_TASK lets a non-Activity context start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 获取指定包名的程序的版本号
     */
    public static int getVersionCode(Context ctx, String packageName) {
        // 获取packagemanager的实例
        try {
            PackageManager packageManager = ctx.getPackageManager();
            // Missing packages throw NameNotFoundException, caught below, so 0 also means not
            // installed or unknown.
            PackageInfo packInfo = packageManager.getPackageInfo(packageName, 0);
            return packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Version threshold used by shareWechatPengyouQuan to decide whether multi-image timeline
     * sharing is attempted.
     */
    private static final int VERSION_CODE_FOR_WEI_XIN_VER7 = 1380;

    /**
     * 分享到微信朋友圈
     */
    public static void shareWechatPengyouQuan(Context context, String title, List<File> mFileList) {

        // This version check runs before the install check below.
        int versionCode = getVersionCode(context, "com.tencent.mm");

        // 版本未知或较新版本的微信不能直接分享多图到朋友圈，改为打开微信
        if ((versionCode == 0 || versionCode > VERSION_CODE_FOR_WEI_XIN_VER7)
                && mFileList != null
                && mFileList.size() > 1) {
            ToastUtils.showShort("微信暂不支持分享多图到朋友圈，已保存到本地，请手动编辑朋友圈");
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            context.startActivity(intent);

            return;
        }

        boolean isPaySupported = checkIsSupportedWeachatPay(getIWXAPI());
        if (!isPaySupported) {
            Toast.makeText(context, "您暂未安装微信,请下载安装最新版本的微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // Called before the intent is built so the relaxed VM policy is in place when
        // startActivity runs.
        checkFileUriExposure();

        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        // Empty or null list sends plain text; exactly one file sends a single stream; more than
        // one sends a URI list.
        if (mFileList == null || mFileList.size() == 0) {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, title);
            intent.setType("text/plain");
        } else {
            intent.setType("image/*");
            if (mFileList != null && mFileList.size() > 1) {
                ArrayList<Uri> imageUris = new ArrayList<>();
                for (int i = 0; i < mFileList.size(); i++) {
                    File f = mFileList.get(i);
                    // Only existing regular files are added to the list here.
                    if (f.isFile() && f.exists()) {
                        Uri u = getImageContentUri(context, f);
                        imageUris.add(u);
                    }
                }
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                intent.putExtra("Kdescription", "" + StringPrintUtilsKt.printNoNull(title));
            } else if (mFileList.size() == 1) {
                intent.setAction(Intent.ACTION_SEND);
                // The single file is not checked for existence before its content URI is looked up
                // or inserted.
                Uri uri = getImageContentUri(context, mFileList.get(0));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.putExtra("Kdescription", "" + StringPrintUtilsKt.printNoNull(title));
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        Uri uri = null;
        // Cursor is closed whether or not a row was found.
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                Uri baseUri = Uri.parse("content://media/external/images/media");
                uri = Uri.withAppendedPath(baseUri, "" + id);
            }
            cursor.close();
        }
        // With no matching row, a new row whose DATA is the path is inserted and its URI returned;
        // that URI is null if the insert fails.
        if (null == uri) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            uri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return uri;
    }


    public static void startWX(Context context) {
        boolean isPaySupported = checkIsSupportedWeachatPay(getIWXAPI());
        if (!isPaySupported) {
            Toast.makeText(context, "您暂未安装微信,请下载安装最新版本的微信", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        // Builds a MAIN/LAUNCHER intent with WeChat's launch component, so it brings WeChat up as
        // tapping its icon does.
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName cn = intent.getComponent();
        launcherIntent.setComponent(cn);
        context.startActivity(launcherIntent);
    }

    /**
     * build() runs before detectFileUriExposure, so the installed policy has no detections;
     * setVmPolicy replaces the policy for the whole process, not just this share.
     */
    private static void checkFileUriExposure() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    /**
     * Shared WeChat client, created once with the application instance from MyApplication.
     */
    private static IWXAPI api;

    public static IWXAPI getIWXAPI() {

        if (api == null) {
            api = WXAPIFactory.createWXAPI(MyApplication.Companion.instance(), "YOUR_WECHAT_APP_ID", true);
        }
        return api;
    }


    /**
     * Share request read by share: type picks the content kind and sceneSessionFlag picks the
     * target, defaulting to an image for the WeChat timeline.
     */
    public static class ShareBean {

        public int type = ShareUtils_Share_type_IMAGE;
        public String title = "";
        public String content = "";
        public String image = "";
        public String url = "";
        public Bitmap bitmap;

        public int sceneSessionFlag = ShareUtils_Flag_WXSceneTimeline;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getSceneSessionFlag() {
            return sceneSessionFlag;
        }

        public void setSceneSessionFlag(int sceneSessionFlag) {
            this.sceneSessionFlag = sceneSessionFlag;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Alias of getSceneSessionFlag; both read and write the same field.
         */
        public int getSceneSessionType() {
            return sceneSessionFlag;
        }

        public void setSceneSessionType(int sceneSessionType) {
            this.sceneSessionFlag = sceneSessionType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * Shared QQ client, created once with the application instance.
     */
    private static Tencent mTencent;

    public static Tencent getmTencent() {

        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", MyApplication.Companion.instance());
        }
        return mTencent;
    }

    private static IDDShareApi iddShareApi;

    /**
     * The first Activity passed creates the client; later calls reuse it regardless of which
     * Activity they pass.
     */
    public static IDDShareApi getiddShareApi(Activity activity) {

        if (iddShareApi == null) {

            iddShareApi = DDShareApiFactory.createDDShareApi(activity, "YOUR_DINGTALK_APP_ID", true);
        }
        return iddShareApi;
    }

    /**
     * Work runs on a pool thread because the image may be downloaded. The bean's bitmap wins; the
     * image URL is fetched only when no bitmap is set. shareFlag goes through getFlag, so only flags 0 to
     * 2 pick distinct WeChat scenes.
     */
    public void shareImageWeixin(final Context context, final int shareFlag, ShareBean shareBean) {

        boolean isPaySupported = checkIsSupportedWeachatPay(getIWXAPI());
        if (!isPaySupported) {
            Toast.makeText(context, "您暂未安装微信,请下载安装最新版本的微信", Toast.LENGTH_SHORT).show();
        } else {


            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    WXMediaMessage msg = new WXMediaMessage();


                    Bitmap bitmap = shareBean.getBitmap();

                    // A download happens only when the bean has no bitmap and a non-empty image
                    // URL.
                    if (shareBean.getBitmap() == null && !StringUtils.isEmpty(shareBean.getImage())) {
                        bitmap = netPicToBmp(shareBean.getImage());
                    }

                    if (bitmap == null) {
                        ToastUtils.showShort("图片数据为空");
                        return;
                    }
                    // The full bitmap goes into the image object; the thumbnail is built
                    // separately below.
                    WXImageObject imgObj = new WXImageObject(bitmap);
                    msg.mediaObject = imgObj;
                    byte[] thumbData = bmpScale(bitmap);

                    if (thumbData == null) {
                        ToastUtils.showShort("缩略图创建失败");
                        return;
                    }

                    // If the thumbnail is over 32000 bytes, a 200x200 copy, not keeping aspect
                    // ratio, is thumbnailed again and that result is used without another size
                    // check.
                    if (thumbData.length > 32000) {
                        LogUtils.e("创建200*200缩略图");
                        bitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                        thumbData = bmpScale(bitmap);
                    }
                    msg.thumbData = thumbData;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img");
                    req.message = msg;

                    req.scene = getFlag(shareFlag);
                    getIWXAPI().sendReq(req);
                }
            });

        }
    }

    /**
     * QQ share callbacks; every method is empty, so QQ results are not reported back.
     */
    private class TestOperator implements IUiListener {

        @Override
        public void onComplete(Object response) {

        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }

    public void share(final Activity context, final ShareBean shareBean) {

        IUiListener iUiListener = new TestOperator();

        if (context == null) {
            ToastUtils.showShort("上下文获取失败");
            return;
        }

        if (shareBean == null) {
            ToastUtils.showShort("发送的数据为空");
            return;
        }

        // A type value outside the five constants matches no case and nothing is sent.
        switch (shareBean.getType()) {
            case ShareUtils_Share_type_IMAGE:

                if (shareBean.getSceneSessionFlag() == ShareUtils_Flag_QQ) {
                    Bundle params = new Bundle();
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                    params.putString(QQShare.SHARE_TO_QQ_TITLE, shareBean.getTitle());
                    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareBean.getContent());
                    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareBean.getUrl());//必填
                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareBean.getImage());

                    // A bitmap is written to the disk cache under a millisecond name, and that
                    // path is passed as the local image; otherwise the image URL is set again.
                    if (shareBean.getBitmap() != null) {
                        String localPath = PictureFileUtils.getDiskCacheDir(context) + File.separator + System.currentTimeMillis();
                        BitmapUtils.saveBitmap(shareBean.getBitmap(), localPath);
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, localPath);
                    } else {
                        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareBean.getImage());//必填
                    }
                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");//选填

                    getmTencent().shareToQQ(context, params, iUiListener);
                } else if (shareBean.getSceneSessionFlag() == ShareUtils_Flag_DINGDING) {
                    // The DingTalk image path uses only the image URL, never the bean's bitmap.
                    DDImageMessage image = new DDImageMessage();
                    image.mImageUrl = shareBean.getImage();

                    DDMediaMessage mediaMessage = new DDMediaMessage();
                    mediaMessage.mMediaObject = image;
// 构造一个Req
                    SendMessageToDD.Req req = new SendMessageToDD.Req();
                    req.mMediaMessage = mediaMessage;

// 调用api接口发送消息到钉钉
                    getiddShareApi(context).sendReq(req);
                } else {
                    // Every flag other than QQ and DingTalk lands here; getFlag then picks the
                    // WeChat scene, with unknown flags becoming a chat session.
                    shareImageWeixin(context, shareBean.getSceneSessionFlag(), shareBean);
                }
                break;
            case ShareUtils_Share_type_MUSIC:
                break;
            case ShareUtils_Share_type_VIDEO:
                break;

            case ShareUtils_Share_type_WEB:

                if (shareBean.getSceneSessionFlag() == ShareUtils_Flag_QQ) {
                    Bundle params = new Bundle();
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                    params.putString(QQShare.SHARE_TO_QQ_TITLE, shareBean.getTitle());//必填
                    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareBean.getContent());//选填
                    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareBean.getUrl());//必填
                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareBean.getImage());//选填
                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");//选填

                    getmTencent().shareToQQ(context, params, iUiListener);
                } else if (shareBean.getSceneSessionFlag() == ShareUtils_Flag_DINGDING) {

                    DDWebpageMessage webpage = new DDWebpageMessage();
                    webpage.mUrl = shareBean.getUrl();

                    DDMediaMessage mediaMessage = new DDMediaMessage();
                    mediaMessage.mMediaObject = webpage;
                    mediaMessage.mTitle = shareBean.getTitle();
                    mediaMessage.mContent = shareBean.getContent();
                    mediaMessage.mThumbUrl = shareBean.getImage();

                    SendMessageToDD.Req req = new SendMessageToDD.Req();
                    req.mMediaMessage = mediaMessage;

                    getiddShareApi(context).sendReq(req);

                } else {

                    // Runs on a single-thread pool because the thumbnail may be downloaded, and
                    // stores the downloaded bitmap back into the caller's bean.
                    ThreadUtils.getSinglePool().execute(new Runnable() {
                        @Override
                        public void run() {

                            if (shareBean.getBitmap() == null && !StringUtils.isEmpty(shareBean.getImage())) {
                                shareBean.setBitmap(netPicToBmp(shareBean.getImage()));
                            }
                            // The bitmap may still be null here; WXWebpageShare then sends the
                            // message without a thumbnail.
                            WXWebpageShare(context, shareBean.getTitle(), shareBean.getContent(),
                                    shareBean.getBitmap(),
                                    shareBean.getUrl(), shareBean.getSceneSessionFlag());
                        }
                    });


                }

                break;
            case ShareUtils_Share_type_TEXT:
                if (shareBean.getSceneSessionFlag() == ShareUtils_Flag_QQ) {
                    Bundle params = new Bundle();
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                    params.putString(QQShare.SHARE_TO_QQ_TITLE, shareBean.getTitle());//必填
                    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareBean.getContent());//选填
                    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareBean.getUrl());//必填
                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareBean.getImage());//选填
                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");//选填
                    getmTencent().shareToQQ(context, params, iUiListener);
                } else if (shareBean.getSceneSessionFlag() == ShareUtils_Flag_DINGDING) {
                    DDTextMessage object = new DDTextMessage();
                    object.mText = shareBean.getContent();

                    DDMediaMessage mediaMessage = new DDMediaMessage();

                    mediaMessage.mMediaObject = object;
                    SendMessageToDD.Req req = new SendMessageToDD.Req();
                    req.mMediaMessage = mediaMessage;
                    getiddShareApi(context).sendReq(req);
                } else {
                    // The WeChat text share sends the bean's content, not its title.
                    WXTextShare(context, shareBean.getContent(), shareBean.getSceneSessionFlag());
                }
                break;
        }

    }

    /**
     * Maps share flags to WeChat scenes, e.g. 2 gives WXSceneFavorite and 0 gives WXSceneTimeline;
     * 3, 4 or any other value give WXSceneSession.
     */
    static int getFlag(int flag) {

        if (flag == ShareUtils_Flag_WXSceneFavorite) {
            return SendMessageToWX.Req.WXSceneFavorite;//
        } else if (flag == ShareUtils_Flag_WXSceneSession) {
            return SendMessageToWX.Req.WXSceneSession;//会话//
        } else if (flag == ShareUtils_Flag_WXSceneTimeline) {
            return SendMessageToWX.Req.WXSceneTimeline;//朋友圈//
        }

        return SendMessageToWX.Req.WXSceneSession;//会话//
    }

    /**
     * Runs on the caller's thread, sets no transaction and skips the WeChat install check.
     */
    public static void WXTextShare(final Context context, String content, int shareFlag) {
        //初始化一个WXTextObject对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        textObj.text = content;
        //用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = content;
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = getFlag(shareFlag);

        getIWXAPI().sendReq(req);
    }

    /**
     * Title and description are fixed strings; thumbnail encoding runs on the pool thread, and the
     * request is sent from there.
     */
    public static void WXMusicShare(final int shareFlag, String url, final Bitmap iamge, final Context context) {
        //初始化一个WXMusicObject,填写url
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = url;
//用WXMusicObject对象初始化一个WXMediaMessage对象
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = music;
        msg.title = "音乐标题";
        msg.description = "音乐描述";
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (iamge != null) {
                    // The thumbnail is encoded from the full-size bitmap by bmpToByteArray2, with
                    // no scaling.
                    msg.thumbData = bmpToByteArray2(iamge);
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("music");
                req.message = msg;
                req.scene = getFlag(shareFlag);
                getIWXAPI().sendReq(req);
            }
        });


    }

    /**
     * Sent synchronously with fixed title and description and no thumbnail.
     */
    public static void WXVideoShare(int shareFlag, String url, String detail, Context context) {
        //初始化一个WXVideoObject，填写url
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = url;
//用WXVideoObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = "视频标题";
        msg.description = "视频描述";
//构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("video");
        req.message = msg;
        req.scene = getFlag(shareFlag);
        getIWXAPI().sendReq(req);

    }

    /**
     * 网页分享到微信
     */
    public static void WXWebpageShare(final Context context, String title, String des, Bitmap thumbBmp, String url, int shareFlag) {

        Log.e("WXShare", "webpage share WXWebpageObject");

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        Log.e("WXShare", "webpage share WXMediaMessage");
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = des;

        Log.e("WXShare", "webpage share thumbBmp");
        if (thumbBmp != null) {
            // Uses bmpToByteArray2 on the bitmap as given, without bmpScale's resizing, so a large
            // bitmap yields a large thumbnail.
            msg.thumbData = bmpToByteArray2(thumbBmp);
        } else {
            Log.e("WXShare", "bitmap == null");
        }

//构造一个Req

        Log.e("WXShare", "webpage share req");
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = getFlag(shareFlag);
        Log.e("WXShare", "webpage share sendReq");
        getIWXAPI().sendReq(req);
    }


}
