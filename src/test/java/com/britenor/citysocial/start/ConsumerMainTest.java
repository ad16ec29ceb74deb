/*
 * Robolectric tests that store a consumer session, launch the app past the splash screen and drive
 * the consumer MainActivity. They cover switching tabs and checking each fragment by its tag,
 * opening the cart through a new intent, the two-press back exit, the startup version check with
 * its update dialog, and scanning a shop code to apply as a clerk. Each test stores its session
 * before launching, because the launch reads it to choose the first screen. The StartAreaTest
 * helpers click views, let the main looper idle, read toasts and fetch the requests the backend
 * recorded.
 */
package com.britenor.citysocial.start;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.ScanToBeClerkActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.library.tool.PreferenceKey;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import com.britenor.citysocial.dialog.UpdateDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The consumer main screen as a stored consumer session starts it: its tabs, the update check and
 * applying to a shop as a two-level clerk by scanning its code.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumerMainTest extends StartAreaTest {

    /**
     * Clears any earlier session before storing the consumer one, so the launch sees only this
     * user. The assert makes a wrong first screen fail as an assertion rather than as a
     * ClassCastException in the cast below.
     */
    private static MainActivity startSignedIn() {
        signedOut();
        grantAll();
        signedIn(UserType.CONSUMER, "13900000002");
        Activity main = launchPastSplash();
        assertTrue(main instanceof MainActivity);
        return (MainActivity) main;
    }

    /**
     * Idles first so pending fragment transactions and posted work have run before the lookup. A
     * tab counts as shown only when a fragment exists under that tag, is added and has built its
     * view, so a removed or not yet inflated fragment gives false.
     */
    private static boolean shown(MainActivity main, String tag) {
        idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && fragment.getView() != null;
    }

    @Test
    public void tabsShowTheirScreensTheCartOpensOnRequestAndBackTwiceExits() {
        MainActivity main = startSignedIn();
        // The bytime tab is the one selected at launch, before any click.
        assertTrue(((RadioButton) main.findViewById(R.id.bytime_rb)).isChecked());
        assertTrue(shown(main, "bytime"));
        click(main, R.id.main_rb);
        assertTrue(shown(main, "main"));
        click(main, R.id.crowdfunding_rb);
        assertTrue(shown(main, "crowdfunding"));
        click(main, R.id.mine_rb);
        assertTrue(shown(main, "user_center"));
        // Returning to bytime last checks that the first tab's fragment shows again after the
        // screen has switched away from it.
        click(main, R.id.bytime_rb);
        assertTrue(shown(main, "bytime"));

        // openCart starts MainActivity itself. Robolectric only records that intent, so the test
        // delivers it to onNewIntent by hand, the way a running instance would receive it, and
        // then expects the cart tab to be selected.
        MainActivity.openCart(main);
        Intent cart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), cart.getComponent().getClassName());
        new Instrumentation().callActivityOnNewIntent(main, cart);
        assertTrue(((RadioButton) main.findViewById(R.id.shoppingcar)).isChecked());
        assertTrue(shown(main, "product"));

        // The first back press only shows the press-again toast and keeps the activity; only the
        // second press finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedAndOpensItsDownload() {
        signedOut();
        // The version answer is registered before the launch so the check made while the app
        // starts gets it.
        backend.answer("api/common/version.json",
                ok("{\"version\":\"3\",\"url\":\"http://downloads.example/citysocial.apk\",\"content\":\"\"}"));
        grantAll();
        signedIn(UserType.CONSUMER, "13900000002");
        MainActivity main = (MainActivity) launchPastSplash();
        BackendStandIn.Request sent = request("api/common/version.json");
        assertEquals("ANDROID", sent.fields.get("device"));
        Dialog dialog = showing(UpdateDialog.class);
        assertEquals("是否更新到最新的版本？", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());
        // Idling after the click lets its handler start the download before the started intent is
        // read. That intent is an ACTION_VIEW on the url from the version answer.
        dialog.findViewById(R.id.commit).performClick();
        idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://downloads.example/citysocial.apk", download.getDataString());
    }

    /** Opens the scan screen from the mine tab and scans text with it; the answer goes back to main. */
    private static void scanToBeClerk(MainActivity main, String text) {
        main.findViewById(R.id.scan_to_be_clerk).performClick();
        idle();
        // The scan screen must be started for result with REQUEST_SCAN_PRODUCT, because main uses
        // that code to route the answer it gets back.
        ShadowActivity.IntentForResult scan = startedForResult(main);
        assertEquals(ScanToBeClerkActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(MainActivity.REQUEST_SCAN_PRODUCT, scan.requestCode);
        ScanToBeClerkActivity scanner = (ScanToBeClerkActivity) start(scan.intent);
        // Feeds a decoded QR result straight into handleDecode, so no camera is involved. The
        // scanner must finish itself, and its result code and intent are then handed to main, as
        // the framework would on return.
        scanner.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
        assertTrue(scanner.isFinishing());
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
    }

    @Test
    public void scanningAShopCodeAppliesToBeItsClerk() {
        MainActivity main = startSignedIn();
        click(main, R.id.mine_rb);
        assertTrue(shown(main, "user_center"));
        // The assetsId, shopId and type query parameters of the scanned url are expected back
        // unchanged as fields of the clerk request: 31, 7 and 2.
        scanToBeClerk(main, "http://shop.example/join?assetsId=31&shopId=7&type=2");
        BackendStandIn.Request sent = request("api/user/appAddLevelTwo.json");
        assertEquals("31", sent.fields.get("assetsId"));
        assertEquals("7", sent.fields.get("shopId"));
        assertEquals("2", sent.fields.get("type"));
        // Uses awaitToast rather than toast because the success message follows the backend's
        // reply.
        awaitToast("您已成功申请，请耐心等待商家审核！");
    }

    @Test
    public void aCodeThatIsNotAShopsIsRefused() {
        MainActivity main = startSignedIn();
        click(main, R.id.mine_rb);
        assertTrue(shown(main, "user_center"));
        // A shop url without assetsId and a plain barcode both get the same refusal toast. Neither
        // sends a clerk request, and the stored user type stays consumer.
        scanToBeClerk(main, "http://shop.example/join?shopId=7&type=2");
        assertEquals("请扫描正确的商家二维码", toast());
        scanToBeClerk(main, "6901234567892");
        assertEquals("请扫描正确的商家二维码", toast());
        assertNull(backend.last("api/user/appAddLevelTwo.json"));
        assertEquals(UserType.CONSUMER, Hawk.get(PreferenceKey.USER_TYPE));
    }
}
