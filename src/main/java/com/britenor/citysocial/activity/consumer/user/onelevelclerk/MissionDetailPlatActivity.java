/*
 * Shows the details of a platform task and lets the user stop it, delete it or carry it out.
 * onGetBundle reads the task id and the list entry passed by the previous screen. init creates the
 * API and fetches the details, and the success callback stores them and posts to a handler that
 * calls initView to fill the labels and pick which action buttons appear. Stop and delete each go
 * through a confirmation dialog: a successful stop refetches and redraws, and a successful delete
 * closes the screen.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.consumer.GoingEndMissionDto;
import com.britenor.citysocial.dto.consumer.PlatTaskDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

/**
 * 任务详情 平台
 */
public class MissionDetailPlatActivity extends BasicActivity {
    @InjectView(R.id.tv_name)
    TextView tv_name;//标题
    @InjectView(R.id.tv_type)
    TextView tv_type;//任务类型
    @InjectView(R.id.tv_task_experience)
    TextView tv_task_experience;//任务经验
    @InjectView(R.id.tv_surplus_time)
    TextView tv_surplus_time;//剩余时间
    @InjectView(R.id.tv_task_situation)
    TextView tv_task_situation;//任务情况
    @InjectView(R.id.tv_acpcet_time)
    TextView tv_acpcet_time;//接受时间
    @InjectView(R.id.web_view)
    WebView web_view;
    @InjectView(R.id.tv_mission_belong)
    TextView tv_mission_belong;
    @InjectView(R.id.tv_stop_mission)
    TextView tv_stop_mission;
    @InjectView(R.id.tv_delete_mission)
    TextView tv_delete_mission;
    @InjectView(R.id.tv_execute_mission)
    TextView tv_execute_mission;
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;
    @InjectView(R.id.tv_desc)
    TextView tv_desc;
    /**
     * Created in init; every request method below uses it, so none of them may run before init.
     */
    private ClerkApi clerkApi = null;
    /**
     * Holds whichever confirmation dialog was built last; the stop and delete dialogs share this
     * field.
     */
    private IOSAlertDialog deleteDialog;
    /**
     * Replaced on each successful fetch and read by initView, onClick and stopTask; it stays null
     * until the first fetch succeeds.
     */
    private PlatTaskDetailDto mTaskDetailDto;
    /**
     * Id from the launching bundle, used to fetch and delete the task and passed on to the chain
     * and vote screens; it stays 0 when no bundle was given.
     */
    private long taskId;

    /**
     * Created without a looper argument, so it runs on the looper of the thread that constructed
     * the activity; the fetch result is routed through it so initView touches the views on that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initView();
        }
    };
    /**
     * List entry from the previous screen; it is the only source of the completion count, target
     * and accept time shown here.
     */
    private GoingEndMissionDto.TaskListBean mTaskListBeanFromPre;

