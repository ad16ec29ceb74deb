/*
 * Shows a seller's goods as a paged, pull-to-refresh list in one of two modes, picked by the
 * "TYPE" argument: goods on sale or goods off the shelf. init() reads the mode, wires both refresh
 * layouts to this listener and builds the matching adapter, and building the adapter starts the
 * first page load through goodsList(). Row menus and batch actions call the shop APIs to change
 * sale state, delete or share goods. After each call the code either edits the adapter in place or
 * posts an EventBus event. onEventComing() turns those events back into page-1 reloads, which is
 * how the on-sale and off-shelf instances keep each other current. The static isChange flag
 * switches rows between their normal buttons and selection radios.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.sharesdk.tencent.qzone.QZone;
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
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dialog.RightPopupDialog;
import com.britenor.citysocial.dto.business.GoodDto;
import com.britenor.citysocial.dto.business.PostGoodDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.DialogSort;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Both refLayout and emptyView report to this listener, and the code does not tell them apart, so
 * a pull on either one runs the same reload.
 */
public class ProductListFragment extends BasicFragment implements RefreshLayout.OnRefreshListener {
    /**
     * These are the payloads of the BSS_GOOD_REFRESH event. Each one names the list that should
     * reload, and onEventComing() reloads only when the flag matches this instance's mode.
     */
    public static final String ONLINE_REFRESH = "online_refresh";
    public static final String OFF_SHELF_REFRESH = "off_shelf_refresh";
    private QuickAdapter<GoodDto> productAdapter;

    private GoodApi goodApi;
    private IOSAlertDialog deleteDialog;
    /**
     * These mode tags are passed in the "TYPE" argument and compared against mType; this code
     * relies only on their being different. mType stays ONLINE when no argument is set.
     */
    private static final int ONLINE = 17;
    private static final int OFF_SHELF = 34;
    private int mType = ONLINE;
    /**
     * Set on the first init() call, so the view and adapter setup runs once per instance even if
     * init() is called again.
     */
    private boolean init;
    /**
     * Selection mode flag. It is static, so setting it through one instance changes how the rows
     * of every instance render on their next bind.
     */
    public static boolean isChange;
    private RightPopupDialog popupDialog;
    /**
     * Holds the 1-based page last requested. onPullUpToRefresh bumps it before asking, and
     * goodsList() resets it to 1 or steps it back after a failure. pageMax is the page size, and
     * it is also used to judge whether more pages exist.
     */
    private int pageNum = 1;
    private int pageMax = 10;

    /**
     * These hold the most recent share dialog and its views. showShareDialog() replaces them each
     * time, and the click listeners dismiss the dialog through the field.
     */
    private AlertDialog ShareDialog;
    private LinearLayout ll_qq, ll_wechat, ll_user, ll_wechat_circle, ll_qq_space;
    private TextView tv_cancel;

