// Stand-in for BaseGameUtils' GameHelper (obfuscated com.google.a.a.a.a, never published): signed out
// until the user asks to sign in (f()), then signed in, telling the listener x() (onSignInSucceeded).
package com.google.a.a.a;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class a_2 {
    private final GoogleApiClient client = new GoogleApiClient();
    private c_2 listener;
    private boolean signedIn;

    /** GameHelper(activity, clientsToUse). */
    public a_2(Activity activity, int clients) {
    }

    /** setup(listener). */
    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** onStart(activity): no connection is made. */
    public void a(Activity activity) {
    }

    /** onStop(). */
    public void e() {
    }

    /** onActivityResult(request, response, data): ignored. */
    public void a(int request, int response, Intent data) {
    }

    /** getApiClient(). */
    public GoogleApiClient b() {
        return client;
    }

    /** isSignedIn(). */
    public boolean c() {
        return signedIn;
    }

    /** isConnecting(). */
    public boolean d() {
        return false;
    }

    /** beginUserInitiatedSignIn(). */
    public void f() {
        signedIn = true;
        if (listener != null) {
            listener.x();
        }
    }
}
