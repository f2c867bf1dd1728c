/*
 * Stand-in for afinal's FinalBitmap (with this project's additions getBitmapAsyn,
 * OnLoadCompleteListener and the scaled display): loads images by URI on background threads and
 * shows them in views on the main thread.
 * - A URI starting with "http" is fetched with an HTTP GET and its bytes are kept in a disk cache
 *   (cacheDir/afinalCache, one file per URI); "file:" URIs and plain paths are read from the file.
 * - Decoded bitmaps are kept in a memory cache (an LRU of an eighth of the heap).
 * - display(view, uri, ...) shows the loading bitmap, then the image, or the failure bitmap when
 *   the image cannot be had. An ImageView gets it as its bitmap, any other view as its
 *   background. When a view is given a new URI before an earlier load ends, the earlier result is
 *   not shown. An empty URI is ignored.
 * There is one instance per process, as create() returns the same one every time.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FinalBitmap {
    private static final int TIMEOUT = 15 * 1000;
    private static FinalBitmap instance;

    private final Context context;
    private final File diskCacheDir;
    private final LruCache<String, Bitmap> memoryCache;
    /** The URI each view was last asked to show; only touched on the main thread. */
    private final Map<View, String> pending = new WeakHashMap<View, String>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "FinalBitmap");
            t.setDaemon(true);
            return t;
        }
    });
    private Bitmap loadingBitmap;
    private Bitmap loadfailBitmap;

    /** Called on the main thread with the bitmap, or with null when it could not be loaded. */
    public interface OnLoadCompleteListener {
        void onLoaded(Bitmap bitmap);
    }

    private FinalBitmap(Context context) {
        this.context = context;
        this.diskCacheDir = new File(context.getCacheDir(), "afinalCache");
        int size = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        this.memoryCache = new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static synchronized FinalBitmap create(Context ctx) {
        if (instance == null) {
            instance = new FinalBitmap(ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
        }
        return instance;
    }

    public FinalBitmap configLoadingImage(int resId) {
        loadingBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return this;
    }

    public FinalBitmap configLoadfailImage(int resId) {
        loadfailBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return this;
    }

    public void display(View imageView, String uri) {
        display(imageView, uri, loadingBitmap, loadfailBitmap, 1f);
    }

    public void display(View imageView, String uri, Bitmap loadingBitmap, Bitmap laodfailBitmap) {
        display(imageView, uri, loadingBitmap, laodfailBitmap, 1f);
    }

    /** As display(view, uri, loading, fail), with the loaded image scaled by scale in both directions. */
    public void display(final View imageView, final String uri, Bitmap loadingBitmap,
            final Bitmap laodfailBitmap, final float scale) {
        if (imageView == null || TextUtils.isEmpty(uri)) {
            return;
        }
        Bitmap cached = memoryCache.get(uri);
        if (cached != null) {
            pending.remove(imageView);
            show(imageView, scaled(cached, scale));
            return;
        }
        pending.put(imageView, uri);
        if (loadingBitmap != null) {
            show(imageView, loadingBitmap);
        }
        load(uri, new OnLoadCompleteListener() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                if (!uri.equals(pending.get(imageView))) {
                    return; // the view has been given another image meanwhile
                }
                pending.remove(imageView);
                if (bitmap != null) {
                    show(imageView, scaled(bitmap, scale));
                } else if (laodfailBitmap != null) {
                    show(imageView, laodfailBitmap);
                }
            }
        });
    }

    /** Loads the image of url (memory, disk cache, then network) and hands it to listener. */
    public void getBitmapAsyn(Context context, String url, OnLoadCompleteListener listener) {
        load(url, listener);
    }

    /** The image of key from the memory cache, or else decoded from the disk cache; null if in neither. */
    public Bitmap getBitmapFromCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Bitmap bitmap = memoryCache.get(key);
        if (bitmap == null) {
            File file = diskFile(key);
            if (file.exists()) {
                bitmap = decode(file.getPath());
                if (bitmap != null) {
                    bitmap = keep(key, bitmap);
                }
            }
        }
        return bitmap;
    }

    /** Empties the memory cache and deletes the disk cache. */
    public void clearCache() {
        // Works on the caller's thread and deletes the disk files before returning; afinal's
        // clearCache hands the clearing to a background task and returns at once.
        memoryCache.evictAll();
        File[] files = diskCacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private void load(final String uri, final OnLoadCompleteListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (!TextUtils.isEmpty(uri)) {
                    bitmap = memoryCache.get(uri);
                    if (bitmap == null) {
                        bitmap = fetch(uri);
                        if (bitmap != null) {
                            bitmap = keep(uri, bitmap);
                        }
                    }
                }
                final Bitmap result = bitmap;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onLoaded(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Puts bitmap in the memory cache under uri, unless another load of uri kept one first; returns
     * the one kept, so that every view and caller gets the same bitmap for a URI.
     */
    private Bitmap keep(String uri, Bitmap bitmap) {
        synchronized (memoryCache) {
            Bitmap first = memoryCache.get(uri);
            if (first != null) {
                return first;
            }
            memoryCache.put(uri, bitmap);
            return bitmap;
        }
    }

    /** Runs on a worker thread. */
    private Bitmap fetch(String uri) {
        String trimmed = uri.trim();
        try {
            if (!trimmed.toLowerCase().startsWith("http")) {
                File file = trimmed.toLowerCase().startsWith("file:")
                        ? new File(URI.create(trimmed)) : new File(trimmed);
                return file.exists() ? decode(file.getPath()) : null;
            }
            File file = diskFile(uri);
            if (!file.exists()) {
                download(trimmed, file);
            }
            Bitmap bitmap = decode(file.getPath());
            if (bitmap == null) {
                file.delete(); // not an image; try the network again next time
            }
            return bitmap;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static void download(String url, File file) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (conn.getResponseCode() >= 300) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            file.getParentFile().mkdirs();
            // one part file per download: a view and a listener may fetch the same image at once
            File part = new File(file.getPath() + "." + Thread.currentThread().getId() + ".part");
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            if (!part.renameTo(file)) {
                part.delete();
                throw new IOException("cannot write " + file);
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Decodes at full size and steps inSampleSize through 1, 2, 4 and 8 only after an
     * OutOfMemoryError; afinal's own loader instead samples each image down to its configured
     * bitmap width and height before decoding.
     */
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        for (int sample = 1; sample <= 8; sample *= 2) {
            options.inSampleSize = sample;
            try {
                return BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                // try again smaller
            }
        }
        return null;
    }

    private File diskFile(String uri) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(uri.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return new File(diskCacheDir, sb.toString());
        } catch (Exception e) {
            return new File(diskCacheDir, String.valueOf(uri.hashCode()));
        }
    }

    private static Bitmap scaled(Bitmap bitmap, float scale) {
        if (scale <= 0f || scale == 1f) {
            return bitmap;
        }
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    @SuppressWarnings("deprecation")
    private void show(View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
        }
    }
}
