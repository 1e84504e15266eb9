// Stand-in for the request-key helper library dev.dev7.appgd (not served): supplies the one form
// field the splash screen POSTs to the configuration API. The key is simply the SHA-256 hex of
// the package name of the Context last given to the constructor.
package dev.dev7.appgd;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GDController {

    /** Name of the form field carrying the key; stubs/api-server checks for it. */
    private static final String FIELD_NAME = "gd_key";

    private static volatile String securedKey = "";

    public GDController(Context context) {
        securedKey = sha256Hex(context.getPackageName());
    }

    public static String getData1() {
        return FIELD_NAME;
    }

    /** Empty until a GDController has been constructed. */
    public static String getSecuredKey() {
        return securedKey;
    }

    static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
