/*
 * Drives MainCameraActivity without a camera app. It checks the capture Intent and its output
 * file, then answers with OK after writing a JPEG into that file, and checks that the crop screen
 * opens with that Uri. It then answers a second activity with a cancel and checks that the
 * dashboard opens again. Both activities finish after their result.
 */
package com.SoltaLix.tattoophotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.SoltaLix.tattoophotoeditor.Activity.BeautifyActivity;
import com.SoltaLix.tattoophotoeditor.Activity.Crop_Image_Activity;
import com.SoltaLix.tattoophotoeditor.Activity.Dashboard_Activity;
import com.SoltaLix.tattoophotoeditor.Activity.MainCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainCameraActivityTest {
    /**
     * The phone's media scanner, which Android asks to index a file:// capture output before the
     * camera app gets it; this one hands back the file's own Uri.
     */
    public static class MediaScanner extends ContentProvider {
        /**
         * Answers every method the same way: the file Uri of the path in arg, under EXTRA_STREAM;
         * the method name is never checked.
         */
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        /**
         * Returning true marks the provider as loaded.
         */
        public boolean onCreate() {
            return true;
        }

        /**
         * The remaining operations answer empty, with null or 0 rows.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void photoGoesToTheCropScreenAndCancelBackToTheDashboard() throws Exception {
        // Registered under the authority media before the build, because onCreate starts the
        // capture at once.
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        MainCameraActivity activity = Robolectric.buildActivity(MainCameraActivity.class).setup().get();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture target is ImagePicked.jpeg in the app's external cache folder.
        assertEquals(Uri.fromFile(new File(activity.getExternalCacheDir(), "ImagePicked.jpeg")), output);

        // A real file is left at the output path, as a camera app would leave it.
        CropImageActivityTest.writeJpeg(new File(output.getPath()), 40, 30);
        // A null result Intent still yields the output file's Uri, as the next checks show.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(Crop_Image_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(output, BeautifyActivity.fileUri);
        assertTrue(activity.isFinishing());

        // A new activity is needed because the first one has finished.
        activity = Robolectric.buildActivity(MainCameraActivity.class).setup().get();
        capture = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals(Dashboard_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
