/*
 * Stand-in for afinal's FinalHttp: download() fetches a URL with an HTTP GET on a background
 * thread into the target file (written beside it first and renamed when complete, so the target
 * only ever holds a whole file). The callback gets onLoading, then onSuccess(target file) or
 * onFailure(error, HTTP status or 0, message), on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FinalHttp {
    private static final int TIMEOUT = 15 * 1000;
    private static final int RATE = 1000;
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "FinalHttp");
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * Returns nothing, so a started download cannot be stopped; afinal's download returns an
     * HttpHandler whose stop() ends the transfer, and has an overload that resumes a partial file.
     */
    public void download(final String url, final String target, final AjaxCallBack<File> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(target);
                File part = new File(target + ".part");
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    int status = conn.getResponseCode();
                    if (status >= 300) {
                        String msg = conn.getResponseMessage();
                        post(callback, new IOException("HTTP " + status + " " + msg), status, msg);
                        return;
                    }
                    File dir = file.getAbsoluteFile().getParentFile();
                    if (dir != null) {
                        dir.mkdirs();
                    }
                    long count = conn.getContentLengthLong();
                    long current = 0;
                    long last = SystemClock.uptimeMillis();
                    loading(callback, count, current);
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(part);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            long now = SystemClock.uptimeMillis();
                            if (now - last >= RATE) {
                                last = now;
                                loading(callback, count, current);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    loading(callback, count, current);
                    if (file.exists()) {
                        file.delete();
                    }
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot write " + file);
                    }
                    post(callback, file, 0, null);
                } catch (IOException | RuntimeException e) {
                    part.delete();
                    post(callback, e, 0, e.toString());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    private static void loading(final AjaxCallBack<File> callback, final long count, final long current) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onLoading(count, current);
            }
        });
    }

    /** Delivers onSuccess(file) when result is a File, else onFailure(result, errorNo, msg). */
    private static void post(final AjaxCallBack<File> callback, final Object result, final int errorNo,
            final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result instanceof File) {
                    callback.onSuccess((File) result);
                } else {
                    callback.onFailure((Throwable) result, errorNo, msg);
                }
            }
        });
    }
}
