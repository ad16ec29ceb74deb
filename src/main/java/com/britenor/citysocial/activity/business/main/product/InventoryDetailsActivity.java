/*
 * Lists the stock change history of one item, whose id comes from the launching bundle, as pages
 * fetched from GoodApi.inventoryDetail. A page-1 reply rebuilds the rows: the response's item
 * comes first, and convert draws it as a header at position 0, followed by that page's entries.
 * Pull-up appends later pages without a header. pageNum, the shared list and productadapter are
 * kept across the asynchronous replies, and both refresh layouts send pull-down to the same
 * reload. Rows with status 2 or 3 offer a delete that asks for confirmation and removes the row
 * once the server reply succeeds.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.InventoryDetailAdapter;
import com.britenor.citysocial.api.business.GoodApi;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.business.InventoryDetailsDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 库存详情
 */

public class InventoryDetailsActivity extends BasicActivity implements RefreshLayout.OnRefreshListener {

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;
    @InjectView(R.id.ref_layout)
    RefreshLayout refLayout;
    /**
     * Shown instead of refLayout when page 1 yields no rows. Being a RefreshLayout, it lets the
     * user pull down on the empty state to load again.
     */
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    private GoodApi mGoodApi;
    private long mItemId;
    private InventoryDetailAdapter mAdapter;
    /**
     * Page last requested. Every page-1 load resets it to 1, each pull-up raises it before the
     * request, and a failed later page lowers it again.
     */
    private int pageNum = 1;
    /**
     * Page size sent to the server, and also the test for more data: a reply shorter than this
     * turns pull-up off.
     */
    private int pageMax = 10;
    private IOSAlertDialog deleteDialog;
    /**
     * Rows of the latest page-1 reply, rebuilt there and handed to the adapter; later pages go to
     * the adapter only.
     */
    List<InventoryDetailsDto.ListBean> list = new ArrayList<>();
    @Override
    protected void onGetBundle(Bundle bundle) {
        // Without a bundle, mItemId stays 0 and that id is still sent with every request.
        if (bundle != null) {
            mItemId = bundle.getLong("inventory_detail_id");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_inventory_details;
    }

    @Override
    protected void init() {
        mGoodApi = Http.http.createApi(GoodApi.class);
        // Both layouts report to this activity, so pulling down on either one reloads page 1. The
        // empty view allows only pull-down because it has nothing to page through.
        RefreshLayoutSet.set(refLayout);
        refLayout.setDirection(RefreshLayoutDirection.BOTH);
        refLayout.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LinearItemDecoration(
                getResources().getColor(R.color.colore9), 1,
                (int) getResources().getDimension(R.dimen.px14dp), 0));

        // initData only queues the request; initAdapter, which sets the productadapter that the
        // reply handler fills, runs right after.
        initData(1);
        initAdapter();
    }
    private QuickAdapter<InventoryDetailsDto.ListBean> productadapter;
    private void initAdapter() {
        productadapter = new QuickAdapter<InventoryDetailsDto.ListBean>(context, R.layout.item_business_inventory_detail) {
            // Every row goes through the position-0 check first and then through at most one
            // status branch. So when the header row's status is 1, 2 or 3, its branch also
            // restyles it.
            @Override
            protected void convert(BaseAdapterHelper helper, final InventoryDetailsDto.ListBean item) {

                //上架
                if(helper.getAdapterPosition()==0){
                    // Header row: shows the count under 库存 and the off-the-shelf control, with no
                    // status badge and no delete button.
                    ImageView imageView = helper.getImageView(R.id.product_image);
                    GlideUtil.loadPicture(item.getImage(), imageView);
                    helper.setVisible(R.id.product_image_desc,false);
                    helper.setVisible(R.id.off_the_shelf,true);
                    helper.setVisible(R.id.delete,false);
                    helper.setText(R.id.stock_tv,"库存：");
                    helper.setText(R.id.product_name, item.getTitle());
                    helper.setText(R.id.platform_price,item.getCostPrice()+"");
                    helper.setText(R.id.origin_price , item.getPrice()+"");
                    helper.setText(R.id.stock_price , item.getMktPrice()+"");
                    helper.setText(R.id.stock , item.getStore()+"");
                    helper.setText(R.id.date , DateUtil.parseToyyyymmddhhmm(item.getModifiedTime()));
                }
                //新增
                if (item.getChangeStatus() == 1) {
                    // Status 1 shows the new_warehousing badge, labels the count 进货 and shows only
                    // the modified time. Both action views are hidden because a recycled row may
                    // have shown them.
                    ImageView imageView = helper.getImageView(R.id.product_image);
                    GlideUtil.loadPicture(item.getImage(), imageView);
                    helper.setText(R.id.product_name, item.getTitle());
                    helper.setText(R.id.platform_price,item.getCostPrice()+"");
                    helper.setText(R.id.origin_price , item.getPrice()+"");
                    helper.setText(R.id.stock_price , item.getMktPrice()+"");
                    helper.setText(R.id.stock , item.getStore()+"");
                    helper.setText(R.id.date , DateUtil.parseToyyyymmddhhmm(item.getModifiedTime()));
                    helper.getImageView(R.id.product_image_desc).setImageResource(R.drawable.new_warehousing);
                    helper.setVisible(R.id.off_the_shelf,false);
                    helper.setVisible(R.id.delete,false);
                    helper.setText(R.id.stock_tv,"进货：");
                }
                //已售
                else if (item.getChangeStatus() ==2) {
                    // Status 2 shows the old_price badge, the created-to-modified time range
                    // joined by 至, and the delete button.
                    ImageView imageView = helper.getImageView(R.id.product_image);
                    GlideUtil.loadPicture(item.getImage(), imageView);
                    helper.setText(R.id.product_name, item.getTitle());
                    helper.setText(R.id.platform_price,item.getCostPrice()+"");
                    helper.setText(R.id.origin_price , item.getPrice()+"");
                    helper.setText(R.id.stock_price , item.getMktPrice()+"");
                    helper.setText(R.id.stock , item.getStore()+"");
                    helper.setText(R.id.date ,DateUtil.parseToyyyymmddhhmm(item.getCreatedTime())+"至"+ DateUtil.parseToyyyymmddhhmm(item.getModifiedTime()));
                    helper.getImageView(R.id.product_image_desc).setImageResource(R.drawable.old_price);
                    helper.setVisible(R.id.delete,true);
                    helper.setVisible(R.id.off_the_shelf,false);
                    helper.setText(R.id.stock_tv,"已售：");
                    Button button= helper.getButton(R.id.delete);
                    // A new listener is set on every bind, replacing the one from the view's
                    // previous item, so the button acts on whichever item this holder shows now.
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each tap builds a new confirmation dialog and keeps it in
                            // deleteDialog; only the positive button starts the delete.
                            deleteDialog = new IOSAlertDialog(InventoryDetailsActivity.this).builder()
                                    .setTitle("提示")
                                    .setMsg("确定删除")
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    }).setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            deleteInventory(item,helper);
                                        }
                                    });
                            deleteDialog.show();
                        }
                    });
                }
                //已售
                else if (item.getChangeStatus() == 3) {
                    // Status 3 is handled like status 2 but shows the iterative badge.
                    ImageView imageView = helper.getImageView(R.id.product_image);
                    GlideUtil.loadPicture(item.getImage(), imageView);
                    helper.setText(R.id.product_name, item.getTitle());
                    helper.setText(R.id.platform_price,item.getCostPrice()+"");
                    helper.setText(R.id.origin_price , item.getPrice()+"");
                    helper.setText(R.id.stock_price , item.getMktPrice()+"");
                    helper.setText(R.id.stock , item.getStore()+"");
                    helper.setText(R.id.date , DateUtil.parseToyyyymmddhhmm(item.getCreatedTime())+"至"+ DateUtil.parseToyyyymmddhhmm(item.getModifiedTime()));
                    helper.getImageView(R.id.product_image_desc).setImageResource(R.drawable.iterative);
                    helper.setVisible(R.id.delete,true);
                    helper.setVisible(R.id.off_the_shelf,false);
                    helper.setText(R.id.stock_tv,"已售：");
                    Button button= helper.getButton(R.id.delete);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteDialog = new IOSAlertDialog(InventoryDetailsActivity.this).builder()
                                    .setTitle("提示")
                                    .setMsg("确定删除")
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    }).setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            deleteInventory(item,helper);
                                        }
                                    });
                            deleteDialog.show();
                        }
                    });

                }

            }
        };
        recyclerView.setAdapter(productadapter);
    }

    /**
     * Deletes by the item's server id. The row removed is the item's place in the list when the
     * reply arrives, as its holder may show another item by then. The first-page list is left as
     * it was.
     */
    private void deleteInventory(final InventoryDetailsDto.ListBean item,final BaseAdapterHelper helper) {
        showLoadingDialog();
        mGoodApi.deleteinventory(item.getId()).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                dismissLoadingDialog();
                // indexOf matches by the item's equals. It gives -1 when no matching row is left,
                // and then nothing is removed.
                int position = productadapter.getData().indexOf(item);
                if (position >= 0) productadapter.remove(position);
                // Rebinds every row, because convert chooses the header look from the adapter
                // position and a removal shifts every position after it.
                productadapter.notifyDataSetChanged();
                showMessage("删除成功");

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
        // Pull-down always restarts at page 1, and initData then resets pageNum.
        initData(1);
    }

    @Override
    public void onPullUpToRefresh() {
        // pageNum moves up before the reply is known, and fail moves it back. For example, after
        // pages 1 and 2 have loaded, a pull-up asks for page 3.
        pageNum++;
        initData(pageNum);
    }

    private void initData(final int pageNnmber) {

        // Only page 1 resets the counter; later pages rely on the caller having raised pageNum
        // already.
        if (pageNnmber == 1) {
            pageNum = pageNnmber;
        }
        // To choose between replacing and appending, the handler checks the shared pageNum as it
        // stands when the reply arrives, not pageNnmber.
        mGoodApi.inventoryDetail(mItemId,pageNnmber,pageMax).enqueue(new CallBack<InventoryDetailsDto>() {
            @Override
            public void success(InventoryDetailsDto response) {
                refLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                // With pageMax 10, a reply of 7 entries means no more pages and leaves only
                // pull-down. A full reply of 10 keeps pull-up on; if no more entries exist, the
                // next pull-up gets an empty list and switches it off.
                if(response.getList().size()<pageMax){
                    refLayout.setDirection(RefreshLayoutDirection.TOP);
                }else{
                    refLayout.setDirection(RefreshLayoutDirection.BOTH);
                }
                if(pageNum==1){
                    list.clear();
                    // The response's item goes in first so that convert, which treats adapter
                    // position 0 as the header, draws it that way.
                    list.add(response.getItem());
                    list.addAll(response.getList());
                    productadapter.replaceAll(list);
                    // The empty view takes over when the adapter reports no rows, and refLayout
                    // comes back once a page-1 reply fills it.
                    if (productadapter.getItemCount() == 0) {
                        refLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    // Later pages are appended as they arrive, with no header entry.
                    productadapter.addAll(response.getList());
                }
            }
            @Override
            public void fail(int code) {
                // On failure the shown rows and the refresh direction are left unchanged, and a
                // failed later page is asked for again by the next pull-up.
                refLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                // Rolls back only if no other request changed pageNum in the meantime. A failed
                // page 3 turns 3 into 2, but if a pull-down has already reset pageNum to 1, it
                // stays 1.
                if (pageNnmber > 1 && pageNum == pageNnmber) {
                    pageNum--;
                }
                ToastUtils.showToast(context, code);
            }
        });
    }
}
