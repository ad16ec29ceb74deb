/*
 * Confirms a finished payment by showing the paid amount and order number, and fetches a shareable
 * coupon link for that order. The user can share the link to QQ, QZone, WeChat or WeChat Moments,
 * or leave for the home or order list screen. Callers start it through open, which packs the
 * amount and order number that onGetBundle unpacks and init then renders. The coupon request
 * stores the link in shareUrl and reveals the share panel only when a link comes back. shareCoupon
 * reads shareUrl for every platform, and all shares report through one listener that shows a short
 * message.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.library.activity.BasicActivity;
import com.library.utils.AppManager;
import com.library.utils.CheckUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.api.consumer.OrderApi;
import com.britenor.citysocial.dto.consumer.PlafCouponDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;

public class PaySuccessActivity extends BasicActivity {

    @InjectView(R.id.pay_money)
    TextView payMoney;
    @InjectView(R.id.pay_number)
    TextView payNumber;
    @InjectView(R.id.order_layout)
    LinearLayout orderLayout;
    @InjectView(R.id.share_layout)
    LinearLayout shareLayout;

    /**
     * Stays null when no bundle or amount was passed, and in that case init fills nothing and
     * creates no API client.
     */
    private BigDecimal money = null;
    /**
     * A missing or empty order number hides the order row and skips the coupon request.
     */
    private String orderNo = "";
    /**
     * Set only by a successful coupon request; until then any share carries an empty link.
     */
    private String shareUrl = "";

    /**
     * The amount travels as a Serializable BigDecimal, so onGetBundle must read it back with
     * getSerializable under the same key.
     */
    public static void open(BasicActivity context, BigDecimal money, String orderNo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("money", money);
        bundle.putString("orderNo", orderNo);
        context.startActivity(bundle, PaySuccessActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            money = (BigDecimal) bundle.getSerializable("money");
            orderNo = bundle.getString("orderNo");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_pay_success;
    }

    private OrderApi orderApi;

    @Override
    protected void init() {
        // orderApi is created only inside this branch, and plafcouponGet is reached only from
        // within it, so the client is never used while unset.
        if (money != null) {
            orderApi = Http.http.createApi(OrderApi.class);

            // The amount is converted to a double and clamped at zero, so a money of -3.50 shows
            // 0, while 12.5 is passed to StringUtil.to2Decimal for two-place formatting.
            double douMoney = money.doubleValue();
            if (douMoney < 0) {
                douMoney = 0;
            }
            payMoney.setText(StringUtil.toString("你已成功支付" + StringUtil.to2Decimal(douMoney) + "元"));
            if (CheckUtil.isNull(orderNo)) {
                orderLayout.setVisibility(View.GONE);
            } else {
                orderLayout.setVisibility(View.VISIBLE);
                payNumber.setText(StringUtil.toString("订单编号：" + orderNo));

                plafcouponGet(orderNo);
            }
        }
    }

    @OnClick({R.id.home_click, R.id.order_click, R.id.qq, R.id.qq_space, R.id.wechat, R.id.moment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_click:
                // AppManager is asked to finish the activities other than MainActivity.
                AppManager.get().finishActivitiesWithoutTarget(MainActivity.class);
                break;
            case R.id.order_click:
                AppManager.get().finishActivitiesWithoutTarget(MainActivity.class);
                // After the same clean-up as home, the order list is opened with the value 10.
                OrderListActivity.open(context, 10);
                break;
            case R.id.qq:
                shareCoupon(QQ.NAME);
                break;
            case R.id.qq_space:
                shareCoupon(QZone.NAME);
                break;
            case R.id.wechat:
                shareCoupon(Wechat.NAME);
                break;
            case R.id.moment:
                shareCoupon(WechatMoments.NAME);
                break;
        }
    }

    private void plafcouponGet(String orderIds) {
        showLoadingDialog();
        orderApi.plafcouponGet(orderIds).enqueue(new CallBack<PlafCouponDto>() {
            @Override
            public void success(PlafCouponDto response) {
                dismissLoadingDialog();
                // shareUrl keeps whatever came back, and the share panel is revealed only when
                // CheckUtil.isNull reports the link as present.
                shareUrl = response.getUrl();
                if (!CheckUtil.isNull(shareUrl)) {
                    shareLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int code) {
                // On failure shareUrl keeps its empty default and this code does not reveal the
                // share panel.
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * One listener serves all four platforms, so its messages never name the platform.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            showMessage("分享成功");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            // Building the string by concatenation turns a null throwable into "null" instead of
            // throwing. A missing WeChat client is recognised by its exception class name in that
            // text and gets its own not-installed message.
            if ((throwable + "").contains("WechatClientNotExistException")) {
                showMessage("未安装微信客户端");
            } else {
                showMessage("分享失败");
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            showMessage("取消分享");
        }
    };

    /**
     * Builds platform-specific share parameters around shareUrl with a fixed title and text and
     * the launcher icon as the image; a name that matches none of the four branches leaves sp null
     * and shares nothing.
     */
    private void shareCoupon(String platForm) {
        String title = "分享优惠券";
        String text = "我分享了一个优惠券，快来看看吧~";
        String url = shareUrl;
        // The icon is decoded again on every share.
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        Platform.ShareParams sp = null;
        if (QQ.NAME.equals(platForm)) {
            sp = new QQ.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
            sp.setTitle(title);
            sp.setTitleUrl(url);
            sp.setText(text);
            sp.setImageData(image);

            Platform pf = ShareSDK.getPlatform(QQ.NAME);
            pf.setPlatformActionListener(shareListener); // 设置分享事件回调
            pf.share(sp);
        } else if (QZone.NAME.equals(platForm)) {
            // QZone needs the same fields as QQ plus a site name taken from app_name and a site
            // link set to the coupon URL.
            sp = new QZone.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
            sp.setTitle(title);
            sp.setTitleUrl(url); // 标题的超链接
            sp.setText(text);
            sp.setImageData(image);
            sp.setSite(getResources().getString(R.string.app_name));
            sp.setSiteUrl(url);

            Platform pf = ShareSDK.getPlatform(QZone.NAME);
            pf.setPlatformActionListener(shareListener); // 设置分享事件回调
            pf.share(sp);
        } else if (Wechat.NAME.equals(platForm)) {
            // The WeChat variants carry the link through setUrl rather than setTitleUrl.
            sp = new Wechat.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
            sp.setTitle(title);
            sp.setText(text);
            sp.setImageData(image);
            sp.setUrl(url);

            Platform pf = ShareSDK.getPlatform(Wechat.NAME);
            pf.setPlatformActionListener(shareListener); // 设置分享事件回调
            pf.share(sp);
        } else if (WechatMoments.NAME.equals(platForm)) {
            sp = new WechatMoments.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
            sp.setTitle(title);
            sp.setText(text);
            sp.setImageData(image);
            sp.setUrl(url);

            Platform pf = ShareSDK.getPlatform(WechatMoments.NAME);
            pf.setPlatformActionListener(shareListener); // 设置分享事件回调
            pf.share(sp);
        }

    }
}
