/*
 * Hosts the consumer home screen, where a radio group of five tabs swaps fragments in one
 * container; each fragment is built once in init and reused by tag afterwards. At startup it asks
 * the server for the latest version and, when that number exceeds the installed version code,
 * passes the download url through a Handler to an update dialog. A scan started with
 * REQUEST_SCAN_PRODUCT returns a url whose assetsId, shopId and type values are sent as a clerk
 * application. A static instance is set at the end of init and cleared in onDestroy, and back must
 * be pressed twice within a second to leave.
 */
package com.britenor.citysocial.activity.consumer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.StringUtil;
import com.library.utils.SystemUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.bytime.ByTimeFragment;
import com.britenor.citysocial.activity.consumer.cart.CarFragment;
import com.britenor.citysocial.activity.consumer.location.NearFragment;
import com.britenor.citysocial.activity.consumer.main.MainUserFragment;
import com.britenor.citysocial.activity.consumer.user.UserCenterFragment;
import com.britenor.citysocial.api.CommonApi;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.dto.VersionDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.EaseUtil;
import com.britenor.citysocial.utils.UpdateApkManagerUtil;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述:主类
 **/
public class MainActivity extends BasicActivity {

    /**
     * Extra key read by onNewIntent; openCart stores TAG_PRODUCT under it to ask for the cart tab.
     */
    private static final String KEY_TAG = "key_tag";
    /**
     * Request code that onActivityResult matches to read the returned "result" extra as a scanned
     * shop url.
     */
    public static final int REQUEST_SCAN_PRODUCT = 5000;
    private RadioGroup mTabMenuRg;


    /**
     * One instance per tab, created in init and passed to replaceFragment together with the
     * matching TAG_ constant.
     */
    private Fragment mMainFragment;
    private Fragment mCrowdfundingFragment;
    private Fragment mByTimeFragment;
    private Fragment mProductFragment;
    private Fragment mUserCenterFragment;

    private static final String TAG_MAIN = "main";
    private static final String TAG_CROWDFUNDING = "crowdfunding";
    private static final String TAG_BYTIME = "bytime";
    private static final String TAG_PRODUCT = "product";
    private static final String TAG_USER_CENTER = "user_center";
    /**
     * Refers to the running activity from the end of init until onDestroy, and is null before and
     * after that span.
     */
    public static MainActivity instance;
    private int type = 0;
    @InjectView(R.id.bytime_rb)
    RadioButton bytime_rb;
    @InjectView(R.id.mine_rb)
    RadioButton mine_rb;

    /**
     * Set by replaceFragment to its argument, even when an earlier fragment registered under the
     * same tag is the one shown.
     */
    private Fragment currentFragment;

    /**
     * The extras are acted on in onNewIntent, which checks the cart radio button when the tag is
     * TAG_PRODUCT.
     */
    public static void openCart(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAG, TAG_PRODUCT);
        i.putExtras(bundle);
        context.startActivity(i);
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        getVersion();
        mTabMenuRg = (RadioGroup) findViewById(R.id.tab_menu_rg);
        mMainFragment = new MainUserFragment();
        mCrowdfundingFragment = new NearFragment();
        mByTimeFragment = new ByTimeFragment();
        mProductFragment = new CarFragment();
        mUserCenterFragment = new UserCenterFragment();

