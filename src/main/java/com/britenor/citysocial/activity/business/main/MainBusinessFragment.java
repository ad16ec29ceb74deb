/*
 * Home screen for a shop owner or a shop clerk: the "type_store_clerk" argument picks which panels
 * are shown and which profile request runs. In owner mode, getShopInfo fills the title and derives
 * isShopOpen from the shop status, and the rbSwitch checkbox drives shopChangeStatus, possibly
 * through a confirmation dialog. In clerk mode, getOneClerkInfo fills the title and userAccount,
 * which the clerk screens receive as "assetsAccount". Both responses are cached in Hawk, and a
 * BSS_MAIN_REFRESH event reloads whichever profile the stored USER_TYPE selects.
 */
package com.britenor.citysocial.activity.business.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicFragment;
import com.library.dto.MessageEvent;
import com.library.utils.AppConstants;
import com.library.utils.UserType;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.MainActivity;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.activity.business.main.clerk.BecClerkActivity;
import com.britenor.citysocial.activity.business.main.financial.FinancialManageActivity;
import com.britenor.citysocial.activity.business.main.gather.AddGoodActivity;
import com.britenor.citysocial.activity.business.main.marketing.MarketingManagerMainActivity;
import com.britenor.citysocial.activity.business.main.product.QRCaptureActivity;
import com.britenor.citysocial.activity.business.main.shop.ShopAdminAcitivity;
import com.britenor.citysocial.activity.oneclerk.home.TwoClerkManageActivity;
import com.britenor.citysocial.activity.oneclerk.home.TwoScanJoinActivity;
import com.britenor.citysocial.activity.oneclerk.home.financialmanage.FinancialActivity;
import com.britenor.citysocial.api.business.GoodApi;
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.api.oneclerk.AuthsApi;
import com.britenor.citysocial.dialog.CommitDialog;
import com.britenor.citysocial.dto.business.ShopInfoDto;
import com.britenor.citysocial.dto.oneclerk.OneClerkInfoDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.EaseUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;
import com.orhanobut.hawk.Hawk;

