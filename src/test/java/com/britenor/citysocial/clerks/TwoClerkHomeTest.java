/*
 * Robolectric tests drive the two-level clerk's screens against replies registered on the shared
 * backend before each screen asks for them. openMyTab and openJobNumber register the user-detail
 * reply and then start the UI, so every test begins from a filled-in profile. Each test then
 * registers replies for the next screen's endpoints, clicks through, and checks both the
 * parameters the app sent and what it renders. Navigation follows next(), which returns the
 * activity the previous one started, and asynchronous loading is awaited with waitFor and
 * waitForText.
 */
package com.britenor.citysocial.clerks;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.location.ShopDetailsActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.AdvanceMasterDetailActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.AdvancedMasterActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.JobNumberActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.NewActivityActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.NewActivityDetailActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.NewNoticeActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.NewNoticeDetailActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.ProfitListActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.ScanToBeClerkActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.ShopApplyActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two-level clerk's home: from the launcher to the "My" tab, whose clerk sections show for an
 * account with an assetsId, and the screens reached from there and from the clerk profile.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoClerkHomeTest extends ClerkTest {

    /**
     * The tests read these values back as rendered text: experience 120 shows as (120EXP), signNum
     * 5 as the sign-in count, and number 2 over totalShop 6 as 2/6.
     */
    static final String USER_DETAIL = "{\"assetsId\":7,\"nickname\":\"小李\",\"balance\":12.5,\"grade\":\"LV3\","
            + "\"experience\":\"120\",\"signNum\":\"5\",\"number\":\"2\",\"totalShop\":\"6\",\"profit\":\"8.00\"}";

    /** Launches the app with a stored two-level clerk session and opens the "My" tab. */
    static Fragment openMyTab() {
        // The session and the detail reply are registered before launch, so the screens opened
        // below find the reply when they ask for it.
        twoClerk();
        backend.answer("api/user/detail.json", ok(USER_DETAIL));
        Activity splash = launch();
        // Runs main-looper tasks posted up to one second ahead, letting the splash screen move on
        // before next() looks for the activity it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        final FragmentActivity main = (FragmentActivity) next(splash);
        assertTrue(main instanceof MainActivity);
        click(main, R.id.mine_rb);
        // The My tab is looked up by its fragment tag, and its views are only queried inside
        // waitFor because the user data arrives asynchronously.
        final Fragment my = fragment(main, "user_center");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions must hold: the job-number row is visible and the nickname from
                // USER_DETAIL is shown, so callers get a tab already filled from the detail reply.
                return my.getView().findViewById(R.id.ll_job_number).getVisibility() == View.VISIBLE
                        && "小李".equals(((TextView) my.getView().findViewById(R.id.user_name)).getText().toString());
            }
        });
        return my;
    }

    /** The clerk profile, opened as the "My" tab opens it. */
    static Activity openJobNumber() {
        twoClerk();
        backend.answer("api/user/detail.json", ok(USER_DETAIL));
        // Starts the profile directly, skipping the launcher; waiting for the experience text
        // makes sure the detail reply has been applied before the test goes on.
        Activity job = start(new Intent(app(), JobNumberActivity.class));
        waitForText(job, R.id.user_exp, "(120EXP)");
        return job;
    }

    @Test
    public void clerkSignsInDailyFromTheProfile() {
        Fragment my = openMyTab();
        // With an assetsId present, the become-a-clerk entry stays hidden.
        assertEquals(View.GONE, my.getView().findViewById(R.id.ll_to_be_clerk).getVisibility());
        click(my, R.id.ll_job_number);
        Activity job = next(my.getActivity());
        assertTrue(job instanceof JobNumberActivity);
        waitForText(job, R.id.user_exp, "(120EXP)");
        assertEquals("小李", ((TextView) job.findViewById(R.id.user_name)).getText().toString());
        // The sign-in count comes from signNum, and the partner text joins number and totalShop,
        // giving 2/6.
        assertEquals("5", ((TextView) job.findViewById(R.id.tv_singn_in)).getText().toString());
        assertEquals("2/6", ((TextView) job.findViewById(R.id.tv_shop_parter)).getText().toString());

        // The reply is swapped before the tap so that any detail fetch after signing in returns
        // signNum 6, which the last wait expects to see.
        backend.answer("api/user/detail.json", ok(USER_DETAIL.replace("\"signNum\":\"5\"", "\"signNum\":\"6\"")));
        click(job, R.id.ll_sign_in);
        // request() confirms the sign endpoint was called before the success toast and the new
        // count are awaited.
        request("api/user/sign/sign.json");
        waitForToast("签到成功");
        waitForText(job, R.id.tv_singn_in, "6");
    }

    @Test
    public void upgradeGuideOpensItsPageOrItsText() {
        Fragment my = openMyTab();
        // There are two guide rows. The details reply has an empty url and HTML content, so the
        // page is expected to render that content with loadDataWithBaseURL instead of loading a
        // URL.
        backend.answer("api/user/raiders/list.json", ok("[{\"id\":41,\"title\":\"如何升级\",\"createdDate\":\"2024-05-01\"},"
                + "{\"id\":42,\"title\":\"晋级须知\",\"createdDate\":\"2024-05-02\"}]"));
        backend.answer("api/user/raiders/details.json", ok("{\"url\":\"\",\"content\":\"<p>多卖多得</p>\"}"));
        click(my, R.id.advanced_master);
        Activity list = next(my.getActivity());
        assertTrue(list instanceof AdvancedMasterActivity);
        // The guide list asks for pages of ten.
        assertEquals("10", sent("api/user/raiders/list.json").get("pageSize"));
        // Row 1 is the second guide, so the detail request must carry its id 42 under the key rid.
        assertEquals("晋级须知", ((TextView) row(list, R.id.lv_advance_master, 1).findViewById(R.id.tv_title)).getText().toString());
        clickRow(list, R.id.lv_advance_master, 1);
        final Activity detail = next(list);
        assertTrue(detail instanceof AdvanceMasterDetailActivity);
        assertEquals("42", sent("api/user/raiders/details.json").get("rid"));
        // The WebView loads asynchronously, so the test polls the shadow until a data load is
        // recorded and then checks its body.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null;
            }
        });
        assertEquals("<p>多卖多得</p>", shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void noticeOpensItsDetailPage() {
        Activity job = openJobNumber();
        backend.answer("api/user/notice/list.json", ok("[{\"id\":51,\"title\":\"五一放假通知\",\"createdDate\":\"2024-04-28\"}]"));
        // This is the opposite of the guide case: url is set and content is empty, so the page
        // must load the URL itself. The row id goes out under the key id.
        backend.answer("api/user/notice/details.json", ok("{\"url\":\"https://notice.example/51\",\"content\":\"\"}"));
        click(job, R.id.ll_news);
        Activity list = next(job);
        assertTrue(list instanceof NewNoticeActivity);
        assertEquals("五一放假通知", ((TextView) row(list, R.id.lv_new_notice, 0).findViewById(R.id.tv_title)).getText().toString());
        clickRow(list, R.id.lv_new_notice, 0);
        final Activity detail = next(list);
        assertTrue(detail instanceof NewNoticeDetailActivity);
        assertEquals("51", sent("api/user/notice/details.json").get("id"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "https://notice.example/51".equals(shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
            }
        });
    }

    @Test
    public void latestActivityOpensItsDetail() {
        Activity job = openJobNumber();
        // The activity endpoints sit under api/stask, and the detail request carries the row id as
        // tid.
        backend.answer("api/stask/list.json", ok("[{\"id\":61,\"title\":\"端午大促\",\"createdDate\":\"2024-06-01\"}]"));
        backend.answer("api/stask/details.json", ok("{\"url\":\"\",\"content\":\"<h1>端午大促</h1>\"}"));
        click(job, R.id.ll_activity);
        Activity list = next(job);
        assertTrue(list instanceof NewActivityActivity);
        clickRow(list, R.id.lv_new_activity, 0);
        final Activity detail = next(list);
        assertTrue(detail instanceof NewActivityDetailActivity);
        assertEquals("61", sent("api/stask/details.json").get("tid"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null;
            }
        });
        assertEquals("<h1>端午大促</h1>", shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void incomeListShowsEachIncome() {
        Fragment my = openMyTab();
        // A single income row. The request for pageNumber 1 shows the list starts from the first
        // page, and the hidden no-data view shows that a non-empty reply replaces the empty state.
        backend.answer("api/user/profile/incomeList.json", ok("[{\"amount\":\"+3.20\",\"bizInfo\":\"销售提成\","
                + "\"shopName\":\"好邻居便利店\",\"createTime\":\"2024-05-03 10:00\"}]"));
        click(my, R.id.my_income);
        Activity income = next(my.getActivity());
        assertTrue(income instanceof ProfitListActivity);
        assertEquals("1", sent("api/user/profile/incomeList.json").get("pageNumber"));
        View row = row(income, R.id.listview, 0);
        assertEquals("+3.20", ((TextView) row.findViewById(R.id.tv_income)).getText().toString());
        assertEquals("好邻居便利店", ((TextView) row.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals(View.GONE, income.findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void clerkApplicationIsCancelledOrOpensItsShop() {
        Fragment my = openMyTab();
        // There are two pending applications. Each has its own id, used for cancelling, and a
        // relObjectId that names the shop to open.
        backend.answer("api/user/applyAssetsList.json", ok("{\"applyAssetsList\":["
                + "{\"id\":71,\"relObjectId\":9,\"shopName\":\"好邻居便利店\"},{\"id\":72,\"relObjectId\":10,\"shopName\":\"街角面包\"}]}"));
        click(my, R.id.shop_apply_btn);
        final Activity apply = next(my.getActivity());
        assertTrue(apply instanceof ShopApplyActivity);
        // Deleting row 1 and confirming the dialog must send that row's id 72 under the key
        // assestId.
        row(apply, R.id.lv_shop_parter, 1).findViewById(R.id.tv_delete).performClick();
        clickInDialog(R.id.btn_pos);
        assertEquals("72", sent("api/user/cancelAssetsApply.json").get("assestId"));
        waitForToast("删除成功");
        // After the success toast the adapter must drop to one row, which leaves application 71 at
        // position 0.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((android.widget.ListView) apply.findViewById(R.id.lv_shop_parter)).getAdapter().getCount() == 1;
            }
        });

        // Tapping the remaining row opens the shop by its relObjectId 9, not by the application id
        // 71.
        clickRow(apply, R.id.lv_shop_parter, 0);
        Activity shop = next(apply);
        assertTrue(shop instanceof ShopDetailsActivity);
        assertEquals(9L, shop.getIntent().getLongExtra("key_shopId", -1));
    }

    @Test
    public void scanningAShopCodeAppliesToBeItsClerk() {
        Fragment my = openMyTab();
        // Camera permission is granted up front so that the scan entry does not stop at a
        // permission request.
        shadowOf((android.app.Application) app()).grantPermissions(Manifest.permission.CAMERA);
        final FragmentActivity main = my.getActivity();
        click(my, R.id.scan_to_be_clerk);
        // The started intent is kept so that the scanner's result can be delivered back to the
        // main activity against the same request.
        Intent scanIntent = shadowOf(main).peekNextStartedActivityForResult().intent;
        ScanToBeClerkActivity scan = (ScanToBeClerkActivity) next(main);
        // the camera's decoder reads the shop's code
        scan.handleDecode(new Result("https://app.example/join?type=1&assetsId=7&shopId=9", null, null, BarcodeFormat.QR_CODE), null);
        // A decoded code finishes the scanner. Robolectric does not deliver activity results by
        // itself, so the result intent is passed back to the main activity by hand.
        assertTrue(scan.isFinishing());
        shadowOf(main).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        // The three parameters sent must match the type, assetsId and shopId query values of the
        // scanned text.
        Map<String, String> sent = sent("api/user/appAddLevelTwo.json");
        assertEquals("7", sent.get("assetsId"));
        assertEquals("9", sent.get("shopId"));
        assertEquals("1", sent.get("type"));
        waitForToast("您已成功申请，请耐心等待商家审核！");
    }
}
