/*
 * Home screen that starts the photo flows: camera, gallery pick, saved works and store pages. The
 * camera button checks for camera, storage and location permissions. Once all are held, it opens
 * MainCameraActivity after a delay and finishes. If they had to be requested,
 * onRequestPermissionsResult opens the camera directly when the answers allow it. A gallery pick
 * comes back through onActivityResult, which stores the chosen URI in BeautifyActivity.fileUri and
 * opens Crop_Image_Activity, where the crop reads it. When online, a native ad is loaded into the
 * container, with the ad and its views kept in static fields.
 */
package com.SoltaLix.tattoophotoeditor.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SoltaLix.tattoophotoeditor.CommonDataUtils.Constant;
import com.SoltaLix.tattoophotoeditor.CommonDataUtils.DebugMode;
import com.SoltaLix.tattoophotoeditor.R;
import com.SoltaLix.tattoophotoeditor.Utility_Ads.UtilityAds;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Dashboard_Activity extends BaseActivity {
    /**
     * Request code matched in onActivityResult for a camera capture result.
     */
    static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Passed with each permission request and checked in onRequestPermissionsResult to recognise
     * the answer.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Milliseconds between a camera tap and the camera screen opening.
     */
    private static int CAMERA_OPEN_DELAY = 2000;
    /**
     * Holds the inflated native ad layout once the ad has loaded.
     */
    public static LinearLayout adView;

    public static Activity finalActicity;
    /**
     * Replaced each time showcustomNativeAd runs; the ad listener reads it from this static field.
     */
    public static NativeAd nativeAd = null;
    public static LinearLayout nativeAdContainer = null;
    ImageView camera;
    ImageView creation;
    ImageView gallary;
    ImageView more;
    ImageView rate;
    /**
     * Request code for the gallery picker, matched in onActivityResult.
     */
    int SELECT_IMAG = 110;
    private String TAG = "tag";

    /**
     * Stays true for two seconds after the first back press.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Used only for camera starts, so removeCallbacksAndMessages(null) clears only that pending
     * work.
     */
    private final Handler cameraHandler = new Handler();
    /**
     * Read by previewCapturedImage; it is separate from BeautifyActivity.fileUri, which the crop
     * screen uses.
     */
    public static Uri fileUri;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.camera = (ImageView) findViewById(R.id.camera);
        this.gallary = (ImageView) findViewById(R.id.gallary);
        this.creation = (ImageView) findViewById(R.id.creation);
        this.more = (ImageView) findViewById(R.id.more);
        this.rate = (ImageView) findViewById(R.id.rate);
        // Kept static so the ad listener can register it for clicks.
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

        if (UtilityAds.isOnline(getApplicationContext())) {
            showcustomNativeAd(getApplicationContext(), nativeAdContainer);
        }
        this.camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With permissions missing, this tap only triggers the request. The camera then
                // opens from the permission callback, not from here.
                if (Dashboard_Activity.this.checkAndRequestPermissions()) {
                    // A second tap within the delay replaces the first tap's pending start.
                    Dashboard_Activity.this.cameraHandler.removeCallbacksAndMessages(null);
                    Dashboard_Activity.this.cameraHandler.postDelayed(new Runnable() {
                        public void run() {
                            Dashboard_Activity.this.startActivity(new Intent(Dashboard_Activity.this, MainCameraActivity.class));
                            Dashboard_Activity.this.finish();
                        }
                    }, Dashboard_Activity.CAMERA_OPEN_DELAY);
                }
            }
        });
        this.gallary.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (UtilityAds.isOnline(Dashboard_Activity.this.getApplicationContext())) {
                    // An interstitial is requested before the picker opens, only when a connection
                    // is present.
                    UtilityAds.FbFullAd(Dashboard_Activity.this.getApplicationContext());
                }
                Intent photoPickerIntent = new Intent();
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                Dashboard_Activity.this.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), Dashboard_Activity.this.SELECT_IMAG);
            }
        });
        this.creation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Dashboard_Activity.this.OnClickMyWorks();
            }
        });
        this.more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Dashboard_Activity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
            }
        });
        this.rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.SoltaLix.tattoophotoeditor"));
                goToMarket.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                try {
                    Dashboard_Activity.this.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Dashboard_Activity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.SoltaLix.tattoophotoeditor")));
                }
            }
        });
    }

    /**
     * Builds a native ad for the placement in UtilityAds.fb_nativeAds and starts loading it. The
     * listener fills the container only when loading succeeds. Errors, clicks and impressions are
     * ignored, so the container stays empty on failure. The given context is used for inflating,
     * while the AdChoices container is looked up on this activity.
     */
    public void showcustomNativeAd(final Context context, final LinearLayout nativeContainer) {
        nativeAd = new NativeAd(context, UtilityAds.fb_nativeAds);
        nativeAd.setAdListener(new AdListener() {
            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
                // Clears any earlier view registration of the ad before the new layout is
                // registered below.
                if (Dashboard_Activity.nativeAd != null) {
                    Dashboard_Activity.nativeAd.unregisterView();
                }
                // Inflated with the container as parent so it gets matching layout params, but
                // with attachToRoot false, so the explicit addView that follows adds it exactly
                // once.
                Dashboard_Activity.adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_native_layout, nativeContainer, false);
                nativeContainer.addView(Dashboard_Activity.adView);
                ImageView native_ad_icon = (ImageView) Dashboard_Activity.adView.findViewById(R.id.native_ad_icon);
                TextView native_ad_title = (TextView) Dashboard_Activity.adView.findViewById(R.id.native_ad_title);
                MediaView native_ad_media = (MediaView) Dashboard_Activity.adView.findViewById(R.id.native_ad_media);
                TextView native_ad_social_context = (TextView) Dashboard_Activity.adView.findViewById(R.id.native_ad_social_context);
                TextView native_ad_body = (TextView) Dashboard_Activity.adView.findViewById(R.id.native_ad_body);
                Button native_ad_call_to_action = (Button) Dashboard_Activity.adView.findViewById(R.id.native_ad_call_to_action);
                native_ad_title.setText(Dashboard_Activity.nativeAd.getAdTitle());
                native_ad_social_context.setText(Dashboard_Activity.nativeAd.getAdSocialContext());
                native_ad_body.setText(Dashboard_Activity.nativeAd.getAdBody());
                native_ad_call_to_action.setText(Dashboard_Activity.nativeAd.getAdCallToAction());
                // The icon is fetched and drawn by the ad library, and the media view takes the
                // whole ad object.
                NativeAd.downloadAndDisplayImage(Dashboard_Activity.nativeAd.getAdIcon(), native_ad_icon);
                native_ad_media.setNativeAd(Dashboard_Activity.nativeAd);
                ((LinearLayout) Dashboard_Activity.this.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(context, Dashboard_Activity.nativeAd, true));
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(native_ad_title);
                clickableViews.add(native_ad_call_to_action);
                // The whole container is registered, but only the title and the call-to-action
                // button react to clicks.
                Dashboard_Activity.nativeAd.registerViewForInteraction(Dashboard_Activity.nativeAdContainer, clickableViews);
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Read/write permission is needed first; without it a dialog is opened with the My Works code
     * and nothing else happens. With it, an interstitial is requested when online and
     * MyGallaryActivity is started for a result; any exception there is only logged.
     */
    public void OnClickMyWorks() {
        if (!canReadWritePermission()) {
            openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION_MYWORKS);
            return;
        }
        try {
            if (UtilityAds.isOnline(getApplicationContext())) {
                UtilityAds.FbFullAd(getApplicationContext());
            }
            startActivityForResult(new Intent(this, MyGallaryActivity.class), Constant.REQ_CODE_MY_GALLERY);
        } catch (Exception e) {
            DebugMode.PrintException(e);
        }
    }

    /**
     * Returns true only when camera, external
     * storage write and fine location are all granted. Otherwise it requests just the missing ones
     * with request code 1 and returns false.
     */
    private boolean checkAndRequestPermissions() {
        // Each permission that is not granted is added to the list in the order camera, storage,
        // location, so only the missing ones are requested.
        int permissionCamera = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
        int permissionWRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int locationPermission = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION");
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionCamera != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.CAMERA");
        }
        if (permissionWRITE_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (locationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add("android.permission.ACCESS_FINE_LOCATION");
        }
        if (listPermissionsNeeded.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        return false;
    }

    /**
     * The map starts with camera, storage, location and audio all marked granted, and the answers
     * then overwrite the entries that were asked. A permission absent from this request therefore
     * cannot fail the check; that includes one already held, and audio, which
     * checkAndRequestPermissions does not ask for. An empty grantResults, as when the request was
     * interrupted, does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(this.TAG, "Permission callback called-------");
        if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {
            Map<String, Integer> perms = new HashMap<>();
            perms.put("android.permission.CAMERA", PackageManager.PERMISSION_GRANTED);
            perms.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
            perms.put("android.permission.ACCESS_FINE_LOCATION", PackageManager.PERMISSION_GRANTED);
            perms.put("android.permission.RECORD_AUDIO", PackageManager.PERMISSION_GRANTED);
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (perms.get("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && perms.get("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                    Log.d(this.TAG, "sms & location services permission granted");
                    // With all four granted the camera opens at once, without the delay used by
                    // the camera button.
                    startActivity(new Intent(this, MainCameraActivity.class));
                    finish();
                } else {
                    Log.d(this.TAG, "Some permissions are not granted ask again ");
                    // If any of them is due a rationale, the user declined but can be asked again,
                    // so the OK dialog re-requests. Otherwise the platform will not show the
                    // prompt again, and only the settings page can grant them.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.RECORD_AUDIO")) {
                        showDialogOK("Service Permissions are required for this app", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        Dashboard_Activity.this.finish();
                                        return;
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Re-requests only the still-missing permissions, and the
                                        // answer comes back to this method.
                                        Dashboard_Activity.this.checkAndRequestPermissions();
                                        return;
                                    default:
                                        return;
                                }
                            }
                        });
                    } else {
                        explain("You need to give some mandatory permissions to continue. Do you want to go to app settings?");
                    }
                }
            }
        }
    }

    /**
     * Both buttons share okListener, which tells them apart by the which argument.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("OK", okListener).setNegativeButton("Cancel", okListener).create().show();
    }

    /**
     * Yes opens this app's details page in system settings and leaves the dashboard open, while
     * Cancel finishes the dashboard.
     */
    private void explain(String msg) {
        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this);
        dialog.setMessage(msg).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Dashboard_Activity.this.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + Dashboard_Activity.this.getPackageName())));
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Dashboard_Activity.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * Results for REQ_CODE_MY_GALLERY and cancelled gallery picks fall through without any action.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            // A cancelled capture does nothing.
            if (resultCode == RESULT_OK) {
                previewCapturedImage();
                // The URI comes from the returned intent or, when there is none or its action is a
                // capture, from the fixed cache file.
                BeautifyActivity.fileUri = getPickImageResultUri(this, imageReturnedIntent);
                startActivity(new Intent(getApplicationContext(), Crop_Image_Activity.class));
            }
        } else if (requestCode == this.SELECT_IMAG && resultCode == RESULT_OK) {
            // Without returned data, BeautifyActivity.fileUri keeps its previous value and the
            // crop screen still opens with it.
            if (imageReturnedIntent != null) {
                BeautifyActivity.fileUri = imageReturnedIntent.getData();
            }
            startActivity(new Intent(getApplicationContext(), Crop_Image_Activity.class));
        }
    }

    /**
     * An inSampleSize of 8 decodes at one eighth of each side, so 4000x3000 becomes 500x375. A
     * null fileUri throws inside the try, and the catch only prints the stack trace.
     */
    private void previewCapturedImage() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;
            BitmapFactory.decodeFile(fileUri.getPath(), options);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null data or an ACTION_IMAGE_CAPTURE action selects the fixed cache file from
     * getCaptureImageOutputUri. Any other intent gives its own data URI, which may itself be null.
     */
    public static Uri getPickImageResultUri(Activity activity, Intent data) {
        Uri outputFileUri;
        if (data != null) {
            String action = data.getAction();
            boolean isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
            if (isCamera) {
                outputFileUri = getCaptureImageOutputUri(activity);
            } else {
                outputFileUri = data.getData();
            }
            return outputFileUri;
        }
        outputFileUri = getCaptureImageOutputUri(activity);
        return outputFileUri;
    }

    /**
     * Points at ImagePicked.jpeg in the app's external cache directory. It returns null when that
     * directory is unavailable, for example when shared storage is not mounted.
     */
    private static Uri getCaptureImageOutputUri(Activity activity) {
        File cacheDir = activity.getExternalCacheDir();
        if (cacheDir != null) {
            return Uri.fromFile(new File(cacheDir.getPath(), "ImagePicked.jpeg"));
        }
        return null;
    }

    // A second back press within two seconds exits.
    public void onBackPressed() {
        if (this.doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // A fresh Handler clears the flag after 2000 ms, which sets the length of the two-second
        // window.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Dashboard_Activity.this.doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}
