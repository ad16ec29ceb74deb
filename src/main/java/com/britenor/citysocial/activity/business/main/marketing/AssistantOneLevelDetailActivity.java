/*
 * Shows one first-level marketing assistant together with a paged list of the second-level
 * assistants under it. init starts two requests: the detail request fills the header and caches
 * data for the edit and navigation buttons, and the list request fills assistantTwoLevelList,
 * which reaches the ListView through handler. pageNum and pageMax steer pull-up paging. Row
 * actions come back from the adapter through the Option callbacks. EventBus codes from other
 * screens trigger reloads.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.GlideUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.BusinessAssistantTwoLevelAdpter;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.business.AssistantDetailDto;
import com.britenor.citysocial.dto.business.AssistantOneLevelDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商户助手--一级助手详情
 */
public class AssistantOneLevelDetailActivity extends BasicActivity implements BusinessAssistantTwoLevelAdpter.Option, RefreshLayout.OnRefreshListener {

    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_assistant_two_level)
    ListView lv_assistant_two_level;//二级助手列表
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;//图标
    @InjectView(R.id.tv_name)
    TextView tv_name;//名称
    @InjectView(R.id.tv_number)
    TextView tv_number;//手机号
    @InjectView(R.id.tv_total_percentage_money)
    TextView tv_total_percentage_money;//总提成金额
    @InjectView(R.id.tv_able_percentage_money)
    TextView tv_able_percentage_money;//可提成金额
    @InjectView(R.id.tv_total_discount_money)
    TextView tv_total_discount_money;//折扣总额度
    @InjectView(R.id.tv_able_discount_money)
    TextView tv_able_discount_money;//可用折扣额度
    @InjectView(R.id.tv_percentage_money)
    TextView tv_percentage_money;//提成比例
    /**
     * The row handed in by the calling screen. Its id is the key for every request this screen
     * makes.
     */
    private AssistantOneLevelDto.ContentBean assistant;//助手
    private MarketingApi marketingApi = null;
    /**
     * Number of the last page requested. A page-1 load resets it, and pull-up increments it.
     */
    private int pageNum = 1;

    /**
     * Page size sent to the list request. A reply shorter than this ends pull-up paging.
     */
    private int pageMax = 10;

    private IOSAlertDialog deleteDialog;
    private IOSAlertDialog twoLevelDeleteDialog;


    @Override
    protected void onGetBundle(Bundle bundle) {
        // The bundle must carry this entry. init and every request call assistant.getId(), so a
        // missing value throws before anything loads.
        assistant = (AssistantOneLevelDto.ContentBean) bundle.getSerializable("assistant");

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_assistant_one_level_detail;
    }

    @Override
    protected void init() {
        // Both loads start at once and each shows the loading dialog. The list load starts with
        // pull-up enabled (BOTH) until its first reply shows whether more pages exist.
        marketingApi = Http.http.createApi(MarketingApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        getAssetsDetails();//获取助手详情
        getAssetsList(1); //获取二级助手列表
    }


    /**
     * 获取助手详情
     */
    private void getAssetsDetails() {
        showLoadingDialog();
        marketingApi.assetsDetails(assistant.getId()).enqueue(new CallBack<AssistantDetailDto>() {
            @Override
            public void success(AssistantDetailDto AssistantDetail) {
                dismissLoadingDialog();
                assistantDetail = AssistantDetail;
                initData(AssistantDetail);
                assistantName = AssistantDetail.getNickname();
            }

            @Override
            public void fail(int i) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, i);
            }
        });
    }


    private void initData(AssistantDetailDto assistant) {
        GlideUtil.loadPicture(assistant.getAvatar(), iv_icon, R.mipmap.default_header, R.mipmap.default_header);
        tv_name.setText(assistant.getNickname());
        tv_number.setText(assistant.getMobile());
        tv_total_percentage_money.setText("￥ " + assistant.getTotalPrice());//总提成金额
        tv_able_percentage_money.setText("￥ " + assistant.getCanPrice());//可提成金额
        tv_total_discount_money.setText("￥ " + assistant.getDiscountMax());//折扣总额度
        tv_able_discount_money.setText("￥ " + assistant.getDiscountQouta());//可用折扣额度
        // Turns the stored fraction into a percentage, so 0.5 shows as 50.0%.
        tv_percentage_money.setText(Double.valueOf(assistant.getSecondCommissionPercent()) * 100 + "%");//提成比例
    }

    /**
     * Created while the activity is constructed, so it posts to the main looper. Every list reply,
     * success or failure, ends here to stop the refresh spinner, close the loading dialog and
     * redraw the list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();

            // The adapter is built on the first message and holds assistantTwoLevelList itself.
            // Later clear and addAll calls on that same list only need notifyDataSetChanged to
            // show up.
            if (businessAssistantTwoLevelAdpter == null) {
                businessAssistantTwoLevelAdpter = new BusinessAssistantTwoLevelAdpter(AssistantOneLevelDetailActivity.this, assistantTwoLevelList, R.layout.item_bussiness_assistant_two_level, AssistantOneLevelDetailActivity.this);
                lv_assistant_two_level.setAdapter(businessAssistantTwoLevelAdpter);
            } else {
                businessAssistantTwoLevelAdpter.notifyDataSetChanged();
            }
        }
    };

    private List<AssistantOneLevelDto.ContentBean> assistantTwoLevelList = new ArrayList<>();
    private BusinessAssistantTwoLevelAdpter businessAssistantTwoLevelAdpter;

    /**
     * 获取二级助手列表
     */
    private void getAssetsList(final int page) {
        showLoadingDialog();
        // A page-1 load resets pageNum, so the next pull-up after a pull-down asks for page 2.
        if (page == 1) {
            pageNum = page;
        }
        marketingApi.assetsList(page, pageMax, 2, assistant.getId(), null).
                enqueue(new CallBack<AssistantOneLevelDto>() {
                    @Override
                    public void success(AssistantOneLevelDto assistants) {
                        refresh.setRefreshing(false);
                        // For example, 7 rows against pageMax 10 switches to TOP only, which
                        // disables pull-up. A full 10 keeps BOTH so another page can be fetched.
                        if (assistants.getContent().size() < pageMax) {
                            refresh.setDirection(RefreshLayoutDirection.TOP);
                        } else {
                            refresh.setDirection(RefreshLayoutDirection.BOTH);
                        }
                        // Page 1 replaces the whole list, and later pages are appended in reply
                        // order.
                        if (page == 1) {
                            assistantTwoLevelList.clear();
                            assistantTwoLevelList.addAll(assistants.getContent());
                        } else {
                            assistantTwoLevelList.addAll(assistants.getContent());
                        }
                        handler.sendEmptyMessage(0);

                    }

                    @Override
                    public void fail(int i) {
                        refresh.setRefreshing(false);
                        // Rolls back a failed pull-up. If pageNum was 2, pull-up raised it to 3,
                        // and page 3 failed, it drops back to 2, so the next pull-up asks for page
                        // 3 again.
                        if (page > 1 && pageNum == page) {
                            pageNum--;
                        }
                        ToastUtils.showToast(context, i);
                        // The handler is still messaged so the loading dialog opened for this
                        // request gets closed.
                        handler.sendEmptyMessage(0);
                    }
                });
    }

    private String assistantName;//助手姓名
    private AssistantDetailDto assistantDetail;//助手详细信息，（编辑用）

    /**
     * One handler for the four header buttons, told apart by view id.
     */
    @OnClick({R.id.tv_delete, R.id.tv_edit, R.id.tv_percentage_detail, R.id.rl_add_two_level})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                deleteDialog = new IOSAlertDialog(this).builder()
                        .setTitle("提示").setMsg("确定删除").setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                assetsOneDelete();
                            }
                        });
                deleteDialog.show();
                break;
            case R.id.tv_edit:
                // Editing needs the full detail record, so a tap before the detail request
                // succeeds is ignored.
                if (assistantDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("assistantDetail", assistantDetail);
                    startActivity(bundle, AssistantOneLevelEditActivity.class);
                }
                break;

            case R.id.tv_percentage_detail:
                // The percentage detail and add-second-level screens both receive this assistant's
                // id and the nickname cached from the detail reply.
                Bundle bundle = new Bundle();
                bundle.putInt("assistantId", assistant.getId());
                bundle.putString("assistantName", assistantName);
                startActivity(bundle, AssistantPercentageDetailActivity.class);
                break;
            case R.id.rl_add_two_level:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("assistantId", assistant.getId());
                bundle2.putString("assistantName", assistantName);
                startActivity(bundle2, AddTwoLevelAssistantActivity.class);
                break;
        }
    }


    /**
     * 删除一级助手
     */
    private void assetsOneDelete() {
        showLoadingDialog();
        // On success it posts BUSSINESS_ASSISTANT_ONE_ADD for other subscribed screens and then
        // closes this screen, because the assistant it shows has been removed.
        marketingApi.assetsOneDelete(assistant.getId()).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object o) {
                dismissLoadingDialog();
                showMessage("操作成功");
                EventBus.getDefault().post(new MessageEvent(EventBusConstants.BUSSINESS_ASSISTANT_ONE_ADD));
                finish();
            }

            @Override
            public void fail(int i) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, i);
            }
        });
    }

    /**
     * 删除二级助手
     */
    private void assetsTwoDelete(int onelevelItem) {
        showLoadingDialog();
        // Sends the second-level row's id to the same delete endpoint used for the first-level
        // assistant. On success it posts BUSSINESS_ASSISTANT_TWO_ADD, a code onEventComing answers
        // by reloading page 1, and this screen stays open.
        marketingApi.assetsOneDelete(onelevelItem).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object o) {
                dismissLoadingDialog();
                showMessage("操作成功");
                EventBus.getDefault().post(new MessageEvent(EventBusConstants.BUSSINESS_ASSISTANT_TWO_ADD));
            }

            @Override
            public void fail(int i) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, i);
            }
        });
    }


    @Override
    protected boolean isBindEventBusHere() {
        // Returning true opts this screen into the event delivery that reaches onEventComing.
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // The checks are separate ifs, not else-if, so each code is tested independently. A header
        // change reloads only the detail, and second-level changes reload the list from page 1.
        if (event.getEventCode() == EventBusConstants.BUSSINESS_ASSISTANT_ONE_CHANGE) {
            getAssetsDetails();
        }
        if (event.getEventCode() == EventBusConstants.BUSSINESS_ASSISTANT_TWO_ADD || event.getEventCode() == EventBusConstants.BUSSINESS_ASSISTANT_TWO_CHANGE) {
            getAssetsList(1);
        }
        if (event.getEventCode() == EventBusConstants.REFRESH_TWO_SWITCHTO) {
            getAssetsList(1);
        }

    }

    @Override
    public void delete(int position) {
        // The row is captured when the dialog opens, so the id deleted on confirm is the one
        // tapped even if the list reloads in the meantime.
        final AssistantOneLevelDto.ContentBean contentBean = assistantTwoLevelList.get(position);
        twoLevelDeleteDialog = new IOSAlertDialog(this).builder()
                .setTitle("提示").setMsg("确定删除").setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        assetsTwoDelete(contentBean.getId());

                    }
                });
        twoLevelDeleteDialog.show();
    }

    @Override
    public void switchTo(int position) {
        AssistantOneLevelDto.ContentBean contentBean = assistantTwoLevelList.get(position);
        Bundle bundle = new Bundle();
        // Passes the tapped row's id under "thisId". A later REFRESH_TWO_SWITCHTO event reloads
        // page 1 in onEventComing.
        bundle.putInt("thisId", contentBean.getId());
        startActivity(bundle, SwitchTwoLevelAssistantActivity.class);
    }

    @Override
    public void edit(int position) {
        Bundle bundle = new Bundle();
        AssistantOneLevelDto.ContentBean contentBean = assistantTwoLevelList.get(position);
        // List rows carry no full detail record, so a fresh AssistantDetailDto is built from the
        // row's fields. Fields not copied here keep whatever a new instance holds.
        AssistantDetailDto assistantDetailDto = new AssistantDetailDto();
        assistantDetailDto.setId(contentBean.getId());
        assistantDetailDto.setParentId(contentBean.getParentId());
        assistantDetailDto.setOneLevelName(contentBean.getParentName());
        assistantDetailDto.setUserAccount(contentBean.getUserAccount());
        assistantDetailDto.setNickname(contentBean.getNickname());
        assistantDetailDto.setPassword(contentBean.getPassword());
        assistantDetailDto.setMobile(contentBean.getMobile());

        bundle.putSerializable("assistantDetail", assistantDetailDto);
        startActivity(bundle, AssistantTwoLevelEditActivity.class);
    }

    @Override
    public void percentageDetail(int position) {
        AssistantOneLevelDto.ContentBean contentBean = assistantTwoLevelList.get(position);
        Bundle bundle = new Bundle();
        // Uses the row's own id and nickname, not the header assistant's.
        bundle.putInt("assistantId", contentBean.getId());
        bundle.putString("assistantName", contentBean.getNickname());
        startActivity(bundle, AssistantPercentageDetailActivity.class);
    }

    @Override
    public void onPullDownToRefresh() {
        getAssetsList(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // pageNum is raised before the request is sent, and the failure path in getAssetsList
        // lowers it again.
        pageNum++;
        getAssetsList(pageNum);
    }
}
