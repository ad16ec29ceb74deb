/*
 * Shows one task's summary header and a paged list of the users who took it, with agree, disagree
 * and delete actions on each row. init hides optional header sections, sets up pull refresh and
 * loads page 1 for the id read in onGetBundle. Each load callback updates the row list and header
 * object, then posts to the handler, which stops the spinners, redraws the header through initView
 * and refreshes or rebuilds the adapter. pageNum is shared across calls: pull-up advances it
 * first, a failed later page rolls it back, and page 1 resets it. Row actions ask for confirmation
 * in a dialog before calling the task API.
 */
package com.britenor.citysocial.activity.business.main.marketing.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.LookTaskListAdapter;
import com.britenor.citysocial.api.business.TaskApi;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.business.LookTaskListDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.listview.InnerListVIiew;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's Option listener, which receives the row position for details, agree,
 * disagree and delete. It is also the refresh layout's pull listener.
 */
@SuppressWarnings("all")
public class LookTaskScheduleActivity extends BasicActivity implements LookTaskListAdapter.Option,RefreshLayout.OnRefreshListener {

    @InjectView(R.id.tv_task_name)
    TextView tv_task_name;
    @InjectView(R.id.tv_task_type)
    TextView tv_task_type;
    @InjectView(R.id.product_image)
    ImageView product_image;
    @InjectView(R.id.tv_one_key)
    TextView tv_one_key;
    @InjectView(R.id.tv_one_value)
    TextView tv_one_value;
    @InjectView(R.id.tv_two_key)
    TextView tv_two_key;
    @InjectView(R.id.tv_two_value)
    TextView tv_two_value;
    @InjectView(R.id.tv_three_key)
    TextView tv_three_key;
    @InjectView(R.id.tv_three_value)
    TextView tv_three_value;
    @InjectView(R.id.tv_four_key)
    TextView tv_four_key;
    @InjectView(R.id.tv_four_value)
    TextView tv_four_value;
    @InjectView(R.id.tv_five_key)
    TextView tv_five_key;
    @InjectView(R.id.tv_five_value)
    TextView tv_five_value;
    /**
     * Both rows start hidden in init. initView shows ll_four_small for types 1 and 2 and
     * ll_five_small only for type 3, and never hides either again.
     */
    @InjectView(R.id.ll_four_small)
    LinearLayout ll_four_small;
    @InjectView(R.id.ll_five_small)
    LinearLayout ll_five_small;
    @InjectView(R.id.product_name)
    TextView product_name;
    @InjectView(R.id.ll_receivetime_midle)
    LinearLayout ll_receivetime_midle;
    @InjectView(R.id.tv_receive_time_key)
    TextView tv_receive_time_key;
    @InjectView(R.id.tv_receive_time_value)
    TextView tv_receive_time_value;
    @InjectView(R.id.et_task_describe)
    TextView et_task_describe;
    /**
     * Shown only for type 1, which is the only type that fills textView1 to textView6.
     */
    @InjectView(R.id.ll_one_large)
    LinearLayout ll_one_large;
    @InjectView(R.id.textView1)
    TextView textView1;
    @InjectView(R.id.textView2)
    TextView textView2;
    @InjectView(R.id.textView3)
    TextView textView3;
    @InjectView(R.id.textView4)
    TextView textView4;
    @InjectView(R.id.textView5)
    TextView textView5;
    @InjectView(R.id.textView6)
    TextView textView6;
    /**
     * textViewa to textViewf are filled for all three task types, with labels and values that
     * differ per type.
     */
    @InjectView(R.id.textViewa)
    TextView textViewa;
    @InjectView(R.id.textViewb)
    TextView textViewb;
    @InjectView(R.id.textViewc)
    TextView textViewc;
    @InjectView(R.id.textViewd)
    TextView textViewd;
    @InjectView(R.id.textViewe)
    TextView textViewe;
    @InjectView(R.id.textViewf)
    TextView textViewf;
    @InjectView(R.id.listview)
    InnerListVIiew listview;
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;

    /**
     * Holds whichever confirm dialog was built last. agree, disagree and delete each replace it
     * before showing.
     */
    private IOSAlertDialog deleteDialog;

    private LookTaskListAdapter mListAdapter;
    private TaskApi mTaskApi;

