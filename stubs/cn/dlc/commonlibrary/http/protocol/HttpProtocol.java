/*
 * Stand-in for the commonlibrary's HttpProtocol, which is not served. It posts form parameters to
 * the server over HTTP (HttpURLConnection) and turns the JSON answer into the caller's bean with
 * Gson. An HTTP error status or a body that is not JSON is a failure, carrying the server's "code"
 * and "msg" when it sent them. Callbacks arrive on the main thread.
 */
package cn.dlc.commonlibrary.http.protocol;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpProtocol {

    public interface Callback<T> {
        void onSuccess(T t);

        void onFailed(int code, ErrorMsgException e);
    }

    /** Adds the parameters that every request carries, such as the session token. */
    public interface CommonParams {
        void addTo(Map<String, String> params);
    }

    private static final Gson GSON = new Gson();
    private static CommonParams sCommonParams;

    public static void setCommonParams(CommonParams commonParams) {
        sCommonParams = commonParams;
    }

    /** Builds a parameter map from key, value pairs; null values are left out. */
    public static Map<String, String> params(Object... keyValues) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
            }
        }
        return params;
    }

    /** Posts on an io thread and answers the callback on the main thread. */
    public <T> void post(String url, Map<String, String> params, Class<T> type, final Callback<T> callback) {
        rxPost(url, params, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, e -> {
                    ErrorMsgException error = e instanceof ErrorMsgException
                            ? (ErrorMsgException) e : new ErrorMsgException(e);
                    callback.onFailed(error.getCode(), error);
                });
    }

    /** The request runs on whatever thread subscribes. */
    public <T> Observable<T> rxPost(final String url, final Map<String, String> params, final Class<T> type) {
        return Observable.fromCallable(() -> postSync(url, params, type));
    }

    public <T> T postSync(String url, Map<String, String> params, Class<T> type) throws ErrorMsgException {
        Map<String, String> all = new LinkedHashMap<>();
        if (sCommonParams != null) sCommonParams.addTo(all);
        if (params != null) all.putAll(params);
        String body;
        int status;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(encode(all).getBytes(StandardCharsets.UTF_8));
            }
            status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            body = in == null ? "" : read(in);
            connection.disconnect();
        } catch (IOException e) {
            throw new ErrorMsgException("网络连接失败，请稍后重试");
        }
        JsonObject json;
        try {
            json = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ErrorMsgException(status, "服务器数据错误");
        }
        if (status >= 400) {
            int code = json.has("code") ? json.get("code").getAsInt() : status;
            String msg = json.has("msg") ? json.get("msg").getAsString() : "服务器错误 " + status;
            throw new ErrorMsgException(code, msg);
        }
        return GSON.fromJson(json, type);
    }

    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        in.close();
        return out.toString("UTF-8");
    }
}