    /**
     * Enters or leaves selection mode and clears every row's selection, so a new mode never starts
     * with stale ticks. Rebinding all rows then makes convert() swap radios and buttons. Before
     * init() the adapter is null, and only the flag is set.
     */
    public void setDdata(boolean change) {
        isChange = change;
        if (productAdapter != null) {
            for (GoodDto good : productAdapter.getData()) {
                good.setSelected(false);
            }
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds an on-sale list. The mode travels in the arguments Bundle so that init() can read it
     * back.
     */
    public static ProductListFragment getOnLineInstance() {
        ProductListFragment productListFragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", ONLINE);
        productListFragment.setArguments(bundle);
        return productListFragment;
    }

    public static ProductListFragment getOffShelfInstance() {
        ProductListFragment productListFragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", OFF_SHELF);
        productListFragment.setArguments(bundle);
        return productListFragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_product_list_business_layout;
    }

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.ref_layout)
    RefreshLayout refLayout;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Ticks or unticks every loaded row. There is no null check here, unlike setDdata(), so init()
     * must have built the adapter first.
     */
    public void allSelected(boolean isAll) {
        for (GoodDto item : productAdapter.getData()) {
            item.setSelected(isAll);
        }
        productAdapter.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        // The popup dialog is rebuilt on every call because it sits outside the once-only block.
        popupDialog = new RightPopupDialog(context);
        if (!init) {
            init = true;
            // goodApi must exist before the adapter is built, because each adapter init method
            // ends by calling onPullDownToRefresh(), and that calls goodsList().
            goodApi = Http.http.createApi(GoodApi.class);
            Bundle bundle = getArguments();
            // Without arguments the mode stays ONLINE.
            if (bundle != null) {
                mType = bundle.getInt("TYPE", ONLINE);
            }

            RefreshLayoutSet.set(refLayout);
            // The list layout starts with both pull directions allowed. goodsList() later narrows
            // it to TOP when a page comes back short.
            refLayout.setDirection(RefreshLayoutDirection.BOTH);
            refLayout.setOnRefreshListener(this);

            // emptyView is shown in place of the list when page 1 is empty. It only pulls down, so
            // an empty list can still be reloaded.
            RefreshLayoutSet.set(emptyView);
            emptyView.setDirection(RefreshLayoutDirection.TOP);
            emptyView.setOnRefreshListener(this);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colore9), 1, (int) getResources().getDimension(R.dimen.px14dp), 0));

