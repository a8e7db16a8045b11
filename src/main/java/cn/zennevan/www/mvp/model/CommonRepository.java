package cn.zennevan.www.mvp.model;

import cn.zennevan.www.app.net.response.ActivityFormindexResponse;
import cn.zennevan.www.app.net.response.ActivityFormshareRecodeResponse;
import cn.zennevan.www.app.net.response.ActivityformAppointmentResponse;
import cn.zennevan.www.app.net.response.ActivityformReceiveResponse;
import cn.zennevan.www.app.net.response.ActivitygetShareUrlResponse;
import cn.zennevan.www.app.net.response.AdgetadcreateResponse;
import cn.zennevan.www.app.net.response.AdgetadeditResponse;
import cn.zennevan.www.app.net.response.AdgetdynamicGetGodResponse;
import cn.zennevan.www.app.net.response.AdgetgetshareurlResponse;
import cn.zennevan.www.app.net.response.AdgetposterResponse;
import cn.zennevan.www.app.net.response.AdgetreplaceBeforeResponse;
import cn.zennevan.www.app.net.response.AdgetreplaceSubmitResponse;
import cn.zennevan.www.app.net.response.AppointmentFromDetailResponse;
import cn.zennevan.www.app.net.response.AuthenticationstatusResponse;
import cn.zennevan.www.app.net.response.BrochureGetShareUrlResponse;
import cn.zennevan.www.app.net.response.Brochure_indexListResponse;
import cn.zennevan.www.app.net.response.CardSetColleagueResponse;
import cn.zennevan.www.app.net.response.CardShowStyleDoneResponse;
import cn.zennevan.www.app.net.response.CardShowStyleEditResponse;
import cn.zennevan.www.app.net.response.Card_showStyleResponse;
import cn.zennevan.www.app.net.response.CardbasicInfoResponse;
import cn.zennevan.www.app.net.response.CardcolleagueResponse;
import cn.zennevan.www.app.net.response.CardlabelResponse;
import cn.zennevan.www.app.net.response.CardsetBaseInfoResponse;
import cn.zennevan.www.app.net.response.CommissionindexResponse;
import cn.zennevan.www.app.net.response.CommissionrecordResponse;
import cn.zennevan.www.app.net.response.CommissionunbookedResponse;
import cn.zennevan.www.app.net.response.CoupongetPosterResponse;
import cn.zennevan.www.app.net.response.CouponindexResponse;
import cn.zennevan.www.app.net.response.CustomerEditResponse;
import cn.zennevan.www.app.net.response.DepartmentModifyEmployeeResponse;
import cn.zennevan.www.app.net.response.DepartmentaddEmployeeResponse;
import cn.zennevan.www.app.net.response.DepartmentapplyResponse;
import cn.zennevan.www.app.net.response.DepartmentrefuseResponse;
import cn.zennevan.www.app.net.response.ForgetSmsResponse;
import cn.zennevan.www.app.net.response.GodFollowBeforeResponse;
import cn.zennevan.www.app.net.response.GodeditVirtualBeforeResponse;
import cn.zennevan.www.app.net.response.GodfollowDivSubmitResponse;
import cn.zennevan.www.app.net.response.GodfollowSubmitResponse;
import cn.zennevan.www.app.net.response.GoeditVirtualSubmitResponse;
import cn.zennevan.www.app.net.response.GoodsSettingIndexResponse;
import cn.zennevan.www.app.net.response.GoodsSettingsetRecommendResponse;
import cn.zennevan.www.app.net.response.ImgenResponse;
import cn.zennevan.www.app.net.response.ImgodinfoResponse;
import cn.zennevan.www.app.net.response.JobcardinfoResponse;
import cn.zennevan.www.app.net.response.LiveRoom_CancelLiveResponse;
import cn.zennevan.www.app.net.response.LiveRoom_addProposalResponse;
import cn.zennevan.www.app.net.response.LiveRoom_closeLiveResponse;
import cn.zennevan.www.app.net.response.LiveRoom_isOpenExistResponse;
import cn.zennevan.www.app.net.response.LiveRoom_openLiveResponse;
import cn.zennevan.www.app.net.response.LiveRoom_roomInfoResponse;
import cn.zennevan.www.app.net.response.Live_dataDetailResponse;
import cn.zennevan.www.app.net.response.Live_editLiveResponse;
import cn.zennevan.www.app.net.response.Live_zanResponse;
import cn.zennevan.www.app.net.response.LoginResponse;
import cn.zennevan.www.app.net.response.LoginregSmsResponse;
import cn.zennevan.www.app.net.response.LoginregisterResonse;
import cn.zennevan.www.app.net.response.MarketattentionResponse;
import cn.zennevan.www.app.net.response.MemoaddResponse;
import cn.zennevan.www.app.net.response.MemodeleteResponse;
import cn.zennevan.www.app.net.response.MemodetailResponse;
import cn.zennevan.www.app.net.response.MemoeditResponse;
import cn.zennevan.www.app.net.response.MemoindexResponse;
import cn.zennevan.www.app.net.response.MemooverResponse;
import cn.zennevan.www.app.net.response.MemorelationResponse;
import cn.zennevan.www.app.net.response.MyAfterSaleindexResponse;
import cn.zennevan.www.app.net.response.MyInfoListResponse;
import cn.zennevan.www.app.net.response.MyOrderDetailResponse;
import cn.zennevan.www.app.net.response.MycompanyResponse;
import cn.zennevan.www.app.net.response.MynoticeResponse;
import cn.zennevan.www.app.net.response.MytipnumResponse;
import cn.zennevan.www.app.net.response.MyupdesResponse;
import cn.zennevan.www.app.net.response.OpportunitydeleteResponse;
import cn.zennevan.www.app.net.response.OpportunitydetailResponse;
import cn.zennevan.www.app.net.response.OpportunityeditResponse;
import cn.zennevan.www.app.net.response.OpportunitygetStageResponse;
import cn.zennevan.www.app.net.response.OpportunityindexResponse;
import cn.zennevan.www.app.net.response.OpportunityrelationResponse;
import cn.zennevan.www.app.net.response.PubVersionResponse;
import cn.zennevan.www.app.net.response.PublatlngResponse;
import cn.zennevan.www.app.net.response.PublbsqqResponse;
import cn.zennevan.www.app.net.response.PubshareResponse;
import cn.zennevan.www.app.net.response.RadariatipsResponse;
import cn.zennevan.www.app.net.response.SettingpushSettingsListResponse;
import cn.zennevan.www.app.net.response.SettingsPolicyResponse;
import cn.zennevan.www.app.net.response.SettingsagreementResponse;
import cn.zennevan.www.app.net.response.SettingsrepresentResponse;
import cn.zennevan.www.app.net.response.SettingsrepresentTypeResponse;
import cn.zennevan.www.app.net.response.TaskMyInfoResponse;
import cn.zennevan.www.app.net.response.TaskMySendInfoResponse;
import cn.zennevan.www.app.net.response.UploadUploadAudioResonse;
import cn.zennevan.www.app.net.response.UploaduploadVideoResponse;
import cn.zennevan.www.app.net.response.VerbalTrickDelResponse;
import cn.zennevan.www.app.net.response.VerbalTrickaddResponse;
import cn.zennevan.www.app.net.response.VerbalTricklistsResponse;
import cn.zennevan.www.app.net.response.Verbal_trickeditResponse;
import cn.zennevan.www.app.net.response.Verbal_trickwelcomeResponse;
import cn.zennevan.www.app.net.response.VideoIndexResponse;
import cn.zennevan.www.app.net.response.Video_video_url_collectResponse;
import cn.zennevan.www.app.net.response.VideodelResponse;
import cn.zennevan.www.app.net.response.VideodetailsResponse;
import cn.zennevan.www.app.net.response.VideodoneResponse;
import cn.zennevan.www.app.net.response.VideoeditBeforeResponse;
import cn.zennevan.www.app.net.response.VideogetShareUrlResponse;
import cn.zennevan.www.app.net.response.VideoshareDetailsResponse;
import cn.zennevan.www.app.net.response.appointmentSubmitResponse;
import cn.zennevan.www.app.net.response.commissionwithdraw_addResponse;
import cn.zennevan.www.app.net.response.commissionwithdraw_listResponse;
import cn.zennevan.www.app.net.response.liveMyListResponse;
import cn.zennevan.www.app.net.response.live_addLiveResponse;
import cn.zennevan.www.app.net.response.live_anblResponse;
import cn.zennevan.www.app.net.response.live_changeCurrentGoodsResponse;
import cn.zennevan.www.app.net.response.live_changeNextGoodsResponse;
import cn.zennevan.www.app.net.response.live_downGoodsResponse;
import cn.zennevan.www.app.net.response.live_formListResponse;
import cn.zennevan.www.app.net.response.live_getZanNumResponse;
import cn.zennevan.www.app.net.response.live_goodsDownListResponse;
import cn.zennevan.www.app.net.response.live_goodsUpListResponse;
import cn.zennevan.www.app.net.response.live_introduceResponse;
import cn.zennevan.www.app.net.response.live_invitationPageListResponse;
import cn.zennevan.www.app.net.response.live_nextReplaceCurrentResponse;
import cn.zennevan.www.app.net.response.live_reportDataResponse;
import cn.zennevan.www.app.net.response.live_shareUrlResponse;
import cn.zennevan.www.app.net.response.live_tipOffResponse;
import cn.zennevan.www.app.net.response.live_tipOffTypeResponse;
import cn.zennevan.www.app.net.response.live_upDownFormResponse;
import cn.zennevan.www.app.net.response.live_upGoodsResponse;
import cn.zennevan.www.app.net.response.liveallListResponse;
import cn.zennevan.www.app.net.response.myOrderindexResponse;
import cn.zennevan.www.app.net.response.sendTaskdoneResponse;
import cn.zennevan.www.app.net.response.settingspushSettingsResponse;
import cn.zennevan.www.app.net.response.uploaduploadFilesResponse;
import cn.zennevan.www.app.utils.MD5Util;
import cn.zennevan.www.mvp.model.api.service.CommonService;
import cn.zennevan.www.mvp.model.entity.AdGet;
import cn.zennevan.www.mvp.model.entity.AdgetgoodsPoster;
import cn.zennevan.www.mvp.model.entity.AdgetgoodsPosterBeforeResponse;
import cn.zennevan.www.mvp.model.entity.AdgetgoodsPosterSubmit;
import cn.zennevan.www.mvp.model.entity.ArticledelResponse;
import cn.zennevan.www.mvp.model.entity.ArticlegetMpResponse;
import cn.zennevan.www.mvp.model.entity.ArticlempForwardResponse;
import cn.zennevan.www.mvp.model.entity.ArticlemyResponse;
import cn.zennevan.www.mvp.model.entity.ArticlesaveItResponse;
import cn.zennevan.www.mvp.model.entity.CouponBagDetailsResponse;
import cn.zennevan.www.mvp.model.entity.CouponBagInfoResponse;
import cn.zennevan.www.mvp.model.entity.CouponBagResponse;
import cn.zennevan.www.mvp.model.entity.CouponBagShareResponse;
import cn.zennevan.www.mvp.model.entity.CreateCompany;
import cn.zennevan.www.mvp.model.entity.CurJson;
import cn.zennevan.www.mvp.model.entity.CustomerResponse;
import cn.zennevan.www.mvp.model.entity.DoneGodResponse;
import cn.zennevan.www.mvp.model.entity.DynamicaddDynamicResponse;
import cn.zennevan.www.mvp.model.entity.DynamicdetailResponse;
import cn.zennevan.www.mvp.model.entity.DynamicdoneDelResponse;
import cn.zennevan.www.mvp.model.entity.DynamicmaterialResponse;
import cn.zennevan.www.mvp.model.entity.DynamicmyDynamicResponse;
import cn.zennevan.www.mvp.model.entity.DynamicnoReadResponse;
import cn.zennevan.www.mvp.model.entity.God;
import cn.zennevan.www.mvp.model.entity.GodAi;
import cn.zennevan.www.mvp.model.entity.GodDetail;
import cn.zennevan.www.mvp.model.entity.GodEditBefore;
import cn.zennevan.www.mvp.model.entity.GodInfo;
import cn.zennevan.www.mvp.model.entity.GodOrder;
import cn.zennevan.www.mvp.model.entity.GodRead;
import cn.zennevan.www.mvp.model.entity.GodTagBefore;
import cn.zennevan.www.mvp.model.entity.GodTags;
import cn.zennevan.www.mvp.model.entity.GodsmsBeforeResponse;
import cn.zennevan.www.mvp.model.entity.GoodsGet;
import cn.zennevan.www.mvp.model.entity.GoodsIndex;
import cn.zennevan.www.mvp.model.entity.IntroductionCardResponse;
import cn.zennevan.www.mvp.model.entity.Job;
import cn.zennevan.www.mvp.model.entity.JobHotResponse;
import cn.zennevan.www.mvp.model.entity.JobreadlogResponse;
import cn.zennevan.www.mvp.model.entity.JoinCompany;
import cn.zennevan.www.mvp.model.entity.LoginBindSms;
import cn.zennevan.www.mvp.model.entity.LoginCard;
import cn.zennevan.www.mvp.model.entity.LoginSms;
import cn.zennevan.www.mvp.model.entity.MainPoster;
import cn.zennevan.www.mvp.model.entity.My;
import cn.zennevan.www.mvp.model.entity.MyRelease;
import cn.zennevan.www.mvp.model.entity.NewPoster;
import cn.zennevan.www.mvp.model.entity.NoStoreTouristSource;
import cn.zennevan.www.mvp.model.entity.PartnerIncomeResponse;
import cn.zennevan.www.mvp.model.entity.PosterAdget;
import cn.zennevan.www.mvp.model.entity.PosterCate;
import cn.zennevan.www.mvp.model.entity.PosterInfo;
import cn.zennevan.www.mvp.model.entity.PubStart;
import cn.zennevan.www.mvp.model.entity.Radar;
import cn.zennevan.www.mvp.model.entity.RadarClue;
import cn.zennevan.www.mvp.model.entity.RadarDesinfo;
import cn.zennevan.www.mvp.model.entity.RadarInfo;
import cn.zennevan.www.mvp.model.entity.SettingsCardResponse;
import cn.zennevan.www.mvp.model.entity.ShareRecordResponse;
import cn.zennevan.www.mvp.model.entity.SourceInfo;
import cn.zennevan.www.mvp.model.entity.StaffHome;
import cn.zennevan.www.mvp.model.entity.TaskAddBefore;
import cn.zennevan.www.mvp.model.entity.TaskMy;
import cn.zennevan.www.mvp.model.entity.TouristSourceResponse;
import cn.zennevan.www.mvp.model.entity.TuoKeModel;
import cn.zennevan.www.mvp.model.entity.UploadImageFile;
import cn.zennevan.www.mvp.model.entity.VerificationBean;
import cn.zennevan.www.mvp.model.entity.WithdrawalDetailsResponse;
import cn.zennevan.www.mvp.model.entity.appointmentform_dataResponse;
import cn.zennevan.www.mvp.model.entity.godform_dataResponse;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.qcloud.xiaozhibo.common.widget.AudienceInfo;

