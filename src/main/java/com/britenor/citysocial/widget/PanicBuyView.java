/*
 * Shows a section of group-buy items inside a LinearLayout. The constructors inflate
 * view_panic_buy into this view and inject mMoreBtn and mDataLayout, and setData rebuilds one
 * inflated row per NearPanicDto. Each row carries its item id as a tag, so tapping a row opens
 * that item's details, while the more button opens the full list.
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.location.PanicBuyDetailsActivity;
import com.britenor.citysocial.activity.consumer.main.PanicBuyingActivity;
import com.britenor.citysocial.dto.consumer.NearPanicDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢购
 */
public class PanicBuyView extends LinearLayout implements View.OnClickListener{
	@InjectView(R.id.more_btn)
	LinearLayout mMoreBtn;
	@InjectView(R.id.data_layout)
	LinearLayout mDataLayout;
	private List<NearPanicDto> data = null;
	private LayoutInflater inflater = null;
	public PanicBuyView(Context context) {
		this(context,null);
	}

	public PanicBuyView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public PanicBuyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflater = LayoutInflater.from(context);
		// Inflating with this as root attaches the layout directly to this view, so injection has
		// to follow it or the fields would not be found.
		View v = inflater.inflate(R.layout.view_panic_buy,this);
		ButterKnife.inject(this,v);
		data = new ArrayList<>();
	}

	/**
	 * Replaces rather than appends: old rows are removed, then one row per list entry is added in
	 * list order. An empty list leaves the section with no rows.
	 */
	public void setData(List<NearPanicDto> list) {
		data.clear();
		data.addAll(list);
		mDataLayout.removeAllViews();
		for (int i = 0; i <= data.size()-1; i++) {
			addDataView(data.get(i));
		}
	}

	private void addDataView(NearPanicDto item) {
		// attachToRoot is false so the row gets mDataLayout's layout params but is added only at
		// the end, after it has been filled.
		View v = inflater.inflate(R.layout.item_view_panic_buy,mDataLayout,false);
		ImageView img = (ImageView) v.findViewById(R.id.img);
		TextView money = (TextView) v.findViewById(R.id.money);
		ProgressBar progress = (ProgressBar) v.findViewById(R.id.progress);
		TextView joinNumber = (TextView) v.findViewById(R.id.join_number);
		TextView needNumber = (TextView) v.findViewById(R.id.need_number);
		TextView surplusNumber = (TextView) v.findViewById(R.id.surplus_number);
		GlideUtil.loadPicture(item.getImage(),img);
		money.setText(String.format("拼购价：￥%s",item.getPrice()));
		// For example, target 10 and joined 7 give a bar at 7 of 10, with 10 and 7 shown and a
		// remaining count of 3.
		progress.setMax(item.getTarget());
		progress.setProgress(item.getJoined());
		joinNumber.setText(String.valueOf(item.getJoined()));
		needNumber.setText(String.valueOf(item.getTarget()));
		surplusNumber.setText(String.valueOf(item.getTarget() - item.getJoined()));
		v.setTag(item.getId());
		v.setOnClickListener(this);
		mDataLayout.addView(v);
	}

	@OnClick(R.id.more_btn)
	public void toMore(View v) {
		PanicBuyingActivity.open(getContext(),-1L);
	}

	@Override
	public void onClick(View v) {
		// The tag is the item id stored on the row in addDataView.
		long id = (long) v.getTag();
		PanicBuyDetailsActivity.openNotEnd(getContext(),id,-1L,true);
	}

}
