package com.britenor.citysocial.clerks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.britenor.citysocial.AppTest;
import com.britenor.citysocial.dto.oneclerk.OneClerkInfoDto;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.EaseUtil;
import com.hyphenate.chat.EMClient;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the clerk tests: the stand-in's answers, the two kinds of clerk session, taps on list
 * rows and on the dialogs the screens open.
 */
public abstract class ClerkTest extends AppTest {

    /** An upload token as the backend hands out for Qiniu (access key, signature, policy). */
    protected static String uploadToken() {
        String policy = "{\"scope\":\"citysocial\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        return "ak:sign:" + java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** A consumer whose account is a two-level clerk, signed in as the login stores it. */
    protected static void twoClerk() {
        signedIn(UserType.TWOCLERK, "13800000001");
        Hawk.put("first_in", false);
        chatAs("13800000001");
    }

    /** The chat client signed in as the login signs it in. */
    private static void chatAs(String user) {
        EMClient.getInstance().logout(true, null);
        EaseUtil.getInstance().login(user, "123456", null);
    }

    /**
     * A one-level clerk signed in through merchant mode, with the clerk info the business home
     * stores after getOneClerkInfo.
     */
    protected static void oneClerk() {
        signedIn(UserType.ONECLERK, "13800000002");
        Hawk.put("first_in", false);
        chatAs("13800000002" + "2");
        Hawk.put("one_clerk_info", JsonUtil.fromJson(ONE_CLERK_INFO, OneClerkInfoDto.class));
    }

    protected static final String ONE_CLERK_INFO =
            "{\"id\":31,\"userAccount\":\"oc-0031\",\"nickname\":\"王店员\",\"mobile\":\"13800000002\"}";

    /**
     * Opens the screen that from asked to start last, as Android would; requests for permissions
     * (which the host answers, not a screen of the app) are passed over.
     */
    protected static Activity next(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        } while (intent.getComponent() == null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return start(intent);
    }

    /** Waits until from has asked to start a screen (passing over permission requests). */
    protected static void waitForStart(final Activity from) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent = shadowOf(from).peekNextStartedActivity();
                while (intent != null && intent.getComponent() == null
                        && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                    shadowOf(from).getNextStartedActivity();
                    intent = shadowOf(from).peekNextStartedActivity();
                }
                return intent != null;
            }
        });
    }

    /** Lets the main looper run until the app has sent a request to path, and returns its fields. */
    protected static java.util.Map<String, String> sent(String path) {
        return request(path).fields;
    }

    /** Taps row position of a list or grid of the screen, once the list shows it. */
    protected static void clickRow(final Activity activity, final int listId, final int position) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
                return list.getAdapter() != null && list.getAdapter().getCount() > position;
            }
        });
        AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
        idle();
    }

    /** The view of row position of a list of the screen, as its adapter draws it. */
    protected static View row(final Activity activity, final int listId, final int position) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
                return list.getAdapter() != null && list.getAdapter().getCount() > position;
            }
        });
        AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a view of the dialog shown last. */
    protected static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View view = dialog.findViewById(id);
        assertNotNull("dialog has no view " + id, view);
        view.performClick();
        idle();
    }

    /** Taps a view of a fragment. */
    protected static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    /** Waits until a text view of the screen shows text. */
    protected static void waitForText(final Activity activity, final int id, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((android.widget.TextView) activity.findViewById(id)).getText().toString());
            }
        });
    }

    /** The fragment of a class that a screen holds. */
    protected static Fragment fragmentOf(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    protected static Fragment fragment(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