    /**
     * Redraws everything from mTaskDetailDto, so it can safely run again after each refetch.
     */
    private void initView() {
        // Maps the small type code to a label; a code outside 1 to 9 leaves the previous text in
        // place.
        switch (mTaskDetailDto.getSystemTask().getTaskSmallType()) {
            case 1:
                tv_type.setText("全民通关");
                break;
            case 2:
                tv_type.setText("全民参与");
                break;
            case 3:
                tv_type.setText("签到任务");
                break;
            case 4:
                tv_type.setText("售货任务");
                break;
            case 5:
                tv_type.setText("分享任务");
                break;
            case 6:
                tv_type.setText("收益额任务");
                break;
            case 7:
                tv_type.setText("销售额任务");
                break;
            case 8:
                tv_type.setText("任务量任务");
                break;
            case 9:
                tv_type.setText("全民投票");
                break;
        }
        // All three buttons are hidden first so a redraw after stopping does not keep buttons from
        // the earlier status; the status check at the end turns the right ones back on.
        tv_stop_mission.setVisibility(View.GONE);
        tv_delete_mission.setVisibility(View.GONE);
        tv_execute_mission.setVisibility(View.GONE);

        GlideUtil.loadPicture(mTaskDetailDto.getSystemTask().getImg(), iv_icon);
        tv_name.setText(mTaskDetailDto.getSystemTask().getTitle());

        // Types 2, 9 and 1 show fixed wording; any other type shows progress from the passed list
        // entry, e.g. a count of 3 and a target of 10 gives "3/10".
        if (mTaskDetailDto.getSystemTask().getTaskSmallType() == 2) {
            tv_task_situation.setText("现场审核");
        } else if (mTaskDetailDto.getSystemTask().getTaskSmallType() == 9) {
            tv_task_situation.setText("全民投票");
        } else if (mTaskDetailDto.getSystemTask().getTaskSmallType() == 1) {
            tv_task_situation.setText("通关活动");
        } else {
            tv_task_situation.setText(mTaskListBeanFromPre.getCompleteCount() + "/" + mTaskListBeanFromPre.getComplete_target());
        }
        tv_acpcet_time.setText(mTaskListBeanFromPre.getCreatedTime());
        // An experience of 20 shows as "20EXP"; the remaining days get the day suffix in the same
        // way.
        tv_task_experience.setText(mTaskDetailDto.getSystemTask().getExperience() + "EXP");

        tv_surplus_time.setText(mTaskDetailDto.getDay() + "天");

        // A missing description shows the plain text view with empty text and hides the web view.
        if (mTaskDetailDto.getSystemTaskDesc() != null) {
            // Text is shown as HTML when it contains "<" and a closing "/>" or "</", e.g.
            // "<br/>" or "<p>hi</p>".
            if (mTaskDetailDto.getSystemTaskDesc().getAppDesc().contains("<") &&
                    (mTaskDetailDto.getSystemTaskDesc().getAppDesc().contains("/>") || mTaskDetailDto.getSystemTaskDesc().getAppDesc().contains("</"))) {
                // Only one of the two description views is visible at a time; the HTML path hands
                // the raw text to initWebViewData.
                tv_desc.setVisibility(View.GONE);
                web_view.setVisibility(View.VISIBLE);
                initWebViewData(mTaskDetailDto.getSystemTaskDesc() != null ? mTaskDetailDto.getSystemTaskDesc().getAppDesc() : "");
            } else {
                tv_desc.setVisibility(View.VISIBLE);
                web_view.setVisibility(View.GONE);
                tv_desc.setText(mTaskDetailDto.getSystemTaskDesc().getAppDesc());
            }
        } else {
            tv_desc.setVisibility(View.VISIBLE);
            web_view.setVisibility(View.GONE);
            tv_desc.setText("");
        }
        //任务归属
        tv_mission_belong.setText("任务归属：全民摆摊官方平台");

        // Status picks the actions: 1, 3 and 4 offer delete; 2 offers stop, plus execute only for
        // type 1 or 9 with a matching label; any other status leaves all three hidden.
        if (mTaskDetailDto.getSystemTaskAssets().getStatus() == 1) {
            tv_delete_mission.setVisibility(View.VISIBLE);
        } else if (mTaskDetailDto.getSystemTaskAssets().getStatus() == 2) {
            if (mTaskDetailDto.getSystemTask().getTaskSmallType() == 1) {
                tv_execute_mission.setVisibility(View.VISIBLE);
                tv_execute_mission.setText("去通关");
            } else if (mTaskDetailDto.getSystemTask().getTaskSmallType() == 9) {
                tv_execute_mission.setVisibility(View.VISIBLE);
                tv_execute_mission.setText("去投票");
            }
            tv_stop_mission.setVisibility(View.VISIBLE);
        } else if (mTaskDetailDto.getSystemTaskAssets().getStatus() == 3) {
            tv_delete_mission.setVisibility(View.VISIBLE);
        } else if (mTaskDetailDto.getSystemTaskAssets().getStatus() == 4) {
            tv_delete_mission.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // Without a bundle both values keep their defaults, 0 and null.
            taskId = bundle.getLong("plat_task_details_user_id");
            mTaskListBeanFromPre = (GoingEndMissionDto.TaskListBean) bundle.getSerializable("taskListBean");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_mission_detail_plat;
    }

    @Override
    protected void init() {
        // The API has to exist before the first fetch, hence this order.
        clerkApi = Http.http.createApi(ClerkApi.class);
        getPlatTaskDetails();
    }

    @OnClick({R.id.tv_execute_mission, R.id.tv_stop_mission, R.id.tv_delete_mission})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_execute_mission:
                // Type 1 opens the chain task screen with the full details and the list entry's
                // values as strings; type 9 opens the vote screen with just the id. Other types do
                // nothing, though initView shows this button only for those two.
                if (mTaskDetailDto.getSystemTask().getTaskSmallType() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("clearance_taskdetail", mTaskDetailDto);
                    bundle.putString("CompleteCount", mTaskListBeanFromPre.getCompleteCount() + "");
                    bundle.putString("createTime",  mTaskListBeanFromPre.getCreatedTime() + "");
                    bundle.putString("Complete_target", mTaskListBeanFromPre.getComplete_target() + "");

                    bundle.putLong("plat_chain_task_id", taskId);
                    startActivity(bundle, ChainTaskActivity.class);
                } else if (mTaskDetailDto.getSystemTask().getTaskSmallType() == 9) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("plat_vote_task_id", taskId);
                    startActivity(bundle, VoteTaskActivity.class);
                }
                break;
            case R.id.tv_stop_mission:
                stopTaskDialog();
                break;
            case R.id.tv_delete_mission:
                deleteDialogg();
                break;
        }
    }

    /**
     * The positive button runs deleteTask; the negative button's handler is empty, so cancelling
     * makes no request.
     */
    private void deleteDialogg() {
        deleteDialog = new IOSAlertDialog(this).builder().setTitle("提示").setMsg("确定删除")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteTask();
                    }
                });

        deleteDialog.show();

    }

    private void deleteTask() {
        showLoadingDialog();
        // Deletes by taskId; on success the screen closes, and on failure it shows a toast for the
        // error code and stays open.
        clerkApi.deleteSystemTask(taskId).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("删除成功");
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    private void stopTaskDialog() {
        deleteDialog = new IOSAlertDialog(this).builder().setTitle("提示").setMsg("确定终止")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopTask();
                    }
                });
        deleteDialog.show();
    }

    private void stopTask() {
        showLoadingDialog();
        // Stops by the asset record id from the fetched details rather than taskId, so it needs a
        // completed fetch; success refetches so initView redraws the buttons for the new status.
        clerkApi.stopSystemTask(mTaskDetailDto.getSystemTaskAssets().getId()).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("操作成功");
                getPlatTaskDetails();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    private void getPlatTaskDetails() {
        showLoadingDialog();
        // Fetches by taskId; on failure mTaskDetailDto keeps its old value and initView does not
        // run.
        clerkApi.getplatDetails(taskId).enqueue(new CallBack<PlatTaskDetailDto>() {
            @Override
            public void success(PlatTaskDetailDto response) {
                dismissLoadingDialog();
                mTaskDetailDto = response;
                // initView is posted through mHandler rather than called here, so it runs on the
                // handler's thread.
                mHandler.sendEmptyMessage(0);

            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Loads the description HTML as a string with no base URL, with JavaScript and file access
     * turned off.
     */
    private void initWebViewData(String html) {

        web_view.getSettings().setJavaScriptEnabled(false);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        web_view.getSettings().setBlockNetworkImage(false);
        web_view.getSettings().setPluginState(WebSettings.PluginState.ON);
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setAllowFileAccess(false);
        web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web_view.getSettings().setLoadWithOverviewMode(true);

        // Mixed content mode exists only from API 21, hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        web_view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!isFinishing()) {
                    web_view.getSettings().setBlockNetworkImage(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!isFinishing()) {
                    web_view.getSettings().setBlockNetworkImage(false);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时不继续加载
                handler.cancel();
            }


        });
    }
}
