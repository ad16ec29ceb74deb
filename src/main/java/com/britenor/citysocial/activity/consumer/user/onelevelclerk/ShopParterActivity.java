/*
 * Shows a paged list of shops fetched from ClerkApi. A row can be expanded, opened as a mission
 * screen or team screen, or used to share an invite link. init creates the API and loads page 1;
 * pull-down reloads page 1 and pull-up requests the next page. Each change to shopListBeanList
 * ends by sending message 0 to the handler, which hides the loading dialog, switches between the
 * list and the empty view, and refreshes the adapter. Inviting first fetches a share URL, then
 * shows a bottom dialog whose buttons hand that URL to ShareSDK.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.ShopParterAdpter;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.dto.consumer.GetJoinUrlDto;
import com.britenor.citysocial.dto.consumer.ShopParterDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopParterActivity extends BasicActivity implements ShopParterAdpter.Option {

    @Override
    protected void onGetBundle(Bundle extras) {

    }

    /**
     * The four view fields are not private because the view injector in this package assigns them
     * directly.
     */
    @InjectView(R.id.refresh)
    RefreshLayout refresh;

    @InjectView(R.id.lv_shop_parter)
    ListView lv_shop_parter;

    @InjectView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @InjectView(R.id.tv_count)
    TextView tv_count;

    private ShopParterAdpter shopParterAdpter;
    private AlertDialog inviteDialog;

    private LinearLayout ll_wechat;
    private LinearLayout ll_qq;
    private TextView tv_cancel;
    /**
     * This stays null until init creates it, so every request depends on init having run.
     */
    private ClerkApi clerkApi = null;

    /**
     * pageNum is the last page requested. It rises on pull-up before the request and drops back
     * when that request fails. pageMax is the page size sent with each request.
     */
    private int pageNum = 1;
    private int pageMax = 10;
    /**
     * Holds all pages loaded so far, in order. Positions from list clicks and adapter callbacks
     * index into it.
     */
    private List<ShopParterDto.ShopListBean> shopListBeanList = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_parter;
    }

    @Override
    protected void init() {
        clerkApi = Http.http.createApi(ClerkApi.class);
        RefreshLayoutSet.set(refresh);
        // Pull-up stays enabled until a reply shows that the last page has been reached.
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(refreshListener);
        myCooperationShop(1);
    }

    @OnItemClick(R.id.lv_shop_parter)
    public void onItemClick(int position) {
        // An expanded row only collapses. A collapsed row opens the mission screen with the whole
        // bean and stays collapsed.
        if(shopListBeanList.get(position).isShow()){
            shopListBeanList.get(position).setShow(!shopListBeanList.get(position).isShow());
            handler.sendEmptyMessage(0);
        }else{
            Bundle bundle = new Bundle();
            bundle.putSerializable("shopListBean",shopListBeanList.get(position));
            startActivity(bundle,ShopParterMissionActivity.class);
            shopListBeanList.get(position).setShow(false);
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Only a request for page 1 resets pageNum. For later pages the pull-up listener has already
     * advanced pageNum, so pageNumber equals pageNum when the request is sent.
     */
    private void myCooperationShop(final int pageNumber) {
        showLoadingDialog();
        if (pageNumber == 1) {
            this.pageNum = pageNumber;
        }
        clerkApi.myCooperationShop(pageNumber, pageMax).enqueue(new CallBack<ShopParterDto>() {
            @Override
            public void success(ShopParterDto response) {
                refresh.setRefreshing(false);
                // A reply for a page other than the current one is stale and is ignored.
                if (pageNumber != pageNum) {
                    return;
                }
                // With pageMax 10, a reply of 7 shops means there is no further page, so only
                // pull-down stays enabled. A reply of exactly 10 keeps pull-up on, even if the
                // next page turns out empty.
                if (response.getShopList().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Page 1 replaces the list so that a reload does not duplicate rows; later pages
                // append to it.
                if (pageNum == 1) {
                    shopListBeanList.clear();
                    shopListBeanList.addAll(response.getShopList());
                } else {
                    shopListBeanList.addAll(response.getShopList());
                }

                // Shows the reply's number over its total shop count, for example "3/12".
                tv_count.setText(response.getNumber()+"/"+response.getTotalShop());

                handler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                // A failed later page is requested again on the next pull-up.
                if (pageNumber != 1 && pageNumber == pageNum) {
                    pageNum = pageNumber - 1;
                }
                ToastUtils.showToast(context, code);
                handler.sendEmptyMessage(0);
            }
        });
    }

    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            myCooperationShop(1);
        }

        @Override
        public void onPullUpToRefresh() {
            // The increment happens before the call, so the reply's staleness check compares
            // against the new page number.
            pageNum++;
            myCooperationShop(pageNum);

        }
    };


    /**
     * The handler is created with the activity, so its messages run on the thread that built the
     * activity. All list and visibility updates are applied there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            // An empty list hides the ListView and shows the no-data layout instead.
            if (shopListBeanList.size() == 0) {
                lv_shop_parter.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                lv_shop_parter.setVisibility(View.VISIBLE);
                ll_no_data.setVisibility(View.GONE);
            }

            // The adapter is built and attached on the first pass. Later passes only notify it,
            // because shopListBeanList is never replaced in this class.
            if (shopParterAdpter == null) {
                shopParterAdpter = new ShopParterAdpter(ShopParterActivity.this, shopListBeanList, R.layout.item_shop_parter, ShopParterActivity.this);
                lv_shop_parter.setAdapter(shopParterAdpter);
            } else {
                shopParterAdpter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // An ACCEPTTASK event reloads from page 1, which drops any later pages already loaded.
        if (event.getEventCode() == EventBusConstants.ACCEPTTASK){
            myCooperationShop(1);
        }
    }

    /**
     * The adapter calls this to toggle a row's expanded flag; position indexes shopListBeanList.
     */
    @Override
    public void moreCkick(int position) {
        shopListBeanList.get(position).setShow(!shopListBeanList.get(position).isShow());
        handler.sendEmptyMessage(0);
    }

    @Override
    public void myTeamCkick(int position) {
        Bundle bundle = new Bundle();
        // The team screen receives only the shop id, not the whole bean.
        bundle.putInt("shopId",shopListBeanList.get(position).getShopId());
        startActivity(bundle,MyTeamActivity.class);
    }

    @Override
    public void inviteFriendsCkick(int position) {
        // The loading dialog is dismissed in both callbacks; the invite dialog is shown only on
        // success.
        showLoadingDialog();
        clerkApi.getJoinUrl(shopListBeanList.get(position).getShopId()).enqueue(new CallBack<GetJoinUrlDto>() {
            @Override
            public void success(GetJoinUrlDto response) {
                dismissLoadingDialog();
                showInviteDialog(response.getShareurl());
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context,code);
            }
        });

    }

    /**
     * A new dialog is inflated on every call. Each button dismisses it before sharing, and cancel
     * only dismisses it.
     */
    private void showInviteDialog(final String sharUrl) {
        LinearLayout shareDialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_mine_invite, null);
        ll_wechat = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_wechat);
        ll_qq = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_qq);
        tv_cancel = (TextView) shareDialogLayout.findViewById(R.id.tv_cancel);

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // inviteDialog is assigned further down, before the dialog is shown, so it is set
                // by the time any click can arrive.
                inviteDialog.dismiss();
                share(QQ.NAME,sharUrl);
            }
        });

        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteDialog.dismiss();
                share(Wechat.NAME,sharUrl);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteDialog.dismiss();
            }
        });

        inviteDialog = new AlertDialog.Builder(context, R.style.MyDialogTheme).create();

        // The content view is set after show() because AlertDialog installs its own layout when
        // first shown, which would replace content set earlier.
        inviteDialog.show();
        Window shareDialogLayoutWindow = inviteDialog.getWindow();
        shareDialogLayoutWindow.setContentView(shareDialogLayout);
        // Touching outside the dialog does not close it.
        inviteDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams wlp = shareDialogLayoutWindow.getAttributes();
        // The dialog is anchored to the bottom of the screen at full width, and its height fits
        // the content.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        shareDialogLayoutWindow.setAttributes(wlp);

    }

    /**
     * 分享结果回调
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int action,HashMap<String, Object> result) {
            showMessage("分享成功");
        }

        @Override
        public void onError(Platform platform, int action,Throwable throwable) {
            // The error is classified by the throwable's string form. A missing WeChat client gets
            // its own message; any other error gets the generic failure message.
            String msg = throwable + "";
            if (msg.contains("WechatClientNotExistException")) {
                showMessage("未安装微信客户端");
            } else {
                showMessage("分享失败");
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            showMessage("取消分享");
        }
    };

    /**
     * Builds a web-page share for the named platform with the same title, text and launcher icon.
     * A platform name that matches none of the branches shares nothing.
     */
    private void share(String sharePlatform,String url) {
        String title = "全民摆摊";
        String text = "全民摆摊邀请好友~";
        String sharUrl = url;
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_user);

        if (sharePlatform.equals(QQ.NAME)) {
            QQ.ShareParams sp = new QQ.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            // QQ and QZone take the link as the title URL, while both WeChat branches pass it
            // through setUrl.
            sp.setTitleUrl(sharUrl);
            sp.setText(text);
            sp.setImageData(image);
            Platform pf = ShareSDK.getPlatform(QQ.NAME);
            pf.setPlatformActionListener(shareListener);
            pf.share(sp);
        } else if (sharePlatform.equals(QZone.NAME)) {
            QZone.ShareParams sp = new QZone.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setTitleUrl(sharUrl);
            sp.setText(text);
            sp.setImageData(image);
            // QZone also needs a site name, taken from app_name, and reuses the share link as the
            // site URL.
            sp.setSite(getResources().getString(R.string.app_name));
            sp.setSiteUrl(sharUrl);
            Platform pf = ShareSDK.getPlatform(QZone.NAME);
            pf.setPlatformActionListener(shareListener);
            pf.share(sp);
        } else if (sharePlatform.equals(Wechat.NAME)) {
            Wechat.ShareParams sp = new Wechat.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setText(text);
            sp.setImageData(image);
            sp.setUrl(sharUrl);
            Platform pf = ShareSDK.getPlatform(Wechat.NAME);
            pf.setPlatformActionListener(shareListener);
            pf.share(sp);
        } else if (sharePlatform.equals(WechatMoments.NAME)) {
            WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);

            sp.setText(text);
            sp.setImageData(image);
            sp.setUrl(sharUrl);
            Platform pf = ShareSDK.getPlatform(WechatMoments.NAME);
            pf.setPlatformActionListener(shareListener);
            pf.share(sp);
        }

    }
}
