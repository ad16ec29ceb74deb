/*
 * Shows the user's red packets in one of four modes, chosen by the int the launchers store under
 * KEY_TYPE: current packets, packets valid for a shop and an order total, expired packets, or
 * expired packets of one shop. The static launchers fill a Bundle, and onGetBundle reads it back
 * into type, shopId and totalPrice. init builds the adapter and hides the expired-packet row in
 * both expired modes, and onResume fetches the list for the current mode each time the screen
 * returns. In the choice mode, a tapped packet is posted on the default EventBus as a
 * BriberyMoneyEvent and the screen closes.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.adapter.BaseAdapterHelper;
import com.library.adapter.QuickAdapter;
import com.library.utils.DateUtil;
import com.library.widget.NListView;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dto.consumer.BriberyMoneyDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 红包
 */
public class BriberyMoneyActivity extends BasicActivity {
    /**
     * These are the Bundle keys and the four mode values stored under KEY_TYPE; any int other than
     * 17 to 20 matches no branch in onResume, onItemClick or onClick.
     */
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_SHOP_ID = "key_shop_id";
    private static final String KEY_TOTALPRICE = "KEY_TOTALPRICE";
    private static final int TYPE_LOOK = 17;
    private static final int TYPE_CHOICE = 18;
    private static final int TYPE_OUT_DATE = 19;
    private static final int TYPE_OUT_DATE_SHOP = 20;
    @InjectView(R.id.activity_title)
    TextView activityTitle;
    @InjectView(R.id.list)
    NListView mList;
    @InjectView(R.id.out_date_red_packet)
    LinearLayout outDateRedPacket;
    private QuickAdapter<BriberyMoneyDto> adapter = null;
    private BigDecimal totalPrice;
    /**
     * Stays -1 unless the mode is TYPE_CHOICE or TYPE_OUT_DATE_SHOP, the only modes that read a
     * shop id.
     */
    private long shopId = -1;
    private UserApi userApi = null;
    /**
     * Both loaders share this flag, so the loading dialog appears only for the first fetch; later
     * fetches from onResume replace the list without it.
     */
    private boolean isFirst = true;
    private int type = TYPE_LOOK;

