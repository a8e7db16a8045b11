// Stand-in for MVPArt (me.jessyan.art), not served by the registry: hooks run by RequestInterceptor
// on every request (before sending) and response (with its body text).
package me.jessyan.art.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {
    Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response);

    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);
}
