/*
 * Hooks into the HTTP layer on both sides of each call. Before a request goes out, it may first
 * run a blocking authentication-status POST, then adds shared parameters and an smsKey header.
 * After a response arrives, it parses the body, looks for status 3 and restarts the app when it
 * finds it. onHttpRequestBefore reads did, ustoken and uid from SPUtils, stores the verification
 * flag through ProjectSPUtils and puts the apply tip into MainActivity.apply_tips. Exceptions from
 * body parsing and from the status call are caught and printed, so those steps fall through to
 * returning the request or response.
 */
package cn.zennevan.www.app;

import android.content.Context;

import cn.zennevan.www.app.base.MyApplication;
import cn.zennevan.www.app.net.response.AuthenticationstatusResponse;
import cn.zennevan.www.app.utils.DeviceUtils;
import cn.zennevan.www.app.utils.MD5Util;
import cn.zennevan.www.app.utils.ProjectSPUtils;
import cn.zennevan.www.app.utils.ProjectUtils;
import cn.zennevan.www.app.utils.ReStartApp;
import cn.zennevan.www.mvp.model.entity.CurJson;
import cn.zennevan.www.mvp.ui.activity.MainActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.http.GlobalHttpHandler;
import me.jessyan.art.http.log.RequestInterceptor;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GlobalHttpHandlerImpl implements GlobalHttpHandler {

    /**
     * Kept for the restart, for the version name in error reports and for the error upload itself.
     */
    private Context context;

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }

    /**
     * 这里可以提前对服务器返回的结果和 {@link Response} 进行一些统一处理
     *
     * @param chain    {@link okhttp3.Interceptor.Chain}
     * @param response {@link Response}
     */
    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {
        // Any exception while parsing or handling the body lands in the catch below, which uploads
        // the request details as an error report instead of rethrowing.
        try {
            LogUtils.e("httpResult", httpResult + "   ");
            // httpResult is the body text the framework has already read. A null parse result
            // skips the status check.
            CurJson apiResult = GsonUtils.fromJson(httpResult, CurJson.class);
            if (apiResult != null && apiResult.getStatus() == 3) {
                // This default survives only if getInfo throws. If getInfo returns null, the
                // concatenation below makes the toast show the text "null".
                String msg = "您的名片已失效";
                try {
                    msg = apiResult.getInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtils.showLong(msg + "");

                // The body is closed before the restart, and the same response object is still
                // returned at the end of the method.
                response.body().close();
                ReStartApp.reStart(context);
            }
        } catch (Exception e) {
            e.printStackTrace();

            // If parsing the parameters fails, the empty string is kept so the error report is
            // still sent.
            String params = "";
            try {
                params = RequestInterceptor.parseParams(response.request());
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            //上传错误信息
            Map<String, String> newmap = new HashMap<String, String>();
            newmap.put("url", response.request().url().toString());
            newmap.put("headers", response.request().headers().toString());
            newmap.put("body", params);
            newmap.put("platform", "android");
            newmap.put("version", DeviceUtils.getVersionName(context));
            ProjectUtils.putErrorMessage(context, newmap);

        }

        // The original response is returned in every branch, with status 3 or without it.
        return response;
    }

    /**
     * 这里可以在请求服务器之前可以拿到 {@link Request} 做一些操作
     *
     * @param chain   {@link okhttp3.Interceptor.Chain}
     * @param request {@link Request}
     */
    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        try {

            // The flag is cleared only after the status response parses, so if the call or parse
            // fails, the next request runs the status call again.
            if (MyApplication.Companion.instance().isNeedReGetStartPageData()) {
                String did = SPUtils.getInstance().getString("did", "");
                try {
                    // A bare client has none of the app's interceptors, so this status call does
                    // not pass back through this handler.
                    OkHttpClient client = new OkHttpClient();

                    FormBody formBody = new FormBody.Builder()
                            .add("uid", "" + SPUtils.getInstance().getString("uid"))
                            .build();

                    Request request01 = new Request.Builder()
                            .url(System.getProperty("app.api.url", "https://api.app.example/") + "app1909/v210810/Authentication/status")
                            .post(formBody)//传参数、post请求
                            .addHeader("did", did)
                            .addHeader("platform", "android")
                            .addHeader("version", "" + AppUtils.getAppVersionCode())
                            .addHeader("loginType", "1")
                            .build();

                    // execute() is synchronous, so the original request waits on this thread until
                    // the status call returns or fails.
                    String responseStr = client.newCall(request01).execute().body().string();
                    LogUtils.e("Authentication status:" + responseStr);

                    AuthenticationstatusResponse authenticationstatusResponse = GsonUtils.fromJson(responseStr, AuthenticationstatusResponse.class);
                    // A goApply of exactly 2 stores true, and any other value stores false.
                    if (authenticationstatusResponse.getGoApply() != 2) {
                        ProjectSPUtils.setIsV(false);
                    } else {
                        ProjectSPUtils.setIsV(true);
                    }
                    MainActivity.apply_tips = authenticationstatusResponse.getApplyMsg();
                    MyApplication.Companion.instance().setNeedReGetStartPageData(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 如果原始请求的方法是GET，则拦截并设置公共参数
        String method = request.method();
        // Only GET and form-encoded POST requests are rewritten. Other methods, and POSTs with
        // other body types such as multipart, go out unchanged apart from the status call above.
        if ("GET".equals(method)) {
            //添加公共参数，可继续添加，以&分割
            HttpUrl httpUrl = request.url()//获取原始url
                    .newBuilder()
                    .addQueryParameter("loginType", "1")
                    .addQueryParameter("platform", "android")
                    .addQueryParameter("version", "" + AppUtils.getAppVersionCode())
                    .build();

            // The rebuilt request starts from chain.request() and keeps its method and headers. It
            // swaps in the URL with the three extra query parameters and adds an smsKey header.
            request = chain.request().newBuilder().addHeader("smsKey", MD5Util.getMD5Time()).url(httpUrl).build();//构建新的链路
            // Requests whose URL contains /Article/getMp get 60-second connect and read timeouts
            // through the timeout headers GlobalConfiguration's interceptor reads, and the request
            // is rebuilt with a fresh smsKey.
            if (request.url().toString().contains("/Article/getMp")) {
                LogUtils.e("GET 延长链路时间");
                request = chain.request().newBuilder().addHeader(GlobalConfiguration.CONNECT_TIMEOUT, "60").addHeader(GlobalConfiguration.READ_TIMEOUT, "60")
                        .addHeader("smsKey", MD5Util.getMD5Time()).url(httpUrl).build();//构建新的链路
            }

        } else if ("POST".equals(method) && request.body() instanceof FormBody) {
            // The original fields are copied first, in order, so the shared fields are appended
            // after them.
            FormBody.Builder builder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();//获取原始body
            for (int i = 0; i < formBody.size(); i++) {
                builder.add(formBody.name(i), formBody.value(i));//原始post参数放入body
            }

//              添加公共参数，可继续添加，以&分割
            builder.add("loginType", "1");
            // did and ustoken are added only when stored and non-empty, so a device without a
            // token sends no ustoken field at all.
            String did = SPUtils.getInstance().getString("did", "");
            if (!StringUtils.isEmpty(did)) {
                builder.add("did", did);//添加公共参数，可继续添加
            }
            String ustoken = SPUtils.getInstance().getString("ustoken", "");
            if (!StringUtils.isEmpty(ustoken)) {
                builder.add("ustoken", ustoken);//添加公共参数，可继续添加
            }
            builder.add("platform", "android");
            builder.add("version", "" + AppUtils.getAppVersionCode());
            builder.add("uid", "" + SPUtils.getInstance().getString("uid"));
            // The sign is computed over every field added so far, including uid but not itself. A
            // field added after this line would not be covered by the sign.
            builder.add("sign", MD5Util.getSign(builder.build()));
            FormBody newFormBody = builder.build();//构建新的body

            // For POST the URL is left as is and only the body is replaced with the signed one.
            request = chain.request().newBuilder().addHeader("smsKey", MD5Util.getMD5Time()).post(newFormBody).build();//构建新的链路
            // Same 60-second timeout headers as in the GET branch, applied to the rebuilt POST.
            if (request.url().toString().contains("/Article/getMp")) {
                LogUtils.e("POST 延长链路时间");
                request = chain.request().newBuilder().addHeader(GlobalConfiguration.CONNECT_TIMEOUT, "60").addHeader(GlobalConfiguration.READ_TIMEOUT, "60")
                        .addHeader("smsKey", MD5Util.getMD5Time()).post(newFormBody).build();//构建新的链路
            }
        }
        return request;
    }
}
