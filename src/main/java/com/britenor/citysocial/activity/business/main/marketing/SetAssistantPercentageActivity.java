/*
 * Edits a tiered commission table for one category, where each tier holds a minimum amount, a
 * maximum amount and two commission percentages. Startup requests the saved tiers, fills the fixed
 * top row from the first tier and inflates one row under mParentAdd for each further tier. The add
 * controls append a row whose minimum is locked to the previous maximum plus one, after checking
 * the rows above it. Confirm re-checks every row, rebuilds mDatas from them in screen order, joins
 * them into a JSON array string and posts it with the category id, closing the screen on success.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dto.business.AssistantPercentageDto;
import com.britenor.citysocial.dto.business.NewSetComProportionDto;
import com.britenor.citysocial.dto.business.getSetPercentageDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 营销助理  设置提成比例
 */
public class SetAssistantPercentageActivity extends BasicActivity {

    @InjectView(R.id.ll_add_appoint_layout)
    LinearLayout mParentAdd;
    @InjectView(R.id.minimum_value)
    EditText minValue;
    @InjectView(R.id.maximumvalue)
    EditText maxValue;
    @InjectView(R.id.one_commission)
    EditText oneCommission;
    @InjectView(R.id.two_commission)
    EditText twoCommission;
    /**
     * Set from the launching bundle; its catId keys both the load request and the save request.
     */
    private AssistantPercentageDto.ContentBean contentBean;
    private MarketingApi marketingApi;
    private getSetPercentageDto mGetSetPercentageDto;
    /**
     * Extra tier rows below the fixed one, kept in display order; addPpoint reads the last entry's
     * maximum and setingRatioAdd reads every entry.
     */
    private List<View> views = new ArrayList<View>();
    /**
     * A Handler built with no Looper argument uses the looper of the thread that creates the
     * activity, so initView runs there whatever thread the network callback used.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initView();
        }
    };
    /**
     * Rebuilt from the rows on each confirm and also appended to by initView, so it must already
     * exist when the load response is handled.
     */
    private List<NewSetComProportionDto> mDatas;

    // 将已设置的返回的数据展示
    private void initView() {
        // With no saved tiers nothing is filled in, and the fixed row's minimum stays editable.
        if (mGetSetPercentageDto.getContent().size() > 0) {
            BigDecimal  big=mGetSetPercentageDto.getContent().get(0).getMinMoney();
            minValue.setText(StringUtil.to2Decimal(StringUtil.toDouble(big)));
            BigDecimal  big1=mGetSetPercentageDto.getContent().get(0).getMaxMoney();
            minValue.setEnabled(false);
            maxValue.setText(StringUtil.to2Decimal(StringUtil.toDouble(big1)));
            // Percentages arrive as fractions and are scaled by 100 for display, so 0.05 becomes
            // 5.
            BigDecimal onebigDecimal = mGetSetPercentageDto.getContent().get(0).getOneCommissionPercent().multiply(new BigDecimal("100"));
            oneCommission.setText(StringUtil.to2Decimal(StringUtil.toDouble(onebigDecimal)));
            BigDecimal twobigDecimal = mGetSetPercentageDto.getContent().get(0).getSecondCommissionPercent().multiply(new BigDecimal("100"));
            twoCommission.setText(StringUtil.to2Decimal(StringUtil.toDouble(twobigDecimal)));
            // Index 0 already went into the fixed row; each further tier gets its own inflated
            // row.
            for (int i = 1; i < mGetSetPercentageDto.getContent().size(); i++) {
                NewSetComProportionDto editDto;
                View view;
                EditText minValue;
                EditText maxValue;
                EditText one;
                EditText two;
                view = LayoutInflater.from(this).inflate(R.layout.item_assistant_set_percentage, null);
                minValue = (EditText) view.findViewById(R.id.minimum_value);
                maxValue = (EditText) view.findViewById(R.id.maximumvalue);
                one = (EditText) view.findViewById(R.id.one_commission);
                two = (EditText) view.findViewById(R.id.two_commission);
                minValue.setText(mGetSetPercentageDto.getContent().get(i).getMinMoney() + "");
                // The minimum is locked as on the fixed row, since addPpoint derives each row's
                // minimum from the row above.
                minValue.setEnabled(false);
                maxValue.setText(mGetSetPercentageDto.getContent().get(i).getMaxMoney() + "");
               // Here the product is shown with BigDecimal.toString, so 0.05 × 100 displays as
               // "5.00", keeping the combined scale of 2 + 0.
               BigDecimal oneBig=mGetSetPercentageDto.getContent().get(i).getOneCommissionPercent().multiply(new BigDecimal("100"));
                one.setText(oneBig.toString());
                BigDecimal twoBig=mGetSetPercentageDto.getContent().get(i).getSecondCommissionPercent().multiply(new BigDecimal("100"));
                two.setText(twoBig.toString());
                editDto = new NewSetComProportionDto();
                editDto.setMinMoney(mGetSetPercentageDto.getContent().get(i).getMinMoney());
                editDto.setMaxMoney(mGetSetPercentageDto.getContent().get(i).getMaxMoney());
                editDto.setOneCommissionPercent(mGetSetPercentageDto.getContent().get(i).getOneCommissionPercent());
                editDto.setSecondCommissionPercent(mGetSetPercentageDto.getContent().get(i).getSecondCommissionPercent());
                // Appending to both mParentAdd and views keeps the two in step, which addPpoint
                // and setingRatioAdd rely on.
                mParentAdd.addView(view);
                views.add(view);
                mDatas.add(editDto);
            }
        }
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // initData calls contentBean.getCatId(), so the activity expects this extra to be
            // present.
            contentBean = (AssistantPercentageDto.ContentBean) bundle.get("assistant_set_percentage");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_set_assistant_percentage;
    }

