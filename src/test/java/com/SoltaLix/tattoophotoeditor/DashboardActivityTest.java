/*
 * Tests each dashboard entry through its views and the Intents it starts: the native ad, the
 * camera with its permission flow, the gallery chooser, My Works, the store links and the double
 * back press. Permissions are granted on the application's shadow, and the network is changed on
 * its connectivity shadow. Delayed or posted work runs only when a test idles the main looper, so
 * the checks that depend on it idle first.
 */
package com.SoltaLix.tattoophotoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SoltaLix.tattoophotoeditor.Activity.BeautifyActivity;
import com.SoltaLix.tattoophotoeditor.Activity.Crop_Image_Activity;
import com.SoltaLix.tattoophotoeditor.Activity.Dashboard_Activity;
import com.SoltaLix.tattoophotoeditor.Activity.MainCameraActivity;
import com.SoltaLix.tattoophotoeditor.Activity.MyGallaryActivity;
import com.SoltaLix.tattoophotoeditor.CommonDataUtils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";

    /**
     * Builds the dashboard through create, start, resume and visible, so its layout and ad
     * container are ready.
     */
    private Dashboard_Activity start() {
        return Robolectric.buildActivity(Dashboard_Activity.class).setup().get();
    }

    private void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Throws NullPointerException when nothing was started, which fails the calling test.
     */
    private static String startedClass(Dashboard_Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void nativeAdShowsOnlyWhenOnline() {
        // With the default connected network, the container holds one inflated ad view whose title
        // is the loaded native ad's title.
        LinearLayout container = (LinearLayout) start().findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        TextView title = (TextView) container.findViewById(R.id.native_ad_title);
        assertEquals(Dashboard_Activity.nativeAd.getAdTitle(), title.getText().toString());

        // With no active network, a fresh dashboard leaves the container empty.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService("connectivity")).setActiveNetworkInfo(null);
        assertEquals(0, ((LinearLayout) start().findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void cameraAsksForTheMissingPermissionsThenOpensAfterTheDelay() {
        Dashboard_Activity activity = start();
        activity.findViewById(R.id.camera).performClick();
        // Without grants, the camera entry asks for camera, storage write and fine location
        // together under request code 1.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{CAMERA, WRITE, LOCATION}, request.requestedPermissions);
        shadowOf(activity).clearNextStartedActivities();

        grant(CAMERA, WRITE, LOCATION);
        activity = start();
        activity.findViewById(R.id.camera).performClick();
        // Once granted, the click starts nothing at once; the camera screen opens after two
        // seconds of looper time, and the dashboard finishes.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainCameraActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraPermissionResult() {
        String[] asked = {CAMERA, WRITE, LOCATION};
        Dashboard_Activity activity = start();
        // 0 is PERMISSION_GRANTED for all three, so the camera screen opens straight away.
        activity.onRequestPermissionsResult(1, asked, new int[]{0, 0, 0});
        assertEquals(MainCameraActivity.class.getName(), startedClass(activity));

        // Denied while the user may still be asked: OK asks again, Cancel closes.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        activity = start();
        // -1 is PERMISSION_DENIED for the camera alone.
        activity.onRequestPermissionsResult(1, asked, new int[]{-1, 0, 0});
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("OK", rationale.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button work is posted, so the looper must run before the repeated request
        // can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(asked, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Denied for good: the only way on is the app's settings.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        activity = start();
        activity.onRequestPermissionsResult(1, asked, new int[]{-1, 0, 0});
        // This dialog is the support-library AlertDialog, so it comes from ShadowDialog and is
        // cast to that type.
        android.support.v7.app.AlertDialog settings = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Clears earlier Intents so the settings Intent is the next one read.
        shadowOf(activity).clearNextStartedActivities();
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The Intent opens this app's details page in system settings, addressed by a package:
        // Uri.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void galleryPickOpensTheCropScreenWithThePickedImage() {
        Dashboard_Activity activity = start();
        activity.findViewById(R.id.gallary).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The gallery entry starts a chooser wrapping an Intent for any image type.
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // -1 is RESULT_OK; the picked Uri ends up in BeautifyActivity.fileUri as the crop screen
        // opens.
        shadowOf(activity).receiveResult(chooser, -1, new Intent().setData(picked));
        assertEquals(Crop_Image_Activity.class.getName(), startedClass(activity));
        assertEquals(picked, BeautifyActivity.fileUri);

        // Cancelled without a choice: the dashboard stays.
        shadowOf(activity).receiveResult(chooser, 0, null);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void myWorksNeedsStoragePermission() {
        Dashboard_Activity activity = start();
        activity.findViewById(R.id.creation).performClick();
        assertEquals(Constant.READ_WRITE_PERMISSION_MYWORKS, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).getNextStartedActivity(); // the permission request's own screen
        // Nothing follows the request, so My Works stays closed until the storage pair is granted.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        grant(READ, WRITE);
        // The same activity now opens My Works, so the grant is checked on each click, not once at
        // creation.
        activity.findViewById(R.id.creation).performClick();
        assertEquals(MyGallaryActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void moreAppsAndRateOpenTheStore() {
        Dashboard_Activity activity = start();
        activity.findViewById(R.id.more).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Developer", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.rate).performClick();
        // Rate opens this package's store details page with ACTION_VIEW.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.SoltaLix.tattoophotoeditor", rate.getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        Dashboard_Activity activity = start();
        // The first press only shows the hint toast. Two seconds later that press has lapsed, so
        // the next one again only warns, and a third right after it exits.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
