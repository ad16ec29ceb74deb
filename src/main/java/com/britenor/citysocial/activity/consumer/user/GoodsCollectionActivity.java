/*
 * Shows the user's favourited goods in a paged, pull-to-refresh list and lets the user pick
 * several and remove them at once. init builds the list and adapter and loads page 1. Pulling down
 * resets page to 1 and reloads; pulling up asks for the current page, and favGoodList moves page
 * forward only when a full page came back. The top button switches between a normal mode and an
 * edit mode that shows per-item choice marks and the delete bar. Selection lives on each
 * GoodFavDto, and the select-all button keeps its own state as a Boolean tag that item clicks,
 * select-all and delete keep in step.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.CheckUtil;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.location.GoodsDetailsActivity;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dto.consumer.GoodFavDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsCollectionActivity extends BasicActivity
        implements RefreshLayout.OnRefreshListener {

    private static final int TYPE_NORMAL = 0x11;
    private static final int TYPE_EDIT = 0x12;

    @InjectView(R.id.top_btn)
    TextView mTopBtn;
    @InjectView(R.id.delete_layout)
    LinearLayout mDeleteLayout;
    @InjectView(R.id.list)
    RecyclerView mList;
    @InjectView(R.id.select_all_btn)
    ImageView mSelectAllBtn;
    @InjectView(R.id.refresh)
    RefreshLayout refresh;

    /**
     * The adapter's convert reads this on each bind, so a change only shows after
     * notifyDataSetChanged.
     */
    private int type = TYPE_NORMAL;

    private QuickAdapter<GoodFavDto> adapter = null;

    /**
     * This is the next page to request. It starts at 1 and changes only in favGoodList's success
     * and in pull-down.
     */
    private int page = 1;
    /**
     * This page size is sent to the server. A reply with this many items or more is taken to mean
     * more pages may follow.
     */
    private int pageMax = 10;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_goods_collection;
    }

    private UserApi userApi = null;

    @Override
    protected void init() {
        userApi = Http.http.createApi(UserApi.class);

        RefreshLayoutSet.set(refresh);
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);

        // This seeds the tag that onSelectAll casts to boolean. Without it, the first tap would
        // unbox a null tag.
        mSelectAllBtn.setTag(R.id.select_all_btn, false);

        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colorrules), 1, 0, 0));
        adapter = new QuickAdapter<GoodFavDto>(this, R.layout.item_goods_collection) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final GoodFavDto item) {
                // The choice mark is shown only in edit mode. Its image follows the item's own
                // selected flag, so a recycled row still shows the right choice.
                helper.setVisible(R.id.choice, type == TYPE_EDIT)
                        .setImageResource(R.id.choice, item.isSelected() ? R.drawable.radio_box_selected : R.drawable.radio_box_normal);
                helper.setOnClickListener(R.id.choice, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.setSelected(!item.isSelected());
                        helper.setImageResource(R.id.choice, item.isSelected() ? R.drawable.radio_box_selected : R.drawable.radio_box_normal);
                        // After each toggle, select-all is recomputed from all items. Deselecting
                        // one item clears it, and selecting the last unselected item sets it.
                        boolean isSelectAll = checkSelect();
                        mSelectAllBtn.setImageResource(isSelectAll ? R.drawable.radio_box_selected : R.drawable.radio_box_normal);
                        mSelectAllBtn.setTag(R.id.select_all_btn, isSelectAll);
                    }
                });

                ImageView goodsImg = helper.getImageView(R.id.goods_img);
                GlideUtil.loadPicture(item.getImage(), goodsImg);

                helper.setText(R.id.goods_title, item.getTitle());

                helper.setText(R.id.goods_price, StringUtil.toString("￥ " +
                        StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice()))));
            }
        };
        adapter.setOnItemClickListener(onItemClickListener);
        mList.setAdapter(adapter);

        // Only the first page loads here; later pages come from the refresh callbacks.
        favGoodList(page);
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener<GoodFavDto>() {
        @Override
        public void onItemClick(View view, int position, GoodFavDto item) {
            GoodsDetailsActivity.open(context, item.getItemId());
        }

        @Override
        public void onItemLongClick(View view, int position, GoodFavDto item) {

        }
    };

    /**
     * Switches between normal and edit mode. The full rebind then shows or hides every item's
     * choice mark, and item selections are kept across the switch.
     */
    public void onTopBtnClick(View view) {
        if (type == TYPE_NORMAL) {
            mTopBtn.setText("完成");
            type = TYPE_EDIT;
            mDeleteLayout.setVisibility(View.VISIBLE);
        } else if (type == TYPE_EDIT) {
            mTopBtn.setText("编辑");
            type = TYPE_NORMAL;
            mDeleteLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets select-all first. It then gathers every selected item both into a comma-joined id
     * string and into a list that is removed once the server agrees.
     */
    public void onDeleteClick(View view) {
        mSelectAllBtn.setImageResource(R.drawable.radio_box_normal);
        mSelectAllBtn.setTag(R.id.select_all_btn, false);
        String itemIds = "";
        List<GoodFavDto> list = adapter.getData();
        List<GoodFavDto> temp = new ArrayList<>();
        for (GoodFavDto item : list) {
            if (item.isSelected()) {
                itemIds += item.getItemId() + ",";
                temp.add(item);
            }
        }
        // With nothing selected the string stays empty and no request is sent. Otherwise the
        // trailing comma is dropped; for example, ids 5 and 9 give "5,9," and then "5,9".
        if (!CheckUtil.isNull(itemIds)) {
            itemIds = itemIds.substring(0, itemIds.length() - 1);
            goodMultiRemove(itemIds, temp);
        }
    }

    /**
     * The tag holds whether all items are currently selected, and a tap sets every item to the
     * opposite. With the tag false, all items become selected and the tag turns true.
     */
    public void onSelectAll(View view) {
        boolean isSelectAll = (boolean) mSelectAllBtn.getTag(R.id.select_all_btn);
        List<GoodFavDto> list = adapter.getData();
        for (GoodFavDto item : list) {
            item.setSelected(!isSelectAll);
        }
        adapter.notifyDataSetChanged();
        mSelectAllBtn.setImageResource(isSelectAll ? R.drawable.radio_box_normal : R.drawable.radio_box_selected);
        mSelectAllBtn.setTag(R.id.select_all_btn, !isSelectAll);
    }

    private boolean checkSelect() {
        int cnt = 0;
        List<GoodFavDto> list = adapter.getData();
        for (GoodFavDto item : list) {
            if (item.isSelected()) {
                cnt++;
            }
        }
        // Returns true when every item is selected. With an empty list the count 0 equals the size
        // 0, so it also returns true.
        return cnt == list.size();
    }

    /**
     * Requests one page. Page 1 replaces the adapter's data and any other page appends to it; both
     * outcomes stop a running refresh animation.
     */
    private void favGoodList(final int pageNumber) {
        userApi.favGoodList(pageNumber, pageMax).enqueue(new CallBack<List<GoodFavDto>>() {
            @Override
            public void success(List<GoodFavDto> response) {
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                if (pageNumber == 1) {
                    adapter.replaceAll(response);
                } else {
                    adapter.addAll(response);
                }
                // A full page, such as 10 items with pageMax 10, moves page on and keeps pull-up
                // enabled. A shorter page, such as 7 items, leaves page unchanged and allows only
                // pull-down.
                if (response.size() >= pageMax) {
                    page++;
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                }
            }

            @Override
            public void fail(int code) {
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Sends the joined ids with a second argument of 0. The items are dropped from the list only
     * on success; on failure they stay, still selected.
     */
    private void goodMultiRemove(final String itemIds, final List<GoodFavDto> removeList) {
        showLoadingDialog();
        userApi.multiRemove(itemIds, 0).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                for (GoodFavDto item : removeList) {
                    // The index is looked up before each removal so the adapter animates the row
                    // at its current position. Every removal shifts later rows, so the index is
                    // looked up again for each item.
                    adapter.notifyItemRemoved(adapter.getData().indexOf(item));
                    adapter.getData().remove(item);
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
    public void onPullDownToRefresh() {
        // Resetting page to 1 makes favGoodList replace the data instead of appending.
        page = 1;
        favGoodList(page);
    }

    @Override
    public void onPullUpToRefresh() {
        // At this point page already points past the last full page that was loaded.
        favGoodList(page);
    }
}
