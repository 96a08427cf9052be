// Stand-in for Fabric's io.fabric.sdk.android.services.network.UrlUtils (obfuscated a.a.a.a.a.e.s, not
// on Maven Central): c(s) = percentEncode(s).
package a.a.a.a.a.e;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class s {
    public static String c(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8").replace("*", "%2A").replace("+", "%20").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
