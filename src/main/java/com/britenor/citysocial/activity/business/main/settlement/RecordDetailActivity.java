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

/**
 * Description: 转账详情
 */
public class RecordDetailActivity extends BasicActivity {

    /**
     * Key shared by both launchers and onGetBundle. Bundle.getInt returns 0 for a missing key, so
     * TURN_IN and TURN_OUT must stay nonzero and distinct, or a bare launch would match a branch.
     */
    private static final String TURN_TYPE = "turn_type";
    private static final int TURN_IN = 17;
    private static final int TURN_OUT = 18;

    /**
     * Opens the screen in its incoming layout: the account goes in the "from" rows and the amount
     * in the "to" rows.
     */
    public static void turnInRecord(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt(TURN_TYPE, TURN_IN);
        context.startActivity(bundle, RecordDetailActivity.class);
    }

    /**
     * Opens the screen in its outgoing layout, which swaps the rows: the amount goes in "from" and
     * the account in "to".
     */
    public static void turnOutRecord(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt(TURN_TYPE, TURN_OUT);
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

    @Override
    protected void onGetBundle(Bundle bundle) {
        // With no bundle, mType stays 0 and init fills in no view.
        if (bundle != null) {
            mType = bundle.getInt(TURN_TYPE);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected void init() {
        // Only the incoming branch sets the time row and hides examineLayout. The outgoing branch
        // leaves both as the layout defines them.
        if (mType == TURN_IN) {
            activityTitle.setText(getString(R.string.turn_into_record_detail));
            status.setText(StringUtil.toString("交易成功"));
            status.setVisibility(View.VISIBLE);
            fromOne.setText(StringUtil.toString("微信账号"));
            fromTwo.setText(StringUtil.phone2Unknown("13800138000"));
            toOne.setText(StringUtil.toString("转出金额"));
            toTwo.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(1535))));
            toTwo.setTextColor(getResources().getColor(R.color.colormoney));
            // The "yy" pattern gives a two-digit year. The time shown is when init ran.
            time.setText(StringUtil.toString("创建时间：" + DateUtil.parseToString(System.currentTimeMillis(), "yy年MM月dd日 HH:mm:ss")));
            time.setVisibility(View.VISIBLE);
            examineLayout.setVisibility(View.GONE);
        } else if (mType == TURN_OUT) {
            activityTitle.setText(getString(R.string.turn_out_record_detail));
            status.setVisibility(View.GONE);
            fromOne.setText(StringUtil.toString("转出金额"));
            fromTwo.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(1535))));
            fromTwo.setTextColor(getResources().getColor(R.color.colormoney));
            toOne.setText(StringUtil.toString("微信账号"));
            toTwo.setText(StringUtil.phone2Unknown("13800138000"));
        }
    }
}
