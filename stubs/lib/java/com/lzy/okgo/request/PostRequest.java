// Stand-in for the OkGo HTTP library: a form (or multipart, when a file is added) POST sent through OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class PostRequest<T> {
    private final String url;
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private Object tag;

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> params(String key, String value) {
        // A null value is left out of the form.
        if (value != null) {
            fields.put(key, value);
        }
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        fields.put(key, String.valueOf(value));
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Only the upload-progress, success and error callbacks are ever called in this stub; OkGo
     * also calls onStart before the request goes out and onFinish after the answer or failure.
     */
    public void execute(final StringCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : fields.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                File file = e.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                multipart.addFormDataPart(e.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
            }
            body = new ProgressBody(multipart.build(), handler, callback);
        }
        Request request = new Request.Builder().url(url).post(body).tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(handler, callback, new Response<String>(-1, e.getMessage(), null), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                deliver(handler, callback, new Response<>(response.code(), response.message(), text),
                        response.isSuccessful());
            }
        });
    }

    private static void deliver(Handler handler, final StringCallback callback, final Response<String> response,
                                final boolean success) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }

    /** Counts the bytes written and reports each new whole percent on the main thread. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final Handler handler;
        private final StringCallback callback;

        ProgressBody(RequestBody body, Handler handler, StringCallback callback) {
            this.body = body;
            this.handler = handler;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int percent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    int now = total > 0 ? (int) (written * 100 / total) : 0;
                    if (now > percent) {
                        percent = now;
                        final Progress progress = new Progress();
                        // The percent is put into status in this stub; in OkGo, status holds a
                        // state code such as loading or finished, and the share sent is carried in
                        // fraction.
                        progress.status = now;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.uploadProgress(progress);
                            }
                        });
                    }
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
