/*
 * Starts the app the way the launcher does and checks the result. It looks up the package's launch
 * intent, loads the class that intent names, and runs that activity through its lifecycle. It then
 * checks that the activity is the dashboard, that it runs under MyApplication, and that its five
 * entry buttons are visible.
 */
package com.SoltaLix.tattoophotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.SoltaLix.tattoophotoeditor.Activity.Dashboard_Activity;
import com.SoltaLix.tattoophotoeditor.Ui.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the manifest's launcher opens the home screen. Run alone, this is how the app
 * starts here: mvn test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherOpensDashboardWithItsFiveEntries() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Built from the manifest's launcher entry; it is null if none is declared, which fails
        // the test on the next line.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so the layout is inflated
        // before the checks.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(activity instanceof Dashboard_Activity);
        assertTrue(activity.getApplication() instanceof MyApplication);
        // The five entries are camera, gallery, My Works, more apps and rate.
        for (int id : new int[]{R.id.camera, R.id.gallary, R.id.creation, R.id.more, R.id.rate}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }
}
