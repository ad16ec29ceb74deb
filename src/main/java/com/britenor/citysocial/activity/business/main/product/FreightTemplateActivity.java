/*
 * Loads the delivery templates into a RecyclerView and returns the tapped one to the caller as
 * JSON under the key "DeliveryTmplDto". init builds a QuickAdapter that shows each template's
 * name, attaches the click listener and starts the request. On success the adapter's data is
 * replaced, and an empty list swaps in the empty view. The add button instead opens the shop
 * package's template screen with NEW_FREIGHT and closes this one.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.GoodApi;
import com.britenor.citysocial.dto.business.DeliveryTmplDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.List;

public class FreightTemplateActivity extends BasicActivity {
	@InjectView(R.id.recycler_view)
	RecyclerView recyclerView;
	@InjectView(R.id.empty_view)
	RefreshLayout emptyView;
	@InjectView(R.id.refresh)
	RefreshLayout refresh;


	@Override
	protected void onGetBundle(Bundle bundle) {

	}

	private QuickAdapter<DeliveryTmplDto> freightTemplateAdapter;

	@Override
	protected int getViewId() {
		return R.layout.activity_freight_template;
	}

	@Override
	protected void init() {
		freightTemplateAdapter = new QuickAdapter<DeliveryTmplDto>(context, R.layout.item_freight_template) {
			@Override
			protected void convert(BaseAdapterHelper helper, DeliveryTmplDto item) {
				helper.setText(R.id.content,item.getName());
			}
		};
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colore9), 1, 0, 0));
		recyclerView.setAdapter(freightTemplateAdapter);
		// onItemClickListener is a field initializer, so it is already set by the time init runs.
		freightTemplateAdapter.setOnItemClickListener(onItemClickListener);
		getDeliveryTmpl();
	}

	// Returns the chosen template to the caller as JSON.
	private OnItemClickListener onItemClickListener = new OnItemClickListener<DeliveryTmplDto>() {
		@Override
		public void onItemClick(View view, int position, DeliveryTmplDto item) {
			Intent intent = new Intent();
			intent.putExtra("DeliveryTmplDto", JsonUtil.toJson(item));
			finishResult(intent);
		}

		@Override
		public void onItemLongClick(View view, int position, DeliveryTmplDto item) {

		}
	};

	private void getDeliveryTmpl() {
		showLoadingDialog();
		Http.http.createApi(GoodApi.class).deliveryTmpl().enqueue(new CallBack<List<DeliveryTmplDto>>() {
			@Override
			public void success(List<DeliveryTmplDto> response) {
				dismissLoadingDialog();
				// A failed request never reaches this line, so the list keeps whatever it showed
				// before and only a toast reports the code.
				freightTemplateAdapter.replaceAll(response);
				// Only the empty case changes visibility; for example, zero templates hide refresh
				// and show emptyView, and nothing here switches them back.
				if (response.size()==0){
					refresh.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void fail(int code) {
				dismissLoadingDialog();
				ToastUtils.showToast(context, code);
			}
		});
	}

	@OnClick(R.id.add_freight_module)
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.add_freight_module:
				// The full name is needed because the shop package has a class with this class's
				// simple name.
				com.britenor.citysocial.activity.business.main.shop.FreightTemplateActivity.open(context,
						com.britenor.citysocial.activity.business.main.shop.FreightTemplateActivity.NEW_FREIGHT, "");
				// This screen is closed, so after the template screen the user returns to the
				// screen below it rather than to this list.
				finish();
				break;
		}
	}
}
