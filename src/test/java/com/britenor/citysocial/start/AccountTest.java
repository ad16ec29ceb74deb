/*
 * Walks the consumer account screens against the answered backend: sign-up, forgotten password,
 * pay password, and binding a phone after a sign-in whose answer has bindingMobile false.
 * requestCode is shared by all of them. It taps the code button, checks the SMS request's fields
 * and waits for the countdown, so each test calls it after typing the phone and before typing the
 * code. The msgType and type pairs differ by purpose: 0 and 5 for sign-up, 1 and 4 for password
 * resets, and 1 and 7 for binding. Format checks come first in each test, and the absence of the
 * request proves that they stop it.
 */
package com.britenor.citysocial.start;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.auth.AccountActivity;
import com.britenor.citysocial.activity.consumer.auth.BindPhoneActivity;
import com.britenor.citysocial.activity.consumer.user.PasswordSetActivity;
import com.britenor.citysocial.api.HtmlApi;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.standin.BackendStandIn;
import com.britenor.citysocial.utils.Des3Util;
import com.library.activity.WebViewActivity;
import com.library.tool.PreferenceKey;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.britenor.citysocial.dialog.CommitDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The consumer's account screens: sign-up, forgotten and pay password, and binding a phone after
 * a sign-in without one.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends StartAreaTest {

    /**
     * The phone typed on every account screen, which the sign-up's login answer echoes as account.
     */
    static final String PHONE = "13900000002";

    /**
     * Same as the longer form, with PHONE as the number.
     */
    static void requestCode(Activity screen, int msgType, int type) throws Exception {
        requestCode(screen, PHONE, msgType, type);
    }

    /** Taps 获取验证码 and checks the SMS request and the countdown it starts. */
    static void requestCode(final Activity screen, String phone, int msgType, int type) throws Exception {
        click(screen, R.id.get_code_tv);
        BackendStandIn.Request sent = request("api/common/newMsg.json");
        assertEquals(phone, sent.fields.get("mobile"));
        assertEquals(String.valueOf(msgType), sent.fields.get("msgType"));
        // The signature field must equal the phone encoded by Des3Util, so the check computes the
        // same encoding.
        assertEquals(Des3Util.encode(phone), sent.fields.get("signature"));
        assertEquals(String.valueOf(type), sent.fields.get("type"));
        final TextView getCode = (TextView) screen.findViewById(R.id.get_code_tv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The button's text ends in S once the countdown runs, and from then on the button
                // takes no taps.
                return getCode.getText().toString().endsWith("S");
            }
        });
        assertFalse(getCode.isClickable());
    }

    @Test
    public void signUpRequestsACodeRegistersAndSignsIn() throws Exception {
        // Sign-up signs in right after registering, so the login answer is registered before the
        // screens open. bindingMobile true skips phone binding.
        backend.answer("api/auths/login.json", ok("{\"sessionid\":\"s-r1\",\"hxId\":\"" + PHONE + "\",\"assetsId\":0,"
                + "\"account\":\"" + PHONE + "\",\"bindingMobile\":true}"));
        LoginActivity login = openLogin();
        click(login, R.id.register_btn);
        Activity register = next(login);
        assertTrue(register instanceof AccountActivity);
        assertEquals("注册", ((TextView) register.findViewById(R.id.activity_title)).getText().toString());
        type(register, R.id.phone_et, PHONE);
        requestCode(register, 0, 5);
        type(register, R.id.code_et, "123456");
        type(register, R.id.password_et, "abc123");
        // The agreement box must be ticked, or sign-up stops with a toast, as the next test shows.
        click(register, R.id.protocol_radio);
        click(register, R.id.ok_btn);

        BackendStandIn.Request sent = request("api/auths/register.json");
        assertEquals(PHONE, sent.fields.get("mobile"));
        assertEquals("abc123", sent.fields.get("password"));
        assertEquals("123456", sent.fields.get("vcode"));
        assertEquals("5", sent.fields.get("type"));
        // The sign-in that follows sign-up reuses the password just registered.
        assertEquals("abc123", request("api/auths/login.json").fields.get("password"));
        Activity main = awaitNext(register);
        assertTrue(main instanceof MainActivity);
        // The login screen left behind gets the new phone filled in and finishes once the main
        // screen opens.
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.phone_et)).getText().toString());
        assertTrue(login.isFinishing());
        // The session from the login answer is stored together with the consumer user type.
        assertEquals("s-r1", Hawk.get(PreferenceKey.SESSION));
        assertEquals(UserType.CONSUMER, Hawk.get(PreferenceKey.USER_TYPE));
    }

    @Test
    public void signUpAsksForASixDigitCodeAndTheAgreement() {
        LoginActivity login = openLogin();
        click(login, R.id.register_btn);
        Activity register = next(login);
        type(register, R.id.phone_et, PHONE);
        type(register, R.id.password_et, "abc123");
        // A five-digit code fails the six-digit format check, which runs before the agreement
        // check.
        type(register, R.id.code_et, "12345");
        click(register, R.id.ok_btn);
        assertEquals("验证码格式错误", toast());
        type(register, R.id.code_et, "123456");
        click(register, R.id.ok_btn);
        assertEquals("请勾选协议", toast());
        // Neither refusal sends the register request.
        assertNull(backend.last("api/auths/register.json"));

        click(register, R.id.protocol_look);
        Activity agreement = next(register);
        assertTrue(agreement instanceof WebViewActivity);
        // The agreement link opens a web view on HtmlApi.ARTICLE_1.
        assertEquals(HtmlApi.ARTICLE_1, agreement.getIntent().getStringExtra("url"));
    }

    @Test
    public void forgottenPasswordIsResetWithACode() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.modify_password_btn);
        Activity forget = next(login);
        assertEquals("忘记密码", ((TextView) forget.findViewById(R.id.activity_title)).getText().toString());
        type(forget, R.id.phone_et, PHONE);
        requestCode(forget, 1, 4);
        type(forget, R.id.code_et, "654321");
        type(forget, R.id.password_et, "newpw88");
        click(forget, R.id.ok_btn);

        BackendStandIn.Request sent = request("api/auths/resetPassword.json");
        assertEquals(PHONE, sent.fields.get("mobile"));
        assertEquals("newpw88", sent.fields.get("password"));
        assertEquals("654321", sent.fields.get("vcode"));
        assertEquals("4", sent.fields.get("type"));
        // On success a toast is shown and the screen closes.
        awaitToast("重置密码成功");
        assertTrue(forget.isFinishing());
    }

    @Test
    public void payPasswordIsSixDigitsAndIsResetForTheSignedInAccount() throws Exception {
        // The pay-password screen fills in the phone of the signed-in account, so a session must
        // exist first.
        signedIn(UserType.CONSUMER, PHONE);
        PasswordSetActivity settings = Robolectric.buildActivity(PasswordSetActivity.class).setup().get();
        // onPayPass is called directly with a null view.
        settings.onPayPass(null);
        Activity pay = next(settings);
        assertEquals("修改支付密码", ((TextView) pay.findViewById(R.id.activity_title)).getText().toString());
        assertEquals(PHONE, ((EditText) pay.findViewById(R.id.phone_et)).getText().toString());
        // The phone field is disabled, so the reset always targets the signed-in account's number.
        assertFalse(pay.findViewById(R.id.phone_et).isEnabled());
        requestCode(pay, 1, 4);
        type(pay, R.id.code_et, "111222");
        type(pay, R.id.password_et, "abc123");
        click(pay, R.id.ok_btn);
        // abc123 is accepted as a login password but rejected as a pay password, which must be six
        // digits, and nothing is sent.
        assertEquals("支付密码格式为6位数字", toast());
        assertNull(backend.last("api/user/wallet/pass/reset.json"));

        type(pay, R.id.password_et, "135790");
        click(pay, R.id.ok_btn);
        BackendStandIn.Request sent = request("api/user/wallet/pass/reset.json");
        assertEquals(PHONE, sent.fields.get("mobile"));
        assertEquals("135790", sent.fields.get("password"));
        assertEquals("111222", sent.fields.get("vcode"));
        awaitToast("设置支付密码成功");
        assertTrue(pay.isFinishing());
    }

    private static Activity signInWithoutPhone() {
        // bindingMobile false sends the user to phone binding instead of the main screen. The
        // session s-q1 in this answer later travels as a header.
        backend.answer("api/auths/login.json", ok("{\"sessionid\":\"s-q1\",\"hxId\":\"qq-openid-1\",\"assetsId\":0,"
                + "\"account\":\"qq-openid-1\",\"bindingMobile\":false}"));
        LoginActivity login = openLogin();
        type(login, R.id.phone_et, "13800000001");
        type(login, R.id.password_et, "abc123");
        click(login, R.id.login_btn);
        Activity bind = awaitNext(login);
        assertTrue(bind instanceof BindPhoneActivity);
        return bind;
    }

    @Test
    public void anAccountWithoutAPhoneBindsOneAndOpensMain() throws Exception {
        Activity bind = signInWithoutPhone();
        type(bind, R.id.phone_et, PHONE);
        requestCode(bind, 1, 7);
        // A four-digit code fails the format check before any binding request.
        type(bind, R.id.code_et, "1234");
        ((BindPhoneActivity) bind).onBindPhone(null);
        assertEquals("验证码格式错误", toast());
        type(bind, R.id.code_et, "123456");
        ((BindPhoneActivity) bind).onBindPhone(null);

        BackendStandIn.Request sent = request("api/user/profile/bindingMobile.json");
        assertEquals(PHONE, sent.fields.get("mobile"));
        assertEquals("123456", sent.fields.get("vcode"));
        // The binding request carries the session taken from the login answer.
        assertEquals("s-q1", sent.headers.get("sessionid"));
        Activity main = awaitNext(bind);
        assertTrue(main instanceof MainActivity);
        assertEquals("绑定手机成功", toast());
        // After binding, the stored login account becomes the newly bound phone.
        assertEquals(PHONE, Hawk.get("login_account"));
        assertEquals("s-q1", Hawk.get(PreferenceKey.SESSION));
    }

    @Test
    public void leavingWithoutBindingSignsOutAfterConfirming() {
        Activity bind = signInWithoutPhone();
        bind.onBackPressed();
        // Back does not leave at once; it first asks for confirmation in a CommitDialog.
        assertFalse(bind.isFinishing());
        showing(CommitDialog.class).findViewById(R.id.commit).performClick();
        idle();
        Activity main = next(bind);
        assertTrue(main instanceof MainActivity);
        assertTrue(bind.isFinishing());
        // Confirming signs the user out: the in-memory session is emptied and the stored session,
        // user type and account are removed, while the main screen still opens.
        assertEquals("", Http.user_session);
        assertNull(Hawk.get(PreferenceKey.SESSION));
        assertNull(Hawk.get(PreferenceKey.USER_TYPE));
        assertNull(Hawk.get("login_account"));
    }
}
