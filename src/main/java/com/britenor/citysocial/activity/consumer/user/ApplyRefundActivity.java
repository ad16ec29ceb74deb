/*
 * A screen for requesting a refund on one order item: the user picks a reason from a popup list,
 * writes details, attaches up to three images and commits. open puts the order item id in the
 * bundle, onGetBundle reads it, and init creates the order API client and registers this screen as
 * the image layout's add-image callback. addImage opens a picker whose results come back through
 * onActivityResult into the image layout. onCommitRefund uploads those images, joins the returned
 * keys into a comma-separated URL list and sends it with the reason texts.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.OrderApi;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.QiniuUtils;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.ProductImageLayout;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ApplyRefundActivity extends BasicActivity implements ProductImageLayout.AddImageCallback {
    @InjectView(R.id.refund_reason)
    LinearLayout mRefundReason;
    @InjectView(R.id.reason)
    TextView mReason;
    @InjectView(R.id.refund_details)
    EditText mRefundDetails;
    @InjectView(R.id.image_layout)
    ProductImageLayout mImageLayout;

    /**
     * Key shared by open and onGetBundle.
     */
    private static String KEY_ORDER_ITEM_ID = "key_order_item_id";

    public static void open(Context context, long orderItemId) {
        Intent i = new Intent(context, ApplyRefundActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ORDER_ITEM_ID, orderItemId);
        i.putExtras(bundle);
        context.startActivity(i);
    }

    /**
     * Stays -1 only when no bundle arrives; a bundle without the key gives 0 from getLong.
     */
    private long orderItemId = -1L;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            orderItemId = bundle.getLong(KEY_ORDER_ITEM_ID);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_apply_refund;
    }

    private OrderApi orderApi = null;

    @Override
    protected void init() {
        // Created once here and reused by every commit, so onCommitRefund needs init to have run.
        orderApi = Http.http.createApi(OrderApi.class);
        mImageLayout.setAddImageCallback(this);
    }

    /**
     * Only the reason is required; details may be empty. The loading dialog stays up across both
     * the upload and the request, and it is dismissed on either request outcome.
     */
    public void onCommitRefund(View v) {
        final String reason = mReason.getText().toString();
        final String reasonDesc = mRefundDetails.getText().toString();
        if (CheckUtil.isNull(reason)) {
            showMessage("请选择退款理由");
        } else {
            showLoadingDialog();

            QiniuUtils.uploads(mImageLayout.getImageList(), new QiniuUtils.ListBack() {
                @Override
                public void complete(List<String> key) {
                    // Each key gets the fixed host prefix, and keys are joined by commas with none
                    // trailing. For example, keys a and b give prefix+a,prefix+b, while an empty
                    // key list gives an empty string.
                    String imageList = "";
                    for (int i = 0; i <= key.size() - 1; i++) {
                        imageList += "http://images.cdn.example/" + key.get(i);
                        if (i != key.size() - 1) imageList += ",";
                    }
                    orderApi.applyRefund(orderItemId, reason, reasonDesc, imageList)
                            .enqueue(new CallBack<Object>() {
                                @Override
                                public void success(Object response) {
                                    dismissLoadingDialog();
                                    showMessage("申请退款成功");
                                    finish();
                                }

                                @Override
                                public void fail(int code) {
                                    dismissLoadingDialog();
                                    ToastUtils.showToast(ApplyRefundActivity.this, code);
                                }
                            });
                }
            });
        }
    }

    public void onChoiceRefunReson(View v) {
        // Reasons come from a string array resource; the chosen one is written into mReason, the
        // value onCommitRefund requires.
        final String[] items = getResources().getStringArray(R.array.refund_reson);
        final ListPopupWindow listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mReason.setText(items[position]);
                listPopupWindow.dismiss();
            }
        });
        // Anchoring to the reason row places the list at that row.
        listPopupWindow.setAnchorView(mRefundReason);
        listPopupWindow.show();
    }

    @Override
    public void addImage() {
        // The number of slots left out of three sets the picker's limit. With one image added,
        // size is 2 and multi mode allows two picks; with two added, size is 1 and single mode is
        // used.
        int size = 3 - mImageLayout.getImageList().size();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            if (size == 1) {
                MultiImageSelector.create()
                        .count(size)
                        .showCamera(true) // show camera or not
                        .single() // single mode
                        .start(context, 2001);
            } else {
                MultiImageSelector.create()
                        .count(size)
                        .showCamera(true) // show camera or not
                        .multi() // multi mode
                        .start(context, 2001);
            }
        } else {
            // Without all three permissions, they are requested with code 0 and no picker opens on
            // this tap.
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    }, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request 2001 is handled: each path in the picker's result list is added to the
        // image layout in order.
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                switch (requestCode) {
                    case 2001:
                        ArrayList<String> list = intent.getStringArrayListExtra("select_result");
                        for (String str : list) {
                            mImageLayout.addImage(str);
                        }
                        break;
                }
            }
        }
    }
}
