package com.britenor.citysocial.goods;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.britenor.citysocial.AppTest;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.activity.business.MainActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.britenor.citysocial.utils.EaseUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.library.tool.PreferenceKey;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the shop owner's goods, orders and till tests: the merchant's main screen as
 * the login opens it, the hub behind 店铺管理, results handed back to the screen that asked, and
 * the rows of lists, pop-up menus and dialogs.
 */
public abstract class GoodsTest extends AppTest {
    protected static final String SHOP_DETAIL = "{\"code\":1,\"message\":\"\",\"object\":{\"name\":\"老街杂货铺\",\"logo\":\"\","
            + "\"image\":\"http://img/shop.jpg\",\"status\":0,\"areaId\":440305,\"addr\":\"南山区科技园\",\"mobile\":\"13800000001\","
            + "\"catId\":3,\"category\":\"便利店\",\"descript\":\"街角小店\",\"wifiAccount\":\"shop\",\"wifiPassword\":\"12345678\","
            + "\"latitude\":22.54,\"longitude\":113.93,\"ptInvoice\":0}}";

    /** An upload token as the backend hands it out for Qiniu (access key, sign, put policy). */
    protected static final String QINIU_TOKEN = "{\"code\":1,\"message\":\"\",\"object\":"
            + "\"ak:c2lnbg==:eyJzY29wZSI6ImNpdHlzb2NpYWwiLCJkZWFkbGluZSI6NDEwMjQ0NDgwMH0=\"}";

    /**
     * The merchant's way in: the app starts at the launcher, the stored business session sends it
     * to the login screen, and the merchant login stores the session and opens the
     * business main screen; here the session is stored as the login stores it and main opened as
     * it opens it.
     */
    protected static MainActivity businessMain() {
        return businessMain(SHOP_DETAIL);
    }

    /** As businessMain(), the backend answering shop for the merchant's shop. */
    protected static MainActivity businessMain(String shop) {
        Hawk.put(PreferenceKey.FIRST_IN, false);
        signedIn(UserType.BUSINESS, "13800000001");
        backend.answer("api/common/version.json", "{\"code\":1,\"message\":\"\",\"object\":{\"version\":\"0\",\"url\":\"\",\"content\":\"\"}}");
        backend.answer("api/seller/shop/detail.json", shop);
        Activity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity login = next(splash);
        assertTrue(login instanceof LoginActivity);
        // The merchant login signs in to chat as the account plus "1", then stores the session.
        EaseUtil.getInstance().login("13800000001" + "1", "123456", null);
        waitFor(() -> EaseUtil.getInstance().getCurrentUser() != null);
        signedIn(UserType.BUSINESS, "13800000001");
        EaseUtil.getInstance().initBssHxUserCache();
        Bundle bundle = new Bundle();
        bundle.putInt("store_clerk", 17);
        Intent intent = new Intent(login, MainActivity.class).putExtras(bundle);
        MainActivity main = (MainActivity) start(intent);
        login.finish();
        request("api/seller/shop/detail.json");
        waitFor(() -> Hawk.contains("bss_shop_info"));
        return main;
    }

    /** The shop owner's hub, opened by 店铺管理 on the main screen. */
    protected static Activity shopAdmin() {
        return shopAdmin(SHOP_DETAIL);
    }

    protected static Activity shopAdmin(String shop) {
        MainActivity main = businessMain(shop);
        click(main, R.id.iv_dpgl);
        return next(main);
    }

    /** A row of the hub (e.g. R.id.ll_product_manage) opened by a tap. */
    protected static Activity fromHub(int row) {
        Activity hub = shopAdmin();
        click(hub, row);
        return next(hub);
    }

    /** Waits until from opens a screen of the app (after an answer, say) and opens it. */
    protected static Activity opened(final Activity from) {
        waitFor(() -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            return intent != null && intent.getComponent() != null;
        });
        return next(from);
    }

    /** Asserts that no screen of the app was opened since the last one taken. */
    protected static void assertNothingOpened(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertTrue(String.valueOf(intent), intent == null || intent.getComponent() == null);
    }

    /** Hands the result of the finished screen back to the screen that started it for one. */
    protected static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.getClass().getSimpleName() + " is still open", finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /**
     * Adds a picture through the screen's image picker as the user does: taps add, picks the
     * newest picture of the device (a photo put in Pictures) and lets the system crop screen
     * (an outside app, done here) write the cropped picture where the screen asked.
     */
    protected static void pickImage(Activity screen, View add) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "photo_" + System.nanoTime() + ".jpg");
        writePicture(photo);
        add.performClick();
        idle();
        Activity picker = next(screen);
        ListView list = (ListView) picker.findViewById(R.id.mis_list);
        shadowOf(list).performItemClick(0);
        returnResult(screen, picker);
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no crop asked for", crop);
        assertTrue(crop.intent.getAction(), "com.android.camera.action.CROP".equals(crop.intent.getAction()));
        Uri output = (Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePicture(new File(output.getPath()));
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        idle();
    }

    private static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, file.getName().hashCode() & 0xff, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Taps the view id of the dialog shown last. */
    protected static void clickDialog(int id) {
        View view = latestDialog().findViewById(id);
        assertNotNull("no view in the dialog", view);
        view.performClick();
        idle();
    }

    /** The decoded code of a barcode, handed to a capture screen as the decoder hands it in. */
    protected static Result barcode(String code) {
        return new Result(code, null, null, BarcodeFormat.EAN_13);
    }

    /** Lets answers on their way arrive and be handled (about half a second). */
    protected static void settle() {
        for (int i = 0; i < 50; i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays out a list and taps the view id of row position (or the row itself when id is 0). */
    protected static void tapRow(RecyclerView list, int position, int id) {
        View row = row(list, position);
        (id == 0 ? row : row.findViewById(id)).performClick();
        idle();
    }

    protected static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 720, Math.max(view.getMeasuredHeight(), 1));
    }

    /** Chooses entry position of the pop-up menu (RightPopupDialog) shown last. */
    protected static void chooseMenu(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu shown", popup);
        RecyclerView list = (RecyclerView) popup.getContentView().findViewById(R.id.recycler_view);
        tapRow(list, position, 0);
    }

    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    /** Waits until the app has sent a request to path whose field holds value, and returns it. */
    protected static BackendStandIn.Request sent(final String path, final String field, final String value) {
        final BackendStandIn.Request[] found = new BackendStandIn.Request[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (BackendStandIn.Request r : backend.requests()) {
                    if (r.path.equals(path) && value.equals(r.fields.get(field))) {
                        found[0] = r;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The requests to path sent after the last request to mark. */
    protected static List<BackendStandIn.Request> afterLast(String mark, String path) {
        List<BackendStandIn.Request> all = backend.requests();
        List<BackendStandIn.Request> found = new ArrayList<>();
        for (BackendStandIn.Request r : all) {
            if (r.path.equals(mark)) {
                found.clear();
            } else if (r.path.equals(path)) {
                found.add(r);
            }
        }
        return found;
    }

}
