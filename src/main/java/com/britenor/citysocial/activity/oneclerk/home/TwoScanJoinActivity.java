/*
 * Shows a QR code for a second-level clerk to join, and offers a button to add one by hand
 * instead. When init finds a non-empty assetsAccount in the bundle, getUrlForOne asks the server
 * for a share URL using the id of the one-clerk info stored in Hawk. The success callback posts
 * the response to mHandler as message 5, and the handler draws it as a QR bitmap.
 */
package com.britenor.citysocial.activity.oneclerk.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.QRCodeUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.clerk.AddTwoClerkActivity;
import com.britenor.citysocial.api.business.ClerkApi;
import com.britenor.citysocial.dto.business.BecTwoUrlDto;
import com.britenor.citysocial.dto.oneclerk.OneClerkInfoDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

/**
 * 二级店员扫码加入
 */
public class TwoScanJoinActivity extends BasicActivity {

    @InjectView(R.id.qr_code_oneclerk)
    ImageView mImageView;
    private String mAssetsAccount;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            mAssetsAccount = bundle.getString("assetsAccount");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_two_scan_join;
    }

    @Override
    protected void init() {
        // Without an account the QR request is skipped, and the image is left as the layout
        // defines it.
        if (mAssetsAccount != null && !"".equals(mAssetsAccount)) {
            getUrlForOne();
        }

    }

    @OnClick({R.id.by_hand_btn})
    public void OnClick(View view) {
        Bundle mBundle = null;
        switch (view.getId()) {
            case R.id.by_hand_btn:
                mBundle = new Bundle();
                mBundle.putInt(AddTwoClerkActivity.TYPE_KEY, AddTwoClerkActivity.TYPE_ONE_ADD);
                startActivity(mBundle, AddTwoClerkActivity.class);
                break;
            default:
                break;
        }
    }

    private void getUrlForOne() {
        OneClerkInfoDto mInfo = (OneClerkInfoDto) Hawk.get("one_clerk_info");
        showLoadingDialog();
        ClerkApi mClerkApi = Http.http.createApi(ClerkApi.class);
        // The request is keyed by the stored info's id; mAssetsAccount only decides whether the
        // request runs at all.
        mClerkApi.getBecTwoUrl(mInfo.getId()).enqueue(new CallBack<BecTwoUrlDto>() {
            @Override
            public void success(BecTwoUrlDto response) {
                dismissLoadingDialog();
                Message mMsg = Message.obtain();
                mMsg.what = 5;
                mMsg.obj = response;
                mHandler.sendMessage(mMsg);
            }

            @Override
            public void fail(int code) {
                // On failure only a toast appears, and no QR code is drawn.
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 5 is handled; the success callback sets this code and puts the DTO in obj.
            if (msg.what == 5) {
                BecTwoUrlDto mDto = (BecTwoUrlDto) msg.obj;
                // The share URL is encoded into a 372 by 372 pixel bitmap, and the view is then
                // made visible.
                Bitmap mBitmap = QRCodeUtil.initQrCode(mDto.getShareurl(), 372, 372);
                mImageView.setImageBitmap(mBitmap);
                mImageView.setVisibility(View.VISIBLE);
            }
        }
    };
}
