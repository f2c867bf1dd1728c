/*
 * Stand-in for xUtils 2's HttpUtils: send() makes a real HTTP request with HttpURLConnection on a
 * background thread. The body is application/x-www-form-urlencoded (UTF-8) when the
 * RequestParams hold no file, otherwise multipart/form-data (RFC 7578): one part per text
 * parameter, and one part per file with its file name and Content-Type application/octet-stream.
 * The callback gets onLoading for the upload and for the reply, then onSuccess with the reply
 * body as a String (status below 300) or onFailure(HttpException, message), all on the main
 * thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {
    private static final int TIMEOUT = 15 * 1000;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpUtils");
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * Returns nothing, unlike xUtils' send, which returns an HttpHandler that can cancel the
     * request; a request queued here cannot be cancelled.
     */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
            final RequestCallBack<String> callBack) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Progress progress = new Progress(callBack);
                try {
                    String result = execute(method, url, params, progress);
                    deliverSuccess(callBack, result);
                } catch (HttpException e) {
                    deliverFailure(callBack, e);
                } catch (IOException | RuntimeException e) {
                    deliverFailure(callBack, new HttpException(e));
                }
            }
        });
    }

    private static String execute(HttpRequest.HttpMethod method, String url, RequestParams params,
            Progress progress) throws IOException, HttpException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod(method.name());
            conn.setDoOutput(true);
            List<byte[]> pieces = new ArrayList<byte[]>();
            List<File> files = new ArrayList<File>();
            String contentType = buildBody(params, pieces, files);
            long total = 0;
            for (byte[] piece : pieces) {
                total += piece.length;
            }
            for (File file : files) {
                total += file.length();
            }
            conn.setRequestProperty("Content-Type", contentType);
            conn.setFixedLengthStreamingMode(total);
            OutputStream out = conn.getOutputStream();
            long done = 0;
            progress.report(total, done, true, true);
            // pieces and files alternate: piece, file, piece, file, ..., piece
            for (int i = 0; i < pieces.size(); i++) {
                out.write(pieces.get(i));
                done += pieces.get(i).length;
                progress.report(total, done, true, false);
                if (i < files.size()) {
                    InputStream in = new FileInputStream(files.get(i));
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            progress.report(total, done, true, false);
                        }
                    } finally {
                        in.close();
                    }
                }
            }
            out.close();
            progress.report(total, done, true, true);

            int status = conn.getResponseCode();
            if (status >= 300) {
                String reason = conn.getResponseMessage();
                // The status code is not kept, unlike xUtils, whose HttpException for an error
                // status carries the code as its exception code.
                throw new HttpException(reason != null ? reason : "HTTP " + status);
            }
            long length = conn.getContentLengthLong();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[8192];
                int n;
                progress.report(length, 0, false, true);
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                    progress.report(length, body.size(), false, false);
                }
            } finally {
                in.close();
            }
            progress.report(length < 0 ? body.size() : length, body.size(), false, true);
            return new String(body.toByteArray(), charsetOf(conn.getContentType()));
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Fills pieces (bytes to write) and files (file contents to write after the piece of the same
     * index) and returns the Content-Type of the body.
     */
    private static String buildBody(RequestParams params, List<byte[]> pieces, List<File> files)
            throws IOException {
        List<Map.Entry<String, String>> body = params == null
                ? new ArrayList<Map.Entry<String, String>>() : params.getBodyParams();
        if (params == null || params.getFileParams().isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : body) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=');
                if (e.getValue() != null) {
                    sb.append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
            }
            pieces.add(sb.toString().getBytes(UTF8));
            return "application/x-www-form-urlencoded; charset=UTF-8";
        }
        String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : body) {
            sb.append("--").append(boundary).append("\r\n");
            sb.append("Content-Disposition: form-data; name=\"").append(quote(e.getKey())).append("\"\r\n");
            sb.append("Content-Type: text/plain; charset=UTF-8\r\n\r\n");
            sb.append(e.getValue() == null ? "" : e.getValue()).append("\r\n");
        }
        for (Map.Entry<String, File> e : params.getFileParams().entrySet()) {
            sb.append("--").append(boundary).append("\r\n");
            sb.append("Content-Disposition: form-data; name=\"").append(quote(e.getKey()))
                    .append("\"; filename=\"").append(quote(e.getValue().getName())).append("\"\r\n");
            sb.append("Content-Type: application/octet-stream\r\n\r\n");
            pieces.add(sb.toString().getBytes(UTF8));
            files.add(e.getValue());
            sb.setLength(0);
            sb.append("\r\n");
        }
        sb.append("--").append(boundary).append("--\r\n");
        pieces.add(sb.toString().getBytes(UTF8));
        return "multipart/form-data; boundary=" + boundary;
    }

    private static String quote(String s) {
        return s.replace("\r", "%0D").replace("\n", "%0A").replace("\"", "%22");
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException e) {
                        break;
                    }
                }
            }
        }
        return UTF8;
    }

    private static void deliverSuccess(final RequestCallBack<String> callBack, final String result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(new ResponseInfo<String>(result));
            }
        });
    }

    private static void deliverFailure(final RequestCallBack<String> callBack, final HttpException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }

    /** Posts onLoading to the main thread, at most once per callback rate unless forced. */
    private static final class Progress {
        final RequestCallBack<String> callBack;
        long lastTime;

        Progress(RequestCallBack<String> callBack) {
            this.callBack = callBack;
        }

        void report(final long total, final long current, final boolean uploading, boolean force) {
            long now = SystemClock.uptimeMillis();
            if (!force && now - lastTime < callBack.getRate()) {
                return;
            }
            lastTime = now;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callBack.onLoading(total, current, uploading);
                }
            });
        }
    }
}
