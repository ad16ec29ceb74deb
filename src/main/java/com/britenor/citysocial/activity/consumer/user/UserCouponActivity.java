/*
 * Lists the user's coupons in one of two modes, chosen by which open overload starts the screen: a
 * view-only mode, and a selection mode tied to a shop and a purchase amount. onGetBundle reads the
 * mode before init builds three status tabs and the list, and init then loads the first tab. Each
 * later tab change picks a request from the tab's tag and the mode. Both request paths feed their
 * result into the shared adapter with replaceAll, so the list shows the last response to arrive.
 * In selection mode a tapped coupon is posted as a CouponEvent on the default EventBus and the
 * screen closes.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.Coupon1Adapter;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dto.consumer.CouponDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserCouponActivity extends BasicActivity {

    /**
     * Bundle keys shared by the open overloads and onGetBundle.
     */
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_SHOP_ID = "key_shop_id";
    private static final String KEY_AMOUNT = "key_amount";
    //查看
    private static final int TYPE_LOOK = 17;
    //选择优惠券
    private static final int TYPE_CHOICE = 18;

    /**
     * Tab tags set in init and read back in tabSelectedListener; they reuse the values of the mode
     * constants but are only compared against tab tags.
     */
    private static final int TAB_NOT_USED = 17;
    private static final int TAB_EXPIRED = 18;
    private static final int TAB_HAVE_USED = 19;


    @InjectView(R.id.type_layout)
    TabLayout mTypeLayout;

    @InjectView(R.id.list)
    RecyclerView mList;

    private UserApi userApi;
    private long shopId = -1;//消费券选择时，shopId
    private double amount = -1;//消费券选择时，购买金额
    private Coupon1Adapter adapter = null;
    /**
     * Defaults to view-only, but onGetBundle overwrites it; if the bundle lacks the key, getInt
     * yields 0, which matches neither mode, so init starts no request and taps do nothing.
     */
    private int type = TYPE_LOOK;

    /**
     * Opens in view-only mode; no shop or amount is sent, so shopId and amount stay -1.
     */
    public static void open(Context context){
        Intent intent = new Intent(context,UserCouponActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE,TYPE_LOOK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens in selection mode, passing the shop and purchase amount that couponListValid sends and
     * that the posted CouponEvent carries back as shopId.
     */
    public static void open(Context context,long shopId,double amount){
        Intent intent = new Intent(context,UserCouponActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE,TYPE_CHOICE);
        bundle.putLong(KEY_SHOP_ID,shopId);
        bundle.putDouble(KEY_AMOUNT,amount);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle!=null){
            type = bundle.getInt(KEY_TYPE);
            if (type==TYPE_CHOICE){
                // The -1 defaults match the field defaults when a key is missing.
                shopId = bundle.getLong(KEY_SHOP_ID,-1);
                amount = bundle.getDouble(KEY_AMOUNT,-1);
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_user_coupon;
    }

    @Override
    protected void init() {
        userApi = Http.http.createApi(UserApi.class);
        // The listener goes by the tab tags, not the titles; the first tab is added already
        // selected.
        mTypeLayout.addTab(mTypeLayout.newTab().setText("未使用").setTag(TAB_NOT_USED),true);
        mTypeLayout.addTab(mTypeLayout.newTab().setText("已过期").setTag(TAB_EXPIRED),false);
        mTypeLayout.addTab(mTypeLayout.newTab().setText("已使用").setTag(TAB_HAVE_USED),false);
        // The listener is set after the tabs are added, so selecting the first tab does not fire
        // it; the explicit load at the end of init covers that tab instead.
        mTypeLayout.setOnTabSelectedListener(tabSelectedListener);

        adapter = new Coupon1Adapter(this);
        mList.setAdapter(adapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(onItemClickListener);

        if (type==TYPE_LOOK){
            couponList(0,null);
        }else  if (type==TYPE_CHOICE){
            couponListValid();
        }
    }

    /**
     * Loads coupons by status code: 0 from the not-used tab, 1 from expired, 2 from used. shopId
     * is null in view-only mode and the chosen shop in selection mode. The loading dialog is
     * dismissed on both outcomes.
     */
    private void couponList(final int status,Long shopId){
        showLoadingDialog();
        userApi.couponList(status,shopId).enqueue(new CallBack<List<CouponDto>>() {
            @Override
            public void success(List<CouponDto> response) {
                dismissLoadingDialog();
                // Expired and used coupons are each marked with isTaked 1 before display; not-used
                // results are passed through unchanged.
                if (status==1||status==2){
                    for (CouponDto couponDto:response){
                        couponDto.setIsTaked(1);
                    }
                }
                adapter.replaceAll(response);
            }
            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context,code);
            }
        });
    }

    /**
     * Selection mode's not-used tab asks for coupons valid for this shop and amount instead of
     * filtering by status.
     */
    private void couponListValid(){
        showLoadingDialog();
        userApi.couponListValid(shopId,amount).enqueue(new CallBack<List<CouponDto>>() {
            @Override
            public void success(List<CouponDto> response) {
                dismissLoadingDialog();
                adapter.replaceAll(response);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context,code);
            }
        });
    }



    private Coupon1Adapter.OnItemClickListener onItemClickListener = new Coupon1Adapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Only selection mode reacts to a tap; the coupon's id and deduct money are converted
            // with StringUtil before the event is posted.
            if (type==TYPE_CHOICE){
                CouponDto coupon = adapter.getCoupon(position);
                EventBus.getDefault().post(new CouponEvent(shopId,StringUtil.toLong(coupon.getCouponId()),coupon.getCouponName(),StringUtil.toDouble(coupon.getDeductMoney())));
                finish();
            }
        }
    };

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Every tab got an Integer tag in init, so this cast and unboxing hold for each tab.
            int tabType = (Integer) tab.getTag();
            if (tabType==TAB_NOT_USED){
                if (type==TYPE_LOOK){
                    couponList(0,null);
                }else  if (type==TYPE_CHOICE){
                    couponListValid();
                }
            }else if (tabType==TAB_EXPIRED){
                // Expired and used tabs reuse couponList; selection mode narrows them to the
                // chosen shop.
                if (type==TYPE_LOOK){
                    couponList(1,null);
                }else  if (type==TYPE_CHOICE){
                    couponList(1,shopId);
                }
            }else if (tabType==TAB_HAVE_USED){
                if (type==TYPE_LOOK){
                    couponList(2,null);
                }else  if (type==TYPE_CHOICE){
                    couponList(2,shopId);
                }
            }
        }
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
        // Reselecting the current tab does nothing, so it does not reload the list.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Result of a selection: shopId echoes the shop passed to open, and reduce holds the coupon's
     * deduct money converted to a double.
     */
    public class CouponEvent{
        private long shopId;
        private Long couponId;
        private String couponName;
        private double reduce;

        public CouponEvent(long shopId, Long couponId,String couponName, double reduce) {
            this.shopId = shopId;
            this.couponId = couponId;
            this.couponName = couponName;
            this.reduce = reduce;
        }

        public long getShopId() {
            return shopId;
        }

        public Long getCouponId() {
            return couponId;
        }

        public double getReduce() {
            return reduce;
        }

        public String getCouponName() {
            return couponName;
        }
    }
}
