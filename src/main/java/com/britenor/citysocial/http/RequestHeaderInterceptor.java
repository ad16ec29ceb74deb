/*
 * OkHttp interceptor that stamps every outgoing request with a sign header, plus the session id
 * when one exists, reading the shared Http.user_session on each call.
 */
package com.britenor.citysocial.http;

import com.library.utils.CheckUtil;
import com.library.utils.StringUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        originalRequest.body();
        // The builder copies the original request, so the headers go onto a new request and the
        // original stays unchanged.
        Request.Builder build = originalRequest.newBuilder();

        // 签名为会话id（若有）加固定盐值的MD5
        if (!CheckUtil.isNull(Http.user_session)) {
            build.addHeader("sessionid", Http.user_session);
            build.addHeader("sign", StringUtil.MD5(Http.user_session + "YOUR_SIGN_SALT"));
        }else {
            build.addHeader("sign", StringUtil.MD5("YOUR_SIGN_SALT"));
        }
        return chain.proceed(build.build());
    }
}
