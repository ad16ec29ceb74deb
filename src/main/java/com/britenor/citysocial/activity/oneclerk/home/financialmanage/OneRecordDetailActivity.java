/*
 * Shows the detail of one withdrawal ("turn out") record. A caller starts it through
 * turnOutRecord, which packs the record id and type into a Bundle. onGetBundle reads them back and
 * loads the stored clerk info, and getViewId supplies the layout the injected fields come from.
 * init then fetches the record and fills the views according to its audit status.
 */
package com.britenor.citysocial.activity.oneclerk.home.financialmanage;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.DateUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.oneclerk.FinancialApi;
import com.britenor.citysocial.dto.oneclerk.OneClerkInfoDto;
import com.britenor.citysocial.dto.oneclerk.TurnDetailsDto;
import com.britenor.citysocial.enums.AuditStatusEnum;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

public class OneRecordDetailActivity extends BasicActivity {
    /**
     * Bundle key for the record type; turnOutRecord writes it and onGetBundle reads it.
     */
    private static final String TURN_TYPE = "turn_type";
    private static final int TURN_IN = 17;
    private static final int TURN_OUT = 18;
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
    @InjectView(R.id.examine_auditstatus)
    TextView examineAuditstatusTv;
    @InjectView(R.id.examine_auditstatus_time)
    TextView examineAuditstatusTime;
    @InjectView(R.id.viewthree)
    View viewThree;
    @InjectView(R.id.viewtwo)
    View viewTwo;
    @InjectView(R.id.viewone)
    View viewOne;
    @InjectView(R.id.rl_estimate)
    RelativeLayout estimateTime;
    @InjectView(R.id.estimate_time_tv)
    TextView estimateTimeTV;
    /**
     * Record type read from the Bundle. It stays 0 when no bundle arrives, which matches neither
     * TURN_IN nor TURN_OUT.
     */
    private int mType;
    /**
     * Record id sent to withdrawDetailsOne, taken from the "turnout_id_one" extra.
     */
    private int mId;
    /**
     * Clerk info read from Hawk storage; init uses its user account as the second request
     * argument.
     */
    private OneClerkInfoDto mInfo;

    /**
     * Builds the Bundle with the same two keys that onGetBundle reads, so the key strings in both
     * places must stay in step.
     */
    public static void turnOutRecord(BasicActivity context, int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("turnout_id_one", id);
        bundle.putInt(TURN_TYPE, TURN_OUT);
        context.startActivity(bundle, OneRecordDetailActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            mType = bundle.getInt(TURN_TYPE);
            mId = bundle.getInt("turnout_id_one");
        }
        // Read regardless of whether a bundle was present.
        mInfo = Hawk.get("one_clerk_info");
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected void init() {
        // Only the TURN_OUT type loads and shows anything; any other mType leaves the layout with
        // its default content.
        if (mType == TURN_OUT) {
            activityTitle.setText(getString(R.string.turn_out_record_detail));
            showLoadingDialog();
            // The loading dialog shown just before is dismissed in both success and fail, so each
            // callback path must keep its dismissLoadingDialog call.
            Http.http.createApi(FinancialApi.class).withdrawDetailsOne(mId,mInfo.getUserAccount()).enqueue(new CallBack<TurnDetailsDto>() {
                @Override
                public void success(TurnDetailsDto response) {
                    dismissLoadingDialog();
                    // The status line is hidden for withdrawals, while the amount is shown with a
                    // "￥" prefix in the money colour.
                    status.setVisibility(View.GONE);
                    fromOne.setText(StringUtil.toString("转出金额"));
                    fromTwo.setText(StringUtil.toString("￥" + response.getAmount()));
                    fromTwo.setTextColor(getResources().getColor(R.color.colormoney));
                    toOne.setText(response.getName());
                    toTwo.setText(response.getCardNo());
                    // 0: pending, 1: approved, 2: rejected
                    switch (response.getAuditStatus()) {
                        case 0:
                            examineAuditstatusTv.setText(AuditStatusEnum.PENDING_AUDIT.getAuditStatusName());
                            // A pending record has no audit time yet, so the time, the divider and
                            // the estimate row are hidden.
                            examineAuditstatusTime.setVisibility(View.GONE);
                            viewOne.setVisibility(View.GONE);
                            estimateTime.setVisibility(View.GONE);
                            break;
                        case 1:
                            examineAuditstatusTv.setText(AuditStatusEnum.AUDIT_THROUGH.getAuditStatusName());
                            // Only the approved case fills the audit time and the estimate row.
                            // The estimate is DateUtil.getNextDate applied to the formatted audit
                            // time with an offset of 3.
                            examineAuditstatusTime.setText(DateUtil.parseToyyyymmddhhmm(response.getAuditTime()));
                            estimateTimeTV.setText(DateUtil.getNextDate(DateUtil.parseToyyyymmddhhmm(response.getAuditTime()),3));
                            LogUtil.d("预计到账时间+++----+++"+DateUtil.getNextTime(DateUtil.parseToyyyymmddhhmm(response.getAuditTime()),3));
                            break;
                        case 2:
                            examineAuditstatusTv.setText(AuditStatusEnum.AUDIT_DISAPPROVED.getAuditStatusName());
                            // A rejected record hides the same three views as the pending case, so
                            // no estimate row is shown.
                            examineAuditstatusTime.setVisibility(View.GONE);
                            viewOne.setVisibility(View.GONE);
                            estimateTime.setVisibility(View.GONE);
                            break;
                    }
                }

                @Override
                public void fail(int code) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(OneRecordDetailActivity.this.context, code);
                }
            });
        }
    }
}
