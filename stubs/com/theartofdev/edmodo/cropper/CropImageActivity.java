// Stand-in for the Android Image Cropper library's crop screen (not served by any registry here).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** No cropping: returns the image's uri as it came, as a RESULT_OK result, and closes. */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra(CropImage.EXTRA_RESULT_URI, (Uri) getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE_URI));
        setResult(RESULT_OK, result);
        finish();
    }
}
