/*
 * Checks how a backend answer reaches a callback through Http and CallBack, using the common
 * system-config call. getSysConf enqueues the call with a callback that records either the object
 * or the failure code, then waits until one of them is set. Each test answers with a different
 * envelope: code 1 hands the object on, other codes toast the message, 40001 opens login, and a
 * body that is not JSON fails with 500001 and the network-error toast.
 */
package com.britenor.citysocial.http;

import android.content.Intent;

import com.britenor.citysocial.AppTest;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.api.CommonApi;
import com.britenor.citysocial.dto.business.SysConfDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * How every answer of the backend reaches a screen: through Http and CallBack.
 */
@RunWith(RobolectricTestRunner.class)
public class CallBackTest extends AppTest {
    /**
     * Both start null in each test instance and are set only by the callback.
     */
    private SysConfDto got;
    private Integer failed;

    private void getSysConf() {
        Http.http.createApi(CommonApi.class).getSysConf().enqueue(new CallBack<SysConfDto>() {
            @Override
            public void success(SysConfDto o) {
                got = o;
            }

            @Override
            public void fail(int code) {
                failed = code;
            }
        });
        // Polls until the callback has run one way or the other, so the asserts never read a
        // half-done call.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got != null || failed != null;
            }
        });
    }

    @Test
    public void successHandsTheObjectOnAndSignsTheRequest() {
        // The session is sent as the sessionid header of each request.
        Http.user_session = "s-9";
        backend.answer("api/common/getSysConf.json", "{\"code\":1,\"message\":\"\",\"object\":{\"tel\":\"400-800-1234\"}}");
        getSysConf();
        assertEquals("400-800-1234", got.getTel());
        assertNull(failed);
        assertEquals("s-9", backend.last("api/common/getSysConf.json").headers.get("sessionid"));
    }

    @Test
    public void failureCodeShowsTheServersMessage() {
        backend.answer("api/common/getSysConf.json", "{\"code\":10002,\"message\":\"此账户不存在\",\"object\":null}");
        getSysConf();
        assertEquals(Integer.valueOf(10002), failed);
        assertEquals("此账户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void code40001SendsTheUserToLogin() {
        backend.answer("api/common/getSysConf.json", "{\"code\":40001,\"message\":\"用户未登录\",\"object\":null}");
        getSysConf();
        assertEquals(Integer.valueOf(40001), failed);
        // The login screen is started from the application context, so the check looks there, not
        // at an activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void unreadableAnswerCountsAsNetworkFailure() {
        backend.answer("api/common/getSysConf.json", "<html>502</html>");
        getSysConf();
        // A body that cannot be parsed fails with code 500001, not with a backend code.
        assertEquals(Integer.valueOf(500001), failed);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }
}
