/*
 * Drives the business main screen under Robolectric, signing in either as the shop owner or as a
 * clerk, then asserting which fragments, dialogs, recorded requests and started activities follow
 * each tap, EventBus event or local broadcast. The owner() and clerk() helpers reset
 * AppConstants.PUSH_TYPE, sign in, wait for that role's first backend request and settle, so the
 * tests built on them start from a loaded home tab. Replies are scripted with backend.answer
 * before the action that triggers the request. The recorded request's fields then show what the
 * screen sent. Static values such as PUSH_TYPE and AppConstants.SCAN_TIPS, and Hawk entries, are
 * read back to check effects that have no view.
 */
package com.britenor.citysocial.start;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.activity.business.MainActivity;
import com.britenor.citysocial.activity.business.main.QRCodeActivity;
import com.britenor.citysocial.activity.business.main.clerk.BecClerkActivity;
import com.britenor.citysocial.activity.business.main.financial.FinancialManageActivity;
import com.britenor.citysocial.activity.business.main.gather.AddGoodActivity;
import com.britenor.citysocial.activity.business.main.marketing.MarketingManagerMainActivity;
import com.britenor.citysocial.activity.business.main.product.ProductTypeActivity;
import com.britenor.citysocial.activity.business.main.product.PurchaseScanActivity;
import com.britenor.citysocial.activity.business.main.product.QRCaptureActivity;
import com.britenor.citysocial.activity.business.main.shop.ShopAdminAcitivity;
import com.britenor.citysocial.activity.oneclerk.home.TwoClerkManageActivity;
import com.britenor.citysocial.activity.oneclerk.home.TwoScanJoinActivity;
import com.britenor.citysocial.activity.oneclerk.home.financialmanage.FinancialActivity;
import com.britenor.citysocial.dto.business.ShopInfoDto;
import com.britenor.citysocial.dto.oneclerk.OneClerkInfoDto;
import com.britenor.citysocial.standin.BackendStandIn;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.library.dto.MessageEvent;
import com.library.tool.PreferenceKey;
import com.library.utils.AppConstants;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import com.britenor.citysocial.dialog.CommitDialog;
import com.britenor.citysocial.dialog.UpdateDialog;
import com.britenor.citysocial.utils.Constant;
import com.britenor.citysocial.utils.EventBusConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The business main screen as the merchant login opens it: tabs, forced update and device binding,
 * stock-in by barcode, opening and closing the shop, the home header, its shortcuts and the shop's
 * QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessMainTest extends StartAreaTest {

    /**
     * PUSH_TYPE is cleared first because a non-empty value makes sign-in open another tab, as the
     * push case in the first test shows. Signing in with (1, 1) leads to the owner's shop detail
     * request, and waiting for it before settling means the header has its data before any
     * assertion.
     */
    private static MainActivity owner() {
        AppConstants.PUSH_TYPE = "";
        Activity main = signInAsMerchant(1, 1);
        assertTrue(main instanceof MainActivity);
        request("api/seller/shop/detail.json");
        settle();
        return (MainActivity) main;
    }

    /**
     * Same sequence as owner(), but signing in with (0, 0) gives the clerk's screen, whose first
     * request is levelOneMessage instead of shop detail.
     */
    private static MainActivity clerk() {
        AppConstants.PUSH_TYPE = "";
        Activity main = signInAsMerchant(0, 0);
        assertTrue(main instanceof MainActivity);
        request("api/seller/shopAssetsUser/levelOneMessage.json");
        settle();
        return (MainActivity) main;
    }

    /**
     * A tab counts as shown only when its fragment is found by tag, is added and has inflated a
     * view. idle() runs first so that fragment transactions queued by the last click have been
     * applied, otherwise a tab that was just tapped would still look absent.
     */
    private static boolean shown(MainActivity main, String tag) {
        idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() && fragment.getView() != null;
    }

    /** Taps a view of the screen and opens the screen it starts. */
    private static Activity tapOpens(Activity screen, int id, Class<?> expected) {
        // The class is compared exactly rather than with instanceof. The isFinishing check
        // confirms the new screen did not close itself while starting.
        click(screen, id);
        Activity opened = next(screen);
        assertEquals(expected, opened.getClass());
        assertFalse(opened.isFinishing());
        return opened;
    }

    @Test
    public void tabsShowTheirScreensAPushOpensItsTabAndTheBroadcastOpensProductTypes() {
        MainActivity main = owner();
        assertTrue(shown(main, "main"));
        click(main, R.id.order_rb);
        assertTrue(shown(main, "order"));
        click(main, R.id.msg_rb);
        assertTrue(shown(main, "msg"));
        click(main, R.id.mine_rb);
        assertTrue(shown(main, "user_center"));
        click(main, R.id.main_rb);
        assertTrue(shown(main, "main"));

        // The main screen listens on LocalBroadcastManager for the plain action "startActivity";
        // sending it with no extras must launch the product types screen.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("startActivity"));
        idle();
        assertEquals(ProductTypeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A push about an order opens the order tab on the next sign-in.
        AppConstants.PUSH_TYPE = "2";
        // Signing in again with PUSH_TYPE "2" checks the order radio button and shows the order
        // fragment. The value is reset to empty once it has been used.
        Activity pushed = signInAsMerchant(1, 1);
        assertTrue(((RadioButton) pushed.findViewById(R.id.order_rb)).isChecked());
        assertTrue(shown((MainActivity) pushed, "order"));
        assertEquals("", AppConstants.PUSH_TYPE);
    }

    @Test
    public void aNewerPosVersionMustBeInstalledAndTheDeviceIsBound() {
        // The scripted reply reports version "7" while the request below sends "1", and this reply
        // is what brings up the update dialog with the reply's content text.
        backend.answer("api/common/version.json",
                ok("{\"version\":\"7\",\"url\":\"http://downloads.example/pos.apk\",\"content\":\"修复了收款问题\"}"));
        AppConstants.PUSH_TYPE = "";
        MainActivity main = (MainActivity) signInAsMerchant(1, 1);
        BackendStandIn.Request version = request("api/common/version.json");
        // Sign-in sends two requests. The version check carries the device kind and the current
        // version. The bind request carries the device serial and a type, which are read next.
        assertEquals("POS", version.fields.get("device"));
        assertEquals("1", version.fields.get("version"));
        BackendStandIn.Request bind = request("api/seller/device/bind.json");
        assertEquals("860000000000011", bind.fields.get("sn"));
        assertEquals("1", bind.fields.get("type"));

        Dialog dialog = showing(UpdateDialog.class);
        assertEquals("修复了收款问题", ((TextView) dialog.findViewById(R.id.contentTv)).getText().toString());
        // Confirming starts an ACTION_VIEW intent on the reply's url, leaving the download to
        // whatever app handles that link.
        dialog.findViewById(R.id.commit).performClick();
        idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://downloads.example/pos.apk", download.getDataString());
        // The update can't be put off: the screen closes behind the download.
        assertTrue(main.isFinishing());
    }

    /** Taps 扫码入库, scans code with the capture screen and hands its answer back to main. */
    private static void scanToStockIn(MainActivity main, String code) {
        click(main, R.id.iv_smrk);
        ShadowActivity.IntentForResult scan = startedForResult(main);
        assertEquals(QRCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The capture screen's hint travels through the static AppConstants.SCAN_TIPS, which is
        // set before launch. The add-goods shortcut sets a different hint, as
        // theOwnersShortcutsOpenTheirScreens checks.
        assertEquals("将扫描框对准商品二维码即可添加入库", AppConstants.SCAN_TIPS);
        QRCaptureActivity scanner = (QRCaptureActivity) start(scan.intent);
        // The decoded EAN-13 result is fed straight to handleDecode, so no camera is involved. The
        // scanner's result code and intent are then relayed to main with receiveResult, as the
        // framework would do when the capture screen returns.
        scanner.handleDecode(new Result(code, null, null, BarcodeFormat.EAN_13), null);
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void aScannedBarcodeOpensTheProductToStockInOrNewProductTypes() {
        MainActivity main = owner();
        backend.answer("api/seller/goods/GoodsDetail.json", ok("{\"identification\":0,\"title\":\"矿泉水\","
                + "\"products\":[{\"skuId\":3,\"title\":\"矿泉水 550ml\",\"price\":\"2.00\",\"costPrice\":\"1.20\",\"mktPrice\":\"2.50\"}]}"));
        // The camera is asked for first; the scan opens once the user allows it.
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(main, R.id.iv_smrk);
        // Request code 1 links the camera prompt to the scan. Passing the same code with a grant
        // to onRequestPermissionsResult is what opens the capture screen, which the next line
        // checks.
        askedForPermission(main, 1);
        grantAll();
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(QRCaptureActivity.class.getName(), startedForResult(main).intent.getComponent().getClassName());
        scanToStockIn(main, "6901234567892");
        // The scanned barcode is sent as the code field of the goods detail lookup. A found
        // product opens PurchaseScanActivity marked with VALUE_FROM_PLATFORM and carrying the
        // platform product under product_from_platform.
        assertEquals("6901234567892", request("api/seller/goods/GoodsDetail.json").fields.get("code"));
        Activity purchase = awaitNext(main);
        assertTrue(purchase instanceof PurchaseScanActivity);
        assertEquals(Constant.VALUE_FROM_PLATFORM, purchase.getIntent().getIntExtra("bussiness_or_platform", 0));
        assertEquals("矿泉水", ((com.britenor.citysocial.dto.business.getDetailByBarcodeDto)
                purchase.getIntent().getSerializableExtra("product_from_platform")).getTitle());

        // When the lookup is refused with this code and message, the screen toasts the server's
        // message and stores the scanned code in Hawk under PRODUCT_CODE. It then opens product
        // types instead of the purchase screen.
        backend.answer("api/seller/goods/GoodsDetail.json", refused(80002, "不存在该商品,请手动添加"));
        scanToStockIn(main, "6901234567809");
        Activity types = awaitNext(main);
        assertTrue(types instanceof ProductTypeActivity);
        assertEquals("不存在该商品,请手动添加", toast());
        assertEquals("6901234567809", Hawk.get(PreferenceKey.PRODUCT_CODE));
    }

    @Test
    public void theOwnerClosesAndReopensTheShop() {
        MainActivity main = owner();
        CheckBox open = (CheckBox) main.findViewById(R.id.rb_switch);
        // The box starts checked after owner() loads the default shop detail. Closing first asks
        // for confirmation, and the box stays checked until confirm is pressed and the change
        // request completes, which is why waitFor polls for the unchecked state.
        assertTrue(open.isChecked());
        click(main, R.id.rb_switch);
        Dialog confirm = showing(CommitDialog.class);
        assertTrue(open.isChecked());
        confirm.findViewById(R.id.commit).performClick();
        idle();
        // Closing sends status "1"; reopening below sends "0".
        assertEquals("1", request("api/seller/shop/changeStatus.json").fields.get("status"));
        waitFor(() -> !open.isChecked());

        // After backend.reset() the next changeStatus request that is read is the reopening call.
        // Reopening shows no confirmation dialog, so the request follows the click directly.
        backend.reset();
        click(main, R.id.rb_switch);
        assertEquals("0", request("api/seller/shop/changeStatus.json").fields.get("status"));
        settle();
        assertTrue(open.isChecked());
    }

    @Test
    public void theOwnersHeaderShowsTheShopAndRefreshesOnRequest() {
        MainActivity main = owner();
        // The shop name fills the title and is also cached in Hawk under bss_shop_info. The clerk
        // invitation button is hidden for the owner.
        assertEquals("城市小店", ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertEquals("城市小店", Hawk.get("bss_shop_info", new ShopInfoDto()).getName());
        assertEquals(View.GONE, main.findViewById(R.id.clerk_invitation_btn).getVisibility());

        backend.answer("api/seller/shop/detail.json", ok("{\"name\":\"城市小店(新)\",\"status\":0}"));
        // Posting BSS_MAIN_REFRESH on the default EventBus makes the screen fetch shop detail
        // again. The newly scripted name then replaces the title once that reply arrives.
        EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.BSS_MAIN_REFRESH));
        waitFor(() -> "城市小店(新)".equals(((TextView) main.findViewById(R.id.title)).getText().toString()));

        click(main, R.id.title);
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity);
    }

    @Test
    public void theClerksHeaderShowsTheClerk() {
        MainActivity main = clerk();
        // A clerk is stored as UserType.ONECLERK, is signed into chat under its own account, is
        // titled with the clerk's name and is cached under one_clerk_info. The shop marketing row
        // and the open switch are hidden, while the invitation button shows.
        assertEquals(UserType.ONECLERK, Hawk.get(PreferenceKey.USER_TYPE));
        assertEquals("138000000112", com.hyphenate.chat.EMClient.getInstance().getCurrentUser());
        assertEquals("小王", ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertEquals("13800000022", Hawk.get("one_clerk_info", new OneClerkInfoDto()).getUserAccount());
        assertEquals(View.GONE, main.findViewById(R.id.ll_shop_market).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rb_switch).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.clerk_invitation_btn).getVisibility());
    }

    @Test
    public void theOwnersShortcutsOpenTheirScreens() {
        // The phone is on vibrate, so the add-goods scanner plays no beep.
        ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        MainActivity main = owner();
        tapOpens(main, R.id.iv_sk, AddGoodActivity.class);
        // The add-goods shortcut sets its own scan hint before opening, different from the
        // stock-in hint checked in scanToStockIn.
        assertEquals("将扫描框对准商品二维码即可添加商品", AppConstants.SCAN_TIPS);
        tapOpens(main, R.id.iv_dpgl, ShopAdminAcitivity.class);
        tapOpens(main, R.id.iv_yxgl, MarketingManagerMainActivity.class);
        tapOpens(main, R.id.iv_cwgl, FinancialManageActivity.class);
        tapOpens(main, R.id.iv_cwyyy, BecClerkActivity.class);
    }

    @Test
    public void theClerksShortcutsOpenTheirScreensForTheClerksAccount() {
        // The join link reply is scripted before sign-in. Each clerk shortcut passes the account
        // stored in one_clerk_info as the assetsAccount extra.
        backend.answer("api/goods/share/getJoinUrl.json", ok("{\"shareurl\":\"http://shop.example/join/5\"}"));
        MainActivity main = clerk();
        Activity colleagues = tapOpens(main, R.id.colleague_clerk, TwoClerkManageActivity.class);
        assertEquals("13800000022", colleagues.getIntent().getStringExtra("assetsAccount"));
        Activity finance = tapOpens(main, R.id.iv_cwgl_clerk, FinancialActivity.class);
        assertEquals("13800000022", finance.getIntent().getStringExtra("assetsAccount"));
        Activity invite = tapOpens(main, R.id.clerk_invitation_btn, TwoScanJoinActivity.class);
        assertEquals("13800000022", invite.getIntent().getStringExtra("assetsAccount"));
    }

    @Test
    public void theShopsQrCodeIsDrawnFromTheServersLink() {
        MainActivity main = owner();
        // The QR reply is a bare JSON string holding the link. The QR screen repeats the shop name
        // in its title and renders the link as a bitmap in qr_code, which waitFor polls for
        // because the image only appears after the reply.
        backend.answer("api/seller/shop/qrCode.json", ok("\"http://shop.example/s/77\""));
        Activity qr = tapOpens(main, R.id.qr_code, QRCodeActivity.class);
        assertEquals("城市小店", ((TextView) qr.findViewById(R.id.title)).getText().toString());
        request("api/seller/shop/qrCode.json");
        ImageView code = (ImageView) qr.findViewById(R.id.qr_code);
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
    }
}
