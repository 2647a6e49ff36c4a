package com.SoltaLix.tattoophotoeditor.Activity;

import android.graphics.Bitmap;

/**
 * Carries the cropped bitmap from Crop_Image_Activity to BeautifyActivity.
 */
public class Utility_Activity {
    public static Bitmap bitmap;
}