public class MainBusinessFragment extends BasicFragment {
    private ShopApi api;
    /**
     * init compares the "type_store_clerk" argument with these two values; any other value, or no
     * arguments, leaves every panel as the layout defines it and loads nothing.
     */
    public static final int TYPE_CLERK = 4369;
    public static final int TYPE_BUSSINESS = 4370;
    //店铺当前是否处于营业状态
    private boolean isShopOpen;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.rb_switch)
    CheckBox rbSwitch;
    @InjectView(R.id.ll_shop_market)
    LinearLayout mSMLayout;
    @InjectView(R.id.clerk_finace_colleague)
    LinearLayout mFinColl;
    @InjectView(R.id.ll_finace_becclerk)
    LinearLayout mFinBec;
    @InjectView(R.id.clerk_invitation_btn)
    Button mInvitation;
    /**
     * type is never assigned or read; the mode comes straight from getArguments each time init
     * runs.
     */
    private int type;
    /**
     * Guards the owner-mode setup, so the dialog is built and the first shop load runs once per
     * fragment instance even if init runs again.
     */
    private boolean init;
    private GoodApi goodApi;
    private CommitDialog commitDialog;
    /**
     * Stays null until getOneClerkInfo succeeds, so a clerk screen opened before then gets a null
     * "assetsAccount".
     */
    private String userAccount;

    @Override
    protected int getViewId() {
        return R.layout.fragment_main_business_layout;
    }

    @Override
    protected void init() {
        // Created on every init because both getShopInfo and shopChangeStatus use api; clerk mode
        // never calls them.
        api = Http.http.createApi(ShopApi.class);

        // Clerk mode hides the shop panels and the open/closed switch, so commitDialog, which only
        // owner mode builds, is never reached from the switch.
        if (getArguments() != null) {
            if (getArguments().getInt("type_store_clerk") == TYPE_CLERK) {
                mSMLayout.setVisibility(View.GONE);
                mFinColl.setVisibility(View.VISIBLE);
                mFinBec.setVisibility(View.GONE);
                mInvitation.setVisibility(View.VISIBLE);
                rbSwitch.setVisibility(View.GONE);
                getOneClerkInfo();
            } else if (getArguments().getInt("type_store_clerk") == TYPE_BUSSINESS) {
                mSMLayout.setVisibility(View.VISIBLE);
                mFinColl.setVisibility(View.GONE);
                mFinBec.setVisibility(View.VISIBLE);
                mInvitation.setVisibility(View.GONE);
                goodApi = Http.http.createApi(GoodApi.class);
                if (!init) {
                    init = true;
                    commitDialog = new CommitDialog(context);
                    commitDialog.setTitle("提示");
                    commitDialog.setContent("确认要关闭店铺吗？");
                    commitDialog.setCancelColor(getResources().getColor(R.color.colormain));
                    commitDialog.setCallback(commitCallback);
                    getShopInfo();
                }
            }
        }
    }
    /**
     * Confirming the dialog sends status 1, which shopChangeStatus treats as closing the shop.
     * Cancel does nothing, so the box stays checked as onClick left it, matching a shop that is
     * still open.
     */
    private CommitDialog.Callback commitCallback = new CommitDialog.Callback() {
        @Override
        public void commit() {
            shopChangeStatus(1);
        }

        @Override
        public void cancel() {
        }
    };

    @OnClick({R.id.title, R.id.qr_code, R.id.rb_switch, R.id.iv_sk, R.id.iv_smrk, R.id.iv_dpgl, R.id.iv_yxgl,
            R.id.iv_cwgl, R.id.iv_cwyyy, R.id.colleague_clerk, R.id.iv_cwgl_clerk, R.id.clerk_invitation_btn})
    public void onClick(View view) {
        // Every id bound in the injector lands here. Cases without a bundle pass null to
        // startActivity.
        switch (view.getId()) {
            case R.id.title:
                LoginActivity.open(context);
                break;
            case R.id.qr_code:
                startActivity(null, QRCodeActivity.class);
                break;
            case R.id.rb_switch:
                // The tap has already toggled the box. Forcing it back to checked keeps it
                // unchanged until the server replies; a confirmed close unchecks it, and a failed
                // request sets it back to the shop's state, in shopChangeStatus.
                rbSwitch.setChecked(true);
                // Open shop: closing needs confirmation through commitDialog. Closed shop: sends
                // status 0 to reopen at once, and on success the box is already checked.
                if (isShopOpen) {
                    commitDialog.show();
                } else {
                    shopChangeStatus(0);
                }
                break;
            case R.id.iv_sk:
                // Sets the shared scan prompt before opening the add-goods screen. iv_smrk below
                // sets a different prompt for the same scanner.
                AppConstants.SCAN_TIPS = "将扫描框对准商品二维码即可添加商品";
                startActivity(null, AddGoodActivity.class);
                break;
            case R.id.iv_smrk:
                //运行时权限
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    AppConstants.SCAN_TIPS = "将扫描框对准商品二维码即可添加入库";
                    QRCaptureActivity.open(getActivity(), MainActivity.REQUEST_SCAN_PRODUCT);
                }
                break;
            case R.id.iv_dpgl:
                startActivity(null, ShopAdminAcitivity.class);
                break;
            case R.id.iv_yxgl:
                startActivity(null, MarketingManagerMainActivity.class);
                break;
            case R.id.iv_cwgl:
                startActivity(null, FinancialManageActivity.class);
                break;
            case R.id.iv_cwyyy:
                startActivity(null, BecClerkActivity.class);
                break;
            case R.id.colleague_clerk:
                // The three clerk actions each pass the clerk's userAccount to the next screen
                // under the same "assetsAccount" key.
                Bundle bundle = new Bundle();
                bundle.putString("assetsAccount", userAccount);
                startActivity(bundle, TwoClerkManageActivity.class);
                break;
            case R.id.iv_cwgl_clerk:
                Bundle bundle1 = new Bundle();
                bundle1.putString("assetsAccount", userAccount);
                startActivity(bundle1, FinancialActivity.class);
                break;
            case R.id.clerk_invitation_btn:
                Bundle bundle2 = new Bundle();
                bundle2.putString("assetsAccount", userAccount);
                startActivity(bundle2, TwoScanJoinActivity.class);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on code 1, the camera request from iv_smrk, and only when the first result is
        // a grant. A denial or an empty result does nothing.
        if (1 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppConstants.SCAN_TIPS = "将扫描框对准商品二维码即可添加入库";
                QRCaptureActivity.open(getActivity(), MainActivity.REQUEST_SCAN_PRODUCT);
            }
        }
    }

    /**
     * Owner-mode load. A failure shows a toast with the code and leaves the title, the switch and
     * isShopOpen as they were.
     */
    private void getShopInfo() {
        context.showLoadingDialog();
        api.shopDetail().enqueue(new CallBack<ShopInfoDto>() {
            @Override
            public void success(ShopInfoDto response) {
                context.dismissLoadingDialog();
                title.setText(response.getName());
                // QRCodeActivity reads this cached entry for its title, so it shows the name from
                // the last successful load.
                Hawk.put("bss_shop_info", response);
                EaseUtil.getInstance().updateHxUserMap(2, EaseUtil.getInstance().getCurrentUser(), response.getImage(), response.getName());
                // Status 1 means closed; any other value counts as open. For example, status 1
                // gives isShopOpen false and an unchecked box, and status 0 gives true and a
                // checked box.
                isShopOpen = response.getStatus() != 1;
                rbSwitch.setChecked(response.getStatus() != 1);
            }

            @Override
            public void fail(int code) {
                context.dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Clerk-mode load, also run from a refresh event when the stored USER_TYPE is not BUSINESS. It
     * uses the fragment's own loading dialog methods rather than the ones on context.
     */
    public void getOneClerkInfo() {
        showLoadingDialog();
        Http.http.createApi(AuthsApi.class).getOneClerkInfo().enqueue(new CallBack<OneClerkInfoDto>() {
            @Override
            public void success(OneClerkInfoDto response) {
                dismissLoadingDialog();
                // Kept for the clerk actions in onClick, which pass it along as "assetsAccount".
                userAccount = response.getUserAccount();
                title.setText(response.getNickname());
                Hawk.put("one_clerk_info",response);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * status 1 closes the shop, and any other value reopens it. status is an Integer, and status
     * == 1 unboxes it, so the values are compared.
     */
    private void shopChangeStatus(final Integer status) {
        context.showLoadingDialog();
        api.shopChangeStatus(status).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                context.dismissLoadingDialog();
                // On a confirmed close, the box is unchecked here because onClick forced it
                // checked. On reopen it is already checked, so only the flag changes.
                if (status == 1) {
                    isShopOpen = false;
                    rbSwitch.setChecked(false);
                } else {
                    isShopOpen = true;
                }
            }

            @Override
            public void fail(int code) {
                context.dismissLoadingDialog();
                // On failure, the box returns to the last known state, so it shows the server's
                // state again rather than the user's tap.
                rbSwitch.setChecked(isShopOpen);
                ToastUtils.showToast(context, code);
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        if (event.getEventCode() == EventBusConstants.BSS_MAIN_REFRESH) {
            // When USER_TYPE has never been stored, the default is BUSINESS, so the refresh
            // reloads shop info.
            if(Hawk.get("USER_TYPE", UserType.BUSINESS)==UserType.BUSINESS) {
                getShopInfo();
            }
            else{
                getOneClerkInfo();
            }
        }
    }
}
