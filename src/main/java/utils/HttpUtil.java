package utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Asynchronous GET requests for the download lists. The callback runs on OkHttp's worker thread,
 * so callers move view work to the main thread themselves.
 */
public class HttpUtil {

    public interface HttpCallBack {
        /** The request failed or the server did not answer with a 2xx status. */
        void error();

        /** The body of a 2xx answer. */
        void success(String result);
    }

    private static volatile HttpUtil instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static HttpUtil getInstance() {
        if (instance == null) {
            synchronized (HttpUtil.class) {
                if (instance == null) {
                    instance = new HttpUtil();
                }
            }
        }
        return instance;
    }

    public void get(String url, final HttpCallBack callBack) {
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            // A malformed URL fails like a network error.
            callBack.error();
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.error();
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (Response r = response) {
                    ResponseBody responseBody = r.body();
                    if (!r.isSuccessful() || responseBody == null) {
                        body = null;
                    } else {
                        body = responseBody.string();
                    }
                } catch (IOException e) {
                    body = null;
                }
                if (body == null) {
                    callBack.error();
                } else {
                    callBack.success(body);
                }
            }
        });
    }
}
