/*
 * Lists the shop's red packets page by page and lets the user share any of them to QQ, QZone,
 * WeChat or WeChat Moments. init creates the API, the share dialog, the refresh layout and the
 * adapter, then loads page 1. Pulling down reloads page 1 and pulling up fetches the next page.
 * The refresh listener and the request callbacks share pageNumber, which decides whether results
 * replace or extend the list. Each row carries its packet as the share button's tag, so one click
 * listener serves every row and hands that packet to the share dialog.
 */
package com.britenor.citysocial.activity.business.main.redpacket;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.library.utils.DateUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.dialog.AppShareDialog;
import com.britenor.citysocial.dto.business.RedPacketDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.HashMap;
import java.util.List;

public class RedPacketActivity extends BasicActivity {
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.ref_layout)
    RefreshLayout refLayout;
    @InjectView(R.id.empty_view)
    TextView emptyView;
    private ShopApi shopApi;
    private QuickAdapter<RedPacketDto> adapter;
    /**
     * Page most recently requested; 1 means the list is being reloaded from the start.
     */
    private int pageNumber = 1;
    /**
     * Page size sent with every request.
     */
    private int pageMax = 10;
    private AppShareDialog appShareDialog;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_red_packet;
    }

    @Override
    protected void init() {
        shopApi = Http.http.createApi(ShopApi.class);
        appShareDialog = new AppShareDialog(context);

        RefreshLayoutSet.set(refLayout);
        // BOTH enables pull-down and pull-up, which onRefreshListener maps to reload and next
        // page.
        refLayout.setDirection(RefreshLayoutDirection.BOTH);
        refLayout.setOnRefreshListener(onRefreshListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new QuickAdapter<RedPacketDto>(context, R.layout.item_bss_red_packet) {
            @Override
            protected void convert(BaseAdapterHelper helper, RedPacketDto item) {
                // The limit view is always hidden, and both ends of the date range use yyyy-MM-dd.
                // The packet is stored as the share button's tag so that shareOnClickListener can
                // recover it.
                helper.setText(R.id.money, String.format("\uffe5%.2f", Double.valueOf(item.getDeductMoney().doubleValue())))
                        .setVisible(R.id.limit, View.INVISIBLE)
                        .setText(R.id.shop_use, String.format("仅可在%s店铺使用", item.getShopName()))
                        .setText(R.id.limit_time, String.format("%1$s至%2$s",
                                DateUtil.parseToString(item.getCanuseStartTime(), "yyyy-MM-dd"),
                                DateUtil.parseToString(item.getCanuseEndTime(), "yyyy-MM-dd")))
                        .setTag(R.id.share, item)
                        .setOnClickListener(R.id.share, shareOnClickListener);
            }
        };
        recyclerView.setAdapter(adapter);

        hongbaoList(1);
    }

    private View.OnClickListener shareOnClickListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the packet that convert attached to this row's share button; a view without
            // that tag does nothing.
            final RedPacketDto item = (RedPacketDto) v.getTag();
            if(item!=null) {
                // The callback is replaced on each click, so the dialog always shares the packet
                // of the row clicked most recently.
                appShareDialog.setCallback(new AppShareDialog.Callback() {
                    @Override
                    public void share(int shareType) {
                        String title = "分享红包";
                        String text = "我分享了一个红包，快来看看吧~";
                        String url = item.getUrl();

                        // The image is decoded each time a platform is chosen and serves as the
                        // thumbnail for every platform.
                        Bitmap image = BitmapFactory.decodeResource(RedPacketActivity.this.getResources(), R.mipmap.ic_launcher_bus);

                        // Each branch builds that platform's parameters around the packet URL.
                        // shareType values other than the four AppShareDialog.SHARE_* ids do nothing.
                        if (shareType == AppShareDialog.SHARE_QQ) {    // QQ
                            QQ.ShareParams sp = new QQ.ShareParams();
                            sp.setShareType(Platform.SHARE_WEBPAGE);
                            sp.setTitle(title);
                            // QQ takes the link through setTitleUrl, whereas both WeChat branches
                            // use setUrl.
                            sp.setTitleUrl(url);
                            sp.setText(text);
                            sp.setImageData(image);

                            Platform pf = ShareSDK.getPlatform(QQ.NAME);
                            // All four platforms report to the same shareListener.
                            pf.setPlatformActionListener(shareListener);
                            pf.share(sp);
                        } else if (shareType == AppShareDialog.SHARE_QZONE) {  // QQ空间
                            QZone.ShareParams sp = new QZone.ShareParams();
                            sp.setShareType(Platform.SHARE_WEBPAGE);
                            sp.setTitle(title);
                            sp.setTitleUrl(url);
                            sp.setText(text);
                            sp.setImageData(image);
                            // QZone also takes a site name and site URL, filled with the app name
                            // and the packet URL.
                            sp.setSite(getResources().getString(R.string.app_name));
                            sp.setSiteUrl(url);
                            Platform pf = ShareSDK.getPlatform(QZone.NAME);
                            pf.setPlatformActionListener(shareListener);
                            pf.share(sp);
                        }else if (shareType == AppShareDialog.SHARE_WECHAT) {  // 微信
                            Wechat.ShareParams sp = new Wechat.ShareParams();
                            sp.setShareType(Platform.SHARE_WEBPAGE);
                            sp.setTitle(title);
                            sp.setText(text);
                            sp.setImageData(image);
                            sp.setUrl(url);

                            Platform pf = ShareSDK.getPlatform(Wechat.NAME);
                            pf.setPlatformActionListener(shareListener);
                            pf.share(sp);
                        } else if (shareType == AppShareDialog.SHARE_WECHAT_MOMENTS) {    // 微信圈
                            WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                            sp.setShareType(Platform.SHARE_WEBPAGE);
                            sp.setTitle(title);
                            sp.setText(text);
                            sp.setImageData(image);
                            sp.setUrl(url);

                            Platform pf = ShareSDK.getPlatform(WechatMoments.NAME);
                            pf.setPlatformActionListener(shareListener);
                            pf.share(sp);
                        }
                    }
                });
                appShareDialog.show();
            }
        }
    };

    private PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            showMessage("分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Concatenating with "" turns a null throwable into "null" instead of failing. The
            // check looks for that class name in the throwable's text to tell a missing WeChat app
            // apart from other failures.
            if(("" + throwable).contains("WechatClientNotExistException")){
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

    private RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            hongbaoList(1);
        }

        @Override
        public void onPullUpToRefresh() {
            // Pre-increments so the field already holds the page being requested when the callback
            // compares it with 1.
            hongbaoList(++pageNumber);
        }
    };

    private void hongbaoList(int pageNum) {
        // Only page 1 is written to the field here; for later pages the pull-up handler has
        // already advanced pageNumber.
        if(pageNum==1) {
            this.pageNumber = pageNum;
        }
        // Keeps this request's page for the failure callback, since pageNumber may change before
        // the response arrives.
        final int requestedPage = pageNum;
        shopApi.hongbaoList(pageNum, pageMax).enqueue(new CallBack<List<RedPacketDto>>() {
            @Override
            public void success(List<RedPacketDto> response) {
                // Both callbacks stop the refresh indicator first, whatever the outcome.
                refLayout.setRefreshing(false);
                // Whether to replace or append is decided by the current field, not by this
                // response's page. After a refresh pageNumber is 1, so the list is replaced; after
                // two pull-ups it is 3, so the results are appended.
                if (pageNumber == 1) {
                    adapter.replaceAll(response);
                } else {
                    adapter.addAll(response);
                }
                // An empty list shows emptyView and hides the whole refresh layout.
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    refLayout.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    refLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int code) {
                refLayout.setRefreshing(false);
                ToastUtils.showToast(context, code);
                // Rolls back a failed pull-up so the next one asks for the same page. With
                // pageNumber at 2, a pull-up requests 3; if that fails, pageNumber returns to 2
                // and the next pull-up requests 3 again. If a pull-down has reset the field to 1
                // meanwhile, the values differ and nothing changes.
                if (requestedPage > 1 && pageNumber == requestedPage) {
                    pageNumber--;
                }
                // Same empty-state toggle as on success, so a failed first load shows the empty
                // text.
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    refLayout.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    refLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
