package com.britenor.citysocial.home;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.britenor.citysocial.AppTest;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.http.Http;
import com.library.tool.PreferenceKey;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the consumer home, cart and by-time map tests: the consumer main screen reached from
 * the launcher with a stored session, location permissions granted, and views found by their text.
 */
public abstract class HomeAreaTest extends AppTest {

    /** Grants what the home and map tabs ask for before they locate. */
    protected static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** From the launcher to the consumer main screen, with a stored consumer session. */
    protected static MainActivity openMain() {
        Hawk.put(PreferenceKey.FIRST_IN, false);
        signedIn(UserType.CONSUMER, "13800000000");
        Hawk.put(PreferenceKey.SESSION, Http.user_session);
        grantLocation();
        Activity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity main = next(splash);
        assertTrue(main instanceof MainActivity);
        shadowOf(Looper.getMainLooper()).idle();
        return (MainActivity) main;
    }

    /** Taps a tab of the bottom bar. */
    protected static void tab(Activity main, int id) {
        click(main, id);
    }

    /** The first shown view under root whose text is text. */
    protected static View withText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        assertTrue("no view shows " + text, !found.isEmpty());
        return found.get(0);
    }

    /** Waits until a view under root shows text (the stand-in answers on another thread). */
    protected static void waitShown(final View root, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return hasText(root, text);
            }
        });
    }

    protected static boolean hasText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        return !found.isEmpty();
    }

    private static void collect(View v, String text, List<View> into) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            into.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), text, into);
            }
        }
    }

    /** Taps the view (a touch reaches the nearest clickable view up the tree), and lets the main looper run. */
    protected static void tap(View v) {
        assertNotNull(v);
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of a list that shows text. */
    protected static void tapRow(ListView list, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (hasText(row, text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the row of a popup's option list that shows text. */
    protected static void tapOption(PopupWindow popup, String text) {
        assertTrue(popup.isShowing());
        tapRow((ListView) popup.getContentView().findViewById(R.id.list), text);
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The row of a recycler view that shows text, scrolled into view (waits for the list to fill). */
    protected static View rowWith(final RecyclerView list, final String text) {
        final View[] found = new View[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                    list.scrollToPosition(i);
                    shadowOf(Looper.getMainLooper()).idle();
                    for (int c = 0; c < list.getChildCount(); c++) {
                        if (hasText(list.getChildAt(c), text)) {
                            found[0] = list.getChildAt(c);
                            break;
                        }
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Drags the layout down from its top past the refresh distance, as a finger asking for a reload. */
    protected static void pullDown(RefreshLayout refresh) {
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 610, 0));
        // No frames are drawn here: end the spinner's move into place, as the last frame would.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i).getAnimation() != null) {
                ReflectionHelpers.callInstanceMethod(refresh.getChildAt(i), "onAnimationEnd");
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app has sent n requests to path and the screens have their answers. */
    protected static void waitForCount(final String path, final int n) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(path) >= n;
            }
        });
        waitForAnswers();
    }

    protected static int count(String path) {
        int n = 0;
        for (com.britenor.citysocial.standin.BackendStandIn.Request r : backend.requests()) {
            if (r.path.equals(path)) {
                n++;
            }
        }
        return n;
    }

}
