/*
 * Shows the detail of one task and lets the user act on it, in two modes chosen by the isClerk
 * flag from the launching bundle. init fetches the detail from one of two ClerkApi endpoints,
 * stores the response in mTaskDetailDto and posts initView through mHandler. initView fills the
 * labels, renders the description as text or HTML, and shows buttons according to status, type and
 * mode. The buttons lead to accept, delete, stop or share flows, each a network call; stop
 * re-fetches and redraws, while accept and delete close the screen on success. Apart from the
 * execute button, these handlers read mTaskDetailDto directly, so they rely on a detail having
 * loaded.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.library.activity.BasicActivity;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dialog.AppShareDialog;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.consumer.TaskDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.HashMap;

/**
 * Description :任务详情
 * 任务有三种
 */
public class MissionDetailActivity extends BasicActivity {
    /**
     * Filled by MissionDetailActivity$$ViewInjector from the layout that getViewId names.
     */
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_type)
    TextView tv_type;
    @InjectView(R.id.tv_product_price)
    TextView tv_product_price;
    @InjectView(R.id.tv_target)
    TextView tv_target;
    @InjectView(R.id.tv_limit_time)
    TextView tv_limit_time;
    @InjectView(R.id.tv_mission_time)
    TextView tv_mission_time;
    @InjectView(R.id.tv_mission_reward)
    TextView tv_mission_reward;
    @InjectView(R.id.tv_mission_jindu)
    TextView tv_mission_jindu;
    @InjectView(R.id.ll_mission_left_time)
    LinearLayout ll_mission_left_time;
    @InjectView(R.id.tv_left_time)
    TextView tv_left_time;
    @InjectView(R.id.ll_mission_result)
    LinearLayout ll_mission_result;
    @InjectView(R.id.tv_mission_result)
    TextView tv_mission_result;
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
    @InjectView(R.id.ll_excute)
    LinearLayout ll_excute;
    @InjectView(R.id.tv_accept_mission)
    TextView tv_accept_mission;
    @InjectView(R.id.ll_product_price)
    LinearLayout ll_product_price;
    @InjectView(R.id.tv_desc)
    TextView tv_desc;
    /**
     * Holds whichever confirm dialog, delete or stop, was built last, since both builders assign
     * it.
     */
    private IOSAlertDialog deleteDialog;
    /**
     * Read from the bundle key look_task_details_user_id and sent to both detail endpoints. It
     * stays 0 when the bundle is null or the key is absent.
     */
    private long taskId;
    /**
     * True selects getBusTaskDetails and the clerk actions (stop, delete, execute). False selects
     * shopTaskDetail and leaves only the accept button.
     */
    private boolean isClerk; //判断是从哪进入的详情页
    /**
     * Null until a detail request succeeds, then replaced on each success, including the refresh
     * after stopTask.
     */
    private TaskDetailDto mTaskDetailDto;
    private ClerkApi clerkApi = null;
    private AppShareDialog appShareDialog;

    /**
     * Bound to the looper of the thread that constructs the activity, so initView runs there. The
     * message's what value is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initView();
        }
    };

    /**
     * init reads isClerk to choose the endpoint, so these values must be in place before init
     * runs. Without a bundle they keep 0 and false.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            taskId = bundle.getLong("look_task_details_user_id");
            isClerk = bundle.getBoolean("isClerk");
        }
    }

    /**
     * Rebuilds the whole screen from mTaskDetailDto and dereferences it at once, so it must only
     * run after a detail is stored.
     */
    private void initView() {
        // Types 1 and 2 load the DTO image, and type 3 uses the bundled bounty icon and hides the
        // price row. Any other type leaves the label and icon unchanged.
        if (mTaskDetailDto.getType() == 1) {
            tv_type.setText("产品销售");
            GlideUtil.loadPicture(mTaskDetailDto.getImage(), iv_icon);
        } else if (mTaskDetailDto.getType() == 2) {
            tv_type.setText("全民拼购");
            GlideUtil.loadPicture(mTaskDetailDto.getImage(), iv_icon);
        } else if (mTaskDetailDto.getType() == 3) {
            tv_type.setText("赏金任务");
            GlideUtil.loadPicture("", iv_icon, R.mipmap.bounty_task_icon, R.mipmap.bounty_task_icon);
            ll_product_price.setVisibility(View.GONE);
        }
        // Resetting these to GONE before the status branch matters because initView runs again
        // after stopTask. Without the reset, a stop button shown for status 2 would stay visible
        // once the task reaches status 4.
        ll_mission_result.setVisibility(View.GONE);
        ll_mission_left_time.setVisibility(View.GONE);
        tv_stop_mission.setVisibility(View.GONE);
        tv_delete_mission.setVisibility(View.GONE);
        tv_execute_mission.setVisibility(View.GONE);
        tv_name.setText(mTaskDetailDto.getTitle());
        tv_product_price.setText("￥" + mTaskDetailDto.getPrice());
        tv_target.setText(mTaskDetailDto.getTotal() + "");
        tv_limit_time.setText(mTaskDetailDto.getLimitTime() + "天");
        tv_mission_reward.setText(StringUtil.to2Decimal(StringUtil.toDouble(mTaskDetailDto.getReward())));
        // Shown as done over target; for example a num of 3 and a total of 10 gives 3/10.
        tv_mission_jindu.setText(mTaskDetailDto.getNum() + "/" + mTaskDetailDto.getTotal());
        tv_left_time.setText(mTaskDetailDto.getTime() + "天");
        // 设置富文本
        if (mTaskDetailDto.getTaskDesc() != null) {
            // HTML mode is chosen when taskDesc contains "<" and a closing "/>" or "</", e.g.
            // "<br/>" or "<p>hi</p>". A null taskDesc goes to the plain-text branch.
            if (mTaskDetailDto.getTaskDesc().contains("<") &&
                    (mTaskDetailDto.getTaskDesc().contains("/>") || mTaskDetailDto.getTaskDesc().contains("</"))) {
                tv_desc.setVisibility(View.GONE);
                web_view.setVisibility(View.VISIBLE);
                initWebViewData(mTaskDetailDto.getTaskDesc());
            } else {
                tv_desc.setVisibility(View.VISIBLE);
                web_view.setVisibility(View.GONE);
                tv_desc.setText(mTaskDetailDto.getTaskDesc());
            }
        } else {
            tv_desc.setVisibility(View.VISIBLE);
            web_view.setVisibility(View.GONE);
            tv_desc.setText(mTaskDetailDto.getTaskDesc());
        }

        tv_mission_belong.setText("任务归属：" + mTaskDetailDto.getShopName());
        // Statuses 1, 3 and 4 show the result row and delete, each with its own result text.
        // Status 2 shows the remaining-time row and stop, plus execute unless the type is 3. For
        // example, status 2 with type 1 shows remaining time, stop and execute.
        if (mTaskDetailDto.getStatus() == 1) {
            tv_mission_result.setText("完成");
            ll_mission_result.setVisibility(View.VISIBLE);
            tv_delete_mission.setVisibility(View.VISIBLE);
        } else if (mTaskDetailDto.getStatus() == 2) {
            tv_mission_result.setText("进行中");
            if (mTaskDetailDto.getType() == 3) {
                tv_execute_mission.setVisibility(View.GONE);
            } else {
                tv_execute_mission.setVisibility(View.VISIBLE);
            }
            ll_mission_left_time.setVisibility(View.VISIBLE);
            tv_stop_mission.setVisibility(View.VISIBLE);
        } else if (mTaskDetailDto.getStatus() == 3) {
            tv_mission_result.setText("未完成");
            ll_mission_result.setVisibility(View.VISIBLE);
            tv_delete_mission.setVisibility(View.VISIBLE);
        } else if (mTaskDetailDto.getStatus() == 4) {
            tv_mission_result.setText("任务终止");
            ll_mission_result.setVisibility(View.VISIBLE);
            tv_delete_mission.setVisibility(View.VISIBLE);
        } else {
            if (mTaskDetailDto.getType() == 1) {
                ll_mission_left_time.setVisibility(View.VISIBLE);
            } else if (mTaskDetailDto.getType() == 2) {
                ll_mission_result.setVisibility(View.VISIBLE);
            } else if (mTaskDetailDto.getType() == 3) {
                ll_mission_left_time.setVisibility(View.VISIBLE);
            }
        }
        // Non-clerk mode overrides the status branch: it hides every clerk action and reveals
        // accept, so status 1 here shows the result row but no delete. The mission time is a
        // start-end range here, while clerk mode shows the creation time.
        if (!isClerk) {
            tv_execute_mission.setVisibility(View.GONE);
            tv_stop_mission.setVisibility(View.GONE);
            tv_delete_mission.setVisibility(View.GONE);
            tv_accept_mission.setVisibility(View.VISIBLE);
            tv_mission_time.setText(mTaskDetailDto.getStartTime() + "-" + mTaskDetailDto.getEndTime());
        } else {
            tv_mission_time.setText(mTaskDetailDto.getCreatedTime());
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_mission_detail;
    }

    @Override
    protected void init() {
        // Created first because both fetch paths go through clerkApi.
        clerkApi = Http.http.createApi(ClerkApi.class);
        if (isClerk) {
            getBusTaskDetails();
        } else {
            shopTaskDetail();
        }
        appShareDialog = new AppShareDialog(context);
        appShareDialog.setCallback(appShareCallback);
    }

    /**
     * These ids match the four views the injector gives debounced listeners, so every tap on them
     * arrives here.
     */
    @OnClick({R.id.tv_execute_mission, R.id.tv_stop_mission, R.id.tv_delete_mission, R.id.tv_accept_mission})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_execute_mission://去执行
                // Execute only opens the share dialog, and this guard stops it before any detail
                // has loaded.
                if (mTaskDetailDto == null) return;
                appShareDialog.show();
                break;
            case R.id.tv_stop_mission://终止
                if (mTaskDetailDto.getType() == 1) {
                } else if (mTaskDetailDto.getType() == 2) {
                } else if (mTaskDetailDto.getType() == 3) {
                }
                // Stop and delete only ask for confirmation here; the request runs from the
                // dialog's positive button.
                stopTaskDialog();
                break;
            case R.id.tv_delete_mission://删除
                deleteDialogg();
                break;
            case R.id.tv_accept_mission://接受任务
                acceptTheTask();
                break;
        }
    }

    /**
     * Accepts the task for the current user; on success it shows a message and closes the screen.
     * On failure, three codes get their own handling: 180001 opens GoingEndMissionActivity with
     * status 2, and the other two show messages. Any other code goes to ToastUtils.
     */
    private void acceptTheTask() {
        showLoadingDialog();
        // The task id is turned into text and parsed, so a value that does not fit in an int
        // throws NumberFormatException here, after the loading dialog is already showing.
        int id = Integer.parseInt("" + mTaskDetailDto.getTaskId());
        clerkApi.acceptTask(id).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("操作成功");
                finish();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                if (code == 260001) {
                    showMessage("您还不是本店营业员");
                } else if (code == 270001) {
                    showMessage("您已提交二级营业员审核申请，请耐心等待");
                } else if (code == 180001) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    startActivity(bundle, GoingEndMissionActivity.class);
                } else {
                    ToastUtils.showToast(MissionDetailActivity.this, code);
                }
            }
        });
    }

    //删除弹框
    private void deleteDialogg() {
        deleteDialog = new IOSAlertDialog(this).builder()
                .setTitle("提示").setMsg("确定删除")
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

    //删除任务
    private void deleteTask() {
        showLoadingDialog();
        // Deletes by the loaded task id. Success closes the screen; failure only shows a toast and
        // keeps the detail on screen.
        clerkApi.deleteProceedTask(mTaskDetailDto.getTaskId()).enqueue(new CallBack<Object>() {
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

    //终止弹框
    private void stopTaskDialog() {
        deleteDialog = new IOSAlertDialog(this).builder()
                .setTitle("提示").setMsg("确定终止")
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

    //终止任务
    private void stopTask() {
        showLoadingDialog();
        // Unlike delete, success keeps the screen open and re-fetches through the clerk endpoint.
        // That matches the mode, because the stop button stays visible only when isClerk is true;
        // initView then redraws with the new status.
        clerkApi.stopTask(mTaskDetailDto.getTaskId()).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("操作成功");
                getBusTaskDetails();
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    //获取任务详情
    private void getBusTaskDetails() {
        showLoadingDialog();
        // Clerk-mode detail source. It stores the response and posts to mHandler rather than
        // calling initView directly. On failure mTaskDetailDto keeps its old value, which is null
        // on the first load, and the screen is not filled.
        clerkApi.getbusDetails(taskId).enqueue(new CallBack<TaskDetailDto>() {
            @Override
            public void success(TaskDetailDto response) {
                dismissLoadingDialog();
                mTaskDetailDto = response;
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    //获取任务详情
    private void shopTaskDetail() {
        showLoadingDialog();
        // Detail source for non-clerk mode, handled the same way as getBusTaskDetails apart from
        // the endpoint.
        clerkApi.shopTaskDetail(taskId).enqueue(new CallBack<TaskDetailDto>() {
            @Override
            public void success(TaskDetailDto response) {
                dismissLoadingDialog();
                mTaskDetailDto = response;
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
     * Runs when a share target is picked in the dialog. It decodes the launcher icon as the
     * thumbnail on every call, picks the title and text by task type, then builds that platform's
     * params with the share link and sends them. shareListener reports the outcome.
     */
    private AppShareDialog.Callback appShareCallback = new AppShareDialog.Callback() {
        @Override
        public void share(int shareType) {
            Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_user);
            // title and text are fields, so a type other than 1, 2 or 3 reuses whatever an earlier
            // share set, or null on the first share.
            if (mTaskDetailDto.getType() == 1) {
                title = "你的好友给你分享了一个优质产品";
                text = "便宜实惠，触手可得，楼下走起！";
            } else if (mTaskDetailDto.getType() == 2) {
                title = "全民拼一拼，爱拼才会赢！";
                text = "全场一块，只要一块！好运，歹运，拼了这一块！";
            } else if (mTaskDetailDto.getType() == 3) {
                title = "全民投投投，票票好彩头！";
                text = "参与投票互动，就有机会赢大奖！";
            }
            // Any other share type shares nothing. QQ and QZone take the link via setTitleUrl,
            // while WeChat takes it via setUrl.
            if (shareType == AppShareDialog.SHARE_QQ) {
                QQ.ShareParams sp = new QQ.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);
                sp.setTitleUrl(mTaskDetailDto.getShareLink());
                sp.setText(text);
                sp.setImageData(image);
                Platform pf = ShareSDK.getPlatform(QQ.NAME);
                pf.setPlatformActionListener(shareListener); // 设置分享事件回调
                pf.share(sp);
            } else if (shareType == AppShareDialog.SHARE_QZONE) {
                QZone.ShareParams sp = new QZone.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);
                sp.setTitleUrl(mTaskDetailDto.getShareLink());
                sp.setText(text);
                sp.setImageData(image);
                // Of the four targets, only QZone also gets a site name, taken from the app_name
                // string.
                sp.setSite(getResources().getString(R.string.app_name));
                Platform pf = ShareSDK.getPlatform(QZone.NAME);
                pf.setPlatformActionListener(shareListener); // 设置分享事件回调
                pf.share(sp);
            } else if (shareType == AppShareDialog.SHARE_WECHAT) {
                Wechat.ShareParams sp = new Wechat.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);
                sp.setText(text);
                sp.setImageData(image);
                sp.setUrl(mTaskDetailDto.getShareLink());
                Platform pf = ShareSDK.getPlatform(Wechat.NAME);
                pf.setPlatformActionListener(shareListener); // 设置分享事件回调
                pf.share(sp);
            } else if (shareType == AppShareDialog.SHARE_WECHAT_MOMENTS) {
                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);
                sp.setText(text);
                sp.setImageData(image);
                sp.setUrl(mTaskDetailDto.getShareLink());
                Platform pf = ShareSDK.getPlatform(WechatMoments.NAME);
                pf.setPlatformActionListener(shareListener); // 设置分享事件回调
                pf.share(sp);
            }
        }
    };
    /**
     * Written only by the share callback just before each share. Declaring them after it is fine
     * because the callback reads them when it runs, not when it is created.
     */
    private String title;
    private String text;
    //分享回调
    private PlatformActionListener shareListener = new PlatformActionListener() {

        // Matches the error's text form against the exception name that marks a missing WeChat
        // client. A null throwable becomes the text null and gets the generic failure message.
        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            if (("" + throwable).contains("WechatClientNotExistException")) {
                showMessage("未安装微信客户端");
            } else {
                showMessage("分享失败");
            }
        }

        // Every completed share, on any platform, triggers shareSuccessful.
        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> res) {
            showMessage("分享成功");
            shareSuccessful();
        }

        @Override
        public void onCancel(Platform platform, int action) {
            showMessage("取消分享");
        }
    };


    //分享后的调用接口
    private void shareSuccessful() {
        // Type 2 sends 2, and every other type, including 3, sends 1. The good id goes as text,
        // and both the success and failure results are ignored.
        int type = 1;
        if (mTaskDetailDto.getType() == 1) {
            type = 1;
        } else if (mTaskDetailDto.getType() == 2) {
            type = 2;
        }
        Http.http.createApi(UserApi.class).shareSuccessful(type, mTaskDetailDto.getGoodId() + "").enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
            }

            @Override
            public void fail(int code) {
            }
        });
    }

    /**
     * Renders the HTML description in place with scripts and file access off, DOM storage on, and
     * cached content preferred over the network.
     */
    private void initWebViewData(String html) {
        web_view.getSettings().setJavaScriptEnabled(false);
        // 开启DOM storage API 功能
        web_view.getSettings().setDomStorageEnabled(true);
        // 设置缓存模式
        web_view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        web_view.getSettings().setBlockNetworkImage(false);
        web_view.getSettings().setPluginState(WebSettings.PluginState.ON);
        web_view.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放
        web_view.getSettings().setAllowFileAccess(false);
        web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web_view.getSettings().setLoadWithOverviewMode(true);
        // Mixed content mode only exists from API 21, hence the check. It lets a secure page load
        // insecure resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // With a null base URL, relative links and images in the description have no page address
        // to resolve against.
        web_view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        // 设置Web视图
        web_view.setWebViewClient(new WebViewClient() {
            // Tapped links load inside this same WebView instead of another app, and returning
            // true marks the URL as handled.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;
            }

            // Network images are blocked while a page loads and released in onPageFinished, so
            // text lays out before images arrive. Both callbacks skip the change once the activity
            // is finishing.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 设定加载开始的操作
                if (!MissionDetailActivity.this.isFinishing()) {
                    web_view.getSettings().setBlockNetworkImage(true);
                }
            }

            public void onPageFinished(WebView view, String url) {
                // 设定加载结束的操作
                if (!MissionDetailActivity.this.isFinishing()) {
                    web_view.getSettings().setBlockNetworkImage(false);
                }
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                handler.cancel();
            }
        });
    }
}
