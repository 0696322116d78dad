// Small working replacement for the xUtils library, written from the app's calls: loads an image (http(s) URL or local file) in the background, with a memory cache.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.view.animation.Animation;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "BitmapUtils");
        t.setDaemon(true);
        return t;
    });
    /**
     * Images are kept only in this memory cache, sized by byte count to an eighth of the maximum
     * heap; unlike xUtils, which also keeps a disk cache, nothing is written to disk, so an
     * evicted image is fetched from its uri again.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private final Context context;
    private final Map<View, String> latestUri = new WeakHashMap<View, String>();
    private boolean memoryCacheEnabled = true;
    private Animation loadAnimation;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public BitmapUtils configDefaultImageLoadAnimation(Animation animation) {
        loadAnimation = animation;
        return this;
    }

    public BitmapUtils configMemoryCacheEnabled(boolean enabled) {
        memoryCacheEnabled = enabled;
        return this;
    }

    /** Only the last uri asked for a view reaches the callback. */
    public <T extends View> void display(final T container, final String uri, final BitmapDisplayConfig config,
            final BitmapLoadCallBack<T> callBack) {
        // A null config or callBack throws in this stub, whereas xUtils substitutes its defaults
        // (a copy of the default display config, a default callback that sets the image).
        latestUri.remove(container);
        if (TextUtils.isEmpty(uri)) {
            callBack.onLoadFailed(container, uri, null);
            return;
        }
        final String key = uri + (config.isShowOriginal() ? "#original" : "");
        Bitmap cached = memoryCacheEnabled ? CACHE.get(key) : null;
        if (cached != null) {
            callBack.onLoadCompleted(container, uri, cached, config, BitmapLoadFrom.MEMORY_CACHE);
            return;
        }
        latestUri.put(container, uri);
        int max = Math.max(container.getWidth(), container.getHeight());
        if (max <= 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            max = Math.max(dm.widthPixels, dm.heightPixels);
        }
        final int maxSize = config.isShowOriginal() ? 0 : max;
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap decoded;
            try {
                decoded = decode(uri, maxSize);
            } catch (IOException e) {
                decoded = null;
            }
            final Bitmap bitmap = decoded;
            main.post(() -> {
                if (latestUri.get(container) != uri) {
                    return;
                }
                latestUri.remove(container);
                if (bitmap == null) {
                    callBack.onLoadFailed(container, uri, null);
                    return;
                }
                if (memoryCacheEnabled) {
                    CACHE.put(key, bitmap);
                }
                if (loadAnimation != null) {
                    container.startAnimation(loadAnimation);
                }
                callBack.onLoadCompleted(container, uri, bitmap, config, BitmapLoadFrom.URI);
            });
        });
    }

    /** Decodes the image, halving its size while it stays at least maxSize (0: original size). */
    private static Bitmap decode(String uri, int maxSize) throws IOException {
        byte[] data;
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            HttpURLConnection c = (HttpURLConnection) new URL(uri).openConnection();
            try (InputStream in = c.getInputStream()) {
                data = in.readAllBytes();
            } finally {
                c.disconnect();
            }
        } else {
            data = Files.readAllBytes(new File(uri.startsWith("file://") ? uri.substring(7) : uri).toPath());
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (maxSize > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
