/*
 * Builds an invite QR code for a level-one clerk that the user picks. Tapping the choice row opens
 * ChooseOneClerkActivity for a result. The returned name is shown, and the returned id is sent to
 * ClerkApi.getBecTwoUrl. The response travels to mHandler as a message with what 5, where its
 * share URL is drawn as a 360 by 360 QR bitmap and the image is made visible.
 */
package com.britenor.citysocial.activity.business.main.clerk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.QRCodeUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.ClerkApi;
import com.britenor.citysocial.dto.business.BecTwoUrlDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

/**
 * 类描述：二级店员，二维码邀请加入界面
 */
public class ScanQrJoinActivity extends BasicActivity implements View.OnClickListener {

    @InjectView(R.id.choice_one_clerk)
    RelativeLayout mLayout; // 选择按键
    @InjectView(R.id.scan_join_shopname)
    TextView mTitle;
    @InjectView(R.id.iv_qrcode)
    ImageView mImage;

    /**
     * Id of the chosen clerk; it is 0 if the result carried no userId extra.
     */
    private long mUserId; // 用户ID

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 5, which getUrlForOne sends, is handled; other messages are ignored.
            if (msg.what == 5) {
                BecTwoUrlDto dto = (BecTwoUrlDto) msg.obj;
                Bitmap bitmap = QRCodeUtil.initQrCode(dto.getShareurl(), 360, 360);
                mImage.setImageBitmap(bitmap);
                mImage.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_becclerk_smjr;
    }

    @Override
    protected void init() {
        mLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every call opens the chooser, because mLayout is the only view this listener is attached
        // to.
        Intent intent = new Intent(this, ChooseOneClerkActivity.class);
        startActivityForResult(intent, ChooseOneClerkActivity.CHOOSE_ONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chooser sets CHOOSE_ONE as its result code, so the match is on resultCode, not
        // requestCode. A back press returns a different code, and nothing changes.
        if (resultCode == ChooseOneClerkActivity.CHOOSE_ONE) {
            String clerkName = data.getStringExtra("clerkName");
            mUserId = data.getLongExtra("userId", 0);
            mTitle.setText(clerkName);
            getUrlForOne();
        }
    }

    //拿QRCODE直接生产二维码,邀请码生成
    private void getUrlForOne() {
        showLoadingDialog();
        Http.http.createApi(ClerkApi.class).getBecTwoUrl(mUserId).enqueue(new CallBack<BecTwoUrlDto>() {
            @Override
            public void success(BecTwoUrlDto response) {
                dismissLoadingDialog();
                Message msg = Message.obtain();
                msg.what = 5;
                msg.obj = response;
                mHandler.sendMessage(msg);
            }

            @Override
            public void fail(int code) {
                // On failure any earlier QR image stays shown.
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });

    }

}
