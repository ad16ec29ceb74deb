/*
 * Shows the user's favourited shops as a paged list with pull-down refresh and pull-up loading. It
 * also lets an item be removed from favourites and opens a shop's details on tap. init wires the
 * adapter, divider and callbacks, then loads page 1. The page field is shared by the refresh
 * listener and favShopList's callback: pull-down resets it to 1, and each full page moves it
 * forward so the next pull-up fetches the following page.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.location.ShopDetailsActivity;
import com.britenor.citysocial.adapter.ShopCollectionAdapter;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dto.consumer.ShopFavDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;

import java.util.List;

/**
 * 收藏的商家
 */
public class ShopCollectionActivity extends BasicActivity {

  @InjectView(R.id.list)
  RecyclerView mList;
  @InjectView(R.id.refresh)
  RefreshLayout refresh;

  private ShopCollectionAdapter adapter = null;
  /**
   * Next page to request, counting from 1. Only a full page of results increments it.
   */
  private int page = 1;
  /**
   * Page size sent to the server, and also the threshold for deciding whether more pages may
   * exist.
   */
  private int pageMax = 10;
  private UserApi userApi = null;

  private RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {
    @Override
    public void onPullDownToRefresh() {
      page = 1;
      favShopList(page);
    }

    @Override
    public void onPullUpToRefresh() {
      favShopList(page);
    }
  };

  private ShopCollectionAdapter.DeleteCallback deleteCallback = new ShopCollectionAdapter.DeleteCallback() {
    @Override
    public void delete(int shopId, int position) {
      shopRemove(shopId, position);
    }
  };

  private ShopCollectionAdapter.OnClickListener onClickListener = new ShopCollectionAdapter.OnClickListener() {
    @Override
    public void onClick(int shopId) {
      ShopDetailsActivity.open(context, shopId);
    }
  };

  @Override
  protected int getViewId() {
    return R.layout.activity_shop_collection;
  }

  @Override
  protected void init() {
    userApi = Http.http.createApi(UserApi.class);
    RefreshLayoutSet.set(refresh);
    refresh.setDirection(RefreshLayoutDirection.BOTH);
    refresh.setOnRefreshListener(onRefreshListener);
    adapter = new ShopCollectionAdapter(this);
    mList.setAdapter(adapter);
    mList.setLayoutManager(new LinearLayoutManager(this));
    mList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colorrules), 1, 0, 0));
    adapter.setDeleteCallback(deleteCallback);
    adapter.setOnClickListener(onClickListener);

    favShopList(page);
  }

  @Override
  protected void onGetBundle(Bundle bundle) {

  }

  private void favShopList(final int pageNumber) {
    userApi.favShopList(pageNumber, pageMax).enqueue(new CallBack<List<ShopFavDto>>() {
      @Override
      public void success(List<ShopFavDto> response) {
        if (refresh.isRefreshing()) refresh.setRefreshing(false);
        // Page 1 replaces the list, so a pull-down refresh drops earlier pages; later pages are
        // appended.
        if (pageNumber == 1) {
          adapter.replaceAll(response);
        } else {
          adapter.addAll(response);
        }
        // A page of pageMax or more items means more may follow, so page advances and pull-up
        // stays on. A short page, such as 7 of 10, allows only the top direction, which turns
        // pull-up off. An exactly full last page of 10 leaves pull-up on, and the next pull-up
        // asks for the next page.
        if (response.size() >= pageMax) {
          page++;
          refresh.setDirection(RefreshLayoutDirection.BOTH);
        } else {
          refresh.setDirection(RefreshLayoutDirection.TOP);
        }
      }

      @Override
      public void fail(int code) {
        // The spinner is stopped on failure too, but page is left unchanged, so pulling again
        // retries the same page.
        if (refresh.isRefreshing()) refresh.setRefreshing(false);
        ToastUtils.showToast(context, code);
      }
    });
  }

  private void shopRemove(int shopId, final int position) {
    showLoadingDialog();
    userApi.favRemove(shopId, 1).enqueue(new CallBack<String>() {
      @Override
      public void success(String response) {
        dismissLoadingDialog();
        showMessage("已取消收藏");
        // The row is removed by the position captured when delete was tapped, and only after the
        // server confirms.
        adapter.delete(position);
      }

      @Override
      public void fail(int code) {
        dismissLoadingDialog();
        ToastUtils.showToast(context, code);
      }
    });
  }
}
