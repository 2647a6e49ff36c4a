/*
 * Shows the bitmap left in Utility_Activity.bitmap and, on Save, writes it as a JPEG into the
 * works folder that My Works lists. Without the storage pair a tap only asks for permission and
 * saves nothing, so a save takes a tap after the grant.
 */
package com.SoltaLix.tattoophotoeditor.Activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.SoltaLix.tattoophotoeditor.CommonDataUtils.DebugMode;
import com.SoltaLix.tattoophotoeditor.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the cropped photo from Utility_Activity.bitmap and saves it into the works folder.
 */
public class BeautifyActivity extends BaseActivity {
    private static final int READ_WRITE_PERMISSION_SAVE = 4;
    /**
     * The picked or captured image that Crop_Image_Activity loads.
     */
    public static Uri fileUri;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beautify_layout);
        ((ImageView) findViewById(R.id.image)).setImageBitmap(Utility_Activity.bitmap);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!canReadWritePermission()) {
                    openReadWritePermissionDialog(READ_WRITE_PERMISSION_SAVE);
                    return;
                }
                saveWork();
            }
        });
    }

    private void saveWork() {
        // The folder may not exist before the first save; mkdirs creates it with its parents and
        // does nothing when it is already there.
        File folder = MyGallaryActivity.worksFolder();
        folder.mkdirs();
        // The name comes from the current time in milliseconds, so saves made at different moments
        // get separate files instead of overwriting the last one.
        File work = new File(folder, "Work_" + System.currentTimeMillis() + ".jpg");
        // If the file can't be opened, the exception skips the toast and is only logged.
        try (FileOutputStream out = new FileOutputStream(work)) {
            Utility_Activity.bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            Toast.makeText(this, "Saved to My Works", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            DebugMode.PrintException(e);
        }
    }
}
