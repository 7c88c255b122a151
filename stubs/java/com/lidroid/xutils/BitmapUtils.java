// Replacement for xUtils' BitmapUtils, handing on to universal-image-loader's ImageLoader.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BitmapUtils {
    private final ImageLoader loader;
    private int loadFailedImage;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    public BitmapUtils(Context context) {
        loader = ImageLoader.getInstance();
        synchronized (BitmapUtils.class) {
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
            }
        }
    }

    public void configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
    }

    public void configDefaultBitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
    }

    public void display(ImageView view, String uri) {
        // Cached in memory and on disk, as xUtils does by default.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(loadFailedImage)
                .bitmapConfig(bitmapConfig)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        loader.displayImage(uri, view, options);
    }

    public void display(ImageView view, String uri, BitmapDisplayConfig config) {
        display(view, uri);
    }
}
