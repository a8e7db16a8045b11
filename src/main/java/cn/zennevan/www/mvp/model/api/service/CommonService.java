package cn.zennevan.www.mvp.model.api.service;

import cn.zennevan.www.BuildConfig;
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
import com.tencent.qcloud.xiaozhibo.common.widget.AudienceInfo;
import cn.zennevan.www.mvp.model.ArticleDoneDelResponse;
import cn.zennevan.www.mvp.model.ArticleSaveCateResponse;
import cn.zennevan.www.mvp.model.ArticledraftResponse;
import cn.zennevan.www.mvp.model.ArticlegetCateResponse;
import cn.zennevan.www.mvp.model.ArticlegetDraftResponse;
import cn.zennevan.www.mvp.model.ArticlegetmpForwardSourceResponse;
import cn.zennevan.www.mvp.model.ScanCodeModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Every request of the app. Path = API_VERSION + "/Controller/action": the method name is the controller name followed by
 * the action (Authenticationstatus -> Authentication/status, ArticlegetMp -> Article/getMp, live_addLive -> live/addLive); names
 * that do not start with a controller carry their path explicitly. Form fields are named as the repository's parameters.
 */
public interface CommonService {
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Pub/start")
    Observable<PubStart> pubStart(@Field("mobiletype") String mobiletype, @Field("appClient") String appClient, @Field("appVersion") String appVersion, @Field("ssid") String ssid, @Field("ip") String ip, @Field("bssid") String bssid, @Field("mac") String mac);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Pub/latlng")
    Observable<PublatlngResponse> publatlng(@Field("altitude") String altitude, @Field("latitude") String latitude);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Pub/version")
    Observable<PubVersionResponse> pubversion(@Field("platform") String platform);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Pub/lbsqq")
    Observable<PublbsqqResponse> publbsqq(@Field("lat") String lat, @Field("lng") String lng);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Login/card")
    Observable<LoginCard> getCard(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Settings/card")
    Observable<SettingsCardResponse> settingscard(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Login/forgetSms")
    Observable<ForgetSmsResponse> forgetSms(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Login/bindSms")
    Observable<LoginBindSms> getBindSms(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Login/regSms")
    Observable<LoginregSmsResponse> loginregSms(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Login/register")
    Observable<LoginregisterResonse> loginregister(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Login/login")
    Observable<LoginResponse> login(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Login/sms")
    Observable<LoginSms> getLogin(@Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Login/createCompany")
    Observable<CreateCompany> createCompany(@Field("ustoken") String ustoken, @Field("name") String name, @Field("area") String area, @Field("job") String job);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Login/join_company")
    Observable<JoinCompany> join_company(@Field("ustoken") String ustoken, @Field("shareCode") String shareCode);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Job/readlog")
    Observable<JobreadlogResponse> jobreadlog(@Field("ustoken") String ustoken, @Field("noticeId") String noticeId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Job/get")
    Observable<Job> getJob(@Field("noticeId") String noticeId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Pub/scanCode")
    Observable<ScanCodeModel> scanCode(@Field("ustoken") String ustoken, @Field("data") String data);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Tuoke/index")
    Observable<TuoKeModel> tuokeIndex(@Field("ustoken") String ustoken, @Field("index") int index, @Field("size") int size, @Field("status") int status);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Activity/confirmVerification")
    Observable<CurJson> confirmVerification(@Field("ustoken") String ustoken, @Field("ticket") String ticket, @Field("mobile") String mobile, @Field("number") String number);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Activity/enableOrDisable")
    Observable<CurJson> activityEnableOrDisable(@Field("ustoken") String ustoken, @Field("status") int status, @Field("activityId") String activityId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Job/cardinfo")
    Observable<JobcardinfoResponse> jobcardinfo(@Field("ustoken") String ustoken);

    @Multipart
    @POST(BuildConfig.API_VERSION + "/Upload/uploadFile")
    Observable<UploadImageFile> upImageFile(@Part List<MultipartBody.Part> parts);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/index")
    Observable<AdGet> adGet(@Field("page") int page, @Field("pageSize") int pageSize, @Field("categoryId") int categoryId, @Field("keyword") String keyword, @Field("mpId") String mpId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/my")
    Observable<ArticlemyResponse> Articlemy(@Field("page") int page, @Field("pageSize") int pageSize, @Field("status") int status);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/mpForward")
    Observable<ArticlempForwardResponse> articlempForward(@Field("accountId") String accountId, @Field("articleId") String articleId, @Field("type") String type);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/getMp")
    Observable<ArticlegetMpResponse> articlegetMp(@Field("link") String link, @Field("title") String title, @Field("authorName") String authorName, @Field("localAccountName") String localAccountName, @Field("summary") String summary, @Field("cover") String cover);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/getCate")
    Observable<ArticlegetCateResponse> ArticlegetCate(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/saveIt")
    Observable<ArticlesaveItResponse> ArticlesaveIt(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/mpForwardSource")
    Observable<ArticlegetmpForwardSourceResponse> ArticlempForwardSource(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/draft")
    Observable<ArticledraftResponse> Articledraft(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/doneDel")
    Observable<ArticleDoneDelResponse> ArticledoneDel(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/del")
    Observable<ArticledelResponse> Articledel(@Field("ustoken") String ustoken, @Field("deleteIdList") String deleteIdList);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/getDraft")
    Observable<ArticlegetDraftResponse> ArticlegetDraft(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/saveCate")
    Observable<ArticleSaveCateResponse> ArticleSaveCate(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Goods/get")
    Observable<GoodsGet> goodsGet(@Field("page") int page, @Field("pageSize") int pageSize, @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Goods/index")
    Observable<GoodsIndex> goodsindex(@Field("page") int page, @Field("pageSize") int pageSize, @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/goodsPoster")
    Observable<AdgetgoodsPoster> AdgetgoodsPoster(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/goodsPosterBefore")
    Observable<AdgetgoodsPosterBeforeResponse> AdgetgoodsPosterBefore(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/goodsPosterSubmit")
    Observable<AdgetgoodsPosterSubmit> AdgetgoodsPosterSubmit(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Dynamic/material")
    Observable<DynamicmaterialResponse> Dynamicmaterial(@Field("ustoken") String ustoken, @Field("goodsId") String goodsId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Dynamic/addDynamic")
    Observable<DynamicaddDynamicResponse> DynamicaddDynamic(@Field("ustoken") String ustoken, @Field("content") String content, @Field("file[]") String[] file, @Field("images[]") String[] images);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Dynamic/detail")
    Observable<DynamicdetailResponse> Dynamicdetail(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Dynamic/doneDel")
    Observable<DynamicdoneDelResponse> DynamicdoneDel(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Dynamic/myDynamic")
    Observable<DynamicmyDynamicResponse> DynamicmyDynamic(@Field("ustoken") String ustoken, @Field("statusList") String statusList);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Dynamic/noRead")
    Observable<DynamicnoReadResponse> DynamicnoRead(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Task/addBefore")
    Observable<TaskAddBefore> addBefore(@Field("type") String type);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Staff/home")
    Observable<StaffHome> StaffHome(@Field("page") int page, @Field("mobile") String mobile, @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Poster/adget")
    Observable<PosterAdget> posterAdget(@Field("posterType") int posterType, @Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Task/addSubmit")
    Observable<CurJson> taskAddSubmit(@Field("ustoken") String ustoken, @Field("title") String title, @Field("start_time") String start_time, @Field("end_time") String end_time, @Field("end_date") String end_date, @Field("notice_content") String notice_content, @Field("notice_way") int notice_way, @Field("middle_day_before") String middle_day_before, @Field("additional_remind_type") String additional_remind_type, @Field("after_day_before") String after_day_before, @Field("after_day_time") String after_day_time, @Field("repeat_notice_radio") String repeat_notice_radio, @Field("repeat_notice_day") String repeat_notice_day, @Field("repeat_notice_day_time") String repeat_notice_day_time, @Field("notice_type") String notice_type, @Field("user_name") String user_name);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Task/myRelease")
    Observable<MyRelease> myRelease(@Field("page") int page, @Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Task/my")
    Observable<TaskMy> taskMy(@Field("page") int page, @Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Radar/index")
    Observable<Radar> radar(@Field("page") int page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Radar/clue")
    Observable<RadarClue> radarClue(@Field("page") int page, @Field("ustoken") String ustoken, @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Poster/main")
    Observable<MainPoster> mainPoster(@Field("accountId") String accountId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Poster/new")
    Observable<NewPoster> newPoster(@Field("accountId") String accountId, @Field("page") int page, @Field("pageSize") int pageSize, @Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/index")
    Observable<God> god(@Field("page") int page, @Field("tag") String tag, @Field("tagIds") String tagIds, @Field("is_follow") String is_follow);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/form_data")
    Observable<godform_dataResponse> godform_data(@Field("godId") int godId, @Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Appointment/form_data")
    Observable<appointmentform_dataResponse> appointmentform_data(@Field("page") int page, @Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Appointment/cancel")
    Observable<appointmentSubmitResponse> appointmentCancel(@Field("appointmentFormId") int appointmentFormId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Appointment/check")
    Observable<appointmentSubmitResponse> appointmentCheck(@Field("appointmentFormId") int appointmentFormId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Appointment/formInfo")
    Observable<AppointmentFromDetailResponse> appointmentformInfo(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/info")
    Observable<GodInfo> godInfo(@Field("memberNumber") int memberNumber, @Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/follow")
    Observable<GodInfo> godFollow(@Field("offerId") int offerId, @Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/tags")
    Observable<GodTags> godTags(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/ai")
    Observable<GodAi> godAi(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/order")
    Observable<GodOrder> godOrder(@Field("openId") int openId, @Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/detail")
    Observable<GodDetail> godDetail(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/editBefore")
    Observable<GodEditBefore> godEditBefore(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/editSubmit")
    Observable<CurJson> godEditSubmit(@Field("ustoken") String ustoken, @Field("aa") String aa, @Field("ab") int ab, @Field("ac") String ac, @Field("ad") String ad, @Field("ae") String ae, @Field("af") String af, @Field("ag") String ag, @Field("ah") String ah, @Field("ai") String ai, @Field("aj") String aj, @Field("ak") String ak);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/read")
    Observable<GodRead> Godread(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/smsBefore")
    Observable<GodsmsBeforeResponse> GodsmsBefore(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Job/hot")
    Observable<JobHotResponse> jobHot(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/My/index")
    Observable<My> my(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Radar/desinfo")
    Observable<RadarDesinfo> radarDesinfo(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Radar/info")
    Observable<RadarInfo> radarInfo(@Field("bossId") int bossId, @Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Radar/source")
    Observable<SourceInfo> source(@Field("trackId") int trackId, @Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/tagBefore")
    Observable<GodTagBefore> godTagBefore(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/tagClick")
    Observable<GodTagBefore> godTagClick(@Field("ustoken") String ustoken, @Field("myTags") String myTags);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Radar/doneLook")
    Observable<CurJson> doneLook(@Field("ustoken") String ustoken, @Field("n") int n);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Radar/doneGod")
    Observable<DoneGodResponse> doneGod(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Poster/cate")
    Observable<PosterCate> posterCate(@Field("posterType") int posterType, @Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Poster/info")
    Observable<PosterInfo> posterInfo(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Im/gen")
    Observable<ImgenResponse> Imgen(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Im/godinfo")
    Observable<ImgodinfoResponse> Imgodinfo(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Verbal_trick/lists")
    Observable<VerbalTricklistsResponse> verbal_tricklists(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Verbal_trick/welcome")
    Observable<Verbal_trickwelcomeResponse> verbal_trickwelcome(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Verbal_trick/edit")
    Observable<Verbal_trickeditResponse> verbal_trickedit(@Field("ustoken") String ustoken, @Field("tipsId") String tipsId, @Field("content") String content);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/poster")
    Observable<AdgetposterResponse> Adgetposter(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/posterSimple")
    Observable<AdgetposterResponse> AdgetposterSimple(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/adcreate")
    Observable<AdgetadcreateResponse> Adgetadcreate(@Field("ustoken") String ustoken, @Field("title") String title, @Field("cardPeriods") String cardPeriods, @Field("ad") String ad);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/adedit")
    Observable<AdgetadeditResponse> Adgetadedit(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/dynamicGetGod")
    Observable<AdgetdynamicGetGodResponse> AdgetdynamicGetGod(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/followBefore")
    Observable<GodFollowBeforeResponse> godFollowBefore(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/followSubmit")
    Observable<GodfollowSubmitResponse> godfollowSubmit(@Field("ustoken") String ustoken, @Field("hantaGodId") String hantaGodId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/followDivSubmit")
    Observable<GodfollowDivSubmitResponse> godfollowDivSubmit(@Field("ustoken") String ustoken, @Field("hantaGodId") String hantaGodId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/My/company")
    Observable<MycompanyResponse> Mycompany(@Field("ustoken") String ustoken, @Field("foundTime") String foundTime, @Field("scale") String scale, @Field("businessInformation") String businessInformation);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Pub/share")
    Observable<PubshareResponse> pubshare(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Department/apply")
    Observable<DepartmentapplyResponse> Departmentapply(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Department/refuse")
    Observable<DepartmentrefuseResponse> Departmentrefuse(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Department/addEmployee")
    Observable<DepartmentaddEmployeeResponse> DepartmentaddEmployee(@Field("ustoken") String ustoken, @Field("avatar") String avatar, @Field("name") String name, @Field("mobile") String mobile, @Field("area") String area, @Field("address") String address, @Field("departmentId") String departmentId, @Field("proposer") String proposer, @Field("frontJob") String frontJob);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Department/modifyEmployee")
    Observable<DepartmentModifyEmployeeResponse> DepartmentmodifyEmployee(@Field("ustoken") String ustoken, @Field("userId") String userId, @Field("customName") String customName, @Field("departmentId") String departmentId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Card/basicInfo")
    Observable<CardbasicInfoResponse> CardbasicInfo(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Card/setBaseInfo")
    Observable<CardsetBaseInfoResponse> CardsetBaseInfo(@Field("ustoken") String ustoken, @Field("position") String position, @Field("department") String department, @Field("desc") String desc, @Field("firstTags") String firstTags, @Field("secondTags") String secondTags, @Field("businessCard") String businessCard, @Field("ad") String ad, @Field("img") String img, @Field("img2") String img2, @Field("img3") String img3, @Field("video") String video, @Field("videoImg") String videoImg, @Field("label") String label, @Field("voiceInfo") String voiceInfo, @Field("backgroundImg") String backgroundImg, @Field("backgroundWord") String backgroundWord, @Field("shareImg") String shareImg, @Field("shareTitle") String shareTitle, @Field("shareDesc") String shareDesc, @Field("celebrationDate") String celebrationDate, @Field("award") String award, @Field("test") String test);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Card/label")
    Observable<CardlabelResponse> Cardlabel(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Card/colleague")
    Observable<CardcolleagueResponse> Cardcolleague(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Card/setColleague")
    Observable<CardSetColleagueResponse> CardsetColleague(@Field("ustoken") String ustoken);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    @Multipart
    @POST(BuildConfig.API_VERSION + "/Upload/uploadAudio")
    Observable<UploadUploadAudioResonse> uploadUploadAudio(@Part List<MultipartBody.Part> parts);

    @Multipart
    @POST(BuildConfig.API_VERSION + "/Upload/uploadVideo")
    Observable<UploaduploadVideoResponse> uploaduploadVideo(@Part List<MultipartBody.Part> parts);

    @Multipart
    @POST(BuildConfig.API_VERSION + "/Upload/uploadFiles")
    Observable<uploaduploadFilesResponse> uploaduploadFiles(@PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Verbal_trick/add")
    Observable<VerbalTrickaddResponse> verbalTrickadd(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Verbal_trick/delete")
    Observable<VerbalTrickDelResponse> verbalTrickdelete(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Commission/index")
    Observable<CommissionindexResponse> commissionindex(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Commission/unbooked")
    Observable<CommissionunbookedResponse> commissionunbooked(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Commission/withdraw_list")
    Observable<commissionwithdraw_listResponse> commissionwithdraw_list(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Commission/withdraw_add")
    Observable<commissionwithdraw_addResponse> commissionwithdraw_add(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Commission/record")
    Observable<CommissionrecordResponse> commissionrecord(@Field("ustoken") String ustoken, @Field("tag") String tag);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Activity/verification")
    Observable<VerificationBean> verification(@Field("ustoken") String ustoken, @Field("openId") int openId, @Field("cardId") int cardId, @Field("opportunityId") String opportunityId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/My_order/index")
    Observable<myOrderindexResponse> my_orderindex(@Field("from") String from, @Field("page") String page, @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/My_order/detail")
    Observable<MyOrderDetailResponse> myOrderDetail(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/My_after_sale/index")
    Observable<MyAfterSaleindexResponse> my_after_saleindex(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Card/showStyle")
    Observable<Card_showStyleResponse> card_showStyle(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Card/showStyleEdit")
    Observable<CardShowStyleEditResponse> card_showStyleEdit(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Card/showStyleDone")
    Observable<CardShowStyleDoneResponse> card_showStyleDone(@Field("ustoken") String ustoken, @Field("cardDetail") String cardDetail, @Field("list") String list);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/My/tipnum")
    Observable<MytipnumResponse> mytipnum(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Memo/index")
    Observable<MemoindexResponse> Memoindex(@Field("ustoken") String ustoken, @Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Memo/detail")
    Observable<MemodetailResponse> Memodetail(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Memo/add")
    Observable<MemoaddResponse> Memoadd(@Field("ustoken") String ustoken, @Field("content") String content, @Field("remindAt") String remindAt, @Field("uid") String uid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Memo/edit")
    Observable<MemoeditResponse> Memoedit(@Field("ustoken") String ustoken, @Field("content") String content, @Field("remindAt") String remindAt, @Field("memoId") String memoId, @Field("uid") String uid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Memo/delete")
    Observable<MemodeleteResponse> Memodelete(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Memo/over")
    Observable<MemooverResponse> Memoover(@Field("ustoken") String ustoken, @Field("memoId") String memoId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Memo/relation")
    Observable<MemorelationResponse> Memorelation(@Field("ustoken") String ustoken, @Field("causationId") String causationId, @Field("causationType") String causationType, @Field("memoId") String memoId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Opportunity/relation")
    Observable<OpportunityrelationResponse> Opportunityrelation(@Field("ustoken") String ustoken, @Field("causationId") String causationId, @Field("causationType") String causationType, @Field("opportunityId") String opportunityId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Opportunity/index")
    Observable<OpportunityindexResponse> Opportunityindex(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Opportunity/detail")
    Observable<OpportunitydetailResponse> Opportunitydetail(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Opportunity/add")
    Observable<OpportunitydetailResponse> Opportunityadd(@Field("ustoken") String ustoken, @Field("causationId") String causationId, @Field("causationType") String causationType, @Field("opportunityId") String opportunityId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Opportunity/edit")
    Observable<OpportunityeditResponse> Opportunityedit(@Field("ustoken") String ustoken, @Field("causationId") String causationId, @Field("causationType") String causationType, @Field("opportunityId") String opportunityId, @Field("uid") String uid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Opportunity/getStage")
    Observable<OpportunitygetStageResponse> OpportunitygetStage(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Opportunity/delete")
    Observable<OpportunitydeleteResponse> Opportunitydelete(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/GoodsSetting/setRecommend")
    Observable<GoodsSettingsetRecommendResponse> goodsSettingsetRecommend(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/GoodsSetting/index")
    Observable<GoodsSettingIndexResponse> goodsSettingIndex(@Field("ustoken") String ustoken, @Field("adId") String adId, @Field("isRec") String isRec);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/getshareurl")
    Observable<AdgetgetshareurlResponse> Adgetgetshareurl(@Field("ustoken") String ustoken, @Field("adId") String adId, @Field("declare[]") List<String> declare, @Field("headImage[]") List<String> headImage, @Field("nick[]") List<String> nick);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Settings/pushSettings")
    Observable<settingspushSettingsResponse> settingspushSettings(@Field("arrayList[]") int[] arrayList);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Setting/pushSettingsList")
    Observable<SettingpushSettingsListResponse> settingpushSettingsList(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Settings/agreement")
    Observable<SettingsagreementResponse> settingsagreement(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Settings/policy")
    Observable<SettingsPolicyResponse> settingspolicy(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/My/notice")
    Observable<MynoticeResponse> Mynotice(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/My/updes")
    Observable<MyupdesResponse> Myupdes(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Settings/representType")
    Observable<SettingsrepresentTypeResponse> settingsrepresentType(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Settings/represent")
    Observable<SettingsrepresentResponse> settingsrepresent(@Field("ustoken") String ustoken, @Field("name") String name, @Field("mobile") String mobile, @Field("radio") String radio);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Authentication/status")
    Observable<AuthenticationstatusResponse> Authenticationstatus(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Task/myInfo")
    Observable<TaskMyInfoResponse> taskMyInfo(@Field("ustoken") String ustoken, @Field("jobId") String jobId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Task/sendInfo")
    Observable<TaskMySendInfoResponse> sendTaskInfo(@Field("ustoken") String ustoken, @Field("jobId") String jobId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Task/sendDone")
    Observable<sendTaskdoneResponse> sendTaskdone(@Field("ustoken") String ustoken, @Field("expectTime") String expectTime);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Video/index")
    Observable<VideoIndexResponse> VideoIndex(@Field("ustoken") String ustoken, @Field("page") String page, @Field("uid") String uid, @Field("status") String status, @Field("title") String title);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Video/del")
    Observable<VideodelResponse> Videodel(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Video/getShareUrl")
    Observable<VideogetShareUrlResponse> VideogetShareUrl(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Video/details")
    Observable<VideodetailsResponse> Videodetails(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Video/shareDetails")
    Observable<VideoshareDetailsResponse> VideoshareDetails(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Video/done")
    Observable<VideodoneResponse> Videodone(@Field("ustoken") String ustoken, @Field("content") String content, @Field("cate") String cate, @Field("cover") String cover, @Field("from") String from, @Field("uploadType") String uploadType, @Field("source") String source, @Field("title") String title);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Video/editBefore")
    Observable<VideoeditBeforeResponse> VideoeditBefore(@Field("ustoken") String ustoken, @Field("videoId") String videoId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/ActivityForm/index")
    Observable<ActivityFormindexResponse> ActivityFormindex(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/ActivityForm/appointment")
    Observable<ActivityformAppointmentResponse> ActivityformAppointment(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/ActivityForm/receive")
    Observable<ActivityformReceiveResponse> ActivityformReceive(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Activity/getShareUrl")
    Observable<ActivitygetShareUrlResponse> ActivitygetShareUrl(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/ActivityForm/shareRecode")
    Observable<ActivityFormshareRecodeResponse> ActivityFormshareRecode(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Coupon/index")
    Observable<CouponindexResponse> couponindex(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Coupon/getPoster")
    Observable<CoupongetPosterResponse> coupongetPoster(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/replaceBefore")
    Observable<AdgetreplaceBeforeResponse> AdgetreplaceBefore(@Field("ustoken") String ustoken, @Field("adId") String adId, @Field("type") String type);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/replaceSubmit")
    Observable<AdgetreplaceSubmitResponse> AdgetreplaceSubmit(@Field("ustoken") String ustoken, @Field("adId") String adId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Video/video_url_collect")
    Observable<Video_video_url_collectResponse> Video_video_url_collect(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Card/saveVoiceInfo")
    Observable<CardsetBaseInfoResponse> saveVoiceInfo(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/editVirtualBefore")
    Observable<GodeditVirtualBeforeResponse> GodeditVirtualBefore(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/editVirtualSubmit")
    Observable<GoeditVirtualSubmitResponse> GodeditVirtualSubmit(@Field("ustoken") String ustoken, @Field("phone") String phone, @Field("residentMobile") String residentMobile, @Field("sourceTag") String sourceTag, @Field("virtualName") String virtualName, @Field("virtualId") String virtualId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Radar/iatips")
    Observable<RadariatipsResponse> Radariatips(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/allList")
    Observable<liveallListResponse> liveallList(@Field("ustoken") String ustoken, @Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/myList")
    Observable<liveMyListResponse> livemyList(@Field("ustoken") String ustoken, @Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/reportData")
    Observable<live_reportDataResponse> live_reportData(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/addLive")
    Observable<live_addLiveResponse> live_addLive(@Field("ustoken") String ustoken, @Field("cate") String cate, @Field("platform") String platform, @Field("backgroundImg") String backgroundImg, @Field("forms") String forms, @Field("areaName") String areaName, @Field("startTime") String startTime, @Field("time") String time, @Field("status") String status, @Field("channelId") String channelId, @Field("title") String title, @Field("subtitle") String subtitle, @Field("brief") String brief);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/editLive")
    Observable<Live_editLiveResponse> live_editLive(@Field("ustoken") String ustoken, @Field("myLiveId") String myLiveId, @Field("cate") String cate, @Field("platform") String platform, @Field("backgroundImg") String backgroundImg, @Field("forms") String forms, @Field("areaName") String areaName, @Field("startTime") String startTime, @Field("time") String time, @Field("status") String status, @Field("channelId") String channelId, @Field("title") String title, @Field("subtitle") String subtitle, @Field("brief") String brief);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/introduce")
    Observable<live_introduceResponse> live_introduce(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/anbl")
    Observable<live_anblResponse> live_anbl(@Field("ustoken") String ustoken, @Field("myLiveId") String myLiveId, @Field("status") String status);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/shareUrl")
    Observable<live_shareUrlResponse> live_shareUrl(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Brochure/indexList")
    Observable<Brochure_indexListResponse> Brochure_indexList(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/LiveRoom/roomInfo")
    Observable<LiveRoom_roomInfoResponse> LiveRoom_roomInfo(@Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/getUserList")
    Observable<AudienceInfo> live_getUserList(@Field("ustoken") String ustoken, @Field("n") int n);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Market/attention")
    Observable<MarketattentionResponse> Marketattention(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Brochure/getShareUrl")
    Observable<BrochureGetShareUrlResponse> BrochureGetShareUrl(@Field("shareCode") String shareCode);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/zan")
    Observable<Live_zanResponse> live_zan(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/getZanNum")
    Observable<live_getZanNumResponse> live_getZanNum(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/tipOffType")
    Observable<live_tipOffTypeResponse> live_tipOffType(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/upGoods")
    Observable<live_upGoodsResponse> live_upGoods(@Field("ustoken") String ustoken, @Field("goodsId") String goodsId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/downGoods")
    Observable<live_downGoodsResponse> live_downGoods(@Field("ustoken") String ustoken, @Field("goodsId") String goodsId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/tipOff")
    Observable<live_tipOffResponse> live_tipOff(@Field("ustoken") String ustoken, @Field("mobile") String mobile, @Field("type") String type, @Field("content") String content, @Field("myLiveId") String myLiveId, @Field("scene") String scene);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/LiveRoom/openLive")
    Observable<LiveRoom_openLiveResponse> LiveRoom_openLive(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/LiveRoom/isOpenExist")
    Observable<LiveRoom_isOpenExistResponse> LiveRoom_isOpenExist(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/goodsUpList")
    Observable<live_goodsUpListResponse> live_goodsUpList(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/goodsDownList")
    Observable<live_goodsDownListResponse> live_goodsDownList(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/changeCurrentGoods")
    Observable<live_changeCurrentGoodsResponse> live_changeCurrentGoods(@Field("ustoken") String ustoken, @Field("goodsId") String goodsId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/changeNextGoods")
    Observable<live_changeNextGoodsResponse> live_changeNextGoods(@Field("ustoken") String ustoken, @Field("goodsId") String goodsId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/nextReplaceCurrent")
    Observable<live_nextReplaceCurrentResponse> live_nextReplaceCurrent(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/formList")
    Observable<live_formListResponse> live_formList(@Field("ustoken") String ustoken, @Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/LiveRoom/closeLive")
    Observable<LiveRoom_closeLiveResponse> LiveRoom_closeLive(@Field("ustoken") String ustoken, @Field("myLiveId") String myLiveId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/LiveRoom/cancelLive")
    Observable<LiveRoom_CancelLiveResponse> LiveRoom_cancelLive(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/upDownForm")
    Observable<live_upDownFormResponse> live_upDownForm(@Field("ustoken") String ustoken, @Field("liveFormId") String liveFormId, @Field("status") String status);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/LiveRoom/addProposal")
    Observable<LiveRoom_addProposalResponse> LiveRoom_addProposal(@Field("ustoken") String ustoken, @Field("proposal") String proposal);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/dataDetail")
    Observable<Live_dataDetailResponse> live_dataDetail(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/invitationPageList")
    Observable<live_invitationPageListResponse> live_invitationPageList(@Field("ustoken") String ustoken, @Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/MyInfo/list")
    Observable<MyInfoListResponse> MyInfo_list(@Field("ustoken") String ustoken, @Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/CouponBag/index")
    Observable<CouponBagResponse> CouponBag(@Field("ustoken") String ustoken, @Field("status") int status, @Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/CouponBag/shareMP")
    Observable<CouponBagShareResponse> CouponBagShareMP(@Field("ustoken") String ustoken, @Field("couponBagId") int couponBagId, @Field("page") int page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/CouponBag/info")
    Observable<CouponBagInfoResponse> CouponBagInfo(@Field("ustoken") String ustoken, @Field("couponBagId") int couponBagId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/CouponBag/details")
    Observable<CouponBagDetailsResponse> CouponBagDetails(@Field("ustoken") String ustoken, @Field("couponBagId") int couponBagId, @Field("page") int page, @Field("status") String status);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Knowledge/add")
    Observable<CurJson> addToKnowledge(@Field("keysData") String keysData);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Scheme/list")
    Observable<IntroductionCardResponse> schemeList(@Field("keysData") String keysData);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Customer/rank")
    Observable<TouristSourceResponse> customerRank(@Field("keysData") String keysData, @Field("page") int page, @Field("tag") int tag, @Field("memberId") int memberId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Customer/noStore")
    Observable<NoStoreTouristSource> noStoreCustomer(@Field("keysData") String keysData, @Field("page") int page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Customer/info")
    Observable<CustomerResponse> customerInfo(@Field("keysData") String keysData, @Field("customerId") int customerId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Customer/edit")
    Observable<CustomerEditResponse> editCustomer(@Field("keysData") String keysData, @Field("customerId") int customerId, @Field("customerName") String customerName, @Field("tag") int tag, @Field("mobile") String mobile, @Field("remark") String remark);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Customer/ruguLog")
    Observable<ShareRecordResponse> ruguLog(@Field("keysData") String keysData, @Field("page") int page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Partner/commission")
    Observable<PartnerIncomeResponse> commissionPage(@Field("keysData") String keysData);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Partner/withdrawalApply")
    Observable<CustomerEditResponse> withdrawalApply(@Field("keysData") String keysData, @Field("moneyNum") String moneyNum, @Field("type") int type);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Partner/withdrawalList")
    Observable<WithdrawalDetailsResponse> withdrawalList(@Field("keysData") String keysData, @Field("tag") int tag, @Field("approvalStatus") int approvalStatus);
}
