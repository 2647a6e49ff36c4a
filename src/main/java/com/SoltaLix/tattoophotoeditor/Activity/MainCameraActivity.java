package com.SoltaLix.tattoophotoeditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Has the phone's camera app take a photo into the dashboard's capture file, then hands it to the
 * crop screen. A cancel goes back to the dashboard, which finished when this screen opened.
 */
public class MainCameraActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen recreated while the camera app is open waits for its result.
        if (savedInstanceState == null) {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, Dashboard_Activity.getPickImageResultUri(this, null));
            startActivityForResult(capture, Dashboard_Activity.CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            BeautifyActivity.fileUri = Dashboard_Activity.getPickImageResultUri(this, data);
            startActivity(new Intent(this, Crop_Image_Activity.class));
        } else {
            startActivity(new Intent(this, Dashboard_Activity.class));
        }
        finish();
    }
}
