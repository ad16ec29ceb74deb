/*
 * Shows one shop's goods in the shopping cart as rows inflated into an inner container, each with
 * a select toggle, a delete button and a quantity picker. setGoodsData builds the rows and records
 * them in viewMap by cart id. The select toggles, the select-all button and selectList are kept in
 * step through view tags. A mode field switches rows between viewing, editing with delete, and
 * editing without the operation button, and getCartUpdateList later diffs the rows against the
 * DTOs to collect changes. Two listeners report selection changes, single deletions and the
 * removal of the last row.
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.consumer.CartGoodsDto;
import com.britenor.citysocial.dto.consumer.CartUpdateDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购物车的详细布局
 */
public class CarDetailsView extends LinearLayout {

	/**
	 * Display modes held in type: view only, edit with per-row delete, and edit-all, where the
	 * operation button is hidden.
	 */
	private static final int TYPE_LOOK = 0x11;
	private static final int TYPE_EDIT = 0x12;
	private static final int TYPE_ALL_EDIT = 0x13;

	@InjectView(R.id.shop_name)
	TextView mShopName;

	@InjectView(R.id.operation_btn)
	TextView mOperationBtn;

	@InjectView(R.id.select_all_btn)
	ImageView mSelectAllBtn;

	private LayoutInflater inflater = null;
	/**
	 * Container inside the inflated layout that holds one inflated row per goods item.
	 */
	private LinearLayoutCompat boot = null;
	private List<CartGoodsDto> data = null;
	/**
	 * Cart id to row; holds only rows still on screen, so its size is the live row count.
	 */
	private HashMap<Long, LinearLayout> viewMap = null;
	private int type = TYPE_LOOK;

	/**
	 * Goods whose select toggle is on; emptied by deleteSelectedItem and not by setGoodsData.
	 */
	private List<CartGoodsDto> selectList = null;
	private OnSelectListener selectListener = null;
	private OnDeleteListener viewDeleteListener = null;

	public CarDetailsView(Context context) {
		this(context, null);

	}

