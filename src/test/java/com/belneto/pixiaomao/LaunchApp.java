/*
 * Runs the app from its launcher entry against a StandInBackend and reports the screen it ends on.
 * The launcher activity is resolved from the package manager rather than named in the code. Each
 * screen is built and given time to load, and the activity it asks to start is then built in turn,
 * for up to five screens. The last one is then walked for its shown texts, and its decor view is
 * drawn into a PNG.
 */
package com.belneto.pixiaomao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.StandInBackend;

/**
 * Starts the app against the stand-in backend the way the launcher does, prints the screen it ends on with its
 * visible texts and saves a PNG of it to target/screenshot.png. Run it with
 *
 *   mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Add -Dlaunch.phone=13800000000 to log that phone's user in first (new users get baby info), so home is shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class LaunchApp {

    /**
     * The backend must be running before the optional login, because StandIn.logIn posts to its
     * port; the finally block stops it even when a step throws.
     */
    @Test
    public void launch() throws Exception {
        StandInBackend backend = StandIn.start();
        try {
            String phone = System.getProperty("launch.phone");
            if (phone != null && !phone.isEmpty()) StandIn.logIn(backend, phone);

            // Resolving an ACTION_MAIN/CATEGORY_LAUNCHER intent limited to the app's package finds
            // whichever activity the merged manifest marks as the launcher, so no class is
            // hard-coded here.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new AssertionError("no launcher activity in the merged manifest");
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            // Stays null only if the loop never runs, which cannot happen because intent is
            // non-null on entry.
            Activity activity = null;
            // Follow the activities each screen starts, as the device would show them
            for (int i = 0; i < 5 && intent != null; i++) {
                System.out.println("Launching " + intent.getComponent().getClassName());
                // setup() takes the activity through create, start and resume, so its views exist
                // and its first requests are sent.
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
                // The condition is always false, so this waits the full 2500 ms and lets the
                // screen's network replies arrive.
                StandIn.idleUntil(() -> false, 2500);
                // Returns and consumes the next started intent, or null when the screen started
                // nothing, which ends the loop; a screen that opens no other one stops the walk
                // early.
                intent = shadowOf(activity).getNextStartedActivity();
            }

            System.out.println("Shown: " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView());
            // The same decor view that was printed is saved, so the texts and the image describe
            // one screen.
            save(activity.getWindow().getDecorView(), "screenshot.png");
        } finally {
            backend.stop();
        }
    }

    /**
     * Walks the tree depth-first and skips any subtree that is not shown. An empty EditText prints
     * its hint in brackets, while an empty plain TextView prints nothing.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text instanceof EditText && text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void save(View view, String name) throws IOException {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        // A width of zero means the view was never laid out, so it is measured and laid out to the
        // screen size. With the w640dp-h360dp-xhdpi qualifiers, the density is 2, which gives a
        // 1280x720 pixel layout.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // otherwise FileOutputStream throws.
        File out = new File("target", name);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + " -> " + out.getAbsolutePath());
    }
}