    public static void redPacket(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, TYPE_LOOK);
        context.startActivity(bundle, BriberyMoneyActivity.class);
    }

    /**
     * Unlike the other launchers, this one accepts any Context and starts the activity through a
     * plain Intent, carrying the shop id and the order total as a Serializable BigDecimal.
     */
    public static void validRedPacket(Context context, long shopId, BigDecimal totalPrice) {
        Intent intent = new Intent(context, BriberyMoneyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, TYPE_CHOICE);
        bundle.putLong(KEY_SHOP_ID, shopId);
        bundle.putSerializable(KEY_TOTALPRICE, totalPrice);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void outDateRedPacket(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, TYPE_OUT_DATE);
        context.startActivity(bundle, BriberyMoneyActivity.class);
    }

    public static void outDateRedPacket(BasicActivity context, long shopId) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, TYPE_OUT_DATE_SHOP);
        bundle.putLong(KEY_SHOP_ID, shopId);
        context.startActivity(bundle, BriberyMoneyActivity.class);
    }

    /**
     * If KEY_TYPE is absent, getInt returns 0, so type becomes 0 and no mode's load or click
     * applies; only the two shop-filtered modes read KEY_SHOP_ID.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getInt(KEY_TYPE);
            if (type == TYPE_CHOICE) {
                shopId = bundle.getLong(KEY_SHOP_ID);
                totalPrice = (BigDecimal) bundle.getSerializable(KEY_TOTALPRICE);
            } else if (type == TYPE_OUT_DATE_SHOP) {
                shopId = bundle.getLong(KEY_SHOP_ID);
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bribery_money;
    }

    @Override
    protected void init() {
        userApi = Http.http.createApi(UserApi.class);
        adapter = new QuickAdapter<BriberyMoneyDto>(this, R.layout.item_bribery_money) {
            @Override
            protected void convert(BaseAdapterHelper helper, BriberyMoneyDto item) {
                // Each row shows the deduction to two decimals (for example 5.0 becomes ￥5.00),
                // the spending threshold as given, the shop name, and the usable date range as
                // yyyy-MM-dd.
                helper.setText(R.id.money, String.format("￥%.2f", item.getDeductMoney()))
                        .setText(R.id.limit, String.format("满%s元可用", item.getLimitMoney()))
                        .setText(R.id.shop_use, String.format("仅可在%s店铺使用", item.getShopName()))
                        .setText(R.id.limit_time, String.format("%1$s至%2$s", DateUtil.parseToString(item.getCanuseStartTime(), "yyyy-MM-dd"), DateUtil.parseToString(item.getCanuseEndTime(), "yyyy-MM-dd")));
            }
        };
        mList.setAdapter(adapter);
        mList.setOnItemClickListener(onItemClickListener);
        // The expired modes retitle the screen and hide the link to expired packets, since the
        // list already holds them.
        if (type == TYPE_OUT_DATE || type == TYPE_OUT_DATE_SHOP) {
            activityTitle.setText("过期红包");
            outDateRedPacket.setVisibility(View.GONE);
        }
    }

    /**
     * Loading here rather than in init refreshes the list every time the user comes back, for
     * example from the expired-packet screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (type == TYPE_CHOICE) {
            getListValid();
        } else if (type == TYPE_LOOK) {
            getListData(0, null);
        } else if (type == TYPE_OUT_DATE) {
            getListData(1, null);
        } else if (type == TYPE_OUT_DATE_SHOP) {
            getListData(1, shopId);
        }
    }

    /**
     * status is 0 for the current list and 1 for both expired lists; shopId is null except in
     * TYPE_OUT_DATE_SHOP, hence the boxed Long. On success the adapter's contents are replaced
     * wholesale, and on failure the code goes to ToastUtils; both paths dismiss the dialog.
     */
    private void getListData(int status, Long shopId) {
        if (isFirst) {
            showLoadingDialog();
            isFirst = false;
        }
        userApi.briberyMoneyList(status, shopId).enqueue(new CallBack<List<BriberyMoneyDto>>() {
            @Override
            public void success(List<BriberyMoneyDto> response) {
                dismissLoadingDialog();
                adapter.replaceAll(response);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(BriberyMoneyActivity.this, code);
            }
        });
    }

    /**
     * Used only in the choice mode, with the shop id and order total read in onGetBundle; dialog
     * and error handling match getListData.
     */
    private void getListValid() {
        if (isFirst) {
            showLoadingDialog();
            isFirst = false;
        }
        userApi.briberyMoneyListValid(shopId, totalPrice).enqueue(new CallBack<List<BriberyMoneyDto>>() {
            @Override
            public void success(List<BriberyMoneyDto> response) {
                dismissLoadingDialog();
                adapter.replaceAll(response);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(BriberyMoneyActivity.this, code);
            }
        });
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only the choice mode reacts to taps: the picked packet's shop, id, deduction and
            // name go out on the default EventBus, and then the screen finishes; in the other
            // modes a tap does nothing.
            if (type == TYPE_CHOICE) {
                BriberyMoneyDto briberyMoneyDto = adapter.getItem(position);
                EventBus.getDefault().post(new BriberyMoneyEvent(shopId, briberyMoneyDto.getHongbaoId(), briberyMoneyDto.getDeductMoney(), briberyMoneyDto.getHongbaoName()));
                finish();
            }
        }
    };

    /**
     * This is the payload posted when a packet is picked in the choice mode, carrying the shop id
     * it was chosen for, the packet id, its deduction and its name.
     */
    public class BriberyMoneyEvent {
        private long shopId;
        private Long briberyMoneyId;
        private double deductMoney;
        private String hongbaoName;

        public BriberyMoneyEvent(long shopId, Long briberyMoneyId, double deductMoney, String hongbaoName) {
            this.shopId = shopId;
            this.briberyMoneyId = briberyMoneyId;
            this.deductMoney = deductMoney;
            this.hongbaoName = hongbaoName;
        }

        public Long getBriberyMoneyId() {
            return briberyMoneyId;
        }

        public long getShopId() {
            return shopId;
        }

        public double getDeductMoney() {
            return deductMoney;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public void setBriberyMoneyId(Long briberyMoneyId) {
            this.briberyMoneyId = briberyMoneyId;
        }

        public void setDeductMoney(double deductMoney) {
            this.deductMoney = deductMoney;
        }

        public String getHongbaoName() {
            return hongbaoName;
        }

        public void setHongbaoName(String hongbaoName) {
            this.hongbaoName = hongbaoName;
        }
    }

    /**
     * From the choice mode this opens the expired packets of the same shop, and from TYPE_LOOK all
     * expired packets; the row is hidden in the expired modes, so only these two modes reach here.
     */
    @OnClick(R.id.out_date_red_packet)
    public void onClick() {
        if (type == TYPE_CHOICE) {
            outDateRedPacket(context, shopId);
        } else if (type == TYPE_LOOK) {
            outDateRedPacket(context);
        }
    }
}
