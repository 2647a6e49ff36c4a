package com.SoltaLix.tattoophotoeditor.Ui;

import android.app.Application;
import android.graphics.Bitmap;

/**
 * The app's Application. Crop_Image_Activity shows photo_selected in its crop view.
 */
public class MyApplication extends Application {
    public Bitmap photo_selected;
}
