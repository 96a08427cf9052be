package com.twitter.sdk.android.core.internal.a;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class b_2 implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // A 403 is rewritten to 401, and the rest of the response is kept as built by newBuilder().
        if (response.code() == 403) {
            return response.newBuilder().code(401).build();
        }
        return response;
    }
}
