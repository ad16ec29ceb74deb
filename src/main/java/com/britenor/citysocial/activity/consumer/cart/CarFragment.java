/*
 * Shows the cart grouped by shop, with a view mode that totals and checks out the selected goods
 * and an edit mode that deletes them or moves them to favourites. getCartData fetches the cart,
 * rebuilds one CarDetailsView per shop inside mCarLayout, and recomputes the count, the total and
 * the select-all state. If the request fails with one particular code, a login prompt replaces the
 * cart. Selection changes made through the shop views or select-all are sent back as a JSON list
 * of updates, and each successful update reloads the cart. The type field holds the current mode;
 * notifyStateChanged applies it to the bottom bar and every shop view, and onResume refetches the
 * cart and returns to view mode.
 */
package com.britenor.citysocial.activity.consumer.cart;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicFragment;
import com.library.utils.BigDecimalUtil;
import com.library.utils.CheckUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.activity.consumer.location.ConfirmOrderActivity;
import com.britenor.citysocial.api.consumer.CartApi;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dto.consumer.CartDto;
import com.britenor.citysocial.dto.consumer.CartGoodsDto;
import com.britenor.citysocial.dto.consumer.CartUpdateDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.CarDetailsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class CarFragment extends BasicFragment {
    @InjectView(R.id.car_layout)
    LinearLayout mCarLayout;
    @InjectView(R.id.all_select_btn)
    ImageView mAllSelectBtn;
    @InjectView(R.id.all_operation_btn)
    TextView mAllOperationBtn;//右上角的操作按钮，编辑全部，完成
    @InjectView(R.id.settlement_layout)
    LinearLayout mSettlementLayout;
    @InjectView(R.id.all_edit_layout)
    LinearLayout mAllEditLyout;//编辑状态的布局
    @InjectView(R.id.settlement_total)
    TextView settlementTotal;
    @InjectView(R.id.settlement)
    TextView settlement;
    @InjectView(R.id.cart_layout)
    ScrollView mCartLayout;
    @InjectView(R.id.bottom_tool)
    LinearLayout mBottomTool;
    @InjectView(R.id.not_login_layout)
    LinearLayout mNotLoginLayout;
    @InjectView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    @InjectView(R.id.back_btn)
    ImageView mBackBtn;

    /**
     * Sum of price times quantity over checked goods, rebuilt from zero on each successful cart
     * load. The doubles are combined through BigDecimalUtil rather than plain arithmetic.
     */
    private double totalPrice = 0;
    /**
     * Holds either TYPE_SETTLEMENT or TYPE_EDIT_ALL; addCarDetails, notifyStateChanged and
     * onOperationClick compare against only these two.
     */
    private int type = TYPE_SETTLEMENT;//当前状态
    private CartApi cartApi = null;
    /**
     * Cleared at the end of the first init, so the select-all tag, the API instances and the
     * back-button check are set up once per fragment instance.
     */
    private boolean isFirst = true;

    /**
     * These values are only compared with each other and with type, so they only need to differ.
     */
    private static final int TYPE_SETTLEMENT = 0x11;
    private static final int TYPE_EDIT_ALL = 0x12;

    private UserApi userApi = null;

    /**
     * Creates a fragment for a hosting activity. init reads the "showBackButton" argument to make
     * mBackBtn visible; a fragment built with plain new CarFragment() has no arguments and leaves
     * the button at its layout visibility.
     */
    public static CarFragment showInCartActivity() {
        CarFragment carFragment = new CarFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showBackButton", true);
        carFragment.setArguments(bundle);
        return carFragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_car_layout;
    }

    @Override
    protected void init() {
        if (isFirst) {
            // onSelectAllClick unboxes this tag as a boolean, so it must be set before any click;
            // without it the first tap would unbox null and throw.
            mAllSelectBtn.setTag(R.id.selected, false);
            cartApi = Http.http.createApi(CartApi.class);
            userApi = Http.http.createApi(UserApi.class);

            Bundle bundle = getArguments();
            // Both checks are needed: getArguments returns null when no Bundle was set, and a
            // missing key falls back to false.
            if (bundle != null && bundle.getBoolean("showBackButton", false)) {
                mBackBtn.setVisibility(View.VISIBLE);
            }

            isFirst = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is enqueued, so the mode reset below restyles the existing shop views right
        // away. Views rebuilt in success take whatever type holds when success runs.
        getCartData();
        type = TYPE_SETTLEMENT;
        notifyStateChanged();
    }

    /**
     * 从服务器获取购物车的数据
     */
    private void getCartData() {
        // On success the cart area, bottom bar and edit button are shown and the login prompt
        // hidden, which clears any earlier failure state before rebuilding.
        cartApi.cartList()
                .enqueue(new CallBack<List<CartDto>>() {
                    @Override
                    public void success(List<CartDto> response) {
                        mCartLayout.setVisibility(View.VISIBLE);
                        mBottomTool.setVisibility(View.VISIBLE);
                        mAllOperationBtn.setVisibility(View.VISIBLE);
                        mNotLoginLayout.setVisibility(View.GONE);

                        addCarDetails(response);

                        // Example: one shop with goods A (price "10", quantity "2", checked) and B
                        // (price "5", quantity "1", unchecked) gives goodTotal 2, goodCount 1 and
                        // totalPrice 20.0. That shows as "￥" plus to2Decimal(20.0) and "结算（1）".
                        int goodCount = 0;//选中商品的数量
                        int goodTotal = 0;//所有商品的数量
                        // Reset here because the loop adds into the field; without it each reload
                        // would add to the previous total.
                        totalPrice = 0;
                        for (CartDto cartDto : response) {
                            List<CartGoodsDto> cartGoodsDtoList = cartDto.getItemList();
                            for (CartGoodsDto cartGoodsDto : cartGoodsDtoList) {
                                goodTotal++;//多少个商品
                                boolean isChecked = cartGoodsDto.isChecked();
                                if (isChecked) {
                                    goodCount++;//选中商品数量
                                    //一种商品的总价格
                                    double oneGoodTotal = BigDecimalUtil.mul(StringUtil.toDouble(cartGoodsDto.getPrice()), StringUtil.toDouble(cartGoodsDto.getQuantity()));
                                    //总价
                                    totalPrice = BigDecimalUtil.add(oneGoodTotal, totalPrice);
                                }
                            }
                        }

                        // The money text and the checkout count come from the server's checked
                        // flags in the response, not from the on-screen selection.
                        settlementTotal.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(totalPrice)));
                        settlement.setText(StringUtil.toString("结算（" + goodCount + "）"));
                        //商品的总个数和选中的商品个数一样结算多选框就是选中状态
                        if (goodTotal == goodCount && goodTotal != 0) {
                            // The tag is kept in step with the image because onSelectAllClick
                            // decides the next state from the tag alone.
                            mAllSelectBtn.setTag(R.id.selected, true);
                            mAllSelectBtn.setImageResource(R.drawable.radio_box_selected);
                        } else {
                            mAllSelectBtn.setTag(R.id.selected, false);
                            mAllSelectBtn.setImageResource(R.drawable.radio_box_normal);
                        }

                        // An empty shop list swaps the cart for the no-data layout, while the
                        // bottom bar set visible above stays shown.
                        if (response.size() == 0) {
                            mCartLayout.setVisibility(View.GONE);
                            rl_nodata.setVisibility(View.VISIBLE);
                        } else {
                            mCartLayout.setVisibility(View.VISIBLE);
                            rl_nodata.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void fail(int code) {
                        // For code 40001 the cart, bottom bar and edit button are hidden and the
                        // login prompt shown. Any other code is handed to ToastUtils for display.
                        if (code == 40001) {
                            mCartLayout.setVisibility(View.GONE);
                            mBottomTool.setVisibility(View.GONE);
                            mAllOperationBtn.setVisibility(View.GONE);
                            mNotLoginLayout.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.showToast(getActivity(), code);
                        }
                    }
                });
    }

    /**
     * 添加购物车的数据信息
     *
     * @param list
     */
    private void addCarDetails(List<CartDto> list) {
        if (mCarLayout != null) {
            // Shop views are rebuilt from scratch on every load, so any state held only inside the
            // old CarDetailsView instances is discarded.
            mCarLayout.removeAllViews();//先移除所有的View
            //循环商家
            for (CartDto item : list) {
                //商家
                CarDetailsView detailsView = new CarDetailsView(getActivity());
                // Every shop view shares the fragment's two listeners, which is how a tick or a
                // delete inside one shop reaches the fragment-wide count and the server.
                detailsView.setSelectListener(selectListener);
                detailsView.setDeleteListener(deleteListener);
                detailsView.setShopName(item.getShopName());
                detailsView.setGoodsData(item.getItemList());

                // New views take the current mode, so rows rebuilt while type is TYPE_EDIT_ALL
                // come up in edit form.
                if (type == TYPE_SETTLEMENT) {
                    detailsView.lookAll();
                } else if (type == TYPE_EDIT_ALL) {
                    detailsView.editAll();
                }
                mCarLayout.addView(detailsView);
            }
        }
    }

    private void removeCartData(String cartIds) {
        // The loading dialog is dismissed on both success and failure. Success does not reload the
        // cart; onDeleteClick has already removed the rows locally.
        context.showLoadingDialog();
        cartApi.remove(cartIds)
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String response) {
                        context.dismissLoadingDialog();
                    }

                    @Override
                    public void fail(int code) {
                        context.dismissLoadingDialog();
                        ToastUtils.showToast(context, code);
                    }
                });
    }

    private void updateCartData(String carts) {
        // A successful update triggers a full getCartData reload, which recomputes the totals and
        // the select-all state from the response.
        cartApi.update(carts)
                .enqueue(new CallBack<String>() {
                    @Override
                    public void success(String response) {
                        getCartData();
                    }

                    @Override
                    public void fail(int code) {
                        ToastUtils.showToast(context, code);
                    }
                });
    }

    /**
     * Set on every shop view in addCarDetails. count tallies the shops that report all goods
     * selected, and select-all lights up only when it equals the number of shop views. Example:
     * three shops with two fully selected give count 2, so the button shows the normal image.
     */
    private CarDetailsView.OnSelectListener selectListener = new CarDetailsView.OnSelectListener() {
        @Override
        public void onSelect() {
            int count = 0;//判断是否全选状态使用
            int goodCount = 0;//选中的商品个数使用
            //判断商家多选框是否单选全选
            for (int i = 0; i <= mCarLayout.getChildCount() - 1; i++) {
                //商家
                CarDetailsView item = (CarDetailsView) mCarLayout.getChildAt(i);
                if (item.isSelectedAll()) {
                    count++;
                }
                // Total number of selected goods across all shops, which is what the checkout
                // label shows.
                goodCount += item.getSelectList().size();
            }

            settlement.setText(StringUtil.toString("结算（" + goodCount + "）"));

            //此处判断全选。点击全选按钮，全选按钮高亮
            if (count == mCarLayout.getChildCount()) {
                mAllSelectBtn.setTag(R.id.selected, true);
                mAllSelectBtn.setImageResource(R.drawable.radio_box_selected);
            } else {
                mAllSelectBtn.setTag(R.id.selected, false);
                mAllSelectBtn.setImageResource(R.drawable.radio_box_normal);
            }

            // Pushes the new selection to the server; the reload that follows also refreshes the
            // price total, which this listener does not compute.
            updateCartDataRequest();
        }
    };

    private CarDetailsView.OnDeleteListener deleteListener = new CarDetailsView.OnDeleteListener() {
        @Override
        public void onDelete(View v) {
            // A row's delete button (tagged with its cart id) removes those goods on the server; a
            // shop view left without goods is removed from the list.
            if (v.getTag(R.id.goodsId) != null) {
                removeCartData(StringUtil.toString(v.getTag(R.id.goodsId)));
            } else {
                mCarLayout.removeView(v);
            }
        }
    };

    /**
     * 更新购物车数据
     */
    private void updateCartDataRequest() {
        // Gathers every shop's update entries into one list and sends them as a single JSON
        // string. No request is made when the shops return no entries.
        List<CartUpdateDto> cartUpdates = new ArrayList<>();
        for (int i = 0; i <= mCarLayout.getChildCount() - 1; i++) {
            CarDetailsView item = (CarDetailsView) mCarLayout.getChildAt(i);
            cartUpdates.addAll(item.getCartUpdateList());
        }

        if (cartUpdates.size() != 0) {
            updateCartData(JsonUtil.toJson(cartUpdates));
        }
    }

    /**
     * 全选
     *
     * @param v
     */
    @OnClick(R.id.all_select_btn)
    public void onSelectAllClick(View v) {
        int goodCount = 0;
        // The next state is the inverse of the stored tag, which init guarantees is present.
        // Example: tag false gives checked true, so the selected image is shown and every shop is
        // told to select all.
        boolean checked = !(boolean) v.getTag(R.id.selected);
        int resId;
        if (checked) {
            resId = R.drawable.radio_box_selected;
        } else {
            resId = R.drawable.radio_box_normal;
        }
        mAllSelectBtn.setTag(R.id.selected, checked);
        mAllSelectBtn.setImageResource(resId);

        //循环商家
        for (int i = 0; i <= mCarLayout.getChildCount() - 1; i++) {
            CarDetailsView item = (CarDetailsView) mCarLayout.getChildAt(i);
            // Each shop applies the new state to its goods, and then its selected list is counted
            // for the label.
            item.setAllSelect(checked);
            goodCount += item.getSelectList().size();
        }

        settlement.setText(StringUtil.toString("结算（" + goodCount + "）"));
        updateCartDataRequest();
    }

    /**
     * 编辑全部、完成的按钮
     *
     * @param v
     */
    @OnClick(R.id.all_operation_btn)
    public void onOperationClick(View v) {
        //状态切换
        switch (type) {
            // Toggles between the two modes; notifyStateChanged then redraws the bars and shop
            // views before the current selection is sent.
            case TYPE_SETTLEMENT:
                type = TYPE_EDIT_ALL;
                break;
            case TYPE_EDIT_ALL:
                type = TYPE_SETTLEMENT;
                break;
        }
        notifyStateChanged();
        // Sent on both transitions, so selection changes made while editing are also pushed to the
        // server.
        updateCartDataRequest();
    }

    /**
     * 结算
     *
     * @param v
     */
    @OnClick(R.id.settlement)
    public void settlement(View v) {
        // Only the count of selected goods is checked here; nothing about the selection is passed
        // to ConfirmOrderActivity.statement.
        int goodCount = 0;//goodCount 选中的商品个数
        //判断是否有商品被选中，有的话就进行结算
        for (int i = 0; i <= mCarLayout.getChildCount() - 1; i++) {
            CarDetailsView item = (CarDetailsView) mCarLayout.getChildAt(i);
            goodCount += item.getSelectList().size();
        }

        if (goodCount != 0) {
            ConfirmOrderActivity.statement(context);
        }
    }

    /**
     * 状态改变
     */
    private void notifyStateChanged() {
        //编辑全部、完成状态的切换
        switch (type) {
            // View mode shows "编辑全部" with the settlement bar, and edit mode shows "完成" with the
            // edit bar.
            case TYPE_SETTLEMENT:
                mAllOperationBtn.setText("编辑全部");
                mAllEditLyout.setVisibility(View.GONE);
                mSettlementLayout.setVisibility(View.VISIBLE);
                break;
            case TYPE_EDIT_ALL:
                mAllOperationBtn.setText("完成");
                mAllEditLyout.setVisibility(View.VISIBLE);
                mSettlementLayout.setVisibility(View.GONE);
                break;
        }

        //循环商家
        for (int i = 0; i <= mCarLayout.getChildCount() - 1; i++) {
            // Existing shop views are switched in place, with no reload.
            CarDetailsView item = (CarDetailsView) mCarLayout.getChildAt(i);
            if (type == TYPE_SETTLEMENT) {
                item.lookAll();
            } else if (type == TYPE_EDIT_ALL) {
                item.editAll();
            }
        }
    }

    /**
     * 删除按钮
     *
     * @param v
     */
    @OnClick(R.id.delete_btn)
    public void onDeleteClick(View v) {
        //拿到所有的商店
        List<CarDetailsView> temp = new ArrayList<>();
        // Children are copied first, so views removed from mCarLayout during deletion do not shift
        // the indices being iterated.
        for (int i = 0; i <= mCarLayout.getChildCount() - 1; i++) {
            temp.add((CarDetailsView) mCarLayout.getChildAt(i));
        }

        // Ids are joined with trailing commas, and the last comma is cut off below. Example: ids 5
        // and 7 give "5,7," and then "5,7".
        String cartIds = "";
        //删除所有勾中的子项
        for (CarDetailsView item : temp) {
            //拿出要删除的id，传到服务器
            for (CartGoodsDto cartGoods : item.getSelectList()) {
                cartIds += cartGoods.getId();
                cartIds += ",";
            }
            // getSelectList is read just before deleteSelectedItem, so the ids sent match the rows
            // removed here.
            item.deleteSelectedItem();
        }
        temp.clear();

        //全部取消选中
        mAllSelectBtn.setImageResource(R.drawable.radio_box_normal);
        // The UI is reset to an empty selection without waiting for the server, and the labels
        // show zero until the next reload.
        mAllSelectBtn.setTag(R.id.selected, false);
        //状态
        type = TYPE_SETTLEMENT;
        notifyStateChanged();

        settlement.setText(StringUtil.toString("结算（0）"));
        settlementTotal.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(0.0)));

        // With nothing selected no request is made, though the local reset above has already
        // happened.
        if (!CheckUtil.isNull(cartIds)) {
            cartIds = cartIds.substring(0, cartIds.length() - 1);
            removeCartData(cartIds);
        }
    }

    /**
     * 移动到收藏的按钮点击事件
     *
     * @param v
     */
    @OnClick(R.id.move_to_collection)
    public void moveToCollection(View v) {
        // Uses getItemId, while onDeleteClick sends getId, so the two requests carry different
        // identifiers for the same goods.
        String itemIds = "";
        for (int i = 0; i < mCarLayout.getChildCount(); i++) {
            CarDetailsView element = (CarDetailsView) mCarLayout.getChildAt(i);//每个店铺中的商品
            List<CartGoodsDto> list = element.getSelectList();
            int end = element.getSelectList().size();
            for (int j = 0; j < end; j++) {
                CartGoodsDto goods = list.get(j);
                itemIds += goods.getItemId();
                itemIds += ",";
            }
        }

        // An empty string means nothing was selected, so a prompt is shown instead of a request.
        if (CheckUtil.isNull(itemIds)) {
            showMessage("请先选择收藏项");
        } else {
            // Same trailing-comma trim as in onDeleteClick; a successful add leaves the selection
            // and the cart unchanged.
            itemIds = itemIds.substring(0, itemIds.length() - 1);
            context.showLoadingDialog();
            userApi.multiAdd(itemIds, 0)
                    .enqueue(new CallBack<Object>() {
                        @Override
                        public void success(Object response) {
                            context.dismissLoadingDialog();
                            showMessage("添加到收藏夹成功");
                        }

                        @Override
                        public void fail(int code) {
                            context.dismissLoadingDialog();
                            ToastUtils.showToast(context, code);
                        }
                    });
        }
    }

    @OnClick(R.id.to_login_btn)
    public void toLogin(View v) {
        // onResume refetches the cart whenever this fragment resumes, so returning here after
        // login reloads it.
        startActivity(null, LoginActivity.class);
    }
}
