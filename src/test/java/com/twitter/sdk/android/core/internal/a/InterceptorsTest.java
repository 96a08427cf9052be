/*
 * Tests OkHttp interceptors and an authenticator through a Chain that records the request it
 * proceeds with and answers with a fixed status code. The shared GET has a query containing '*'
 * and a space. SESSION holds a GuestAuthToken whose three strings are expected to appear as
 * Authorization "bearer access" and x-guest-token "guest".
 */
package com.twitter.sdk.android.core.internal.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.f;
import com.twitter.sdk.android.core.q;
import com.twitter.sdk.android.core.internal.oauth.GuestAuthToken;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

public class InterceptorsTest {
    /**
     * The last test expects '*' and the space in this query to come out as %2A and %20.
     */
    private static final Request GET = new Request.Builder().url("https://api.test/1?q=a*b c").build();
    private static final com.twitter.sdk.android.core.d_2 SESSION =
            new com.twitter.sdk.android.core.d_2(new GuestAuthToken("bearer", "access", "guest"));

    /** A chain that answers every request with the given code and keeps the request it was given. */
    static class Chain implements Interceptor.Chain {
        final Request request;
        final int code;
        /**
         * This holds the request last passed to proceed and stays null until then.
         */
        Request proceeded;

        Chain(Request request, int code) {
            this.request = request;
            this.code = code;
        }

        public Request request() { return request; }
        public Response proceed(Request r) { proceeded = r; return response(r, code, null); }
        /**
         * Connection, call and timeouts are not used here and return null, zero or this chain.
         */
        public Connection connection() { return null; }
        public Call call() { return null; }
        public int connectTimeoutMillis() { return 0; }
        public Interceptor.Chain withConnectTimeout(int t, TimeUnit u) { return this; }
        public int readTimeoutMillis() { return 0; }
        public Interceptor.Chain withReadTimeout(int t, TimeUnit u) { return this; }
        public int writeTimeoutMillis() { return 0; }
        public Interceptor.Chain withWriteTimeout(int t, TimeUnit u) { return this; }
    }

    /**
     * A non-null prior marks the response as following an earlier one, which the retry test uses.
     */
    static Response response(Request request, int code, Response prior) {
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("m")
                .priorResponse(prior).build();
    }

    @Test
    public void guestInterceptorAddsTokenHeadersOnlyWithASession() throws Exception {
        Chain chain = new Chain(GET, 200);
        new a_2(new f(SESSION)).intercept(chain);
        // The proceeded request carries the session token's headers.
        assertEquals("bearer access", chain.proceeded.header("Authorization"));
        assertEquals("guest", chain.proceeded.header("x-guest-token"));

        new a_2(new f(null)).intercept(chain);
        // Without a session, the original GET is passed on as the same instance.
        assertSame(GET, chain.proceeded);
    }

    @Test
    public void networkInterceptorTurns403Into401Only() throws Exception {
        // A 403 comes back as 401, and a 404 is left unchanged.
        assertEquals(401, new b_2().intercept(new Chain(GET, 403)).code());
        assertEquals(404, new b_2().intercept(new Chain(GET, 404)).code());
    }

    @Test
    public void authenticatorRetriesOnceWithRefreshedToken() throws Exception {
        f sessions = new f(SESSION);
        Request failed = GET.newBuilder().header("Authorization", "bearer old").header("x-guest-token", "g0").build();
        // The failed request's old headers are expected to be replaced with the current session's
        // token headers on the retry.
        Request retry = new c_2(sessions).authenticate(null, response(failed, 401, null));
        assertEquals("bearer access", retry.header("Authorization"));
        assertEquals("guest", retry.header("x-guest-token"));
        assertEquals("old", sessions.expired.a().d());
        assertEquals("g0", sessions.expired.a().a());

        // A 401 that already has a prior response gets null, so no second retry is made.
        assertNull(new c_2(sessions).authenticate(null, response(failed, 401, response(GET, 401, null))));
    }

    @Test
    public void oauthInterceptorReencodesQueryAndSignsPostForm() throws Exception {
        Request post = GET.newBuilder().post(new FormBody.Builder().add("status", "hi").build()).build();
        Chain chain = new Chain(post, 200);
        new d_2(new q<TwitterAuthToken>(new TwitterAuthToken()), new TwitterAuthConfig("k", "s")).intercept(chain);
        // '*' and the space are encoded as %2A and %20.
        assertEquals("https://api.test/1?q=a%2Ab%20c", chain.proceeded.url().toString());
        // The expected header is made from the method, the re-encoded URL and the form fields.
        assertEquals("OAuth POST https://api.test/1?q=a%2Ab%20c {status=hi}", chain.proceeded.header("Authorization"));
    }
}