	public CarDetailsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CarDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.view_car_details, this);
		ButterKnife.inject(this, v);
		boot = (android.support.v7.widget.LinearLayoutCompat) v.findViewById(R.id.boot);
		data = new ArrayList<>();
		viewMap = new HashMap<>();
		selectList = new ArrayList<>();
		// Seeds the tag so isSelectedAll and onSelectAllClick can cast it before any data is set.
		mSelectAllBtn.setTag(R.id.selected, false);
	}

	public void setShopName(String shopName) {
		mShopName.setText(shopName);
	}

	public void setGoodsData(List<CartGoodsDto> list) {
		data.clear();
		// Rows from an earlier call are taken out of the container before the new ones are built.
		for (LinearLayout oldView : viewMap.values()) {
			boot.removeView(oldView);
		}
		viewMap.clear();
		data.addAll(list);
		int count = 0;
		for (int i = 0; i <= data.size() - 1; i++) {
			CartGoodsDto item = data.get(i);
			LinearLayout goodsView = (LinearLayout) inflater.inflate(R.layout.item_view_car_details, boot, false);

			ImageView select = (ImageView) goodsView.findViewById(R.id.select_btn);
			select.setOnClickListener(selectedListener);
			// The position indexes data, which keeps deleted items, so the index stays valid after
			// other rows are removed.
			select.setTag(R.id.postion, i);

			TextView delete = (TextView) goodsView.findViewById(R.id.delete_btn);
			delete.setOnClickListener(deleteListener);
			delete.setTag(i);

			TextView title = (TextView) goodsView.findViewById(R.id.title);
			TextView goodsMoney = (TextView) goodsView.findViewById(R.id.goods_money);
			TextView goodsInfo_1 = (TextView) goodsView.findViewById(R.id.goods_info_1);
			TextView goodsInfo_2 = (TextView) goodsView.findViewById(R.id.goods_info_2);
			TextView goodsNumber = (TextView) goodsView.findViewById(R.id.goods_number);
			ChoiceNumberView choiceNumber = (ChoiceNumberView) goodsView.findViewById(R.id.choice_number);
			ImageView goodsImg = (ImageView) goodsView.findViewById(R.id.goods_img);

			// Quantity goes through Double and is truncated, so 2.0 becomes 2 and 2.9 also becomes
			// 2.
			int number = Double.valueOf(item.getQuantity()).intValue();

			title.setText(item.getTitle());
			goodsMoney.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice()))));

			goodsInfo_1.setText(item.getSkuInfo());
			goodsInfo_2.setText(item.getSkuInfo());

			goodsNumber.setText(StringUtil.toString("x" + number));

			// The picker's upper bound comes from the item's stock.
			choiceNumber.setMaxNumber(StringUtil.toInt(item.getStock()));
			choiceNumber.setNumber(number);

			GlideUtil.loadPicture(item.getDefaultImage(), goodsImg);

			// Checked items are added to selectList and unchecked ones are taken out of it, so
			// selection carried over from an earlier call is updated per item.
			if (item.isChecked()) {
				select.setTag(R.id.selected, true);
				select.setImageResource(R.drawable.radio_box_selected);
				count++;
				selectList.add(item);
			} else {
				select.setTag(R.id.selected, false);
				select.setImageResource(R.drawable.radio_box_normal);
				selectList.remove(item);
			}

			boot.addView(goodsView);
			viewMap.put(data.get(i).getId(), goodsView);
		}
		// An empty list gives 0 >= 0, so select-all also shows as selected when there are no
		// goods.
		if (count >= data.size()) {
			mSelectAllBtn.setImageResource(R.drawable.radio_box_selected);
			mSelectAllBtn.setTag(R.id.selected, true);
		} else {
			mSelectAllBtn.setImageResource(R.drawable.radio_box_normal);
			mSelectAllBtn.setTag(R.id.selected, false);
		}
		if (selectListener != null) {
			selectListener.onSelect();
		}
	}

	public void editAll() {
		// With the operation button hidden, onOperationClick cannot leave this mode; only lookAll
		// restores it.
		mOperationBtn.setVisibility(GONE);
		type = TYPE_ALL_EDIT;
		notifyStateChanged();
	}


	public void lookAll() {
		type = TYPE_LOOK;
		mOperationBtn.setVisibility(VISIBLE);
		mOperationBtn.setText("编辑");
		notifyStateChanged();
	}

	/**
	 * Removes the selected rows from the screen and from viewMap, but leaves data as it is; the
	 * owner hears about this only if no row is left.
	 */
	public void deleteSelectedItem() {
		for (CartGoodsDto item : selectList) {
			boot.removeView(viewMap.get(item.getId()));
			viewMap.remove(item.getId());
		}
		selectList.clear();
		if (viewMap.size() == 0 && viewDeleteListener != null) {
			viewDeleteListener.onDelete(this);
		}

	}

	public boolean isSelectedAll() {
		return (boolean) mSelectAllBtn.getTag(R.id.selected);
	}

	public List<CartGoodsDto> getSelectList() {
		return selectList;
	}


	/**
	 * Compares each live row with its DTO and returns an entry only for rows whose picked number
	 * or check state differs. The DTO is updated to match, so a second call with no new changes
	 * returns an empty list. For example, quantity 2 with the picker at 3 gives an entry with
	 * quantity 3.
	 */
	public List<CartUpdateDto> getCartUpdateList() {
		List<CartUpdateDto> cartUpdates = new ArrayList<>();

		for (CartGoodsDto item : data) {
			LinearLayout layout = viewMap.get(item.getId());
			// Deleted rows are missing from viewMap and are skipped.
			if (layout != null) {
				int number = Double.valueOf(item.getQuantity()).intValue();
				ChoiceNumberView choiceNumber = (ChoiceNumberView) layout.findViewById(R.id.choice_number);
				boolean isCheck = (boolean) layout.findViewById(R.id.select_btn).getTag(R.id.selected);
				CartUpdateDto cartUpdateDto = new CartUpdateDto();
				cartUpdateDto.setSkuId(item.getSkuId());
				cartUpdateDto.setQuantity(number);
				cartUpdateDto.setCartId(item.getId());
				cartUpdateDto.setIsChecked(item.isChecked() ? 1 : 0);

				boolean isModify = false;
				if (choiceNumber.getNumber() != number) {
					isModify = true;
					cartUpdateDto.setQuantity(choiceNumber.getNumber());
					item.setQuantity(StringUtil.toString(choiceNumber.getNumber()));
				}
				if (item.isChecked() != isCheck) {
					isModify = true;
					cartUpdateDto.setIsChecked(isCheck ? 1 : 0);
					item.setIsChecked(isCheck ? "1" : "0");
				}

				if (isModify) {
					cartUpdates.add(cartUpdateDto);
				}
			}
		}
		return cartUpdates;
	}


	@OnClick(R.id.select_all_btn)
	public void onSelectAllClick(View v) {
		// Flips the current select-all state read from its tag.
		setAllSelect(!(boolean) v.getTag(R.id.selected));
		if (selectListener != null) {
			selectListener.onSelect();
		}
	}

	/**
	 * Sets every live row toggle and the select-all button to one state, adding each goods to
	 * selectList only if it is not already there.
	 */
	public void setAllSelect(boolean selected) {
		int resId = selected ? R.drawable.radio_box_selected : R.drawable.radio_box_normal;
		for (CartGoodsDto it : data) {
			long id = it.getId();
			LinearLayout item = viewMap.get(id);
			if (item != null) {
				ImageView sView = (ImageView) item.findViewById(R.id.select_btn);
				sView.setImageResource(resId);
				sView.setTag(R.id.selected, selected);
				if (selected) {
					if (!selectList.contains(it))
						selectList.add(it);
				} else
					selectList.remove(it);
			}
		}
		mSelectAllBtn.setImageResource(resId);
		mSelectAllBtn.setTag(R.id.selected, selected);
	}

	/**
	 * Toggles one row. Clearing a row always turns select-all off. Setting a row turns it on only
	 * when every live row is selected: with three rows, two of them selected, selecting the third
	 * gives 3 == 3.
	 */
	private OnClickListener selectedListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			boolean selected = (boolean) v.getTag(R.id.selected);
			int position = (int) v.getTag(R.id.postion);
			if (selected) {
				v.setTag(R.id.selected, false);
				((ImageView) v).setImageResource(R.drawable.radio_box_normal);
				mSelectAllBtn.setTag(R.id.selected, false);
				mSelectAllBtn.setImageResource(R.drawable.radio_box_normal);
				selectList.remove(data.get(position));
			} else {
				v.setTag(R.id.selected, true);
				((ImageView) v).setImageResource(R.drawable.radio_box_selected);
				selectList.add(data.get(position));
				if (viewMap.size() == selectList.size()) {
					mSelectAllBtn.setTag(R.id.selected, true);
					mSelectAllBtn.setImageResource(R.drawable.radio_box_selected);
				} else {
					mSelectAllBtn.setTag(R.id.selected, false);
					mSelectAllBtn.setImageResource(R.drawable.radio_box_normal);
				}
			}
			if (selectListener != null)
				selectListener.onSelect();
		}
	};

	/**
	 * Applies the current mode to every live row and to the operation button's text.
	 */
	private void notifyStateChanged() {
		for (CartGoodsDto it : data) {
			long id = it.getId();
			LinearLayout item = viewMap.get(id);
			if (item != null) {
				RelativeLayout lookLayout = (RelativeLayout) item.findViewById(R.id.look_layout);
				TextView goodsNumber = (TextView) lookLayout.findViewById(R.id.goods_number);
				RelativeLayout editLayout = (RelativeLayout) item.findViewById(R.id.edit_layout);
				ChoiceNumberView choiceNumber = (ChoiceNumberView) item.findViewById(R.id.choice_number);
				TextView deleteBtn = (TextView) item.findViewById(R.id.delete_btn);
				if (type == TYPE_EDIT) {
					mOperationBtn.setText("完成");
					lookLayout.setVisibility(GONE);
					editLayout.setVisibility(VISIBLE);
					deleteBtn.setVisibility(VISIBLE);
				} else if (type == TYPE_LOOK) {
					mOperationBtn.setText("编辑");
					lookLayout.setVisibility(VISIBLE);
					editLayout.setVisibility(GONE);
					deleteBtn.setVisibility(GONE);
					// Returning to view mode shows the number picked while editing; the DTO
					// quantity itself changes only in getCartUpdateList.
					goodsNumber.setText("x" + choiceNumber.getNumber());
				} else if (type == TYPE_ALL_EDIT) {
					mOperationBtn.setVisibility(GONE);
					lookLayout.setVisibility(GONE);
					editLayout.setVisibility(VISIBLE);
					deleteBtn.setVisibility(GONE);
				}
			}
		}
	}

	/**
	 * Removes one row. The listener may be called twice: once with the button, and once with this
	 * view if that was the last row.
	 */
	private OnClickListener deleteListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The plain tag holds the position index set in setGoodsData.
			int position = (int) v.getTag();
			long id = data.get(position).getId();
			boot.removeView(viewMap.get(id));
			viewMap.remove(id);
			selectList.remove(data.get(position));
			// The listener gets the button, tagged with the cart id, so the goods leave the server
			// cart too.
			v.setTag(R.id.goodsId, id);
			if (viewDeleteListener != null) {
				viewDeleteListener.onDelete(v);
			}

			if (viewMap.size() == 0 && viewDeleteListener != null) {
				viewDeleteListener.onDelete(CarDetailsView.this);
			}
		}
	};


	@OnClick(R.id.operation_btn)
	public void onOperationClick(View view) {
		// TYPE_ALL_EDIT matches no case, so the mode stays and only the rows are refreshed.
		switch (type) {
			case TYPE_EDIT:
				type = TYPE_LOOK;
				break;
			case TYPE_LOOK:
				type = TYPE_EDIT;
				break;
		}
		notifyStateChanged();
	}


	public void setSelectListener(OnSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	public void setDeleteListener(OnDeleteListener deleteListener) {
		this.viewDeleteListener = deleteListener;
	}

	public interface OnDeleteListener {
		void onDelete(View view);
	}

	public interface OnSelectListener {
		void onSelect();
	}

}
