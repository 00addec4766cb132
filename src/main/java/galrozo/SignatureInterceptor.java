/*
 * Signs outgoing requests when Config.enabled is set and the request's URL is not in excludedUrls.
 * It builds a canonical request from the method, encoded path, encoded query, sorted lower-cased
 * headers with a fresh nonce, and a Base64 body hash from bu0.c. That text is hashed the same way,
 * prefixed with a label and a timestamp in seconds, and signed with HMAC-SHA256 using secretKey.
 * The signature, accessKey, signed header names, timestamp, token and nonce are then added as
 * extra headers.
 */
package galrozo;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.bu0;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public final class SignatureInterceptor implements Interceptor {

    public static final Charset utf8Charset = Charset.forName("UTF-8");
    /**
     * Despite the name, headers listed here are added to the signed set rather than skipped.
     */
    public static final List<String> ignoredHeaders =
            Collections.unmodifiableList(
                    Arrays.asList("Host", "host",
                    "Content-Type", "content-type")
            );

    public Config config;
    public SignatureInterceptor(Config config) {
        this.config = config;
    }


    /**
     * With signature true each entry becomes name:value; and with false only name; appears.
     * Example: {a=1, b=2} gives a:1;b:2; and a;b;, and an empty map gives an empty string.
     */
    public String buildCanonicalHeaders(SortedMap<String, String> sortedMap, boolean signature) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!sortedMap.isEmpty()) {
            for (Map.Entry<String, String> header : sortedMap.entrySet()) {
                stringBuilder.append(header.getKey());
                if (signature) {
                    stringBuilder.append(":").append(header.getValue());
                }
                stringBuilder.append(";");
            }
        }
        return stringBuilder.toString();
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        final long start = System.currentTimeMillis();
        final Request request = chain.request();
        // When disabled, the request is sent untouched and none of the fields below are read.
        if (!config.enabled) {
            return chain.proceed(request);
        }


        //URL 不包括参数
        String url = "";
        if (TextUtils.equals("GET", request.method())) {
            url = request.url().toString();
            if (!TextUtils.isEmpty(url)) {

                String__O:{
                    // The query is cut only when the question mark sits after index 7. Non-GET
                    // URLs keep their query, so their excludedUrls entries must include it to
                    // match.
                    int index = url.indexOf('?');
                    if (index > 7 && index < url.length()) {
                        url = url.substring(0, index);
                    }
                }

            }
        } else {
            url = request.url().toString();
        }

        if (config.excludedUrls != null && config.excludedUrls.contains(url)) {
            return chain.proceed(request);
        }
        HttpUrl parse = request.url();
        String query = parse.encodedQuery();
        if (TextUtils.isEmpty(query)) {
            query = "";
        }

        //random
        String nonce = UUID.randomUUID().toString().replace("-", "");
        Header___:{
            // TreeMap sorts entries by name, so the canonical and signed header strings do not
            // depend on the order of the request headers. A repeated header name keeps only its
            // last value.
            TreeMap<String, String> headers = new TreeMap();
            headers.put("".toLowerCase(), nonce);
            for (int i = 0, size = request.headers().size(); i < size; i++) {
                if (ignoredHeaders.contains(request.headers().name(i))
                        || (!TextUtils.isEmpty(request.headers().name(i))
                        && request.headers().name(i).startsWith(""))) {
                    headers.put(request.headers().name(i).toLowerCase(),
                            request.headers().value(i).toLowerCase());
                }
            }
            //1 build HTTPRequestString(BuildCanonicalRequest)

            String canonicalHeaders = buildCanonicalHeaders(headers, true);
            String signedHeaders = buildCanonicalHeaders(headers, false);

            // The same seconds value goes into the signed string and the timestamp header, so both
            // must come from this one variable.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            String timestamp = String.valueOf(seconds);

            //2 build string to sign
            StringBuilder canonicalRequestBuilder = new StringBuilder();
            // Layout: method, encoded path, encoded query and the header string, each followed by
            // a newline, with the body hash appended last.
            canonicalRequestBuilder.append(request.method()).append('\n')
                    .append(request.url().encodedPath()).append('\n')
                    .append(query).append('\n')
                    .append(canonicalHeaders)
                    .append('\n');

            RequestBody requestBody = request.body();
            String sha256Canonical = null;
            try {
                // The body is written into a separate Buffer only to hash it. Bodies of zero or
                // unknown length (-1) skip this step.
                if (requestBody != null && requestBody.contentLength() > 0) {
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    byte[] binaryData = bu0.c(buffer.readByteArray());
                    sha256Canonical = Base64Util.toBase64(binaryData);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // This is reached when there is no body, its length is not positive, or writing it
            // failed.
            if (sha256Canonical == null) {
                // no readable body: decode the fixed hex value
                byte[] binaryData;
                if (TextUtils.isEmpty("")) {
                    binaryData = new byte[0];
                } else {
                    char[] hexChars = "".toUpperCase().toCharArray();
                    binaryData = new byte[32];
                    for (int i = 0; i < 64; i += 2) {
                        binaryData[i >> 1] = (byte) (HexUtil.toDigit(hexChars[i]) << 4
                                | HexUtil.toDigit(hexChars[i + 1]));
                    }
                }
                sha256Canonical = Base64Util.toBase64(binaryData);
            }
            canonicalRequestBuilder.append(sha256Canonical);
            Signature___:{
                String stringToSign = canonicalRequestBuilder.toString();
                StringBuilder toSignStringBuilder = new StringBuilder();
                toSignStringBuilder.append("TCL1-HMAC-SHA256").append('\n')
                        .append(timestamp).append('\n');

                String stringToSignHash = Base64Util.toBase64(
                        bu0.c(stringToSign.getBytes(utf8Charset)));
                toSignStringBuilder.append(stringToSignHash);
                //3 build signature
                byte[] data = toSignStringBuilder.toString().getBytes(utf8Charset);
                // secretKey must be non-null because getBytes is called on it. If it is empty, or
                // the MAC setup fails, sig stays null and Base64Util turns it into an empty
                // signature.
                byte[] key = config.secretKey.getBytes();
                byte[] sig = null;
                if (data != null && data.length != 0 && key != null && key.length != 0) {
                    try {
                        String algorithm = "HmacSHA256";
                        Key keySpec = new SecretKeySpec(key, algorithm);
                        Mac mac = Mac.getInstance(algorithm);
                        mac.init(keySpec);
                        sig = mac.doFinal(data);
                    } catch (NoSuchAlgorithmException | InvalidKeyException e) {
                        e.printStackTrace();
                    }
                }


                String sign = Base64Util.toBase64(sig);
                //4 build xtclAuthorization

                StringBuilder xtclAuthorization = new StringBuilder();
                // SignedHeaders uses the names-only form built above, so it lists the same sorted
                // names that were hashed.
                xtclAuthorization.append("TCL1-HMAC-SHA256 ")
                        .append("Credential=").append(config.accessKey).append(",")
                        .append("SignedHeaders=").append(signedHeaders).append(",")
                        .append("Signature=").append(sign);
                String result = xtclAuthorization.toString();

                // addHeader appends, so any same-named headers already on the request remain as
                // well.
                final Response response = chain.proceed(request.newBuilder()
                        .addHeader("XTCL-Authorization", result)
                        .addHeader("XTCL-Timestamp", timestamp)
                        .addHeader("", config.securityToken)
                        .addHeader("", nonce)
                        .build());

                if (config.debug) {
                    long end = System.currentTimeMillis();
                }
                return response;
            }
        }



    }


    /**
     * Its fields are read on every intercept call, so changes apply to the next request.
     * CopyOnWriteArrayList lets entries be added while other threads are checking the list.
     */
    public static final class Config {
        public boolean enabled = false;
        //不做签名的url
        public CopyOnWriteArrayList<String> excludedUrls = new CopyOnWriteArrayList<>();
        public boolean debug = false;
        public String securityToken;
        public String accessKey;
        public String secretKey;

    }
}
