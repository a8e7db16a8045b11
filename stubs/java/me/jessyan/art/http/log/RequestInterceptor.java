// Stand-in for MVPArt (me.jessyan.art), not served by the registry: the app-level OkHttp interceptor
// that runs the GlobalHttpHandler hooks and logs requests/responses through the FormatPrinter.
package me.jessyan.art.http.log;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class RequestInterceptor implements Interceptor {
    /**
     * This stub has only two levels, while MVPArt's Level also has REQUEST and RESPONSE, which log
     * just one direction.
     */
    public enum Level {
        NONE,
        ALL
    }

    private final GlobalHttpHandler mHandler;
    private final FormatPrinter mPrinter;
    private final Level mLevel;

    public RequestInterceptor(GlobalHttpHandler handler, FormatPrinter printer, Level level) {
        this.mHandler = handler;
        this.mPrinter = printer;
        this.mLevel = level == null ? Level.NONE : level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            request = mHandler.onHttpRequestBefore(chain, request);
        }
        boolean log = mLevel == Level.ALL && mPrinter != null;
        if (log) {
            RequestBody body = request.body();
            if (body != null && isText(body.contentType())) {
                mPrinter.printJsonRequest(request, parseParams(request));
            } else {
                mPrinter.printFileRequest(request);
            }
        }

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long chainMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        ResponseBody responseBody = response.body();
        String bodyString = null;
        MediaType contentType = responseBody == null ? null : responseBody.contentType();
        if (responseBody != null && isText(contentType)) {
            bodyString = response.peekBody(Long.MAX_VALUE).string();
        }
        if (log) {
            String url = response.request().url().toString();
            if (bodyString != null) {
                mPrinter.printJsonResponse(chainMs, response.isSuccessful(), response.code(), response.headers().toString(),
                        contentType, bodyString, response.request().url().encodedPathSegments(), response.message(), url);
            } else {
                mPrinter.printFileResponse(chainMs, response.isSuccessful(), response.code(), response.headers().toString(),
                        response.request().url().encodedPathSegments(), response.message(), url);
            }
        }
        if (mHandler != null) {
            response = mHandler.onHttpResultResponse(bodyString, chain, response);
        }
        return response;
    }

    /** The request body as text; form bodies are URL-decoded. Empty when there is no body. */
    public static String parseParams(Request request) throws IOException {
        RequestBody body = request.body();
        if (body == null) {
            return "";
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        MediaType contentType = body.contentType();
        Charset charset = contentType == null ? StandardCharsets.UTF_8 : contentType.charset(StandardCharsets.UTF_8);
        String text = buffer.readString(charset);
        if (contentType != null && "x-www-form-urlencoded".equals(contentType.subtype())) {
            try {
                text = URLDecoder.decode(text, charset.name());
            } catch (IllegalArgumentException ignored) {
                // malformed escapes: keep the raw text
            }
        }
        return text;
    }

    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String type = mediaType.type().toLowerCase();
        String subtype = mediaType.subtype().toLowerCase();
        return "text".equals(type) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("javascript");
    }
}
