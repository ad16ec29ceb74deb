/*
 * Drives app start-up end to end under Robolectric with native graphics, so each screen reached
 * can be drawn to a real bitmap. With nothing stored, the launcher screen leads to the guide, and
 * the guide's button leads to login once the pager is on its last page. After that tap the
 * first-run flag must be stored as false. With a consumer session seeded in Hawk and in the static
 * HTTP session field before launch, the main looper is advanced one second and the consumer main
 * screen must follow while the launcher finishes.
 */
package com.britenor.citysocial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.britenor.citysocial.activity.auth.GuideActivity;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.activity.auth.SplashActivity;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.library.tool.PreferenceKey;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher activity, the first-run guide and the routing by the stored session.
 * A fresh start lands on the guide (saved to target/start.png), then login
 * (target/start-login.png); a stored consumer session lands on the consumer main screen
 * (target/start-consumer.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void firstRunPassesTheGuideToLogin() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        Activity guide = next(splash);
        assertTrue(guide instanceof GuideActivity);
        save(guide, "target/start.png");
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.view_pager);
        // Jumps straight to the last page, count minus one (page index 2 of a 3-page adapter, for
        // example), so the button is only tapped from the final page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // Lets the page change and any posts it queues run before the tap, so the click sees the
        // settled pager.
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.btn).performClick();
        Activity login = next(guide);
        assertTrue(login instanceof LoginActivity);
        // The default passed is true, so this passes only if the guide actually wrote false; an
        // unwritten key would fail it.
        assertFalse(Hawk.get(PreferenceKey.FIRST_IN, true));
        save(login, "target/start-login.png");
    }

    @Test
    public void storedConsumerSessionLandsOnConsumerMain() throws Exception {
        // All three keys are written before launch because the launcher reads its routing state on
        // start; writing them afterwards would route as a fresh install.
        Hawk.put(PreferenceKey.FIRST_IN, false);
        Hawk.put(PreferenceKey.SESSION, "s-1");
        Hawk.put(PreferenceKey.USER_TYPE, UserType.CONSUMER);
        // The HTTP layer's static session is set too, so requests made by the main screen carry
        // the same session as the stored one.
        com.britenor.citysocial.http.Http.user_session = "s-1";
        Activity splash = launch();
        // Advances the main looper's clock by one second, running anything posted with a delay up
        // to that long, before the next started screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity main = next(splash);
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
        save(main, "target/start-consumer.png");
    }

    /**
     * Idles first to flush pending layout work, then measures and lays out the decor view at
     * exactly 360 by 640 and draws it into a bitmap of that size. The relative path resolves
     * against the working directory, and FileOutputStream throws if the target folder is missing.
     */
    private static void save(Activity activity, String path) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 640);
        root.draw(new Canvas(bitmap));
        File out = new File(path);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        assertEquals(360, bitmap.getWidth());
    }
}
