/*
 * Lets the user pick a crop frame over the image at BeautifyActivity.fileUri and sends the cropped
 * result on to BeautifyActivity. onCreate requests an interstitial when online and adds a banner.
 * It binds the nine buttons to one shared listener, puts the application's photo_selected bitmap
 * in the crop view and then loads the URI into that view. Ratio buttons only change the crop
 * frame. Done crops from the same URI, scales the result to 1600x1600 in getResizedBitmap,
 * publishes it through the static Utility_Activity.bitmap and opens BeautifyActivity.
 */
package com.SoltaLix.tattoophotoeditor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.SoltaLix.tattoophotoeditor.R;
import com.SoltaLix.tattoophotoeditor.Ui.MyApplication;
import com.SoltaLix.tattoophotoeditor.Utility_Ads.UtilityAds;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.CropImageView.CropMode;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;

public class Crop_Image_Activity extends AppCompatActivity {

    /**
     * Both static references are set to the instance in onCreate and are replaced by each newer
     * instance; nothing shown clears them.
     */
    public static Activity activity = null;

    public static Activity mActivity = null;
    private AdView adView;
    ImageView back;
    CropImageView cropImageView;
    Bitmap cropped;
    String good;
    ImageButton right;
    public RelativeLayout rl_google;
    /**
     * Both callbacks are empty, so neither a finished nor a failed load is reported to the user.
     */
    private final LoadCallback mLoadCallback = new LoadCallback() {
        public void onSuccess() {
        }

        public void onError(Throwable e) {
        }
    };
    /**
     * One listener serves every button bound in bindViews and dispatches on the view id. Each case
     * returns at once, and any id not listed falls to the default and is ignored.
     */
    private final View.OnClickListener btnListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.button16_9:
                    Crop_Image_Activity.this.cropImageView.setCropMode(CropMode.RATIO_16_9);
                    return;
                case R.id.button1_1:
                    Crop_Image_Activity.this.cropImageView.setCropMode(CropMode.SQUARE);
                    return;
                case R.id.button3_4:
                    Crop_Image_Activity.this.cropImageView.setCropMode(CropMode.RATIO_3_4);
                    return;
                case R.id.button4_3:
                    Crop_Image_Activity.this.cropImageView.setCropMode(CropMode.RATIO_4_3);
                    return;
                case R.id.button9_16:
                    Crop_Image_Activity.this.cropImageView.setCropMode(CropMode.RATIO_9_16);
                    return;
                case R.id.buttonCustom:
                    // Fixes the frame at 7 wide to 5 high instead of using one of the preset
                    // modes.
                    Crop_Image_Activity.this.cropImageView.setCustomRatio(7, 5);
                    return;
                case R.id.buttonDone:
                    // The crop reads its source again from BeautifyActivity.fileUri, so that URI
                    // must still point at the image loaded in onCreate. A failure only shows a
                    // toast, and the screen stays open.
                    Crop_Image_Activity.this.cropImageView.crop(BeautifyActivity.fileUri).execute(new CropCallback() {
                        public void onError(Throwable e) {
                            Toast.makeText(Crop_Image_Activity.this, "Could not crop this image", Toast.LENGTH_SHORT).show();
                        }

                        public void onSuccess(Bitmap cropped) {
                            if (UtilityAds.isOnline(Crop_Image_Activity.this.getApplicationContext())) {
                                UtilityAds.fullScreenAdGgl(Crop_Image_Activity.this.getApplicationContext());
                            }
                            // Puts the full selected photo back in the view before the crop is
                            // handed on.
                            Crop_Image_Activity.this.cropImageView.setImageBitmap(((MyApplication) Crop_Image_Activity.this.getApplication()).photo_selected);
                            // Each axis is scaled separately to 1600, so a non-square crop is
                            // stretched. For example, 800x600 scales by 2.0 and about 2.67. Unless
                            // it is returned as is, the crop bitmap is recycled by getResizedBitmap.
                            Crop_Image_Activity.this.cropped = Crop_Image_Activity.this.getResizedBitmap(cropped, 1600, 1600);
                            // The result travels through a static field, not through the intent,
                            // which only carries the good extra.
                            Utility_Activity.bitmap = Crop_Image_Activity.this.cropped;
                            Intent intent = new Intent(Crop_Image_Activity.this, BeautifyActivity.class);
                            intent.putExtra("good", Crop_Image_Activity.this.good);
                            Crop_Image_Activity.this.startActivity(intent);
                        }
                    });
                    return;
                case R.id.buttonFitImage:
                    Crop_Image_Activity.this.cropImageView.setCropMode(CropMode.FIT_IMAGE);
                    return;
                case R.id.buttonFree:
                    Crop_Image_Activity.this.cropImageView.setCropMode(CropMode.FREE);
                    return;
                default:
                    return;
            }
        }
    };

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_crop_image_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (UtilityAds.isOnline(getApplicationContext())) {
            UtilityAds.FbFullAd(getApplicationContext());
        }
        activity = this;
        mActivity = this;
        this.back = (ImageView) findViewById(R.id.imgback);
        this.right = (ImageButton) findViewById(R.id.buttonDone);
        // The banner is built in code with the placement from UtilityAds.fb_banner, appended to
        // banner_container and then told to load.
        this.adView = new AdView(this, UtilityAds.fb_banner, AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.adView);
        this.adView.loadAd();
        // Must run before the next line because it assigns cropImageView; calling setImageBitmap
        // first would throw a NullPointerException.
        bindViews();
        this.cropImageView.setImageBitmap(((MyApplication) getApplication()).photo_selected);
        // Loads the image behind the URI asynchronously, with the outcome going to mLoadCallback.
        this.cropImageView.load(BeautifyActivity.fileUri).useThumbnail(true).execute(this.mLoadCallback);
        this.back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The back icon reopens the dashboard and closes this screen, while the system
                // back key in onBackPressed only closes it.
                Crop_Image_Activity.this.startActivity(new Intent(Crop_Image_Activity.this, Dashboard_Activity.class));
                Crop_Image_Activity.this.finish();
            }
        });
    }

    /**
     * Scales bm to exactly newWidth x newHeight and ignores the aspect ratio. The result is also
     * stored in this.cropped. bm is recycled unless it is the result, as with an identity scale.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) newWidth) / ((float) width), ((float) newHeight) / ((float) height));
        // Passing false for filter skips bilinear filtering while scaling.
        this.cropped = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        if (this.cropped != bm) {
            bm.recycle();
        }
        return this.cropped;
    }

    /**
     * Looks up the crop view and wires all nine buttons to btnListener; onCreate relies on this
     * having run before it touches cropImageView.
     */
    private void bindViews() {
        this.cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        findViewById(R.id.buttonDone).setOnClickListener(this.btnListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(this.btnListener);
        findViewById(R.id.button1_1).setOnClickListener(this.btnListener);
        findViewById(R.id.button3_4).setOnClickListener(this.btnListener);
        findViewById(R.id.button4_3).setOnClickListener(this.btnListener);
        findViewById(R.id.button9_16).setOnClickListener(this.btnListener);
        findViewById(R.id.button16_9).setOnClickListener(this.btnListener);
        findViewById(R.id.buttonFree).setOnClickListener(this.btnListener);
        findViewById(R.id.buttonCustom).setOnClickListener(this.btnListener);
    }

    public void onBackPressed() {
        finish();
    }
}
