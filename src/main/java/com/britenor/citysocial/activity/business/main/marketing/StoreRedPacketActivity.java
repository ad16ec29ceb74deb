/*
 * Shows a store's red packets in a paged, pull-to-refresh list that can be filtered by prefix and
 * name, and lets each row be deleted, resubmitted, edited or shared. getHongBaoList queries
 * MarketingApi, and its callback either replaces or appends to redPacketList and switches between
 * the list layout and the empty layout. It then posts to handler, which rebuilds or notifies the
 * adapter. pageNum is shared by the pull-up handler, the request callbacks and handler, so when it
 * is set decides whether results replace or append. Sharing first fetches a link, then opens a
 * bottom dialog whose buttons pass the link to ShareSDK platforms.
 */
package com.britenor.citysocial.activity.business.main.marketing;

import android.graphics.Bitmap;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.library.dto.MessageEvent;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.BusinessRedPacketAdpter;
import com.britenor.citysocial.api.business.MarketingApi;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.business.StoreRedPacketDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
* 门店红包界面
* */
public class StoreRedPacketActivity extends BasicActivity implements BusinessRedPacketAdpter.Option, RefreshLayout.OnRefreshListener {
    @InjectView(R.id.refresh)   //自定义下拉刷新跟加载控件
            RefreshLayout refresh;
    @InjectView(R.id.lv_store_red_packet)  //列表
            ListView lv_store_red_packet;
    @InjectView(R.id.et_prefix)  //红包前缀
    EditText et_prefix;
    @InjectView(R.id.et_name)  //红包名称
    EditText et_name;
    @InjectView(R.id.empty_view)  //空数据提示控件
    RefreshLayout emptyView;
    private MarketingApi marketingApi = null;

    /**
     * Built in handler. It is replaced with a new instance whenever pageNum is 1 and is only
     * notified for later pages.
     */
    private BusinessRedPacketAdpter businessRedPacketAdpter;
    private IOSAlertDialog deleteDialog;
    /**
     * Page number of the last page loaded; a failed later page steps it back. When it is 1 the
     * results replace the list; any other value appends to it.
     */
    private int pageNum = 1;
    /**
     * Sent as the page size on each request. A shorter page turns off pull-up loading: for
     * example, 7 items against 10 leaves only TOP.
     */
    private int pageMax = 10;
    /**
     * The adapter reads this list, and the row callbacks index it by the same position. Success
     * replaces it or appends to it, and deleteRedPacket removes entries from it.
     */
    private List<StoreRedPacketDto.ContentBean> redPacketList = new ArrayList<>();

