/*
 * Shows the shop's QR code: the title comes from the shop info that MainBusinessFragment cached
 * under "bss_shop_info", and the code content is fetched from the server and drawn as a square
 * bitmap. A failed fetch shows a toast with the error code and leaves the image empty.
 */
package com.britenor.citysocial.activity.business.main;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.QRCodeUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.dto.business.ShopInfoDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

public class QRCodeActivity extends BasicActivity {
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.qr_code)
    ImageView qrCode;

    @Override
    protected int getViewId() {
        return R.layout.activity_business_qr_code;
    }

    @Override
    protected void init() {
        // If nothing has been cached yet, an empty ShopInfoDto is used, so the title shows
        // whatever getName returns for it.
        ShopInfoDto shopInfoDto = Hawk.get("bss_shop_info", new ShopInfoDto());
        title.setText(shopInfoDto.getName());
        shopQrCode();
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    private void shopQrCode() {
        showLoadingDialog();
        Http.http.createApi(ShopApi.class).shopQrCode().enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                // The server response is the text to encode, drawn at the px350dp dimension for
                // both width and height. The loading dialog closes only after the bitmap is set.
                qrCode.setImageBitmap(QRCodeUtil.initQrCode(response,
                        (int) getResources().getDimension(R.dimen.px350dp),
                        (int) getResources().getDimension(R.dimen.px350dp)));
                dismissLoadingDialog();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

}
