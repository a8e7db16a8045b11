/*
 * Turns a failure from a network call into a short Chinese message and shows it with
 * ArtUtils.snackbarText after logging the throwable; HTTP status failures get their text from
 * convertStatusCode.
 */
package cn.zennevan.www.app;

import android.content.Context;
import android.net.ParseException;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * 处理网络请求过程中发生的错误, 并以提示信息的方式展示给用户
 */
public class ResponseErrorListenerImpl implements ResponseErrorListener {


    /**
     * 用来处理请求发生错误后, 通过ArtUtils.snackbarText(message) 弹出errorTIP
     */

    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.tag("Catch-Error").w(t.getMessage());

        LogUtils.e("未知错误:" + t);
        // The checks run in order and the first match wins; any of the four parse-type exceptions
        // gives the parse-error text, and anything unmatched gives the unknown-error text.
        String msg = t instanceof UnknownHostException ? "网络不可用" :
                t instanceof SocketTimeoutException ? "请求网络超时" :
                        t instanceof HttpException ? convertStatusCode((HttpException) t) :
                                (t instanceof JsonParseException || t instanceof ParseException
                                        || t instanceof JSONException || t instanceof JsonIOException) ?
                                        "数据解析错误" : "未知错误";

        ArtUtils.snackbarText(msg);
    }



    /**
     * Only 500, 404, 403 and 307 have fixed texts; for example a 502 falls through and shows the
     * response's own status message.
     */
    private String convertStatusCode(HttpException httpException) {

        if (httpException.code() == 500) {
            return "服务器发生错误";
        } else if (httpException.code() == 404) {
            return "请求地址不存在";
        } else if (httpException.code() == 403) {
            return "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            return "请求被重定向到其他页面";
        } else {

            return httpException.message();

        }
    }

}
