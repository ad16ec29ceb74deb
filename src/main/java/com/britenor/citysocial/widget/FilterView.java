/*
 * A filter bar with classify, area and sort columns, each opening a dropdown popup under its
 * button. Opening a popup turns the column's text blue with an up arrow, and the popup's dismiss
 * listener turns it back grey with a down arrow. A selection comes back through one of three
 * listener fields, which updates the label and the stored id and then calls the outside
 * OnFilterSelectListener and OnChangedListener. status chooses whether the goods or the shop sort
 * popup is used. notifyDataChanged re-reads the sort and area selections from the popups without
 * firing any listener.
 */
package com.britenor.citysocial.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.britenor.citysocial.R;

/**
 * 通用过滤条件View,包含 分类，地区，排序column
 */
public class FilterView extends LinearLayout {
    /**
     * All nine view fields are set by ButterKnife.inject in the constructor and are not null after
     * it returns.
     */
    @InjectView(R.id.classify_text)
    TextView mClassifyText;
    @InjectView(R.id.classify_arrow)
    ImageView mClassifyArrow;
    @InjectView(R.id.classify_btn)
    LinearLayout mClassifyBtn;
    @InjectView(R.id.city_text)
    TextView mCityText;
    @InjectView(R.id.city_arrow)
    ImageView mCityArrow;
    @InjectView(R.id.city_btn)
    LinearLayout mCityBtn;
    @InjectView(R.id.sort_text)
    TextView mSortText;
    @InjectView(R.id.sort_arrow)
    ImageView mSortArrow;
    @InjectView(R.id.sort_btn)
    LinearLayout mSortBtn;

    //店铺id
    private Long shopId = null;
    //记录点击的分类id
    private Long catId = null;
    //记录点击的排序id
    private Long sortId = null;
    //记录点击的区域id
    private Long areaId = null;
    /**
     * All four popups are created in the constructor. setShopId replaces categoriesPopup with a
     * new instance.
     */
    private CategoriesPopup categoriesPopup = null;
    private AreaSelectionPopup areaSelectionPopup = null;
    private GoodsSortSelectPopup goodsSort = null;
    private ShopSortSelectPopup shopSort = null;

    /**
     * Both listeners stay null until their setters run. Every call site checks for null, so
     * selections work without them.
     */
    private OnFilterSelectListener listener = null;
    private OnChangedListener changedListener = null;

