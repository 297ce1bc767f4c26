package com.peltero.aitrans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as Android would: the Application from the manifest, then the activity that answers
 * ACTION_MAIN / CATEGORY_LAUNCHER, and prints the texts on screen. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getName() + " and " + launcher.activityInfo.name);
        for (String text : Screen.texts(activity)) {
            System.out.println(text);
        }
    }
}
