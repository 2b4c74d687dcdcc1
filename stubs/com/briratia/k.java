// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia;

import android.view.View;

import java.util.List;

/**
 * Result of one load: b() the ads, a(View, ad) registers the view showing an ad, a() unregisters
 * it.
 */
public class k {
    private final List<a_2> ads;
    private final n listener;
    private View registeredView;

    public k(List<a_2> ads, n listener) {
        this.ads = ads;
        this.listener = listener;
    }

    public List<a_2> b() {
        return ads;
    }

    /**
     * The view now shows the ad: the listener hears onAdShowed at once, and onAdClicked on each
     * click of the view.
     */
    public void a(View view, a_2 ad) {
        registeredView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    public void a() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }
}
