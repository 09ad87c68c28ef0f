/*
 * Builds the app's HTTP access: one OkHttp client whose interceptor signs each request to the main
 * back end, plus Retrofit proxies for the main API and for a newsletter subscription service. The
 * constructor must run injection first, because the interceptor reads the authorization,
 * localization and bus dependencies when each request is made. Calls made through getApi pass
 * through the interceptor. getSubscriptionApiScheme uses a separate plain client, so its calls are
 * not signed.
 */
package fwfm.app.networking;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

import dagger.Lazy;

import fwfm.app.context.ContextHelper;
import fwfm.app.events.AppShouldBeUpdatedEvent;
import fwfm.app.modules.auth.AuthorizationModule;
import fwfm.app.modules.localization.LocalizationModule;
import fwfm.app.networking.api.ApiScheme;
import fwfm.app.networking.api.SubscriptionApiScheme;
import fwfm.app.security.HMAC;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Client {
    /**
     * Each Lazy wrapper creates its dependency on the first get(), and the interceptor makes that
     * call during a request rather than at construction.
     */
    @Inject
    Lazy<LocalizationModule> mLocalizationModule;
    @Inject
    Lazy<AuthorizationModule> mAuthorizationModule;
    @Inject
    Lazy<Bus> bus;

    // The settings fwfm.api.url and fwfm.subscription.url point the app at another back end.
    public final static String BASE_URL = System.getProperty("fwfm.api.url", "https://api.app-backend.example/");

    /**
     * Built once in the constructor with the signing interceptor attached, and shared by every
     * ApiScheme proxy that getApi returns.
     */
    private final OkHttpClient mClient;

    public Client(final Context context) {
        // Must come before any request, since it fills the three Lazy fields that the interceptor
        // dereferences.
        ContextHelper.getCoreComponent(context).inject(this);

        // Signs each request (method, content type, body MD5, path, date) with the user's secret
        // and reports a required app update when the server answers 426.
        Interceptor checkVersionInterceptor = new Interceptor() {
            DateTimeFormatter dateFormat;
            {
                // RFC 1123 style HTTP date in UTC; the US locale keeps day and month names in
                // English whatever the device language is.
                dateFormat = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'").withZoneUTC();
                dateFormat = dateFormat.withLocale(Locale.US);
            }
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Without a stored secret the request goes out as is: no signature, no version or
                // language headers, and no 426 check.
                if (mAuthorizationModule.get()
                        .getSecret() == null) {
                    return chain.proceed(chain.request());
                }

                try {
                    String date = dateFormat.print(System.currentTimeMillis());
                    // The body text, or "" when there is none, is hashed; the 16-byte MD5 becomes
                    // a 24-character Base64 string, with NO_WRAP keeping a trailing newline out of
                    // the header and the signed string.
                    String md5 = bodyToString(chain.request());
                    if (md5 == null) {
                        md5 = "";
                    }
                    md5 = Base64.encodeToString((calculateMd5Digest(md5).digest()), Base64.NO_WRAP);
                    // addHeader appends rather than replaces, so a request that already carries
                    // one of these headers sends it twice.
                    Request.Builder r = chain.request().newBuilder()
                            .addHeader("Date".toUpperCase(), date)
                            .addHeader("Content-Type".toUpperCase(), "application/json")
                            .addHeader("CONTENT-MD5", md5)
                            .addHeader("Should-Check-Version", "true")
                            .addHeader("Accept-Version", "v2")
                            .addHeader("Accept-Language", mLocalizationModule.get().getLocale().getCode());
                    // The signed content type is "application/json" unless the original request
                    // set one; header lookup ignores case, and a found value is uppercased before
                    // signing.
                    String contentType = "application/json";
                    if (chain.request().header("Content-Type".toUpperCase()) != null) {
                        contentType = chain.request().header("Content-Type").toUpperCase();
                    }
                    // The signed string is method, content type, MD5, relative path and date,
                    // joined by commas. With the default base, a GET to .../api/floors signs
                    // "GET,application/json,<md5>,api/floors,<date>". The date must equal the Date
                    // header so the server can rebuild this string.
                    String data = chain.request().method() + "," + contentType + "," + md5 + ',' + chain.request().url().toString()
                            .replace(BASE_URL, "") + ',' + date;
                    // header() replaces any existing Authorization header; the value has the form
                    // "APIAuth <uuid>:<digest>", with newlines stripped from the digest.
                    r.header("Authorization", "APIAuth " + mAuthorizationModule.get().getUuid() + ":" + HMAC.hmacDigest(data, mAuthorizationModule.get()
                            .getSecret(), "HmacSHA1").replace("\n", ""));
                    Response resp = chain.proceed(r.build());
                    // The response is still returned to the caller. The event is posted through
                    // the main looper so that bus subscribers run on the main thread rather than
                    // on OkHttp's network thread.
                    if (resp.code() == 426) {
                        (new Handler(Looper.getMainLooper())).post(new Runnable() {
                            @Override
                            public void run() {
                                bus.get().post(new AppShouldBeUpdatedEvent());
                            }
                        });
                    }
                    return resp;
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException("crypt error");
                }
            }
        };
        mClient = getOkHttpClient().addInterceptor(checkVersionInterceptor).build();
    }

    /**
     * Returns the lowercase hex MD5 of the string's default-charset bytes, which is always 32
     * characters. If anything fails, including a null argument, it returns "".
     */
    public static final String md5(final String toEncrypt) {
        String digest = "";
        try {
            MessageDigest digester = calculateMd5Digest(toEncrypt);
            byte[] bytes = digester.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02X", b));
            }
            digest = sb.toString().toLowerCase();
        } catch (Exception exc) {
            // suppress any errors
        }
        return digest;
    }

    @NonNull
    private static MessageDigest calculateMd5Digest(final String toEncrypt) throws NoSuchAlgorithmException {
        // Returns the digester after update only, so callers decide how to finish it: md5()
        // hex-encodes digest(), and the interceptor Base64-encodes it.
        MessageDigest digester = MessageDigest.getInstance("md5");
        digester.update(toEncrypt.getBytes());
        return digester;
    }

    /**
     * Works on a copy so the original request stays untouched. A null body throws inside the try
     * and yields "". An I/O failure yields a fixed text, which is then hashed and signed in place
     * of the body.
     */
    private static String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder()
                    .build();
            final Buffer buffer = new Buffer();
            copy.body()
                    .writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Lowercase hex, two characters per byte: the loop runs twice, first for the high nibble and
     * then for the low, so 0x3C gives "3c".
     */
    private static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte b : data) {
            int halfbyte = (b >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                buf.append((0 <= halfbyte) && (halfbyte <= 9)
                        ? (char) ('0' + halfbyte)
                        : (char) ('a' + (halfbyte - 10)));
                halfbyte = b & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    /**
     * Treats the bytes as one positive number and pads the result to at least 40 hex digits; "A"
     * (0x41) gives 38 zeros followed by "41", and longer input simply grows past 40.
     */
    public String toHex(String arg) {
        return String.format("%040x", new BigInteger(1, arg.getBytes()));
    }

    /**
     * Same conversion without padding, so a leading zero nibble disappears: a first byte of 0x0F
     * starts the result with "f", not "0f".
     */
    public String toUnpaddedHex(String arg) {
        return String.format("%x", new BigInteger(1, arg.getBytes()));
    }

    /**
     * Builds a new Retrofit on each call but reuses mClient, so every proxy's calls are signed.
     * ApiScheme paths resolve under BASE_URL + "api/", which relies on BASE_URL ending in "/" as
     * the default does.
     */
    public ApiScheme getApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .client(mClient)
                .baseUrl(BASE_URL + "api/")
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
        return retrofit.create(ApiScheme.class);
    }

    /**
     * Uses a fresh OkHttpClient without the interceptor, so these calls carry no signature; the
     * base URL comes from fwfm.subscription.url when that setting is present.
     */
    public SubscriptionApiScheme getSubscriptionApiScheme() {
        Retrofit retrofit = new Retrofit.Builder()
                .client(new OkHttpClient())
                .baseUrl(System.getProperty("fwfm.subscription.url", "https://subscriptions.service.example/api/v1/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(SubscriptionApiScheme.class);
    }

    /**
     * Returns a new builder on each call; the constructor adds the interceptor to it before
     * building.
     */
    private static OkHttpClient.Builder getOkHttpClient() {
        return new OkHttpClient.Builder();
    }
}
