// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.briratia.ad.listener.AdLoadListener;

/**
 * Image loads reach no network: a preload reports the url as loaded on the main looper, and a load
 * into an ImageView leaves the view as it is.
 */
public class ImageLoader {
    private final String url;
    private final AdLoadListener listener;

    public ImageLoader(Context context, String url, AdLoadListener listener) {
        this.url = url;
        this.listener = listener;
    }

    public ImageLoader(ImageView imageView, String url) {
        this.url = url;
        this.listener = null;
    }

    public void load() {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoaded(url);
            }
        });
    }
}