    /**
     * Header data from the most recent successful load. It is null until then, so initView draws
     * nothing, and it stays unchanged when a load fails.
     */
    private LookTaskListDto.GoodsTaskBean mGoodsTask;
    /**
     * Task id from the launching bundle, sent with every list request. It stays 0 when no bundle
     * arrives.
     */
    private long mId;

    /**
     * Last page requested, counting from 1. pageMax is both the page size sent to the server and
     * the threshold that decides whether pull-up stays enabled.
     */
    private int pageNum = 1;
    private int pageMax = 10;

    /**
     * Backing list shared with the adapter. It is changed in place so notifyDataSetChanged picks
     * up appended pages, and row positions from the adapter index into it.
     */
    private List<LookTaskListDto.TaskUserListBean> mTaskUserListBean=new ArrayList<>();

    /**
     * Created with no Looper during field setup, so it runs on the thread that constructs the
     * activity. The load callbacks post an empty message here so that all view work happens on
     * that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            initView();
            // Appended pages reuse the adapter, while any page-1 load, including a failed one,
            // builds a fresh adapter over the same list. Example: the first load has pageNum 1 and
            // gets a new adapter; a later pull-up to page 2, with an adapter in place, only
            // notifies it.
            if (mListAdapter != null && pageNum != 1) {
                mListAdapter.notifyDataSetChanged();
            } else {
                mListAdapter = new LookTaskListAdapter(LookTaskScheduleActivity.this, mTaskUserListBean, R.layout.item_looktask_list, LookTaskScheduleActivity.this);
                listview.setAdapter(mListAdapter);
            }
        }
    };

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Without a bundle, mId keeps its default of 0.
        if (bundle != null) {
            mId = bundle.getLong("task_look_id");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_look_taskschedule;
    }

    @Override
    protected void init() {
        // Must be created before lookTaskList below, which uses mTaskApi without a null check.
        mTaskApi = Http.http.createApi(TaskApi.class);
        RefreshLayoutSet.set(refresh);
        // Starts with pull-up allowed. Each successful load narrows this to TOP once a short page
        // arrives.
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        // These sections start hidden because initView only ever makes them visible, and only for
        // the types that use them.
        ll_four_small.setVisibility(View.GONE);
        ll_five_small.setVisibility(View.GONE);
        ll_one_large.setVisibility(View.GONE);
        et_task_describe.setVisibility(View.GONE);
        ll_receivetime_midle.setVisibility(View.GONE);
        lookTaskList(1);
    }

    //获取任务流程列表
    private void lookTaskList(final int pageNumber) {
        // Only a request for page 1 writes pageNum here. For later pages, onPullUpToRefresh has
        // already advanced it, so the parameter and the field agree.
        showLoadingDialog();
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        // The request carries the page number, the page size and the task id.
        mTaskApi.lookTaskList(pageNumber, pageMax, mId).enqueue(new CallBack<LookTaskListDto>() {
            @Override
            public void success(LookTaskListDto response) {
                refresh.setRefreshing(false);
                // A page shorter than pageMax means there are no more rows, so pull-up is turned
                // off. Example: 7 rows back with pageMax 10 gives TOP. 10 rows keeps BOTH, and if
                // the next page then returns 0 rows, it switches to TOP.
                if (response.getTaskUserList().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Tests the field, not pageNumber. A page-1 result replaces the list, and any
                // other page is appended after the rows already held.
                if (pageNum == 1) {
                    mTaskUserListBean.clear();
                    mTaskUserListBean.addAll(response.getTaskUserList());
                } else {
                    mTaskUserListBean.addAll(response.getTaskUserList());
                }
                // The header is taken from every response, so each page also refreshes the
                // summary.
                mGoodsTask = response.getGoodsTask();
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                // Undoes the advance made by onPullUpToRefresh so the failed page is retried next
                // time. Example: pull-up moves pageNum from 2 to 3 and page 3 fails; pageNum
                // returns to 2, and the next pull-up asks for 3 again.
                if (pageNumber > 1) {
                    pageNum = pageNumber - 1;
                }
                ToastUtils.showToast(context, code);
                // Posts even on failure, so the loading dialog closes and the view is redrawn from
                // the data already held.
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Fills the header for task types 1, 2 and 3. Any other type, or a null header, leaves the
     * views as they were.
     */
    private void initView() {
        if(mGoodsTask!=null){
            GlideUtil.loadPicture(mGoodsTask.getImage(),product_image);

            // Type 1 is named from the item name and has a shipment target. It shows the
            // receive-time row and the large stats block.
            if (mGoodsTask.getType() == 1) {
                product_name.setText(mGoodsTask.getItemName());//顶部商品名称
                tv_task_type.setText("产品销售");
                tv_task_name.setText(mGoodsTask.getTitle());//任务名称
                tv_one_key.setText("产品价格：");
                tv_one_value.setText("￥" + StringUtil.to2Decimal(StringUtil.toDouble(mGoodsTask.getPrice())));//产品价格
                tv_two_key.setText("任务目标：");
                tv_two_value.setText("出货" + mGoodsTask.getTotal() + "件");//任务目标
                tv_three_key.setText("任务限时：");
                tv_three_value.setText(mGoodsTask.getLimitTime() + "天");//任务限时
                ll_four_small.setVisibility(View.VISIBLE);
                tv_four_key.setText("可领取任务人数：");
                tv_four_value.setText(mGoodsTask.getPeople() + "人");//可领取任务人数
                ll_receivetime_midle.setVisibility(View.VISIBLE);
                tv_receive_time_value.setText(DateUtil.parseToDate(mGoodsTask.getStartTime()) + "至" + DateUtil.parseToDate(mGoodsTask.getEndTime()));//领取时间
                ll_one_large.setVisibility(View.VISIBLE);
                textView1.setText("任务奖励金额(元)");
                textView2.setText("￥" + StringUtil.to2Decimal(StringUtil.toDouble(mGoodsTask.getReward())));//任务奖励金额
                textView3.setText("奖励发放金额(元)");
                textView4.setText("￥" + StringUtil.to2Decimal(StringUtil.toDouble(mGoodsTask.getRewardTotalPrice())));//奖励发放金额
                textView5.setText("总任务营业额(元)");
                textView6.setText("￥" + StringUtil.to2Decimal(StringUtil.toDouble(mGoodsTask.getBusinessPrice())));
                textViewa.setText("任务完成情况");
                // Completed and joined counts are both shown against the allowed people count, as
                // in 3人/10人.
                textViewb.setText(mGoodsTask.getFinishPeople()+"人/"+mGoodsTask.getPeople()+"人");//任务完成情况
                textViewc.setText("任务领取情况");
                textViewd.setText(mGoodsTask.getJoinPeople()+"人/"+mGoodsTask.getPeople()+"人");//任务领取情况
                textViewe.setText("任务出货量");
                textViewf.setText(mGoodsTask.getNum()+"");//任务出货量
            } else if (mGoodsTask.getType() == 2) {
                product_name.setText(mGoodsTask.getGoName());
                tv_task_type.setText("全民拼购");
                tv_task_name.setText(mGoodsTask.getTitle());//任务名称
                tv_one_key.setText("拼购价格：");
                tv_one_value.setText("￥" + StringUtil.to2Decimal(StringUtil.toDouble(mGoodsTask.getPrice())));//拼购价格
                tv_two_key.setText("任务目标：");
                tv_two_value.setText("参与" + mGoodsTask.getTotal() + "份");//任务目标
                tv_three_key.setText("任务限时：");
                tv_three_value.setText(mGoodsTask.getLimitTime() + "天");//任务限时
                ll_four_small.setVisibility(View.VISIBLE);
                tv_four_key.setText("可领取任务人数：");
                tv_four_value.setText(mGoodsTask.getPeople() + "人");//可领取任务人数
                ll_receivetime_midle.setVisibility(View.VISIBLE);
                tv_receive_time_value.setText(DateUtil.parseToDate(mGoodsTask.getStartTime()) + "至" + DateUtil.parseToDate(mGoodsTask.getEndTime()));//领取时间
                textViewa.setText("任务进度");
                // Progress is num over total with no unit, for example 4/20.
                textViewb.setText(mGoodsTask.getNum()+"/"+mGoodsTask.getTotal());//任务进度
                textViewc.setText("任务领取情况");
                textViewd.setText(mGoodsTask.getJoinPeople()+"人/"+mGoodsTask.getPeople()+"人");
                textViewe.setText("任务奖励");
                textViewf.setText("￥"+StringUtil.to2Decimal(StringUtil.toDouble(mGoodsTask.getReward())));


            } else if (mGoodsTask.getType() == 3) {
                product_name.setText(mGoodsTask.getItemName());//商品名称
                tv_task_type.setText("赏金互动");
                tv_task_name.setText(mGoodsTask.getTitle());//任务名称
                tv_one_key.setText("产品价格：");
                tv_one_value.setText("￥" +StringUtil.to2Decimal(StringUtil.toDouble(mGoodsTask.getPrice())));
                tv_two_key.setText("任务限时：");
                tv_two_value.setText(mGoodsTask.getLimitTime() + "天");//任务限时
                tv_three_key.setText("可领取任务人数：");
                tv_three_value.setText(mGoodsTask.getPeople() + "人");//可领取任务人数
                ll_five_small.setVisibility(View.VISIBLE);
                tv_five_key.setText("领取时间：");
                tv_five_value.setText(DateUtil.parseToDate(mGoodsTask.getStartTime()) + "至" + DateUtil.parseToDate(mGoodsTask.getEndTime()));//领取时间
                et_task_describe.setVisibility(View.VISIBLE);
                et_task_describe.setText("任务说明：" + mGoodsTask.getTaskDesc());//任务说明
                textViewa.setText("任务奖励金额(元)");
                textViewb.setText("￥"+StringUtil.to2Decimal(StringUtil.toDouble(mGoodsTask.getReward())));//任务奖励金额
                textViewc.setText("已发放奖励");
                textViewd.setText("￥"+StringUtil.to2Decimal(StringUtil.toDouble(mGoodsTask.getRewardTotalPrice())));//已发放奖励
                textViewe.setText("任务领取情况");
                textViewf.setText(mGoodsTask.getJoinPeople()+"人/"+mGoodsTask.getPeople()+"人");//任务领取情况

            }
        }

    }

