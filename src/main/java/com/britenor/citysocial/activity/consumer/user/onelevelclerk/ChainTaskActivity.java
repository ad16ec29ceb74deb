/*
 * Shows a paged list of chain tasks for one platform task under a header that describes that task,
 * and lets the clerk open a task's details or share it. onGetBundle reads the task id and detail
 * from the extras. init then sets up pull-to-refresh, requests page 1 and fills the header. Each
 * network reply updates mChainTaskList and sends a message to the handler, which builds the
 * adapter on first use and otherwise refreshes it. Sharing goes through a bottom dialog whose
 * buttons pass title, text, image and link to ShareSDK, and a completed share reports goodId to
 * the server.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.library.activity.BasicActivity;
import com.library.utils.GlideUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.ChainTaskListAdpter;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dialog.AppShareDialog;
import com.britenor.citysocial.dto.consumer.ChainTaskListDto;
import com.britenor.citysocial.dto.consumer.PlatTaskDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 连锁任务列表
 * */
public class ChainTaskActivity extends BasicActivity implements ChainTaskListAdpter.Option {

    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_chain_task)
    ListView lv_chain_task;

    @InjectView(R.id.tv_name)
    TextView tv_name;       //任务名称
    @InjectView(R.id.tv_type)
    TextView tv_type;       //任务类型
    @InjectView(R.id.tv_task_experience)
    TextView tv_task_experience;    //任务经验
    @InjectView(R.id.tv_surplus_time)
    TextView tv_surplus_time;       //剩余时间
    @InjectView(R.id.tv_task_situation)
    TextView tv_task_situation;     //任务情况
    @InjectView(R.id.tv_acpcet_time)
    TextView tv_acpcet_time;    //接取时间
    @InjectView(R.id.iv_icon)
    ImageView iv_icon;


    private String mCompleteCount;
    private String mComplete_target;
    private String createTime;
    private ChainTaskListAdpter mTaskListAdpter;
    private ClerkApi clerkApi=null;
    /**
     * pageNum is the last page requested by a pull-up. pageMax is both the page size sent to the
     * server and the threshold that decides whether pull-up stays enabled.
     */
    private int pageNum = 1;
    private int pageMax = 10;
    private long mTaskId;  //平台任务id
    private PlatTaskDetailDto mTaskDetailDto;
    private List<ChainTaskListDto.ListBean> mChainTaskList = new ArrayList<>();
    /**
     * Every reply, success or failure, ends here. It stops the refresh spinner and the loading
     * dialog. On the first call it creates the adapter with the detail DTO as header; after that
     * it only calls notifyDataSetChanged. mChainTaskList is only cleared and refilled, never
     * reassigned.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            if (mTaskListAdpter == null) {
                mTaskListAdpter = new ChainTaskListAdpter(ChainTaskActivity.this, mChainTaskList, R.layout.item_chaintask_twoclerk,ChainTaskActivity.this);
                mTaskListAdpter.setHeadData(mTaskDetailDto);
                lv_chain_task.setAdapter(mTaskListAdpter);
            } else {

                mTaskListAdpter.notifyDataSetChanged();
            }
        }
    };

    //===================================刷新=====================================================================
    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            // Pull-down always reloads page 1, which also resets pageNum inside getChainTaskList.
            getChainTaskList(1);
        }

        @Override
        public void onPullUpToRefresh() {
            // pageNum goes up before the request and is rolled back on failure, so the next
            // pull-up asks for the same page again.
            pageNum++;
            getChainTaskList(pageNum);
        }
    };

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            // mTaskId selects which chain tasks are listed. initView reads mTaskDetailDto without
            // a null check, so the starting screen must supply it under this key.
            mTaskId = bundle.getLong("plat_chain_task_id");
            mTaskDetailDto = (PlatTaskDetailDto) bundle.getSerializable("clearance_taskdetail");    //平台任务详情
            mCompleteCount=  bundle.getString("CompleteCount");
            mComplete_target=  bundle.getString("Complete_target");
            createTime=  bundle.getString("createTime");
        }
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_chaintask_twoclerk;
    }

    @Override
    protected void init() {
        clerkApi = Http.http.createApi(ClerkApi.class);
        RefreshLayoutSet.set(refresh);
        // BOTH enables pull-down and pull-up. A short page later narrows this to TOP.
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(refreshListener);
        // The request is only queued here. initView runs straight after and fills the header from
        // bundle data, independent of the list reply.
        getChainTaskList(1);
        initView();
    }

    private void initView() {
        tv_type.setText("全民通关");
        GlideUtil.loadPicture(mTaskDetailDto.getSystemTask().getImg(), iv_icon);

        tv_task_situation.setText("通关活动");

        tv_task_experience.setText(mTaskDetailDto.getSystemTask().getExperience()+"EXP");

        tv_name.setText(mTaskDetailDto.getSystemTask().getTitle());     //任务标题

        tv_surplus_time.setText(mTaskDetailDto.getDay() + "天");

        tv_acpcet_time.setText(createTime);

    }

    /**
     * Fetches one page of pageMax items for mTaskId. Requesting page 1 resets pageNum, so later
     * pull-ups count from 2 again.
     */
    private void getChainTaskList(int pageNumber) {
        showLoadingDialog();
        if(pageNumber == 1){
            pageNum = pageNumber;
        }
        clerkApi.chianList(mTaskId, pageNumber, pageMax).enqueue(new CallBack<ChainTaskListDto>() {
            @Override
            public void success(ChainTaskListDto response) {
                refresh.setRefreshing(false);
                // A page shorter than pageMax is taken as the last one, so pull-up is switched
                // off. With pageMax 10, a reply of 7 items leaves only pull-down. A reply of
                // exactly 10 keeps both directions, even if the next page turns out to be empty.
                if(response.getList().size() < pageMax){
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                }else{
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Page 1 replaces the list and later pages append, so items stay in server order
                // across pages.
                if(pageNumber==1){     //如果是第一页
                    mChainTaskList.clear();
                    mChainTaskList.addAll(response.getList());
                }else {
                    //不是第一页
                    mChainTaskList.addAll(response.getList());
                }

                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // Rolls back only when the failed request is the page a pull-up just advanced to.
                // If a pull-up to page 3 fails, pageNum returns to 2. A failed page 1 leaves
                // pageNum unchanged, and so does a failure for any page other than the current
                // pageNum.
                if(pageNumber == pageNum && pageNumber != 1){
                    pageNum--;
                }
                // The handler still runs on failure, so the loading dialog closes. An adapter is
                // also created, empty, even when the very first load fails.
                handler.sendEmptyMessage(0);
            }
        });

    }

    /**
     * Called by the adapter with a row position that indexes mChainTaskList. Both branches send
     * the same two extras, the task id and isClerk set to true; only the target screen depends on
     * the task type.
     */
    @Override
    public void taskDetails(int position) {     //查看详情
        //区分任务类型    3表示悬赏任务
        if (mChainTaskList.get(position).getTaskType() == 3) {
            //悬赏任务
            Bundle bundle = new Bundle();
            bundle.putLong("look_task_details_user_id", mChainTaskList.get(position).getTaskId());
            bundle.putBoolean("isClerk", true);       //如果是店员 true
            startActivity(bundle, BountyMissionDetailActivity.class);
        } else {
            //店家任务
            Bundle bundle = new Bundle();
            bundle.putLong("look_task_details_user_id", mChainTaskList.get(position).getTaskId());
            bundle.putBoolean("isClerk", true);   //如果是店员
            startActivity(bundle, MissionDetailActivity.class);
        }
    }

    /**
     * The row's share link becomes the URL attached by every share target.
     */
    @Override
    public void excuteTask(int position) {     //执行任务
        //调取分享  将数据传到分享
        showShareDialog(position, mChainTaskList.get(position).getShareLine());

    }

    //=========================显示分享Dialog==================================================================================
    private LinearLayout ll_qq;      //qq 分享
    private LinearLayout ll_wechat;   //微信好友
    private LinearLayout ll_wechat_circle;    //微信朋友圈
    private LinearLayout ll_qq_space;     //qq  空间
    private LinearLayout ll_user;     //用户
    private TextView tv_cancel;       //取消按钮
    private AlertDialog ShareDialog;
    private AppShareDialog appShareDialog;
    /**
     * Each call builds a new layout and dialog and overwrites the six view fields and ShareDialog.
     * The click listeners therefore dismiss whichever dialog ShareDialog holds at click time.
     * Title, text and image are captured from the row for the listeners.
     */
    private void showShareDialog(int position,String sharUrl) {
        //绑定dialog  店家红包
        LinearLayout shareDialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_bussiness_red_packet_share, null);
        ll_qq = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_qq);
        ll_wechat = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_wechat);
        ll_wechat_circle = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_wechat_circle);
        ll_qq_space = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_qq_space);
        ll_user = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_user);
        tv_cancel = (TextView) shareDialogLayout.findViewById(R.id.tv_cancel);

        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_user);
        //取出数据
        String title = mChainTaskList.get(position).getTaskTitle();     //标题
        String content = mChainTaskList.get(position).getGoodName();      //内容
        String imageUrl =     mChainTaskList.get(position).getPicImge();            //图片地址

        // Kept in a field because shareSuccessful reads it later, when the share callback fires.
        // Sharing another row overwrites it.
        goodId= mChainTaskList.get(position).getGoodId();

        //点击事件
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //qq好友
                ShareDialog.dismiss();
                // The two QQ targets carry the link through setTitleUrl, while the two WeChat
                // targets below use setUrl.
                QQ.ShareParams sp = new QQ.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);  //标题
                sp.setTitleUrl(sharUrl); // 标题的超链接
                sp.setText(content);     //内容
                sp.setImageUrl(imageUrl);

                Platform pf = ShareSDK.getPlatform(QQ.NAME);
                // The same shareListener is attached to all four platforms, so its outcome
                // handling is shared.
                pf.setPlatformActionListener(shareListener); // 设置分享事件回调
                // 执行分享
                pf.share(sp);
            }
        });
        ll_qq_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.dismiss();
                //qq空间
                QZone.ShareParams sp = new QZone.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);

                sp.setTitle(title);         // 标题
                sp.setTitleUrl(sharUrl); // 标题的超链接
                sp.setText(content); //内容
                sp.setImageUrl(imageUrl);

                Platform pf = ShareSDK.getPlatform(QZone.NAME);
                pf.setPlatformActionListener(shareListener); // 设置分享事件回调
                // 执行分享
                pf.share(sp);
            }
        });
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.dismiss();
                //微信
                Wechat.ShareParams sp = new Wechat.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title); //标题
                sp.setText(content); //内容
                sp.setImageUrl(imageUrl);
                sp.setUrl(sharUrl);     //连接

                Platform pf = ShareSDK.getPlatform(Wechat.NAME);
                pf.setPlatformActionListener(shareListener); // 设置分享事件回调
                // 执行分享
                pf.share(sp);
            }
        });
        ll_wechat_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.dismiss();
                //微信朋友圈

                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);

                sp.setTitle(title); //标题
                sp.setText(content); //内容
                sp.setImageUrl(imageUrl);
                sp.setUrl(sharUrl);

                Platform pf = ShareSDK.getPlatform(WechatMoments.NAME);
                pf.setPlatformActionListener(shareListener); // 设置分享事件回调
                // 执行分享
                pf.share(sp);

            }
        });
        ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.dismiss();
            }
        });
        // setContentView is called after show, so the custom layout replaces the content the
        // dialog installs when it is shown. The window is then anchored at the bottom, full width,
        // with height fitted to its content. Touching outside leaves the dialog open.
        ShareDialog = new AlertDialog.Builder(this,R.style.MyDialogTheme).create();
        ShareDialog.show();
        Window shareDialogLayoutWindow = ShareDialog.getWindow();
        shareDialogLayoutWindow.setContentView(shareDialogLayout);
        ShareDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams wlp = shareDialogLayoutWindow.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        shareDialogLayoutWindow.setAttributes(wlp);


    }

    private int goodId;
    /**
     * Only onComplete contacts the server; error and cancel just show a message. onError tells a
     * missing WeChat client apart from other errors by matching the exception's string form, which
     * includes its class name.
     */
    private PlatformActionListener shareListener=new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            showMessage("分享成功");
            shareSuccessful();

        }
        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            if((throwable+"").contains("WechatClientNotExistException")){
                showMessage("未安装微信客户端");
            }else{
                showMessage("分享失败");
            }
        }
        @Override
        public void onCancel(Platform platform, int i) {
            showMessage("取消分享");
        }
    };

    private void shareSuccessful() {
        // Reports the share with type 1 and the good id as text. The reply and any failure are
        // ignored, so the success message the user already saw stands whatever the server answers.
        Http.http.createApi(UserApi.class).shareSuccessful(1, goodId + "").enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
            }
            @Override
            public void fail(int code) {
            }
        });
    }



}
