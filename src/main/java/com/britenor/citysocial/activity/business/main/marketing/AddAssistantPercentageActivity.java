/*
 * Lets the user choose a major category and then a minor category, each in its own picker screen
 * started for a result, and then submits the minor category id to the marketing API. The chosen
 * ids and names are kept in fields that onActivityResult fills and OnClick checks. The steps must
 * run in order: the minor picker needs a major name, and confirm needs a minor name. On success it
 * posts a change event on EventBus and closes the screen.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import org.greenrobot.eventbus.EventBus;

//添加佣金比例
public class AddAssistantPercentageActivity extends BasicActivity {
    /**
     * Request codes that onActivityResult compares to tell which picker screen returned.
     */
    public static final int CHOOSE_ONE = 0X65;
    public static final int CHOOSE_TWO = 0X66;

    @InjectView(R.id.tv_one_level_type)
    TextView tv_one_level_type;
    @InjectView(R.id.tv_two_level_type)
    TextView tv_two_level_type;

    private MarketingApi marketingApi;
    /**
     * Stays 0 until a major category comes back, and 0 is also the default read when the result
     * has no oneLevelId extra.
     */
    private int oneLevelId;
    private String oneLevelName;
    private int twoLevelId;
    private String twoLevelName;


    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_add_assistant_percentage;
    }

    @Override
    protected void init() {
        // init creates the API client that setingAdd relies on, so a confirm tap can only work
        // after init has run.
        marketingApi = Http.http.createApi(MarketingApi.class);
    }

    @OnClick({R.id.rl_chose_one_level_type, R.id.rl_chose_two_level_type, R.id.btn_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_chose_one_level_type:
                Intent intent = new Intent(this, AssistantPercentageOneLevelTypeActivity.class);
                startActivityForResult(intent, CHOOSE_ONE);
                break;
            case R.id.rl_chose_two_level_type:
                // The minor picker is given the major id as catId, so it cannot open until a major
                // category name has been set.
                if (oneLevelName == null || StringUtil.isEmpty(oneLevelName)) {
                    showMessage("请选择大类");
                    return;
                }
                Intent intentTwo = new Intent(this, AssistantPercentageTwoLevelTypeActivity.class);
                intentTwo.putExtra("catId", oneLevelId);
                startActivityForResult(intentTwo, CHOOSE_TWO);
                break;
            case R.id.btn_confirm:
                // Only the minor name is checked, yet twoLevelId is the value that gets sent.
                if (twoLevelName == null || StringUtil.isEmpty(twoLevelName)) {
                    showMessage("请选择小类");
                    return;
                }
                setingAdd();
                break;
        }
    }

    private void setingAdd() {
        showLoadingDialog();
        // The request carries only the minor category id, and the major id is not sent.
        marketingApi.setingAdd(twoLevelId).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("添加成功");
                // Screens subscribed to this event learn that the ratio list changed before this
                // screen finishes.
                EventBus.getDefault().post(new MessageEvent(EventBusConstants.BUSSINESS_ASSISTANT_PERCENTAGE_CHANGE));
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == CHOOSE_ONE) {
            if (intent != null) {
                int newOneLevelId = intent.getIntExtra("oneLevelId", 0);
                // A different major clears the minor choice so a minor from another major cannot
                // be submitted. For example, old id 3 and new id 5 reset twoLevelId to 0 and
                // twoLevelName to null, so confirm asks again. Picking the same major keeps the
                // minor.
                if (newOneLevelId != oneLevelId) {
                    twoLevelId = 0;
                    twoLevelName = null;
                    tv_two_level_type.setText("");
                }
                oneLevelId = newOneLevelId;
                oneLevelName = intent.getStringExtra("oneLevelName");
                tv_one_level_type.setText(oneLevelName);
            }
        } else if (requestCode == CHOOSE_TWO) {
            if (intent != null) {
                twoLevelId = intent.getIntExtra("twoLevelId", 0);
                twoLevelName = intent.getStringExtra("twoLevelName");
                tv_two_level_type.setText(twoLevelName);
            }
        }
    }
}
