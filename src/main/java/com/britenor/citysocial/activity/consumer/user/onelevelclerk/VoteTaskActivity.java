/*
 * Shows a paged grid of vote entries for one vote task, whose id comes from the launching bundle.
 * Entries are loaded page by page through ClerkApi. Each response updates mVoteListBean and
 * mVoteDto and then sends a handler message, and that message is what refreshes the views and the
 * adapter. Voting asks for confirmation first, then reloads from page 1. Sharing sends the task
 * link through a ShareSDK platform and needs a loaded response, and a completed share is reported
 * through UserApi.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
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
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.VoteListGridViewAdapter;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dialog.AppShareDialog;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.consumer.VoteListTwoClerkDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 投票任务列表页
 */
public class VoteTaskActivity extends BasicActivity implements VoteListGridViewAdapter.Option {

    /**
     * Injected fields are package-private rather than private, because the generated injector in
     * this package assigns them directly.
     */
    @InjectView(R.
            id.ll_no_data)
    LinearLayout ll_no_data;
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.gridview)
    GridView gridview;
    @InjectView(R.id.tv_vote_name)
    TextView tv_vote_name;
    @InjectView(R.id.tv_most_vote)
    TextView tv_most_vote;



    private AppShareDialog appShareDialog;
    /**
     * Stays 0 when the bundle is null or lacks the key, since getLong defaults to 0.
     */
    private long mTaskId;                                        // 投票任务id
    private ClerkApi clerkApi = null;
    /**
     * Number of the last page requested, counting from 1. It is reset by getVoteList(1) and
     * advanced by pull-up.
     */
    private int pageNum = 1;                                     // 加载页数
    /**
     * Page size. A response shorter than this is taken to mean there are no more pages.
     */
    private int pageMax = 10;                                     // 每页获取的数量
    /**
     * Kept as one instance that is cleared and refilled, never replaced. The adapter gets this
     * list when it is created, and notifyDataSetChanged then redraws from it.
     */
    private List<VoteListTwoClerkDto.ListBean> mVoteListBean = new ArrayList<>();
    private VoteListGridViewAdapter mAdapter;
    /**
     * Null until the first successful load. The task name, the vote limit and sharing all read
     * from it.
     */
    private VoteListTwoClerkDto mVoteDto;
    private IOSAlertDialog deleteDialog;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            mTaskId = bundle.getLong("plat_vote_task_id");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_vote_task_twoclerk;
    }

    @Override
    protected void init() {
        // The API must exist before getVoteList(1) at the end of init uses it.
        clerkApi = Http.http.createApi(ClerkApi.class);
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(refreshListener);
        appShareDialog=new AppShareDialog(context);
        appShareDialog.setCallback(appShareCallback);

        getVoteList(1);
    }


    /**
     * Receives message 0 after every load, whether it succeeded or failed. It stops the refresh
     * spinner, closes the loading dialog, and syncs the grid with mVoteListBean.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            if (mVoteDto != null) {
                tv_vote_name.setText(mVoteDto.getTaskName());
            }
            // An empty list shows the no-data view instead of the grid, which also happens when
            // page 1 fails before anything was loaded.
            if (mVoteListBean.size() == 0) {
                gridview.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                gridview.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }
            // The adapter is created lazily on the first message, even when the list is empty.
            // Later messages only notify it.
            if (mAdapter == null) {

                mAdapter = new VoteListGridViewAdapter(mVoteListBean, VoteTaskActivity.this,
                        R.layout.item_vote_twoclerk,VoteTaskActivity.this);
                gridview.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }

    };

    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            getVoteList(1);
        }

        // pageNum is advanced before the request, and getVoteList steps it back if that page
        // fails.
        @Override
        public void onPullUpToRefresh() {
            pageNum++;
            getVoteList(pageNum);
        }
    };

    /**
     * Fetches one page for mTaskId and merges it into mVoteListBean. For example, with pageMax 10,
     * a page of 10 entries keeps pull-up enabled, while a page of 4 restricts refresh to pull-down
     * only.
     */
    private void getVoteList(int pageNumber) {
        showLoadingDialog();
        // Only page 1 resets pageNum. For later pages the caller must already have set pageNum to
        // pageNumber.
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        clerkApi.voteList(mTaskId, pageNumber, pageMax).enqueue(new CallBack<VoteListTwoClerkDto>() {
            @Override
            public void success(VoteListTwoClerkDto response) {
                refresh.setRefreshing(false);
                mVoteDto = response;
                tv_most_vote.setText("最多可投"+mVoteDto.getTaskVoteCount()+"票");

                if (response.getList().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Decides on pageNum, not pageNumber: page 1 replaces the list and any other page
                // appends to it.
                if (pageNum == 1) {
                    mVoteListBean.clear();
                    mVoteListBean.addAll(response.getList());
                } else {
                    mVoteListBean.addAll(response.getList());
                }
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                // pageNum never drops below 1 here.
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtils.showToast(context, code);
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Called from the adapter with a grid position. Entries whose isVote is 1 get no dialog, so
     * nothing happens for them.
     */
    @Override
    public void vote(final int position) {

      if (mVoteListBean.get(position).getIsVote()!=1) {

          new IOSAlertDialog(VoteTaskActivity.this).builder().setTitle("提示").
                  setMsg("是否确定投票")
                  .setNegativeButton("取消", new View.OnClickListener() {

                      // Cancel does nothing more, so no vote request is sent.
                      @Override
                      public void onClick(View v) {

                      }
                  }).setPositiveButton("确定", new View.OnClickListener() {

              @Override
              public void onClick(View v) {

                  confirmVote(position);
              }
          }).show();

      }
    }


     //确认投票
    private void confirmVote(int position) {
        showLoadingDialog();
        clerkApi.vote(mVoteListBean.get(position).getVoteId()).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("感谢您的投票");
                getVoteList(1);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Bound to the forward icon by the generated injector, and opens the share dialog.
     */
    @OnClick(R.id.iv_vote_forward)
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.iv_vote_forward:

                appShareDialog.show();

                break;

            default:
                break;

        }
    }

    /**
     * Shared by all four share targets. A completed share also triggers shareSuccessful.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            // The throwable is matched on its text. Concatenating with an empty string turns a
            // null throwable into "null" instead of throwing.
            if (("" + t).contains("WechatClientNotExistException")) {
                showMessage("未安装微信客户端");
            } else {
                showMessage("分享失败");
            }
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            showMessage("分享成功");
            shareSuccessful();
        }

        @Override
        public void onCancel(Platform platform, int type) {
            showMessage("取消分享");
        }
    };


    /**
     * Called with the target the user picked in the share dialog. It returns early until a vote
     * list response has loaded, because the shared link comes from mVoteDto.
     */
    private AppShareDialog.Callback appShareCallback=new AppShareDialog.Callback() {
        @Override
        public void share(int shareType) {
            if (mVoteDto == null) {
                return;
            }
            // The launcher icon is decoded again on each share and used as the preview image.
            Bitmap bitmap= BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher_user);
            // Any other value shares nothing. The QQ and QZone params carry the link via
            // setTitleUrl, the WeChat ones via setUrl.
            if(shareType== AppShareDialog.SHARE_QQ){
                QQ.ShareParams params=new QQ.ShareParams();
                params.setShareType(Platform.SHARE_WEBPAGE);
                params.setTitle("全民投投投，票票好彩头！");
                params.setTitleUrl(mVoteDto.getUrl());
                params.setText("参与投票互动，就有机会赢大奖！");
                params.setImageData(bitmap);
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(shareListener);
                qq.share(params);
            }else if(shareType== AppShareDialog.SHARE_QZONE){
                QZone.ShareParams params=new QZone.ShareParams();
                params.setShareType(Platform.SHARE_WEBPAGE);
                params.setTitle("全民投投投，票票好彩头！");
                params.setTitleUrl(mVoteDto.getUrl());
                params.setText("参与投票互动，就有机会赢大奖！");
                params.setImageData(bitmap);
                // Only the QZone params set a site name, taken from the app_name string.
                params.setSite(getResources().getString(R.string.app_name));
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(shareListener);
                qzone.share(params);
            }else if(shareType== AppShareDialog.SHARE_WECHAT){
                Wechat.ShareParams params=new Wechat.ShareParams();
                params.setShareType(Platform.SHARE_WEBPAGE);
                params.setTitle("全民投投投，票票好彩头！");
                params.setText("参与投票互动，就有机会赢大奖！");
                params.setImageData(bitmap);
                params.setUrl(mVoteDto.getUrl());
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(shareListener);
                wechat.share(params);
            }else if(shareType== AppShareDialog.SHARE_WECHAT_MOMENTS){
                WechatMoments.ShareParams params=new WechatMoments.ShareParams();
                params.setShareType(Platform.SHARE_WEBPAGE);
                params.setTitle("全民投投投，票票好彩头！");
                params.setText("参与投票互动，就有机会赢大奖！");
                params.setImageData(bitmap);
                params.setUrl(mVoteDto.getUrl());
                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                wechatMoments.setPlatformActionListener(shareListener);
                wechatMoments.share(params);
            }
        }
    };

    /**
     * Reports a completed share with type 3 and the task id as a string. Both the success and
     * failure callbacks are empty, so the user sees no feedback from this call.
     */
    private void shareSuccessful(){
        Http.http.createApi(UserApi.class).shareSuccessful(3,""+mTaskId).
                enqueue(new CallBack<Object>() {
                    @Override
                    public void success(Object response) {

                    }

                    @Override
                    public void fail(int code) {

                    }
                });

    }

}
