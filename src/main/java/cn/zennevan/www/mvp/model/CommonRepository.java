/*
 * Gives the MVP layer one entry point to the CommonService network API. Each method gets a
 * CommonService from the IRepositoryManager passed to the constructor and returns that service's
 * reply without subscribing to it, so the caller picks the threads and starts the request. Most
 * methods forward their arguments unchanged and in order. A few prepare them first: login and
 * registration pass the password through MD5Util.getMD5Pwd, mainPoster and newPoster read the
 * stored uid from SPUtils, and addBefore and LiveRoom_roomInfo add a fixed argument. The three
 * single-file uploads check that the file exists, then build a multipart form with the file plus
 * ustoken, platform and version fields, while uploaduploadFiles sends a map of file bodies. The
 * only state is the manager reference, and no reply is cached here.
 */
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
 * The manager is the only field, so there is no per-request state. Each call asks the manager for
 * the service again rather than keeping a service of its own.
 */
public class CommonRepository implements IModel {
    /**
     * Set once in the constructor and read by every network method. It is the only source of
     * CommonService instances in this class.
     */
    private IRepositoryManager mManager;

    /**
     * Stores whatever manager is given. A null manager is not rejected here; it only fails on the
     * first call that reaches mManager.
     */
    public CommonRepository(IRepositoryManager repositoryManager){
        this.mManager=repositoryManager;
    }

    /**
     * Empty, so destroying the repository releases nothing and leaves mManager set. Requests that
     * callers have already subscribed to are not cancelled from here.
     */
    @Override
    public void onDestroy() {

    }
    /**
     * All seven values are forwarded in the order received; none of them is
     * read or checked here.
     */
    public Observable<PubStart> pubStart(String deviceId,String appClient, String appVersion,String ssid,String model,String isFirst,String company){
        // appClient and appVersion arrive as Strings chosen by the caller. The upload methods
        // below instead read the version code themselves through AppUtils.
        return mManager.createRetrofitService(CommonService.class).pubStart(deviceId,appClient,appVersion,ssid,model,isFirst,company);
    }

    //收集经纬度接口
    public Observable<PublatlngResponse> publatlng(String lat,String lng){
        // lat and lng are Strings, so the caller decides their format and precision; nothing is
        // parsed or range-checked here.
        return mManager.createRetrofitService(CommonService.class).publatlng(lat,lng);
    }

    //获版本号，更新
    public Observable<PubVersionResponse> pubversion(String versionCode){
        // versionCode is a String here, while the uploads send the int code from AppUtils as text.
        // Whoever calls this does the conversion.
        return mManager.createRetrofitService(CommonService.class).pubversion(versionCode);
    }

    //收集基站WiFi信息
    public Observable<PublbsqqResponse> publbsqq(String keyword,String city){
        // keyword and city go out as given; an empty value is not filtered out by this method.
        return mManager.createRetrofitService(CommonService.class).publbsqq(keyword,city);
    }

    //检测是否登录
    public Observable<LoginCard> getCard(String ustoken){
        // The token comes from the caller rather than from SPUtils, as it does in the uploads, so
        // the token checked is exactly the one supplied.
        return mManager.createRetrofitService(CommonService.class).getCard(ustoken);
    }
    //我的名片
    public Observable<SettingsCardResponse> settingscard(String uid){
        // Only the uid identifies the card. This method attaches no token of its own.
        return mManager.createRetrofitService(CommonService.class).settingscard(uid);
    }
    //忘记密码短信
    public Observable<ForgetSmsResponse> forgetSms(String mobile) {
        // Only the mobile number is sent, with no format or length check.
        return mManager.createRetrofitService(CommonService.class).forgetSms(mobile);
    }
    //绑定短信获取
    public Observable<LoginBindSms> getBindSms(String mobile) {
        // getBindSms, forgetSms and loginregSms each take just a mobile number but return
        // different response types, so a screen must call the one that matches its flow.
        return mManager.createRetrofitService(CommonService.class).getBindSms(mobile);

    }
    //注册短信获取
    public Observable<LoginregSmsResponse> loginregSms(String mobile){
        // The number is forwarded exactly as typed; any trimming or country prefix is the caller's
        // job.
        return mManager.createRetrofitService(CommonService.class).loginregSms(mobile);
    }
    //注册
    public Observable<LoginregisterResonse> loginregister(String mobile,String password,String code){
        // The plain password is never passed on; only the value returned by MD5Util.getMD5Pwd
        // reaches the service. login applies the same step, and that is what lets a password set
        // here match at login.
        String md5Pwd = MD5Util.getMD5Pwd(password);
        // Order is mobile, transformed password, code. The code is sent as given.
        return mManager.createRetrofitService(CommonService.class).loginregister(mobile,md5Pwd,code);
    }
    //登陆
    public Observable<LoginResponse> login(String mobile,String password){
        // Same transform as loginregister. If it is changed in one method and not the other,
        // passwords set at registration would no longer match at login.
        String md5Pwd = MD5Util.getMD5Pwd(password);
        // Only mobile and the transformed password are sent; no SMS code goes with this call.
        return mManager.createRetrofitService(CommonService.class).login(mobile,md5Pwd);
    }
    //登录短信
    public Observable<LoginSms> getLogin(String phone, String code) {
        // SMS login sends phone and code as they are; unlike login, no MD5Util step is applied.
        return mManager.createRetrofitService(CommonService.class).getLogin(phone,code);
    }
    //创建新企业
    public Observable<CreateCompany> createCompany(String company, String address, String name,String img) {
        // img is a String, so this method uploads no file. Any image must already be turned into
        // text by the caller.
        return mManager.createRetrofitService(CommonService.class).createCompany(company,address,name,img);
    }
    //加入企业
    public Observable<JoinCompany> join_company(String keyword,String page){
        // page is a String here, while several list methods below take an int page, so callers
        // convert differently for each.
        return mManager.createRetrofitService(CommonService.class).join_company(keyword,page);
    }
    //已读通知
    public Observable<JobreadlogResponse> jobreadlog(String id, String page) {
        // id is sent first, then page, both as Strings.
        return mManager.createRetrofitService(CommonService.class).jobreadlog(id,page);
    }
    //查看职位
    public Observable<Job> getJob(String uid) {
        // Only the uid is sent.
        return mManager.createRetrofitService(CommonService.class).getJob(uid);

    }
    //扫码
    public Observable<ScanCodeModel> scanCode(String code, String uid) {
        // code comes before uid here, the reverse of most methods in this class, which put uid
        // first.
        return mManager.createRetrofitService(CommonService.class).scanCode(code,uid);

    }
    //拓客易
    public Observable<TuoKeModel> tuokeIndex(String uid,int page,int process_status,int activity_type) {
        // The three values after uid are adjacent ints. A swapped page, process_status or
        // activity_type still compiles and would send the wrong filter.
        return mManager.createRetrofitService(CommonService.class).tuokeIndex(uid,page,process_status,activity_type);

    }
    //二次确认
    public Observable<CurJson> confirmVerification(String uid, String code, String money, String commission) {
        // money and commission are Strings, so this method does no rounding or number formatting;
        // the caller's text is sent exactly.
        return mManager.createRetrofitService(CommonService.class).confirmVerification(uid,code,money,commission);
    }
    //是否核销
    public Observable<CurJson> activityEnableOrDisable(String uid, int page, String activityId) {
        // Returns the same CurJson type as confirmVerification, so both replies are read with one
        // model. page is an int between uid and activityId.
        return mManager.createRetrofitService(CommonService.class).activityEnableOrDisable(uid,page,activityId);

    }
    //职位详情
    public Observable<JobcardinfoResponse> jobcardinfo(String uid){
        // Only the uid is sent.
        return mManager.createRetrofitService(CommonService.class).jobcardinfo(uid);
    }

