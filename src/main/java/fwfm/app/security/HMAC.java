package fwfm.app.security;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HMAC {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private HMAC() {
    }

    /**
     * Base64 of the MAC of data under key, both taken as UTF-8; the text ends with a line break.
     */
    public static String hmacDigest(String data, String key, String algorithm) throws NoSuchAlgorithmException {
        // An unknown algorithm name throws NoSuchAlgorithmException before any key is used.
        Mac mac = Mac.getInstance(algorithm);
        try {
            // An empty key makes SecretKeySpec throw IllegalArgumentException.
            mac.init(new SecretKeySpec(key.getBytes(UTF_8), algorithm));
        } catch (InvalidKeyException e) {
            // A key the algorithm rejects becomes an unchecked exception.
            throw new IllegalArgumentException(e);
        }
        return Base64.encodeToString(mac.doFinal(data.getBytes(UTF_8)), Base64.DEFAULT);
    }
}
