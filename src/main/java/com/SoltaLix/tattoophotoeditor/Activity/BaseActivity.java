package com.SoltaLix.tattoophotoeditor.Activity;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Holds the storage permission check and request that several screens share.
 */
public class BaseActivity extends AppCompatActivity {
    private static final String[] READ_WRITE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    // 0 is PackageManager.PERMISSION_GRANTED.
    public boolean canReadWritePermission() {
        return ContextCompat.checkSelfPermission(this, READ_WRITE[0]) == 0 && ContextCompat.checkSelfPermission(this, READ_WRITE[1]) == 0;
    }

    public void openReadWritePermissionDialog(int requestCode) {
        ActivityCompat.requestPermissions(this, READ_WRITE, requestCode);
    }
}
