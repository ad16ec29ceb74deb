/*
 * Hosts the merchant-side home screen, where four tab fragments share one container and a
 * RadioGroup swaps between them. init runs the version check, builds the fragments, and installs
 * the tab listener before selecting a tab from a pending push type. A scanned barcode returns
 * through onActivityResult to a lookup that opens either PurchaseScanActivity or
 * ProductTypeActivity. The static instance field, a local broadcast receiver and EaseUtil are set
 * up or used here and released in onDestroy.
 */
package com.britenor.citysocial.activity.business;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.tool.PreferenceKey;
import com.library.utils.AppConstants;
import com.library.utils.LogUtil;
import com.library.utils.SystemUtil;
import com.library.utils.UserType;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.MainBusinessFragment;
import com.britenor.citysocial.activity.business.main.order.OrderManageFragment;
import com.britenor.citysocial.activity.business.main.product.ProductTypeActivity;
import com.britenor.citysocial.activity.business.main.product.PurchaseScanActivity;
import com.britenor.citysocial.activity.business.msg.MessageFragment;
import com.britenor.citysocial.activity.business.user.UserCenterFragment;
import com.britenor.citysocial.api.CommonApi;
import com.britenor.citysocial.api.business.GoodApi;
import com.britenor.citysocial.dialog.UpdateDialog;
import com.britenor.citysocial.dto.VersionDto;
import com.britenor.citysocial.dto.business.getDetailByBarcodeDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.Constant;
import com.britenor.citysocial.utils.EaseUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

/**
 * 主界面
 */
public class MainActivity extends BasicActivity {
    /**
     * Passed to MainBusinessFragment under the key type_store_clerk. init picks TYPE_BUSSINESS for
     * a BUSINESS user and TYPE_CLERK for any other type.
     */
    public static final int TYPE_CLERK = 4369;//店员
    public static final int TYPE_BUSSINESS = 4370;

    private static final int TYPE_LOGIN_BUSINESS = 1 << 4 | 1;
    private static final int TYPE_LOGIN_ONECLERK = 1 << 4 | 3;
    /**
     * Request code that onActivityResult matches in order to read back a scanned barcode.
     */
    public static final int REQUEST_SCAN_PRODUCT = 5000;
    @InjectView(R.id.order_rb)
    RadioButton order_rb;
    @InjectView(R.id.msg_rb)
    RadioButton msg_rb;
    /**
     * Time of the last back press that showed the exit hint; zero means there has been none yet.
     */
    private long lastTimePressed = 0;
    private TelephonyManager mTelephonyManager;

    public int type;
    private static final String TAG_MAIN = "main";
    private static final String TAG_ORDER = "order";
    private static final String TAG_MSG = "msg";
    private static final String TAG_USER_CENTER = "user_center";
    private RadioGroup mTabMenuRg;
    private Fragment mMainFragment;        //主页
    private Fragment mOrderFragment;       //订单
    private Fragment mMsgFragment;         //消息
    private Fragment mUserCenterFragment;  //个人中心
    private Fragment currentFragment;      //当前显示的页面
    private LocalBroadcastManager mLbm;              //广播管理器
    private BroadcastReceiver mBroadcastReceiver;    //广播接收者
    private GoodApi goodApi;
    /**
     * Stays 0 if reading the package version fails, which makes any positive server version
     * trigger the update dialog.
     */
    private int localVersion = 0;
    /**
     * Set in init and cleared in onDestroy only while it still points at this activity, so
     * destroying an older instance does not wipe out a newer one.
     */
    public static MainActivity instance = null;    //静态全局变量 用于判断主页是否已经打开

    @Override
    protected int getViewId() {
        return R.layout.activity_business_main;
    }

