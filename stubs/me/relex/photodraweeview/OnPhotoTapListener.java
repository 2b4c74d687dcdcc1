// Stand-in for the PhotoDraweeView library (not served by any registry here): only the members this app calls.
package me.relex.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {
    /** x and y are the tap's place on the photo, from 0 to 1. */
    void onPhotoTap(View view, float x, float y);
}