    @Override
    protected void init() {
        // One MarketingApi instance serves both the load request and the save request.
        marketingApi = Http.http.createApi(MarketingApi.class);
        // initData only queues the request; mDatas, assigned next, is needed by initView when the
        // response is handled.
        initData();
        mDatas = new ArrayList<NewSetComProportionDto>();
    }

    private void initData() {
        showLoadingDialog();
        // The request runs asynchronously, and the loading dialog stays up until success or fail
        // is called.
        marketingApi.getSetList(StringUtil.toLong(contentBean.getCatId())).enqueue(new CallBack<getSetPercentageDto>() {
            @Override
            public void success(getSetPercentageDto response) {
                dismissLoadingDialog();
                mGetSetPercentageDto = response;
                // Hands off to mHandler so that initView touches the views on the handler's
                // thread.
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                // The failure code is passed straight to ToastUtils for display.
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Appends a new tier row only when the existing rows pass the same checks used on submit. Any
     * failed check shows a message and returns with nothing added. A non-numeric entry makes new
     * BigDecimal throw NumberFormatException, which propagates to OnClick.
     */
    private void addPpoint() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_assistant_set_percentage, null);
        EditText minText = (EditText) view.findViewById(R.id.minimum_value);
        EditText text = (EditText) view.findViewById(R.id.maximumvalue);
        EditText text1 = (EditText) view.findViewById(R.id.one_commission);
        EditText text2 = (EditText) view.findViewById(R.id.two_commission);
        // With no extra rows, the fixed top row is checked and its maximum seeds the new row.
        if (views.size() == 0) {
            if (CheckUtil.isNull(minValue.getText().toString().trim())) {
                showMessage("请填写最小值");
                return;
            } else if (CheckUtil.isNull(maxValue.getText().toString().trim())) {
                showMessage("请填写最大值");
                return;
            } else if (new BigDecimal(minValue.getText().toString()).compareTo(new BigDecimal(maxValue.getText().toString())) == 1) {
                showMessage("最大值须大于最小值");
                return;
            }else if (CheckUtil.isNull(oneCommission.getText().toString().trim())) {
                showMessage("请填写店内营业员的提成（%）");
                return;
            }else if (new BigDecimal(oneCommission.getText().toString()).compareTo(new BigDecimal("100")) == 1) {
                showMessage("输入店内营业员的提成须低于100%");
                return;
            } else if (CheckUtil.isNull(twoCommission.getText().toString().trim())) {
                showMessage("请填写营业员的提成（%）");
                return;
            } else if (new BigDecimal(twoCommission.getText().toString()).compareTo(new BigDecimal("100")) == 1) {
                showMessage("输入营业员工号的提成须低于100%");
                return;
            } else {
                String strMax = maxValue.getText().toString();
                if ("".equals(strMax) || strMax == null) {
                    showMessage("请输入最大值");
                    return;
                }
                // The new row starts just above the previous tier: a maximum of 500 gives a
                // minimum of 501, and 99.5 gives 100.5.
                BigDecimal bigDecimal = new BigDecimal("1").add(new BigDecimal(strMax));
                minText.setText(String.valueOf(bigDecimal.toString()));
                minText.setEnabled(false);
            }
        } else if (views.size() > 0) {
            // Once extra rows exist, only they are checked here; the fixed top row is not
            // re-checked.
            for (int i = 0; i < views.size(); i++) {
                EditText minTextView = (EditText) views.get(i).findViewById(R.id.minimum_value);
                EditText maxTextView = (EditText) views.get(i).findViewById(R.id.maximumvalue);
                EditText oneTextView = (EditText) views.get(i).findViewById(R.id.one_commission);
                EditText twoTextView = (EditText) views.get(i).findViewById(R.id.two_commission);
                if (CheckUtil.isNull(minTextView.getText().toString().trim())) {
                    showMessage("请填写最小值");
                    return;
                } else if (CheckUtil.isNull(maxTextView.getText().toString().trim())) {
                    showMessage("请填写最大值");
                    return;
                }else if (new BigDecimal(minTextView.getText().toString()).compareTo(new BigDecimal(maxTextView.getText().toString())) == 1) {
                    showMessage("最大值须大于最小值");
                    return;
                }
                else if (CheckUtil.isNull(oneTextView.getText().toString().trim())) {
                    showMessage("请填写店内营业员的提成（%）");
                    return;
                }else if (new BigDecimal(oneTextView.getText().toString()).compareTo(new BigDecimal("100")) == 1) {
                    showMessage("输入店内营业员的提成须低于100%");
                    return;
                } else if (CheckUtil.isNull(twoTextView.getText().toString().trim())) {
                    showMessage("请填写营业员的提成（%）");
                    return;
                } else if (new BigDecimal(twoTextView.getText().toString()).compareTo(new BigDecimal("100")) == 1) {
                    showMessage("输入营业员工号的提成须低于100%");
                    return;
                }
            }
            // The last entry in views is the bottom row on screen, so its maximum seeds the next
            // tier.
            EditText preMaxText = (EditText) views.get(views.size() - 1).findViewById(R.id.maximumvalue);
            String strMax = preMaxText.getText().toString();
            if ("".equals(strMax) || strMax == null) {
                showMessage("请输入最大值");
                return;
            }
            BigDecimal bigDecimal = new BigDecimal("1").add(new BigDecimal(strMax));
            minText.setText(bigDecimal.toString());
            minText.setEnabled(false);
        }
        // Reached only after every check has passed; the row is added to the screen and to views
        // together.
        mParentAdd.addView(view);
        views.add(view);
    }

    /**
     * Four ids share this handler: three of them add a row, and the confirm button submits.
     */
    @OnClick({R.id.btn_confirm, R.id.ll_add_template, R.id.add_textview, R.id.add_img})
    public void OnClick(View view) {
        // Text such as a lone "." passes the empty checks but is no number; it is refused here.
        try {
            switch (view.getId()) {
                case R.id.ll_add_template:
                case R.id.add_textview:
                case R.id.add_img:
                    addPpoint();
                    break;
                case R.id.btn_confirm:
                    setingRatioAdd();
                    break;
            }
        } catch (NumberFormatException e) {
            showMessage("请输入正确的数值");
        }
    }

    /**
     * Checks the fixed row first, then rebuilds mDatas from it and from each extra row in screen
     * order, and sends them as one JSON array. The request is made only when every row passes its
     * checks.
     */
    private void setingRatioAdd() {

        String minMoney = minValue.getText().toString().trim();
        String maxMoney = maxValue.getText().toString().trim();
        String one = oneCommission.getText().toString().trim();
        String two = twoCommission.getText().toString().trim();

        // The chain stops at the first failing check and shows its message; no request is sent.
        if (CheckUtil.isNull(minMoney)) {
            showMessage("请填写最小值");
        } else if (CheckUtil.isNull(maxMoney)) {
            showMessage("请填写最大值");
        } else if (new BigDecimal(minMoney).compareTo(new BigDecimal(maxMoney)) == 1) {
            showMessage("最大值须大于最小值");
        } else if (CheckUtil.isNull(one)) {
            showMessage("请填写店内营业员的提成（%）");
        } else if (new BigDecimal(one).compareTo(new BigDecimal("100")) == 1) {
            showMessage("输入店内营业员的提成须低于100%");
        }else if (CheckUtil.isNull(two)) {
            showMessage("请填写营业员的提成（%）");
        } else if (new BigDecimal(two).compareTo(new BigDecimal("100")) == 1) {
            showMessage("输入营业员工号的提成须低于100%");
        } else {
            // the list is rebuilt from the visible rows on every submit
            mDatas.clear();
            // The fixed row's tier always comes first in the submitted array.
            NewSetComProportionDto dto = new NewSetComProportionDto();
            dto.setMaxMoney(new BigDecimal(maxMoney));
            dto.setMinMoney(new BigDecimal(minMoney));
            dto.setOneCommissionPercent(new BigDecimal(one));
            dto.setSecondCommissionPercent(new BigDecimal(two));
            mDatas.add(dto);
            NewSetComProportionDto dtoView;
            EditText minText;
            EditText maxText;
            EditText oneText;
            EditText twoText;
            // A failing extra row returns from the whole method, leaving mDatas partly rebuilt and
            // nothing sent.
            for (int i = 0; i < views.size(); i++) {
                dtoView = new NewSetComProportionDto();
                 minText = (EditText) views.get(i).findViewById(R.id.minimum_value);
                 maxText = (EditText) views.get(i).findViewById(R.id.maximumvalue);
                 oneText = (EditText) views.get(i).findViewById(R.id.one_commission);
                 twoText = (EditText) views.get(i).findViewById(R.id.two_commission);
                if (CheckUtil.isNull(minText.getText().toString().trim())) {
                    showMessage("请填写最小值");
                    return;
                } else if (CheckUtil.isNull(maxText.getText().toString().trim())) {
                    showMessage("请填写最大值");
                    return;
                }else if (new BigDecimal(minText.getText().toString()).compareTo(new BigDecimal(maxText.getText().toString())) == 1) {
                    showMessage("最大值须大于最小值");
                    return;
                }
                else if (CheckUtil.isNull(oneText.getText().toString().trim())) {
                    showMessage("请填写店内营业员的提成（%）");
                    return;
                }else if (new BigDecimal(oneText.getText().toString().trim()).compareTo(new BigDecimal("100")) == 1) {
                    showMessage("输入营业员工号的提成须低于100%");
                    return;
                }
                else if (CheckUtil.isNull(twoText.getText().toString().trim())) {
                    showMessage("请填写营业员的提成（%）");
                    return;
                } else if (new BigDecimal(twoText.getText().toString().trim()).compareTo(new BigDecimal("100")) == 1) {
                    showMessage("输入营业员工号的提成须低于100%");
                    return;
                }
                else {
                    dtoView.setMinMoney(new BigDecimal(minText.getText().toString().trim()));
                    dtoView.setMaxMoney(new BigDecimal(maxText.getText().toString().trim()));
                    dtoView.setOneCommissionPercent(new BigDecimal(oneText.getText().toString().trim()));
                    dtoView.setSecondCommissionPercent(new BigDecimal(twoText.getText().toString().trim()));
                    mDatas.add(dtoView);
                }
            }

            // Each DTO's JSON is followed by a comma, and the last comma is cut before the closing
            // bracket, so two tiers give "[{...},{...}]".
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            for (int i = 0; i < mDatas.size(); i++) {
                sb.append(JsonUtil.toJson(mDatas.get(i))).append(",");
            }
            sb.delete(sb.length() - 1, sb.length()).append("]");
            LogUtil.d(sb.toString());

            showLoadingDialog();
            // If mDatas were empty, cutting the last character would remove the opening "[" and
            // leave "]", which is sent as an empty string instead.
            marketingApi.setingRatioAdd(contentBean.getCatId(), sb.toString().equals("]") ? "" : sb.toString()).enqueue(new CallBack<String>() {
                @Override
                public void success(String response) {
                    dismissLoadingDialog();
                    showMessage("设置成功");
                    // The screen closes only after the server reports success; on fail the rows
                    // stay on screen for another try.
                    finish();
                }

                @Override
                public void fail(int code) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(context, code);
                }
            });
        }

    }

}
