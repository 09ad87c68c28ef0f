package fwfm.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import fwfm.app.ui.MainActivity;
import fwfm.test.AppRun;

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
        // startToGuide returns once the splash has authorised and synced and the guide shows; the
        // extra 1.5 s lets work posted after that run before texts and pixels are read.
        MainActivity activity = AppRun.startToGuide();
        AppRun.idle(1500);
        View root = activity.getWindow().getDecorView();
        System.out.println("Visible texts:");
        for (String text : AppRun.texts(root)) System.out.println("  " + text);
        // The bitmap takes the decor view's laid-out size; at 360x640dp and xhdpi (2x) the screen
        // is 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, the module root under Maven.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
