/*
 * Shows the user's lucky-draw codes for one panic-buy. open packs the id into the launching
 * intent, onGetBundle reads it back, and init asks the record endpoint for that id and writes the
 * codes into the text view. A loading dialog covers the request and is dismissed on both success
 * and failure, and a failure also shows a toast keyed by the error code.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.PanicApi;
import com.britenor.citysocial.dto.consumer.PanicResultDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

/**
 * 疯抢结果
 */

public class PanicBuyResultActivity extends BasicActivity{
    private static final String KEY_PANIC_BUY_ID = "key_panic_buy_id";
    /**
     * Stays -1 when no bundle is delivered; init sends whatever value is held here to the record
     * endpoint.
     */
    private long id = -1;

    private PanicApi panicApi = null;

    @InjectView(R.id.lucky_code)
    TextView mLuckyCode;

    public static void open(final Context context,final long id){
        Intent intent = new Intent(context, PanicBuyResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_PANIC_BUY_ID, id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null){
            this.id = bundle.getLong(KEY_PANIC_BUY_ID);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_panic_buy_result;
    }

    @Override
    protected void init() {
        panicApi = Http.http.createApi(PanicApi.class);
        showLoadingDialog();
        panicApi.myRecord(id).enqueue(new CallBack<PanicResultDto>() {
            @Override
            public void success(PanicResultDto response) {
                String myCode = "";
                // Joins the codes with a trailing space, e.g. [12, 7] becomes "12 7 "; an empty
                // list leaves the label with the prefix only.
                for (Integer code:response.getCodeList()){
                    myCode += code + " ";
                }
                mLuckyCode.setText(String.format("我的抽奖码:%s",myCode));
                dismissLoadingDialog();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(PanicBuyResultActivity.this,code);
            }
        });
    }
}
