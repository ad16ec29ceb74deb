package com.britenor.citysocial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import android.widget.TextView;

import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.standin.BackendStandIn;
import com.library.utils.AppConstants;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import org.greenrobot.eventbus.EventBus;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of every test class of the app (so that the stand-in serves before Http reads its
 * address): the backend stand-in serves on this machine before the application is
 * created, screens are opened the way Android opens them (the launcher intent, then each intent a
 * screen starts), and answers from the stand-in are waited for on the main looper.
 */
public abstract class AppTest {
    protected static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendStandIn.start();
    }

    /**
     * Each test is one run of the app, though Robolectric keeps static state between tests.
     */
    @Before
    public void freshRunOfTheApp() throws Exception {
        // Requests that screens of earlier tests sent are still being answered: a fresh start has
        // none, so their answers are let in and dropped before they reach those screens (and
        // before the stand-in forgets what it got).
        waitUntilNoRequestIsOpen();
        Executor answers = http().callbackExecutor();
        Field main = answers.getClass().getDeclaredField("main");
        main.setAccessible(true);
        ((Handler) main.get(answers)).removeCallbacksAndMessages(null);
        backend.reset();
        // ButterKnife's click listeners ignore taps until a runnable they post has run: a test that
        // ends right after such a tap would leave taps off for the tests after it.
        clear(DebouncingOnClickListener.class, "enabled", true);
        // Screens of earlier tests are never destroyed: a fresh event bus keeps them from answering
        // this test's events.
        clear(EventBus.class, "defaultInstance", null);
        // Glide starts on this run's cache folder.
        clear(Glide.class, "glide", null);
        clear(DiskLruCacheWrapper.class, "wrapper", null);
    }

    private static void clear(Class<?> cls, String field, Object value) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static Retrofit http() throws Exception {
        Field f = Http.class.getDeclaredField("retrofit");
        f.setAccessible(true);
        return (Retrofit) f.get(Http.http);
    }

    private static void waitUntilNoRequestIsOpen() throws Exception {
        Dispatcher calls = ((OkHttpClient) http().callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while (calls.runningCallsCount() > 0) {
            if (System.currentTimeMillis() > end) {
                fail("requests still open");
            }
            Thread.sleep(5);
        }
    }

    /** Waits until every request the app sent is answered, and lets the screens take the answers. */
    protected static void waitForAnswers() {
        try {
            do {
                waitUntilNoRequestIsOpen();
                shadowOf(Looper.getMainLooper()).idle();
            } while (((OkHttpClient) http().callFactory()).dispatcher().runningCallsCount() > 0);
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity of the manifest, as the home screen does. */
    protected static Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no launcher activity", intent);
        return start(intent);
    }

    /** Opens the screen that from asked to start last, as Android would. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        return start(intent);
    }

    /** Opens the screen that the application (not a screen) asked to start last. */
    protected static Activity nextFromApp() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    protected static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until done holds (the stand-in answers on other threads). */
    protected static void waitFor(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!done.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app has sent a request to path, and returns it. */
    protected static BackendStandIn.Request request(final String path) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.last(path) != null;
            }
        });
        return backend.last(path);
    }

    /** Stores a signed-in session the way the login screens store it. */
    protected static void signedIn(UserType type, String account) {
        Http.user_session = "session-" + account;
        Hawk.put("user_session", Http.user_session);
        Hawk.put("USER_TYPE", type);
        Hawk.put("login_account", account);
        AppConstants.type = type;
    }

    /** Types text into a field of the screen. */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a view of the screen and lets the main looper run. */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast shown. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