    //上传图片
    public Observable<UploadImageFile> upImageFile(File file){
        // Starts as true, so any exception thrown while checking leaves the file treated as
        // missing.
        boolean missing = true;
        try {
            // exists() can throw, for example a SecurityException when access is denied; the catch
            // stops that from escaping and falls through with missing still true.
            missing = !file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing file ends here. The caller gets an error Observable and sees the failure in
        // onError rather than as an exception from this call, and no request body is built.
        if (missing){
            // The message includes the absolute path; the audio and video uploads give a message
            // with no path.
            return Observable.error(new Throwable("文件不存在:" + file.getAbsolutePath()));
        }
        // The whole file becomes the body of a single part. Its filename is URL-encoded when added
        // to the builder, so a name such as my photo.jpg goes out as my+photo.jpg.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        //exp : file 参数与服务端约定好
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", URLEncoder.encode(file.getName()), fileBody);
        //exp:其他参数也要与服务端约定好
        multipartBodyBuilder.addFormDataPart("ustoken", "" + SPUtils.getInstance().getString("ustoken",""));
        // Fields are added in this order: file, ustoken, platform, version. ustoken falls back to
        // an empty string when none is stored, so a missing token is sent as an empty value rather
        // than left out.
        multipartBodyBuilder.addFormDataPart("platform", "android");
        // AppUtils.getAppVersionCode returns a number, and the empty-string prefix turns it into
        // text; a version code of 12 is sent as "12".
        multipartBodyBuilder.addFormDataPart("version", "" + AppUtils.getAppVersionCode() );

        // Building fixes the parts in the order they were added above.
        MultipartBody multipartBody = multipartBodyBuilder.build();
        // Only the list of parts goes to the service; the built body object itself is not passed
        // on.
        List<MultipartBody.Part> parts = multipartBody.parts();
        // delay applies to this upload only. A successful reply reaches the subscriber two seconds
        // later on RxJava's computation scheduler; with this overload an error is passed on at
        // once. The missing-file error returns earlier, so it is not delayed either.
        return mManager.createRetrofitService(CommonService.class).upImageFile(parts).delay(2, TimeUnit.SECONDS);
    }
    //资讯广告
    public Observable<AdGet> adGet(int page,int tab_id,int cate_id,String sort,String mpId) {
        // Three ints followed by two Strings. sort and mpId are free text, and no default is
        // filled in when they are empty.
        return mManager.createRetrofitService(CommonService.class).adGet(page,tab_id,cate_id,sort,mpId);
    }
    //发布，草稿,删除
    public Observable<ArticlemyResponse> Articlemy(int page,int tab_id,int cate_id) {
        // Same int filters as adGet, without sort or mpId. tab_id and cate_id are adjacent ints,
        // so swapping them still compiles.
        return mManager.createRetrofitService(CommonService.class).Articlemy(page,tab_id,cate_id);
    }
    //转发或复制文章
    public Observable<ArticlempForwardResponse> articlempForward(String accountId, String articleId,String type){
        // type selects which of the two operations in the comment above is done. It is an
        // unchecked String, so any value reaches the service.
        return mManager.createRetrofitService(CommonService.class).articlempForward(accountId,articleId,type);
    }
    //获取公众文章内容
    public Observable<ArticlegetMpResponse> articlegetMp(String link,String source,String pic,String title,String id,String type){
        // Six Strings in fixed order, link first and type last. This method encodes none of them.
        return mManager.createRetrofitService(CommonService.class).articlegetMp(link,source,pic,title,id,type);
    }
    //文章分类栏
    public Observable<ArticlegetCateResponse> ArticlegetCate(String uid){
        // Takes a uid and returns a category list. Nothing is cached, so each call fetches again.
        return mManager.createRetrofitService(CommonService.class).ArticlegetCate(uid);
    }
    //一键搬砖
    public Observable<ArticlesaveItResponse> ArticlesaveIt(String id){
        // Only the article id is sent.
        return mManager.createRetrofitService(CommonService.class).ArticlesaveIt(id);
    }
    //转发公众号来源
    public Observable<ArticlegetmpForwardSourceResponse> ArticlempForwardSource(String url){
        // url is handed over as given; no encoding or validation is done here.
        return mManager.createRetrofitService(CommonService.class).ArticlempForwardSource(url);
    }
    //保存并同步
    public Observable<ArticledraftResponse> Articledraft(String page){
        // Only a page string is sent; this method attaches no article content.
        return mManager.createRetrofitService(CommonService.class).Articledraft(page);
    }
    //草稿库
    public Observable<ArticleDoneDelResponse> ArticledoneDel(String id){
        // Takes one id per call.
        return mManager.createRetrofitService(CommonService.class).ArticledoneDel(id);
    }
    //删除素材
    public Observable<ArticledelResponse> Articledel(String id,String type){
        // id and type together pick what is deleted. Both are unchecked Strings.
        return mManager.createRetrofitService(CommonService.class).Articledel(id,type);
    }
    //草稿分拣
    public Observable<ArticlegetDraftResponse> ArticlegetDraft(String id){
        // Forwards the id only.
        return mManager.createRetrofitService(CommonService.class).ArticlegetDraft(id);
    }
    //同步录入草稿分类
    public Observable<ArticleSaveCateResponse> ArticleSaveCate(String ids){
        // ids is a single String, so several ids must already be joined by the caller in the form
        // the service expects.
        return mManager.createRetrofitService(CommonService.class).ArticleSaveCate(ids);
    }
    //产品商城
    public Observable<GoodsGet> goodsGet(int page,int category_id,String sort) {
        // page and category_id are ints; sort is a String.
        return mManager.createRetrofitService(CommonService.class).goodsGet(page,category_id,sort);
    }
    //已邀产品
    public Observable<GoodsIndex> goodsindex(int page,int sort,String keyword) {
        // Here sort is an int, while goodsGet takes sort as a String, so the two methods expect
        // different kinds of sort value.
        return mManager.createRetrofitService(CommonService.class).goodsindex(page,sort,keyword);
    }
    //产品海报页
    public Observable<AdgetgoodsPoster> AdgetgoodsPoster(String id) {
        // Looks up the poster page by a single id.
        return mManager.createRetrofitService(CommonService.class).AdgetgoodsPoster(id);
    }
    //保存海报
    public Observable<AdgetgoodsPosterBeforeResponse> AdgetgoodsPosterBefore(String id) {
        // Also keyed by id alone; nothing from AdgetgoodsPoster's reply is carried over
        // automatically.
        return mManager.createRetrofitService(CommonService.class).AdgetgoodsPosterBefore(id);
    }
    //提交数据
    public Observable<AdgetgoodsPosterSubmit> AdgetgoodsPosterSubmit(String id) {
        // The poster, before-save and submit calls each take just an id and return three different
        // types. Nothing links them here, so the caller keeps any state between the steps.
        return mManager.createRetrofitService(CommonService.class).AdgetgoodsPosterSubmit(id);
    }
    //动态银行产品
    public Observable<DynamicmaterialResponse> Dynamicmaterial(String page,String item_id){
        // page and item_id are both Strings, page first.
        return mManager.createRetrofitService(CommonService.class).Dynamicmaterial(page,item_id);
    }
    //发布动态
    public Observable<DynamicaddDynamicResponse> DynamicaddDynamic(String content,String images,String[] goods_ids,String[] form_ids){
        // goods_ids and form_ids are arrays, while images is one String. An empty or null array is
        // forwarded as it is, with no replacement.
        return mManager.createRetrofitService(CommonService.class).DynamicaddDynamic(content,images,goods_ids,form_ids);
    }
    //发布动态前产品
    public Observable<DynamicdetailResponse> Dynamicdetail(String id){
        // Fetches by a single id.
        return mManager.createRetrofitService(CommonService.class).Dynamicdetail(id);
    }
    //产品推销分类
    public Observable<DynamicdoneDelResponse> DynamicdoneDel(String id){
        // Single-id call whose reply type differs from Dynamicdetail's, although both take only an
        // id.
        return mManager.createRetrofitService(CommonService.class).DynamicdoneDel(id);
    }
    //获取我的动态
    public Observable<DynamicmyDynamicResponse> DynamicmyDynamic(String page,String user_id){
        // user_id is given explicitly and the current uid is not filled in, so the list returned
        // is for whichever user the caller names.
        return mManager.createRetrofitService(CommonService.class).DynamicmyDynamic(page,user_id);
    }
    //获取未阅读动态数
    public Observable<DynamicnoReadResponse> DynamicnoRead(String uid){
        // A count request keyed only by uid.
        return mManager.createRetrofitService(CommonService.class).DynamicnoRead(uid);
    }
    //新建任务
    public Observable<TaskAddBefore> addBefore(){
        // Takes no arguments and always sends the constant "1". A caller cannot pass another value
        // through this method.
        return mManager.createRetrofitService(CommonService.class).addBefore("1");
    }
    //搜索条件
    public Observable<StaffHome> StaffHome(int page, String depart_id, String keyword) {
        // page is an int; depart_id and keyword are Strings. An empty keyword is not checked for.
        return mManager.createRetrofitService(CommonService.class).StaffHome(page,depart_id,keyword);
    }
    //分享海报//页面规格
    public Observable<PosterAdget> posterAdget(int page,String cate) {
        // An int page first, then the category as a String.
        return mManager.createRetrofitService(CommonService.class).posterAdget(page,cate);
    }
    //创建任务提交
    public Observable<CurJson> taskAddSubmit(String ids,String content,String content_type,String content_id,String aims_type,String aims_num,int task_type,String s_time,String e_time,String tips_time,String is_tips,String days,String hour,String days2,String hour2,String urgent) {
        // Sixteen arguments, all Strings except task_type, are passed by position. If two String
        // arguments are swapped, it still compiles and the wrong fields are sent, so the order
        // must match the service declaration exactly.
        return mManager.createRetrofitService(CommonService.class).taskAddSubmit(ids,content,content_type,content_id,aims_type,aims_num,task_type,s_time,e_time,tips_time,is_tips,days,hour,days2,hour2,urgent);
    }
    //发布任务
    public Observable<MyRelease> myRelease(int page,String type) {
        // Same (int page, String type) shape as taskMy below, but with a different reply type.
        return mManager.createRetrofitService(CommonService.class).myRelease(page,type);
    }
    //待办任务
    public Observable<TaskMy> taskMy(int page,String type) {
        // Same arguments as myRelease; only the service method and result type differ.
        return mManager.createRetrofitService(CommonService.class).taskMy(page,type);
    }
    //雷达
    public Observable<Radar> radar(int page) {
        // Only the page number is sent; keyword and filter searches go through radarClue.
        return mManager.createRetrofitService(CommonService.class).radar(page);
    }
    //雷达线索
    public Observable<RadarClue> radarClue(int page, String keyword,String filter) {
        // keyword and filter are free text, and no empty check is made before forwarding.
        return mManager.createRetrofitService(CommonService.class).radarClue(page,keyword,filter);
    }
    //首页海报
    public Observable<MainPoster> mainPoster(){
        // The uid is read from SPUtils on every call rather than passed in, so the value stored at
        // that moment is used. If login changes it, the next call picks up the new uid.
        String accountId = SPUtils.getInstance().getString("uid");
        // The stored uid becomes the service's accountId argument; mainPoster sends nothing else.
        return mManager.createRetrofitService(CommonService.class).mainPoster(accountId);
    }
    //最新海报
    public Observable<NewPoster> newPoster(int cate_id, int page,String keyword){
        // Same uid lookup as mainPoster, done at call time. cate_id, page and keyword are
        // forwarded after it, in the order the service declares them.
        String accountId = SPUtils.getInstance().getString("uid");
        return mManager.createRetrofitService(CommonService.class).newPoster(accountId,cate_id,page,keyword);
    }
    //顾问
    public  Observable<God> god(int page,String sort,String fillter,String keyword ){
        // page is the only int. fillter is sent between sort and keyword, in the order declared.
        return mManager.createRetrofitService(CommonService.class).god(page,sort,fillter,keyword);
    }
    //表单数据
    public  Observable<godform_dataResponse> godform_data(int page,String id){
        // An int page, then a String id.
        return mManager.createRetrofitService(CommonService.class).godform_data(page,id);
    }
    //预约历史
    public  Observable<appointmentform_dataResponse> appointmentform_data(int page,String id){
        // Same (int page, String id) pair as godform_data.
        return mManager.createRetrofitService(CommonService.class).appointmentform_data(page,id);
    }
    //顾问取消
    public  Observable<appointmentSubmitResponse> appointmentCancel(int appointmentFormId){
        // appointmentCancel and appointmentCheck both take the form id as an int and share
        // appointmentSubmitResponse, so one handler can read either reply.
        return mManager.createRetrofitService(CommonService.class).appointmentCancel(appointmentFormId);
    }
    //顾问审核通过
    public  Observable<appointmentSubmitResponse> appointmentCheck(int appointmentFormId){
        // Same single int argument as appointmentCancel; only the service method differs.
        return mManager.createRetrofitService(CommonService.class).appointmentCheck(appointmentFormId);
    }
    //顾问预约信息
    public  Observable<AppointmentFromDetailResponse> appointmentformInfo(String appointmentform_id){
        // Here the form id is a String, while appointmentCancel and appointmentCheck take it as an
        // int.
        return mManager.createRetrofitService(CommonService.class).appointmentformInfo(appointmentform_id);
    }

    //爬虫详情
    public Observable<GodInfo> godInfo(int page,String id){
        // An int page, then the id.
        return mManager.createRetrofitService(CommonService.class).godInfo(page,id);
    }
    //关注
    public Observable<GodInfo> godFollow(int page,String id){
        // Same arguments as godInfo, and it also returns GodInfo, so a screen can show either
        // reply with one model.
        return mManager.createRetrofitService(CommonService.class).godFollow(page,id);
    }
    //顾问标签
    public Observable<GodTags> godTags(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).godTags(id);
    }
    //智能推荐
    public Observable<GodAi> godAi(String id){
        // Only the id is sent; nothing about the recommendation is chosen on the client.
        return mManager.createRetrofitService(CommonService.class).godAi(id);
    }
    //顾问预约
    public Observable<GodOrder> godOrder(int page,String id){
        // An int page, then the id, like godInfo.
        return mManager.createRetrofitService(CommonService.class).godOrder(page,id);
    }
    //顾问展示
    public Observable<GodDetail> godDetail(String order_id){
        // Keyed by order_id rather than by the id used by godOrder.
        return mManager.createRetrofitService(CommonService.class).godDetail(order_id);
    }
    //顾问编辑
    public Observable<GodEditBefore> godEditBefore(String id){
        // Loads the data for editing by id; the matching save is godEditSubmit.
        return mManager.createRetrofitService(CommonService.class).godEditBefore(id);
    }
    //提交顾问编辑
    public Observable<CurJson> godEditSubmit(String id,String name,int sex,String mobile,String company,String birthday,String wx,String position,String email,String area,String address,String remark){
        // Arguments are passed by position with the same names. sex is the only int; all the others
        // are Strings, so swapping any two of them would not be caught by the compiler.
        return mManager.createRetrofitService(CommonService.class).godEditSubmit(id,name,sex,mobile,company,birthday,wx,position,email,area,address,remark);
    }
    //顾问已读
    public Observable<GodRead> Godread(String img){
        // The single parameter is named img and is forwarded as the only argument of Godread.
        return mManager.createRetrofitService(CommonService.class).Godread(img);
    }
    //短信内容
    public Observable<GodsmsBeforeResponse> GodsmsBefore(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).GodsmsBefore(id);
    }
    //全民公关热门招聘
    public Observable<JobHotResponse> jobHot(String uid){
        // Only the uid is sent.
        return mManager.createRetrofitService(CommonService.class).jobHot(uid);
    }
    //任务消息
    public Observable<My> my(String uid){
        // Only the uid is sent; the reply type is My.
        return mManager.createRetrofitService(CommonService.class).my(uid);
    }
    //雷达
    public Observable<RadarDesinfo> radarDesinfo(String id){
        // A single id; unlike radarInfo, no page is sent.
        return mManager.createRetrofitService(CommonService.class).radarDesinfo(id);
    }
    //雷达详情
    public Observable<RadarInfo> radarInfo(int page,String id){
        // Adds an int page before the id.
        return mManager.createRetrofitService(CommonService.class).radarInfo(page,id);
    }
    //来源
    public Observable<SourceInfo> source(int page,String id){
        // Same (int page, String id) shape as radarInfo.
        return mManager.createRetrofitService(CommonService.class).source(page,id);
    }
    //标签数据
    public Observable<GodTagBefore> godTagBefore(String id){
        // godTagBefore and godTagClick both return GodTagBefore, so one model covers the tag
        // screen before and after a click.
        return mManager.createRetrofitService(CommonService.class).godTagBefore(id);
    }
    //点击标签
    public Observable<GodTagBefore> godTagClick(String id,String myTags){
        // myTags is one String, so several tags must be joined by the caller.
        return mManager.createRetrofitService(CommonService.class).godTagClick(id,myTags);
    }
    //完成标签
    public Observable<CurJson> doneLook(String id,int look){
        // look is an int, so the value is sent as a number; id comes first.
        return mManager.createRetrofitService(CommonService.class).doneLook(id,look);
    }
    //关注的顾问
    public Observable<DoneGodResponse> doneGod(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).doneGod(id);
    }
    //海报一级栏
    public Observable<PosterCate> posterCate(int page,String cate_id){
        // page comes first as an int, then cate_id as a String.
        return mManager.createRetrofitService(CommonService.class).posterCate(page,cate_id);
    }
    //海报主页
    public Observable<PosterInfo> posterInfo(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).posterInfo(id);
    }
    //职位邀约,邀约记录
    public Observable<ImgenResponse> Imgen(String uid){
        // Only the uid is sent.
        return mManager.createRetrofitService(CommonService.class).Imgen(uid);
    }
    //职位邀约前
    public Observable<ImgodinfoResponse> Imgodinfo(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).Imgodinfo(id);
    }
    //招聘邀约对话技巧
    public Observable<VerbalTricklistsResponse> verbalTricklists(String id){
        // The public name is verbalTricklists, but it calls the service's verbal_tricklists;
        // search for both names when tracing this call.
        return mManager.createRetrofitService(CommonService.class).verbal_tricklists(id);
    }
    //编辑邀约话术前页
    public Observable<Verbal_trickwelcomeResponse> verbal_trickwelcome(String status){
        // status is the only argument.
        return mManager.createRetrofitService(CommonService.class).verbal_trickwelcome(status);
    }
    //编辑邀约话术
    public Observable<Verbal_trickeditResponse> verbal_trickedit(String id, String content, String status){
        // Order is id, content, status. content is sent without trimming.
        return mManager.createRetrofitService(CommonService.class).verbal_trickedit(id,content,status);
    }
    //海报设计广告的
    public Observable<AdgetposterResponse> Adgetposter(String uid){
        // Adgetposter and AdgetposterSimple share AdgetposterResponse but send different values: a
        // uid here, a mediatype in the next method.
        return mManager.createRetrofitService(CommonService.class).Adgetposter(uid);
    }
    //海报设计广告的
    public Observable<AdgetposterResponse> AdgetposterSimple(String mediatype){
        // Same reply type as Adgetposter, but only the mediatype is sent.
        return mManager.createRetrofitService(CommonService.class).AdgetposterSimple(mediatype);
    }

    //广告建立
    public Observable<AdgetadcreateResponse> Adgetadcreate(String id,String type,String goods_id,String activity_id){
        // goods_id and activity_id are adjacent Strings, so swapping them compiles.
        return mManager.createRetrofitService(CommonService.class).Adgetadcreate(id,type,goods_id,activity_id);
    }
    //广告编辑
    public Observable<AdgetadeditResponse> Adgetadedit(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).Adgetadedit(id);
    }
    //推广动态
    public Observable<AdgetdynamicGetGodResponse> AdgetdynamicGetGod(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).AdgetdynamicGetGod(id);
    }

    //完成关注前
    public Observable<GodFollowBeforeResponse> godFollowBefore(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).godFollowBefore(id);
    }
    //完成关注
    public Observable<GodfollowSubmitResponse> godfollowSubmit(String id,String content){
        // godfollowSubmit and godfollowDivSubmit take identical (id, content) arguments but call
        // different service methods and return different types.
        return mManager.createRetrofitService(CommonService.class).godfollowSubmit(id,content);
    }
    //完成关注
    public Observable<GodfollowDivSubmitResponse> godfollowDivSubmit(String id,String content){
        // Same arguments as godfollowSubmit, but it reaches godfollowDivSubmit on the service.
        return mManager.createRetrofitService(CommonService.class).godfollowDivSubmit(id,content);
    }
    //公司介绍
    public Observable<MycompanyResponse> Mycompany(String uid,String pid,String keyword,String page){
        // uid and pid come first; page comes last and is a String.
        return mManager.createRetrofitService(CommonService.class).Mycompany(uid,pid,keyword,page);
    }
    //小程序码分享
    public Observable<PubshareResponse> pubshare(String uid){
        // Only the uid is sent.
        return mManager.createRetrofitService(CommonService.class).pubshare(uid);
    }
    //申请部门
    public Observable<DepartmentapplyResponse> Departmentapply(String page){
        // page is a String.
        return mManager.createRetrofitService(CommonService.class).Departmentapply(page);
    }
    //拒绝申请
    public Observable<DepartmentrefuseResponse> Departmentrefuse(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).Departmentrefuse(id);
    }
    //添加成员或修改部门
    public Observable<DepartmentaddEmployeeResponse> DepartmentaddEmployee(String id,String type,String name,String position,String phone,String we_phone,String depart_id,String ai_radar,String boss_radar){
        // Nine Strings passed by position. ai_radar and boss_radar are also Strings, so the caller
        // decides their format.
        return mManager.createRetrofitService(CommonService.class).DepartmentaddEmployee(id,type,name,position,phone,we_phone,depart_id,ai_radar,boss_radar);
    }
    //编辑部门
    public Observable<DepartmentModifyEmployeeResponse> DepartmentmodifyEmployee(String id,String type,String ai_radar,String boss_radar){
        // Sends the id, type, ai_radar and boss_radar of DepartmentaddEmployee, without name,
        // position, phone or depart_id.
        return mManager.createRetrofitService(CommonService.class).DepartmentmodifyEmployee(id,type,ai_radar,boss_radar);
    }
    //企业风采
    public Observable<CardbasicInfoResponse> CardbasicInfo(String uid){
        // Only the uid is sent.
        return mManager.createRetrofitService(CommonService.class).CardbasicInfo(uid);
    }
    //风采保存
    public Observable<CardsetBaseInfoResponse> CardsetBaseInfo(String uid,String pic,String name,String cover,String company_name,String birthday,String sex,String phone,String wx,String position,String email,String province,String city,String area,String address,String voice,String introduction,String tags,String photos,String video,String video_pic,String guide,String wx_ewm){
        // Twenty-three Strings passed by position. Since every value is a String, the compiler
        // cannot catch a swap, so the order must match the service declaration field by field.
        // saveVoiceInfo returns the same reply type after sending only voice.
        return mManager.createRetrofitService(CommonService.class).CardsetBaseInfo(uid,pic,name,cover,company_name,birthday,sex,phone,wx,position,email,province,city,area,address,voice,introduction,tags,photos,video,video_pic,guide,wx_ewm);
    }
    //合作方
    public Observable<CardlabelResponse> Cardlabel(String uid){
        // Only the uid is sent.
        return mManager.createRetrofitService(CommonService.class).Cardlabel(uid);
    }
    //同事
    public Observable<CardcolleagueResponse> Cardcolleague(String page){
        // page is a String.
        return mManager.createRetrofitService(CommonService.class).Cardcolleague(page);
    }
    //设置同事
    public Observable<CardSetColleagueResponse> CardsetColleague(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).CardsetColleague(id);
    }

    //下载文件
    public Call<ResponseBody> downloadFile(String url){
        // Returns a Retrofit Call rather than an Observable. Nothing is sent until the caller runs
        // execute() or enqueue(), and a Call can run only once. The ResponseBody must be closed
        // after reading, and execute() blocks, so on Android it must not run on the main thread.
        return mManager.createRetrofitService(CommonService.class).downloadFile(url);
    }

    //音频
    public Observable<UploadUploadAudioResonse> uploadUploadAudio(File file) {
        // Starts as true, so a failed check counts as missing.
        boolean missing = true;
        try {
            // A null file makes exists() throw NullPointerException, which is caught; missing
            // stays true and the call ends in the error Observable below.
            missing = !file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (missing) {
            // The message carries no path, unlike upImageFile's.
            return Observable.error(new Throwable("文件不存在"));
        }
        // From here the body is built exactly as in upImageFile.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        //exp : file 参数与服务端约定好
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", URLEncoder.encode(file.getName()), fileBody);
        //exp:其他参数也要与服务端约定好
        multipartBodyBuilder.addFormDataPart("ustoken", "" + SPUtils.getInstance().getString("ustoken",""));
        multipartBodyBuilder.addFormDataPart("platform", "android");
        multipartBodyBuilder.addFormDataPart("version", "" + AppUtils.getAppVersionCode() );

        MultipartBody multipartBody = multipartBodyBuilder.build();
        List<MultipartBody.Part> parts = multipartBody.parts();
        // No delay here, unlike upImageFile, so the reply is delivered as soon as the service
        // emits it.
        return mManager.createRetrofitService(CommonService.class).uploadUploadAudio(parts);
    }

    //上传视频
    public Observable<UploaduploadVideoResponse> uploaduploadVideo(File file) {
        boolean missing = true;
        try {
            // Null or unreadable files count as missing, as in uploadUploadAudio.
            missing = !file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (missing) {
            // Same message as the audio upload, so the two failures cannot be told apart by
            // message alone.
            return Observable.error(new Throwable("文件不存在"));
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        //exp : file 参数与服务端约定好
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", URLEncoder.encode(file.getName()), fileBody);
        //exp:其他参数也要与服务端约定好
        multipartBodyBuilder.addFormDataPart("ustoken", "" + SPUtils.getInstance().getString("ustoken",""));
        // The same three extra fields as the other single-file uploads. A change to a field name
        // has to be made in all three methods.
        multipartBodyBuilder.addFormDataPart("platform", "android");
        multipartBodyBuilder.addFormDataPart("version", "" + AppUtils.getAppVersionCode() );

        MultipartBody multipartBody = multipartBodyBuilder.build();
        List<MultipartBody.Part> parts = multipartBody.parts();
        // No delay; only the service method differs from uploadUploadAudio.
        return mManager.createRetrofitService(CommonService.class).uploaduploadVideo(parts);
    }


    /**
     * Sends several files in one request as a map from names to bodies instead of a list of parts.
     * No existence check is made, and no ustoken, platform or version field is added.
     */
    public Observable<uploaduploadFilesResponse> uploaduploadFiles(List<File> fileList){
        // A HashMap does not keep insertion order, so the files may reach the service in a
        // different order from fileList.
        Map<String, RequestBody> params = new HashMap<>();
        // An empty list gives an empty map, which still goes to the service.
        for (int i = 0; i < fileList.size(); i++) {
            // The index is appended to each key so files with the same name do not overwrite each
            // other: two files named a.jpg become keys a.jpg0 and a.jpg1.
            File file = fileList.get(i);
            // 创建 RequestBody，用于封装构建RequestBody
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // 以文件名加序号作为key
            params.put(file.getName()+i,requestBody);
        }
        // The map is passed on as built; its keys are the only name information given for each
        // file.
        return mManager.createRetrofitService(CommonService.class).uploaduploadFiles(params);
    }

    //录入话术
    public Observable<VerbalTrickaddResponse> verbalTrickadd(String content){
        // content is sent as one String, with no length or empty check.
        return mManager.createRetrofitService(CommonService.class).verbalTrickadd(content);
    }
    //删除话术
    public Observable<VerbalTrickDelResponse> verbalTrickdelete(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).verbalTrickdelete(id);
    }

    //佣金
    public Observable<CommissionindexResponse> commissionindex(String date){
        // date is a String, so the caller chooses its format; none is enforced here.
        return mManager.createRetrofitService(CommonService.class).commissionindex(date);
    }

    //待结算记录
    public Observable<CommissionunbookedResponse> commissionunbooked(String page){
        // page is a String.
        return mManager.createRetrofitService(CommonService.class).commissionunbooked(page);
    }

    //提取记录
    public Observable<commissionwithdraw_listResponse> commissionwithdraw_list(String page){
        // page is a String.
        return mManager.createRetrofitService(CommonService.class).commissionwithdraw_list(page);
    }
    //申请提取
    public Observable<commissionwithdraw_addResponse> commissionwithdraw_add(String order_ids){
        // order_ids is one String, so several orders must be joined by the caller.
        return mManager.createRetrofitService(CommonService.class).commissionwithdraw_add(order_ids);
    }
        //提取记录
        public Observable<CommissionrecordResponse> commissionrecord(String page,String date){
            // page then date, both Strings; commissionindex takes the date alone.
            return mManager.createRetrofitService(CommonService.class).commissionrecord(page,date);
    }
    //做单注册核销
    public Observable<VerificationBean> verification(String uid, int page,int verification_status, String keyword) {
        // uid, an int page, an int status, then keyword. page and verification_status are adjacent
        // ints, so swapping them compiles.
        return mManager.createRetrofitService(CommonService.class).verification(uid,page,verification_status,keyword);
    }

    //我的订单
    public Observable<myOrderindexResponse> my_orderindex(String date,String page,String type){
        // No ustoken parameter here. page and type are Strings, so a numeric page has to be
        // converted by the caller.
        return mManager.createRetrofitService(CommonService.class).my_orderindex(date,page,type);
    }

    //我的订单详情
    public Observable<MyOrderDetailResponse> myOrderDetail(String order_id){
        // Only the order_id is sent.
        return mManager.createRetrofitService(CommonService.class).myOrderDetail(order_id);
    }


    //售后列表
    public Observable<MyAfterSaleindexResponse> my_after_saleindex(String page){
        // page is a String.
        return mManager.createRetrofitService(CommonService.class).my_after_saleindex(page);
    }

    //分享样式
    public Observable<Card_showStyleResponse> card_showStyle(String uid){
        // Only the uid is sent.
        return mManager.createRetrofitService(CommonService.class).card_showStyle(uid);
    }
    //编辑样式
    public Observable<CardShowStyleEditResponse> card_showStyleEdit(String uid){
        // Same single uid argument as card_showStyle; only the service method and reply differ.
        return mManager.createRetrofitService(CommonService.class).card_showStyleEdit(uid);
    }
    //提交样式
    public Observable<CardShowStyleDoneResponse> card_showStyleDone(String uid,String ssid,String bgid){
        // Order is uid, ssid, bgid, all Strings.
        return mManager.createRetrofitService(CommonService.class).card_showStyleDone(uid,ssid,bgid);
    }


    //广告动态推广非高手
    public Observable<MytipnumResponse> mytipnum(String type){
        // Only type is sent.
        return mManager.createRetrofitService(CommonService.class).mytipnum(type);
    }

    //代办页面
    public Observable<MemoindexResponse> Memoindex(String page,String type){
        // page comes before type here; MyInfo_list takes them the other way round.
        return mManager.createRetrofitService(CommonService.class).Memoindex(page,type);
    }
    //代办详情
    public Observable<MemodetailResponse> Memodetail(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).Memodetail(id);
    }
    //添加记录
    public Observable<MemoaddResponse> Memoadd(String title,String memo_time,String customer_id,String remark){
        // Four Strings: title, memo_time, customer_id, remark. memo_time is text, so the caller
        // formats the time.
        return mManager.createRetrofitService(CommonService.class).Memoadd(title,memo_time,customer_id,remark);
    }
    //编辑备忘录
    public Observable<MemoeditResponse> Memoedit(String id,String title,String memo_time,String customer_id,String remark){
        // Same fields as Memoadd, with id in front.
        return mManager.createRetrofitService(CommonService.class).Memoedit(id,title,memo_time,customer_id,remark);
    }
    //备忘录删除
    public Observable<MemodeleteResponse> Memodelete(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).Memodelete(id);
    }
    //备忘录完成
    public Observable<MemooverResponse> Memoover(String id,String state){
        // state is a String sent after the id.
        return mManager.createRetrofitService(CommonService.class).Memoover(id,state);
    }
    //备忘录详情
    public Observable<MemorelationResponse> Memorelation(String page,String id,String nickname,String mark){
        // Order is page, id, nickname, mark, all Strings.
        return mManager.createRetrofitService(CommonService.class).Memorelation(page,id,nickname,mark);
    }

    //线索选择
    public Observable<OpportunityrelationResponse> Opportunityrelation(String page,String id,String nickname,String mark){
        // Same four arguments as Memorelation, but it calls a different service method and returns
        // a different type.
        return mManager.createRetrofitService(CommonService.class).Opportunityrelation(page,id,nickname,mark);
    }

    //机会关联页面
    public Observable<OpportunityindexResponse> Opportunityindex(String page){
        // page is the only argument.
        return mManager.createRetrofitService(CommonService.class).Opportunityindex(page);
    }
    //机会详情
    public Observable<OpportunitydetailResponse> Opportunitydetail(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).Opportunitydetail(id);
    }
    //机会添加记录
    public Observable<OpportunitydetailResponse> Opportunityadd(String title, String money, String stage, String customer_id){
        // Returns OpportunitydetailResponse, the same type as Opportunitydetail. money is a
        // String, so no number formatting is applied.
        return mManager.createRetrofitService(CommonService.class).Opportunityadd(title,money,stage,customer_id);
    }
    //机会编辑
    public Observable<OpportunityeditResponse> Opportunityedit(String id, String title, String money, String stage,String customer_id){
        // Same four fields as Opportunityadd with id first; its reply type is
        // OpportunityeditResponse.
        return mManager.createRetrofitService(CommonService.class).Opportunityedit(id,title,money,stage,customer_id);
    }
    //获取机会阶段
    public Observable<OpportunitygetStageResponse> OpportunitygetStage(String uid){
        // Only the uid is sent.
        return mManager.createRetrofitService(CommonService.class).OpportunitygetStage(uid);
    }
    //机会删除
    public Observable<OpportunitydeleteResponse> Opportunitydelete(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).Opportunitydelete(id);
    }

    //推荐产品
    public  Observable<GoodsSettingsetRecommendResponse> goodsSettingsetRecommend(String goods_id){
        // Only goods_id is sent.
        return mManager.createRetrofitService(CommonService.class).goodsSettingsetRecommend(goods_id);
    }
    //产品设置
    public Observable<GoodsSettingIndexResponse> goodsSettingIndex(String page,String type,String sort){
        // Three Strings: page, type, sort.
        return mManager.createRetrofitService(CommonService.class).goodsSettingIndex(page,type,sort);
    }
    //分享用户id
    public Observable<AdgetgetshareurlResponse> Adgetgetshareurl(String aid, String is_show, List<String> goods_ids, List<String> article_ids, List<String> forms_ids){
        // The three id collections are List<String>, whereas DynamicaddDynamic takes arrays. Empty
        // lists are forwarded as they are, and nothing is deduplicated.
        return mManager.createRetrofitService(CommonService.class).Adgetgetshareurl(aid,is_show,goods_ids,article_ids,forms_ids);
    }

    //设置推送
    public Observable<settingspushSettingsResponse> settingspushSettings(int[] act){
        // act is an int array forwarded as it is; its length and values are not checked here.
        return mManager.createRetrofitService(CommonService.class).settingspushSettings(act);
    }

    //推送设置
    public Observable<SettingpushSettingsListResponse> settingpushSettingsList(String uid){
        // Only the uid is sent.
        return mManager.createRetrofitService(CommonService.class).settingpushSettingsList(uid);
    }


    //关于我们
    public Observable<SettingsagreementResponse> settingsagreement(String uid){
        // Only the uid is sent.
        return mManager.createRetrofitService(CommonService.class).settingsagreement(uid);
    }

    //隐私协议
    public Observable<SettingsPolicyResponse> settingspolicy(String uid){
        // Only the uid is sent.
        return mManager.createRetrofitService(CommonService.class).settingspolicy(uid);
    }

    //最新通知
    public Observable<MynoticeResponse> Mynotice(String uid){
        // Only the uid is sent.
        return mManager.createRetrofitService(CommonService.class).Mynotice(uid);
    }
    //最新通知已读
    public Observable<MyupdesResponse> Myupdes(String uid){
        // Takes the same single uid as Mynotice but calls a different service method.
        return mManager.createRetrofitService(CommonService.class).Myupdes(uid);
    }
    //代表提交
    public Observable<SettingsrepresentTypeResponse> settingsrepresentType(String uid){
        // Only the uid is sent; the submit itself is settingsrepresent.
        return mManager.createRetrofitService(CommonService.class).settingsrepresentType(uid);
    }
    //代表提交
    public Observable<SettingsrepresentResponse> settingsrepresent(String mobile, String description, String type, String images){
        // images is a single String, so several images must be joined by the caller.
        return mManager.createRetrofitService(CommonService.class).settingsrepresent(mobile,description,type,images);
    }
    //完善信息
    public Observable<AuthenticationstatusResponse> Authenticationstatus(String uid){
        // Only the uid is sent.
        return mManager.createRetrofitService(CommonService.class).Authenticationstatus(uid);
    }
    //获取任务详情
    public Observable<TaskMyInfoResponse> taskMyInfo(String id, String type){
        // taskMyInfo, sendTaskInfo and sendTaskdone all take (id, type) and differ only in service
        // method and reply type.
        return mManager.createRetrofitService(CommonService.class).taskMyInfo(id,type);
    }

    //发布任务详情
    public Observable<TaskMySendInfoResponse> sendTaskInfo(String id, String type){
        // Same (id, type) pair as taskMyInfo.
        return mManager.createRetrofitService(CommonService.class).sendTaskInfo(id,type);
    }

    //完成任务状态
    public Observable<sendTaskdoneResponse> sendTaskdone(String id, String type){
        // Same (id, type) pair again, returning sendTaskdoneResponse.
        return mManager.createRetrofitService(CommonService.class).sendTaskdone(id,type);
    }
    //视频列表
    public Observable<VideoIndexResponse> VideoIndex(String cate, String sub_cate,String sort,String page,String item_id){
        // Five Strings. page is fourth, after cate, sub_cate and sort, rather than first as in
        // most list calls here.
        return mManager.createRetrofitService(CommonService.class).VideoIndex(cate,sub_cate,sort,page,item_id);
    }
    //删除
    public Observable<VideodelResponse> Videodel(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).Videodel(id);
    }
    //视频分享
    public Observable<VideogetShareUrlResponse> VideogetShareUrl(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).VideogetShareUrl(id);
    }
    //视频查看
    public Observable<VideodetailsResponse> Videodetails(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).Videodetails(id);
    }
    //查看分享
    public Observable<VideoshareDetailsResponse> VideoshareDetails(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).VideoshareDetails(id);
    }
    //提交
    public Observable<VideodoneResponse> Videodone(String vid,String cover,String title,String type,String goods_ids,String content_btn_name,String form_id,String activity_ids){
        // Eight Strings in fixed order. goods_ids and activity_ids are single Strings here, not
        // lists, so joining them is the caller's job.
        return mManager.createRetrofitService(CommonService.class).Videodone(vid,cover,title,type,goods_ids,content_btn_name,form_id,activity_ids);
    }
    //编辑前
    public Observable<VideoeditBeforeResponse> VideoeditBefore(String id,String cate){
        // id then cate, both Strings.
        return mManager.createRetrofitService(CommonService.class).VideoeditBefore(id,cate);
    }

    //活动页面
    public Observable<ActivityFormindexResponse> ActivityFormindex(String page){
        // page is the only argument.
        return mManager.createRetrofitService(CommonService.class).ActivityFormindex(page);
    }
    //邀约
    public Observable<ActivityformAppointmentResponse> ActivityformAppointment(String page){
        // Same single page String as ActivityFormindex.
        return mManager.createRetrofitService(CommonService.class).ActivityformAppointment(page);
    }
    //领取
    public Observable<ActivityformReceiveResponse> ActivityformReceive(String page){
        // Same single page String again; only the service method differs.
        return mManager.createRetrofitService(CommonService.class).ActivityformReceive(page);
    }
    //分享权
    public Observable<ActivitygetShareUrlResponse> ActivitygetShareUrl(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).ActivitygetShareUrl(id);
    }
    //分享记录
    public Observable<ActivityFormshareRecodeResponse> ActivityFormshareRecode(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).ActivityFormshareRecode(id);
    }
    //优惠券
    public Observable<CouponindexResponse> couponindex(String page){
        // page is a String.
        return mManager.createRetrofitService(CommonService.class).couponindex(page);
    }
    //优惠券领取
    public Observable<CoupongetPosterResponse> coupongetPoster(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).coupongetPoster(id);
    }
    //广告替换前的4
    public Observable<AdgetreplaceBeforeResponse> AdgetreplaceBefore(String adcode,String goods_id,String activity_id){
        // adcode first, then goods_id and activity_id.
        return mManager.createRetrofitService(CommonService.class).AdgetreplaceBefore(adcode,goods_id,activity_id);
    }
    //广告替换
    public Observable<AdgetreplaceSubmitResponse> AdgetreplaceSubmit(String adcode,String path){
        // path is sent as text; this method reads and uploads no file.
        return mManager.createRetrofitService(CommonService.class).AdgetreplaceSubmit(adcode,path);
    }
    //分享链接
    public Observable<Video_video_url_collectResponse> Video_video_url_collect(String url){
        // url is forwarded as given.
        return mManager.createRetrofitService(CommonService.class).Video_video_url_collect(url);
    }
    //语音后接口
    public Observable<CardsetBaseInfoResponse> saveVoiceInfo(String voice){
        // Sends only voice, but the reply is typed as CardsetBaseInfoResponse, the same as
        // CardsetBaseInfo.
        return mManager.createRetrofitService(CommonService.class).saveVoiceInfo(voice);
    }

    //关注划分虚拟
    public Observable<GodeditVirtualBeforeResponse> GodeditVirtualBefore(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).GodeditVirtualBefore(id);
    }
    //关注划分虚拟
    public Observable<GoeditVirtualSubmitResponse> GodeditVirtualSubmit(String name,String position,String phone,String email,String company,String address){
        // Six contact fields and no id. The id given to GodeditVirtualBefore is not sent with this
        // call.
        return mManager.createRetrofitService(CommonService.class).GodeditVirtualSubmit(name,position,phone,email,company,address);
    }
    //招聘提示
    public Observable<RadariatipsResponse> Radariatips(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).Radariatips(id);
    }
    //直播列表
    public Observable<liveallListResponse> liveallList(String cate_id,String page){
        // cate_id then page, both Strings.
        return mManager.createRetrofitService(CommonService.class).liveallList(cate_id,page);
    }
    //个人直播间主页
    public Observable<liveMyListResponse> livemyList(String cate_id,String page){
        // Same (cate_id, page) pair as liveallList.
        return mManager.createRetrofitService(CommonService.class).livemyList(cate_id,page);
    }
    //直播数据
    public Observable<live_reportDataResponse> live_reportData(String page){
        // page is a String.
        return mManager.createRetrofitService(CommonService.class).live_reportData(page);
    }
    //直播添加
    public Observable<live_addLiveResponse> live_addLive(String anchor_id, String cover_img, String title, String tag, String is_now, String start_time, String desc, String view_condition, String insert_type, String form_id, String channelId, String goods_ids, String activity_ids){
        // Thirteen Strings passed by position. is_now and start_time are text, so the caller
        // formats them. live_editLive uses the same order after live_id.
        return mManager.createRetrofitService(CommonService.class).live_addLive(anchor_id,cover_img,title,tag,is_now,start_time,desc,view_condition,insert_type,form_id,channelId,goods_ids,activity_ids);
    }
    //直播编辑页
    public Observable<Live_editLiveResponse> live_editLive(String live_id, String anchor_id, String cover_img, String title, String tag, String is_now, String start_time, String desc, String view_condition, String insert_type, String form_id, String channelId, String goods_ids, String activity_ids){
        // Same order as live_addLive, except live_id comes first.
        return mManager.createRetrofitService(CommonService.class).live_editLive(live_id,anchor_id,cover_img,title,tag,is_now,start_time,desc,view_condition,insert_type,form_id,channelId,goods_ids,activity_ids);
    }
    //介绍
    public Observable<live_introduceResponse> live_introduce(String live_id){
        // Only live_id is sent.
        return mManager.createRetrofitService(CommonService.class).live_introduce(live_id);
    }
    //开播
    public Observable<live_anblResponse> live_anbl(String live_id,String type,String page){
        // Order is live_id, type, page.
        return mManager.createRetrofitService(CommonService.class).live_anbl(live_id,type,page);
    }
    //分享
    public Observable<live_shareUrlResponse> live_shareUrl(String live_id){
        // Only live_id is sent.
        return mManager.createRetrofitService(CommonService.class).live_shareUrl(live_id);
    }
    //小册子
    public Observable<Brochure_indexListResponse> Brochure_indexList(String page){
        // page is a String.
        return mManager.createRetrofitService(CommonService.class).Brochure_indexList(page);
    }
    //直播间信息
    public Observable<LiveRoom_roomInfoResponse> LiveRoom_roomInfo(String id){
        // The second service argument is always the constant "2"; callers pass only the id.
        return mManager.createRetrofitService(CommonService.class).LiveRoom_roomInfo(id,"2");
    }
    //用户列表
    public Observable<AudienceInfo> live_getUserList(String live_id,int page){
        // Returns AudienceInfo from the streaming widget package rather than an app response type.
        // page is an int here, while most live calls take String pages.
        return mManager.createRetrofitService(CommonService.class).live_getUserList(live_id,page);
    }
    //实时更新数据
    public Observable<MarketattentionResponse> Marketattention(String id){
        // Only the id is sent.
        return mManager.createRetrofitService(CommonService.class).Marketattention(id);
    }

    //分享
    public Observable<BrochureGetShareUrlResponse> BrochureGetShareUrl(String brochure_id){
        // Only brochure_id is sent.
        return mManager.createRetrofitService(CommonService.class).BrochureGetShareUrl(brochure_id);
    }

    //点赞
    public Observable<Live_zanResponse> live_zan(String live_id){
        // Only live_id is sent.
        return mManager.createRetrofitService(CommonService.class).live_zan(live_id);
    }

    //获取点赞数
    public Observable<live_getZanNumResponse> live_getZanNum(String live_id){
        // Same single live_id as live_zan, but it returns the count type.
        return mManager.createRetrofitService(CommonService.class).live_getZanNum(live_id);
    }

    //举报类型获取状态
    public Observable<live_tipOffTypeResponse> live_tipOffType(String uid){
        // Only the uid is sent.
        return mManager.createRetrofitService(CommonService.class).live_tipOffType(uid);
    }
    //上架
    public Observable<live_upGoodsResponse> live_upGoods(String live_id,String goodsId){
        // live_id then goodsId.
        return mManager.createRetrofitService(CommonService.class).live_upGoods(live_id,goodsId);
    }
    //下架
    public Observable<live_downGoodsResponse> live_downGoods(String live_id,String goodsId){
        // Same (live_id, goodsId) order as live_upGoods.
        return mManager.createRetrofitService(CommonService.class).live_downGoods(live_id,goodsId);
    }
    //举报
    public Observable<live_tipOffResponse> live_tipOff(String live_id,String type_id,String source,String myLiveId,String imgs,String content){
        // Six Strings. imgs is one String, so several images must be joined by the caller.
        return mManager.createRetrofitService(CommonService.class).live_tipOff(live_id,type_id,source,myLiveId,imgs,content);
    }
    //开启直播判断
    public Observable<LiveRoom_openLiveResponse> LiveRoom_openLive(String live_id){
        // Only live_id is sent.
        return mManager.createRetrofitService(CommonService.class).LiveRoom_openLive(live_id);
    }

    //开启直播判断
    public Observable<LiveRoom_isOpenExistResponse> LiveRoom_isOpenExist(String live_id){
        // Same single live_id as LiveRoom_openLive; only the service method and reply differ.
        return mManager.createRetrofitService(CommonService.class).LiveRoom_isOpenExist(live_id);
    }

    //已上架
    public Observable<live_goodsUpListResponse> live_goodsUpList(String live_id){
        // Only live_id is sent.
        return mManager.createRetrofitService(CommonService.class).live_goodsUpList(live_id);
    }

    //已下架
    public Observable<live_goodsDownListResponse> live_goodsDownList(String live_id){
        // Same single argument as live_goodsUpList.
        return mManager.createRetrofitService(CommonService.class).live_goodsDownList(live_id);
    }

    //试讲状态转换
    public Observable<live_changeCurrentGoodsResponse> live_changeCurrentGoods(String live_id,String goodsId){
        // live_id then goodsId.
        return mManager.createRetrofitService(CommonService.class).live_changeCurrentGoods(live_id,goodsId);
    }
    //正式讲解
    public Observable<live_changeNextGoodsResponse> live_changeNextGoods(String live_id,String goodsId){
        // Same (live_id, goodsId) pair as live_changeCurrentGoods.
        return mManager.createRetrofitService(CommonService.class).live_changeNextGoods(live_id,goodsId);
    }
    //下一位
    public Observable<live_nextReplaceCurrentResponse> live_nextReplaceCurrent(String live_id){
        // Only live_id is sent; no goods id is chosen by this method.
        return mManager.createRetrofitService(CommonService.class).live_nextReplaceCurrent(live_id);
    }
    //表单列表
    public Observable<live_formListResponse> live_formList(String live_id,String type){
        // live_id then type.
        return mManager.createRetrofitService(CommonService.class).live_formList(live_id,type);
    }
    //结束直播
    public Observable<LiveRoom_closeLiveResponse> LiveRoom_closeLive(String live_id,String type){
        // live_id then type, both Strings.
        return mManager.createRetrofitService(CommonService.class).LiveRoom_closeLive(live_id,type);
    }
    ///取消直播
    public Observable<LiveRoom_CancelLiveResponse> LiveRoom_cancelLive(String live_id){
        // Only live_id is sent.
        return mManager.createRetrofitService(CommonService.class).LiveRoom_cancelLive(live_id);
    }
    //领取
    public Observable<live_upDownFormResponse> live_upDownForm(String live_id,String form_id,String type){
        // Three Strings: live_id, form_id, type.
        return mManager.createRetrofitService(CommonService.class).live_upDownForm(live_id,form_id,type);
    }
    //添加提案
    public Observable<LiveRoom_addProposalResponse> LiveRoom_addProposal(String live_id,String proposal){
        // proposal is sent as one String after live_id.
        return mManager.createRetrofitService(CommonService.class).LiveRoom_addProposal(live_id,proposal);
    }
    //数据详情
    public Observable<Live_dataDetailResponse>LiveRoom_dataDetail(String live_id){
        // The public name is LiveRoom_dataDetail; the service method it calls is live_dataDetail.
        return mManager.createRetrofitService(CommonService.class).live_dataDetail(live_id);
    }
    //提案
    public Observable<live_invitationPageListResponse>live_invitationPageList(String live_id,String page){
        // live_id then page, both Strings.
        return mManager.createRetrofitService(CommonService.class).live_invitationPageList(live_id,page);
    }

    //个人信箱
    public Observable<MyInfoListResponse>MyInfo_list(String type,String page){
        // type comes before page, the reverse of Memoindex.
        return mManager.createRetrofitService(CommonService.class).MyInfo_list(type,page);
    }

    //红包
    public Observable<CouponBagResponse>CouponBag(String uid,int page,String type){
        // page is an int between uid and type.
        return mManager.createRetrofitService(CommonService.class).CouponBag(uid,page,type);
    }
    //薪资包分享
    public Observable<CouponBagShareResponse>CouponBagShareMP(String uid,int couponBagId,int num){
        // Here num, the third argument, is an int, while CouponBag's third, type, is a String, so
        // callers convert differently for the two methods.
        return mManager.createRetrofitService(CommonService.class).CouponBagShareMP(uid,couponBagId,num);
    }
    //查看详情
    public Observable<CouponBagInfoResponse>CouponBagInfo(String uid,int couponBagId){
        // couponBagId is an int, sent after uid.
        return mManager.createRetrofitService(CommonService.class).CouponBagInfo(uid,couponBagId);
    }
    //领取详情
    public Observable<CouponBagDetailsResponse>CouponBagDetails(String uid,int page,int tab_id,String keyword){
        // page and tab_id are adjacent ints, so swapping them compiles.
        return mManager.createRetrofitService(CommonService.class).CouponBagDetails(uid,page,tab_id,keyword);
    }

    //添加到知识库
    public Observable<CurJson> addToKnowledge(String keysData) {
        // keysData is one String; any structure inside it is built by the caller.
        return mManager.createRetrofitService(CommonService.class).addToKnowledge(keysData);

    }

    //话术列表
    public Observable<IntroductionCardResponse> schemeList(String uid) {
        // Only the uid is sent.
        return mManager.createRetrofitService(CommonService.class).schemeList(uid);

    }

    //获客列表
    public Observable<TouristSourceResponse> customerRank(String uid, int page, int type, int order) {
        // page, type and order are three adjacent ints, so their order must match the service
        // exactly.
        return mManager.createRetrofitService(CommonService.class).customerRank(uid, page, type, order);

    }

    //公海
    public Observable<NoStoreTouristSource> noStoreCustomer(String uid, int page) {
        // uid then an int page.
        return mManager.createRetrofitService(CommonService.class).noStoreCustomer(uid, page);

    }

    //公海详情
    public Observable<CustomerResponse> customerInfo(String uid, int customerId) {
        // customerId is an int, sent after uid.
        return mManager.createRetrofitService(CommonService.class).customerInfo(uid, customerId);

    }

    //编辑公海
    public Observable<CustomerEditResponse> editCustomer(String uid, int customerId, String customerName, int sex, String mobile, String remark) {
        // customerId and sex are ints; customerName, mobile and remark are Strings, in the order
        // shown.
        return mManager.createRetrofitService(CommonService.class).editCustomer(uid, customerId, customerName, sex, mobile, remark);

    }

    //入库日志
    public Observable<ShareRecordResponse> ruguLog(String uid, int page) {
        // uid then an int page.
        return mManager.createRetrofitService(CommonService.class).ruguLog(uid, page);

    }

    //合伙人
    public Observable<PartnerIncomeResponse> commissionPage(String uid) {
        // Only the uid is sent.
        return mManager.createRetrofitService(CommonService.class).commissionPage(uid);

    }

    //申请提现
    public Observable<CustomerEditResponse> withdrawalApply(String mobile, String moneyNum, int code) {
        // No uid is passed here, unlike withdrawalList. moneyNum is a String and code an int, and
        // the reply shares CustomerEditResponse with editCustomer.
        return mManager.createRetrofitService(CommonService.class).withdrawalApply(mobile, moneyNum, code);

    }

    //提现列表
    public Observable<WithdrawalDetailsResponse> withdrawalList(String uid, int type, int page) {
        // type comes before page, and both are ints.
        return mManager.createRetrofitService(CommonService.class).withdrawalList(uid, type, page);

    }
}