    @Override
    protected void init() {
        getVersion();
        mLbm = LocalBroadcastManager.getInstance(this);
        // goodApi must exist before a scan result arrives, because getDetailByBarcode uses it
        // without a check.
        goodApi = Http.http.createApi(GoodApi.class);
        mTabMenuRg = (RadioGroup) findViewById(R.id.tab_menu_rg);
        UserType userType = Hawk.get(PreferenceKey.USER_TYPE, UserType.CONSUMER);
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Both branches create the same four fragments; only the type_store_clerk argument of the
        // main fragment differs.
        if (userType == UserType.BUSINESS) {
            mMainFragment = new MainBusinessFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type_store_clerk", TYPE_BUSSINESS);
            mMainFragment.setArguments(bundle);
            mMsgFragment = new MessageFragment();
            mUserCenterFragment = new UserCenterFragment();
            mOrderFragment = new OrderManageFragment();

        } else {
            mMainFragment = new MainBusinessFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type_store_clerk", TYPE_CLERK);
            mMainFragment.setArguments(bundle);
            mMsgFragment = new MessageFragment();
            mUserCenterFragment = new UserCenterFragment();
            mOrderFragment = new OrderManageFragment();
        }

        // Shows the home tab before any listener exists, so this first swap does not go through
        // onCheckedChanged.
        replaceFragment(mMainFragment, TAG_MAIN);
        mTabMenuRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.main_rb:
                        replaceFragment(mMainFragment, TAG_MAIN);
                        break;
                    case R.id.order_rb:
                        replaceFragment(mOrderFragment, TAG_ORDER);
                        break;
                    case R.id.msg_rb:
                        replaceFragment(mMsgFragment, TAG_MSG);
                        break;
                    case R.id.mine_rb:
                        replaceFragment(mUserCenterFragment, TAG_USER_CENTER);
                        break;
                }
            }
        });
        instance = this;
        initBroadcastReceiver();
        // Must come after the listener setup, because setChecked on a tab button fires
        // onCheckedChanged, and that callback performs the fragment swap.
        initPushMessage();
        // Runs last because it may return early to ask for the phone-state permission.
        getDeviceInfo();
    }

    /**
     * 第一次进去是根据推送消息跳转的
     */
    private void initPushMessage() {
        // For example, "2" selects the order tab and "4" or "7" the message tab; any other value
        // leaves the home tab showing.
        String type = AppConstants.PUSH_TYPE;
        LogUtil.d("PUSH_TYPE:" + type);
        /**
         * 跳到订单界面
         */
        if ("2".equals(type)) {
            order_rb.setChecked(true);
        }

        /**
         * 跳到消息界面
         */
        if ("4".equals(type) || "7".equals(type)) {
            msg_rb.setChecked(true);
        }
        // Cleared after use, so a later creation of this screen does not jump to the same tab
        // again.
        AppConstants.PUSH_TYPE = "";
    }


    private void initBroadcastReceiver() {
        // The null check keeps repeated calls from registering a second receiver for the same
        // action.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Any local broadcast with action startActivity opens the product type screen
                    // from this activity.
                    ProductTypeActivity.add(MainActivity.this);
                }
            };

            mLbm.registerReceiver(mBroadcastReceiver, new IntentFilter("startActivity"));
        }
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void replaceFragment(Fragment fragment, String tag) {
        // Records the requested fragment even when an existing instance found by tag is the one
        // shown.
        currentFragment = fragment;
        boolean isAdd = true;
        Fragment tempFragment = getSupportFragmentManager().findFragmentByTag(tag);
        // When no fragment has this tag yet, the given fragment is used, and because isAdd becomes
        // false the transaction also goes on the back stack under that tag. When the tag already
        // exists, that instance is reused and no back stack entry is added.
        if (tempFragment == null) {
            isAdd = isAdd & false;
            tempFragment = fragment;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container_rl, tempFragment, tag);
        if (!isAdd) {
            transaction.addToBackStack(tag);
        }
        // commitAllowingStateLoss does not throw if the activity state was already saved, but a
        // change made then may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    //连续点击两次退出
    @Override
    public void onBackPressed() {
        // Example: a press at 0 ms shows the hint and a press at 700 ms exits. A press at 1500 ms
        // only shows the hint again and resets the timer.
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
        if (instance == this) {
            instance = null;
        }
        // Unregisters through the same manager that registered the receiver, so the receiver does
        // not outlive this activity.
        if (mBroadcastReceiver != null) {
            mLbm.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
            mLbm = null;
        }
        // Releases the shared EaseUtil instance together with this screen.
        EaseUtil.getInstance().destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results carrying the scan request code are handled; the barcode comes
        // from the result extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SCAN_PRODUCT:
                    //根据扫描到的条形码查询产品
                    String result = data.getStringExtra("result");
                    getDetailByBarcode(result);
                    break;
            }
        }
    }

    private void getDetailByBarcode(final String codenum) {
        // Both callbacks dismiss the loading dialog first, so it does not stay up after the
        // request ends.
        showLoadingDialog();
        goodApi.getDetailByBarcode(codenum).enqueue(new CallBack<getDetailByBarcodeDto>() {
            @Override
            public void success(getDetailByBarcodeDto response) {
                dismissLoadingDialog();
                // Identification 0 opens the purchase screen as a platform product and 1 as the
                // merchant's own product. Any other value only hides the dialog and opens nothing.
                if (response.getIdentification() == 0) {//平台产品
                    LogUtil.d("平台的产品平台的产品" + response.getIdentification());
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("product_from_platform", response);
                    bundle1.putInt("bussiness_or_platform", Constant.VALUE_FROM_PLATFORM);
                    startActivity(bundle1, PurchaseScanActivity.class);
                } else if (response.getIdentification() == 1) {//商家自己产品

                    LogUtil.d("response.getIdentification()" + response.getIdentification());
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("product_from_bussiness", response);
                    bundle2.putInt("bussiness_or_platform", Constant.VALUE_FROM_BUSSINESS);
                    startActivity(bundle2, PurchaseScanActivity.class);

                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                // On failure the barcode is stored under PRODUCT_CODE before the product type
                // screen opens.
                Hawk.put(PreferenceKey.PRODUCT_CODE, codenum);
                ProductTypeActivity.add(context);
            }
        });
    }


    private void getVersion() {
        showLoadingDialog();
        // The version name only appears in the dialog text; the comparison uses the integer
        // version code.
        final String version = SystemUtil.getVersionName(context);
        try {
            localVersion = getVersionCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the local code as a string together with the fixed value POS.
        Http.http.createApi(CommonApi.class).version(localVersion + "", "POS").enqueue(new CallBack<VersionDto>() {
            @Override
            public void success(final VersionDto response) {
                dismissLoadingDialog();
                // Example: a local code of 12 with server version "13" shows the dialog, while
                // "12" or lower does nothing.
                if (localVersion < Integer.valueOf(response.getVersion())) {
                    UpdateDialog updateDialog = new UpdateDialog(context);
                    // With setForce, plus finish on cancel, declining the update closes this
                    // screen.
                    updateDialog.setForce();
                    updateDialog.setCurrentVersion("你当前版本是" + version);
                    updateDialog.setUpdateVersion("是否更新到最新的版本？");
                    updateDialog.setContent(response.getContent());
                    updateDialog.setCallback(new UpdateDialog.Callback() {
                        @Override
                        public void commit() {
                            Intent intent = new Intent();
                            // ACTION_VIEW with the server URL hands the download to whichever app
                            // handles that link.
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(response.getUrl());
                            intent.setData(content_url);
                            startActivity(intent);
                        }

                        @Override
                        public void cancel() {
                            finish();
                        }
                    });
                    updateDialog.show();
                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
            }
        });
    }

    private int getVersionCode() throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionCode;
    }


    private void getDeviceInfo() {
        // Without READ_PHONE_STATE the method asks for it with request code 0 and returns. The
        // device is therefore bound only on a call made while the permission is already held.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
            //未授权时无法读取设备号
            return;
        } else {
            LogUtil.d("IMEI" + mTelephonyManager.getDeviceId());
            LogUtil.d("软件" + mTelephonyManager.getDeviceSoftwareVersion());
        }
        // Binds the device id with the fixed value 1. Success needs no action; failure shows a
        // toast built from the error code.
        Http.http.createApi(CommonApi.class).bindDevice(mTelephonyManager.getDeviceId(), 1).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {

            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
            }
        });
    }


}
