// Stand-in for BaseGameUtils' GameHelper.GameHelperListener (obfuscated com.google.a.a.a.c, never
// published): w() = onSignInFailed, x() = onSignInSucceeded.
package com.google.a.a.a;

public interface c_2 {
    void w();

    void x();
}
