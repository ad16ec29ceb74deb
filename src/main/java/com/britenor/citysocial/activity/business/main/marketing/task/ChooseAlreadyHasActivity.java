/*
 * Screen that lists existing products (mode 1) or activities (mode 2) page by page, and hands the
 * tapped item back through EventBus. The bundle's good_or_activity value picks the mode, and the
 * mode sets the title, which request is made and which adapter is used. Pull-down reloads page 1
 * and pull-up fetches the next page. Both go through getProductList or getActivityList, which
 * share pageNum with the refresh handlers. When the first page comes back empty, the list layout
 * is hidden and emptyView is shown; emptyView only allows pull-down, so the user can retry from
 * there.
 */
package com.britenor.citysocial.activity.business.main.marketing.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.utils.GlideUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.TaskApi;
import com.britenor.citysocial.dto.business.TaskChoseActivity;
import com.britenor.citysocial.dto.business.TaskChoseProductDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;
import com.britenor.citysocial.utils.EventBusConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件描述：选择已有的商品或活动
 */
public class ChooseAlreadyHasActivity extends BasicActivity implements RefreshLayout.OnRefreshListener {

    @InjectView(R.id.recycler_view)     RecyclerView recyclerView;
    @InjectView(R.id.ref_layout)        RefreshLayout refLayout;
    /**
     * Shown instead of refLayout when page 1 has no items; because it is itself a RefreshLayout,
     * pulling down on it reloads through the same listener.
     */
    @InjectView(R.id.empty_view)        RefreshLayout emptyView;
    @InjectView(R.id.activity_title)    TextView activity_title;
    private TaskApi mTaskApi;
    // 1: 商品, 2: 活动
    private int mType;
    /**
     * Page last requested: set to 1 by a first-page load, raised by pull-up, and lowered again if
     * that page's request fails.
     */
    private int pageNum = 1;
    /**
     * Page size sent with each request; a reply shorter than this is treated as the last page.
     */
    private int pageMax = 10;
    private QuickAdapter<TaskChoseProductDto.GoodsListBean> productAdapter;
    private QuickAdapter<TaskChoseActivity.GoodsListBean> activityAdapter;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            mType = bundle.getInt("good_or_activity");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_choose_already_has;
    }

    @Override
    protected void init() {
        mTaskApi = Http.http.createApi(TaskApi.class);
        RefreshLayoutSet.set(refLayout);
        // Starts with both directions enabled; each successful response then narrows refLayout to
        // top-only when no further page is expected.
        refLayout.setDirection(RefreshLayoutDirection.BOTH);
        refLayout.setOnRefreshListener(this);
        RefreshLayoutSet.set(emptyView);
        // The empty view only supports pull-down, since there is nothing to page through.
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colore9), 1, (int) getResources().getDimension(R.dimen.px14dp), 0));

        // The request is only enqueued here, and its success callback uses the adapter created on
        // the next line, so that adapter must already exist by the time a response is handled.
        if (mType == 1) {
            activity_title.setText("选择已有的商品");
            getProductList(1);
            initProductAdapter();
        } else if (mType == 2) {
            activity_title.setText("选择已有的活动");
            getActivityList(1);
            initActivityAdapter();
        }
    }
    private void initActivityAdapter() {
        activityAdapter = new QuickAdapter<TaskChoseActivity.GoodsListBean>(context, R.layout.item_bussines_task_choose_productoractivity) {
            @Override
            protected void convert(BaseAdapterHelper helper, TaskChoseActivity.GoodsListBean item) {
                helper.setText(R.id.tv_good_name, "商品名称：" + item.getName());
                helper.setText(R.id.tv_good_price, "商品价格：" + item.getPrice());
                ImageView imageView = helper.getImageView(R.id.iv_good_icon);
                GlideUtil.loadPicture(item.getImage(), imageView, R.drawable.default_image, R.drawable.default_image);
            }

            @Override
            public void onClick(View v) {
                // The clicked view's tag is cast to an int and used as the index into the
                // adapter's current data. The chosen activity is posted under
                // TASK_CHOOSE_ACTIVITY, then the screen closes.
                int pos = (int) v.getTag();

                EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.TASK_CHOOSE_ACTIVITY  ,activityAdapter.getData().get(pos)));
                finish();
            }
        };
        recyclerView.setAdapter(activityAdapter);
    }

    private void initProductAdapter() {
        productAdapter = new QuickAdapter<TaskChoseProductDto.GoodsListBean>(context, R.layout.item_bussines_task_choose_productoractivity) {
            @Override
            protected void convert(BaseAdapterHelper helper, TaskChoseProductDto.GoodsListBean item) {
                helper.setText(R.id.tv_good_name, "商品名称：" + item.getTitle());
                helper.setText(R.id.tv_good_price, "商品价格：" + item.getPrice());
                ImageView imageView = helper.getImageView(R.id.iv_good_icon);
                GlideUtil.loadPicture(item.getImage(), imageView, R.drawable.default_image, R.drawable.default_image);
            }

            @Override
            public void onClick(View v) {
                // Same as the activity adapter, but the chosen product is posted under
                // TASK_CHOOSE_PRODUCT.
                int pos = (int) v.getTag();
                EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.TASK_CHOOSE_PRODUCT  ,productAdapter.getData().get(pos)));
                finish();
            }
        };
        recyclerView.setAdapter(productAdapter);
    }


    @Override
    public void onPullDownToRefresh() {
        // Always reloads from page 1; the loader resets pageNum, so a later pull-up continues from
        // page 2.
        if (mType == 1) {
            getProductList(1);
        } else if (mType == 2) {
            getActivityList(1);
        }

    }

    @Override
    public void onPullUpToRefresh() {
        // pageNum is advanced before the request, so the reply takes the append branch. For
        // example, after page 1 a pull-up asks for page 2, and if that request fails, fail sets
        // pageNum back to 1.
        pageNum++;
        if (mType == 1) {
            getProductList(pageNum);
        } else if (mType == 2) {
            getActivityList(pageNum);
        }
    }

    private void getProductList(final int pageNumber) {
        // Only a first-page load resets the counter; for later pages, onPullUpToRefresh has
        // already moved it.
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }

        mTaskApi.chooseHasProduct(pageNumber,pageMax).enqueue(new CallBack<TaskChoseProductDto>() {
            @Override
            public void success(TaskChoseProductDto response) {
                refLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                // With pageMax 10, a reply of 7 items switches refLayout to top-only, which stops
                // further pull-up; a reply of exactly 10 keeps both directions.
                if (response.getGoodsList().size() < pageMax) {
                    refLayout.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refLayout.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Branches on the shared pageNum rather than the argument. Page 1 replaces the
                // whole list and then chooses between the list and the empty view; any later page
                // is appended.
                if (pageNum == 1) {
                    productAdapter.replaceAll(response.getGoodsList());
                    if (productAdapter.getItemCount() == 0) {
                        refLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    productAdapter.addAll(response.getGoodsList());
                }
            }

            @Override
            public void fail(int code) {
                // Rolls back only a failed later page that is still the current one. For example,
                // if pageNum is 3 and page 3 fails, pageNum returns to 2 so the next pull-up
                // retries page 3. If pageNum no longer matches, for instance after a pull-down
                // reset it to 1, it is left as is.
                if (pageNumber > 1 && pageNum == pageNumber) {
                    pageNum--;
                }
                refLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, code);
            }
        });
    }

    /**
     * Same paging flow as getProductList, but it calls chooseHasActivity and fills activityAdapter
     * with TaskChoseActivity items.
     */
    private void getActivityList(final int pageNumber) {
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        mTaskApi.chooseHasActivity(pageNumber,pageMax).enqueue(new CallBack<TaskChoseActivity>() {
            @Override
            public void success(TaskChoseActivity response) {
                refLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                if (response.getGoodsList().size() < pageMax) {
                    refLayout.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refLayout.setDirection(RefreshLayoutDirection.BOTH);
                }
                if (pageNum == 1) {
                    activityAdapter.replaceAll(response.getGoodsList());
                    if (activityAdapter.getItemCount() == 0) {
                        refLayout.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        refLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    activityAdapter.addAll(response.getGoodsList());
                }
            }

            @Override
            public void fail(int code) {
                if (pageNumber > 1 && pageNum == pageNumber) {
                    pageNum--;
                }
                refLayout.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context, code);
            }
        });
    }
}
