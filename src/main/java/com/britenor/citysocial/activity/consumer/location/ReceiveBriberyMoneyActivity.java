/*
 * Runs a two-step screen for opening a red packet. The user types a phone number, and the button
 * becomes enabled only while that text is non-empty. The first click hides the phone input,
 * reveals the packet details layout and changes the button label.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;

public class ReceiveBriberyMoneyActivity extends BasicActivity {
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.phone_et)
    EditText mPhoneEt;
    @InjectView(R.id.money)
    TextView mMoney;
    @InjectView(R.id.limit)
    TextView mLimit;
    @InjectView(R.id.line)
    View mLine;
    @InjectView(R.id.shop_use)
    TextView mShopUse;
    @InjectView(R.id.limit_time)
    TextView mLimitTime;
    @InjectView(R.id.bribery_layout)
    LinearLayout mBriberyLayout;
    @InjectView(R.id.ok_btn)
    Button mOkBtn;

    /**
     * Set once by the first click and never cleared, so later clicks change nothing.
     */
    private boolean isOpen = false;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_receive_bribery_money;
    }

    @Override
    protected void init() {
        // The button state is updated only after an edit, so until the first keystroke it keeps
        // whatever the layout defines.
        mPhoneEt.addTextChangedListener(phoneWatcher);
    }


    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            if (StringUtil.isEmpty(temp)) {
                mOkBtn.setEnabled(false);
            } else {
                mOkBtn.setEnabled(true);
            }
            // Every edit restores the first-step label, whether the field is now empty or not.
            mOkBtn.setText("拆红包");
        }
    };

    public void onOkClick(View v) {
        // Guards against repeating the reveal. Once the packet is open, this method does nothing
        // further.
        if (!isOpen) {
            mOkBtn.setText("去看看");
            mPhoneEt.setVisibility(View.GONE);
            mBriberyLayout.setVisibility(View.VISIBLE);
            isOpen = true;
        }
    }


}
