/*
 * Hosts a web page in the Tencent X5 WebView and turns certain page navigations into native
 * actions. initData reads the intent extras, sets up the title bar and WebView, then loads the url
 * or wrapped HTML content. shouldOverrideUrlLoading then matches each requested URL. Some matches
 * call page JavaScript (getPara, getFormid) to read parameters and then run Rx repository requests
 * that open ShareDialog. Others open the image picker, whose result is uploaded by upImageFile and
 * handed back to the page through getImage. The isNeedonRestart flag is shared between the WebView
 * client and the lifecycle callbacks, and decides whether onRestart reloads the intent url.
 */
package cn.zennevan.www.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zennevan.www.R;
import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.app.Constant;
import cn.zennevan.www.app.dialogs.ShareDialog;
import cn.zennevan.www.app.dialogs.ShowWebEditArticleDialog;
import cn.zennevan.www.app.net.response.ActivityFormshareRecodeResponse;
import cn.zennevan.www.app.net.response.ActivitygetShareUrlResponse;
import cn.zennevan.www.app.net.response.AdgetgetshareurlResponse;
import cn.zennevan.www.app.net.response.BrochureGetShareUrlResponse;
import cn.zennevan.www.app.utils.LoadingDialog;
import cn.zennevan.www.app.utils.ShareUtils;
import cn.zennevan.www.event.PublistTaskActivityChoosePublishTaskEvent;
import cn.zennevan.www.mvp.model.CommonRepository;
import cn.zennevan.www.mvp.model.entity.AdGet;
import cn.zennevan.www.mvp.model.entity.UploadImageFile;
import cn.zennevan.www.mvp.presenter.MyWebViewPresenter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;
import java.util.Set;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;

//抽取出来的webView
public class MyWebViewActivity extends BaseActivity<MyWebViewPresenter> implements IView {


