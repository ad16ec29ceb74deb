/*
 * Robolectric tests for a merchant's account and shop application, all starting from the login
 * screen in merchant mode. They cover the account screen for registration, sign-in and password
 * reset, chosen by the backend's answer to the phone lookup, then the application screen with
 * photos, the review screen and the older three-step application. The picture helper writes PNGs
 * of distinct sizes into the Pictures folder. The pick helper chooses one in the image picker and
 * returns the answer to the screen. The uploadedSize helper finds the image in the recorded upload
 * and reports its size, so each request field can be matched to the photo picked for its slot.
 * Events records EventBus codes posted during a test.
 */
package com.britenor.citysocial.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.activity.auth.WebViewBusActivity;
import com.britenor.citysocial.activity.business.auth.AccountActivity;
import com.britenor.citysocial.activity.business.auth.AuditingActivity;
import com.britenor.citysocial.activity.business.auth.BizUserNoActivity;
import com.britenor.citysocial.activity.business.auth.PersonalInfoActivity;
import com.britenor.citysocial.activity.business.auth.RegisterActivity;
import com.britenor.citysocial.activity.business.auth.ShopInfoActivity;
import com.britenor.citysocial.api.HtmlApi;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.standin.BackendStandIn;
import com.britenor.citysocial.utils.EventBusConstants;
import com.library.dto.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The merchant's account and shop application: registration, password reset, the application
 * with its photos, the review state and the older three-step application.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantApplyTest extends StartAreaTest {

    /**
     * The single phone number every test in this class signs in, registers or resets with.
     */
    private static final String PHONE = "13700000005";
    /**
     * Every image url in the application request must start with this prefix.
     */
    private static final String IMAGE_HOST = "http://images.upload-host.example/";

    /** The login screen in merchant mode. */
    private static LoginActivity merchantLogin() {
        LoginActivity login = openLogin();
        // The login_type view toggles between consumer and merchant mode, so a single click from a
        // freshly opened login screen gives merchant mode.
        click(login, R.id.login_type);
        return login;
    }

    /** A picture of width x height in the device's Pictures folder. */
    private static File picture(String name, int width, int height) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The directory may not exist yet in a fresh environment. The return value is ignored
        // because it is also false when the directory already exists.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        // The image is all black; only its size matters. Each test gives each picture a size of
        // its own so that the upload can be recognised later.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Taps a photo slot, chooses image in the picker and hands its answer back to the screen. */
    private static void pick(Activity screen, int slot, File image) {
        click(screen, slot);
        // The slot click starts the picker for result, and the test starts that intent itself to
        // get the picker activity.
        Intent intent = startedForResult(screen).intent;
        Activity picker = start(intent);
        ListView list = (ListView) picker.findViewById(R.id.mis_list);
        int position = -1;
        // The picker's adapter items are compared with the absolute path by equals, so the rows
        // must hold path strings. If the same path appears twice, the last match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (image.getAbsolutePath().equals(list.getAdapter().getItem(i))) {
                position = i;
            }
        }
        // The row is clicked with a null view. The picker must then finish itself, and its result
        // goes back to the screen. Idling lets the screen handle the result before the next step.
        list.performItemClick(null, position, position);
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** The size of the picture uploaded under the key that url ends with. */
    private static String uploadedSize(String url) throws Exception {
        byte[] body = backend.upload(url.substring(url.lastIndexOf('/') + 1));
        assertNotNull(url, body);
        // Looks for the JPEG start bytes 0xFF 0xD8 0xFF anywhere in the body and decodes from that
        // offset, so bytes before the image are skipped. The test therefore expects the uploads as
        // JPEG even though the picked files are PNG. i + 2 < body.length keeps the three-byte
        // window in range. A 120 by 40 image gives "120x40".
        for (int i = 0; i + 2 < body.length; i++) {
            if ((body[i] & 0xff) == 0xff && (body[i + 1] & 0xff) == 0xd8 && (body[i + 2] & 0xff) == 0xff) {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(body, i, body.length - i));
                return image.getWidth() + "x" + image.getHeight();
            }
        }
        throw new AssertionError("no picture in the upload of " + url);
    }

    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            codes.add(event.getEventCode());
        }
    }

    @Test
    public void newMerchantRegistersAndIsAskedForTheShopApplication() throws Exception {
        // The lookup answer decides what the account screen asks for. This answer leads to a
        // registration with a code, a protocol checkbox and a recommender.
        backend.answer("api/seller/auths/searchMobile.json", ok("{\"intState\":0,\"isApplyState\":0}"));
        backend.answer("api/seller/auths/registers.json", ok("{\"sessionid\":\"s-n1\",\"userState\":1,\"applyStatus\":-1}"));
        LoginActivity login = merchantLogin();
        click(login, R.id.register_btn);
        Activity account = next(login);
        assertTrue(account instanceof AccountActivity);
        assertEquals("注册", ((TextView) account.findViewById(R.id.activity_title)).getText().toString());
        type(account, R.id.phone_number, PHONE);
        // Typing the phone number is enough to send the lookup, under the field name "moblie".
        assertEquals(PHONE, request("api/seller/auths/searchMobile.json").fields.get("moblie"));
        // Lets the lookup reply reach the screen before the code is requested.
        settle();
        // The last argument here, 6, matches the type field that the registration sends. In the
        // reset flows below, 3 matches the type of resetPassword.
        AccountTest.requestCode(account, PHONE, 0, 6);
        type(account, R.id.code_et, "246810");
        type(account, R.id.password, "shop888");
        type(account, R.id.recommender, "13700000009");
        // With the protocol box unchecked, the click only shows a toast and sends no registration.
        click(account, R.id.ok_btn);
        assertEquals("请勾选商家合作协议", toast());
        assertNull(backend.last("api/seller/auths/registers.json"));
        click(account, R.id.protocol_radio);
        click(account, R.id.ok_btn);

        BackendStandIn.Request sent = request("api/seller/auths/registers.json");
        assertEquals(PHONE, sent.fields.get("mobile"));
        assertEquals("shop888", sent.fields.get("password"));
        assertEquals("246810", sent.fields.get("vcode"));
        assertEquals("13700000009", sent.fields.get("userno"));
        assertEquals("6", sent.fields.get("type"));
        // awaitNext waits for the registration reply and the screen it opens. The session in the
        // reply becomes the global Http.user_session.
        Activity register = awaitNext(account);
        assertTrue(register instanceof RegisterActivity);
        assertEquals("s-n1", Http.user_session);

        ((AccountActivity) account).onBizProtocolLookClick(null);
        // The protocol link handler, called directly with a null view, opens the web screen on the
        // ARTICLE_6 url.
        Activity agreement = next(account);
        assertTrue(agreement instanceof WebViewBusActivity);
        assertEquals(HtmlApi.ARTICLE_6, agreement.getIntent().getStringExtra("url"));
    }

    @Test
    public void knownAccountsSignInToApplyOrResetTheirPassword() throws Exception {
        // Registered without a member number: signs in and goes on to the application.
        backend.answer("api/seller/auths/searchMobile.json", ok("{\"intState\":1,\"isApplyState\":0}"));
        // This lookup answer makes the account screen sign in with only the password, and the
        // login reply sends the merchant on to the application.
        backend.answer("api/seller/auths/login.json", ok("{\"sessionid\":\"s-k1\",\"userState\":1,\"applyStatus\":-1}"));
        LoginActivity login = merchantLogin();
        click(login, R.id.register_btn);
        Activity account = next(login);
        type(account, R.id.phone_number, PHONE);
        // Only confirms that the lookup was sent; its fields are checked in the registration test.
        request("api/seller/auths/searchMobile.json");
        settle();
        type(account, R.id.password, "shop888");
        click(account, R.id.ok_btn);
        BackendStandIn.Request sent = request("api/seller/auths/login.json");
        assertEquals(PHONE, sent.fields.get("mobile"));
        assertEquals("shop888", sent.fields.get("password"));
        assertTrue(awaitNext(account) instanceof RegisterActivity);
        assertEquals("s-k1", Http.user_session);

        // Registered with a member number: the code and the request reset the password.
        backend.reset();
        // After the reset, only the lookup answer is set again, and the same login screen opens a
        // new account screen.
        backend.answer("api/seller/auths/searchMobile.json", ok("{\"intState\":1,\"isApplyState\":1}"));
        click(login, R.id.register_btn);
        account = next(login);
        type(account, R.id.phone_number, PHONE);
        request("api/seller/auths/searchMobile.json");
        settle();
        // With this lookup answer the screen asks for a code and sends resetPassword with type 3
        // instead of signing in.
        AccountTest.requestCode(account, PHONE, 1, 3);
        type(account, R.id.code_et, "135791");
        type(account, R.id.password, "shop999");
        click(account, R.id.ok_btn);
        assertEquals("3", request("api/seller/auths/resetPassword.json").fields.get("type"));
        awaitToast("重置密码成功，请重新登陆");
    }

    @Test
    public void merchantResetsAForgottenPassword() throws Exception {
        LoginActivity login = merchantLogin();
        click(login, R.id.modify_password_btn);
        Activity account = next(login);
        assertTrue(account instanceof AccountActivity);
        assertEquals("忘记密码", ((TextView) account.findViewById(R.id.activity_title)).getText().toString());
        // In forgot-password mode the account screen has no protocol section.
        assertEquals(View.GONE, account.findViewById(R.id.protocol_layout).getVisibility());
        type(account, R.id.phone_number, PHONE);
        AccountTest.requestCode(account, PHONE, 1, 3);
        // A five-digit code is refused on the screen with a format toast. The six-digit one below
        // is sent.
        type(account, R.id.code_et, "12345");
        type(account, R.id.password, "shop999");
        click(account, R.id.ok_btn);
        assertEquals("验证码格式错误", toast());
        type(account, R.id.code_et, "123450");
        click(account, R.id.ok_btn);

        BackendStandIn.Request sent = request("api/seller/auths/resetPassword.json");
        assertEquals(PHONE, sent.fields.get("mobile"));
        assertEquals("shop999", sent.fields.get("password"));
        assertEquals("123450", sent.fields.get("vcode"));
        assertEquals("3", sent.fields.get("type"));
        awaitToast("重置密码成功，请重新登陆");
        // After a successful reset, the account screen closes itself.
        assertTrue(account.isFinishing());
    }

    private static RegisterActivity applicationScreen() {
        // applyStatus -1 in the seller login reply sends the merchant to RegisterActivity; the
        // cast below relies on that. The upload token answer is set so that picked photos can be
        // uploaded.
        backend.answer("api/seller/auths/sellerLogin.json", ok("{\"sessionid\":\"s-a1\",\"userState\":1,\"applyStatus\":-1}"));
        backend.answer("api/common/getQiniuToken.json", uploadToken());
        LoginActivity login = merchantLogin();
        type(login, R.id.phone_et, PHONE);
        type(login, R.id.password_et, "shop888");
        click(login, R.id.login_btn);
        return (RegisterActivity) awaitNext(login);
    }

    @Test
    public void shopApplicationUploadsEachPhotoForItsOwnSlot() throws Exception {
        // Three different shapes let each uploaded field be traced to its own file. The slots are
        // picked in a different order from the form fields, so a mix-up between slots would show.
        File licence = picture("licence", 120, 40);
        File front = picture("front", 60, 60);
        File back = picture("back", 40, 120);
        Events events = new Events();
        // The subscriber is registered before the flow and removed in finally, so it never
        // outlives this test, even when an assert fails.
        EventBus.getDefault().register(events);
        try {
            RegisterActivity register = applicationScreen();
            type(register, R.id.name, "张三");
            type(register, R.id.idcard_number, "11010519491231002X");
            type(register, R.id.shop_name, "张三便利店");
            pick(register, R.id.picture_front_image, front);
            // The licence photo is chosen through the picture_license_hint view, not an image
            // view.
            pick(register, R.id.picture_license_hint, licence);
            pick(register, R.id.picture_back_image, back);
            click(register, R.id.apply_btn);

            BackendStandIn.Request sent = request("api/seller/shop/enter/applys.json");
            assertEquals("11010519491231002X", sent.fields.get("identity"));
            assertEquals("张三", sent.fields.get("nickname"));
            assertEquals("张三便利店", sent.fields.get("shopName"));
            // The session from the seller login is sent as the sessionid header, not as a field.
            assertEquals("s-a1", sent.headers.get("sessionid"));
            assertTrue(sent.fields.get("businessLicenceImg").startsWith(IMAGE_HOST));
            assertEquals("120x40", uploadedSize(sent.fields.get("businessLicenceImg")));
            assertEquals("60x60", uploadedSize(sent.fields.get("ownerIdcardImgF")));
            assertEquals("40x120", uploadedSize(sent.fields.get("ownerIdcardImgB")));
            awaitToast("您已成功提交资料，将会在3个工作日内审核完成");
            assertTrue(register.isFinishing());
            // Besides closing itself, the application screen posts BSS_ACTIVITY_FINISH on success.
            assertTrue(events.codes.contains(EventBusConstants.BSS_ACTIVITY_FINISH));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void shopApplicationChecksNameIdCardAndPhotos() throws Exception {
        RegisterActivity register = applicationScreen();
        // The checks run in order. An empty name is reported first, then an id number the screen
        // rejects ending in 1, while the same number ending in X passes.
        click(register, R.id.apply_btn);
        assertEquals("请填写姓名", toast());
        type(register, R.id.name, "张三");
        type(register, R.id.idcard_number, "110105194912310021");
        click(register, R.id.apply_btn);
        assertEquals("请填写正确的身份证号码", toast());
        type(register, R.id.idcard_number, "11010519491231002X");
        type(register, R.id.shop_name, "张三便利店");
        pick(register, R.id.picture_front_image, picture("front", 60, 60));
        // With only the front photo picked, the screen shows the network error toast and sends no
        // application.
        click(register, R.id.apply_btn);
        awaitToast("网络错误，请重新提交");
        assertNull(backend.last("api/seller/shop/enter/applys.json"));
    }

    @Test
    public void refusedApplicationShowsTheReasonAndCanBeSentAgain() {
        backend.answer("api/seller/auths/sellerLogin.json",
                ok("{\"sessionid\":\"s-f1\",\"userState\":1,\"applyStatus\":2,\"disagreeReason\":\"营业执照不清晰\"}"));
        LoginActivity login = merchantLogin();
        type(login, R.id.phone_et, PHONE);
        type(login, R.id.password_et, "shop888");
        click(login, R.id.login_btn);
        Activity auditing = awaitNext(login);
        assertTrue(auditing instanceof AuditingActivity);
        assertEquals("审核不通过", ((TextView) auditing.findViewById(R.id.title)).getText().toString());
        assertEquals("营业执照不清晰", ((TextView) auditing.findViewById(R.id.content)).getText().toString());
        assertEquals(View.VISIBLE, auditing.findViewById(R.id.re_authentication).getVisibility());
        click(auditing, R.id.re_authentication);
        Activity register = next(auditing);
        assertTrue(register instanceof RegisterActivity);
        assertEquals("s-f1", Http.user_session);
    }

    @Test
    public void olderThreeStepApplicationUploadsSixPhotosAndWaitsForReview() throws Exception {
        backend.answer("api/common/getQiniuToken.json", uploadToken());
        LoginActivity login = merchantLogin();
        // Opens the first step directly with a session, skipping sign-in; that session is later
        // sent as the header. The action click with no photos only shows a toast.
        PersonalInfoActivity.open(login, "s-o1");
        Activity personal = next(login);
        assertTrue(personal instanceof PersonalInfoActivity);
        click(personal, R.id.action);
        assertEquals("请填写完整信息", toast());
        // Heights 31 to 36 tell the six photos apart. p1 to p3 are expected under ownerIdcardImgF,
        // ownerIdcardImgB and ownerIdcardImgH, and p4 to p6 under the licence and the two shop
        // front fields.
        pick(personal, R.id.picture_one_image, picture("p1", 30, 31));
        pick(personal, R.id.picture_two_image, picture("p2", 30, 32));
        pick(personal, R.id.picture_three_image, picture("p3", 30, 33));
        click(personal, R.id.action);
        Activity shop = next(personal);
        assertTrue(shop instanceof ShopInfoActivity);
        pick(shop, R.id.picture_one_image, picture("p4", 30, 34));
        pick(shop, R.id.picture_two_image, picture("p5", 30, 35));
        pick(shop, R.id.picture_three_image, picture("p6", 30, 36));
        click(shop, R.id.action);
        Activity bizNo = next(shop);
        assertTrue(bizNo instanceof BizUserNoActivity);
        type(bizNo, R.id.biz_no_et, "YW0012");
        click(bizNo, R.id.action);

        BackendStandIn.Request sent = request("api/seller/shop/enter/apply.json");
        assertEquals("YW0012", sent.fields.get("bizUserNo"));
        assertEquals("s-o1", sent.headers.get("sessionid"));
        assertEquals("30x33", uploadedSize(sent.fields.get("ownerIdcardImgH")));
        assertEquals("30x31", uploadedSize(sent.fields.get("ownerIdcardImgF")));
        assertEquals("30x32", uploadedSize(sent.fields.get("ownerIdcardImgB")));
        assertEquals("30x34", uploadedSize(sent.fields.get("businessLicenceImg")));
        assertEquals("30x35", uploadedSize(sent.fields.get("shopfrontImg")));
        assertEquals("30x36", uploadedSize(sent.fields.get("shopfrontImgB")));
        Activity auditing = awaitNext(bizNo);
        assertTrue(auditing instanceof AuditingActivity);
        assertEquals("待审核", ((TextView) auditing.findViewById(R.id.title)).getText().toString());
        // Once the review screen opens, every step screen has finished, so back does not return
        // into the flow.
        assertTrue(personal.isFinishing());
        assertTrue(shop.isFinishing());
        assertTrue(bizNo.isFinishing());
    }
}
