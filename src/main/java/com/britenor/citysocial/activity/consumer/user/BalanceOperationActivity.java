/*
 * Shows the wallet balance passed in the start bundle and routes to the top-up or withdraw screen,
 * closing itself after either. The balance is read in onGetBundle before init formats it.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;

import java.math.BigDecimal;

/**
 * 钱包 <br/>
 */
public class BalanceOperationActivity extends BasicActivity {

    /**
     * Stores the balance under the "balance" key that onGetBundle reads back.
     */
    public static void open(BasicActivity context, BigDecimal balance){
        Bundle bundle = new Bundle();
        bundle.putSerializable("balance",balance);
        context.startActivity(bundle,BalanceOperationActivity.class);
    }

    @InjectView(R.id.balance) TextView mBalance;
    private BigDecimal balance;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if(bundle != null){
            balance = (BigDecimal) bundle.getSerializable("balance");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_balance_operation;
    }

    @Override
    protected void init() {
        // Needs a balance from the bundle, so the screen must be started through open.
        setBalance(balance.doubleValue());
    }

    /**
     * Formats to two decimals and shrinks only the unit character to 70% size. For example, 12.5
     * becomes "12.50 元" with the span on index 6.
     */
    private void setBalance(double balance){
        String b = "%.2f 元";
        b = String.format(b,balance);
        int index = b.indexOf("元");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(b);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
        spannableStringBuilder.setSpan(sizeSpan,index,index+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBalance.setText(spannableStringBuilder);
    }

    public void onInClick(View v){
        startActivity(null, BalanceInActivity.class);
        finish();
    }

    /**
     * 转出
     * @param v
     */
    public void onOutClick(View v){
        // Passes the same balance on so the withdraw screen can cap the amount.
        BalanceOutActivity.open(context, balance);
        finish();
    }



}
