package fwfm.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import fwfm.app.ui.MainActivity;
import fwfm.app.ui.fragments.guide.GuideFragment;

/**
 * The start: runs the app under Robolectric against the stand-in back end (TestApp starts it and
 * points the app at it), waits until the splash has authorised and synced and the guide shows,
 * then prints the visible texts and saves a screenshot to target/start.png. Kept out of the
 * default test run (its name doesn't end in Test); run it with
 * mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end && !guideShows(activity)) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        if (!guideShows(activity)) throw new AssertionError("the guide did not show");
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Visible texts:");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static boolean guideShows(Object activity) {
        Fragment f = ((MainActivity) activity).getSupportFragmentManager().findFragmentById(labwerk.fwfm.fwfm.R.id.lContainer);
        return f instanceof GuideFragment && f.isResumed();
    }

    private static void printTexts(Object view) {
        View v = (View) view;
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
    }
}