        // The first tab is shown directly and bytime_rb is checked before the change listener is
        // attached, so this check does not cause a second replace.
        replaceFragment(mByTimeFragment, TAG_BYTIME);
        bytime_rb.setChecked(true);
        // Posts a location request on every click, including clicks on the tab that is already
        // selected, which raise no checked-change event.
        bytime_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.MAP_REQUEST_LOCATION));
            }
        });
        // Same pattern for the user center tab: every click posts an event to that fragment.
        mine_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.NOTICE_USERCENTERFRAGMENT));
            }
        });
        // Maps each radio id to its fragment and tag; an id not listed leaves the container
        // unchanged.
        mTabMenuRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.main_rb:
                        replaceFragment(mMainFragment, TAG_MAIN);
                        break;
                    case R.id.mine_rb:
                        replaceFragment(mUserCenterFragment, TAG_USER_CENTER);
                        break;
                    case R.id.crowdfunding_rb:
                        replaceFragment(mCrowdfundingFragment, TAG_CROWDFUNDING);
                        break;
                    case R.id.bytime_rb:
                        replaceFragment(mByTimeFragment, TAG_BYTIME);
                        break;
                    case R.id.shoppingcar:
                        replaceFragment(mProductFragment, TAG_PRODUCT);
                        break;

                }
            }
        });
        instance = this;
    }

    /**
     * Posts the become-clerk event and then selects the by-time tab; if that tab is already
     * checked, no change event fires and the fragment is not replaced.
     */
    public void toBeClerk() {
        EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.MAP_TO_BECLERK));
        bytime_rb.setChecked(true);


    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    /**
     * When KEY_TAG is TAG_PRODUCT it checks the cart radio button, and the group's listener then
     * shows the cart fragment.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String tag = bundle.getString(KEY_TAG, null);
            if (TAG_PRODUCT.equals(tag)) {
                mTabMenuRg.check(R.id.shoppingcar);
            }
        }
    }

    /**
     * Shows the fragment already registered under tag if there is one; otherwise it shows the
     * given fragment and records the transaction on the back stack under tag, so only the first
     * showing of each tab is pushed. commitAllowingStateLoss lets the switch run after state has
     * been saved, though that change may then be lost on restore.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        currentFragment = fragment;
        boolean isAdd = true;
        Fragment tempFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (tempFragment == null) {
            tempFragment = fragment;
            isAdd = false;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container_rl, tempFragment, tag);
        if (!isAdd) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Time in milliseconds of the last press that showed the exit hint; starting at 0 makes the
     * first press always show it.
     */
    private long lastTimePressed = 0;

    /**
     * A press at 5000 stores 5000 and shows the hint; the next press at 5600 gives 600, under
     * 1000, and finishes, while one at 6200 gives 1200 and starts the wait again.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastTimePressed < 1000) {
            finishSimple();
        } else {
            lastTimePressed = System.currentTimeMillis();
            showMessage(getString(R.string.press_again_to_exit));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it no longer points at a destroyed activity.
        instance = null;
        EaseUtil.getInstance().destroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Written by the version callback and read by the Handler when it builds the update dialog.
     */
    private String apkDownUrl = "";

    /**
     * Sends the version name with the platform string "ANDROID"; the loading dialog is dismissed
     * on success and on failure.
     */
    private void getVersion() {
        showLoadingDialog();
        String version = SystemUtil.getVersionName(context);
        Http.http.createApi(CommonApi.class).version(version, "ANDROID").enqueue(new CallBack<VersionDto>() {
            @Override
            public void success(VersionDto response) {
                dismissLoadingDialog();
                // If the package lookup throws, localVersion stays 0, so any server version above
                // 0 offers the update.
                int localVersion = 0;
                try {
                    localVersion = getVersionCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The server string is parsed as an int: a local code of 12 against "13" stores
                // the url and sends message 0, while an equal or lower number does nothing.
                if (localVersion < Integer.valueOf(response.getVersion())) {
                    apkDownUrl = response.getUrl();
                    updateHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper and
     * the dialog is shown there; the message contents are ignored.
     */
    private Handler updateHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            UpdateApkManagerUtil updateManagerUtil = new UpdateApkManagerUtil(MainActivity.this, apkDownUrl);
            updateManagerUtil.showNoticeDialog();
            return false;
        }
    });

    /**
     * getPackageInfo throws if the package name is not found, hence the throws clause.
     */
    private int getVersionCode() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        //获取当前应用的包信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with non-null data are handled, and an empty "result" string is
        // ignored without a message.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SCAN_PRODUCT:
                    if (data != null) {
                        String result = data.getStringExtra("result");
                        Uri url = Uri.parse(result);
                        String id = url.getQueryParameter("id");
                        if (!StringUtil.isEmpty(result)) {
                            HashMap<String, String> urlParamsMap = getUrlParams(result);
                            if (urlParamsMap.size() > 0) {
                                // All three values must be present and non-empty and then parse as
                                // int, or the same wrong-QR-code message is shown; for example
                                // "...?type=1&assetsId=7&shopId=3" submits assetsId 7, shopId 3
                                // and type 1.
                                if (urlParamsMap.get("assetsId") != null && !StringUtil.isEmpty(urlParamsMap.get("assetsId")) && urlParamsMap.get("shopId") != null && !StringUtil.isEmpty(urlParamsMap.get("shopId")) && urlParamsMap.get("type") != null && !StringUtil.isEmpty(urlParamsMap.get("type"))) {
                                    try {
                                        int assetsId = Integer.parseInt(urlParamsMap.get("assetsId"));
                                        int shopId = Integer.parseInt(urlParamsMap.get("shopId"));
                                        int type = Integer.parseInt(urlParamsMap.get("type"));
                                        appAddLevelTwo(assetsId, shopId, type);
                                    } catch (NumberFormatException e) {
                                        showMessage("请扫描正确的商家二维码");
                                    }

                                } else {
                                    showMessage("请扫描正确的商家二维码");
                                }
                            } else {
                                showMessage("请扫描正确的商家二维码");
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * On success it tells the user center fragment to refresh and shows a wait-for-review message;
     * on failure it only closes the loading dialog.
     */
    private void appAddLevelTwo(int assetsId, int shopId, int type) {
        showLoadingDialog();
        Http.http.createApi(ClerkApi.class).appAddLevelTwo(assetsId, shopId, type).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.NOTICE_USERCENTERFRAGMENT));
                showMessage("您已成功申请，请耐心等待商家审核！");
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
            }
        });
    }


    /**
     * Takes the text after the first "?", splits it on "&" and each piece on "=", and keeps only
     * pieces that have a value. With no "?", indexOf gives -1 and substring(0) keeps the whole
     * string. For example "a=1&b" yields {a=1}, and a repeated key keeps its last value.
     */
    private HashMap<String, String> getUrlParams(String url) {
        //{type=1&assetsId=1&shopId=1}
        HashMap<String, String> argMap = new HashMap<String, String>();
        int index = url.indexOf("?");
        String argStr = url.substring(index + 1);
        if (argStr == null || StringUtil.isEmpty(argStr)) {//参数为空
            return argMap;
        }
        String[] argAry = argStr.split("&");
        if (argAry.length > 0) {
            for (String s : argAry) {
                String[] argAryT = s.split("=");
                if (argAryT.length > 1) {
                    argMap.put(argAryT[0], argAryT[1]);
                }
            }
        }
        return argMap;
    }


}