import io.reactivex.Observable;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Repository for the requests declared in CommonService. Except for the upload and poster methods,
 * each method only forwards its arguments in the order given. Retrofit Observables are cold, so
 * nothing goes over the network until the caller subscribes. The upload methods differ: they check
 * the file and read SPUtils at the moment they are called, not on subscribe.
 */
public class CommonRepository implements IModel {
    /**
     * The only field. The repository holds no other state, so concurrent calls share only this
     * manager.
     */
    private IRepositoryManager mManager;

    /**
     * The manager must not be null: every request method calls createRetrofitService on it, and
     * none of them checks it first.
     */
    public CommonRepository(IRepositoryManager repositoryManager){
        this.mManager=repositoryManager;
    }

    /**
     * Nothing to release here. The repository keeps no subscriptions or resources of its own, and
     * it does not close the manager it was given.
     */
    @Override
    public void onDestroy() {

    }
    /**
     * All seven device and network values are forwarded in the order received; none of them is
     * read or checked here.
     */
    public Observable<PubStart> pubStart(String mobiletype,String appClient, String appVersion,String ssid,String ip,String bssid,String mac){
        return mManager.createRetrofitService(CommonService.class).pubStart(mobiletype,appClient,appVersion,ssid,ip,bssid,mac);
    }

    //收集经纬度接口
    public Observable<PublatlngResponse> publatlng(String altitude,String latitude){
        return mManager.createRetrofitService(CommonService.class).publatlng(altitude,latitude);
    }

    //获版本号，更新
    public Observable<PubVersionResponse> pubversion(String platform){
        return mManager.createRetrofitService(CommonService.class).pubversion(platform);
    }

    //收集基站WiFi信息
    public Observable<PublbsqqResponse> publbsqq(String lat,String lng){
        return mManager.createRetrofitService(CommonService.class).publbsqq(lat,lng);
    }

