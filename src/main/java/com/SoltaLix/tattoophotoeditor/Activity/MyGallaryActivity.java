/*
 * Lists the works folder for files ending in .jpg or .jpeg, in any letter case, and shows them in
 * a grid of centre-cropped thumbnails 300 pixels high. The grid's empty view, the text, shows when
 * the list has no items. worksFolder is also where BeautifyActivity saves, so both screens find
 * the same files through it. The folder is read once in onCreate, so works saved later appear only
 * when this screen is created again.
 */
package com.SoltaLix.tattoophotoeditor.Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.SoltaLix.tattoophotoeditor.CommonDataUtils.Constant;
import com.SoltaLix.tattoophotoeditor.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

/**
 * My Works: the JPEGs in the works folder as a grid of thumbnails, or a line of text when there
 * are none.
 */
public class MyGallaryActivity extends BaseActivity {

    /**
     * Builds the path under the shared Pictures directory; it creates nothing, so the folder may
     * not exist yet.
     */
    public static File worksFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constant.WORKS_FOLDER);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_gallary_layout);
        // listFiles gives null when the folder is missing or unreadable, for example before the
        // first save.
        File[] files = worksFolder().listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                String lower = name.toLowerCase();
                return lower.endsWith(".jpg") || lower.endsWith(".jpeg");
            }
        });
        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setEmptyView(findViewById(R.id.empty));
        // A null listing becomes an empty list, which leaves the grid empty and shows the empty
        // view.
        grid.setAdapter(new ArrayAdapter<File>(this, 0, Arrays.asList(files == null ? new File[0] : files)) {
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView thumb = (ImageView) convertView;
                // A recycled cell is reused as it is; a new one gets its size and scaling only
                // once.
                if (thumb == null) {
                    thumb = new ImageView(getContext());
                    thumb.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                    thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // Decodes at a quarter of each side: a thumbnail needs no more.
                BitmapFactory.Options options = new BitmapFactory.Options();
                // For example, a 1600x1600 work decodes to 400x400, a sixteenth of the pixels.
                options.inSampleSize = 4;
                thumb.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
                return thumb;
            }
        });
    }
}
