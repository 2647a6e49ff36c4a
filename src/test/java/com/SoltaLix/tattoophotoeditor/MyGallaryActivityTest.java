/*
 * Checks My Works with an empty and then a filled works folder. With no files the empty text is
 * visible. Two 40x40 JPEGs then give two adapter items and two laid-out grid cells, and the empty
 * view is hidden.
 */
package com.SoltaLix.tattoophotoeditor;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;

import com.SoltaLix.tattoophotoeditor.Activity.MyGallaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyGallaryActivityTest {

    @Test
    public void gridShowsTheSavedWorksOrTheEmptyText() throws Exception {
        MyGallaryActivity activity = Robolectric.buildActivity(MyGallaryActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());

        CropImageActivityTest.writeJpeg(new File(MyGallaryActivity.worksFolder(), "a.jpg"), 40, 40);
        CropImageActivityTest.writeJpeg(new File(MyGallaryActivity.worksFolder(), "b.jpg"), 40, 40);
        // A new activity is needed, since the file list is read only in onCreate.
        activity = Robolectric.buildActivity(MyGallaryActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
    }
}
