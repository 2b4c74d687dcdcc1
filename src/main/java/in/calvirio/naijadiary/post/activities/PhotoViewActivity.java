/*
 * Shows one local image file full screen, with a shared-element transition from the screen that
 * opened it. onCreate sets up window transitions before it inflates the layout. It then reads the
 * file path from the "image_path" extra and gives the zoomable view the transition name that the
 * caller must also use. Any tap on the photo or on the view around it closes the screen.
 */
package in.calvirio.naijadiary.post.activities;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.ViewCompat;
import android.transition.AutoTransition;
import android.view.View;

import in.calvirio.naijadiary.R;
import in.calvirio.naijadiary.common.activities.BaseActivity;

import java.io.File;
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

public class PhotoViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.requestFeature throws once content has been set, so the transitions must be set
        // up before setContentView.
        initWindowTransitions();
        setContentView(R.layout.activity_photo_view);

        // The caller must supply a path under "image_path"; new File below throws
        // NullPointerException when the extra is absent.
        String imagePath = getIntent().getStringExtra("image_path");

        PhotoDraweeView photoDraweeView = findViewById(R.id.photo_drawee_view);

        // The launching screen must give its view this same name, or no shared-element animation
        // is matched.
        ViewCompat.setTransitionName(photoDraweeView, "shared_element_name");

        photoDraweeView.setPhotoUri(Uri.fromFile(new File(imagePath)));
        // Going back also plays the shared-element return transition set up in
        // initWindowTransitions.
        photoDraweeView.setOnPhotoTapListener((view, x, y) -> onBackPressed());
        photoDraweeView.setOnViewTapListener((view, x, y) -> onBackPressed());

        hideSystemUI();
    }

    @TargetApi(21)
    private void initWindowTransitions() {
        // Below API 21 no transition is set up, and the image simply opens.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);

            AutoTransition autoTransition = new AutoTransition();

            getWindow().setSharedElementEnterTransition(autoTransition);
            getWindow().setSharedElementExitTransition(autoTransition);

            // After the enter animation ends, the photo's zoom goes back to scale 1 with
            // animation, so the view settles unzoomed.
            ActivityCompat.setEnterSharedElementCallback(this, new
                    SharedElementCallback() {
                        @Override
                        public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                            for (View view : sharedElements) {
                                if (view instanceof PhotoDraweeView) {
                                    ((PhotoDraweeView) view).setScale(1f, true);
                                }
                            }
                        }
                    });
        }
    }
}