    /**
     * The position indexes mTaskUserListBean, the list the adapter shows. The row's taskId is
     * passed under task_details_id.
     */
    @Override
    public void lookDetails(int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("task_details_id", mTaskUserListBean.get(position).getTaskId());
        startActivity(bundle,TaskDetailsActivity.class);
    }

    /**
     * Agreement is sent only from the positive button, and confirming sends 0. The negative
     * handler does nothing itself.
     */
    @Override
    public void agree(final int position) {
        deleteDialog = new IOSAlertDialog(this).builder().setTitle("提示").setMsg("是否同意").setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disagreeOrAgree(position, 0l);
            }
        });
        deleteDialog.show();

    }

    /**
     * Same dialog flow as agree, but confirming sends 1.
     */
    @Override
    public void disagree(final int position) {
        deleteDialog = new IOSAlertDialog(this).builder().setTitle("提示").setMsg("是否不同意").setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disagreeOrAgree(position, 1l);

            }
        });
        deleteDialog.show();
    }
    //同意或不同意
    private void disagreeOrAgree(int position, final long isAgree) {
        // isAgree 0 means agree and 1 means disagree. The list is not reloaded afterwards, so rows
        // keep their old state until the next refresh.
        showLoadingDialog();
        // Sends the row's taskId, unlike deleteTaskPeople, which sends the row's userTaskId.
        mTaskApi.isAgree(mTaskUserListBean.get(position).getTaskId(), isAgree).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                if (isAgree == 0) {
                    showMessage("同意成功");
                } else if (isAgree == 1) {
                    showMessage("不同意成功");
                }

            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    @Override
    public void delete(final int position) {
        // Asks for confirmation before removing; only the positive button reaches
        // deleteTaskPeople.
        deleteDialog = new IOSAlertDialog(this).builder().setTitle("提示").setMsg("确定删除").setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTaskPeople(position);
            }
        });
        deleteDialog.show();
    }
    //删除
    private void deleteTaskPeople(int position) {
        showLoadingDialog();
        // The row is addressed by its userTaskId.
        mTaskApi.deleteTaskPeople(mTaskUserListBean.get(position).getUserTaskId()).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                showMessage("删除成功");
                // Reloads from page 1, which resets pageNum and replaces the list so that later
                // positions match the server again.
                lookTaskList(1);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }


    @Override
    public void onPullDownToRefresh() {
        // Pull-down always restarts at page 1.
        lookTaskList(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // Advances pageNum before the request. The fail branch in lookTaskList rolls it back if
        // the page cannot be loaded.
        pageNum += 1;
        lookTaskList(pageNum);
    }
}
