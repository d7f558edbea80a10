/*
 * Runs every added request on one daemon worker thread, in the order added. The worker builds and
 * POSTs the form body, reads the answer, and posts the outcome to the main looper. There the
 * request's own listener or error listener runs first, then every finished-listener, and the
 * pending count drops. The count rises in add before the task is queued, so stopWhenIdle, reached
 * through the public handler, shuts the worker down only when nothing is queued, running or
 * waiting for delivery.
 */
package net;

import android.os.Handler;
import android.os.Looper;

import handlers.ActionHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import request.BaseRequest;

/**
 * Sends its requests one after another on a worker thread, and delivers each answer (listener,
 * then the finished-listeners) on the main looper.
 */
public final class HttpQueue {
    public final ActionHandler handler = new ActionHandler(this);
    /**
     * Copy-on-write, so a listener can be added while finished() is iterating.
     */
    private final List<RequestFinishedListener> finishedListeners = new CopyOnWriteArrayList<>();
    /**
     * One thread keeps requests strictly one after another; as a daemon it does not keep the
     * process alive.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "HttpQueue");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicInteger pending = new AtomicInteger();

    public void add(final BaseRequest request) {
        pending.incrementAndGet();
        worker.execute(() -> {
            try {
                // send throws NetworkError for I/O failures and for non-2xx answers alike, so
                // exactly one of the two posts below runs.
                final String answer = send(request);
                main.post(() -> {
                    request.listener.onResponse(answer);
                    finished();
                });
            } catch (final NetworkError error) {
                main.post(() -> {
                    request.errorListener.onError(error);
                    finished();
                });
            }
        });
    }

    public void addFinishedListener(RequestFinishedListener listener) {
        finishedListeners.add(listener);
    }

    /** Lets the worker thread end once no request is waiting. */
    public void stopWhenIdle() {
        if (pending.get() == 0) {
            // shutdown() lets tasks already queued finish but accepts no new ones.
            worker.shutdown();
        }
    }

    private void finished() {
        pending.decrementAndGet();
        for (RequestFinishedListener listener : finishedListeners) {
            listener.onRequestFinished();
        }
    }

    private static String send(BaseRequest request) throws NetworkError {
        HttpURLConnection connection = null;
        try {
            // The body is built before connecting, so a body failure opens no connection.
            byte[] body = request.getBody();
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(request.retryPolicy.timeoutMs);
            connection.setReadTimeout(request.retryPolicy.timeoutMs);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            boolean ok = status >= 200 && status < 300;
            // A 2xx answer is read from the input stream, and any other from the error stream,
            // which may be null.
            String text = read(ok ? connection.getInputStream() : connection.getErrorStream());
            if (!ok) {
                // Example: a 404 whose body is nope becomes NetworkError with message HTTP 404:
                // nope and statusCode 404; it passes the catch below unchanged, since NetworkError
                // is none of the caught types.
                throw new NetworkError("HTTP " + status + ": " + text, status, null);
            }
            return text;
        } catch (IOException | RequestBodyException | RuntimeException e) {
            // Other failures get statusCode -1, the exception's toString as message and the
            // exception as cause.
            throw new NetworkError(String.valueOf(e), -1, e);
        } finally {
            if (connection != null) {
                // Frees the connection on every path, success or failure.
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            // A missing error stream gives an empty text.
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever charset the server declares.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
