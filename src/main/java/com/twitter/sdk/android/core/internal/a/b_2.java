package com.twitter.sdk.android.core.internal.a;

import b.am;
import b.an;
import b.bh;

import java.io.IOException;

public class b_2 implements am {
    @Override
    public bh a(an chain) throws IOException {
        bh response = chain.a(chain.a());
        // A 403 is rewritten to 401, and the rest of the response is kept as built by g().
        if (response.b() == 403) {
            return response.g().a(401).a();
        }
        return response;
    }
}