    /**
     * Result code set just before finish when the page requests a URL ending in releaseOk, so the
     * calling activity can tell a finished publish from a plain back.
     */
    public static final int finishSuccess=200;
    /**
     * Created in initData on the activity's thread, so getShareUrl can post the share dialog back
     * from the single-thread pool.
     */
    Handler handler;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.my_webview_activity_right_iv)
    ImageView my_webview_activity_right_iv;
    private String mTitle = "";
    @BindView(R.id.imageBack)
    ImageView imageBack;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.viewBar)
    LinearLayout viewBar;
    private String mUrl = "";

    /**
     * Value of the "id" intent extra; getFormidShare's dismiss callback sends it to
     * ActivityFormshareRecode, not the form id read from the page.
     */
    private String id = "";
    private String type = "";
    /**
     * Image URL from the IMAGE_URL extra, copied into the article bean when the page requests
     * createTask.
     */
    private String img="";
    /**
     * Read from the Web_aid extra; createTask uses it as the article id, and the right-icon dialog
     * receives it.
     */
    public String aid = "";
    public String is_show = "";
    public String goods_ids = "";
    public String aid_ids = "";

    boolean isShowTitleRightIv=false;

    /**
     * Set true in initData and on every intercepted navigation, cleared by onPause and before
     * opening the picker or customer details; onRestart reloads only while it is true.
     */
    boolean isNeedonRestart =true;
    String reTitle = "";
    /**
     * Each intent extra is read in its own try/catch, so one failing read leaves that field as
     * returned and the rest still load. Title bar colors are set before initWebView, and the page
     * load comes last.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        handler=new Handler();

        isNeedonRestart =true;
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ImmersionBar.with(this)
                .titleBar(viewBar).init();

        try {
            isShowTitleRightIv = getIntent().getBooleanExtra("WEBACTIVITY_RIGHT_SHOW", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The WEBACTIVITY_RIGHT_SHOW extra shows the right icon with a dialog for the current aid
        // and url; the personnel admin branch below can replace this icon and its listener.
        if (isShowTitleRightIv) {
            my_webview_activity_right_iv.setVisibility(View.VISIBLE);
            my_webview_activity_right_iv.setImageResource(R.drawable.ic_webview_more);
            my_webview_activity_right_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowWebEditArticleDialog.showView(MyWebViewActivity.this, MyWebViewActivity.this, aid, mUrl);
                }
            });
        } else {
            my_webview_activity_right_iv.setVisibility(View.GONE);
        }
        try {
            mTitle = getIntent().getStringExtra("title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            id = getIntent().getStringExtra("id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing url extra makes contains throw inside this try, so neither color branch runs
        // and the title bar keeps its layout colors.
        try {
            mUrl = getIntent().getStringExtra("url");
            //如果是人事页面，改变导航栏颜色
            if(mUrl.contains("https://vue.example/personnel")){
                changeTitleBarColor(Color.parseColor("#26A51C"));
                //拆解id参数
                if(mUrl.contains("isadmin=1")){
                    Uri uri = Uri.parse(mUrl);
                    Set<String> list = uri.getQueryParameterNames();
                    // This local shadows the id field, so the field keeps the value of the "id"
                    // extra.
                    String id="";
                    for (String l : list) {
                        String ulrVule=uri.getQueryParameter(l);
                       if("id".equals(l)){
                           id=ulrVule;
                       }
                    }
                    my_webview_activity_right_iv.setVisibility(View.VISIBLE);
                    int pad = (int) MyWebViewActivity.this.getResources().getDimension(R.dimen.dp_6);
                    my_webview_activity_right_iv.setPadding(pad, pad, pad, pad);
                    my_webview_activity_right_iv.setImageResource(R.drawable.ic_setperison);
                    // The loop reassigns id, so the anonymous listener needs this unchanging copy
                    // to capture.
                    String finalId = id;
                    my_webview_activity_right_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(MyWebViewActivity.this,DepartmentaddEmployeeActivity.class);
                            intent.putExtra("id",""+ finalId);
                            intent.putExtra("isEditmodifyEmployee_key",true);
                            startActivity(intent);
                        }
                    });
                }

            }else{
                reTitleBarColor();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            type = getIntent().getStringExtra("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //获取分享跳转的aid


        try {
            aid = getIntent().getStringExtra("Web_aid");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            is_show = getIntent().getStringExtra("is_show");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            goods_ids = getIntent().getStringExtra("goods_ids");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            aid_ids = getIntent().getStringExtra("aid_ids");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //获取分享中的图片
        try {
            img=getIntent().getStringExtra("IMAGE_URL");
        } catch (Exception e) {
            e.printStackTrace();
        }

        textTitle.setText(mTitle);
        initWebView();


        // The content is placed after the charset meta tag and closed with </html>. A null base
        // URL gives the page no origin for relative links. The loadUrl call below still runs
        // afterwards.
        try {
            //封装一层html
            String content=getIntent().getStringExtra("WEBCONTENT");
            if (!StringUtils.isEmpty(content)) {
                StringBuffer sb = new StringBuffer();
                String start = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4" +
                        "/loose.dtd\">  \n" +
                        "<html>  \n" +
                        "    <head>  \n" +
                        "        <meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"> ";

                sb.append(start)
                        .append(content)
                        .append("</html>");

                mWebView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e("加载url：" + mUrl);
        // MIXED_CONTENT_COMPATIBILITY_MODE exists only from Lollipop on, hence the version check.
        // It lets an https page load some http subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(
                    android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.getSettings().setJavaScriptEnabled(true);
        // 設置網絡圖像
        mWebView.getSettings().setBlockNetworkImage(false);
        // mUrl still holds the url extra here, or null if the extra was absent.
        mWebView.loadUrl(mUrl);


    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("MyWebViewActivity onResume");

    }

    /**
     * Reloads the original intent url rather than the page the user navigated to. Because onPause
     * clears the flag, this only happens when shouldOverrideUrlLoading ran after the last pause.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            if(!isNeedonRestart){
                return;
            }
            LogUtils.e("MyWebViewActivity onRestart");
            LogUtils.e("onRestart 加载url："+mUrl);
            LogUtils.e("onRestart 加载url" +
                    "  2：" + getIntent().getStringExtra("url"));

            mUrl = getIntent().getStringExtra("url");
            mWebView.loadUrl(mUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing here means leaving and returning does not reload by default. Only a later
     * intercepted navigation re-arms the reload.
     */
    @Override
    protected void onPause() {
        super.onPause();
      isNeedonRestart =false;
    }

    @Override
    public MyWebViewPresenter obtainPresenter() {
        return new MyWebViewPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void showLoading() {
        LoadingDialog.getInstance().setDialog(MyWebViewActivity.this, "");
    }

    @Override
    public void hideLoading() {
        LoadingDialog.getInstance().dismissDialog();
    }

    /**
     * A null message fails checkNotNull before any snackbar is shown.
     */
    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    /**
     * No message codes are handled, so every message only passes the null check.
     */
    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            default:
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_web_view; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }


    /**
     * The WebView is destroyed and the decor view emptied before super.onDestroy, so the window no
     * longer holds the destroyed view.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null)
            mWebView.destroy();

        ((ViewGroup) getWindow().getDecorView()).removeAllViews();

        super.onDestroy();
    }

    /**
     * The back key is consumed after goBack, which walks web history or finishes. Only an
     * exception inside goBack falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            try {
                goBack();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only a successful CHOOSE_REQUEST, started by the uploadImg URL in single-selection mode, is
     * handled. The first item's path goes to upImageFile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                String filePath=selectList.get(0).getCutPath();
                // The cropped path is preferred. When cropping gave none, the compressed path is
                // used instead.
                if(StringUtils.isEmpty(filePath)){
                    filePath=selectList.get(0).getCompressPath();
                }
                upImageFile(filePath);
            }
        }
    }

    //返回上一个界面
    void goBack() {
        // Moving back in history always restores the default white bar and the intent title, even
        // when the previous page had the colored personnel styling.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            reTitleBarColor();
            LogUtils.e("加载的url：" + mWebView.getUrl());
            textTitle.setText(mTitle);

        } else {
            finish();
        }
    }

    /**
     * The back icon shares goBack with the hardware back key.
     */
    @OnClick({R.id.imageBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                goBack();
                break;
            default:
                break;
        }
    }

    //初始化webview
    @SuppressLint("JavascriptInterface")
    private void initWebView() {

        // Local file access, DOM storage, databases, app cache and geolocation are enabled, with
        // storage under app-private dirs from getDir. JavaScript is enabled because the native
        // features below call page functions.
        WebSettings webSettings = mWebView.getSettings();
        //可以使用 webView 来访问本地文件
        webSettings.setAllowFileAccess(true);
        //设置布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //是否使用缩放手势.
        webSettings.setSupportZoom(false);

        //为 true 的时候单手指横向移动和双手指按下移动都能使网页进行缩放.
        webSettings.setBuiltInZoomControls(false);
        //视图是否安排到超过屏幕的范围内。一般和LoadWithOverviewMode一起使用
        webSettings.setUseWideViewPort(true);
        //设置支持多窗口（被阻止的弹窗变成一个新的页面）。当JS要新开一个窗口时会调用。
        webSettings.setSupportMultipleWindows(false);
        //是否放大适应到页面宽度. 两者合用.
        webSettings.setLoadWithOverviewMode(true);
        // 设置缓存用法
        webSettings.setAppCacheEnabled(true);
        // 设置数据库是否可用
        webSettings.setDatabaseEnabled(true);
        // 设置 DOM storage API 是否可用.
        webSettings.setDomStorageEnabled(true);
        //告诉JS启用支持
        webSettings.setJavaScriptEnabled(true);
        //设置是否允许定位
        webSettings.setGeolocationEnabled(true);
        //设置应用缓存的最大尺寸
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        //设置缓存路径
        webSettings.setAppCachePath(this.getDir("appcache", 0).getPath());
        //设置数据库本地存储路径
        webSettings.setDatabasePath(this.getDir("databases", 0).getPath());
        //设置定位的数据库存储路径
        webSettings.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        //设置wap插件是否支持
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //设置是否允许播放超媒体，而不需要用户进行触发交互行为
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //设置是否支持JS自动弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Drives the progress bar from the page's 0–100 load progress.
        mWebView.setWebChromeClient(new WebChromeClient() {

            /**
             * 总进度0-100，初始0
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar is hidden once progress passes 90. Nothing in this class shows it again,
                // so later pages load without it.
                if (newProgress > 90) {
                    LogUtils.e("progressBar.setVisibility(View.GONE)");
                    try {
                        progressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }


        });

        // Each intercepted URL is matched in order. Returning true stops the WebView from loading
        // it, and false lets it load normally.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any navigation re-arms the onRestart reload, including ones that open another
                // screen.
                isNeedonRestart=true;
                //当前url中携带的参数
                Uri uri = Uri.parse(url);
                Set<String> params;
                // getQueryParameterNames throws for opaque URIs such as mailto: or tel:. In that
                // case, returning false hands them to the WebView unchanged.
                try {
                    params = uri.getQueryParameterNames();
                } catch (Exception e) {
                    e.printStackTrace();
                    params = null;
                }
                if (params == null) {
                    return false;
                }
                LogUtils.e("url : ", url);

                //获取分享内容
                if (url.endsWith("getShare")) {
                    // The share parameters come from the page's getPara function, so the native
                    // request runs asynchronously after this returns.
                    getShareUrl();
                    return true;
                }

                //创建任务
                if (url.endsWith("createTask")) {
                    // The bean carries this activity's aid, img and title to the publish screen.
                    AdGet.DataBean getDataBean=new AdGet.DataBean();
                    getDataBean.setId(MyWebViewActivity.this.aid);
                    getDataBean.setImg(img);
                    getDataBean.setTitle(mTitle);

                    // Sticky posts stay stored by EventBus, so PublishTasksActivity receives them
                    // even if it registers after starting. That is why they are posted first.
                    EventBus.getDefault().postSticky(new BaseEvent("ArticleData",getDataBean));
                    EventBus.getDefault().postSticky(new PublistTaskActivityChoosePublishTaskEvent());
                    PublishTasksActivity.startPublishTasksActivity(MyWebViewActivity.this);
                    finish();
                }


                //发布完成
                if (url.endsWith("releaseOk")) {
                    // As with createTask, there is no return after finish, so the URL still passes
                    // through the later checks.
                    MyWebViewActivity.this.setResult(finishSuccess);
                    finish();
                }
                //跳转客户详情页面
                if (url.contains("form/detail")) {
                    // The uid actually used comes from the page's getPara result, not from this
                    // URL's query.
                    try {
                        for (String tempError : params) {
                            if ("uid".equals(tempError)) {
                                uri.getQueryParameter(tempError);
                            }
                            if ("isGod".equals(tempError)) {
                                uri.getQueryParameter(tempError);

                            }
                        }


                        // evaluateJavascript answers later with the JSON-serialized return value.
                        // For example, {"uid":"7"} opens customer 7, and an empty uid shows a
                        // toast.
                        view.evaluateJavascript("javascript:getPara()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String responseJson) {
                                try {
                                    LogUtils.e("responseJson:" + responseJson);
                                    String uid = JsonUtils.getString(responseJson, "uid");
                                    if (StringUtils.isEmpty(uid)) {
                                        ToastUtils.showShort("获取id信息为空");
                                    } else {
                                        isNeedonRestart =false;
                                        CustomerDetailsActivity.startCustomerDetailsActivity(MyWebViewActivity.this, uid);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // Returned before the JavaScript answer arrives, so the detail URL is
                        // never loaded in this WebView.
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }

                }


                if (url.endsWith("uploadImg")) {

                    // The reload is disarmed before opening the picker, so returning from it does
                    // not replace the page that is waiting for the image.
                    isNeedonRestart=false;
                    PictureSelector.create(MyWebViewActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .isCamera(true)
                            .enableCrop(true)
                            .forResult(PictureConfig.CHOOSE_REQUEST);

                    return true;
                }

                //获取分享内容
                if (url.contains("getFormidShare")) {
                    // contains rather than endsWith, so the marker matches anywhere in the URL,
                    // query included.
                    getFormidShare();
                    return true;
                }
                //添加任务
                if (url.endsWith("createFormTask ")) {
                    return true;
                }

                //获取宣传册分享链接
                if(url.contains("https://vue.example/brochure/getShare")){
                    // Without a brochure_id parameter no request is made, but the navigation is
                    // still blocked.
                    String brochureId = uri.getQueryParameter("brochure_id");
                    if (brochureId != null) {
                        BrochureGetShareUrl(brochureId);
                    }
                    return true;
                }

                // Staff pages get the fixed title and colored bar, and every other unmatched URL
                // resets the bar to white. False still lets the page load.
                if(url.contains("https://vue.example/staff")){
                    LogUtils.e("改变颜色");
                    textTitle.setText("员工详情");
                    changeTitleBarColor(Color.parseColor("#26A51C"));
                }else{
                    reTitleBarColor();
                }

                // Reached by unmatched URLs and also after the createTask and releaseOk branches,
                // since those do not return.
                return false;

            }


        });
    }

    //获取宣传册分享信息
    private void BrochureGetShareUrl(String brochure_id) {
        // The outer subscribeOn(mainThread) makes doOnSubscribe show the loading dialog on the
        // main thread, and the inner subscribeOn(io) runs the request. RetryWithDelay retries
        // failures using the Constant limits, and doFinally hides the dialog whether the request
        // succeeds, fails or is disposed.
        ArtUtils.obtainAppComponentFromContext(MyWebViewActivity.this).repositoryManager()
                .createRepository(CommonRepository.class)
                .BrochureGetShareUrl(brochure_id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                        Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> showLoading())
                .subscribeOn(AndroidSchedulers.mainThread()) //在主线程中执行下面的所有方法
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .subscribe(new ErrorHandleSubscriber<BrochureGetShareUrlResponse>(ArtUtils.obtainAppComponentFromContext(MyWebViewActivity.this).rxErrorHandler()) {
                    @Override
                    public void onNext(BrochureGetShareUrlResponse response) {
                        // Status 1 means success. Any other status shows the server's info text
                        // instead of sharing.
                        if (response.getStatus() == 1) {
                            ShareUtils.ShareBean shareBean = new ShareUtils.ShareBean();
                            shareBean.setType(ShareUtils.ShareUtils_Share_type_WEB);
                            shareBean.setImage(response.getData().getShareImg());
                            shareBean.setUrl(response.getData().getShareUrl());
                            shareBean.setTitle(response.getData().getShareTitle());
                            shareBean.setContent(response.getData().getShareDes());

                            ShareDialog.share(MyWebViewActivity.this, shareBean, null, new boolean[]{
                                    true, true, false, false, false, false}, null);
                        } else {
                            ToastUtils.showShort("" + response.getInfo());
                        }

                    }
                });
    }

    /**
     * Passes only title and url. All other extras stay absent, so their fields become null.
     */
    public static void startMyWebViewActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, MyWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        LogUtils.e("展示：" + url);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application
     * context, start this screen.
     */
    public static void startMyWebViewActivityNewTask(Context context, String title, String url) {
        Intent intent = new Intent(context, MyWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        LogUtils.e("展示：" + url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Supplies the extras that createTask and the right-icon dialog read: Web_aid, IMAGE_URL and
     * the share ids.
     */
    public static void startShareMyWebViewActivity(Context context, String title, String url, String aid, String is_show, String goods_ids, String aid_ids,String imgUrl) {
        Intent intent = new Intent(context, MyWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("IMAGE_URL", imgUrl);
        // Concatenation turns aid into a String, so a null aid arrives as the text "null".
        intent.putExtra("Web_aid", "" + aid);
        intent.putExtra("is_show", is_show);
        intent.putExtra("goods_ids", goods_ids);
        intent.putExtra("aid_ids", aid_ids);
        LogUtils.e("分享：" + url);
        context.startActivity(intent);
    }




    /**
     * Colors the bar background with the argument, and turns the back icon and title white. The
     * status bar gets the fixed #26A51C value whatever color is passed.
     */
    void changeTitleBarColor(int color) {
        // -1 equals Color.WHITE (0xFFFFFFFF), so passing white returns here without changing
        // anything.
        if(color==-1) return;
        //画面底色
        viewBar.setBackgroundColor(color);

        //返回键颜色
        imageBack.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        //标题颜色
        textTitle.setTextColor(Color.WHITE);

        //状态栏颜色
        ImmersionBar.with(MyWebViewActivity.this)
                .statusBarDarkFont(true, 0.2f)
                .barColor("#26A51C").init();
    }

    /**
     * Restores the default look: white bar and status bar, black back icon and title, with dark
     * status bar text.
     */
    void reTitleBarColor() {
        LogUtils.e("改变颜色");
        //画面底色
        viewBar.setBackgroundColor(Color.WHITE);

        //返回键颜色
        imageBack.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

        //标题颜色
        textTitle.setTextColor(Color.BLACK);

        //状态栏颜色
        ImmersionBar.with(MyWebViewActivity.this)
                .statusBarDarkFont(true, 0.2f)
                .barColor("#ffffff").init();
    }



    /**
     * The chosen file goes up through the repository on the io thread, with the same retry and
     * loading-dialog handling as the share requests. On success, the returned path is passed to
     * the page's getImage function.
     */
    void upImageFile(String path) {

        ArtUtils.obtainAppComponentFromContext(MyWebViewActivity.this)
                .repositoryManager()
                .createRepository(CommonRepository.class)
                .upImageFile(new File(path))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                        Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> showLoading())
                .subscribeOn(AndroidSchedulers.mainThread()) //在主线程中执行下面的所有方法
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .subscribe(new ErrorHandleSubscriber<UploadImageFile>(ArtUtils.obtainAppComponentFromContext(MyWebViewActivity.this).rxErrorHandler()) {
                                      @Override
                                      public void onNext(UploadImageFile upImage) {
                                          // Both status 1 and code 0 are needed. Status 1 with
                                          // another code shows a generic failure toast, while
                                          // another status shows the server's info text.
                                          if (upImage.getStatus() == 1) {
                                              if (upImage.getCode() == 0) {
                                                  LogUtils.e("当前的url："+mWebView.getUrl());
                                                  String image_path=upImage.getPath();
                                                  //加载网络图片需要http的在js中变成https
                                                  if(!TextUtils.isEmpty(image_path.substring(0,5)) && image_path.substring(0,5).equals("http:")){
                                                       LogUtils.e("加载出来的图片  11："+image_path);
                                                       image_path="https:"+ image_path.substring(5);
                                                  }

                                                  String met="javascript:getImage('"+ URLEncoder.encode(image_path)+"')";
                                                  LogUtils.e("加载出来的图片  met："+met);
                                                  LogUtils.e("加载出来的图片  22："+image_path);
                                                  mWebView.evaluateJavascript(met,  new ValueCallback<String>() {
                                                      @Override
                                                      public void onReceiveValue(String ret) {
                                                          LogUtils.e("加载出来的图片：ret:"+ret);
                                                      }
                                                  });
                                              } else {
                                                  ToastUtils.showShort("上传图片失败");
                                              }
                                          } else {
                                              ToastUtils.showShort(upImage.getInfo());
                                          }
                                      }

                                  }
                );
    }

     /**
      * Gson target for the JSON that the page's getPara returns. The field names must match its
      * keys, and getShareUrl reads the fields directly.
      */
     class GetPara {
        private String aid;
        private int is_show;
        private List<String> article_ids;
        private List<String> goods_ids;
        private List<String> forms_ids;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public List<String> getArticle_ids() {
            return article_ids;
        }

        public void setArticle_ids(List<String> article_ids) {
            this.article_ids = article_ids;
        }

        public List<String> getGoods_ids() {
            return goods_ids;
        }

        public void setGoods_ids(List<String> goods_ids) {
            this.goods_ids = goods_ids;
        }

        public List<String> getForms_ids() {
            return forms_ids;
        }

        public void setForms_ids(List<String> forms_ids) {
            this.forms_ids = forms_ids;
        }


    }

    //获取Share
    void getShareUrl() {
        // Asks the page for share parameters, then requests the share URL from the server and
        // opens the share dialog.
        mWebView.evaluateJavascript("javascript:getPara()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String data) {
                LogUtils.e("GetPara：" + data);
                GetPara value;
                try {
                    // The page's result arrives as JSON text. A "null" result or malformed JSON
                    // leaves value null, and the method stops after logging.
                    value = GsonUtils.fromJson(data, GetPara.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    value = null;
                }
                if (value == null) {
                    LogUtils.e("数据获取失败");
                    return;
                }


                // is_show is sent as text, so an absent key gives the int default and is sent as
                // "0".
                ArtUtils.obtainAppComponentFromContext(MyWebViewActivity.this).repositoryManager()
                        .createRepository(CommonRepository.class)
                        .Adgetgetshareurl(value.aid, value.is_show + "", value.goods_ids, value.article_ids, value.forms_ids)
                        .subscribeOn(Schedulers.io())
                        .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                                Constant.RetryWithDelay_retryDelaySecond))
                        .doOnSubscribe(disposable -> showLoading())
                        .subscribeOn(AndroidSchedulers.mainThread()) //在主线程中执行下面的所有方法
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> hideLoading())
                        .subscribe(new ErrorHandleSubscriber<AdgetgetshareurlResponse>(ArtUtils.obtainAppComponentFromContext(MyWebViewActivity.this).rxErrorHandler()) {
                            @Override
                            public void onNext(AdgetgetshareurlResponse response) {
                                try {

                                    if (response.getStatus() == 1) {
                                        final AdgetgetshareurlResponse.ShareBean share = response.getShare();
                                        LogUtils.e("数据分享：" + share.toString());
                                        // The bean is built on the single-thread pool and the
                                        // dialog is posted back through handler, since ShareDialog
                                        // must run on the thread that owns the views.
                                        ThreadUtils.getSinglePool().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                ShareUtils.ShareBean shareBean = new ShareUtils.ShareBean();
                                                shareBean.setType(ShareUtils.ShareUtils_Share_type_WEB);
                                                shareBean.setImage(share.getShareImg());
                                                shareBean.setTitle(share.getShareTitle());
                                                shareBean.setContent(share.getShareDes());
                                                shareBean.setUrl(share.getShareUrl());


                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        ShareDialog.share(MyWebViewActivity.this, shareBean);
                                                    }
                                                });

                                            }
                                        });
                                    } else {
                                        ToastUtils.showShort("" + response.getInfo());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort("数据解析失败");
                                }
                            }
                        });
            }
        });
    }

    /**
     * Gson target for getFormid's JSON. Only the formid key is read.
     */
    class getFormid {
        String formid;
    }

    //获取form分享信息
    void getFormidShare() {
        // Same pattern as getShareUrl, but it uses the form's share endpoint and records the share
        // when the dialog reports it.
        mWebView.evaluateJavascript("javascript:getFormid()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String data) {
                LogUtils.e("getFormid：" + data);
                getFormid value;
                try {
                    value = GsonUtils.fromJson(data, getFormid.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    value = null;
                }
                if (value == null) {
                    LogUtils.e("数据获取失败");
                    return;
                }
                ArtUtils.obtainAppComponentFromContext(MyWebViewActivity.this).repositoryManager()
                        .createRepository(CommonRepository.class)
                        .ActivitygetShareUrl(value.formid)
                        .subscribeOn(Schedulers.io())
                        .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                                Constant.RetryWithDelay_retryDelaySecond))
                        .doOnSubscribe(disposable -> showLoading())
                        .subscribeOn(AndroidSchedulers.mainThread()) //在主线程中执行下面的所有方法
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> hideLoading())
                        .subscribe(new ErrorHandleSubscriber<ActivitygetShareUrlResponse>(ArtUtils.obtainAppComponentFromContext(MyWebViewActivity.this).rxErrorHandler()) {
                            @Override
                            public void onNext(ActivitygetShareUrlResponse response) {

                                // A null response or any status other than 1 ends with a toast
                                // before any share field is read.
                                if (response == null || response.getStatus() != 1) {
                                    ToastUtils.showShort("分享数据失败");
                                    return;
                                }

                                ShareUtils.ShareBean shareBean = new ShareUtils.ShareBean();
                                shareBean.type = ShareUtils.ShareUtils_Share_type_WEB;
                                shareBean.image = response.getShare().getShareImg();
                                shareBean.title = response.getShare().getShareTitle();
                                shareBean.content = response.getShare().getShareDes();
                                shareBean.url = response.getShare().getShareUrl();


                                // ShareDialog calls this when it closes. Only a true flag triggers
                                // the record request.
                                ShareDialog.DisDialogCallBack callBack = new ShareDialog.DisDialogCallBack() {
                                    @Override
                                    public void disDialog(boolean isCaiji) {
                                        if (isCaiji) {
                                            // Sends the id field from the intent extra, not the
                                            // formid returned by the page.
                                            ActivityFormshareRecode(MyWebViewActivity.this.id);
                                        }
                                    }
                                };

                                ShareDialog.share(MyWebViewActivity.this, shareBean, null, new boolean[]{
                                        true, true, false, false, false, false}, callBack);
                            }

                        });
            }
        });
    }

    /**
     * Tells the server a form share happened. Loading, retry and error handling match the other
     * requests.
     */
    private void ActivityFormshareRecode(String id) {
        ArtUtils.obtainAppComponentFromContext(MyWebViewActivity.this).repositoryManager()
                .createRepository(CommonRepository.class)
                .ActivityFormshareRecode(id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Constant.RetryWithDelay_maxRetries,
                        Constant.RetryWithDelay_retryDelaySecond))
                .doOnSubscribe(disposable -> showLoading())
                .subscribeOn(AndroidSchedulers.mainThread()) //在主线程中执行下面的所有方法
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideLoading())
                .subscribe(new ErrorHandleSubscriber<ActivityFormshareRecodeResponse>(ArtUtils.obtainAppComponentFromContext(MyWebViewActivity.this).rxErrorHandler()) {
                    // The response body is not used. Failures reach the subscriber's
                    // rxErrorHandler.
                    @Override
                    public void onNext(ActivityFormshareRecodeResponse response) {

                    }
                });
    }
}
