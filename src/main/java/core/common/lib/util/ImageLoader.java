/*
 * Loads images for an ImageView off the main thread. Each request becomes a task on a shared
 * two-thread pool, which opens the URL stream, decodes a Bitmap and posts it to the main looper to
 * set on the view. Exceptions and undecodable data leave the view as it was.
 */
package core.common.lib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：后台线程下载解码(http、https、file)，主线程显示，失败时保持原样
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /**
     * With two threads, at most two downloads run at once and further requests wait in the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(final ImageView imageView, final String url) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream whether decoding succeeds or throws.
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Results are applied in the order they finish, so if one view is
                                // requested twice, whichever load completes last is shown.
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception ignored) {
                    //加载失败时保持原样
                }
            }
        });
    }

    public void loadImage(ImageView imageView, String url) {
        displayImage(imageView, url);
    }

    public void loadAvatar(ImageView imageView, String url) {
        displayImage(imageView, url);
    }
}
