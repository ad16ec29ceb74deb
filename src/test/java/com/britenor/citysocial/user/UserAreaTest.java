package com.britenor.citysocial.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britenor.citysocial.AppTest;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.utils.EaseUtil;
import com.library.tool.PreferenceKey;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the consumer user-center tests: the Mine tab reached from the launcher with a stored
 * consumer session, server answers, list rows, dialogs and picture files.
 */
public abstract class UserAreaTest extends AppTest {

    /**
     * No main screen of an earlier run.
     */
    @Before
    public void noEarlierMainScreen() {
        MainActivity.instance = null;
    }

    /** Opens the screen of class cls that from asked to start last (other starts, such as a permission request, are passed over). */
    protected static Activity open(Activity from, Class<?> cls) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertTrue(from.getClass().getSimpleName() + " started no " + cls.getSimpleName(), intent != null);
        } while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(cls.getName()));
        return start(intent);
    }

    /** The intent with which from asked last for the action (an outside app's screen: a browser, the dialler). */
    protected static Intent startedAction(Activity from, String action) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertTrue(from.getClass().getSimpleName() + " started no " + action, intent != null);
        } while (!action.equals(intent.getAction()));
        return intent;
    }

    /** The intent with which from asked to start a screen of class cls last (not opened). */
    protected static Intent started(Activity from, Class<?> cls) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertTrue(from.getClass().getSimpleName() + " started no " + cls.getSimpleName(), intent != null);
        } while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(cls.getName()));
        return intent;
    }

    /** A stored consumer session, as the login screen leaves it (signed in to chat as well). */
    protected static void consumer() {
        // What the splash screen readies at every start (for screens a test opens directly).
        com.britenor.citysocial.utils.AreaXmlUtil.init(app());
        com.britenor.citysocial.utils.JPushUtil.init(app());
        Hawk.put(PreferenceKey.FIRST_IN, false);
        signedIn(UserType.CONSUMER, "13800138000");
        EaseUtil.getInstance().login("hx13800138000", "123456", null);
        Hawk.put("login_nick_name", "");
        Hawk.put("login_head_icon", "");
    }

    /** The launcher, the splash's routing to the consumer main screen, then a tap on Mine. */
    protected static MainActivity openMine() {
        Activity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = (MainActivity) next(splash);
        click(main, R.id.mine_rb);
        idle();
        return main;
    }

    /** Lets answers already on their way reach the screen (the stand-in answers on other threads). */
    protected static void settle() {
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Waits until the screen shows text in the view id. */
    protected static void waitForText(final Activity activity, final int id, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) activity.findViewById(id)).getText().toString());
            }
        });
    }

    /** Waits until the list shows count rows, and returns it laid out. */
    protected static RecyclerView waitForRows(final Activity activity, int id, final int count) {
        final RecyclerView list = (RecyclerView) activity.findViewById(id);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        idle();
        return list;
    }

    /** The view of row position of a list, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            idle();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertTrue("row " + position + " not bound", holder != null);
        return holder.itemView;
    }

    /** Taps the view id inside a row. */
    protected static void clickIn(View row, int id) {
        View v = row.findViewById(id);
        assertTrue("no visible view in row", v != null && v.getVisibility() == View.VISIBLE);
        v.performClick();
        idle();
    }

    /** The dialog shown last. */
    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        return d;
    }

    /** Taps the view id of the dialog shown last. */
    protected static void clickDialog(int id) {
        idle();
        dialog().findViewById(id).performClick();
        idle();
    }

    /** Types text into a field of the dialog shown last. */
    protected static void typeDialog(int id, String text) {
        idle();
        ((TextView) dialog().findViewById(id)).setText(text);
    }

    /** A small picture written to the app's cache dir, as a camera or gallery leaves one. */
    protected static String picture(String name, int color) {
        try {
            File file = new File(app().getCacheDir(), name);
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the upload host holds an upload under key whose body carries the picture's bytes. */
    protected static boolean uploaded(String key, String picture) {
        byte[] body = backend.upload(key);
        if (body == null) {
            return false;
        }
        try {
            byte[] file = java.nio.file.Files.readAllBytes(new File(picture).toPath());
            return new String(body, "ISO-8859-1").contains(new String(file, "ISO-8859-1"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a Qiniu upload token, as the server hands one out (access key, signature, policy). */
    protected static void uploadToken() {
        String policy = android.util.Base64.encodeToString(
                "{\"scope\":\"citysocial\",\"deadline\":2000000000}".getBytes(),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
        backend.answer("api/common/getQiniuToken.json", ok("\"ak:sig:" + policy + "\""));
    }

    /** Opens the screen that from started for a result last; the result is handed back by result(). */
    protected static Activity nextForResult(Activity from) {
        org.robolectric.shadows.ShadowActivity.IntentForResult i = shadowOf(from).peekNextStartedActivityForResult();
        assertTrue(from.getClass().getSimpleName() + " started no screen for a result", i != null);
        return next(from);
    }

    /** Hands the result child finished with back to from, as Android does. */
    protected static void result(Activity from, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Picks the item with this text from the list popup shown last. */
    protected static void choosePopupItem(String text) {
        idle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no popup", popup != null && popup.isShowing());
        android.widget.ListView list = findList(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    private static android.widget.ListView findList(View v) {
        if (v instanceof android.widget.ListView) {
            return (android.widget.ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands the picker's answer (the chosen paths under "select_result") to the screen that started it. */
    protected static void picked(Activity from, String... paths) {
        org.robolectric.shadows.ShadowActivity.IntentForResult i = shadowOf(from).getNextStartedActivityForResult();
        assertTrue("no picker started", i != null && i.intent.getComponent().getClassName().endsWith("MultiImageSelectorActivity"));
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", new java.util.ArrayList<>(java.util.Arrays.asList(paths)));
        shadowOf(from).receiveResult(i.intent, Activity.RESULT_OK, data);
        idle();
    }

    /** Grants what the picker and camera screens ask for. */
    protected static void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
    }

    /** Waits until the app has sent count requests to path. */
    protected static void waitForRequests(final String path, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return requestCount(path) >= count;
            }
        });
        // as AppTest.request: the screens have taken the answers
        waitForAnswers();
    }

    protected static int requestCount(String path) {
        int n = 0;
        for (com.britenor.citysocial.standin.BackendStandIn.Request r : backend.requests()) {
            if (r.path.equals(path)) {
                n++;
            }
        }
        return n;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    protected static int childCount(Activity a, int id) {
        return ((ViewGroup) a.findViewById(id)).getChildCount();
    }
}