    //检测是否登录
    public Observable<LoginCard> getCard(String ustoken){
        return mManager.createRetrofitService(CommonService.class).getCard(ustoken);
    }
    //我的名片
    public Observable<SettingsCardResponse> settingscard(String ustoken){
        return mManager.createRetrofitService(CommonService.class).settingscard(ustoken);
    }
    //忘记密码短信
    public Observable<ForgetSmsResponse> forgetSms(String mobile) {
        return mManager.createRetrofitService(CommonService.class).forgetSms(mobile);
    }
    //绑定短信获取
    public Observable<LoginBindSms> getBindSms(String mobile) {
        return mManager.createRetrofitService(CommonService.class).getBindSms(mobile);

    }
    //注册短信获取
    public Observable<LoginregSmsResponse> loginregSms(String mobile){
        return mManager.createRetrofitService(CommonService.class).loginregSms(mobile);
    }
    //注册
    public Observable<LoginregisterResonse> loginregister(String mobile,String password,String code){
        // Only the result of MD5Util.getMD5Pwd is sent, never the raw password. login hashes the
        // same way, so the two methods must keep using the same function, or an account registered
        // here could not log in.
        String md5Pwd = MD5Util.getMD5Pwd(password);
        return mManager.createRetrofitService(CommonService.class).loginregister(mobile,md5Pwd,code);
    }
    //登陆
    public Observable<LoginResponse> login(String mobile,String password){
        // Hashed the same way as in loginregister. The server compares this value with what was
        // stored at registration.
        String md5Pwd = MD5Util.getMD5Pwd(password);
        return mManager.createRetrofitService(CommonService.class).login(mobile,md5Pwd);
    }
    //登录短信
    public Observable<LoginSms> getLogin(String phone, String code) {
        // SMS login sends the phone and the code unchanged; nothing is hashed on this path.
        return mManager.createRetrofitService(CommonService.class).getLogin(phone,code);
    }
    //创建新企业
    public Observable<CreateCompany> createCompany(String ustoken, String name, String area,String job) {
        return mManager.createRetrofitService(CommonService.class).createCompany(ustoken,name,area,job);
    }
    //加入企业
    public Observable<JoinCompany> join_company(String ustoken,String shareCode){
        return mManager.createRetrofitService(CommonService.class).join_company(ustoken,shareCode);
    }
    //已读通知
    public Observable<JobreadlogResponse> jobreadlog(String ustoken, String noticeId) {
        return mManager.createRetrofitService(CommonService.class).jobreadlog(ustoken,noticeId);
    }
    //查看职位
    public Observable<Job> getJob(String noticeId) {
        return mManager.createRetrofitService(CommonService.class).getJob(noticeId);

    }
    //扫码
    public Observable<ScanCodeModel> scanCode(String ustoken, String data) {
        return mManager.createRetrofitService(CommonService.class).scanCode(ustoken,data);

    }
    //拓客易
    public Observable<TuoKeModel> tuokeIndex(String ustoken,int index,int size,int status) {
        return mManager.createRetrofitService(CommonService.class).tuokeIndex(ustoken,index,size,status);

    }
    //二次确认
    public Observable<CurJson> confirmVerification(String ustoken, String ticket, String mobile, String number) {
        return mManager.createRetrofitService(CommonService.class).confirmVerification(ustoken,ticket,mobile,number);
    }
    //是否核销
    public Observable<CurJson> activityEnableOrDisable(String ustoken, int status, String activityId) {
        return mManager.createRetrofitService(CommonService.class).activityEnableOrDisable(ustoken,status,activityId);

    }
    //职位详情
    public Observable<JobcardinfoResponse> jobcardinfo(String ustoken){
        return mManager.createRetrofitService(CommonService.class).jobcardinfo(ustoken);
    }

