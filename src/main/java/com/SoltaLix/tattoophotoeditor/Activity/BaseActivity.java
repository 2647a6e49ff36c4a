/*
 * Checks and requests the two external-storage permissions as one pair. A screen calls
 * canReadWritePermission before touching storage. On false it calls openReadWritePermissionDialog
 * with its own request code, which comes back with the user's answer.
 */
package com.SoltaLix.tattoophotoeditor.Activity;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Holds the storage permission check and request that several screens share.
 */
public class BaseActivity extends AppCompatActivity {
    private static final String[] READ_WRITE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * True only when both are granted; either one alone gives false.
     */
    public boolean canReadWritePermission() {
        return ContextCompat.checkSelfPermission(this, READ_WRITE[0]) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, READ_WRITE[1]) == PackageManager.PERMISSION_GRANTED;
    }

    public void openReadWritePermissionDialog(int requestCode) {
        ActivityCompat.requestPermissions(this, READ_WRITE, requestCode);
    }
}
