/*
 * Shows a payment-success message for an amount. open puts the BigDecimal into a bundle under
 * "money", onGetBundle reads it back, and init writes the message into payMoney.
 */
package com.britenor.citysocial.activity.business.main.settlement;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;

import java.math.BigDecimal;

public class PaySuccessActivity extends BasicActivity {

    @InjectView(R.id.pay_money)
    TextView payMoney;
    private BigDecimal money = null;

    public static void open(BasicActivity context, BigDecimal money) {
        Bundle bundle = new Bundle();
        // The key "money" must match the key read in onGetBundle.
        bundle.putSerializable("money", money);
        context.startActivity(bundle, PaySuccessActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // The value stored under "money" is assumed to be a BigDecimal, as put there by open.
            money = (BigDecimal) bundle.getSerializable("money");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bss_pay_success;
    }

    @Override
    protected void init() {
        // Without an amount, payMoney keeps its text from the layout.
        if (money != null) {
            // The amount is converted to double before to2Decimal formats it inside the message.
            payMoney.setText(StringUtil.toString("你已成功支付" + StringUtil.to2Decimal(money.doubleValue()) + "元"));
        }

    }

}
