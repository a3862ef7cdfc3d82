/*
 * Drives the app's start the way the launcher does: it resolves the one activity in this package
 * that answers a main/launcher intent, launches it, advances the main looper two seconds so the
 * splash's timed step runs, and checks which screen follows. One test first checks that a splash
 * finished early starts nothing, then renders the login screen into target/start.png. The other
 * stores a user under the Hawk key "user" and expects Main2Activity. The backend is started before
 * each test, ahead of any activity.
 */
package com.selsadex.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.orhanobut.hawk.Hawk;
import com.selsadex.container.bean.User;
import com.selsadex.container.ui.LoginActivity;
import com.selsadex.container.ui.Main2Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start, as a person would: the launcher's activity, the splash, and the screen it leads to.
 * `mvn test -Dtest=StartTest` also saves that screen to target/start.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Jobs.startBackend();
    }

    private static Intent main() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /**
     * The lookup asserts exactly one match, so a second launcher activity in the manifest fails
     * both tests before anything is launched.
     */
    private Class<? extends Activity> launcher() throws Exception {
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main(), 0);
        assertEquals(1, launchers.size());
        return Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
    }

    private Activity startFromLauncher() throws Exception {
        Activity splash = Jobs.launch(launcher(), main());
        // Two seconds of looper time is the splash wait that the first test also relies on; a
        // shorter idle gives the splash no chance to move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return Jobs.next(splash);
    }

    @Test
    public void newInstallGoesFromTheSplashToLogin() throws Exception {
        // left before its two seconds are up, the splash opens nothing
        ActivityController<? extends Activity> left = Robolectric.buildActivity(launcher(), main()).setup();
        // Finishing and destroying before any looper time passes shows that the splash's delayed
        // start is dropped once it is gone. The idle afterwards lets any pending step run, so
        // assertNull really proves nothing was started.
        left.get().finish();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        Activity screen = startFromLauncher();
        assertEquals(LoginActivity.class, screen.getClass());

        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Measuring with EXACTLY specs and then laying out at the origin forces the decor view to
        // the 1080x1920 bitmap size before it is drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + screen.getClass().getSimpleName() + ", saved " + png.getAbsolutePath());
        System.out.println("Texts: " + Jobs.texts(screen));
    }

    @Test
    public void storedUserGoesFromTheSplashToTheMainScreen() throws Exception {
        User user = new User();
        user.setUser_id(1);
        user.setUser_type(1);
        // With a user stored under the "user" key, the same start path is expected to end at
        // Main2Activity instead of LoginActivity.
        Hawk.put("user", user);
        assertEquals(Main2Activity.class, startFromLauncher().getClass());
    }
}
