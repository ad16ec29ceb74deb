/*
 * Shows a paged list of specs for the item carried in the launching bundle and returns the tapped
 * one to the caller. init creates the API, sets up both refresh layouts and loads page 1. initData
 * requests pageMax entries per page, then replaces or extends ChooseSpecList and switches between
 * the list and the empty view. Both outcomes post to mHandler, which closes the loading dialog and
 * creates or notifies the adapter. Pull-down reloads page 1, pull-up advances pageNum, and a
 * failed later page rolls pageNum back.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.library.activity.BasicActivity;
import com.library.utils.LogUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.ChoseSpecAdpter;
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.dto.business.ChooseSpecDto;
import com.britenor.citysocial.dto.business.PostGoodDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseSpecActivity extends BasicActivity implements RefreshLayout.OnRefreshListener {
	@InjectView(R.id.refresh)
	RefreshLayout refresh;
	@InjectView(R.id.lv_choose_one)
	ListView mListView;
	@InjectView(R.id.empty_view)
	RefreshLayout emptyView;
	private ShopApi mShopApi;

	/**
	 * Result code passed to setResult when a spec is chosen; the caller matches on it.
	 */
	public static final int CHOOSE_ONE = 0x8888;
	@InjectView(R.id.activity_title)
	TextView mTitle;

	private ChoseSpecAdpter mChoseSpecAdpter;
	List<ChooseSpecDto> ChooseSpecList = new ArrayList<>();
	private PostGoodDto mPostGoodDto;
	@Override
	protected void onGetBundle(Bundle bundle) {
		if(bundle!=null){
			// initData reads this object's item id on the first load, so the launcher must supply
			// it under this key.
			mPostGoodDto = (PostGoodDto) bundle.getSerializable("choose_spec_purchase");
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.choose_one_clerk;
	}

	@Override
	protected void init() {
		mShopApi = Http.http.createApi(ShopApi.class);

		RefreshLayoutSet.set(refresh);
		refresh.setDirection(RefreshLayoutDirection.BOTH);
		refresh.setOnRefreshListener(this);

		RefreshLayoutSet.set(emptyView);
		// The empty view can only be pulled down, because there are no further pages to load from
		// it.
		emptyView.setDirection(RefreshLayoutDirection.TOP);
		emptyView.setOnRefreshListener(this);
		mTitle.setText("选择规格");
		initData(1);


	}


	private void initData(final int pageNumber) {
		showLoadingDialog();
		// pageNum is reset only for page 1; for later pages onPullUpToRefresh has already advanced
		// it before calling here.
		if (pageNumber == 1) pageNum = pageNumber;
		showLoadingDialog();
		mShopApi.chooseSpec(pageNumber,pageMax,mPostGoodDto.getItemId()).enqueue(new CallBack<List<ChooseSpecDto>>() {
			@Override
			public void success(List<ChooseSpecDto> response) {
				refresh.setRefreshing(false);
				emptyView.setRefreshing(false);
				// A short page means there are no more pages. For example, 7 results with pageMax
				// 10 leave only TOP, which turns pull-up off.
				if (response.size() < pageMax) {
					refresh.setDirection(RefreshLayoutDirection.TOP);
				} else {
					refresh.setDirection(RefreshLayoutDirection.BOTH);
				}

				// The field pageNum, not the pageNumber argument, decides between replacing and
				// appending.
				if (pageNum == 1) {
					ChooseSpecList.clear();
					ChooseSpecList.addAll(response);
					if (response.size() == 0) {
						refresh.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
					} else {
						refresh.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					}
				} else {
					ChooseSpecList.addAll(response);
				}
				// Both success and fail end here, so mHandler always closes the loading dialog.
				mHandler.sendEmptyMessage(0);
			}

			@Override
			public void fail(int code) {
				refresh.setRefreshing(false);
				emptyView.setRefreshing(false);
				ToastUtils.showToast(context, code);
				// Undoes the increment from onPullUpToRefresh so the next pull-up asks for the
				// same page again. For example, if page 3 fails, pageNum drops back to 2. The
				// equality check skips the rollback when pageNum no longer matches this request.
				if (pageNumber > 1 && pageNum == pageNumber) pageNum--;
				mHandler.sendEmptyMessage(0);
				LogUtil.e("xxx", "错误");
			}
		});
	}
	private int pageNum = 1;
	private int pageMax = 10;
	// Creates the adapter on first load, afterwards only refreshes the list.
	private android.os.Handler mHandler = new android.os.Handler() {
		@Override
		public void handleMessage(Message msg) {
			refresh.setRefreshing(false);
			dismissLoadingDialog();
			if(mChoseSpecAdpter==null){
				mChoseSpecAdpter = new ChoseSpecAdpter(context,ChooseSpecList,R.layout.layout_chose_one_item);
				mListView.setAdapter(mChoseSpecAdpter);
			}else {
				mChoseSpecAdpter.notifyDataSetChanged();
			}
		}
	};

	@OnItemClick(R.id.lv_choose_one)
	public void onItemClick(int position) {
		mChoseSpecAdpter.initChecked();
		mChoseSpecAdpter.getData().get(position).setCheck(true);
		mChoseSpecAdpter.notifyDataSetChanged();
		Intent intent = new Intent();
		// Uses the title only when specInfo is exactly the empty string.
		intent.putExtra("choose_spec_info", "".equals(mChoseSpecAdpter.getData().get(position).getSpecInfo())?mChoseSpecAdpter.getData().get(position).getTitle():mChoseSpecAdpter.getData().get(position).getSpecInfo());
		intent.putExtra("choose_spec_id",mChoseSpecAdpter.getData().get(position).getId());
		setResult(CHOOSE_ONE, intent);
		finish();
	}


	@Override
	public void onPullDownToRefresh() {
		initData(1);
	}

	@Override
	public void onPullUpToRefresh() {
		// The page number advances before the request; fail takes it back if that page does not
		// load.
		pageNum++;
		initData(pageNum);

	}
}
