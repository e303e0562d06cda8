// Stand-in for Fast Android Networking, written for this project: only the members the project calls.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Request request;

    private ANRequest(Request request) {
        this.request = request;
    }

    // Posts off the main thread; the listener hears the outcome on the main thread.
    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(listener, new ANError(e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object result;
                try (ResponseBody body = response.body()) {
                    result = response.isSuccessful() ? new JSONObject(body.string())
                            : new ANError("HTTP " + response.code(), null);
                } catch (IOException | JSONException e) {
                    result = new ANError(e.getMessage(), e);
                }
                answer(listener, result);
            }
        });
    }

    private static void answer(JSONObjectRequestListener listener, Object result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result instanceof JSONObject) {
                listener.onResponse((JSONObject) result);
            } else {
                listener.onError((ANError) result);
            }
        });
    }

    public static class PostRequestBuilder {
        private final Request.Builder request;
        private final FormBody.Builder form = new FormBody.Builder();

        public PostRequestBuilder(String url) {
            request = new Request.Builder().url(url);
        }

        // A Content-Type given here is replaced by the form's own when OkHttp sends it.
        public PostRequestBuilder addHeaders(String key, String value) {
            request.addHeader(key, value);
            return this;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            form.add(key, value);
            return this;
        }

        // OkHttp runs the calls in its own order; the priority is not used.
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(request.post(form.build()).build());
        }
    }
}
