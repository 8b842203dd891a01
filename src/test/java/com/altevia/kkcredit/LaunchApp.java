/*
 * Boots the app inside Robolectric as a launcher would, with BackendServer listening on port
 * 18080, and follows up to ten screen changes, printing each activity class it reaches. For each
 * activity it advances the main looper until that activity starts another Intent, then builds the
 * target activity and repeats. When nothing more is started, it walks the last activity's decor
 * view for visible, non-empty texts and draws that view into a PNG. The server is stopped in
 * finally, so the port is freed even when a step throws.
 */
package com.altevia.kkcredit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altevia.stub.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of the start command: with the backend stand-in running, it starts the
 * manifest's launcher activity as Android would, lets the app run its requests, follows the
 * screens it opens, then prints the visible texts of the screen it reaches and writes a
 * screenshot to target/screenshots/start.png. Not a test (surefire does not pick it up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // The server starts before any activity exists because the launcher activity sends
        // requests as soon as it is set up.
        BackendServer server = BackendServer.start(18080);
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // get(0) takes the first activity that resolves for MAIN/LAUNCHER in this package; if
            // none is declared, this throws IndexOutOfBoundsException.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
            Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
            System.out.println("Launching " + launcher.getName());
            // The chain is capped at 10 hops, so screens that keep opening new ones cannot loop
            // forever.
            for (int step = 0; step < 10; step++) {
                Intent next = null;
                // Each hop polls up to 60 rounds. Every round gives 100 ms of looper time plus a
                // 20 ms real sleep, which lets background request threads post their results. The
                // wait is therefore at most 60 × 100 ms = 6 s of simulated time.
                for (int i = 0; i < 60 && next == null; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(20);
                    next = shadowOf(activity).getNextStartedActivity();
                }
                // If no Intent arrives, or the Intent names no component, the chain ends and the
                // current activity is the one reported.
                if (next == null || next.getComponent() == null) {
                    break;
                }
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("-> " + cls.getName());
                activity = Robolectric.buildActivity(cls, next).setup().get();
            }
            View root = activity.getWindow().getDecorView();
            print(root, "");
            // Math.max(1, …) keeps createBitmap from failing when the decor view was never laid
            // out and measures 0×0.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            new File("target/screenshots").mkdirs();
            try (FileOutputStream out = new FileOutputStream("target/screenshots/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screenshots/start.png");
        } finally {
            server.stop();
        }
    }

    /** Visible texts of the view tree. */
    private static void print(View view, String indent) {
        // A hidden view (INVISIBLE or GONE) is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children get the same indent as their parent, so the printout is a flat list in
                // tree order.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
