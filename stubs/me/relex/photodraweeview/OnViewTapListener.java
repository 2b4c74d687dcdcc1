// Stand-in for the PhotoDraweeView library (not served by any registry here): only the members this app calls.
package me.relex.photodraweeview;

import android.view.View;

public interface OnViewTapListener {
    /** x and y are the tap's place in the view, in pixels. */
    void onViewTap(View view, float x, float y);
}
