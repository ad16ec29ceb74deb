/*
 * Collects a rating for each item of an order, plus two overall star scores, and submits them. The
 * order arrives as JSON through open and onGetBundle; init then builds one EvaluateItemView per
 * order item and keeps them in evaluateItems. Adding photos runs through a shared evaluateItem
 * field: an item's callback records itself there and starts the picker, and onActivityResult adds
 * the returned paths to that item. The save and restore hooks carry its index across recreation.
 * onSubmit validates every item, serializes them to one JSON string and sends it with the scores.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.LogUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.OrderApi;
import com.britenor.citysocial.dto.OrderDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.EvaluateItemView;
import com.britenor.citysocial.widget.ProductImageLayout;
import com.britenor.citysocial.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class UserEvaluateActivity extends BasicActivity {

    /**
     * Carries the order as a JSON string between open and onGetBundle.
     */
    private static final String KEY_ORDER = "key_order";
    private OrderDto order = null;

    @InjectView(R.id.item_layout)
    LinearLayout mItemLayout;
    @InjectView(R.id.rating_1)
    RatingBar mRating1;
    @InjectView(R.id.rating_2)
    RatingBar mRating2;

    /**
     * Stores the index of the item that is waiting for photos.
     */
    private static final String KEY_ID = "key_id";

    public static void open(Context context,OrderDto orderDto){
        Intent intent = new Intent(context,UserEvaluateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER, JsonUtil.toJson(orderDto));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle!=null){
            order = JsonUtil.fromJson(bundle.getString(KEY_ORDER),OrderDto.class);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_user_evaluate;
    }

    /**
     * The item whose add-image button was last pressed; picker results are added to it, so it must
     * be set before the picker returns.
     */
    private EvaluateItemView evaluateItem = null;
    private List<EvaluateItemView> evaluateItems = null;

    private OrderApi orderApi = null;

    @Override
    protected void init() {
        evaluateItems = new ArrayList<>();
        orderApi = Http.http.createApi(OrderApi.class);

        // Without an order no items are built, and evaluateItems stays empty.
        if (order!=null){
            mItemLayout.removeAllViews();
            evaluateItems.clear();
            for (OrderDto.OrderItemEntity item:order.getOrderItem()){
                // itemView is final so each callback refers to its own item.
                final EvaluateItemView itemView = new EvaluateItemView(this);
                itemView.setData(item);
                itemView.setAddImageListener(new ProductImageLayout.AddImageCallback() {
                    @Override
                    public void addImage() {
                        evaluateItem = itemView;
                        // Counts the photo slots left out of three. With 2 images already, size is
                        // 1 and the picker opens in single mode; with 0 or 1 images, size is 3 or
                        // 2 and it opens in multi mode with that count.
                        int size = 3 - itemView.getImageSize();

                        // All three permissions must be granted. Otherwise all three are requested
                        // with code 0, and the picker is not opened in this call.
                        if(ContextCompat.checkSelfPermission(UserEvaluateActivity.this,Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(UserEvaluateActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(UserEvaluateActivity.this,Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED){
                            if (size==1) {
                                // onActivityResult matches request code 2001 to route the selected
                                // paths back.
                                MultiImageSelector.create().count(size).showCamera(true).single().start(UserEvaluateActivity.this.context, 2001);
                            }else{
                                MultiImageSelector.create().count(size).showCamera(true).multi().start(UserEvaluateActivity.this.context, 2001);
                            }
                        }else{
                            ActivityCompat.requestPermissions(UserEvaluateActivity.this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA},0);
                        }
                    }
                });
                evaluateItems.add(itemView);
                mItemLayout.addView(itemView);
            }
        }
    }

    /**
     * Relies on init having found an order; mRating1 becomes the attitude score and mRating2 the
     * logistics-service score.
     */
    public void onSubmit(View v){
        long orderId = order.getOrderId();
        int logisticsServiceScore = mRating2.getStarCount();
        int attitudeScore = mRating1.getStarCount();

        List<EvaluateItemView.EvaluateItemJson> evaluateItemJsons = new ArrayList<>();
        // The first item that fails validation shows a prompt and returns before any request is
        // sent; with no items, an empty list is serialized.
        for (EvaluateItemView item:evaluateItems){
            if (!item.isValidation()){
                showMessage("请填写评价信息");
                return;
            }
            evaluateItemJsons.add(item.getJson());
        }
        // All item evaluations travel as one JSON string parameter.
        String orderItemRates = JsonUtil.toJson(evaluateItemJsons);
        LogUtil.e("orderItemRates",orderItemRates);

        showLoadingDialog();

        orderApi.commentSubmit(orderId,logisticsServiceScore,attitudeScore,orderItemRates).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("评价订单成功");
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(UserEvaluateActivity.this,code);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (evaluateItem != null && evaluateItems != null) {
            // indexOf gives -1 if the item is not in the list, which restore treats as no target.
            outState.putInt(KEY_ID, evaluateItems.indexOf(evaluateItem));
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int index = savedInstanceState.getInt(KEY_ID, -1);
        // The bounds check rejects the -1 default and any index beyond the item list.
        if (evaluateItems != null && index >= 0 && index < evaluateItems.size()) {
            evaluateItem = evaluateItems.get(index);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or empty results are ignored.
        if (resultCode == RESULT_OK && intent!=null) {
            switch (requestCode) {
                case 2001:
                    ArrayList<String> list = intent.getStringArrayListExtra("select_result");
                    // Each selected path is appended to the item recorded by the add-image
                    // callback.
                    for (String path : list) {
                        evaluateItem.addImage(path);
                    }
                    break;
            }
        }
    }
}
