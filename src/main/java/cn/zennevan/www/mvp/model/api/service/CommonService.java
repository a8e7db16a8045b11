/*
 * Retrofit builds the implementation of this interface at runtime from its annotations. Each
 * method describes one request, and callers get back an RxJava Observable whose item is the reply
 * parsed into a bean, except downloadFile, which returns a raw Call. Almost all methods post
 * url-encoded form fields; upImageFile, uploadUploadAudio, uploaduploadVideo and uploaduploadFiles
 * send multipart bodies instead. BuildConfig.API_VERSION is joined into every fixed path, so it
 * must be a compile-time constant String, since annotation values must be constants. Across all
 * methods, a null String argument drops its field from the body, while an int argument is always
 * sent.
 */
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
 * that do not start with a controller carry their path explicitly. Each form field is named after the value its callers
 * pass, in the spelling the app uses for that value elsewhere (id, page, keyword, customer_id, memo_time...).
 * GlobalHttpHandlerImpl adds ustoken, uid, did, loginType, platform, version and sign
 * to every POST, so a field carries one of those names only where every caller passes that very stored value
 * (SPUtils "uid", "ustoken"); the value then arrives twice, identical.
 */
public interface CommonService {
    /**
     * Seven optional String fields. If a caller passes null for, say, ssid, Retrofit sends only
     * the other six. An empty string is still sent, as "ssid=".
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Pub/start")
    Observable<PubStart> pubStart(@Field("deviceId") String deviceId, @Field("appClient") String appClient, @Field("appVersion") String appVersion, @Field("ssid") String ssid, @Field("model") String model, @Field("isFirst") String isFirst, @Field("company") String company);

    /**
     * lat and lng travel as text, so the caller sets the number format. For example, 31.2 turned
     * into a string with String.valueOf arrives as "31.2", with no rounding.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Pub/latlng")
    Observable<PublatlngResponse> publatlng(@Field("lat") String lat, @Field("lng") String lng);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Pub/version")
    Observable<PubVersionResponse> pubversion(@Field("versionCode") String versionCode);

    /**
     * Retrofit form-encodes both values in UTF-8, so spaces and non-ASCII characters in keyword or
     * city reach the server percent-encoded without the caller escaping them.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Pub/lbsqq")
    Observable<PublbsqqResponse> publbsqq(@Field("keyword") String keyword, @Field("city") String city);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Login/card")
    Observable<LoginCard> getCard(@Field("ustoken") String ustoken);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Settings/card")
    Observable<SettingsCardResponse> settingscard(@Field("uid") String uid);

    /**
     * forgetSms, getBindSms and loginregSms all post the same single mobile field to three
     * different Login actions. Only the path and the reply bean differ, so picking the wrong
     * method sends a valid body to the wrong action.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Login/forgetSms")
    Observable<ForgetSmsResponse> forgetSms(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Login/bindSms")
    Observable<LoginBindSms> getBindSms(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Login/regSms")
    Observable<LoginregSmsResponse> loginregSms(@Field("mobile") String mobile);

    /**
     * password and code go in the POST body as ordinary form fields, not in the URL or query
     * string.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Login/register")
    Observable<LoginregisterResonse> loginregister(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Login/login")
    Observable<LoginResponse> login(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * This Login action takes the number under the key phone, whereas the other Login actions here
     * use mobile.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Login/sms")
    Observable<LoginSms> getLogin(@Field("phone") String phone, @Field("code") String code);

    /**
     * img is plain text in a form body; this method carries no file part.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Login/createCompany")
    Observable<CreateCompany> createCompany(@Field("company") String company, @Field("address") String address, @Field("name") String name, @Field("img") String img);

    /**
     * page is a String here, so a null page is left out of the body. List methods that take page
     * as an int always send it.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Login/join_company")
    Observable<JoinCompany> join_company(@Field("keyword") String keyword, @Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Job/readlog")
    Observable<JobreadlogResponse> jobreadlog(@Field("id") String id, @Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Job/get")
    Observable<Job> getJob(@Field("uid") String uid);

    /**
     * The reply maps to ScanCodeModel, whose int fields read 0 whenever the server leaves them
     * out.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Pub/scanCode")
    Observable<ScanCodeModel> scanCode(@Field("code") String code, @Field("uid") String uid);

    /**
     * All three int filters are always sent. process_status 0 goes out as "process_status=0" and
     * is never omitted, so the body cannot express "no filter" except through a value the server
     * reads that way.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Tuoke/index")
    Observable<TuoKeModel> tuokeIndex(@Field("uid") String uid, @Field("page") int page, @Field("process_status") int process_status, @Field("activity_type") int activity_type);

    /**
     * money and commission are strings, so the caller's decimal text goes out unchanged; "12.50"
     * arrives as "12.50" with no floating-point rounding.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Activity/confirmVerification")
    Observable<CurJson> confirmVerification(@Field("uid") String uid, @Field("code") String code, @Field("money") String money, @Field("commission") String commission);

    /**
     * The request carries no on/off flag, only page and activityId; which state results is decided
     * from the reply.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Activity/enableOrDisable")
    Observable<CurJson> activityEnableOrDisable(@Field("uid") String uid, @Field("page") int page, @Field("activityId") String activityId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Job/cardinfo")
    Observable<JobcardinfoResponse> jobcardinfo(@Field("uid") String uid);

    @Multipart
    @POST(BuildConfig.API_VERSION + "/Upload/uploadFile")
    Observable<UploadImageFile> upImageFile(@Part List<MultipartBody.Part> parts);

    /**
     * tab_id and cate_id are ints and always present, even as 0. sort and mpId are dropped from
     * the body when null.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/index")
    Observable<AdGet> adGet(@Field("page") int page, @Field("tab_id") int tab_id, @Field("cate_id") int cate_id, @Field("sort") String sort, @Field("mpId") String mpId);

    /**
     * The same three int filters as adGet, without sort or mpId; all three always appear in the
     * body.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/my")
    Observable<ArticlemyResponse> Articlemy(@Field("page") int page, @Field("tab_id") int tab_id, @Field("cate_id") int cate_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/mpForward")
    Observable<ArticlempForwardResponse> articlempForward(@Field("accountId") String accountId, @Field("articleId") String articleId, @Field("type") String type);

    /**
     * Six optional String fields. A null value omits its key, so the same action can be called
     * with only the url or with all fields filled.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/getMp")
    Observable<ArticlegetMpResponse> articlegetMp(@Field("url") String url, @Field("source") String source, @Field("pic") String pic, @Field("title") String title, @Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/getCate")
    Observable<ArticlegetCateResponse> ArticlegetCate(@Field("uid") String uid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/saveIt")
    Observable<ArticlesaveItResponse> ArticlesaveIt(@Field("id") String id);

    /**
     * The url is a form value, so its own ? & = characters are percent-encoded and arrive as one
     * value. For example, a?x=1&y=2 is sent as url=a%3Fx%3D1%26y%3D2.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/mpForwardSource")
    Observable<ArticlegetmpForwardSourceResponse> ArticlempForwardSource(@Field("url") String url);

    /**
     * The reply holds page.pageSize beside the data list, and page is passed as a String, so null
     * omits it.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/draft")
    Observable<ArticledraftResponse> Articledraft(@Field("page") String page);

    /**
     * ArticledoneDel sends only id, while Articledel below also sends a type. They post to
     * different actions and parse different beans.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/doneDel")
    Observable<ArticleDoneDelResponse> ArticledoneDel(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/del")
    Observable<ArticledelResponse> Articledel(@Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/getDraft")
    Observable<ArticlegetDraftResponse> ArticlegetDraft(@Field("id") String id);

    /**
     * ids is one string: several ids must be joined by the caller and are sent as a single ids
     * pair, not expanded into repeated keys as the [] fields are.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Article/saveCate")
    Observable<ArticleSaveCateResponse> ArticleSaveCate(@Field("ids") String ids);

    /**
     * category_id is an int and always sent, while sort is a String here.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Goods/get")
    Observable<GoodsGet> goodsGet(@Field("page") int page, @Field("category_id") int category_id, @Field("sort") String sort);

    /**
     * sort is an int in this method but a String in goodsGet, so the two cannot share a sort value
     * of one type.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Goods/index")
    Observable<GoodsIndex> goodsindex(@Field("page") int page, @Field("sort") int sort, @Field("keyword") String keyword);

    /**
     * goodsPoster, goodsPosterBefore and goodsPosterSubmit each post only id, to three separate
     * actions with three separate reply beans.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/goodsPoster")
    Observable<AdgetgoodsPoster> AdgetgoodsPoster(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/goodsPosterBefore")
    Observable<AdgetgoodsPosterBeforeResponse> AdgetgoodsPosterBefore(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/goodsPosterSubmit")
    Observable<AdgetgoodsPosterSubmit> AdgetgoodsPosterSubmit(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Dynamic/material")
    Observable<DynamicmaterialResponse> Dynamicmaterial(@Field("page") String page, @Field("item_id") String item_id);

    /**
     * A field named with [] sends one pair per array element. Passing {"3","7"} as goods_ids gives
     * goods_ids%5B%5D=3&goods_ids%5B%5D=7, since the brackets are percent-encoded. An empty or
     * null array sends no pair for that key, and null elements are skipped.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Dynamic/addDynamic")
    Observable<DynamicaddDynamicResponse> DynamicaddDynamic(@Field("content") String content, @Field("images") String images, @Field("goods_ids[]") String[] goods_ids, @Field("form_ids[]") String[] form_ids);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Dynamic/detail")
    Observable<DynamicdetailResponse> Dynamicdetail(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Dynamic/doneDel")
    Observable<DynamicdoneDelResponse> DynamicdoneDel(@Field("id") String id);

    /**
     * user_id is sent as a form field of its own, separate from the uid that every POST carries.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Dynamic/myDynamic")
    Observable<DynamicmyDynamicResponse> DynamicmyDynamic(@Field("page") String page, @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Dynamic/noRead")
    Observable<DynamicnoReadResponse> DynamicnoRead(@Field("uid") String uid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Task/addBefore")
    Observable<TaskAddBefore> addBefore(@Field("type") String type);

    /**
     * page is an int and always sent; depart_id and keyword drop out when null.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Staff/home")
    Observable<StaffHome> StaffHome(@Field("page") int page, @Field("depart_id") String depart_id, @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Poster/adget")
    Observable<PosterAdget> posterAdget(@Field("page") int page, @Field("cate") String cate);

    /**
     * Sixteen positional fields, and only task_type is an int, so it is the one always present.
     * The other fifteen Strings are omitted when null. Because they are all Strings, swapping two
     * arguments still compiles and sends each value under the wrong key.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Task/addSubmit")
    Observable<CurJson> taskAddSubmit(@Field("ids") String ids, @Field("content") String content, @Field("content_type") String content_type, @Field("content_id") String content_id, @Field("aims_type") String aims_type, @Field("aims_num") String aims_num, @Field("task_type") int task_type, @Field("s_time") String s_time, @Field("e_time") String e_time, @Field("tips_time") String tips_time, @Field("is_tips") String is_tips, @Field("days") String days, @Field("hour") String hour, @Field("days2") String days2, @Field("hour2") String hour2, @Field("urgent") String urgent);

    /**
     * myRelease and taskMy share the signature (int page, String type) but post to different
     * actions and parse different beans.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Task/myRelease")
    Observable<MyRelease> myRelease(@Field("page") int page, @Field("type") String type);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Task/my")
    Observable<TaskMy> taskMy(@Field("page") int page, @Field("type") String type);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Radar/index")
    Observable<Radar> radar(@Field("page") int page);

    /**
     * keyword and filter are omitted when null; page always goes out.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Radar/clue")
    Observable<RadarClue> radarClue(@Field("page") int page, @Field("keyword") String keyword, @Field("filter") String filter);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Poster/main")
    Observable<MainPoster> mainPoster(@Field("accountId") String accountId);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Poster/new")
    Observable<NewPoster> newPoster(@Field("accountId") String accountId, @Field("cate_id") int cate_id, @Field("page") int page, @Field("keyword") String keyword);

    /**
     * The form key is spelled fillter. The Java parameter can be renamed freely, but the
     * annotation string must stay as it is for the server to receive the value under that key.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/index")
    Observable<God> god(@Field("page") int page, @Field("sort") String sort, @Field("fillter") String fillter, @Field("keyword") String keyword);

    /**
     * godform_data and appointmentform_data have the same (page, id) shape on different
     * controllers with their own reply beans.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/form_data")
    Observable<godform_dataResponse> godform_data(@Field("page") int page, @Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Appointment/form_data")
    Observable<appointmentform_dataResponse> appointmentform_data(@Field("page") int page, @Field("id") String id);

    /**
     * appointmentCancel and appointmentCheck post an int appointmentform_id and share one reply
     * bean. appointmentformInfo sends the same key as a String, which can therefore be omitted
     * when null.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Appointment/cancel")
    Observable<appointmentSubmitResponse> appointmentCancel(@Field("appointmentform_id") int appointmentform_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Appointment/check")
    Observable<appointmentSubmitResponse> appointmentCheck(@Field("appointmentform_id") int appointmentform_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Appointment/formInfo")
    Observable<AppointmentFromDetailResponse> appointmentformInfo(@Field("appointmentform_id") String appointmentform_id);

    /**
     * godInfo and godFollow take the same fields and both parse into GodInfo, so a change to that
     * bean affects both replies.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/info")
    Observable<GodInfo> godInfo(@Field("page") int page, @Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/follow")
    Observable<GodInfo> godFollow(@Field("page") int page, @Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/tags")
    Observable<GodTags> godTags(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/ai")
    Observable<GodAi> godAi(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/order")
    Observable<GodOrder> godOrder(@Field("page") int page, @Field("id") String id);

    /**
     * Looks a record up by order_id rather than by the id key used by the other God actions.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/detail")
    Observable<GodDetail> godDetail(@Field("order_id") String order_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/editBefore")
    Observable<GodEditBefore> godEditBefore(@Field("id") String id);

    /**
     * Twelve fields: sex is an int and always sent, even as 0. The other eleven are Strings and
     * drop out when null.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/editSubmit")
    Observable<CurJson> godEditSubmit(@Field("id") String id, @Field("name") String name, @Field("sex") int sex, @Field("mobile") String mobile, @Field("company") String company, @Field("birthday") String birthday, @Field("wx") String wx, @Field("position") String position, @Field("email") String email, @Field("area") String area, @Field("address") String address, @Field("remark") String remark);

    /**
     * Posts a single img string to God/read; no file part is sent.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/read")
    Observable<GodRead> Godread(@Field("img") String img);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/smsBefore")
    Observable<GodsmsBeforeResponse> GodsmsBefore(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Job/hot")
    Observable<JobHotResponse> jobHot(@Field("uid") String uid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/My/index")
    Observable<My> my(@Field("uid") String uid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Radar/desinfo")
    Observable<RadarDesinfo> radarDesinfo(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Radar/info")
    Observable<RadarInfo> radarInfo(@Field("page") int page, @Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Radar/source")
    Observable<SourceInfo> source(@Field("page") int page, @Field("id") String id);

    /**
     * godTagBefore and godTagClick both parse into GodTagBefore. myTags is one string that the
     * caller builds.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/tagBefore")
    Observable<GodTagBefore> godTagBefore(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/tagClick")
    Observable<GodTagBefore> godTagClick(@Field("id") String id, @Field("myTags") String myTags);

    /**
     * look is an int, so it is always transmitted, even when 0.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Radar/doneLook")
    Observable<CurJson> doneLook(@Field("id") String id, @Field("look") int look);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Radar/doneGod")
    Observable<DoneGodResponse> doneGod(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Poster/cate")
    Observable<PosterCate> posterCate(@Field("page") int page, @Field("cate_id") String cate_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Poster/info")
    Observable<PosterInfo> posterInfo(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Im/gen")
    Observable<ImgenResponse> Imgen(@Field("uid") String uid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Im/godinfo")
    Observable<ImgodinfoResponse> Imgodinfo(@Field("id") String id);

    /**
     * These Verbal_trick actions use an underscore in the controller name. The path string must
     * keep it even though the Java method names vary.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Verbal_trick/lists")
    Observable<VerbalTricklistsResponse> verbal_tricklists(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Verbal_trick/welcome")
    Observable<Verbal_trickwelcomeResponse> verbal_trickwelcome(@Field("status") String status);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Verbal_trick/edit")
    Observable<Verbal_trickeditResponse> verbal_trickedit(@Field("id") String id, @Field("content") String content, @Field("status") String status);

    /**
     * Adgetposter and AdgetposterSimple post to different actions but both parse into
     * AdgetposterResponse.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/poster")
    Observable<AdgetposterResponse> Adgetposter(@Field("uid") String uid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/posterSimple")
    Observable<AdgetposterResponse> AdgetposterSimple(@Field("mediatype") String mediatype);

    /**
     * goods_id and activity_id are each omitted when null, so a call can carry either one, both or
     * neither beside id and type.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/adcreate")
    Observable<AdgetadcreateResponse> Adgetadcreate(@Field("id") String id, @Field("type") String type, @Field("goods_id") String goods_id, @Field("activity_id") String activity_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/adedit")
    Observable<AdgetadeditResponse> Adgetadedit(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/dynamicGetGod")
    Observable<AdgetdynamicGetGodResponse> AdgetdynamicGetGod(@Field("id") String id);

    /**
     * followBefore, followSubmit and followDivSubmit work on the same id. The two submit actions
     * send the same id and content fields to different endpoints.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/followBefore")
    Observable<GodFollowBeforeResponse> godFollowBefore(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/followSubmit")
    Observable<GodfollowSubmitResponse> godfollowSubmit(@Field("id") String id, @Field("content") String content);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/followDivSubmit")
    Observable<GodfollowDivSubmitResponse> godfollowDivSubmit(@Field("id") String id, @Field("content") String content);

    /**
     * Every field here is a String, page included, so any of them, page too, is dropped when null.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/My/company")
    Observable<MycompanyResponse> Mycompany(@Field("uid") String uid, @Field("pid") String pid, @Field("keyword") String keyword, @Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Pub/share")
    Observable<PubshareResponse> pubshare(@Field("uid") String uid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Department/apply")
    Observable<DepartmentapplyResponse> Departmentapply(@Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Department/refuse")
    Observable<DepartmentrefuseResponse> Departmentrefuse(@Field("id") String id);

    /**
     * Nine String fields. DepartmentmodifyEmployee below repeats id, type, ai_radar and boss_radar
     * in that order without the profile fields.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Department/addEmployee")
    Observable<DepartmentaddEmployeeResponse> DepartmentaddEmployee(@Field("id") String id, @Field("type") String type, @Field("name") String name, @Field("position") String position, @Field("phone") String phone, @Field("we_phone") String we_phone, @Field("depart_id") String depart_id, @Field("ai_radar") String ai_radar, @Field("boss_radar") String boss_radar);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Department/modifyEmployee")
    Observable<DepartmentModifyEmployeeResponse> DepartmentmodifyEmployee(@Field("id") String id, @Field("type") String type, @Field("ai_radar") String ai_radar, @Field("boss_radar") String boss_radar);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Card/basicInfo")
    Observable<CardbasicInfoResponse> CardbasicInfo(@Field("uid") String uid);

    /**
     * Twenty-three positional String fields. A swapped argument compiles and is sent under the
     * wrong key, and each null argument leaves its key out of the body.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Card/setBaseInfo")
    Observable<CardsetBaseInfoResponse> CardsetBaseInfo(@Field("uid") String uid, @Field("pic") String pic, @Field("name") String name, @Field("cover") String cover, @Field("company_name") String company_name, @Field("birthday") String birthday, @Field("sex") String sex, @Field("phone") String phone, @Field("wx") String wx, @Field("position") String position, @Field("email") String email, @Field("province") String province, @Field("city") String city, @Field("area") String area, @Field("address") String address, @Field("voice") String voice, @Field("introduction") String introduction, @Field("tags") String tags, @Field("photos") String photos, @Field("video") String video, @Field("video_pic") String video_pic, @Field("guide") String guide, @Field("wx_ewm") String wx_ewm);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Card/label")
    Observable<CardlabelResponse> Cardlabel(@Field("uid") String uid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Card/colleague")
    Observable<CardcolleagueResponse> Cardcolleague(@Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Card/setColleague")
    Observable<CardSetColleagueResponse> CardsetColleague(@Field("id") String id);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * Same part rules as upImageFile: each part is built by the caller with its own name, and an
     * empty list fails when the request is built.
     */
    @Multipart
    @POST(BuildConfig.API_VERSION + "/Upload/uploadAudio")
    Observable<UploadUploadAudioResonse> uploadUploadAudio(@Part List<MultipartBody.Part> parts);

