/*
 * Robolectric tests for the login screen: consumer sign-in with what it stores and where the next
 * start goes, local field checks and server refusals, social sign-in without the client apps, the
 * consumer/merchant mode switch, merchant sign-in and its application states, and leaving as a
 * guest. Each test sets the backend's answer before the click that sends the request, then reads
 * the recorded request and the global and stored session state.
 */
package com.britenor.citysocial.start;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.activity.business.auth.AuditingActivity;
import com.britenor.citysocial.activity.business.auth.RegisterActivity;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.standin.BackendStandIn;
import com.hyphenate.chat.EMClient;
import com.library.tool.PreferenceKey;
import com.library.utils.UserType;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen as the start opens it: consumer, social and merchant sign-in, the mode switch
 * and browsing as a guest.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends StartAreaTest {

    /**
     * The consumer login reply used by the first test. Its hxId and account are both the phone
     * number, which later shows up as the chat user and the push alias.
     */
    private static final String CONSUMER = "{\"sessionid\":\"s-c1\",\"hxId\":\"13800000001\",\"assetsId\":0,"
            + "\"account\":\"13800000001\",\"bindingMobile\":true}";

    @Test
    public void consumerLoginStoresSessionAndTheNextStartOpensConsumerMain() {
        // grantAll runs before the login; the request is then expected to carry fixed latitude,
        // longitude and address fields next to the credentials.
        grantAll();
        backend.answer("api/auths/login.json", ok(CONSUMER));
        LoginActivity login = openLogin();
        type(login, R.id.phone_et, "13800000001");
        type(login, R.id.password_et, "abc123");
        click(login, R.id.login_btn);

        BackendStandIn.Request sent = request("api/auths/login.json");
        assertEquals("13800000001", sent.fields.get("mobile"));
        assertEquals("abc123", sent.fields.get("password"));
        assertEquals("22.540503", sent.fields.get("latitude"));
        assertEquals("113.934528", sent.fields.get("longitude"));
        assertEquals("深南大道", sent.fields.get("addr"));
        // A successful login stores the session in Http and in Hawk, along with the consumer type
        // and the login account, and signs in the chat client and push alias with the reply's id.
        Activity main = awaitNext(login);
        assertTrue(main instanceof MainActivity);
        assertEquals("s-c1", Http.user_session);
        assertEquals("s-c1", Hawk.get(PreferenceKey.SESSION));
        assertEquals(UserType.CONSUMER, Hawk.get(PreferenceKey.USER_TYPE));
        assertEquals("13800000001", Hawk.get("login_account"));
        assertEquals("13800000001", EMClient.getInstance().getCurrentUser());
        assertEquals("13800000001", JPushInterface.getAlias());

        // A later start finds the stored session and user type.
        Activity again = launchPastSplash();
        assertTrue(again instanceof MainActivity);
    }

    @Test
    public void consumerLoginChecksItsFieldsAndShowsTheServersRefusal() {
        LoginActivity login = openLogin();
        // Each of these inputs is refused on the screen before any request: an empty number, a
        // seven-digit number and a password containing an underscore.
        type(login, R.id.phone_et, "");
        click(login, R.id.login_btn);
        assertEquals("请输入手机号码", toast());
        type(login, R.id.phone_et, "1380000");
        click(login, R.id.login_btn);
        assertEquals("请输入正确的手机号码", toast());
        type(login, R.id.phone_et, "13800000001");
        type(login, R.id.password_et, "ab_12");
        click(login, R.id.login_btn);
        assertEquals("密码限制6到16位，不能包含特殊字符", toast());
        assertNull(backend.last("api/auths/login.json"));

        type(login, R.id.password_et, "abc123");
        // Server codes 10002 and 30001 map to different toasts. After either refusal the session
        // stays empty and no screen is started.
        backend.answer("api/auths/login.json", refused(10002, ""));
        click(login, R.id.login_btn);
        awaitToast("此账户不存在");
        backend.answer("api/auths/login.json", refused(30001, ""));
        click(login, R.id.login_btn);
        awaitToast("登陆密码错误");
        assertEquals("", Http.user_session);
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
    }

    @Test
    public void socialLoginWithoutTheClientAppsShowsWhyAndSendsNothing() {
        LoginActivity login = openLogin();
        // Without the WeChat client installed, the screen explains why. QQ shows a generic
        // failure, and neither sends a social login.
        click(login, R.id.weixin_login);
        awaitToast("您尚未安装微信客户端");
        click(login, R.id.qq_login);
        awaitToast("登陆失败");
        assertNull(backend.last("api/auths/socialLogin.json"));
        assertEquals("", Http.user_session);
    }

    @Test
    public void loginTypeSwitchesBetweenConsumerAndMerchantMode() {
        LoginActivity login = openLogin();
        // The mode switch changes both button texts and hides the close button in merchant mode; a
        // second click restores all three.
        click(login, R.id.login_type);
        assertEquals("商家登录", ((Button) login.findViewById(R.id.login_btn)).getText().toString());
        assertEquals("用户登录", ((TextView) login.findViewById(R.id.login_type)).getText().toString());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.close_btn).getVisibility());
        click(login, R.id.login_type);
        assertEquals("登录", ((Button) login.findViewById(R.id.login_btn)).getText().toString());
        assertEquals("商家入驻", ((TextView) login.findViewById(R.id.login_type)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.close_btn).getVisibility());
    }

    @Test
    public void merchantLoginOpensBusinessMainAndTheNextStartAsksToLogInAgain() {
        // The chat user and push alias are checked against an id that differs from the login
        // account stored in Hawk.
        Activity main = signInAsMerchant(1, 1);
        assertTrue(main instanceof com.britenor.citysocial.activity.business.MainActivity);
        BackendStandIn.Request sent = request("api/seller/auths/sellerLogin.json");
        assertEquals("13800000011", sent.fields.get("mobile"));
        assertEquals("abc123", sent.fields.get("password"));
        assertEquals("s-b1", Http.user_session);
        assertEquals("s-b1", Hawk.get(PreferenceKey.SESSION));
        assertEquals(UserType.BUSINESS, Hawk.get(PreferenceKey.USER_TYPE));
        assertEquals("13800000011", Hawk.get("login_account"));
        assertEquals("138000000111", EMClient.getInstance().getCurrentUser());
        assertEquals("138000000111", JPushInterface.getAlias());

        // Only consumers and two-level clerks go straight to their main screen on a later start.
        Activity again = launchPastSplash();
        assertTrue(again instanceof LoginActivity);
    }

    @Test
    public void merchantLoginChecksItsFieldsAndFollowsTheApplicationState() {
        LoginActivity login = openLogin();
        click(login, R.id.login_type);
        // In merchant mode the number and password checks still run locally: a ten-digit number
        // and a three-character password are refused without a request.
        type(login, R.id.phone_et, "2380000001");
        type(login, R.id.password_et, "abc123");
        click(login, R.id.login_btn);
        assertEquals("请输入正确的手机号码", toast());
        type(login, R.id.phone_et, "13800000011");
        type(login, R.id.password_et, "abc");
        click(login, R.id.login_btn);
        assertEquals("密码限制6到16位，不能包含特殊字符", toast());
        assertNull(backend.last("api/seller/auths/sellerLogin.json"));

        type(login, R.id.password_et, "abc123");
        // applyStatus -1 opens the application screen with a prompt toast. applyStatus 0 below
        // opens the review screen as pending, with no re-apply button.
        backend.answer("api/seller/auths/sellerLogin.json", ok("{\"sessionid\":\"s-a1\",\"userState\":1,\"applyStatus\":-1}"));
        click(login, R.id.login_btn);
        Activity register = awaitNext(login);
        assertTrue(register instanceof RegisterActivity);
        assertEquals("请先填写审核资料", toast());
        assertEquals("s-a1", Http.user_session);

        backend.answer("api/seller/auths/sellerLogin.json", ok("{\"sessionid\":\"s-a2\",\"userState\":1,\"applyStatus\":0}"));
        click(login, R.id.login_btn);
        Activity auditing = awaitNext(login);
        assertTrue(auditing instanceof AuditingActivity);
        assertEquals("待审核", ((TextView) auditing.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, auditing.findViewById(R.id.re_authentication).getVisibility());
        // No user type is stored while the application is unfinished or pending.
        assertNull(Hawk.get(PreferenceKey.USER_TYPE));
    }

    @Test
    public void closeLetsTheUserBrowseAsAGuest() {
        // The static instance is cleared first, so the test starts without a MainActivity left
        // from earlier.
        MainActivity.instance = null;
        LoginActivity login = openLogin();
        // Close opens the consumer main screen and finishes the login screen without any session,
        // so the user browses as a guest.
        click(login, R.id.close_btn);
        Activity main = next(login);
        assertTrue(main instanceof MainActivity);
        assertTrue(login.isFinishing());
        assertEquals("", Http.user_session);
    }
}
