/*
 * Centres a loading image in a FrameLayout. The image is decoded from an embedded Base64 string
 * and sized from one screen dimension, which is chosen by the current orientation. The image's
 * width is 60% of that dimension and its height is 30% of the width.
 */
package com.briratia.ad.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.briratia.icons.EmbeddedImage;

import java.io.ByteArrayInputStream;

public class LoadingImageLayout extends FrameLayout {
    private int imageSize;

    public LoadingImageLayout(Context context) {
        super(context);
        // Landscape takes index 1 of getScreenSize and portrait takes index 0. Any other
        // orientation value leaves imageSize at 0, which gives a 0 by 0 image.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.imageSize = com.briratia.ad.util.DisplayUtils.getScreenSize(context)[1];
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.imageSize = com.briratia.ad.util.DisplayUtils.getScreenSize(context)[0];
        }
        // With imageSize 1080, width is 648 and height is (int) 194.4, which is 194. The casts
        // truncate.
        int width = (int) (this.imageSize * 0.6d);
        int height = (int) (width * 0.3d);
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(layoutParams);
        byte[] imageBytes = Base64.decode(EmbeddedImage.REDIRECT_LOADING_IMG.base64, Base64.DEFAULT);
        // The decoded bytes are read as a bitmap stream. CENTER_CROP fills the fixed box and crops
        // any overflow.
        imageView.setImageDrawable(new BitmapDrawable(null, new ByteArrayInputStream(imageBytes)));
        addView(imageView);
    }
}
