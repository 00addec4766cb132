package bi.com.tcl.bi.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends a request over HttpURLConnection: a POST of the request's data (form-encoded), or a GET
 * when it has none. The cookies of the request go in the Cookie header.
 */
public class HTTPSConnection extends BaseConnection {
    private static final int TIMEOUT_MS = 15000;

    private final String url;

    public HTTPSConnection(String url) {
        this.url = url;
    }

    @Override
    public String doRequest(HttpBasicRequest request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (!request.cookieInfo.isEmpty()) {
                StringBuilder cookie = new StringBuilder();
                for (java.util.Map.Entry<String, String> entry : request.cookieInfo.entrySet()) {
                    if (cookie.length() > 0) {
                        cookie.append("; ");
                    }
                    cookie.append(entry.getKey()).append('=').append(entry.getValue());
                }
                connection.setRequestProperty("Cookie", cookie.toString());
            }
            if (request.data != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.data);
                }
            }
            responseCode = connection.getResponseCode();
            responseMessage = connection.getResponseMessage();
            InputStream in = responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            return in == null ? null : read(in);
        } catch (IOException e) {
            responseMessage = e.getMessage();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
