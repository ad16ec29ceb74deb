/*
 * Shows one payment record in one of two layouts, chosen by a type code. A caller starts the
 * screen through turnInRecord or turnOutRecord, which put the code and the serializable PaymentDto
 * into a Bundle. onGetBundle reads both back into mType and mRecord, and init then fills the
 * injected text views from them. The two layouts use the same four label rows with the account and
 * amount positions swapped.
 */
package com.britenor.citysocial.activity.business.main.settlement;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.DateUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.PaymentDto;

/**
 * Description: 转账详情
 */
public class RecordDetailActivity extends BasicActivity {

    /**
     * These are the Bundle keys shared by the starters and onGetBundle, and the two type codes
     * that init compares mType against. Neither code is 0, the value getInt returns for an absent
     * key, so a missing type matches no branch.
     */
    private static final String TURN_TYPE = "turn_type";
    private static final int TURN_IN = 17;
    private static final int TURN_OUT = 18;
    private static final String RECORD = "record";

    public static void turnInRecord(BasicActivity context, PaymentDto record) {
        Bundle bundle = new Bundle();
        bundle.putInt(TURN_TYPE, TURN_IN);
        bundle.putSerializable(RECORD, record);
        context.startActivity(bundle, RecordDetailActivity.class);
    }

    public static void turnOutRecord(BasicActivity context, PaymentDto record) {
        Bundle bundle = new Bundle();
        bundle.putInt(TURN_TYPE, TURN_OUT);
        bundle.putSerializable(RECORD, record);
        context.startActivity(bundle, RecordDetailActivity.class);
    }

    @InjectView(R.id.activity_title)
    TextView activityTitle;
    @InjectView(R.id.status)
    TextView status;
    @InjectView(R.id.fromOne)
    TextView fromOne;
    @InjectView(R.id.fromTwo)
    TextView fromTwo;
    @InjectView(R.id.toOne)
    TextView toOne;
    @InjectView(R.id.toTwo)
    TextView toTwo;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.examine_layout)
    LinearLayout examineLayout;

    private int mType;
    private PaymentDto mRecord;

    @Override
    protected void onGetBundle(Bundle bundle) {
        // With a null bundle both fields keep their defaults, mType 0 and mRecord null, and init
        // fills in nothing.
        if (bundle != null) {
            mType = bundle.getInt(TURN_TYPE);
            mRecord = (PaymentDto) bundle.getSerializable(RECORD);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected void init() {
        // For a transfer-in, the account label and account text go in the from rows and the
        // formatted amount goes in the to rows. status and time are shown and examineLayout is
        // hidden.
        if (mType == TURN_IN) {
            activityTitle.setText(getString(R.string.turn_into_record_detail));
            status.setText(StringUtil.toString("交易成功"));
            status.setVisibility(View.VISIBLE);
            fromOne.setText(StringUtil.toString("微信账号"));
            fromTwo.setText(StringUtil.phone2Unknown(mRecord.getBizInfo()));
            toOne.setText(StringUtil.toString("转出金额"));
            toTwo.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(mRecord.getAmount()))));
            toTwo.setTextColor(getResources().getColor(R.color.colormoney));
            // The "yy" pattern gives a two-digit year.
            time.setText(StringUtil.toString("创建时间：" + DateUtil.parseToString(mRecord.getCreateTime(), "yy年MM月dd日 HH:mm:ss")));
            time.setVisibility(View.VISIBLE);
            examineLayout.setVisibility(View.GONE);
        } else if (mType == TURN_OUT) {
            activityTitle.setText(getString(R.string.turn_out_record_detail));
            status.setVisibility(View.GONE);
            fromOne.setText(StringUtil.toString("转出金额"));
            fromTwo.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(mRecord.getAmount()))));
            fromTwo.setTextColor(getResources().getColor(R.color.colormoney));
            toOne.setText(StringUtil.toString("微信账号"));
            toTwo.setText(StringUtil.phone2Unknown(mRecord.getBizInfo()));
        }
    }
}
