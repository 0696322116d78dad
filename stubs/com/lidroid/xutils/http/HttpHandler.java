// Small working replacement for the xUtils library, written from the app's calls: one request run on a background thread, callbacks on the main thread.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class HttpHandler<T> implements Runnable {
    public enum State { WAITING, STARTED, LOADING, FAILURE, CANCELLED, SUCCESS }

    private static final String BOUNDARY = "----xutilsboundary7MA4YWxkTrZu0gW";
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "HttpUtils");
        t.setDaemon(true);
        return t;
    });

    private final Handler main = new Handler(Looper.getMainLooper());
    private final HttpRequest.HttpMethod method;
    private final String url;
    private final RequestParams params;
    private final RequestCallBack<T> callBack;
    private final int retryCount;
    private final String charset;
    private final boolean useCaches;
    private volatile State state = State.WAITING;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;
    private final Future<?> future;

    public HttpHandler(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack,
            int retryCount, String charset, boolean useCaches) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.callBack = callBack;
        this.retryCount = retryCount;
        this.charset = charset;
        this.useCaches = useCaches;
        future = EXECUTOR.submit(this);
    }

    public State getState() {
        return state;
    }

    public void cancel() {
        cancel(true);
    }

    /** No callback is delivered after this; a running transfer is cut off. */
    public void cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        state = State.CANCELLED;
        future.cancel(mayInterruptIfRunning);
        HttpURLConnection c = connection;
        if (c != null && mayInterruptIfRunning) {
            c.disconnect();
        }
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        deliver(State.STARTED, () -> callBack.onStart());
        byte[] body = null;
        for (int attempt = 0; ; attempt++) {
            try {
                if (method == HttpRequest.HttpMethod.POST && params != null && body == null) {
                    // Unlike xUtils, which streams the entity, every part, file streams included,
                    // is read into memory once, and the same bytes are sent again on each retry.
                    body = params.multipartBody(BOUNDARY);
                }
                execute(body);
                return;
            } catch (IOException e) {
                if (cancelled) {
                    return;
                }
                if (attempt >= retryCount) {
                    deliver(State.FAILURE, () -> callBack.onFailure(new HttpException(e), e.getMessage()));
                    return;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void execute(byte[] body) throws IOException {
        String query = params == null ? "" : params.queryString();
        String target = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
        connection = c;
        try {
            c.setConnectTimeout(15000);
            c.setReadTimeout(15000);
            c.setUseCaches(useCaches);
            c.setRequestMethod(method.name());
            if (method == HttpRequest.HttpMethod.POST) {
                int len = body == null ? 0 : body.length;
                if (body != null) {
                    c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                }
                c.setDoOutput(true);
                c.setFixedLengthStreamingMode(len);
                try (OutputStream out = c.getOutputStream()) {
                    for (int off = 0; off < len; off += 8192) {
                        int n = Math.min(8192, len - off);
                        out.write(body, off, n);
                        loading(len, off + n, true);
                    }
                }
            }
            int code = c.getResponseCode();
            if (code >= 300) {
                String message = c.getResponseMessage();
                deliver(State.FAILURE, () -> callBack.onFailure(new HttpException(code, message), message));
                return;
            }
            long total = c.getContentLengthLong();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    bytes.write(buf, 0, n);
                    loading(total, bytes.size(), false);
                }
            }
            ResponseInfo<T> info = new ResponseInfo<T>((T) new String(bytes.toByteArray(), charset), code);
            deliver(State.SUCCESS, () -> callBack.onSuccess(info));
        } finally {
            c.disconnect();
            connection = null;
        }
    }

    /**
     * Progress is posted for every 8 KiB written or read, without the minimum interval between
     * onLoading calls that the xUtils RequestCallBack applies.
     */
    private void loading(long total, long current, boolean isUploading) {
        deliver(State.LOADING, () -> callBack.onLoading(total, current, isUploading));
    }

    private void deliver(State newState, Runnable call) {
        if (cancelled) {
            return;
        }
        state = newState;
        main.post(() -> {
            if (!cancelled) {
                call.run();
            }
        });
    }
}
