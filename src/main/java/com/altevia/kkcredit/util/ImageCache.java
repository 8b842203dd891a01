/*
 * In-memory bitmap cache for Volley's ImageLoader: an LruCache keyed by image URL that evicts
 * least recently used images once their total size passes one eighth of the VM heap limit. One
 * shared instance is created lazily, and getBitmap and putBitmap just forward to LruCache get and
 * put.
 */
package com.altevia.kkcredit.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley ImageLoader 的内存图片缓存，占用可用内存的八分之一
 */
public class ImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    /**
     * Shared by every ImageLoader that asks getInstance, so all of them see the same cached
     * images.
     */
    private static ImageCache instance;

    private ImageCache(int maxSizeKb) {
        super(maxSizeKb);
    }

    /**
     * synchronized so two threads calling at once cannot each create a cache.
     */
    public static synchronized ImageCache getInstance() {
        if (instance == null) {
            // The limit is in kilobytes to match sizeOf, for example a 256 MB heap limit gives
            // 262144 KB / 8 = 32768 KB.
            instance = new ImageCache((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
        }
        return instance;
    }

    /** 按 KB 计算图片大小 */
    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Kilobytes, the same unit as the limit; a bitmap of under 1024 bytes counts as 0 toward
        // it.
        return bitmap.getByteCount() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
