package com.obdabex.stopwatch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android would: the application from the manifest, then the launcher activity,
 * which routes on. Prints the screen that ends up showing and saves a picture of it under
 * target/launch/. A fresh install shows onboarding; the run then finishes onboarding on that
 * screen and starts the app again, which opens the watch.
 * Run: mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Activity first = show(launcherIntent(), "1-fresh-install");
        if (first instanceof com.obdabex.stopwatch.ui.onboarding.OnBoardingActivity) {
            ((com.obdabex.stopwatch.ui.onboarding.OnBoardingActivity) first).onFinishOnBoardingClick(null);
            settle();
            show(launcherIntent(), "2-after-onboarding");
        }
    }

    private static Intent launcherIntent() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
    }

    /** Starts the intent's activity and follows the activities it starts, until one stays. */
    private static Activity show(Intent intent, String name) throws Exception {
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            intent = settle();
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/launch/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing: " + activity.getClass().getSimpleName() + " (picture: " + file + ")");
        return activity;
    }

    /**
     * Lets background work finish and the main thread run what it posts, then returns the last
     * activity started meanwhile (the top of a rebuilt back stack), or null.
     */
    private static Intent settle() throws InterruptedException {
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric hands the started activities back newest first.
            List<Intent> batch = new ArrayList<>();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                batch.add(0, next);
            }
            started.addAll(batch);
        }
        return started.isEmpty() ? null : started.get(started.size() - 1);
    }
}
