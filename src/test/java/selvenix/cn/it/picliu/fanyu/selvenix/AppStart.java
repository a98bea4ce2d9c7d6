/*
 * Boots the app under Robolectric with native graphics and lets the driver follow it until it
 * rests, for at most the "seconds" property (12 by default). It starts either the manifest's
 * launcher intent or the activity named by the "start" property. The class-rule server is in place
 * before the launch, so every request the app makes reaches it. The resting activity's class name
 * and visible texts are printed. Its decor view is then drawn into an ARGB bitmap and written as a
 * lossless PNG under target.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the server stand-in as the proxy of every HTTP request, the launcher
 * activity in Robolectric, the app followed until it rests; prints that screen and saves its picture
 * to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @ClassRule
    public static final AppDriver.Server SERVER = new AppDriver.Server();

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        Context app = RuntimeEnvironment.getApplication();
        // -Dstart=activity.LauncherActivity starts that activity instead of the manifest's launcher
        String start = System.getProperty("start");
        // The property is appended to the package name, so -Dstart=activity.X resolves to the
        // class package.activity.X.
        driver.launch(start == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, app.getPackageName() + "." + start));
        Activity rest = driver.follow(Integer.getInteger("seconds", 12));
        View decor = rest.getWindow().getDecorView();
        System.out.println("Resting on: " + rest.getClass().getName());
        System.out.println("On screen: " + AppDriver.texts(decor));
        // The bitmap takes the decor's laid-out size, so the resting window must have been laid
        // out: createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
