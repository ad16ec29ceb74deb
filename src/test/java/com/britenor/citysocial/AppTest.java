package com.britenor.citysocial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import android.widget.TextView;

import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.activity.business.main.financial.ProductRankFragment;
import com.britenor.citysocial.activity.business.main.gather.AddGoodActivity;
import com.britenor.citysocial.activity.business.main.gather.ChoseGoodActivity;
import com.britenor.citysocial.activity.business.main.gather.OrderDetailActivity;
import com.britenor.citysocial.activity.business.main.product.ProductListFragment;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.pay.PayUtils;
import com.britenor.citysocial.utils.AreaXmlUtil;
import com.britenor.citysocial.utils.BMapUtil;
import com.britenor.citysocial.utils.BSearchUtil;
import com.britenor.citysocial.utils.EaseUtil;
import com.britenor.citysocial.utils.GlideCacheUtil;
import com.britenor.citysocial.utils.JPushUtil;
import com.britenor.citysocial.standin.BackendStandIn;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;
import com.library.utils.AppConstants;
import com.library.utils.AppManager;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.zxing.camera.CameraManager;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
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

import cn.jpush.android.api.JPushInterface;

import com.umpay.payplugin.UMPay;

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
        // (The answers still due to the earlier test's requests are dropped when it ends.)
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
        // What earlier runs left in the app's statics, which a new process starts without: the
        // screens they kept, the open-screen list, the user type and hints, the helpers that hold
        // an earlier run's context or data, the chat client with its signed-in user and the push
        // alias, the card reader's binding.
        LoginActivity.instance = null;
        com.britenor.citysocial.activity.consumer.MainActivity.instance = null;
        com.britenor.citysocial.activity.business.MainActivity.instance = null;
        OrderDetailActivity.instance = null;
        AddGoodActivity.instance = null;
        ChoseGoodActivity.instance = null;
        ProductListFragment.isChange = false;
        ProductRankFragment.isChange = false;
        clear(AppManager.class, "instance", null);
        AppConstants.type = UserType.CONSUMER;
        AppConstants.PUSH_TYPE = "";
        AppConstants.SCAN_TIPS = "";
        PayUtils.MCH_ID = "";
        PayUtils.API_KEY = "";
        clear(AreaXmlUtil.class, "instance", null);
        clear(BMapUtil.class, "instance", null);
        clear(BSearchUtil.class, "instance", null);
        clear(GlideCacheUtil.class, "instance", null);
        clear(CameraManager.class, "cameraManager", null);
        clear(JPushUtil.class, "instance", null);
        clear(JPushInterface.class, "alias", null);
        Field bound = UMPay.class.getDeclaredField("bound");
        bound.setAccessible(true);
        bound.set(UMPay.getInstance(), false);
        UMPay.getPrintedReceipts().clear();
        // The application started the chat client before this test began, on the earlier run's
        // client: it is started anew here as the application starts it.
        clear(EaseUtil.class, "instance", null);
        clear(EaseUI.class, "instance", null);
        clear(EMClient.class, "instance", null);
        EaseUtil.getInstance().init(app());
    }

    /**
     * Requests that the screens of this test sent may still be being answered when it ends: their
     * answers would reach those screens during the next test (Robolectric already runs the main
     * looper while it sets up the next test's application, before any @Before). A new run has no
     * such answers, so they are let in and dropped here.
     */
    @After
    public void noAnswerOutlivesTheRun() throws Exception {
        waitUntilNoRequestIsOpen();
        Executor answers = http().callbackExecutor();
        Field main = answers.getClass().getDeclaredField("main");
        main.setAccessible(true);
        ((Handler) main.get(answers)).removeCallbacksAndMessages(null);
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

    /**
     * Waits until the app has sent a request to path and the screens have taken the answers to
     * the requests sent so far, and returns it.
     */
    protected static BackendStandIn.Request request(final String path) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.last(path) != null;
            }
        });
        waitForAnswers();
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

    /** Waits until the latest toast reads text. */
    protected static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    /** Pulls the list up past its end, as a finger does to load the next page. */
    protected static void pullUp(RefreshLayout refresh) {
        View list = null;
        for (int i = 0; i < refresh.getChildCount() && list == null; i++) {
            if (!refresh.getChildAt(i).getClass().getName().equals("android.support.v4.widget.CircleImageView")) {
                list = refresh.getChildAt(i);
            }
        }
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        } else if (list instanceof ListView) {
            ((ListView) list).setSelection(((ListView) list).getAdapter().getCount() - 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run the posted work. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The backend's success answer carrying object (JSON). */
    protected static String ok(String object) {
        return "{\"code\":1,\"message\":\"\",\"object\":" + object + "}";
    }

    /** The backend's refusal with its code and message. */
    protected static String refused(int code, String message) {
        return "{\"code\":" + code + ",\"message\":\"" + message + "\",\"object\":null}";
    }
}