    //商品页和商家页的差异性状态
    public static final int STATUS_GOODS = 17;
    public static final int STATUS_SHOP = 18;
    /**
     * Defaults to the shop layout. Any value other than the two constants makes onSortClick do
     * nothing and makes notifyDataChanged leave the sort label alone.
     */
    private int status = STATUS_SHOP;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Injection must come before the attribute handling, because the visibility calls use the
     * injected container views.
     */
    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter, this);
        ButterKnife.inject(this, view);
        // The FilterView styleable attributes show or hide the classify, city and sort columns.
        // Each defaults to visible.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterView);
        // The TypedArray is recycled in finally so it is released even if a lookup throws.
        try {
            if (typedArray.getBoolean(R.styleable.FilterView_showClassify, true)) //默认所有的都是显示的
                mClassifyBtn.setVisibility(View.VISIBLE);
            else
                mClassifyBtn.setVisibility(View.GONE);

            if (typedArray.getBoolean(R.styleable.FilterView_showCity, true))
                mCityBtn.setVisibility(View.VISIBLE);
            else
                mCityBtn.setVisibility(View.GONE);

            if (typedArray.getBoolean(R.styleable.FilterView_showSort, true))
                mSortBtn.setVisibility(View.VISIBLE);
            else
                mSortBtn.setVisibility(View.GONE);
        } finally {
            typedArray.recycle();
        }
        // The context is cast to Activity here and for the other popups. Inflating this view with
        // a context that is not an Activity throws ClassCastException.
        goodsSort = new GoodsSortSelectPopup((Activity) context);
        // Both sort popups share one listener, so a pick from either one updates the same label
        // and sortId.
        goodsSort.setSelectedListener(sortSelectListener);
        goodsSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSortText.setTextColor(Color.parseColor("#4A4A4A"));
                mSortArrow.setImageResource(R.drawable.icon_arrow_down_1);
            }
        });
        shopSort = new ShopSortSelectPopup((Activity) context);
        shopSort.setSelectedListener(sortSelectListener);
        shopSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mSortText.setTextColor(Color.parseColor("#4A4A4A"));
                mSortArrow.setImageResource(R.drawable.icon_arrow_down_1);
            }
        });
        areaSelectionPopup = new AreaSelectionPopup((Activity) context);
        areaSelectionPopup.setSelectedListener(areaSelectListener);
        areaSelectionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mCityText.setTextColor(Color.parseColor("#4A4A4A"));
                mCityArrow.setImageResource(R.drawable.icon_arrow_down_1);
            }
        });
        // The area label and areaId start from the popup's default selection, if it has one,
        // without calling any listener.
        DefaultSelectPopup.DefaultOption defaultOption = areaSelectionPopup.getSelected();
        if (defaultOption != null) {
            mCityText.setText(defaultOption.getLabel());
            areaId = defaultOption.getId();
        }
        // This category popup is built without a shop id. setShopId swaps it for a shop-scoped
        // one.
        categoriesPopup = new CategoriesPopup((Activity) getContext());
        categoriesPopup.setSelectedListener(categoriesSelectListener);
        categoriesPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mClassifyText.setTextColor(Color.parseColor("#4A4A4A"));
                mClassifyArrow.setImageResource(R.drawable.icon_arrow_down_1);
            }
        });
    }

    /**
     * Only records the mode. Labels do not change until notifyDataChanged is called or the next
     * sort pick.
     */
    public void switchStatus(int status) {
        this.status = status;
    }


    /**
     * The new popup starts with no listeners, so the selection and dismiss listeners are attached
     * again. Otherwise picks from it would not reach this view. The id is passed only to the
     * popup.
     */
    public void setShopId(Long id) {
        categoriesPopup = new CategoriesPopup((Activity) getContext(), id);
        categoriesPopup.setSelectedListener(categoriesSelectListener);
        categoriesPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mClassifyText.setTextColor(Color.parseColor("#4A4A4A"));
                mClassifyArrow.setImageResource(R.drawable.icon_arrow_down_1);
            }
        });
    }
    //选择地区
    @OnClick(R.id.city_btn)
    public void onCitySelectClick(View view){
        // Opening the popup and styling the column happen together. The popup's dismiss listener
        // undoes the styling.
        if (areaSelectionPopup != null){
            areaSelectionPopup.showAsDropDown(mCityBtn);
            mCityText.setTextColor(Color.parseColor("#25B2FE"));
            mCityArrow.setImageResource(R.drawable.icon_arrow_up_1);
        }
    }

    //选择分类
    @OnClick(R.id.classify_btn)
    public void onClassifyClick(View view) {
        if (categoriesPopup != null) {
            categoriesPopup.showAsDropDown(mClassifyBtn);
            mClassifyText.setTextColor(Color.parseColor("#25B2FE"));
            mClassifyArrow.setImageResource(R.drawable.icon_arrow_up_1);
        }
    }

    //选择排序
    @OnClick(R.id.sort_btn)
    public void onSortClick(View view) {
        // Picks the sort popup for the current mode. For example, after switchStatus(STATUS_GOODS)
        // a tap opens goodsSort.
        if ((status == STATUS_GOODS)) { //商品页面
            if (goodsSort != null) {
                goodsSort.showAsDropDown(mSortBtn);
                mSortText.setTextColor(Color.parseColor("#25B2FE"));
                mSortArrow.setImageResource(R.drawable.icon_arrow_up_1);
            }
        } else if ((status == STATUS_SHOP)) { //商家页面
            if (shopSort != null) {
                shopSort.showAsDropDown(mSortBtn);
                mSortText.setTextColor(Color.parseColor("#25B2FE"));
                mSortArrow.setImageResource(R.drawable.icon_arrow_up_1);
            }
        }

    }

    public Long getCatId() {
        return catId;
    }

    public Long getSortId() {
        return sortId;
    }

    public Long getAreaId() {
        return areaId;
    }

    //从Popup中获取选中的数据进行设置
    public boolean notifyDataChanged() {
        // Fills the sort and area labels and ids from whatever the popups hold. The category label
        // and catId are not touched, and neither listener is notified.
        DefaultSelectPopup.DefaultOption defaultOption = null;
        if ((status == STATUS_GOODS)) {
            defaultOption = goodsSort.getSelected();
        } else if ((status == STATUS_SHOP)) {
            defaultOption = shopSort.getSelected();
        }
        if (defaultOption != null) {
            mSortText.setText(defaultOption.getLabel());
            sortId = defaultOption.getId();
        }
        if (areaSelectionPopup != null){
            // checkArea runs before getSelected, so the label shows the selection as it stands
            // after that call.
            areaSelectionPopup.checkArea();
            defaultOption = areaSelectionPopup.getSelected();
            if (defaultOption != null) {
                mCityText.setText(defaultOption.getLabel());
                areaId = defaultOption.getId();
            }
        }

        // Returns true on every path.
        return true;
    }

    /**
     * The label and catId are set before the outside listeners run. A caller that reads getCatId
     * inside onChanged therefore sees the new id.
     */
    private CategoriesPopup.OnSelectListener categoriesSelectListener = new CategoriesPopup.OnSelectListener() {
        @Override
        public void onSelect(CategoriesPopup.ClassB option) {
            mClassifyText.setText(option.getLabel());
            catId = option.getId();
            if (listener != null)
                listener.onClassifySelect(option);
            if (changedListener != null)
                changedListener.onChanged();
        }
    };

    /**
     * Attached to both sort popups in the constructor, so it runs whichever mode is active.
     */
    private DefaultSelectPopup.OnSelectListener sortSelectListener = new DefaultSelectPopup.OnSelectListener() {
        @Override
        public void onSelect(DefaultSelectPopup.DefaultOption option) {
            mSortText.setText(option.getLabel());
            sortId = option.getId();
            if (listener != null)
                listener.onSortSelect(option);
            if (changedListener != null)
                changedListener.onChanged();

        }
    };

    /**
     * Same order as the category listener: areaId is updated before onCitySelect and onChanged are
     * called.
     */
    private DefaultSelectPopup.OnSelectListener areaSelectListener = new DefaultSelectPopup.OnSelectListener() {
        @Override
        public void onSelect(DefaultSelectPopup.DefaultOption option) {
            mCityText.setText(option.getLabel());
            areaId = option.getId();
            if (listener != null)
                listener.onCitySelect(option);
            if (changedListener != null)
                changedListener.onChanged();
        }
    };

    /**
     * Changes only the visible text. catId keeps its last selected value.
     */
    public void setClassifyText(String text) {
        mClassifyText.setText(text);
    }

    /**
     * Holds one listener. A second call replaces the first.
     */
    public void setFilterListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Holds one listener. A second call replaces the first.
     */
    public void setChangedListener(OnChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    /**
     * Each method receives the option just picked. It is called after this view has already stored
     * that option's id.
     */
    public interface OnFilterSelectListener {
        void onClassifySelect(CategoriesPopup.ClassB option);

        void onCitySelect(DefaultSelectPopup.DefaultOption option);

        void onSortSelect(DefaultSelectPopup.DefaultOption option);
    }

    /**
     * Called after any of the three selections, after the type-specific OnFilterSelectListener
     * method.
     */
    public interface OnChangedListener {
        void onChanged();
    }
}