    /**
     * Views of the share dialog. They are reassigned each time showShareDialog runs.
     */
    private LinearLayout ll_qq, ll_wechat, ll_wechat_circle, ll_qq_space, ll_user;
    private TextView tv_cancel;
    /**
     * The share dialog created most recently. Every button listener dismisses this field, not a
     * local reference.
     */
    private AlertDialog ShareDialog;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_bussiness_store_red_packet;
    }

    @Override
    protected void init() {
        // Every request method below uses this API instance, so none of them may run before init.
        marketingApi = Http.http.createApi(MarketingApi.class);

        // The list layout and the empty layout get the same setup and listener, so pulling down on
        // either one reloads. The empty layout only allows pulling down because it has nothing to
        // page.
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);

        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        //查询店内红包列表
        getHongBaoList(1);
    }

    /**
     * Search filters, where null means no filter. Only the search tap changes them, so refreshes,
     * paging and event reloads reuse the last searched values.
     */
    private String hongBaoName, hongBaoPrefix;     //红包名称,红包前缀

    /**
     * Requests one page with the current filters. Only page 1 writes pageNum here; for later pages
     * onPullUpToRefresh has already advanced it, so pageNum matches the requested page when the
     * response arrives.
     */
    private void getHongBaoList(int pageNumber) {
        showLoadingDialog();
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        marketingApi.hongBaoList(pageNumber, pageMax, hongBaoPrefix, hongBaoName)
                .enqueue(new CallBack<StoreRedPacketDto>() {
                    @Override
                    public void success(StoreRedPacketDto response) {
                        refresh.setRefreshing(false);
                        emptyView.setRefreshing(false);
                        // A page shorter than pageMax means no more data, so pull-up is turned
                        // off. A full page such as 10 of 10 keeps BOTH, and the next pull-up may
                        // return an empty page, which then turns it off.
                        if (response.getContent().size() < pageMax) {
                            refresh.setDirection(RefreshLayoutDirection.TOP);
                        } else {
                            refresh.setDirection(RefreshLayoutDirection.BOTH);
                        }

                        // Page 1 replaces the list and chooses between the list layout and the
                        // empty layout. Later pages only append and leave visibility alone, so an
                        // empty later page keeps the list shown.
                        if (pageNum == 1) {
                            redPacketList.clear();
                            redPacketList.addAll(response.getContent());
                            if (response.getContent().size() == 0) {
                                refresh.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                refresh.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }

                        } else {
                            redPacketList.addAll(response.getContent());
                        }
                        // Adapter work, stopping the spinner and closing the loading dialog all
                        // happen in handler.
                        handler.sendEmptyMessage(0);

                    }

                    @Override
                    public void fail(int code) {
                        // Undoes the increment from onPullUpToRefresh, so the next pull-up asks
                        // for the same page again.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        refresh.setRefreshing(false);
                        emptyView.setRefreshing(false);
                        ToastUtils.showToast(context, code);
                        // Posted even on failure so the loading dialog closes. With pageNum 1 this
                        // also attaches a new adapter over the unchanged list.
                        handler.sendEmptyMessage(0);

                    }
                });
    }

    /**
     * Runs after each load and each delete. When pageNum is 1 or no adapter exists yet, it builds
     * a new adapter over redPacketList and sets it on the list view; otherwise it only notifies
     * the existing adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            if (businessRedPacketAdpter != null && pageNum != 1) {
                businessRedPacketAdpter.notifyDataSetChanged();
            } else {
                businessRedPacketAdpter = new BusinessRedPacketAdpter(StoreRedPacketActivity.this,
                        redPacketList, R.layout.item_bussiness_store_red_packet, StoreRedPacketActivity.this);
                lv_store_red_packet.setAdapter(businessRedPacketAdpter);
            }
        }
    };

    //根据前缀、名称查询红包
    @OnClick({R.id.tv_search, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Blank inputs are turned into null, the value that means no filter, before page 1
                // is reloaded with them.
                hongBaoPrefix = et_prefix.getText().toString().trim();
                hongBaoName = et_name.getText().toString().trim();
                if (StringUtil.isEmpty(hongBaoPrefix)) {
                    hongBaoPrefix = null;
                }
                if (StringUtil.isEmpty(hongBaoName)) {
                    hongBaoName = null;
                }
                getHongBaoList(1);
                break;
            case R.id.iv_add:      //新增红包
                Bundle bundle = new Bundle();
                // Status -1 with a null redPacket marks the add case. reverify opens the same
                // screen with status 0 and the chosen row.
                bundle.putInt("hongbaoStatus",-1);
                bundle.putSerializable("redPacket", null);
                startActivity(bundle, AddRedPacketActivity.class);
                break;
        }
    }

    //删除
    @Override
    public void delete(final int position) {

        // The row position is captured now and used only if the positive button is pressed. The
        // negative listener does nothing.
        deleteDialog = new IOSAlertDialog(StoreRedPacketActivity.this).builder()
                .setTitle("提示")
                .setMsg("确定删除")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteRedPacket(position);
                    }
                });
        deleteDialog.show();
    }

    //删除红包
    private void deleteRedPacket(final int position) {
        showLoadingDialog();
        // Looks up the row's id by position. On success that same position is removed from the
        // local list instead of reloading, and handler then shows the shorter list.
        marketingApi.houBaoDelete(redPacketList.get(position).getId()).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                dismissLoadingDialog();
                showMessage("操作成功");
                redPacketList.remove(position);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    //重新审核
    @Override
    public void reverify(int position) {
        // Opens the add screen with status 0 and the existing row, which the add case leaves null.
        Bundle bundle = new Bundle();
        bundle.putInt("hongbaoStatus",0);
        bundle.putSerializable("redPacket", redPacketList.get(position));
        startActivity(bundle, AddRedPacketActivity.class);

    }

    //分享
    @Override
    public void share(int position) {
        // Sharing needs a link from the server first. shareLink opens the dialog only when that
        // request succeeds.
        shareLink(position);

    }

    //编辑
    @Override
    public void edit(int position) {
        // No status is put in the bundle here, and a different activity from add and reverify is
        // opened.
        Bundle bundle = new Bundle();
        bundle.putSerializable("redPacket", redPacketList.get(position));
        startActivity(bundle, EditRedPacketActivity.class);
    }

    //获取红包分享链接
    private void shareLink(final int position) {
        showLoadingDialog();
        // On failure only a toast is shown, and no dialog opens.
        marketingApi.hongBaoShareLink(redPacketList.get(position).getId()).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                showShareDialog(position, response);

            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    //分享
    private void showShareDialog(final int position, final String sharUrl) {
        // Inflated without a parent. The layout becomes the window content after the dialog is
        // shown.
        LinearLayout shareDialogLayout = (LinearLayout) LayoutInflater.from(StoreRedPacketActivity.this)
                .inflate(R.layout.dialog_bussiness_red_packet_share, null);
        // 四个分享平台
        ll_qq = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_qq);
        ll_wechat = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_wechat);
        ll_wechat_circle = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_wechat_circle);
        ll_qq_space = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_qq_space);
        ll_user = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_user);
        // 底部取消按钮
        tv_cancel = (TextView) shareDialogLayout.findViewById(R.id.tv_cancel);

        //分享图片
        final Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.red_packet);//来自mipmap中的图片资源
        // Title and text are read from the row when the dialog opens, so the later clicks use
        // these captured values.
        final String title = redPacketList.get(position).getHongbaoName();
        final String content = redPacketList.get(position).getHongbaoDesc();
        // Each platform button first closes the dialog, then shares a web page. The row name is
        // the title, the fetched link is the title URL, the description is the text, and the
        // bitmap is the image. The four blocks differ only in the ShareParams class and the
        // platform name.
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.dismiss();
                QQ.ShareParams sp = new QQ.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);
                sp.setTitleUrl(sharUrl);
                sp.setText(content);
                sp.setImageData(image);
                Platform pf = ShareSDK.getPlatform(QQ.NAME);
                pf.setPlatformActionListener(shareListener);
                pf.share(sp);
            }
        });
        ll_qq_space.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.dismiss();
                QZone.ShareParams sp = new QZone.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);
                sp.setTitleUrl(sharUrl);
                sp.setText(content);
                sp.setImageData(image);
                Platform pf = ShareSDK.getPlatform(QZone.NAME);
                pf.setPlatformActionListener(shareListener);
                pf.share(sp);
            }
        });
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.dismiss();
                Wechat.ShareParams sp = new Wechat.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);
                sp.setTitleUrl(sharUrl);
                sp.setText(content);
                sp.setImageData(image);
                Platform pf = ShareSDK.getPlatform(Wechat.NAME);
                pf.setPlatformActionListener(shareListener);
                pf.share(sp);
            }
        });
        ll_wechat_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.dismiss();
                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);
                sp.setTitleUrl(sharUrl);
                sp.setText(content);
                sp.setImageData(image);
                Platform pf = ShareSDK.getPlatform(WechatMoments.NAME);
                pf.setPlatformActionListener(shareListener);
                pf.share(sp);
            }
        });
        // This option only closes the dialog and shares nothing.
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

        // show() comes first; then the window gets the custom content and is pinned to the bottom
        // at full width and content height. A tap outside does not cancel it.
        ShareDialog = new AlertDialog.Builder(StoreRedPacketActivity.this, R.style.MyDialogTheme).create();
        ShareDialog.show();
        final Window shareDialogLayoutWindow = ShareDialog.getWindow();
        shareDialogLayoutWindow.setContentView(shareDialogLayout);
        ShareDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams wlp = shareDialogLayoutWindow.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        shareDialogLayoutWindow.setAttributes(wlp);
    }


    /**
     * One listener serves every platform share, and each of its callbacks only shows a message.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            showMessage("分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // String concatenation turns even a null throwable into text. A match on the
            // client-missing exception name selects the specific message; anything else is
            // reported as a general failure.
            if (("" + throwable).contains("WechatClientNotExistException")) {
                showMessage("未安装微信客户端");
            } else {
                showMessage("分享失败");
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            showMessage("取消分享");
        }
    };

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(com.library.dto.MessageEvent event) {
        super.onEventComing(event);
        switch (event.getEventCode()) {
            // When another screen posts this code, the list reloads from page 1 with the current
            // filters.
            case EventBusConstants.BUSSINESS_RED_PACKET_CHANGE:
                getHongBaoList(1);
                break;
        }
    }

    //下拉刷新
    @Override
    public void onPullDownToRefresh() {
        // Pull-down always restarts at page 1, which resets pageNum and replaces the list.
        getHongBaoList(1);

    }

    //上拉加载
    @Override
    public void onPullUpToRefresh() {
        // pageNum is advanced before the request so the callbacks see the new page, and fail steps
        // it back. For example, after page 2 is loaded, a pull-up requests page 3.
        pageNum++;
        getHongBaoList(pageNum);

    }
}
