/*
 * Shows a clerk's asset summary and a paged list of orders, and starts the withdrawal flow. init
 * creates the API, reads the stored clerk info and calls initData(1). Each response or failure
 * posts a message to mHandler, which redraws the header through initView and attaches or refreshes
 * the list adapter. Pull-down reloads page one and pull-up asks for the next page, and pageNum is
 * shared between the listener and the callbacks. The withdrawal button first asks the server for a
 * status, then routes to a transfer screen, a verification screen or a toast.
 */
package com.britenor.citysocial.activity.oneclerk.home.financialmanage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.GlideUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.library.widget.CircleImageView;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.FinanceDetailsInnerAdapter;
import com.britenor.citysocial.api.oneclerk.FinancialApi;
import com.britenor.citysocial.dto.oneclerk.FinancialDetailsDto;
import com.britenor.citysocial.dto.oneclerk.JudgeStatusDto;
import com.britenor.citysocial.dto.oneclerk.OneClerkInfoDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.listview.InnerListVIiew;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class FinancialActivity extends BasicActivity{

    @InjectView(R.id.refresh)
    RefreshLayout refresh;//刷新控件

    @InjectView(R.id.circleimage_user)//用户头像
    CircleImageView avatar;
    @InjectView(R.id.user_name)//用户名
    TextView userName;
    @InjectView(R.id.user_account)//用户电话
    TextView userAccount;
    @InjectView(R.id.withdrawals_amount)//累计提现额度
    TextView totalAmount;
    @InjectView(R.id.royalty_amount)//可提现提成
    TextView royaltyAmount;
    @InjectView(R.id.discount_rest_limit)//剩余打折权
    TextView discount_rest;
    @InjectView(R.id.month_remain_limit)//剩余赠送权
    TextView monthRemain;
    @InjectView(R.id.two_clerk_count)//二级会员数
    TextView twoClerkCount;
    @InjectView(R.id.proportion_twosales_commission)//二级提成比例
    TextView percentOfTwo;

    @InjectView(R.id.scrollview)
    ScrollView mScrollView;
    @InjectView(R.id.inner_listview)//列表
    InnerListVIiew mInnerListVIiew;

    /**
     * Page last requested: set to 1 by initData(1), raised by pull-up, and stepped back by a
     * failed pull-up.
     */
    private int pageNum = 1;
    /**
     * Page size sent with every request, and also the threshold for deciding whether more pages
     * exist.
     */
    private int pageMax = 10;
    /**
     * Backing list shared with the adapter: replaced on page one and appended to on later pages.
     */
    private List<FinancialDetailsDto.OrderList> mDatas = new ArrayList<>();
    private FinanceDetailsInnerAdapter mInnerAdapter;

    private FinancialApi mApi;
    private FinancialDetailsDto.AssetsUser mAssetsUser;
    /**
     * Account key from the starting bundle, passed unchanged to every details request; it stays
     * null when no bundle arrived.
     */
    private String mAssetsAccount;

    private OneClerkInfoDto mInfo;

    /**
     * Runs after both success and failure, so the spinner and loading dialog close either way. The
     * adapter is built on the first message and only notified afterwards, because it already holds
     * mDatas.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            initView();

            if (mInnerAdapter==null){
                mInnerAdapter=new FinanceDetailsInnerAdapter(context,mDatas,R.layout.clerk_sale_volume_item);
                mInnerListVIiew.setAdapter(mInnerAdapter);
            }else {
                mInnerAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (null != bundle) {
            mAssetsAccount=bundle.getString("assetsAccount");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_financial_oneclerk;
    }

    @Override
    protected void init() {
        mApi = Http.http.createApi(FinancialApi.class);
        // Stored clerk info read from Hawk under "one_clerk_info"; JudgeStatus later sends its
        // account.
        mInfo = (OneClerkInfoDto) Hawk.get("one_clerk_info");
        RefreshLayoutSet.set(refresh);
        // BOTH lets the first page also be pulled up; success narrows this to TOP once a short
        // page shows nothing further.
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(refreshListener);
        mScrollView.smoothScrollTo(0,0);

        initData(1);
    }

    /**
     * pageNumber is the page to fetch; only a value of 1 writes pageNum, because pull-up has
     * already advanced pageNum before calling.
     */
    private void initData(int pageNumber) {
        showLoadingDialog();
        if (pageNumber==1){
            pageNum=pageNumber;
        }
        mApi.onefinanceDetails(pageNumber, pageMax, mAssetsAccount).enqueue(new CallBack<FinancialDetailsDto>() {
            @Override
            public void success(FinancialDetailsDto response) {
                refresh.setRefreshing(false);
                // Example: with pageMax 10, a reply of 7 orders marks the last page, so pull-up is
                // turned off. Exactly 10 leaves it on, and a further pull-up that returns an empty
                // page then turns it off.
                if (response.getOrderList().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Checks pageNum rather than the requested number. Pull-down sets pageNum to 1
                // first, so a reload replaces the list while page 2 and later pages append.
                if (pageNum == 1) {
                    mDatas.clear();
                    mDatas.addAll(response.getOrderList());
                } else {
                    mDatas.addAll(response.getOrderList());
                }
                // The header summary is taken from every reply, so the most recent successful page
                // drives initView.
                mAssetsUser=response.getAssetsUser();
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // A failed pull-up gives back its page number so the next pull-up retries it.
                if (pageNum > 1) {
                    pageNum--;
                }
                // Posting on failure too closes the loading dialog and redraws with the data
                // already held.
                mHandler.sendEmptyMessage(0);
                LogUtil.e("xxx","错误");

            }
        });
    }

    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            initData(1);
        }

        @Override
        public void onPullUpToRefresh() {
            // Advances first, then requests: from page 2 this asks for page 3, and a failure sets
            // pageNum back to 2.
            pageNum++;
            initData(pageNum);
        }
    };

    private void initView() {
        // nothing loaded yet (e.g. the first request failed)
        if (mAssetsUser == null) {
            return;
        }
        // A null avatar leaves whatever the image view already shows.
        if (mAssetsUser.getAvatar() != null) {
            GlideUtil.loadPicture(mAssetsUser.getAvatar(), avatar, R.mipmap.default_header);
        }
        userName.setText(mAssetsUser.getNickname());
        userAccount.setText(mAssetsUser.getMobile());
        totalAmount.setText("￥" + mAssetsUser.getTotalPrice());
        royaltyAmount.setText("￥" +mAssetsUser.getCanPrice());
        // Shows the two discount figures as "max/quota"; monthRemain below reuses the quota
        // figure.
        discount_rest.setText("￥" +mAssetsUser.getDiscountMax()+"/￥"+mAssetsUser.getDiscountQouta());
        monthRemain.setText("￥" +mAssetsUser.getDiscountQouta());
        twoClerkCount.setText(mAssetsUser.getLevelTwoNum()+"");
        // The percentage value is multiplied by 100 before formatting: 0.25 becomes 25.0, which
        // StringUtil.toNumberFormat formats before "%" is appended.
        percentOfTwo.setText(StringUtil.toNumberFormat(mAssetsUser.getSecondCommissionPercent() * 100.0)+"%");
    }

    @OnClick({R.id.turn_record, R.id.btn_withdrawals})
    public void OnClick(View view) {
        // Both ids arrive here through the click bindings; any other view id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.turn_record://转账记录
             OneTurnRecordActivity.turnOutRecord(context);
                break;
            case R.id.btn_withdrawals://提现
                JudgeStatus();
                break;
        }
    }
    /**
     * 判断状态
     */
    private void JudgeStatus() {
        // Builds a fresh API instance instead of using mApi. The clerk account comes from mInfo,
        // read in init, so init must have run first.
        Http.http.createApi(FinancialApi.class).withdrawalsjudgeone(mInfo.getUserAccount()).enqueue(new CallBack<JudgeStatusDto>() {
            @Override
            public void success(JudgeStatusDto response) {
                // Status 0 refuses, 1 opens the transfer-out screen, 2 opens cash verification and
                // 3 reports a pending review; any other value does nothing.
                if (response.getStatus() == 0) {
                    Toast.makeText(context, "拒绝", Toast.LENGTH_SHORT).show();
                } else if (response.getStatus() == 1) {
                    // Without loaded asset data there is no amount to pass, so status 1 is ignored
                    // until a details request has succeeded.
                    if (mAssetsUser == null) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The withdrawable amount travels as a string under "turnout_money_one".
                    bundle.putString("turnout_money_one", "" +mAssetsUser.getCanPrice());
                    startActivity(bundle, OneTurnOutActivity.class);
                } else if (response.getStatus() == 2) {
                    startActivity(null, OneCashVerficActivity.class);
                } else if (response.getStatus() == 3) {
                    Toast.makeText(context, "审核中", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(context, code);
            }
        });
    }

}
