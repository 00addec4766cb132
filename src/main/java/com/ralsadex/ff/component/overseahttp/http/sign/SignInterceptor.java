/*
 * Signs outgoing OkHttp requests for listed hosts with an HMAC-SHA256 authorization header.
 * intercept gathers a nonce plus the request's Host, Content-Type and XTCL- prefixed headers into
 * a sorted map. buildCanonicalHeaders turns that map into a header string and a list of signed
 * names. The method, path, query, headers and a body digest form a canonical request, whose hash
 * goes into a string that is HMAC'd with the app key. BuildConfig is a fluent holder of the
 * switch, host list and credentials, and it is read on every call.
 */
package com.ralsadex.ff.component.overseahttp.http.sign;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class SignInterceptor implements Interceptor {

  /**
   * 用于签名的最终字符集
   */
  public static final Charset utf8Charset = Charset.forName("UTF-8");
  /**
   * 默认携带用于签名的HEAD
   */
  public static final List<String> defaultSignHeaders = Collections
      .unmodifiableList(Arrays.asList("Host", "host", "Content-Type", "content-type"));

  /**
   * Appears as the first line of the string to sign and as the first token of the authorization
   * value.
   */
  private static final String Algorithm = "TCL1-HMAC-SHA256";
  // 请求头中签名后的数据
  private static final String AUTHORIZATION = "XTCL-Authorization";
  //请求时间戳
  private static final String TIMESTAMP = "XTCL-Timestamp";
  //nonce
  private static final String NONCE = "XTCL-nonce";
  //签名用的APP
  private static final String APP = "XTCL-App";

  public static String genKey(String url) {
    return Uri.parse(url).getHost();
  }

  /**
   * Kept by reference, so later changes to this BuildConfig's flag or list apply to the next
   * request without rebuilding the interceptor.
   */
  public BuildConfig config;

  @Override
  public Response intercept(Chain chain) throws IOException {
    System.currentTimeMillis();
    Request oldRequest = chain.request();
    if (!config.isEnableSignCheck()) {
      return chain.proceed(oldRequest);
    }
    // Only the bare host, without scheme or port, is compared; a null list or an unlisted host
    // sends the request unsigned.
    String url = oldRequest.url().host();
    if (config.getCheckList() == null || !config.getCheckList().contains(url)) {
      return chain.proceed(oldRequest);
    }
    // The encoded query is signed exactly as sent, with no parameter sorting; a missing query
    // becomes an empty line.
    String query = oldRequest.url().encodedQuery();
    if (TextUtils.isEmpty(query)) {
      query = "";
    }
    // A 32-character hex nonce: it is signed under its lower-case name and also sent as the
    // XTCL-nonce header below.
    String nonce = UUID.randomUUID().toString().replace("-", "");
    TreeMap<String, String> needSignHeaders = new TreeMap<>();
    needSignHeaders.put(NONCE.toLowerCase(), nonce);
    // Names and values are lower-cased before insertion, so the TreeMap orders by lower-case name
    // and a repeated name keeps only its last value.
    for (int i = 0, len = oldRequest.headers().size(); i < len; i++) {
      if (defaultSignHeaders.contains(oldRequest.headers().name(i))
          ||
          (!TextUtils.isEmpty(oldRequest.headers().name(i)) && oldRequest.headers().name(i)
              .startsWith("XTCL-"))) {
        needSignHeaders.put(oldRequest.headers().name(i).toLowerCase(),
            (oldRequest.headers().value(i)).toLowerCase());
      }
    }
    // Called twice on the same map: once with values for the canonical headers, once with names
    // only for SignedHeaders.
    final String canonicalHeaders = buildCanonicalHeaders(needSignHeaders, true);
    final String singedHeaders = buildCanonicalHeaders(needSignHeaders, false);
    // Whole seconds since the epoch, computed once so the signed value and the XTCL-Timestamp
    // header match.
    final String timeStamp =
        String.valueOf(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));

    // Lines in order: method, encoded path, query, canonical headers; the body digest is appended
    // below with no trailing newline.
    StringBuilder canonicalRequest = new StringBuilder()
        .append(oldRequest.method())
        .append('\n')
        .append(oldRequest.url().encodedPath()).append('\n')
        .append(query).append('\n')
        .append(canonicalHeaders).append('\n');
    RequestBody body = oldRequest.body();
    String once;
    try {
      // Only a body of known positive length is hashed; OkHttp reports -1 for unknown length, so
      // that case and 0 take the fixed digest.
      if (null != body && body.contentLength() > 0) {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        // SHA-256 of the raw body bytes, Base64 encoded.
        once = EncodeUtils.base64Encode2String(EncryptUtils.encryptSHA256(buffer.readByteArray()));
      } else {
        // GET or no body
        once = EncodeUtils.base64Encode2String(ConvertUtils.hexString2Bytes(
            "E3B0C44298FC1C149AFBF4C8996FB92427AE41E4649B934CA495991B7852B855"));
      }
    } catch (IOException e) {
      // A body that cannot be written still gets the fixed digest, so the request is signed and
      // sent rather than failing.
      e.printStackTrace();
      once = EncodeUtils.base64Encode2String(ConvertUtils.hexString2Bytes(
          "E3B0C44298FC1C149AFBF4C8996FB92427AE41E4649B934CA495991B7852B855"));
    }
    // The finished canonical request is SHA-256 hashed and Base64 encoded as the third line of the
    // string to sign, after the algorithm and timestamp. That string is then HMAC-SHA256'd with
    // the app key bytes.
    canonicalRequest.append(
        once);
    // 拼接待签名字符串
    final String stringToSign = Algorithm + "\n" + timeStamp + '\n' +
        EncodeUtils
            .base64Encode2String(
                EncryptUtils.encryptSHA256(canonicalRequest.toString().getBytes(utf8Charset)));

    // 使用 AppKey 对待签名字符串做 HMAC-SHA256
    final String signature = EncodeUtils
        .base64Encode2String(EncryptUtils.encryptHmacSHA256(stringToSign.getBytes(utf8Charset),
            config.getAppKey().getBytes()));
    // Takes the form TCL1-HMAC-SHA256 Credential=<appId>,SignedHeaders=<names>,Signature=<base64>,
    // and the names keep their trailing semicolon.
    final String authKey = Algorithm + " Credential="
        + config.getAppId() + ",SignedHeaders=" + singedHeaders
        + ",Signature=" + signature;
    // These headers are added after signing, so apart from the nonce they are not in the signed
    // set unless the incoming request already carried them.
    Request newRequest = oldRequest.newBuilder().addHeader(AUTHORIZATION, authKey)
        .addHeader(TIMESTAMP, timeStamp)
        .addHeader(APP, config.getAppPackageName())
        .addHeader(NONCE, nonce)
        .build();
    return chain.proceed(newRequest);
  }


  /**
   * Walks the map in sorted key order and ends every entry with a semicolon. For {content-type=a,
   * xtcl-nonce=b}, keyValue true gives content-type:a;xtcl-nonce:b; and false gives
   * content-type;xtcl-nonce;. An empty map gives an empty string.
   */
  public final String buildCanonicalHeaders(SortedMap<String, String> headers, boolean keyValue) {
    StringBuilder canonicalHeaders = new StringBuilder();
    if (!headers.isEmpty()) {
      for (Map.Entry<String, String> entry : headers.entrySet()) {
        String key = entry.getKey();
        String value = entry.getValue();
        canonicalHeaders.append(key);
        if (keyValue) {
          canonicalHeaders.append(":").append(value);
        }
        canonicalHeaders.append(";");
      }
    }
    return canonicalHeaders.toString();
  }


  public SignInterceptor(BuildConfig buildConfig) {
    this.config = buildConfig;
  }


  /**
   * Chained setters return this instance, and build() wraps this same object; by default signing
   * is off and the host list is empty.
   */
  public static final class BuildConfig {

    public boolean enableSignCheck = false;
    public String appId;
    public String appKey;
    public String appPackageName;
    /**
     * A copy-on-write list lets intercept iterate it while other threads edit entries; setting it
     * to null disables signing for every host.
     */
    public CopyOnWriteArrayList<String> checkList = new CopyOnWriteArrayList<>();
    public boolean debug = false;

    public BuildConfig() {

    }

    public boolean isDebug() {
      return debug;
    }

    public BuildConfig setDebug(boolean debug) {
      this.debug = debug;
      return this;
    }

    public BuildConfig setEnableSignCheck(boolean enableSignCheck) {
      this.enableSignCheck = enableSignCheck;
      return this;
    }

    public boolean isEnableSignCheck() {
      return enableSignCheck;
    }

    /**
     * Must be set before a listed host is requested: appId goes into Credential and appKey is the
     * HMAC key read through getAppKey().getBytes().
     */
    public BuildConfig setAppInfo(String appId, String appKey) {
      this.appId = appId;
      this.appKey = appKey;
      return this;
    }

    public BuildConfig setAppPackageName(String appPackageName) {
      this.appPackageName = appPackageName;
      return this;
    }

    public BuildConfig setCheckList(CopyOnWriteArrayList<String> checkList) {
      this.checkList = checkList;
      return this;
    }

    public SignInterceptor build() {
      return new SignInterceptor(this);
    }

    public String getAppId() {
      return appId;
    }

    public String getAppKey() {
      return appKey;
    }

    public String getAppPackageName() {
      return appPackageName;
    }

    public CopyOnWriteArrayList<String> getCheckList() {
      return checkList;
    }
  }
}