            // The mode picks the row layout and menu. A TYPE value that matches neither tag leaves
            // productAdapter null.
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
        if (mType == ONLINE) {
            goodsList(1, 1);
        } else if (mType == OFF_SHELF) {
            goodsList(0, 1);
        }
        EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.REFRESH_CANCEL_STATUS));
    }

    @Override
    public void onPullUpToRefresh() {
        // The field moves first, so the request and the step-back in goodsList() refer to the same
        // page. For example, with the field at 2 this asks for page 3.
        pageNum++;
        if (mType == ONLINE) {
            goodsList(1, pageNum);
        } else if (mType == OFF_SHELF) {
            goodsList(0, pageNum);
        }
        EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.REFRESH_CANCEL_STATUS));
    }

    private void initOnlineAdapter() {
        productAdapter = new QuickAdapter<GoodDto>(context, R.layout.item_business_product_list) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final GoodDto item) {
                ImageView productImage = helper.getImageView(R.id.product_image);
                TextView stock = helper.getTextView(R.id.stock);
                GlideUtil.loadPicture(item.getImage(), productImage);
                helper.setText(R.id.product_name, item.getTitle());
                helper.setText(R.id.stock_price, StringUtil.toString("\uFFE5" + StringUtil.to2Decimal(StringUtil.toDouble(item.getCostPrice()))));
                helper.setText(R.id.platform_price, StringUtil.toString("\uFFE5" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice()))));
                helper.setText(R.id.origin_price, StringUtil.toString("\uFFE5" + StringUtil.to2Decimal(StringUtil.toDouble(item.getMktPrice()))));
                // Stock below 2 is shown in red: a store of 0 or 1 is red, while 2 and above use
                // the weak dark colour.
                if (item.getStore() < 2) {
                    stock.setTextColor(getActivity().getResources().getColor(R.color.color_red));
                } else {
                    stock.setTextColor(getActivity().getResources().getColor(R.color.color_font_weak_dark));
                }
                helper.setText(R.id.stock, StringUtil.toString(item.getStore()));

                helper.setText(R.id.date, DateUtil.parseToString(item.getModifiedTime(), "yyyy/MM/dd HH:mm"));
                helper.setText(R.id.sales_volume, "销量：" + item.getSoldQuantity());

                ImageView radioImg = (ImageView) helper.getView(R.id.radio_checked);
                // The tick image is set from the item's selected flag on every bind, so a recycled
                // row never shows another item's state.
                radioImg.setImageResource(item.isSelected() ? R.drawable.checked : R.drawable.unchecked);

                TextView saleTv = helper.getTextView(R.id.sales_volume);
                helper.setVisible(R.id.tv_barcode, true);
                helper.setText(R.id.tv_barcode, "条形码：" + item.getBarcode());
                final Button button = helper.getButton(R.id.off_the_shelf);
                // Outside selection mode the row shows its sales text and off-shelf button. In
                // selection mode it shows only the radio, so rows can't be acted on one by one
                // while picking.
                if (isChange == false) {
                    radioImg.setVisibility(View.GONE);
                    saleTv.setVisibility(View.VISIBLE);
                    button.setVisibility(View.VISIBLE);
                } else {
                    radioImg.setVisibility(View.VISIBLE);
                    saleTv.setVisibility(View.GONE);
                    button.setVisibility(View.GONE);
                }

                // The listener is replaced on each bind, so it always refers to the item now in
                // this row.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOnPop(item, helper);
                    }
                });
            }
        };
        productAdapter.setOnItemClickListener(new OnItemClickListener<GoodDto>() {
            @Override
            public void onItemClick(View view, int position, GoodDto t) {
                // Clicks toggle selection only while isChange is set. Just this row's image is
                // updated; the list is not rebound.
                if (isChange) {
                    ImageView radioImg = (ImageView) view.findViewById(R.id.radio_checked);
                    t.setSelected(!t.isSelected());
                    radioImg.setImageResource(t.isSelected() ? R.drawable.checked : R.drawable.unchecked);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, GoodDto t) {
            }
        });
        // The first load starts as soon as the adapter exists; init() gives recyclerView the
        // adapter right after this returns.
        onPullDownToRefresh();
    }

    /**
     * isOnsale is sent as the on-sale flag: 0 takes goods off the shelf, anything else puts them on.
     * Selected ids are joined with commas, e.g. ids 3 and 7 give "3,7".
     */
    public void offManySshelf(final int isOnsale) {
        StringBuilder stringBuilder = new StringBuilder();
        List<GoodDto> data = productAdapter.getData();
        final List<GoodDto> offDood = new ArrayList<>();
        for (GoodDto good : data) {
            if (good.isSelected()) {
                stringBuilder.append(good.getItemId()).append(",");
                offDood.add(good);
            }
        }
        // An empty builder means no row was selected, so no request is made. Otherwise the
        // trailing comma is cut, so "3,7," becomes "3,7".
        if (stringBuilder.length() != 0) {
            stringBuilder = stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            context.showLoadingDialog();
            // The list is not edited here. On success the BATCH_SHELF_BUS event makes
            // onEventComing() reload page 1.
            Http.http.createApi(ShopApi.class).goodsManyUpdate(stringBuilder.toString(), isOnsale).enqueue(new CallBack<Object>() {
                @Override
                public void success(Object response) {
                    context.dismissLoadingDialog();
                    showMessage(isOnsale == 0 ? "下架成功" : "上架成功");
                    EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.BATCH_SHELF_BUS));
                }

                @Override
                public void fail(int errorCode) {
                    context.dismissLoadingDialog();
                    ToastUtils.showToast(context, errorCode);
                }
            });
        } else {
            showMessage("请选择商品");
        }
    }

    public void deleteManySshelf() {
        StringBuilder stringBuilder = new StringBuilder();
        List<GoodDto> allDatas = productAdapter.getData();
        List<GoodDto> deleteData = new ArrayList<>();
        for (GoodDto good : allDatas) {
            if (good.isSelected()) {
                stringBuilder.append(good.getItemId()).append(",");
                deleteData.add(good);
            }
        }
        // Ids are joined the same way as in offManySshelf(). On success BATCH_DELETE_BUS triggers
        // the reload instead of removing rows locally.
        if (stringBuilder.length() != 0) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            context.showLoadingDialog();
            Http.http.createApi(ShopApi.class).goodsManyDelete(stringBuilder.toString()).enqueue(new CallBack<Object>() {
                @Override
                public void success(Object response) {
                    context.dismissLoadingDialog();
                    EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.BATCH_DELETE_BUS));
                    showMessage("删除成功");
                }

                @Override
                public void fail(int errorCode) {
                    context.dismissLoadingDialog();
                    ToastUtils.showToast(context, errorCode);
                }
            });
        } else {
            showMessage("请选择商品");
        }
    }

    private void showOnPop(final GoodDto item, final BaseAdapterHelper helper) {
        // The order of the menu items fixes the positions the callback switches on: 0 is off
        // shelf, 1 is sort and 2 is share. Adding or moving an item means changing the switch as
        // well.
        List<RightPopupDialog.MenuItem> menuItems = new ArrayList<>();
        RightPopupDialog.MenuItem menuItem = new RightPopupDialog.MenuItem(getString(R.string.product_off_the_shelf), R.drawable.product_off_shelf);
        menuItems.add(menuItem);
        RightPopupDialog.MenuItem menuItem1 = new RightPopupDialog.MenuItem(getString(R.string.sort), R.drawable.product_sort);
        menuItems.add(menuItem1);
        RightPopupDialog.MenuItem menuItem2 = new RightPopupDialog.MenuItem(getString(R.string.share), R.drawable.product_share);
        menuItems.add(menuItem2);
        popupDialog.init(menuItems);
        popupDialog.setCallback(new RightPopupDialog.Callback() {
            @Override
            public void callback(int position) {
                switch (position) {
                    case 0://下架
                        // The adapter position is read when the menu item is chosen, not when the
                        // row was bound, so it reflects the row's current place.
                        onsaleUpdate(0, item.getItemId(), helper.getAdapterPosition());
                        break;
                    case 1://排序
                        // DialogSort receives the item itself.
                        DialogSort dialogSort = new DialogSort(context, item);
                        dialogSort.show();
                        break;
                    case 2://分享
                        shareLink(helper.getAdapterPosition());
                        break;
                }
            }
        });
        popupDialog.show(helper.getButton(R.id.off_the_shelf));
    }

    private void shareLink(final int position) {
        // The item's share link is fetched first, and the dialog opens only once the link arrives.
        // A failure shows a toast with the error code instead.
        showLoadingDialog();
        Http.http.createApi(ShopApi.class).shareLink(productAdapter.getData().get(position).getItemId()).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                showShareDialog(position, response);
            }

            @Override
            public void fail(int errorCode) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, errorCode);
            }
        });
    }

    private void showShareDialog(final int position, final String shareUrl) {
        // the listeners capture this item's data, so the dialog is built anew for every share
        LinearLayout shareDialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_bussiness_red_packet_share, null);
        ll_qq = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_qq);
        ll_wechat = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_wechat);
        ll_wechat_circle = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_wechat_circle);
        ll_user = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_user);
        ll_qq_space = (LinearLayout) shareDialogLayout.findViewById(R.id.ll_qq_space);
        tv_cancel = (TextView) shareDialogLayout.findViewById(R.id.tv_cancel);

        // The title and description are read once, when the dialog opens. The image URL is read
        // again on each click, from the same position.
        final String title = productAdapter.getData().get(position).getTitle();
        final String content = productAdapter.getData().get(position).getItemDesc();

        // Each platform button dismisses the dialog before sharing and builds webpage-type share
        // parameters. The QQ, QQ Zone, WeChat and Moments buttons all use the fetched link as the
        // title link.
        ll_qq.setOnClickListener(new View.OnClickListener() {//qq分享
            @Override
            public void onClick(View v) {
                ShareDialog.dismiss();
                QQ.ShareParams sp = new QQ.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE); //非常重要：一定要设置分享属性
                sp.setTitle(title);  //分享标题
                sp.setTitleUrl(shareUrl); // 标题的超链接
                sp.setText(content);   //分享文本
                sp.setImageUrl(productAdapter.getData().get(position).getImage());//网络图片rul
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
                sp.setShareType(Platform.SHARE_WEBPAGE); //非常重要：一定要设置分享属性
                sp.setTitle(title);  //分享标题
                sp.setTitleUrl(shareUrl); // 标题的超链接
                sp.setText(content);   //分享文本
                sp.setImageUrl(productAdapter.getData().get(position).getImage());//网络图片rul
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
                sp.setShareType(Platform.SHARE_WEBPAGE); //非常重要：一定要设置分享属性
                sp.setTitle(title);  //分享标题
                sp.setTitleUrl(shareUrl); // 标题的超链接
                sp.setText(content);   //分享文本
                sp.setImageUrl(productAdapter.getData().get(position).getImage());//网络图片rul
                Platform pf = ShareSDK.getPlatform(Wechat.NAME); //需要微信客户端
                pf.setPlatformActionListener(shareListener);
                pf.share(sp);
            }
        });
        ll_wechat_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.dismiss();
                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE); //非常重要：一定要设置分享属性
                sp.setTitle(title);  //分享标题
                sp.setTitleUrl(shareUrl); // 标题的超链接
                sp.setText(content);   //分享文本
                sp.setImageUrl(productAdapter.getData().get(position).getImage());//网络图片rul
                Platform pf = ShareSDK.getPlatform(WechatMoments.NAME);
                pf.setPlatformActionListener(shareListener);
                pf.share(sp);
            }
        });
        // This button also shares to WeChat Moments, but it sends empty link and image URLs, so
        // only the title and text are given.
        ll_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDialog.dismiss();
                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE); //非常重要：一定要设置分享属性
                sp.setTitle(title);  //分享标题
                sp.setTitleUrl(""); // 标题的超链接
                sp.setText(content);   //分享文本
                sp.setImageUrl("");//网络图片rul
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

        // The content view and window attributes are set after show(), so they replace the layout
        // AlertDialog installs when it is shown. The sheet is then pinned to the bottom at full
        // width.
        ShareDialog = new AlertDialog.Builder(context, R.style.MyDialogTheme).create();
        ShareDialog.show();
        Window shareDialogLayoutWindow = ShareDialog.getWindow();
        shareDialogLayoutWindow.setContentView(shareDialogLayout);
        // Touches outside the sheet don't close it.
        ShareDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams wlp = shareDialogLayoutWindow.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        shareDialogLayoutWindow.setAttributes(wlp);
    }

    /**
     * One listener serves every share button. onError matches the text of the throwable: if it
     * names WechatClientNotExistException, the user is told WeChat isn't installed. Any other
     * error, including a null throwable (which prints as "null"), gets the generic failure
     * message.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
            showMessage("分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            if ((throwable + "").contains("WechatClientNotExistException")) {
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


    private void initOffShelfAdapter() {//下架
        // Row binder for off-shelf goods. It fills the same price, stock and date fields as the
        // on-sale row, and adds a re-shelve button that opens showOffPop() and an edit button.
        productAdapter = new QuickAdapter<GoodDto>(context, R.layout.item_business_off_shelf_product_list) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final GoodDto item) {
                ImageView productImage = helper.getImageView(R.id.product_image);
                TextView stock = helper.getTextView(R.id.stock);
                GlideUtil.loadPicture(item.getImage(), productImage);
                helper.setText(R.id.product_name, item.getTitle());
                helper.setText(R.id.stock_price, StringUtil.toString("\uFFE5" + StringUtil.to2Decimal(StringUtil.toDouble(item.getCostPrice()))));
                helper.setText(R.id.platform_price, StringUtil.toString("\uFFE5" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice()))));
                helper.setText(R.id.origin_price, StringUtil.toString("\uFFE5" + StringUtil.to2Decimal(StringUtil.toDouble(item.getMktPrice()))));
                if (item.getStore() < 2) {
                    stock.setTextColor(getActivity().getResources().getColor(R.color.color_red));
                } else {
                    stock.setTextColor(getActivity().getResources().getColor(R.color.color_font_weak_dark));
                }
                helper.setText(R.id.stock, StringUtil.toString(item.getStore()));

                helper.setText(R.id.date, DateUtil.parseToString(item.getModifiedTime(), "yyyy/MM/dd HH:mm"));
                final Button reShelves = helper.getButton(R.id.re_shelves);

                ImageView radioImg = (ImageView) helper.getView(R.id.radio_checked);
                radioImg.setImageResource(item.isSelected() ? R.drawable.checked : R.drawable.unchecked);

                helper.setText(R.id.sales_volume, "销量：" + item.getSoldQuantity());

                TextView saleTv = helper.getTextView(R.id.sales_volume);
                helper.setVisible(R.id.tv_barcode, true);
                helper.setText(R.id.tv_barcode, "条形码：" + item.getBarcode());


                reShelves.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOffPop(item, helper);
                    }
                });

                final Button shopEdit = helper.getButton(R.id.shop_edit);
                // The edit button passes the item's id, category, title and three prices to
                // PurchaseActivity. Each price goes through to2Double before it is turned back
                // into a string.
                shopEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PostGoodDto postGoodDto = new PostGoodDto();
                        postGoodDto.setItemId(item.getItemId());
                        postGoodDto.setCategoryId(item.getCatId());
                        postGoodDto.setProductName(item.getTitle());
                        postGoodDto.setPlatformPriceStr(StringUtil.toString(StringUtil.to2Double(StringUtil.toDouble(item.getPrice()))));
                        postGoodDto.setOriginPriceStr(StringUtil.toString(StringUtil.to2Double(StringUtil.toDouble(item.getMktPrice()))));
                        postGoodDto.setCostPriceStr(StringUtil.toString(StringUtil.to2Double(StringUtil.toDouble(item.getCostPrice()))));
                        PurchaseActivity.onPurchase(getActivity(), postGoodDto);
                    }

                });
                // In selection mode both row buttons and the sales text are hidden and the radio
                // is shown.
                if (isChange == false) {
                    radioImg.setVisibility(View.GONE);
                    reShelves.setVisibility(View.VISIBLE);
                    shopEdit.setVisibility(View.VISIBLE);
                    saleTv.setVisibility(View.VISIBLE);
                } else {
                    radioImg.setVisibility(View.VISIBLE);
                    reShelves.setVisibility(View.GONE);
                    shopEdit.setVisibility(View.GONE);
                    saleTv.setVisibility(View.GONE);
                }
            }

        };

        productAdapter.setOnItemClickListener(new OnItemClickListener<GoodDto>() {
            @Override
            public void onItemClick(View view, int position, GoodDto t) {
                if (isChange) {
                    ImageView radioImg = (ImageView) view.findViewById(R.id.radio_checked);
                    t.setSelected(!t.isSelected());
                    radioImg.setImageResource(t.isSelected() ? R.drawable.checked : R.drawable.unchecked);
                }
            }

            @Override
            public void onItemLongClick(View view, int position, GoodDto t) {
            }
        });
        onPullDownToRefresh();
    }


    private void showOffPop(final GoodDto item, final BaseAdapterHelper helper) {
        // The callback's positions follow this order: 0 is edit, 1 is on shelf, 2 is delete and 3
        // is inventory details.
        List<RightPopupDialog.MenuItem> menuItems = new ArrayList<>();
        RightPopupDialog.MenuItem menuItem = new RightPopupDialog.MenuItem(getString(R.string.shop_edit), R.drawable.freight_plus);
        menuItems.add(menuItem);
        RightPopupDialog.MenuItem menuItem1 = new RightPopupDialog.MenuItem(getString(R.string.on_the_shelf), R.drawable.product_grounding_pop);
        menuItems.add(menuItem1);
        RightPopupDialog.MenuItem menuItem2 = new RightPopupDialog.MenuItem(getString(R.string.delete), R.drawable.product_delete_pop);
        menuItems.add(menuItem2);
        RightPopupDialog.MenuItem menuItem3 = new RightPopupDialog.MenuItem(getString(R.string.inventory_details), R.drawable.inventory_details_pop);
        menuItems.add(menuItem3);
        popupDialog.init(menuItems);
        popupDialog.setCallback(new RightPopupDialog.Callback() {
            @Override
            public void callback(int position) {
                switch (position) {
                    case 0: {
                        PostGoodDto postGoodDto = new PostGoodDto();
                        postGoodDto.setItemId(item.getItemId());
                        postGoodDto.setCategoryId(item.getCatId());
                        postGoodDto.setProductName(item.getTitle());
                        postGoodDto.setPlatformPriceStr(StringUtil.toString(StringUtil.to2Double(StringUtil.toDouble(item.getPrice()))));
                        postGoodDto.setOriginPriceStr(StringUtil.toString(StringUtil.to2Double(StringUtil.toDouble(item.getMktPrice()))));
                        postGoodDto.setCostPriceStr(StringUtil.toString(StringUtil.to2Double(StringUtil.toDouble(item.getCostPrice()))));
                        // The row's edit button goes to PurchaseActivity, but this menu entry
                        // opens ProductStepTwoActivity in edit mode with the same fields.
                        ProductStepTwoActivity.open(context, ProductStepTwoActivity.TYPE_EDIT_GOOD, postGoodDto);
                        break;
                    }
                    case 1: {//上架
                        onsaleUpdate(1, item.getItemId(), helper.getAdapterPosition());
                        break;
                    }
                    case 2: {//删除
                        // Deletion goes through a confirmation dialog first.
                        delete(item.getItemId(), helper.getAdapterPosition());
                        break;
                    }
                    case 3: {//库存细节
                        Bundle bundle = new Bundle();
                        bundle.putLong("inventory_detail_id", item.getItemId());
                        // The item id travels as a long under "inventory_detail_id".
                        startActivity(bundle, InventoryDetailsActivity.class);
                        break;
                    }

                }
            }
        });
        popupDialog.show(helper.getButton(R.id.re_shelves));
    }

    private void delete(final long itemId, final int adapterPosition) {
        // the positive button captures this item, so the dialog is built anew each time
        deleteDialog = new IOSAlertDialog(context).builder()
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
                        // Only the positive button deletes.
                        deleteGood(itemId, adapterPosition);
                    }
                });
        deleteDialog.show();
    }

    /**
     * Deletes one good through the batch endpoint by sending its id alone, so 42 becomes "42". On
     * success, the row at the position captured when the menu was used is removed locally. No
     * event is posted, so other instances are not told.
     */
    private void deleteGood(final long itemId, final int adapterPosition) {
        context.showLoadingDialog();
        Http.http.createApi(ShopApi.class).goodsManyDelete(String.valueOf(itemId)).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                context.dismissLoadingDialog();
                showMessage("删除成功");
                productAdapter.notifyItemRemoved(adapterPosition);
                productAdapter.getData().remove(adapterPosition);
                productAdapter.notifyDataSetChanged();

            }

            @Override
            public void fail(int errorCode) {
                context.dismissLoadingDialog();
                ToastUtils.showToast(context, errorCode);
            }
        });
    }

    /**
     * Changes one good's sale state: 0 takes it off sale and 1 puts it back, matching the menus
     * that call this. The success message is chosen by this list's mode, not by isOnsale.
     */
    private void onsaleUpdate(final Integer isOnsale, final long itemId, final int adapterPosition) {
        context.showLoadingDialog();
        goodApi.onsaleUpdate(isOnsale, itemId).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                context.dismissLoadingDialog();
                showMessage(mType == ONLINE ? "下架成功" : "上架成功");
                // The row leaves this list locally, and the other list is told through
                // BSS_GOOD_REFRESH with the flag that names it. For example, an on-sale instance
                // sends OFF_SHELF_REFRESH, so the off-shelf instance reloads page 1.
                productAdapter.notifyItemRemoved(adapterPosition);
                productAdapter.getData().remove(adapterPosition);
                EventBus.getDefault().post(new MessageEvent<String>(EventBusConstants.BSS_GOOD_REFRESH, mType == ONLINE ? OFF_SHELF_REFRESH : ONLINE_REFRESH));
            }

            @Override
            public void fail(int errorCode) {
                context.dismissLoadingDialog();
                ToastUtils.showToast(context, errorCode);
            }
        });
    }

    /**
     * Loads one page. Page 1 resets the pageNum field and replaces the list. Later pages are
     * appended, and if one fails to load the field steps back so the next pull asks for it again.
     */
    private void goodsList(final Integer isOnsale, final int pageNum) {
        // Only page 1 writes the field here, because for later pages onPullUpToRefresh() has
        // already moved it.
        if (pageNum == 1) {
            this.pageNum = pageNum;
        }
        goodApi.goodsList(isOnsale, pageNum, pageMax).enqueue(new CallBack<List<GoodDto>>() {
            @Override
            public void success(List<GoodDto> response) {
                // Both layouts stop their spinners, whichever one started the pull.
                refLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                // A short page is taken as the end of the list. With pageMax 10, a page of 7 items
                // turns pull-up off, while exactly 10 keep it on, so one more pull may return an
                // empty page.
                if (response.size() < pageMax) {
                    refLayout.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refLayout.setDirection(RefreshLayoutDirection.BOTH);
                }
                if (pageNum == 1) {
                    // Page 1 replaces the whole list, and only then is the empty state chosen:
                    // zero rows show emptyView in place of the list.
                    productAdapter.replaceAll(response);
                    if (productAdapter.getItemCount() == 0) {
                        refLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    // Later pages are appended, and the empty view is not reconsidered.
                    productAdapter.addAll(response);
                }
            }

            @Override
            public void fail(int errorCode) {
                // The field steps back only for a later page, and only if no newer pull has moved
                // it since. With the field at 3, a failing page 3 puts it back to 2, but a failing
                // page 2 leaves the 3 alone.
                if (pageNum > 1 && ProductListFragment.this.pageNum == pageNum) {
                    ProductListFragment.this.pageNum = pageNum - 1;
                }
                refLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, errorCode);
            }
        });
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // BSS_GOOD_REFRESH carries a String flag, and only the instance whose mode the flag names
        // reloads.
        if (event.getEventCode() == EventBusConstants.BSS_GOOD_REFRESH) {
            String flag = (String) event.getData();
            if (CheckUtil.checkEquels(flag, OFF_SHELF_REFRESH) && mType == OFF_SHELF) {
                goodsList(0, 1);
            } else if (CheckUtil.checkEquels(flag, ONLINE_REFRESH) && mType == ONLINE) {
                goodsList(1, 1);
            }
        } else if (event.getEventCode() == EventBusConstants.BATCH_DELETE_BUS) {//刷新商品列表
            if (mType == OFF_SHELF) {
                goodsList(0, 1);
            } else if (mType == ONLINE) {
                goodsList(1, 1);
            }

        } else if (event.getEventCode() == EventBusConstants.BATCH_SHELF_BUS) {//刷新商品列表
            if (mType == OFF_SHELF) {
                goodsList(0, 1);
            } else if (mType == ONLINE) {
                goodsList(1, 1);
            }
        } else if (event.getEventCode() == EventBusConstants.REFRESH_LIST_SORT) {

            goodsList(mType == ONLINE ? 1 : 0, 1);

        }
    }
}
