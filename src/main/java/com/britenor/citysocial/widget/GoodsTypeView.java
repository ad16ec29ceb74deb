/*
 * Titled group of tappable value chips for one property. setTypeDatas stores the property id and
 * adds one TextView chip per value to the FlexboxLayout. Tapping a chip returns the previously
 * selected chip to the normal style, highlights the tapped one and reports the property id and
 * value id to the listener. Only the last tapped chip is highlighted at any time.
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.consumer.ValuesDto;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeView extends LinearLayout {
	@InjectView(R.id.title)
	TextView      mTitle;
	@InjectView(R.id.type_layout)
	FlexboxLayout mTypeLayout;

	/**
	 * The chip that is currently highlighted; null until the first tap.
	 */
	private TextView select        = null;
	private String   defaultColor  = "#4A4A4A";
	private String   selectedColor = "#FFFFFF";

	private List<ValuesDto> values   = null;
	private OnValueListener listener = null;

	/**
	 * Stays -1 until setTypeDatas sets it, and is reported with every tap.
	 */
	private long propId = -1;

	public interface OnValueListener {
		void onValue(long propId, long valueId);
	}

	public GoodsTypeView(Context context) {
		this(context, null);
	}

	public GoodsTypeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GoodsTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View v = LayoutInflater.from(context).inflate(R.layout.view_goods_type, this);
		ButterKnife.inject(this, v);
		values = new ArrayList<>();
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	/**
	 * Each call appends one chip per entry to mTypeLayout.
	 */
	public void setTypeDatas(long propId, List<ValuesDto> types) {
		values.clear();
		values.addAll(types);
		this.propId = propId;

		for (ValuesDto item : types) {
			addType(item.getValueId(), item.getValue());
		}
	}

	private void addType(long id, String type) {
		TextView text = new TextView(getContext());
		// The height of 50, the padding and the margin are in raw pixels, while setTextSize(13)
		// uses sp, the default unit.
		FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, 50);
		text.setPadding(20, 0, 20, 0);
		text.setBackgroundResource(R.drawable.bg_type_normal);
		text.setText(type);
		text.setTextColor(Color.parseColor(defaultColor));
		text.setTextSize(13);
		text.setGravity(Gravity.CENTER);
		params.rightMargin = 20;
		text.setLayoutParams(params);
		text.setOnClickListener(typeListener);
		// The long is boxed to a Long, which is why typeListener can cast the tag back to Long.
		text.setTag(R.id.valueId, id);
		mTypeLayout.addView(text);
	}

	private OnClickListener typeListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is always a Long here because addType sets it on every chip before attaching
			// this listener.
			long valueId = (Long) v.getTag(R.id.valueId);

			if (select != null) {
				select.setTextColor(Color.parseColor(defaultColor));
				select.setBackgroundResource(R.drawable.bg_type_normal);
			}

			select = (TextView) v;
			select.setTextColor(Color.parseColor(selectedColor));
			select.setBackgroundResource(R.drawable.bg_type_selected);

			// The listener is optional; without it the selection still changes visually.
			if (listener != null) {
				listener.onValue(propId, valueId);
			}
		}
	};

	public void setOnValueListener(OnValueListener listener) {
		this.listener = listener;
	}
}
