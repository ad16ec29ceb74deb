/*
 * Shows one paged list of the merchant's goods, in online or off-shelf mode chosen by the "TYPE"
 * argument, with pull-to-refresh and load-more. init() sets up the two refresh layouts and the
 * adapter for the mode, and that adapter setup loads page 1 through goodsList() at once. Pull-down
 * reloads page 1, and pull-up advances the shared pageNum field before it requests the next page.
 * Each row's button opens a popup menu to take the item off the shelf, open a sort dialog or share
 * it through ShareSDK. A completed share reports goodId, which is set when the share dialog opens,
 * and taking an item off posts an EventBus message that makes an off-shelf tab reload page 1.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.library.activity.BasicFragment;
import com.library.dto.MessageEvent;
import com.library.utils.CheckUtil;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.GoodApi;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dialog.RightPopupDialog;
import com.britenor.citysocial.dto.business.GoodDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.DialogSort;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品排行-fragment
 */
public class ProductRankFragment extends BasicFragment implements RefreshLayout.OnRefreshListener {
    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.ref_layout)
    RefreshLayout refLayout;
    /**
     * Shown instead of refLayout when page 1 comes back empty; it allows only pull-down, so the
     * user can retry from the empty state.
     */
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;

    private QuickAdapter<GoodDto> productAdapter;

    /**
     * Mode values stored as "TYPE" by the factory methods and compared in init(), the refresh
     * handlers and onEventComing().
     */
    private static final int ONLINE = 17;
    private static final int OFF_SHELF = 34;
    /**
     * Stays online when there are no arguments or no "TYPE" key.
     */
    private int mType = ONLINE; // 17 在线
    private GoodApi goodApi;

    public static final String ONLINE_REFRESH = "online_refresh";
    public static final String OFF_SHELF_REFRESH = "off_shelf_refresh";
    /**
     * Page currently loaded, starting at 1; each page-1 load resets it to 1, and goodsList() steps
     * it back when a later page fails.
     */
    private int pageNum = 1;
    /**
     * Page size sent to the server and the test for more data: a page shorter than this turns off
     * pull-up.
     */
    private int pageMax = 10;
    public static boolean isChange;
    /**
     * Guards the one-time setup in init(), so a later call on the same instance does not add a
     * second divider or load again.
     */
    private boolean init;

    //dialog
    private LinearLayout ll_qq, ll_wechat, ll_wechat_circle, ll_user;
    private TextView tv_cancel;
    private AlertDialog ShareDialog;//分享dialog
    private RightPopupDialog popupDialog;

    /**
     * Item id of the row whose share dialog was opened last; shareSuccessful() reads it after a
     * share completes.
     */
    private Long goodId;

    /**
     * One listener serves every share target; only a completed share triggers the share-count
     * report.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

            showMessage("分享成功");
            shareSuccessful();
        }

        public void onError(Platform platform, int action, Throwable t) {
            // Matches the exception's class name in its string form, so a missing WeChat client
            // gets its own message and any other error shows a generic failure.
            if (("" + t).contains("WechatClientNotExistException")) {
                showMessage("未安装微信客户端");
            } else {
                showMessage("分享失败");
            }
        }

        public void onCancel(Platform platform, int action) {
            showMessage("取消分享");
        }
    };

    /**
     * 上架 17
     */
    public static ProductRankFragment getOnLineInstance() {
        // The mode travels in the arguments bundle and is read in init().
        ProductRankFragment newFragment = new ProductRankFragment();
        Bundle data = new Bundle();
        data.putInt("TYPE", ONLINE);
        newFragment.setArguments(data);
        return newFragment;
    }

    /**
     * 下架 34
     */
    public static ProductRankFragment getOffShelfInstance() {
        ProductRankFragment newFragment = new ProductRankFragment();
        Bundle data = new Bundle();
        data.putInt("TYPE", OFF_SHELF);
        newFragment.setArguments(data);
        return newFragment;
    }


    @Override
    protected int getViewId() {
        return R.layout.fragment_product_list_business_layout;
    }

    @Override
    protected void init() {
        // Created on every init() call, outside the guard, with the current context.
        popupDialog = new RightPopupDialog(context);
        if (!init) {
            init = true;
            goodApi = Http.http.createApi(GoodApi.class);
            Bundle bundle = getArguments();
            if (bundle != null) {
                mType = bundle.getInt("TYPE", ONLINE); // 17 在线   34 下架
            }
            // Both layouts send their refreshes to this fragment, so a pull on either one calls
            // the same handlers.
            RefreshLayoutSet.set(refLayout);
            refLayout.setDirection(RefreshLayoutDirection.BOTH);
            refLayout.setOnRefreshListener(this);
            RefreshLayoutSet.set(emptyView);
            // The empty view allows only pull-down, since it has nothing below it to load.
            emptyView.setDirection(RefreshLayoutDirection.TOP);
            emptyView.setOnRefreshListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colore9), 1, (int) getResources().getDimension(R.dimen.px14dp), 0));
            // Each adapter setup method also calls onPullDownToRefresh(), so the request for the
            // first page starts here, before the adapter is set on the list.
            if (mType == ONLINE) {
                initOnlineAdapter();
            } else if (mType == OFF_SHELF) {
                initOffShelfAdapter();
            }
            recyclerView.setAdapter(productAdapter);
        }
    }

    @Override
    public void onPullDownToRefresh() {
        // Always asks for page 1 with 1 as the first argument; the third argument is 1 for the
        // online tab and 2 for the off-shelf tab.
        if (mType == ONLINE) {
            goodsList(1, 1, 1);   //17 在线   34 下架
        } else if (mType == OFF_SHELF) {
            goodsList(1, 1, 2);   //17 在线   34 下架
        }
    }

    @Override
    public void onPullUpToRefresh() {
        // Advanced before the request. goodsList() steps it back if a later page fails.
        pageNum++;
        if (mType == ONLINE) {
            goodsList(1, pageNum, 1);   //17 在线   34 下架
        } else if (mType == OFF_SHELF) {
            goodsList(1, pageNum, 2);   //17 在线   34 下架
        }
    }

    /**
     * 在线
     */
    private void initOnlineAdapter() {
        // Online rows show cost, platform and market prices with a yuan sign, the stock, the last
        // modified time and the view count.
        productAdapter = new QuickAdapter<GoodDto>(context, R.layout.item_business_product_list) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final GoodDto item) {
                ImageView productImage = helper.getImageView(R.id.product_image);
                GlideUtil.loadPicture(item.getImage(), productImage);
                helper.setText(R.id.product_name, item.getTitle());
                helper.setText(R.id.stock_price, StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getCostPrice()))));
                helper.setText(R.id.platform_price, StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice()))));
                helper.setText(R.id.origin_price, StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getMktPrice()))));
                helper.setText(R.id.stock, StringUtil.toString(item.getStore()));
                helper.setText(R.id.date, DateUtil.parseToString(item.getModifiedTime(), "yyyy/MM/dd HH:mm"));

                TextView saleTv = helper.getTextView(R.id.sales_volume);//浏览量
                saleTv.setText("浏览量：" + item.getVisit());
                Button button = helper.getButton(R.id.off_the_shelf);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row's helper, so the menu reads the adapter position when an
                        // option is picked, not when the row was bound.
                        showOnPop(item, helper);
                    }
                });
            }
        };
        onPullDownToRefresh();
    }

    /**
     * menu on sale
     */
    private void showOnPop(final GoodDto item, final BaseAdapterHelper helper) {
        // The order of the menu items fixes the callback positions: 0 takes the item off the
        // shelf, 1 sorts and 2 shares.
        List<RightPopupDialog.MenuItem> items = new ArrayList<>();
        RightPopupDialog.MenuItem item1 = new RightPopupDialog.MenuItem(getString(R.string.product_off_the_shelf), R.drawable.product_off_shelf);
        items.add(item1);
        RightPopupDialog.MenuItem item2 = new RightPopupDialog.MenuItem(getString(R.string.sort), R.drawable.product_sort);
        items.add(item2);
        RightPopupDialog.MenuItem item3 = new RightPopupDialog.MenuItem(getString(R.string.share), R.drawable.product_share);
        items.add(item3);
        popupDialog.init(items);
        popupDialog.setCallback(new RightPopupDialog.Callback() {
            @Override
            public void callback(int position) {
                switch (position) {
                    case 0:
                        // Sends 0 as the on-sale flag, plus the row's current adapter position so
                        // the row can be removed after success.
                        onsaleUpdate(0, item.getItemId(), helper.getAdapterPosition());
                        break;
                    case 1:
                        DialogSort dialogSort = new DialogSort(context, item);
                        dialogSort.show();
                        break;
                    case 2:
                        showShareDialog(helper.getAdapterPosition());
                        break;
                }

            }
        });
        // Anchors the popup to the row's button.
        popupDialog.show(helper.getButton(R.id.off_the_shelf));

    }

    /**
     * 分享dialog
     */
    private void showShareDialog(final int position) {
        // Inflates a fresh layout on each call and rebinds the dialog fields to it.
        LinearLayout shareDialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_bussiness_red_packet_share, null);
        ll_qq = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_qq);
        ll_wechat = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_wechat);
        ll_wechat_circle = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_wechat_circle);
        ll_user = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_user);
        tv_cancel = (TextView) shareDialogLayout.findViewById(R.id.tv_cancel);
        // Stored in a field because the share listener, which serves every row, reports the count
        // through shareSuccessful() without a position.
        goodId = productAdapter.getData().get(position).getItemId();
        //QQ
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each target first dismisses the dialog, then reads the row at the captured
                // position when it is clicked.
                ShareDialog.dismiss();
                QQ.ShareParams sp = new QQ.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(productAdapter.getData().get(position).getTitle());
                sp.setTitleUrl(productAdapter.getData().get(position).getUrl());
                sp.setText(productAdapter.getData().get(position).getItemDesc());
                sp.setImageUrl(productAdapter.getData().get(position).getImage());
                Platform pf = ShareSDK.getPlatform(QQ.NAME);
                pf.setPlatformActionListener(shareListener);
                pf.share(sp);
            }
        });
        //微信好友
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.dismiss();
                Wechat.ShareParams sp = new Wechat.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(productAdapter.getData().get(position).getTitle());
                sp.setTitleUrl(productAdapter.getData().get(position).getUrl());
                sp.setText(productAdapter.getData().get(position).getItemDesc());
                sp.setImageUrl(productAdapter.getData().get(position).getImage());
                Platform pf = ShareSDK.getPlatform(Wechat.NAME);
                pf.setPlatformActionListener(shareListener);
                pf.share(sp);
            }
        });
        //朋友圈
        ll_wechat_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.dismiss();
                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(productAdapter.getData().get(position).getTitle());
                sp.setTitleUrl(productAdapter.getData().get(position).getUrl());
                sp.setText(productAdapter.getData().get(position).getItemDesc());
                sp.setImageUrl(productAdapter.getData().get(position).getImage());
                Platform pf = ShareSDK.getPlatform(WechatMoments.NAME);
                pf.setPlatformActionListener(shareListener);
                pf.share(sp);
            }
        });

        // ll_user is set up the same way as the moments option, with WechatMoments parameters and
        // platform.
        ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.dismiss();
                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(productAdapter.getData().get(position).getTitle());
                sp.setTitleUrl(productAdapter.getData().get(position).getUrl());
                sp.setText(productAdapter.getData().get(position).getItemDesc());
                sp.setImageUrl(productAdapter.getData().get(position).getImage());
                Platform pf = ShareSDK.getPlatform(WechatMoments.NAME);
                pf.setPlatformActionListener(shareListener);
                pf.share(sp);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.dismiss();
            }
        });

        // The content view is set on the window after show(), since AlertDialog puts in its own
        // layout when first shown and would replace one set earlier.
        ShareDialog = new AlertDialog.Builder(context, R.style.MyDialogTheme).create();
        ShareDialog.show();
        Window shareDialogLayoutWindow = ShareDialog.getWindow();
        shareDialogLayoutWindow.setContentView(shareDialogLayout);
        ShareDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams wlp = shareDialogLayoutWindow.getAttributes();
        // Pins the dialog to the bottom of the screen at full width, with its height sized to the
        // content.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        shareDialogLayoutWindow.setAttributes(wlp);
    }

    /**
     * 分享加次数
     */
    private void shareSuccessful() {
        // Reports one share of goodId, sent as text; both success and failure are ignored.
        UserApi userApi = Http.http.createApi(UserApi.class);
        userApi.shareSuccessful(1, goodId + "").enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {

            }

            @Override
            public void fail(int code) {

            }
        });
    }


    /**
     * 下架
     */
    private void initOffShelfAdapter() {
        // Off-shelf rows use the same layout and bindings as online rows, except that the
        // sales_volume text shows the sold quantity instead of views.
        productAdapter = new QuickAdapter<GoodDto>(context, R.layout.item_business_product_list) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final GoodDto item) {
                ImageView productImage = helper.getImageView(R.id.product_image);
                GlideUtil.loadPicture(item.getImage(), productImage);
                helper.setText(R.id.product_name, item.getTitle());
                helper.setText(R.id.stock_price, StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getCostPrice()))));
                helper.setText(R.id.platform_price, StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice()))));
                helper.setText(R.id.origin_price, StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getMktPrice()))));
                helper.setText(R.id.stock, StringUtil.toString(item.getStore()));
                helper.setText(R.id.date, DateUtil.parseToString(item.getModifiedTime(), "yyyy/MM/dd HH:mm"));
                Button reShelves = helper.getButton(R.id.off_the_shelf);
                TextView saleTv = helper.getTextView(R.id.sales_volume);
                saleTv.setText("销量：" + item.getSoldQuantity());

                reShelves.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the same menu as the online tab.
                        showOnPop(item, helper);

                    }
                });

            }
        };
        onPullDownToRefresh();

    }

    /**
     * 商品下架 上架
     *
     * @param isOnsale 0：下架
     */
    private void onsaleUpdate(Integer isOnsale, long itemId, final int position) {
        // The loading dialog is dismissed in both callbacks.
        context.showLoadingDialog();
        goodApi.onsaleUpdate(isOnsale, itemId).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                context.dismissLoadingDialog();
                showMessage("下架成功");
                // position was captured when the menu option was chosen; the row leaves both the
                // view and the data list only on success.
                productAdapter.notifyItemRemoved(position);
                productAdapter.getData().remove(position);
                // Tells the other tab to reload: the online tab sends OFF_SHELF_REFRESH and the
                // off-shelf tab sends ONLINE_REFRESH.
                EventBus.getDefault().post(new MessageEvent(EventBusConstants.BSS_GOOD_REFRESH, mType == ONLINE ? OFF_SHELF_REFRESH : ONLINE_REFRESH));
            }

            @Override
            public void fail(int code) {
                context.dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Loads one page of the ranking: page 1 replaces the list and any higher page is appended to
     * it.
     */
    private void goodsList(final Integer isOnsale, final int pageNum, Integer visit) {
        // Only page 1 writes back to the field here. Later pages use the value onPullUpToRefresh()
        // already advanced.
        if (pageNum == 1) {
            this.pageNum = pageNum;
        }
        goodApi.goodsRank(isOnsale, pageNum, pageMax, visit).enqueue(new CallBack<List<GoodDto>>() {
            @Override
            public void success(List<GoodDto> response) {
                refLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                // With pageMax 10, a reply of 7 items sets the direction to TOP so pull-up stops,
                // while exactly 10 keeps BOTH and allows another page.
                if (response.size() < pageMax) {
                    refLayout.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refLayout.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Uses the requested page held by the callback, not the field, which may have
                // changed since the request.
                if (pageNum == 1) {
                    productAdapter.replaceAll(response);
                    // Counts after replacing, so an empty page 1 swaps the list for the empty
                    // view.
                    if (productAdapter.getItemCount() == 0) {
                        refLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    productAdapter.addAll(response);
                }
            }

            @Override
            public void fail(int code) {
                refLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                // Rolls back only if no other load has changed the field in the meantime. For
                // example, with the field at 2, a pull-up makes it 3; if page 3 fails, the field
                // returns to 2 and the next pull-up asks for page 3 again. If a pull-down has
                // reset the field to 1 in the meantime, it stays at 1.
                if (pageNum != 1 && ProductRankFragment.this.pageNum == pageNum) {
                    ProductRankFragment.this.pageNum = pageNum - 1;
                }
                ToastUtils.showToast(context, code);
            }
        });

    }

    /**
     * 事件接收处理
     */
    @Override
    protected boolean isBindEventBusHere() {
        // Subscribes this fragment to EventBus so that onEventComing() receives messages.
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // Handles only a goods-refresh event carrying OFF_SHELF_REFRESH, and only the off-shelf
        // tab reacts, by reloading page 1.
        if (event.getEventCode() == EventBusConstants.BSS_GOOD_REFRESH && CheckUtil.checkEquels((String) event.getData(), OFF_SHELF_REFRESH)) {
            if (mType == OFF_SHELF) {
                goodsList(1, 1, 2); //刷新
            }
        }

    }


}