    @Multipart
    @POST(BuildConfig.API_VERSION + "/Upload/uploadVideo")
    Observable<UploaduploadVideoResponse> uploaduploadVideo(@Part List<MultipartBody.Part> parts);

    /**
     * Each map key becomes a part name and each RequestBody that part's content. A null key or
     * value makes Retrofit throw IllegalArgumentException, and an empty map leaves no parts, so
     * building the body fails.
     */
    @Multipart
    @POST(BuildConfig.API_VERSION + "/Upload/uploadFiles")
    Observable<uploaduploadFilesResponse> uploaduploadFiles(@PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Verbal_trick/add")
    Observable<VerbalTrickaddResponse> verbalTrickadd(@Field("content") String content);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Verbal_trick/delete")
    Observable<VerbalTrickDelResponse> verbalTrickdelete(@Field("id") String id);

    /**
     * date is passed through as text, in whatever format the caller builds.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Commission/index")
    Observable<CommissionindexResponse> commissionindex(@Field("date") String date);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Commission/unbooked")
    Observable<CommissionunbookedResponse> commissionunbooked(@Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Commission/withdraw_list")
    Observable<commissionwithdraw_listResponse> commissionwithdraw_list(@Field("page") String page);

    /**
     * order_ids is one string, joined by the caller, and sent as a single pair.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Commission/withdraw_add")
    Observable<commissionwithdraw_addResponse> commissionwithdraw_add(@Field("order_ids") String order_ids);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Commission/record")
    Observable<CommissionrecordResponse> commissionrecord(@Field("page") String page, @Field("date") String date);

    /**
     * verification_status is an int and always sent; keyword is dropped when null.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Activity/verification")
    Observable<VerificationBean> verification(@Field("uid") String uid, @Field("page") int page, @Field("verification_status") int verification_status, @Field("keyword") String keyword);

    /**
     * All three fields are Strings, so date, page and type can each be left out by passing null.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/My_order/index")
    Observable<myOrderindexResponse> my_orderindex(@Field("date") String date, @Field("page") String page, @Field("type") String type);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/My_order/detail")
    Observable<MyOrderDetailResponse> myOrderDetail(@Field("order_id") String order_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/My_after_sale/index")
    Observable<MyAfterSaleindexResponse> my_after_saleindex(@Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Card/showStyle")
    Observable<Card_showStyleResponse> card_showStyle(@Field("uid") String uid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Card/showStyleEdit")
    Observable<CardShowStyleEditResponse> card_showStyleEdit(@Field("uid") String uid);

    /**
     * ssid and bgid are sent together in one request, with no separate call for each.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Card/showStyleDone")
    Observable<CardShowStyleDoneResponse> card_showStyleDone(@Field("uid") String uid, @Field("ssid") String ssid, @Field("bgid") String bgid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/My/tipnum")
    Observable<MytipnumResponse> mytipnum(@Field("type") String type);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Memo/index")
    Observable<MemoindexResponse> Memoindex(@Field("page") String page, @Field("type") String type);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Memo/detail")
    Observable<MemodetailResponse> Memodetail(@Field("id") String id);

    /**
     * Memoedit below takes the same four fields in the same order, preceded by id. Keep the two in
     * step when adding a field.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Memo/add")
    Observable<MemoaddResponse> Memoadd(@Field("title") String title, @Field("memo_time") String memo_time, @Field("customer_id") String customer_id, @Field("remark") String remark);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Memo/edit")
    Observable<MemoeditResponse> Memoedit(@Field("id") String id, @Field("title") String title, @Field("memo_time") String memo_time, @Field("customer_id") String customer_id, @Field("remark") String remark);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Memo/delete")
    Observable<MemodeleteResponse> Memodelete(@Field("id") String id);

    /**
     * state is a String, so its value goes out as the caller's text.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Memo/over")
    Observable<MemooverResponse> Memoover(@Field("id") String id, @Field("state") String state);

    /**
     * Memorelation and Opportunityrelation have an identical four-field shape on different
     * controllers, with separate reply beans.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Memo/relation")
    Observable<MemorelationResponse> Memorelation(@Field("page") String page, @Field("id") String id, @Field("nickname") String nickname, @Field("mark") String mark);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Opportunity/relation")
    Observable<OpportunityrelationResponse> Opportunityrelation(@Field("page") String page, @Field("id") String id, @Field("nickname") String nickname, @Field("mark") String mark);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Opportunity/index")
    Observable<OpportunityindexResponse> Opportunityindex(@Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Opportunity/detail")
    Observable<OpportunitydetailResponse> Opportunitydetail(@Field("id") String id);

    /**
     * Opportunityadd parses into OpportunitydetailResponse, the same bean as Opportunitydetail,
     * while Opportunityedit below adds id in front and uses its own bean.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Opportunity/add")
    Observable<OpportunitydetailResponse> Opportunityadd(@Field("title") String title, @Field("money") String money, @Field("stage") String stage, @Field("customer_id") String customer_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Opportunity/edit")
    Observable<OpportunityeditResponse> Opportunityedit(@Field("id") String id, @Field("title") String title, @Field("money") String money, @Field("stage") String stage, @Field("customer_id") String customer_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Opportunity/getStage")
    Observable<OpportunitygetStageResponse> OpportunitygetStage(@Field("uid") String uid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Opportunity/delete")
    Observable<OpportunitydeleteResponse> Opportunitydelete(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/GoodsSetting/setRecommend")
    Observable<GoodsSettingsetRecommendResponse> goodsSettingsetRecommend(@Field("goods_id") String goods_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/GoodsSetting/index")
    Observable<GoodsSettingIndexResponse> goodsSettingIndex(@Field("page") String page, @Field("type") String type, @Field("sort") String sort);

    /**
     * The List fields expand like arrays, one pair per element. For example, goods ["4"] with an
     * empty article list sends goods_ids%5B%5D=4 and no article_ids key. Note that the form-id key
     * here is forms_ids[], and the key string must be kept exactly.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/getshareurl")
    Observable<AdgetgetshareurlResponse> Adgetgetshareurl(@Field("aid") String aid, @Field("is_show") String is_show, @Field("goods_ids[]") List<String> goods_ids, @Field("article_ids[]") List<String> article_ids, @Field("forms_ids[]") List<String> forms_ids);

    /**
     * Each int becomes its own act[] pair: {1,3} sends act%5B%5D=1&act%5B%5D=3. An empty array
     * sends no act pair at all.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Settings/pushSettings")
    Observable<settingspushSettingsResponse> settingspushSettings(@Field("act[]") int[] act);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Setting/pushSettingsList")
    Observable<SettingpushSettingsListResponse> settingpushSettingsList(@Field("uid") String uid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Settings/agreement")
    Observable<SettingsagreementResponse> settingsagreement(@Field("uid") String uid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Settings/policy")
    Observable<SettingsPolicyResponse> settingspolicy(@Field("uid") String uid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/My/notice")
    Observable<MynoticeResponse> Mynotice(@Field("uid") String uid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/My/updes")
    Observable<MyupdesResponse> Myupdes(@Field("uid") String uid);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Settings/representType")
    Observable<SettingsrepresentTypeResponse> settingsrepresentType(@Field("uid") String uid);

    /**
     * images is a single string field; this method uploads no files itself.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Settings/represent")
    Observable<SettingsrepresentResponse> settingsrepresent(@Field("mobile") String mobile, @Field("description") String description, @Field("type") String type, @Field("images") String images);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Authentication/status")
    Observable<AuthenticationstatusResponse> Authenticationstatus(@Field("uid") String uid);

    /**
     * taskMyInfo, sendTaskInfo and sendTaskdone post the same (id, type) pair to three Task
     * actions.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Task/myInfo")
    Observable<TaskMyInfoResponse> taskMyInfo(@Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Task/sendInfo")
    Observable<TaskMySendInfoResponse> sendTaskInfo(@Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Task/sendDone")
    Observable<sendTaskdoneResponse> sendTaskdone(@Field("id") String id, @Field("type") String type);

    /**
     * Five String fields, and cate and sub_cate are sent independently; any of the five is omitted
     * when null.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Video/index")
    Observable<VideoIndexResponse> VideoIndex(@Field("cate") String cate, @Field("sub_cate") String sub_cate, @Field("sort") String sort, @Field("page") String page, @Field("item_id") String item_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Video/del")
    Observable<VideodelResponse> Videodel(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Video/getShareUrl")
    Observable<VideogetShareUrlResponse> VideogetShareUrl(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Video/details")
    Observable<VideodetailsResponse> Videodetails(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Video/shareDetails")
    Observable<VideoshareDetailsResponse> VideoshareDetails(@Field("id") String id);

    /**
     * goods_ids and activity_ids are plain String fields here, without [], so any list goes out as
     * one pair, unlike Adgetgetshareurl.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Video/done")
    Observable<VideodoneResponse> Videodone(@Field("vid") String vid, @Field("cover") String cover, @Field("title") String title, @Field("type") String type, @Field("goods_ids") String goods_ids, @Field("content_btn_name") String content_btn_name, @Field("form_id") String form_id, @Field("activity_ids") String activity_ids);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Video/editBefore")
    Observable<VideoeditBeforeResponse> VideoeditBefore(@Field("id") String id, @Field("cate") String cate);

    /**
     * index, appointment and receive each take only page, on the ActivityForm controller.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/ActivityForm/index")
    Observable<ActivityFormindexResponse> ActivityFormindex(@Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/ActivityForm/appointment")
    Observable<ActivityformAppointmentResponse> ActivityformAppointment(@Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/ActivityForm/receive")
    Observable<ActivityformReceiveResponse> ActivityformReceive(@Field("page") String page);

    /**
     * Posts to the Activity controller, although the neighbouring form methods use ActivityForm.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Activity/getShareUrl")
    Observable<ActivitygetShareUrlResponse> ActivitygetShareUrl(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/ActivityForm/shareRecode")
    Observable<ActivityFormshareRecodeResponse> ActivityFormshareRecode(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Coupon/index")
    Observable<CouponindexResponse> couponindex(@Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Coupon/getPoster")
    Observable<CoupongetPosterResponse> coupongetPoster(@Field("id") String id);

    /**
     * replaceBefore and replaceSubmit both key on adcode. The submit call sends a path instead of
     * the goods and activity ids.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/replaceBefore")
    Observable<AdgetreplaceBeforeResponse> AdgetreplaceBefore(@Field("adcode") String adcode, @Field("goods_id") String goods_id, @Field("activity_id") String activity_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Adget/replaceSubmit")
    Observable<AdgetreplaceSubmitResponse> AdgetreplaceSubmit(@Field("adcode") String adcode, @Field("path") String path);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Video/video_url_collect")
    Observable<Video_video_url_collectResponse> Video_video_url_collect(@Field("url") String url);

    /**
     * The reply parses into CardsetBaseInfoResponse, the same bean as Card/setBaseInfo.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Card/saveVoiceInfo")
    Observable<CardsetBaseInfoResponse> saveVoiceInfo(@Field("voice") String voice);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/editVirtualBefore")
    Observable<GodeditVirtualBeforeResponse> GodeditVirtualBefore(@Field("id") String id);

    /**
     * Sends no id, unlike godEditSubmit; the six profile fields are the whole body.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/God/editVirtualSubmit")
    Observable<GoeditVirtualSubmitResponse> GodeditVirtualSubmit(@Field("name") String name, @Field("position") String position, @Field("phone") String phone, @Field("email") String email, @Field("company") String company, @Field("address") String address);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Radar/iatips")
    Observable<RadariatipsResponse> Radariatips(@Field("id") String id);

    /**
     * liveallList and livemyList send the same (cate_id, page) pair to different Live actions.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/allList")
    Observable<liveallListResponse> liveallList(@Field("cate_id") String cate_id, @Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/myList")
    Observable<liveMyListResponse> livemyList(@Field("cate_id") String cate_id, @Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/reportData")
    Observable<live_reportDataResponse> live_reportData(@Field("page") String page);

    /**
     * Thirteen String fields. live_editLive below takes the same thirteen in the same order with
     * live_id first, so changes to one list must be mirrored in the other.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/addLive")
    Observable<live_addLiveResponse> live_addLive(@Field("anchor_id") String anchor_id, @Field("cover_img") String cover_img, @Field("title") String title, @Field("tag") String tag, @Field("is_now") String is_now, @Field("start_time") String start_time, @Field("desc") String desc, @Field("view_condition") String view_condition, @Field("insert_type") String insert_type, @Field("form_id") String form_id, @Field("channelId") String channelId, @Field("goods_ids") String goods_ids, @Field("activity_ids") String activity_ids);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/editLive")
    Observable<Live_editLiveResponse> live_editLive(@Field("live_id") String live_id, @Field("anchor_id") String anchor_id, @Field("cover_img") String cover_img, @Field("title") String title, @Field("tag") String tag, @Field("is_now") String is_now, @Field("start_time") String start_time, @Field("desc") String desc, @Field("view_condition") String view_condition, @Field("insert_type") String insert_type, @Field("form_id") String form_id, @Field("channelId") String channelId, @Field("goods_ids") String goods_ids, @Field("activity_ids") String activity_ids);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/introduce")
    Observable<live_introduceResponse> live_introduce(@Field("live_id") String live_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/anbl")
    Observable<live_anblResponse> live_anbl(@Field("live_id") String live_id, @Field("type") String type, @Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/shareUrl")
    Observable<live_shareUrlResponse> live_shareUrl(@Field("live_id") String live_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Brochure/indexList")
    Observable<Brochure_indexListResponse> Brochure_indexList(@Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/LiveRoom/roomInfo")
    Observable<LiveRoom_roomInfoResponse> LiveRoom_roomInfo(@Field("id") String id, @Field("type") String type);

    /**
     * The reply is parsed into AudienceInfo, a class from the imported live-streaming widget
     * package rather than an app response bean. page is an int and always sent.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/getUserList")
    Observable<AudienceInfo> live_getUserList(@Field("live_id") String live_id, @Field("page") int page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Market/attention")
    Observable<MarketattentionResponse> Marketattention(@Field("id") String id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Brochure/getShareUrl")
    Observable<BrochureGetShareUrlResponse> BrochureGetShareUrl(@Field("brochure_id") String brochure_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/zan")
    Observable<Live_zanResponse> live_zan(@Field("live_id") String live_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/getZanNum")
    Observable<live_getZanNumResponse> live_getZanNum(@Field("live_id") String live_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/tipOffType")
    Observable<live_tipOffTypeResponse> live_tipOffType(@Field("uid") String uid);

    /**
     * live_upGoods and live_downGoods send goods_ids as one joined string, not as repeated []
     * keys.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/upGoods")
    Observable<live_upGoodsResponse> live_upGoods(@Field("live_id") String live_id, @Field("goods_ids") String goods_ids);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/downGoods")
    Observable<live_downGoodsResponse> live_downGoods(@Field("live_id") String live_id, @Field("goods_ids") String goods_ids);

    /**
     * imgs is one string. myLiveId is a separate key from live_id, and source is a free-text
     * field.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/tipOff")
    Observable<live_tipOffResponse> live_tipOff(@Field("live_id") String live_id, @Field("type_id") String type_id, @Field("source") String source, @Field("myLiveId") String myLiveId, @Field("imgs") String imgs, @Field("content") String content);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/LiveRoom/openLive")
    Observable<LiveRoom_openLiveResponse> LiveRoom_openLive(@Field("live_id") String live_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/LiveRoom/isOpenExist")
    Observable<LiveRoom_isOpenExistResponse> LiveRoom_isOpenExist(@Field("live_id") String live_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/goodsUpList")
    Observable<live_goodsUpListResponse> live_goodsUpList(@Field("live_id") String live_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/goodsDownList")
    Observable<live_goodsDownListResponse> live_goodsDownList(@Field("live_id") String live_id);

    /**
     * changeCurrentGoods and changeNextGoods each set one goods_id; nextReplaceCurrent takes only
     * live_id.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/changeCurrentGoods")
    Observable<live_changeCurrentGoodsResponse> live_changeCurrentGoods(@Field("live_id") String live_id, @Field("goods_id") String goods_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/changeNextGoods")
    Observable<live_changeNextGoodsResponse> live_changeNextGoods(@Field("live_id") String live_id, @Field("goods_id") String goods_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/nextReplaceCurrent")
    Observable<live_nextReplaceCurrentResponse> live_nextReplaceCurrent(@Field("live_id") String live_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/formList")
    Observable<live_formListResponse> live_formList(@Field("live_id") String live_id, @Field("type") String type);

    /**
     * closeLive carries a type, while cancelLive below sends only live_id.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/LiveRoom/closeLive")
    Observable<LiveRoom_closeLiveResponse> LiveRoom_closeLive(@Field("live_id") String live_id, @Field("type") String type);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/LiveRoom/cancelLive")
    Observable<LiveRoom_CancelLiveResponse> LiveRoom_cancelLive(@Field("live_id") String live_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/upDownForm")
    Observable<live_upDownFormResponse> live_upDownForm(@Field("live_id") String live_id, @Field("form_id") String form_id, @Field("type") String type);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/LiveRoom/addProposal")
    Observable<LiveRoom_addProposalResponse> LiveRoom_addProposal(@Field("live_id") String live_id, @Field("content") String content);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/dataDetail")
    Observable<Live_dataDetailResponse> live_dataDetail(@Field("live_id") String live_id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Live/invitationPageList")
    Observable<live_invitationPageListResponse> live_invitationPageList(@Field("live_id") String live_id, @Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/MyInfo/list")
    Observable<MyInfoListResponse> MyInfo_list(@Field("type") String type, @Field("page") String page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/CouponBag/index")
    Observable<CouponBagResponse> CouponBag(@Field("uid") String uid, @Field("page") int page, @Field("type") String type);

    /**
     * id and num are ints, so both are always sent; a num of 0 goes out as "num=0".
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/CouponBag/shareMP")
    Observable<CouponBagShareResponse> CouponBagShareMP(@Field("uid") String uid, @Field("id") int id, @Field("num") int num);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/CouponBag/info")
    Observable<CouponBagInfoResponse> CouponBagInfo(@Field("uid") String uid, @Field("id") int id);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/CouponBag/details")
    Observable<CouponBagDetailsResponse> CouponBagDetails(@Field("uid") String uid, @Field("page") int page, @Field("tab_id") int tab_id, @Field("keyword") String keyword);

    /**
     * keysData travels as one string and the reply is the shared CurJson bean.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Knowledge/add")
    Observable<CurJson> addToKnowledge(@Field("keysData") String keysData);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Scheme/list")
    Observable<IntroductionCardResponse> schemeList(@Field("uid") String uid);

    /**
     * page, type and order are ints and always present, so 0 cannot be left out.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Customer/rank")
    Observable<TouristSourceResponse> customerRank(@Field("uid") String uid, @Field("page") int page, @Field("type") int type, @Field("order") int order);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Customer/noStore")
    Observable<NoStoreTouristSource> noStoreCustomer(@Field("uid") String uid, @Field("page") int page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Customer/info")
    Observable<CustomerResponse> customerInfo(@Field("uid") String uid, @Field("customer_id") int customer_id);

    /**
     * customer_id and sex are ints and always sent; name, tel and remark are dropped when null.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Customer/edit")
    Observable<CustomerEditResponse> editCustomer(@Field("uid") String uid, @Field("customer_id") int customer_id, @Field("name") String name, @Field("sex") int sex, @Field("tel") String tel, @Field("remark") String remark);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Customer/ruguLog")
    Observable<ShareRecordResponse> ruguLog(@Field("uid") String uid, @Field("page") int page);

    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Partner/commission")
    Observable<PartnerIncomeResponse> commissionPage(@Field("uid") String uid);

    /**
     * code is an int, so leading zeros are lost: a code taken from "0123" is sent as code=123.
     * money stays text.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Partner/withdrawalApply")
    Observable<CustomerEditResponse> withdrawalApply(@Field("mobile") String mobile, @Field("money") String money, @Field("code") int code);

    /**
     * type and page are both ints and always sent, even as 0.
     */
    @FormUrlEncoded
    @POST(BuildConfig.API_VERSION + "/Partner/withdrawalList")
    Observable<WithdrawalDetailsResponse> withdrawalList(@Field("uid") String uid, @Field("type") int type, @Field("page") int page);
}
