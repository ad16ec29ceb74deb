package com.britenor.citysocial.start;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.os.Looper;

import com.britenor.citysocial.AppTest;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.EaseUtil;
import com.hyphenate.chat.EMClient;
import com.library.tool.PreferenceKey;
import com.orhanobut.hawk.Hawk;


import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the start-and-sign-in tests: server answers, permissions the user grants, a signed-out
 * device past the guide, and the screen a screen opened last.
 */
public abstract class StartAreaTest extends AppTest {

    /**
     * A listener that a screen of an earlier test left for unknown chat users is dropped. The
     * backend offers no newer version unless a test says otherwise.
     */
    @Before
    public void forgetEarlierScreens() throws Exception {
        EaseUtil.getInstance().removeNotFoundCallback();
        backend.answer("api/common/version.json", ok("{\"version\":\"0\",\"url\":\"\",\"content\":\"\"}"));
    }

    /** The user grants the permissions the screens ask for. */
    protected static void grantAll() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE);
    }

    /** A device that has seen the guide, with nobody signed in (neither at the backend nor in chat). */
    protected static void signedOut() {
        Hawk.put(PreferenceKey.FIRST_IN, false);
        Hawk.delete(PreferenceKey.SESSION);
        Hawk.delete(PreferenceKey.USER_TYPE);
        Http.user_session = "";
        EMClient.getInstance().logout(false, null);
    }

    /**
     * An upload token as the backend hands it out for Qiniu (access key, signature and the
     * Base64 put policy with its bucket and an expiry an hour ahead).
     */
    protected static String uploadToken() {
        String policy = "{\"scope\":\"citysocial\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        return ok("\"ak:sig:" + android.util.Base64.encodeToString(policy.getBytes(),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP) + "\"");
    }

    /** The shop the backend knows for the merchant of these tests. */
    protected static final String SHOP = "{\"name\":\"城市小店\",\"logo\":\"\",\"image\":\"\",\"status\":0}";
    /** The one-level clerk the backend knows. */
    protected static final String CLERK = "{\"id\":5,\"userAccount\":\"13800000022\",\"nickname\":\"小王\",\"mobile\":\"13800000022\"}";

    /**
     * Signs in on the login screen in merchant mode with the session the backend answers
     * (userState 1 is a shop owner whose application passed, 0 a one-level clerk) and returns the
     * screen the login opens.
     */
    protected static Activity signInAsMerchant(int userState, int applyStatus) {
        return signInAsMerchant("13800000011", userState, applyStatus);
    }

    /** As above, for the merchant account phone (each account has its own chats). */
    protected static Activity signInAsMerchant(String phoneNumber, int userState, int applyStatus) {
        grantAll();
        TelephonyManager phone = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("860000000000011");
        backend.answer("api/seller/auths/sellerLogin.json", ok("{\"sessionid\":\"s-b1\",\"userState\":" + userState
                + ",\"applyStatus\":" + applyStatus + ",\"disagreeReason\":\"营业执照不清晰\"}"));
        backend.answer("api/seller/shop/detail.json", ok(SHOP));
        backend.answer("api/seller/shopAssetsUser/levelOneMessage.json", ok(CLERK));
        LoginActivity login = openLogin();
        click(login, R.id.login_type);
        type(login, R.id.phone_et, phoneNumber);
        type(login, R.id.password_et, "abc123");
        click(login, R.id.login_btn);
        return awaitNext(login);
    }

    /** Starts the app from the launcher and waits out the splash. */
    protected static Activity launchPastSplash() {
        Activity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return next(splash);
    }

    /** Starts the app signed out and lands on the login screen. */
    protected static LoginActivity openLogin() {
        grantAll();
        signedOut();
        Activity login = launchPastSplash();
        assertTrue(login instanceof LoginActivity);
        return (LoginActivity) login;
    }

    /** Waits until from has asked to start a screen, and opens it. */
    protected static Activity awaitNext(final Activity from) {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                // Permission prompts are not screens of the app.
                while (started[0] != null && started[0].getComponent() == null) {
                    started[0] = shadowOf(from).getNextStartedActivity();
                }
                return started[0] != null;
            }
        });
        return start(started[0]);
    }

    /**
     * Checks that from asked the user for permission (under requestCode) instead of opening a
     * screen, and takes the prompt off the list of started screens.
     */
    protected static void askedForPermission(Activity from, int requestCode) {
        assertEquals(requestCode, shadowOf(from).getLastRequestedPermission().requestCode);
        Intent prompt;
        while ((prompt = shadowOf(from).getNextStartedActivity()) != null) {
            assertNull("opened " + prompt.getComponent(), prompt.getComponent());
        }
        while (shadowOf(from).getNextStartedActivityForResult() != null) {
            // permission prompts only, as checked above
        }
    }

    /** The screen from opened last for a result (taken off both lists of started screens). */
    protected static ShadowActivity.IntentForResult startedForResult(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(started.intent, shadowOf(from).getNextStartedActivity());
        return started;
    }

    /** Waits until the latest toast reads text. */
    protected static void awaitToast(final String text) {
        try {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(toast());
                }
            });
        } catch (AssertionError e) {
            assertEquals(text, toast());
            throw e;
        }
    }

    /** Lets answers already on their way arrive (about half a second). */
    protected static void settle() {
        final long end = System.currentTimeMillis() + 500;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** The last dialog of the given kind that is showing, waiting for it to show. */
    @SuppressWarnings("unchecked")
    protected static <T extends Dialog> T showing(final Class<T> kind) {
        final Dialog[] found = new Dialog[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (kind.isInstance(dialog) && dialog.isShowing()) {
                        found[0] = dialog;
                    }
                }
                return found[0] != null;
            }
        });
        return (T) found[0];
    }

}
