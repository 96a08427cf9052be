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
    /** Read-outs: started between onStart and onStop; the request code of the last activity result. */
    public boolean started;
    public int request;

    /** GameHelper(activity, clientsToUse). */
    public a_2(Activity activity, int clients) {
    }

    /** setup(listener). */
    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** onStart(activity): no connection is made. */
    public void a(Activity activity) {
        started = true;
    }

    /** onStop(). */
    public void e() {
        started = false;
    }

    /** onActivityResult(request, response, data): only the request code is kept. */
    public void a(int request, int response, Intent data) {
        this.request = request;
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
        // Signs in at once and calls the listener synchronously; GameHelper first connects the
        // client.
        signedIn = true;
        if (listener != null) {
            listener.x();
        }
    }
}
