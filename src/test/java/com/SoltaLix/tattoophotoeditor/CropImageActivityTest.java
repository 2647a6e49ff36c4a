/*
 * Tests the crop screen's Done and back paths and the save on the screen after it. Each crop test
 * sets BeautifyActivity.fileUri to its image before building Crop_Image_Activity, and reads the
 * outcome from Utility_Activity.bitmap and the next started activity. The save test sets
 * Utility_Activity.bitmap itself and checks the works folder before and after granting storage.
 */
package com.SoltaLix.tattoophotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;

import com.SoltaLix.tattoophotoeditor.Activity.BeautifyActivity;
import com.SoltaLix.tattoophotoeditor.Activity.Crop_Image_Activity;
import com.SoltaLix.tattoophotoeditor.Activity.Dashboard_Activity;
import com.SoltaLix.tattoophotoeditor.Activity.MyGallaryActivity;
import com.SoltaLix.tattoophotoeditor.Activity.Utility_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    /**
     * Writes a blank width by height JPEG at quality 90, creating parent folders first, and
     * returns its file Uri. Other test classes use it to make images too.
     */
    static Uri writeJpeg(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * The static Uri is set first because setup runs onCreate at once.
     */
    private Crop_Image_Activity start(Uri image) {
        BeautifyActivity.fileUri = image;
        return Robolectric.buildActivity(Crop_Image_Activity.class).setup().get();
    }

    @Test
    public void doneOpensBeautifyWithTheCropAt1600Square() throws IOException {
        Crop_Image_Activity activity = start(writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg"), 800, 600));
        activity.findViewById(R.id.button16_9).performClick();
        activity.findViewById(R.id.buttonDone).performClick();
        assertEquals(BeautifyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1600, Utility_Activity.bitmap.getWidth());
        assertEquals(1600, Utility_Activity.bitmap.getHeight());

        // A crop that is already 1600x1600 reaches the next screen unrecycled.
        activity = start(writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "square.jpg"), 1600, 1600));
        activity.findViewById(R.id.button1_1).performClick();
        activity.findViewById(R.id.buttonDone).performClick();
        assertFalse(Utility_Activity.bitmap.isRecycled());
    }

    @Test
    public void doneWithoutAReadableImageOpensNothing() {
        // A path that doesn't exist gives no image, so Done starts no screen.
        Crop_Image_Activity activity = start(Uri.fromFile(new File("/no/such/photo.jpg")));
        activity.findViewById(R.id.buttonDone).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backIconReturnsToTheDashboardAndBackKeyOnlyCloses() {
        // A null Uri is enough here, since only where each exit leads is checked.
        Crop_Image_Activity activity = start(null);
        // The back icon opens the dashboard and finishes, while the back key below finishes
        // without starting anything.
        activity.findViewById(R.id.imgback).performClick();
        assertEquals(Dashboard_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = start(null);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void saveWritesOneJpegIntoTheWorksFolderOnceStorageIsGranted() {
        // The bitmap must be set before the build, because onCreate puts it into the image view.
        Utility_Activity.bitmap = Bitmap.createBitmap(1600, 1600, Bitmap.Config.ARGB_8888);
        BeautifyActivity activity = Robolectric.buildActivity(BeautifyActivity.class).setup().get();
        activity.findViewById(R.id.save).performClick();
        // Without the grant the tap only asks for permission, and mkdirs is never reached, so
        // list() on the folder that doesn't exist gives null.
        assertEquals(null, MyGallaryActivity.worksFolder().list());

        // After both are granted, the same button saves exactly one Work_ file ending in .jpg.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        activity.findViewById(R.id.save).performClick();
        String[] works = MyGallaryActivity.worksFolder().list();
        assertEquals(1, works.length);
        assertTrue(works[0].endsWith(".jpg"));
    }
}