    //上传图片
    public Observable<UploadImageFile> upImageFile(File file){
        // The existence check runs before any body is built. A missing file therefore becomes an
        // error Observable at once, instead of a failure while OkHttp writes the request. missing
        // starts as true, so an exception thrown by exists() is also handled as a missing file.
        boolean missing = true;
        try {
            missing = !file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (missing){
            // This error is created when the method is called, not when it is subscribed. The
            // message includes the absolute path, so the log shows which file was absent.
            return Observable.error(new Throwable("文件不存在:" + file.getAbsolutePath()));
        }
        // RequestBody.create on a File does not read the file here; the bytes are read when the
        // body is written to the connection. The file must stay in place until the upload
        // completes. The file name in the "file" part is URL-encoded, so "a b.png" is sent as
        // "a+b.png" and non-ASCII names become %XX escapes; the server has to decode it to get the
        // original name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        //exp : file 参数与服务端约定好
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", URLEncoder.encode(file.getName()), fileBody);
        //exp:其他参数也要与服务端约定好
        multipartBodyBuilder.addFormDataPart("ustoken", "" + SPUtils.getInstance().getString("ustoken",""));
        // The ustoken above comes from SPUtils at call time, with an empty default, so an upload
        // made before login sends an empty ustoken and does not fail locally. platform is always
        // the literal "android".
        multipartBodyBuilder.addFormDataPart("platform", "android");
        // The version code is sent as a decimal string, e.g. version code 57 becomes "57".
        multipartBodyBuilder.addFormDataPart("version", "" + AppUtils.getAppVersionCode() );

        // The body is built only to collect the parts in a fixed order: file, ustoken, platform,
        // version. Only the parts are passed on, so this body's own boundary is not used.
        MultipartBody multipartBody = multipartBodyBuilder.build();
        List<MultipartBody.Part> parts = multipartBody.parts();
        // delay() moves the successful result two seconds later and emits it on RxJava's
        // computation scheduler, so a caller that updates views must observeOn the main thread
        // after this. With the default delay, onError is not held back, so a failed upload reports
        // right away. Only this upload has the pause; the audio and video uploads return the
        // server result directly.
        return mManager.createRetrofitService(CommonService.class).upImageFile(parts).delay(2, TimeUnit.SECONDS);
    }
    //资讯广告
    public Observable<AdGet> adGet(int page,int pageSize,int categoryId,String keyword,String mpId) {
        return mManager.createRetrofitService(CommonService.class).adGet(page,pageSize,categoryId,keyword,mpId);
    }
    //发布，草稿,删除
    public Observable<ArticlemyResponse> Articlemy(int page,int pageSize,int status) {
        return mManager.createRetrofitService(CommonService.class).Articlemy(page,pageSize,status);
    }
    //转发或复制文章
    public Observable<ArticlempForwardResponse> articlempForward(String accountId, String articleId,String type){
        return mManager.createRetrofitService(CommonService.class).articlempForward(accountId,articleId,type);
    }
    //获取公众文章内容
    public Observable<ArticlegetMpResponse> articlegetMp(String link,String title,String authorName,String localAccountName,String summary,String cover){
        return mManager.createRetrofitService(CommonService.class).articlegetMp(link,title,authorName,localAccountName,summary,cover);
    }
    //文章分类栏
    public Observable<ArticlegetCateResponse> ArticlegetCate(String ustoken){
        return mManager.createRetrofitService(CommonService.class).ArticlegetCate(ustoken);
    }
    //一键搬砖
    public Observable<ArticlesaveItResponse> ArticlesaveIt(String ustoken){
        return mManager.createRetrofitService(CommonService.class).ArticlesaveIt(ustoken);
    }
    //转发公众号来源
    public Observable<ArticlegetmpForwardSourceResponse> ArticlempForwardSource(String ustoken){
        return mManager.createRetrofitService(CommonService.class).ArticlempForwardSource(ustoken);
    }
    //保存并同步
    public Observable<ArticledraftResponse> Articledraft(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Articledraft(ustoken);
    }
    //草稿库
    public Observable<ArticleDoneDelResponse> ArticledoneDel(String ustoken){
        return mManager.createRetrofitService(CommonService.class).ArticledoneDel(ustoken);
    }
    //删除素材
    public Observable<ArticledelResponse> Articledel(String ustoken,String deleteIdList){
        return mManager.createRetrofitService(CommonService.class).Articledel(ustoken,deleteIdList);
    }
    //草稿分拣
    public Observable<ArticlegetDraftResponse> ArticlegetDraft(String ustoken){
        return mManager.createRetrofitService(CommonService.class).ArticlegetDraft(ustoken);
    }
    //同步录入草稿分类
    public Observable<ArticleSaveCateResponse> ArticleSaveCate(String ustoken){
        return mManager.createRetrofitService(CommonService.class).ArticleSaveCate(ustoken);
    }
    //产品商城
    public Observable<GoodsGet> goodsGet(int page,int pageSize,String keyword) {
        return mManager.createRetrofitService(CommonService.class).goodsGet(page,pageSize,keyword);
    }
    //已邀产品
    public Observable<GoodsIndex> goodsindex(int page,int pageSize,String keyword) {
        return mManager.createRetrofitService(CommonService.class).goodsindex(page,pageSize,keyword);
    }
    //产品海报页
    public Observable<AdgetgoodsPoster> AdgetgoodsPoster(String ustoken) {
        return mManager.createRetrofitService(CommonService.class).AdgetgoodsPoster(ustoken);
    }
    //保存海报
    public Observable<AdgetgoodsPosterBeforeResponse> AdgetgoodsPosterBefore(String ustoken) {
        return mManager.createRetrofitService(CommonService.class).AdgetgoodsPosterBefore(ustoken);
    }
    //提交数据
    public Observable<AdgetgoodsPosterSubmit> AdgetgoodsPosterSubmit(String ustoken) {
        return mManager.createRetrofitService(CommonService.class).AdgetgoodsPosterSubmit(ustoken);
    }
    //动态银行产品
    public Observable<DynamicmaterialResponse> Dynamicmaterial(String ustoken,String goodsId){
        return mManager.createRetrofitService(CommonService.class).Dynamicmaterial(ustoken,goodsId);
    }
    //发布动态
    public Observable<DynamicaddDynamicResponse> DynamicaddDynamic(String ustoken,String content,String[] file,String[] images){
        // Both arrays are forwarded as given.
        return mManager.createRetrofitService(CommonService.class).DynamicaddDynamic(ustoken,content,file,images);
    }
    //发布动态前产品
    public Observable<DynamicdetailResponse> Dynamicdetail(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Dynamicdetail(ustoken);
    }
    //产品推销分类
    public Observable<DynamicdoneDelResponse> DynamicdoneDel(String ustoken){
        return mManager.createRetrofitService(CommonService.class).DynamicdoneDel(ustoken);
    }
    //获取我的动态
    public Observable<DynamicmyDynamicResponse> DynamicmyDynamic(String ustoken,String statusList){
        return mManager.createRetrofitService(CommonService.class).DynamicmyDynamic(ustoken,statusList);
    }
    //获取未阅读动态数
    public Observable<DynamicnoReadResponse> DynamicnoRead(String ustoken){
        return mManager.createRetrofitService(CommonService.class).DynamicnoRead(ustoken);
    }
    //新建任务
    public Observable<TaskAddBefore> addBefore(){
        // The service is always called with the fixed value "1". Callers cannot change it through
        // this method.
        return mManager.createRetrofitService(CommonService.class).addBefore("1");
    }
    //搜索条件
    public Observable<StaffHome> StaffHome(int page, String mobile, String keyword) {
        return mManager.createRetrofitService(CommonService.class).StaffHome(page,mobile,keyword);
    }
    //分享海报//页面规格
    public Observable<PosterAdget> posterAdget(int posterType,String ustoken) {
        return mManager.createRetrofitService(CommonService.class).posterAdget(posterType,ustoken);
    }
    //创建任务提交
    public Observable<CurJson> taskAddSubmit(String ustoken,String title,String start_time,String end_time,String end_date,String notice_content,int notice_way,String middle_day_before,String additional_remind_type,String after_day_before,String after_day_time,String repeat_notice_radio,String repeat_notice_day,String repeat_notice_day_time,String notice_type,String user_name) {
        // Sixteen arguments, all Strings except notice_way, are passed by position. If two String
        // arguments are swapped, it still compiles and the wrong fields are sent, so the order
        // must match the service declaration exactly.
        return mManager.createRetrofitService(CommonService.class).taskAddSubmit(ustoken,title,start_time,end_time,end_date,notice_content,notice_way,middle_day_before,additional_remind_type,after_day_before,after_day_time,repeat_notice_radio,repeat_notice_day,repeat_notice_day_time,notice_type,user_name);
    }
    //发布任务
    public Observable<MyRelease> myRelease(int page,String ustoken) {
        return mManager.createRetrofitService(CommonService.class).myRelease(page,ustoken);
    }
    //待办任务
    public Observable<TaskMy> taskMy(int page,String ustoken) {
        return mManager.createRetrofitService(CommonService.class).taskMy(page,ustoken);
    }
    //雷达
    public Observable<Radar> radar(int page) {
        return mManager.createRetrofitService(CommonService.class).radar(page);
    }
    //雷达线索
    public Observable<RadarClue> radarClue(int page, String ustoken,String keyword) {
        return mManager.createRetrofitService(CommonService.class).radarClue(page,ustoken,keyword);
    }
    //首页海报
    public Observable<MainPoster> mainPoster(){
        // uid is read from SPUtils each time the method is called, not stored in the repository.
        // No default is given, so if no uid has been saved, SPUtils' own default for a missing key
        // is sent.
        String accountId = SPUtils.getInstance().getString("uid");
        return mManager.createRetrofitService(CommonService.class).mainPoster(accountId);
    }
    //最新海报
    public Observable<NewPoster> newPoster(int page, int pageSize,String ustoken){
        // Same uid lookup as mainPoster, done at call time. page, pageSize and ustoken are
        // forwarded after it, in the order the service declares them.
        String accountId = SPUtils.getInstance().getString("uid");
        return mManager.createRetrofitService(CommonService.class).newPoster(accountId,page,pageSize,ustoken);
    }
    //顾问
    public  Observable<God> god(int page,String tag,String tagIds,String is_follow ){
        return mManager.createRetrofitService(CommonService.class).god(page,tag,tagIds,is_follow);
    }
    //表单数据
    public  Observable<godform_dataResponse> godform_data(int godId,String ustoken){
        return mManager.createRetrofitService(CommonService.class).godform_data(godId,ustoken);
    }
    //预约历史
    public  Observable<appointmentform_dataResponse> appointmentform_data(int page,String ustoken){
        return mManager.createRetrofitService(CommonService.class).appointmentform_data(page,ustoken);
    }
    //顾问取消
    public  Observable<appointmentSubmitResponse> appointmentCancel(int appointmentFormId){
        return mManager.createRetrofitService(CommonService.class).appointmentCancel(appointmentFormId);
    }
    //顾问审核通过
    public  Observable<appointmentSubmitResponse> appointmentCheck(int appointmentFormId){
        return mManager.createRetrofitService(CommonService.class).appointmentCheck(appointmentFormId);
    }
    //顾问预约信息
    public  Observable<AppointmentFromDetailResponse> appointmentformInfo(String ustoken){
        return mManager.createRetrofitService(CommonService.class).appointmentformInfo(ustoken);
    }

    //爬虫详情
    public Observable<GodInfo> godInfo(int memberNumber,String ustoken){
        return mManager.createRetrofitService(CommonService.class).godInfo(memberNumber,ustoken);
    }
    //关注
    public Observable<GodInfo> godFollow(int offerId,String ustoken){
        // Parsed into GodInfo, the same type godInfo returns.
        return mManager.createRetrofitService(CommonService.class).godFollow(offerId,ustoken);
    }
    //顾问标签
    public Observable<GodTags> godTags(String ustoken){
        return mManager.createRetrofitService(CommonService.class).godTags(ustoken);
    }
    //智能推荐
    public Observable<GodAi> godAi(String ustoken){
        return mManager.createRetrofitService(CommonService.class).godAi(ustoken);
    }
    //顾问预约
    public Observable<GodOrder> godOrder(int openId,String ustoken){
        return mManager.createRetrofitService(CommonService.class).godOrder(openId,ustoken);
    }
    //顾问展示
    public Observable<GodDetail> godDetail(String ustoken){
        return mManager.createRetrofitService(CommonService.class).godDetail(ustoken);
    }
    //顾问编辑
    public Observable<GodEditBefore> godEditBefore(String ustoken){
        return mManager.createRetrofitService(CommonService.class).godEditBefore(ustoken);
    }
    //提交顾问编辑
    public Observable<CurJson> godEditSubmit(String ustoken,String aa,int ab,String ac,String ad,String ae,String af,String ag,String ah,String ai,String aj,String ak){
        // Arguments are passed by position with the same names. ab is the only int; all the others
        // are Strings, so swapping any two of them would not be caught by the compiler.
        return mManager.createRetrofitService(CommonService.class).godEditSubmit(ustoken,aa,ab,ac,ad,ae,af,ag,ah,ai,aj,ak);
    }
    //顾问已读
    public Observable<GodRead> Godread(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Godread(ustoken);
    }
    //短信内容
    public Observable<GodsmsBeforeResponse> GodsmsBefore(String ustoken){
        return mManager.createRetrofitService(CommonService.class).GodsmsBefore(ustoken);
    }
    //全民公关热门招聘
    public Observable<JobHotResponse> jobHot(String ustoken){
        return mManager.createRetrofitService(CommonService.class).jobHot(ustoken);
    }
    //任务消息
    public Observable<My> my(String ustoken){
        return mManager.createRetrofitService(CommonService.class).my(ustoken);
    }
    //雷达
    public Observable<RadarDesinfo> radarDesinfo(String ustoken){
        return mManager.createRetrofitService(CommonService.class).radarDesinfo(ustoken);
    }
    //雷达详情
    public Observable<RadarInfo> radarInfo(int bossId,String ustoken){
        return mManager.createRetrofitService(CommonService.class).radarInfo(bossId,ustoken);
    }
    //来源
    public Observable<SourceInfo> source(int trackId,String ustoken){
        return mManager.createRetrofitService(CommonService.class).source(trackId,ustoken);
    }
    //标签数据
    public Observable<GodTagBefore> godTagBefore(String ustoken){
        return mManager.createRetrofitService(CommonService.class).godTagBefore(ustoken);
    }
    //点击标签
    public Observable<GodTagBefore> godTagClick(String ustoken,String myTags){
        // Parsed into GodTagBefore, the same type godTagBefore returns.
        return mManager.createRetrofitService(CommonService.class).godTagClick(ustoken,myTags);
    }
    //完成标签
    public Observable<CurJson> doneLook(String ustoken,int n){
        return mManager.createRetrofitService(CommonService.class).doneLook(ustoken,n);
    }
    //关注的顾问
    public Observable<DoneGodResponse> doneGod(String ustoken){
        return mManager.createRetrofitService(CommonService.class).doneGod(ustoken);
    }
    //海报一级栏
    public Observable<PosterCate> posterCate(int posterType,String ustoken){
        return mManager.createRetrofitService(CommonService.class).posterCate(posterType,ustoken);
    }
    //海报主页
    public Observable<PosterInfo> posterInfo(String ustoken){
        return mManager.createRetrofitService(CommonService.class).posterInfo(ustoken);
    }
    //职位邀约,邀约记录
    public Observable<ImgenResponse> Imgen(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Imgen(ustoken);
    }
    //职位邀约前
    public Observable<ImgodinfoResponse> Imgodinfo(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Imgodinfo(ustoken);
    }
    //招聘邀约对话技巧
    public Observable<VerbalTricklistsResponse> verbalTricklists(String ustoken){
        // The public name is camel case, but it forwards to the service method verbal_tricklists.
        return mManager.createRetrofitService(CommonService.class).verbal_tricklists(ustoken);
    }
    //编辑邀约话术前页
    public Observable<Verbal_trickwelcomeResponse> verbal_trickwelcome(String ustoken){
        return mManager.createRetrofitService(CommonService.class).verbal_trickwelcome(ustoken);
    }
    //编辑邀约话术
    public Observable<Verbal_trickeditResponse> verbal_trickedit(String ustoken, String tipsId, String content){
        return mManager.createRetrofitService(CommonService.class).verbal_trickedit(ustoken,tipsId,content);
    }
    //海报设计广告的
    public Observable<AdgetposterResponse> Adgetposter(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Adgetposter(ustoken);
    }
    //海报设计广告的
    public Observable<AdgetposterResponse> AdgetposterSimple(String ustoken){
        // Returns the same response type as Adgetposter but calls a separate service method,
        // AdgetposterSimple.
        return mManager.createRetrofitService(CommonService.class).AdgetposterSimple(ustoken);
    }

    //广告建立
    public Observable<AdgetadcreateResponse> Adgetadcreate(String ustoken,String title,String cardPeriods,String ad){
        return mManager.createRetrofitService(CommonService.class).Adgetadcreate(ustoken,title,cardPeriods,ad);
    }
    //广告编辑
    public Observable<AdgetadeditResponse> Adgetadedit(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Adgetadedit(ustoken);
    }
    //推广动态
    public Observable<AdgetdynamicGetGodResponse> AdgetdynamicGetGod(String ustoken){
        return mManager.createRetrofitService(CommonService.class).AdgetdynamicGetGod(ustoken);
    }

    //完成关注前
    public Observable<GodFollowBeforeResponse> godFollowBefore(String ustoken){
        return mManager.createRetrofitService(CommonService.class).godFollowBefore(ustoken);
    }
    //完成关注
    public Observable<GodfollowSubmitResponse> godfollowSubmit(String ustoken,String hantaGodId){
        return mManager.createRetrofitService(CommonService.class).godfollowSubmit(ustoken,hantaGodId);
    }
    //完成关注
    public Observable<GodfollowDivSubmitResponse> godfollowDivSubmit(String ustoken,String hantaGodId){
        return mManager.createRetrofitService(CommonService.class).godfollowDivSubmit(ustoken,hantaGodId);
    }
    //公司介绍
    public Observable<MycompanyResponse> Mycompany(String ustoken,String foundTime,String scale,String businessInformation){
        return mManager.createRetrofitService(CommonService.class).Mycompany(ustoken,foundTime,scale,businessInformation);
    }
    //小程序码分享
    public Observable<PubshareResponse> pubshare(String ustoken){
        return mManager.createRetrofitService(CommonService.class).pubshare(ustoken);
    }
    //申请部门
    public Observable<DepartmentapplyResponse> Departmentapply(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Departmentapply(ustoken);
    }
    //拒绝申请
    public Observable<DepartmentrefuseResponse> Departmentrefuse(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Departmentrefuse(ustoken);
    }
    //添加成员或修改部门
    public Observable<DepartmentaddEmployeeResponse> DepartmentaddEmployee(String ustoken,String avatar,String name,String mobile,String area,String address,String departmentId,String proposer,String frontJob){
        return mManager.createRetrofitService(CommonService.class).DepartmentaddEmployee(ustoken,avatar,name,mobile,area,address,departmentId,proposer,frontJob);
    }
    //编辑部门
    public Observable<DepartmentModifyEmployeeResponse> DepartmentmodifyEmployee(String ustoken,String userId,String customName,String departmentId){
        return mManager.createRetrofitService(CommonService.class).DepartmentmodifyEmployee(ustoken,userId,customName,departmentId);
    }
    //企业风采
    public Observable<CardbasicInfoResponse> CardbasicInfo(String ustoken){
        return mManager.createRetrofitService(CommonService.class).CardbasicInfo(ustoken);
    }
    //风采保存
    public Observable<CardsetBaseInfoResponse> CardsetBaseInfo(String ustoken,String position,String department,String desc,String firstTags,String secondTags,String businessCard,String ad,String img,String img2,String img3,String video,String videoImg,String label,String voiceInfo,String backgroundImg,String backgroundWord,String shareImg,String shareTitle,String shareDesc,String celebrationDate,String award,String test){
        // Twenty-two String arguments are passed by position. Adding or reordering one here has to
        // match CommonService exactly, because the compiler cannot tell two Strings apart.
        return mManager.createRetrofitService(CommonService.class).CardsetBaseInfo(ustoken,position,department,desc,firstTags,secondTags,businessCard,ad,img,img2,img3,video,videoImg,label,voiceInfo,backgroundImg,backgroundWord,shareImg,shareTitle,shareDesc,celebrationDate,award,test);
    }
    //合作方
    public Observable<CardlabelResponse> Cardlabel(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Cardlabel(ustoken);
    }
    //同事
    public Observable<CardcolleagueResponse> Cardcolleague(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Cardcolleague(ustoken);
    }
    //设置同事
    public Observable<CardSetColleagueResponse> CardsetColleague(String ustoken){
        return mManager.createRetrofitService(CommonService.class).CardsetColleague(ustoken);
    }

    //下载文件
    public Call<ResponseBody> downloadFile(String url){
        // This returns a Retrofit Call, not an Observable. Nothing is downloaded until the caller
        // runs execute() or enqueue(), and one Call can be run only once.
        return mManager.createRetrofitService(CommonService.class).downloadFile(url);
    }

    //音频
    public Observable<UploadUploadAudioResonse> uploadUploadAudio(File file) {
        // Same existence check as upImageFile: an exception from exists() counts as missing.
        boolean missing = true;
        try {
            missing = !file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (missing) {
            // Unlike upImageFile, this message has no path, so the log does not show which file
            // was missing.
            return Observable.error(new Throwable("文件不存在"));
        }
        // As in upImageFile, the file is read only while the body is written, so it must not be
        // deleted before the upload finishes.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        //exp : file 参数与服务端约定好
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", URLEncoder.encode(file.getName()), fileBody);
        //exp:其他参数也要与服务端约定好
        multipartBodyBuilder.addFormDataPart("ustoken", "" + SPUtils.getInstance().getString("ustoken",""));
        // Same extra fields as upImageFile, in the same order after the file part: ustoken from
        // SPUtils (empty if none is saved), the literal "android", and the version code as a
        // string.
        multipartBodyBuilder.addFormDataPart("platform", "android");
        multipartBodyBuilder.addFormDataPart("version", "" + AppUtils.getAppVersionCode() );

        MultipartBody multipartBody = multipartBodyBuilder.build();
        List<MultipartBody.Part> parts = multipartBody.parts();
        // No delay here: the response is emitted as soon as the server answers, on whatever thread
        // the service call uses.
        return mManager.createRetrofitService(CommonService.class).uploadUploadAudio(parts);
    }

    //上传视频
    public Observable<UploaduploadVideoResponse> uploaduploadVideo(File file) {
        // Same existence check as the other single-file uploads. The error message has no path.
        boolean missing = true;
        try {
            missing = !file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (missing) {
            return Observable.error(new Throwable("文件不存在"));
        }
        // The video file is streamed when the body is written, so it must remain readable for the
        // whole upload.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        //exp : file 参数与服务端约定好
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", URLEncoder.encode(file.getName()), fileBody);
        //exp:其他参数也要与服务端约定好
        multipartBodyBuilder.addFormDataPart("ustoken", "" + SPUtils.getInstance().getString("ustoken",""));
        // Same ustoken, platform and version fields as the image and audio uploads.
        multipartBodyBuilder.addFormDataPart("platform", "android");
        multipartBodyBuilder.addFormDataPart("version", "" + AppUtils.getAppVersionCode() );

        MultipartBody multipartBody = multipartBodyBuilder.build();
        List<MultipartBody.Part> parts = multipartBody.parts();
        // No delay here, unlike upImageFile.
        return mManager.createRetrofitService(CommonService.class).uploaduploadVideo(parts);
    }


    /**
     * fileList must not be null, because size() is called on it. An empty list still sends a
     * request with an empty map. This method has no existence check and adds no ustoken, platform
     * or version fields, so a missing file only shows up as a request error while the body is
     * written.
     */
    public Observable<uploaduploadFilesResponse> uploaduploadFiles(List<File> fileList){
        Map<String, RequestBody> params = new HashMap<>();
        // The map key is the file name plus the list index. For example, two files both named
        // "photo.jpg" at positions 0 and 1 become "photo.jpg0" and "photo.jpg1". Because the index
        // is part of the key, files with the same name do not overwrite each other in the HashMap.
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            // 创建 RequestBody，用于封装构建RequestBody
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // 以文件名加序号作为key
            params.put(file.getName()+i,requestBody);
        }
        // HashMap does not keep insertion order, so the server may receive the files in any order.
        // The server cannot rely on list position and has to use the key suffix to match files to
        // positions.
        return mManager.createRetrofitService(CommonService.class).uploaduploadFiles(params);
    }

    //录入话术
    public Observable<VerbalTrickaddResponse> verbalTrickadd(String ustoken){
        return mManager.createRetrofitService(CommonService.class).verbalTrickadd(ustoken);
    }
    //删除话术
    public Observable<VerbalTrickDelResponse> verbalTrickdelete(String ustoken){
        return mManager.createRetrofitService(CommonService.class).verbalTrickdelete(ustoken);
    }

    //佣金
    public Observable<CommissionindexResponse> commissionindex(String ustoken){
        return mManager.createRetrofitService(CommonService.class).commissionindex(ustoken);
    }

    //待结算记录
    public Observable<CommissionunbookedResponse> commissionunbooked(String ustoken){
        return mManager.createRetrofitService(CommonService.class).commissionunbooked(ustoken);
    }

    //提取记录
    public Observable<commissionwithdraw_listResponse> commissionwithdraw_list(String ustoken){
        return mManager.createRetrofitService(CommonService.class).commissionwithdraw_list(ustoken);
    }
    //申请提取
    public Observable<commissionwithdraw_addResponse> commissionwithdraw_add(String ustoken){
        return mManager.createRetrofitService(CommonService.class).commissionwithdraw_add(ustoken);
    }
        //提取记录
        public Observable<CommissionrecordResponse> commissionrecord(String ustoken,String tag){
            return mManager.createRetrofitService(CommonService.class).commissionrecord(ustoken,tag);
    }
    //做单注册核销
    public Observable<VerificationBean> verification(String ustoken, int openId,int cardId, String opportunityId) {
        return mManager.createRetrofitService(CommonService.class).verification(ustoken,openId,cardId,opportunityId);
    }

    //我的订单
    public Observable<myOrderindexResponse> my_orderindex(String from,String page,String pageSize){
        // No ustoken parameter here. page and pageSize are Strings, so a numeric page has to be
        // converted by the caller.
        return mManager.createRetrofitService(CommonService.class).my_orderindex(from,page,pageSize);
    }

    //我的订单详情
    public Observable<MyOrderDetailResponse> myOrderDetail(String ustoken){
        return mManager.createRetrofitService(CommonService.class).myOrderDetail(ustoken);
    }


    //售后列表
    public Observable<MyAfterSaleindexResponse> my_after_saleindex(String ustoken){
        return mManager.createRetrofitService(CommonService.class).my_after_saleindex(ustoken);
    }

    //分享样式
    public Observable<Card_showStyleResponse> card_showStyle(String ustoken){
        return mManager.createRetrofitService(CommonService.class).card_showStyle(ustoken);
    }
    //编辑样式
    public Observable<CardShowStyleEditResponse> card_showStyleEdit(String ustoken){
        return mManager.createRetrofitService(CommonService.class).card_showStyleEdit(ustoken);
    }
    //提交样式
    public Observable<CardShowStyleDoneResponse> card_showStyleDone(String ustoken,String cardDetail,String list){
        return mManager.createRetrofitService(CommonService.class).card_showStyleDone(ustoken,cardDetail,list);
    }


    //广告动态推广非高手
    public Observable<MytipnumResponse> mytipnum(String ustoken){
        return mManager.createRetrofitService(CommonService.class).mytipnum(ustoken);
    }

    //代办页面
    public Observable<MemoindexResponse> Memoindex(String ustoken,String page){
        return mManager.createRetrofitService(CommonService.class).Memoindex(ustoken,page);
    }
    //代办详情
    public Observable<MemodetailResponse> Memodetail(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Memodetail(ustoken);
    }
    //添加记录
    public Observable<MemoaddResponse> Memoadd(String ustoken,String content,String remindAt,String uid){
        return mManager.createRetrofitService(CommonService.class).Memoadd(ustoken,content,remindAt,uid);
    }
    //编辑备忘录
    public Observable<MemoeditResponse> Memoedit(String ustoken,String content,String remindAt,String memoId,String uid){
        return mManager.createRetrofitService(CommonService.class).Memoedit(ustoken,content,remindAt,memoId,uid);
    }
    //备忘录删除
    public Observable<MemodeleteResponse> Memodelete(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Memodelete(ustoken);
    }
    //备忘录完成
    public Observable<MemooverResponse> Memoover(String ustoken,String memoId){
        return mManager.createRetrofitService(CommonService.class).Memoover(ustoken,memoId);
    }
    //备忘录详情
    public Observable<MemorelationResponse> Memorelation(String ustoken,String causationId,String causationType,String memoId){
        return mManager.createRetrofitService(CommonService.class).Memorelation(ustoken,causationId,causationType,memoId);
    }

    //线索选择
    public Observable<OpportunityrelationResponse> Opportunityrelation(String ustoken,String causationId,String causationType,String opportunityId){
        return mManager.createRetrofitService(CommonService.class).Opportunityrelation(ustoken,causationId,causationType,opportunityId);
    }

    //机会关联页面
    public Observable<OpportunityindexResponse> Opportunityindex(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Opportunityindex(ustoken);
    }
    //机会详情
    public Observable<OpportunitydetailResponse> Opportunitydetail(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Opportunitydetail(ustoken);
    }
    //机会添加记录
    public Observable<OpportunitydetailResponse> Opportunityadd(String ustoken, String causationId, String causationType, String opportunityId){
        return mManager.createRetrofitService(CommonService.class).Opportunityadd(ustoken,causationId,causationType,opportunityId);
    }
    //机会编辑
    public Observable<OpportunityeditResponse> Opportunityedit(String ustoken, String causationId, String causationType, String opportunityId,String uid){
        return mManager.createRetrofitService(CommonService.class).Opportunityedit(ustoken,causationId,causationType,opportunityId,uid);
    }
    //获取机会阶段
    public Observable<OpportunitygetStageResponse> OpportunitygetStage(String ustoken){
        return mManager.createRetrofitService(CommonService.class).OpportunitygetStage(ustoken);
    }
    //机会删除
    public Observable<OpportunitydeleteResponse> Opportunitydelete(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Opportunitydelete(ustoken);
    }

    //推荐产品
    public  Observable<GoodsSettingsetRecommendResponse> goodsSettingsetRecommend(String ustoken){
        return mManager.createRetrofitService(CommonService.class).goodsSettingsetRecommend(ustoken);
    }
    //产品设置
    public Observable<GoodsSettingIndexResponse> goodsSettingIndex(String ustoken,String adId,String isRec){
        return mManager.createRetrofitService(CommonService.class).goodsSettingIndex(ustoken,adId,isRec);
    }
    //分享用户id
    public Observable<AdgetgetshareurlResponse> Adgetgetshareurl(String ustoken, String adId, List<String> declare, List<String> headImage, List<String> nick){
        // The three lists are forwarded as given.
        return mManager.createRetrofitService(CommonService.class).Adgetgetshareurl(ustoken,adId,declare,headImage,nick);
    }

    //设置推送
    public Observable<settingspushSettingsResponse> settingspushSettings(int[] arrayList){
        return mManager.createRetrofitService(CommonService.class).settingspushSettings(arrayList);
    }

    //推送设置
    public Observable<SettingpushSettingsListResponse> settingpushSettingsList(String ustoken){
        return mManager.createRetrofitService(CommonService.class).settingpushSettingsList(ustoken);
    }


    //关于我们
    public Observable<SettingsagreementResponse> settingsagreement(String ustoken){
        return mManager.createRetrofitService(CommonService.class).settingsagreement(ustoken);
    }

    //隐私协议
    public Observable<SettingsPolicyResponse> settingspolicy(String ustoken){
        return mManager.createRetrofitService(CommonService.class).settingspolicy(ustoken);
    }

    //最新通知
    public Observable<MynoticeResponse> Mynotice(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Mynotice(ustoken);
    }
    //最新通知已读
    public Observable<MyupdesResponse> Myupdes(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Myupdes(ustoken);
    }
    //代表提交
    public Observable<SettingsrepresentTypeResponse> settingsrepresentType(String ustoken){
        return mManager.createRetrofitService(CommonService.class).settingsrepresentType(ustoken);
    }
    //代表提交
    public Observable<SettingsrepresentResponse> settingsrepresent(String ustoken, String name, String mobile, String radio){
        return mManager.createRetrofitService(CommonService.class).settingsrepresent(ustoken,name,mobile,radio);
    }
    //完善信息
    public Observable<AuthenticationstatusResponse> Authenticationstatus(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Authenticationstatus(ustoken);
    }
    //获取任务详情
    public Observable<TaskMyInfoResponse> taskMyInfo(String ustoken, String jobId){
        return mManager.createRetrofitService(CommonService.class).taskMyInfo(ustoken,jobId);
    }

    //发布任务详情
    public Observable<TaskMySendInfoResponse> sendTaskInfo(String ustoken, String jobId){
        return mManager.createRetrofitService(CommonService.class).sendTaskInfo(ustoken,jobId);
    }

    //完成任务状态
    public Observable<sendTaskdoneResponse> sendTaskdone(String ustoken, String expectTime){
        return mManager.createRetrofitService(CommonService.class).sendTaskdone(ustoken,expectTime);
    }
    //视频列表
    public Observable<VideoIndexResponse> VideoIndex(String ustoken, String page,String uid,String status,String title){
        return mManager.createRetrofitService(CommonService.class).VideoIndex(ustoken,page,uid,status,title);
    }
    //删除
    public Observable<VideodelResponse> Videodel(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Videodel(ustoken);
    }
    //视频分享
    public Observable<VideogetShareUrlResponse> VideogetShareUrl(String ustoken){
        return mManager.createRetrofitService(CommonService.class).VideogetShareUrl(ustoken);
    }
    //视频查看
    public Observable<VideodetailsResponse> Videodetails(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Videodetails(ustoken);
    }
    //查看分享
    public Observable<VideoshareDetailsResponse> VideoshareDetails(String ustoken){
        return mManager.createRetrofitService(CommonService.class).VideoshareDetails(ustoken);
    }
    //提交
    public Observable<VideodoneResponse> Videodone(String ustoken,String content,String cate,String cover,String from,String uploadType,String source,String title){
        return mManager.createRetrofitService(CommonService.class).Videodone(ustoken,content,cate,cover,from,uploadType,source,title);
    }
    //编辑前
    public Observable<VideoeditBeforeResponse> VideoeditBefore(String ustoken,String videoId){
        return mManager.createRetrofitService(CommonService.class).VideoeditBefore(ustoken,videoId);
    }

    //活动页面
    public Observable<ActivityFormindexResponse> ActivityFormindex(String ustoken){
        return mManager.createRetrofitService(CommonService.class).ActivityFormindex(ustoken);
    }
    //邀约
    public Observable<ActivityformAppointmentResponse> ActivityformAppointment(String ustoken){
        return mManager.createRetrofitService(CommonService.class).ActivityformAppointment(ustoken);
    }
    //领取
    public Observable<ActivityformReceiveResponse> ActivityformReceive(String ustoken){
        return mManager.createRetrofitService(CommonService.class).ActivityformReceive(ustoken);
    }
    //分享权
    public Observable<ActivitygetShareUrlResponse> ActivitygetShareUrl(String ustoken){
        return mManager.createRetrofitService(CommonService.class).ActivitygetShareUrl(ustoken);
    }
    //分享记录
    public Observable<ActivityFormshareRecodeResponse> ActivityFormshareRecode(String ustoken){
        return mManager.createRetrofitService(CommonService.class).ActivityFormshareRecode(ustoken);
    }
    //优惠券
    public Observable<CouponindexResponse> couponindex(String ustoken){
        return mManager.createRetrofitService(CommonService.class).couponindex(ustoken);
    }
    //优惠券领取
    public Observable<CoupongetPosterResponse> coupongetPoster(String ustoken){
        return mManager.createRetrofitService(CommonService.class).coupongetPoster(ustoken);
    }
    //广告替换前的4
    public Observable<AdgetreplaceBeforeResponse> AdgetreplaceBefore(String ustoken,String adId,String type){
        return mManager.createRetrofitService(CommonService.class).AdgetreplaceBefore(ustoken,adId,type);
    }
    //广告替换
    public Observable<AdgetreplaceSubmitResponse> AdgetreplaceSubmit(String ustoken,String adId){
        return mManager.createRetrofitService(CommonService.class).AdgetreplaceSubmit(ustoken,adId);
    }
    //分享链接
    public Observable<Video_video_url_collectResponse> Video_video_url_collect(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Video_video_url_collect(ustoken);
    }
    //语音后接口
    public Observable<CardsetBaseInfoResponse> saveVoiceInfo(String ustoken){
        // Uses the same response type as CardsetBaseInfo, so both replies are parsed into the same
        // shape.
        return mManager.createRetrofitService(CommonService.class).saveVoiceInfo(ustoken);
    }

    //关注划分虚拟
    public Observable<GodeditVirtualBeforeResponse> GodeditVirtualBefore(String ustoken){
        return mManager.createRetrofitService(CommonService.class).GodeditVirtualBefore(ustoken);
    }
    //关注划分虚拟
    public Observable<GoeditVirtualSubmitResponse> GodeditVirtualSubmit(String ustoken,String phone,String residentMobile,String sourceTag,String virtualName,String virtualId){
        return mManager.createRetrofitService(CommonService.class).GodeditVirtualSubmit(ustoken,phone,residentMobile,sourceTag,virtualName,virtualId);
    }
    //招聘提示
    public Observable<RadariatipsResponse> Radariatips(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Radariatips(ustoken);
    }
    //直播列表
    public Observable<liveallListResponse> liveallList(String ustoken,String page){
        return mManager.createRetrofitService(CommonService.class).liveallList(ustoken,page);
    }
    //个人直播间主页
    public Observable<liveMyListResponse> livemyList(String ustoken,String page){
        return mManager.createRetrofitService(CommonService.class).livemyList(ustoken,page);
    }
    //直播数据
    public Observable<live_reportDataResponse> live_reportData(String ustoken){
        return mManager.createRetrofitService(CommonService.class).live_reportData(ustoken);
    }
    //直播添加
    public Observable<live_addLiveResponse> live_addLive(String ustoken, String cate, String platform, String backgroundImg, String forms, String areaName, String startTime, String time, String status, String channelId, String title, String subtitle, String brief){
        // Thirteen String arguments are passed by position, in the same order the service declares
        // them.
        return mManager.createRetrofitService(CommonService.class).live_addLive(ustoken,cate,platform,backgroundImg,forms,areaName,startTime,time,status,channelId,title,subtitle,brief);
    }
    //直播编辑页
    public Observable<Live_editLiveResponse> live_editLive(String ustoken, String myLiveId, String cate, String platform, String backgroundImg, String forms, String areaName, String startTime, String time, String status, String channelId, String title, String subtitle, String brief){
        // Same order as live_addLive, except myLiveId comes directly after ustoken.
        return mManager.createRetrofitService(CommonService.class).live_editLive(ustoken,myLiveId,cate,platform,backgroundImg,forms,areaName,startTime,time,status,channelId,title,subtitle,brief);
    }
    //介绍
    public Observable<live_introduceResponse> live_introduce(String ustoken){
        return mManager.createRetrofitService(CommonService.class).live_introduce(ustoken);
    }
    //开播
    public Observable<live_anblResponse> live_anbl(String ustoken,String myLiveId,String status){
        return mManager.createRetrofitService(CommonService.class).live_anbl(ustoken,myLiveId,status);
    }
    //分享
    public Observable<live_shareUrlResponse> live_shareUrl(String ustoken){
        return mManager.createRetrofitService(CommonService.class).live_shareUrl(ustoken);
    }
    //小册子
    public Observable<Brochure_indexListResponse> Brochure_indexList(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Brochure_indexList(ustoken);
    }
    //直播间信息
    public Observable<LiveRoom_roomInfoResponse> LiveRoom_roomInfo(String id){
        // Only the room id comes from the caller. The second argument is always the fixed value
        // "2".
        return mManager.createRetrofitService(CommonService.class).LiveRoom_roomInfo(id,"2");
    }
    //用户列表
    public Observable<AudienceInfo> live_getUserList(String ustoken,int n){
        return mManager.createRetrofitService(CommonService.class).live_getUserList(ustoken,n);
    }
    //实时更新数据
    public Observable<MarketattentionResponse> Marketattention(String ustoken){
        return mManager.createRetrofitService(CommonService.class).Marketattention(ustoken);
    }

    //分享
    public Observable<BrochureGetShareUrlResponse> BrochureGetShareUrl(String shareCode){
        return mManager.createRetrofitService(CommonService.class).BrochureGetShareUrl(shareCode);
    }

    //点赞
    public Observable<Live_zanResponse> live_zan(String ustoken){
        return mManager.createRetrofitService(CommonService.class).live_zan(ustoken);
    }

    //获取点赞数
    public Observable<live_getZanNumResponse> live_getZanNum(String ustoken){
        return mManager.createRetrofitService(CommonService.class).live_getZanNum(ustoken);
    }

    //举报类型获取状态
    public Observable<live_tipOffTypeResponse> live_tipOffType(String ustoken){
        return mManager.createRetrofitService(CommonService.class).live_tipOffType(ustoken);
    }
    //上架
    public Observable<live_upGoodsResponse> live_upGoods(String ustoken,String goodsId){
        return mManager.createRetrofitService(CommonService.class).live_upGoods(ustoken,goodsId);
    }
    //下架
    public Observable<live_downGoodsResponse> live_downGoods(String ustoken,String goodsId){
        return mManager.createRetrofitService(CommonService.class).live_downGoods(ustoken,goodsId);
    }
    //举报
    public Observable<live_tipOffResponse> live_tipOff(String ustoken,String mobile,String type,String content,String myLiveId,String scene){
        return mManager.createRetrofitService(CommonService.class).live_tipOff(ustoken,mobile,type,content,myLiveId,scene);
    }
    //开启直播判断
    public Observable<LiveRoom_openLiveResponse> LiveRoom_openLive(String ustoken){
        return mManager.createRetrofitService(CommonService.class).LiveRoom_openLive(ustoken);
    }

    //开启直播判断
    public Observable<LiveRoom_isOpenExistResponse> LiveRoom_isOpenExist(String ustoken){
        return mManager.createRetrofitService(CommonService.class).LiveRoom_isOpenExist(ustoken);
    }

    //已上架
    public Observable<live_goodsUpListResponse> live_goodsUpList(String ustoken){
        return mManager.createRetrofitService(CommonService.class).live_goodsUpList(ustoken);
    }

    //已下架
    public Observable<live_goodsDownListResponse> live_goodsDownList(String ustoken){
        return mManager.createRetrofitService(CommonService.class).live_goodsDownList(ustoken);
    }

    //试讲状态转换
    public Observable<live_changeCurrentGoodsResponse> live_changeCurrentGoods(String ustoken,String goodsId){
        return mManager.createRetrofitService(CommonService.class).live_changeCurrentGoods(ustoken,goodsId);
    }
    //正式讲解
    public Observable<live_changeNextGoodsResponse> live_changeNextGoods(String ustoken,String goodsId){
        return mManager.createRetrofitService(CommonService.class).live_changeNextGoods(ustoken,goodsId);
    }
    //下一位
    public Observable<live_nextReplaceCurrentResponse> live_nextReplaceCurrent(String ustoken){
        return mManager.createRetrofitService(CommonService.class).live_nextReplaceCurrent(ustoken);
    }
    //表单列表
    public Observable<live_formListResponse> live_formList(String ustoken,String page){
        return mManager.createRetrofitService(CommonService.class).live_formList(ustoken,page);
    }
    //结束直播
    public Observable<LiveRoom_closeLiveResponse> LiveRoom_closeLive(String ustoken,String myLiveId){
        return mManager.createRetrofitService(CommonService.class).LiveRoom_closeLive(ustoken,myLiveId);
    }
    ///取消直播
    public Observable<LiveRoom_CancelLiveResponse> LiveRoom_cancelLive(String ustoken){
        return mManager.createRetrofitService(CommonService.class).LiveRoom_cancelLive(ustoken);
    }
    //领取
    public Observable<live_upDownFormResponse> live_upDownForm(String ustoken,String liveFormId,String status){
        return mManager.createRetrofitService(CommonService.class).live_upDownForm(ustoken,liveFormId,status);
    }
    //添加提案
    public Observable<LiveRoom_addProposalResponse> LiveRoom_addProposal(String ustoken,String proposal){
        return mManager.createRetrofitService(CommonService.class).LiveRoom_addProposal(ustoken,proposal);
    }
    //数据详情
    public Observable<Live_dataDetailResponse>LiveRoom_dataDetail(String ustoken){
        // The public name starts with LiveRoom_, but it forwards to the service method
        // live_dataDetail.
        return mManager.createRetrofitService(CommonService.class).live_dataDetail(ustoken);
    }
    //提案
    public Observable<live_invitationPageListResponse>live_invitationPageList(String ustoken,String page){
        return mManager.createRetrofitService(CommonService.class).live_invitationPageList(ustoken,page);
    }

    //个人信箱
    public Observable<MyInfoListResponse>MyInfo_list(String ustoken,String page){
        return mManager.createRetrofitService(CommonService.class).MyInfo_list(ustoken,page);
    }

    //红包
    public Observable<CouponBagResponse>CouponBag(String ustoken,int status,String page){
        return mManager.createRetrofitService(CommonService.class).CouponBag(ustoken,status,page);
    }
    //薪资包分享
    public Observable<CouponBagShareResponse>CouponBagShareMP(String ustoken,int couponBagId,int page){
        // Here page is an int, while CouponBag takes page as a String, so callers convert
        // differently for the two methods.
        return mManager.createRetrofitService(CommonService.class).CouponBagShareMP(ustoken,couponBagId,page);
    }
    //查看详情
    public Observable<CouponBagInfoResponse>CouponBagInfo(String ustoken,int couponBagId){
        return mManager.createRetrofitService(CommonService.class).CouponBagInfo(ustoken,couponBagId);
    }
    //领取详情
    public Observable<CouponBagDetailsResponse>CouponBagDetails(String ustoken,int couponBagId,int page,String status){
        return mManager.createRetrofitService(CommonService.class).CouponBagDetails(ustoken,couponBagId,page,status);
    }

    //添加到知识库
    public Observable<CurJson> addToKnowledge(String keysData) {
        return mManager.createRetrofitService(CommonService.class).addToKnowledge(keysData);

    }

    //话术列表
    public Observable<IntroductionCardResponse> schemeList(String keysData) {
        return mManager.createRetrofitService(CommonService.class).schemeList(keysData);

    }

    //获客列表
    public Observable<TouristSourceResponse> customerRank(String keysData, int page, int tag, int memberId) {
        return mManager.createRetrofitService(CommonService.class).customerRank(keysData, page, tag, memberId);

    }

    //公海
    public Observable<NoStoreTouristSource> noStoreCustomer(String keysData, int page) {
        return mManager.createRetrofitService(CommonService.class).noStoreCustomer(keysData, page);

    }

    //公海详情
    public Observable<CustomerResponse> customerInfo(String keysData, int customerId) {
        return mManager.createRetrofitService(CommonService.class).customerInfo(keysData, customerId);

    }

    //编辑公海
    public Observable<CustomerEditResponse> editCustomer(String keysData, int customerId, String customerName, int tag, String mobile, String remark) {
        return mManager.createRetrofitService(CommonService.class).editCustomer(keysData, customerId, customerName, tag, mobile, remark);

    }

    //入库日志
    public Observable<ShareRecordResponse> ruguLog(String keysData, int page) {
        return mManager.createRetrofitService(CommonService.class).ruguLog(keysData, page);

    }

    //合伙人
    public Observable<PartnerIncomeResponse> commissionPage(String keysData) {
        return mManager.createRetrofitService(CommonService.class).commissionPage(keysData);

    }

    //申请提现
    public Observable<CustomerEditResponse> withdrawalApply(String keysData, String moneyNum, int type) {
        return mManager.createRetrofitService(CommonService.class).withdrawalApply(keysData, moneyNum, type);

    }

    //提现列表
    public Observable<WithdrawalDetailsResponse> withdrawalList(String keysData, int tag, int approvalStatus) {
        return mManager.createRetrofitService(CommonService.class).withdrawalList(keysData, tag, approvalStatus);

    }
}
