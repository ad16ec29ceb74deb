/*
 * Lets the user pick a product category on two levels, a group list and its sub-category list,
 * then either starts product entry or returns the chosen category to the caller. The static
 * starters put a mode into the bundle, onGetBundle reads it back, and init sets the titles, builds
 * both adapters and loads the top level. categoryList fills the group list and then chains a
 * second request for the first group's children, and tapping a group requests its children again.
 * The chosen ids are kept in groupSelect and itemSelect, which the adapters read when binding
 * rows, and onClick needs itemSelect before it goes on.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.GoodApi;
import com.britenor.citysocial.dto.business.CategoryDto;
import com.britenor.citysocial.dto.business.PostGoodDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.List;

public class ProductTypeActivity extends BasicActivity {
    public static void add(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", ADD_MODE);
        context.startActivity(bundle, ProductTypeActivity.class);
    }

    private static final int ADD_MODE = 0x11;//添加模式
    private static final int MODIFY_MODE = 0x22;//修改模式
    private static final int SHOP_MODE = 0x33;//选择分类模式

    /**
     * Only this starter opens the screen for a result; in SHOP_MODE the chosen category comes back
     * to the caller's onActivityResult with requestCode, in the extras catId and catName.
     */
    public static void shop(BasicActivity context, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", SHOP_MODE);
        context.startForResult(bundle, requestCode, ProductTypeActivity.class);
    }

    public static void modify(BasicActivity context) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", MODIFY_MODE);
        context.startActivity(bundle, ProductTypeActivity.class);
    }

    @InjectView(R.id.activity_title)
    TextView activityTitle;
    @InjectView(R.id.group_recycler_view)
    RecyclerView groupRecyclerView;
    @InjectView(R.id.item_recycler_view)
    RecyclerView itemRecyclerView;
    @InjectView(R.id.next_step)
    Button nextStep;

    /**
     * onGetBundle replaces this default. A bundle without TYPE gives 0, which matches none of the
     * three modes, so init then leaves the title and button text as the layout sets them.
     */
    private int mType = ADD_MODE;
    private GoodApi goodApi;
    private QuickAdapter<CategoryDto> groupAdapter, itemAdapter;
    /**
     * -1 means nothing is chosen. Rows compare their category id to these with ==, so a row is
     * checked only when its id equals the stored one, and itemSelect stays -1 until a sub-category
     * is tapped.
     */
    private long groupSelect = -1, itemSelect = -1;
    /**
     * Kept together with itemSelect and returned only in SHOP_MODE.
     */
    private String itemSelectName = "";

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            mType = bundle.getInt("TYPE");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_product_type;
    }

    @Override
    protected void init() {
        goodApi = Http.http.createApi(GoodApi.class);

        if (mType == ADD_MODE) {
            activityTitle.setText(getString(R.string.add_product));
        } else if (mType == MODIFY_MODE) {
            activityTitle.setText(getString(R.string.product_edit_type));
        } else if (mType == SHOP_MODE) {
            activityTitle.setText(getString(R.string.shop_type));
            // Only shop mode relabels the button, because in that mode it finishes with a result
            // instead of moving to the next step.
            nextStep.setText(getString(R.string.complete));
        }


        groupAdapter = new QuickAdapter<CategoryDto>(context, R.layout.item_product_type_group) {
            @Override
            protected void convert(BaseAdapterHelper helper, CategoryDto item) {
                CheckBox checkBox = helper.getView(R.id.check);
                // Rows are bound from groupSelect, so a new choice shows only after
                // notifyDataSetChanged rebinds them.
                checkBox.setChecked(item.getCategoryId() == groupSelect);
                checkBox.setText(item.getCategoryName());
            }
        };
        groupRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        groupAdapter.setOnItemClickListener(groupOnItemClick);
        groupRecyclerView.setAdapter(groupAdapter);

        itemAdapter = new QuickAdapter<CategoryDto>(context, R.layout.item_product_type_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, CategoryDto item) {
                CheckBox checkBox = helper.getView(R.id.check);
                checkBox.setChecked(item.getCategoryId() == itemSelect);
                checkBox.setText(item.getCategoryName());
            }
        };
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Only the sub-category list gets a divider.
        itemRecyclerView.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colore9), 1, 0, 0));
        itemAdapter.setOnItemClickListener(itemOnItemClick);
        itemRecyclerView.setAdapter(itemAdapter);

        // null asks for the top-level groups; the success path then loads the children of the
        // first group.
        categoryList(null);
    }

    @OnClick(R.id.next_step)
    public void onClick() {
        // The check is on the sub-category, not the group, so a chosen group with no chosen child
        // still shows the message.
        if (itemSelect == -1) {
            showMessage("请先选择商品分类");
        } else {
            if (mType == SHOP_MODE) {
                Intent intent = new Intent();
                intent.putExtra("catId", itemSelect);
                intent.putExtra("catName", itemSelectName);
                finishResult(intent);
            } else {
                PostGoodDto postGoodDto = new PostGoodDto();
                postGoodDto.setCategoryId(itemSelect);
                // Add mode and modify mode both reach this branch, and both open step two in
                // ADD_MODE with only the category id set.
                ProductStepTwoActivity.open(context, ADD_MODE, postGoodDto);
            }
        }
    }

    /**
     * The same categoryId decides, in the callback, which adapter gets the response, so group and
     * child results never mix. Each call shows the loading dialog, and both success and failure
     * dismiss it.
     */
    private void categoryList(final Long categoryId) {
        showLoadingDialog();
        goodApi.categoryList(categoryId).enqueue(new CallBack<List<CategoryDto>>() {
            @Override
            public void success(List<CategoryDto> response) {
                dismissLoadingDialog();
                if (categoryId == null) {
                    groupAdapter.replaceAll(response);
                    //加载第一个分组的子分类
                    if (null != response && response.size() > 0) {
                        // Example: if the groups come back as [A, B], the children of A fill the
                        // item list, but groupSelect stays -1, so no group row shows as checked.
                        categoryList(response.get(0).getCategoryId());
                    }
                } else {
                    // Replaces the whole child list while itemSelect keeps its value, so an
                    // earlier child stays marked only if its id is in the new list.
                    itemAdapter.replaceAll(response);
                }
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                // The toast is chosen from the error code.
                ToastUtils.showToast(context, code);
            }
        });
    }

    private OnItemClickListener<CategoryDto> groupOnItemClick = new OnItemClickListener<CategoryDto>() {
        @Override
        public void onItemClick(View view, int position, CategoryDto item) {
            // itemSelect is not reset here, so the earlier child stays the one onClick uses until
            // another child is tapped.
            groupSelect = item.getCategoryId();
            categoryList(item.getCategoryId());
            groupAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemLongClick(View view, int position, CategoryDto item) {

        }
    };

    private OnItemClickListener<CategoryDto> itemOnItemClick = new OnItemClickListener<CategoryDto>() {
        @Override
        public void onItemClick(View view, int position, CategoryDto item) {
            itemSelect = item.getCategoryId();
            itemAdapter.notifyDataSetChanged();
            // The name is stored with the id because the SHOP_MODE result returns both.
            itemSelectName = item.getCategoryName();
        }

        @Override
        public void onItemLongClick(View view, int position, CategoryDto item) {

        }
    };

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true registers this screen on the event bus, so onEventComing receives events.
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // Closes this screen when an event with code BSS_ACTIVITY_FINISH arrives; the base class
        // sees every event first.
        if (event.getEventCode() == EventBusConstants.BSS_ACTIVITY_FINISH) {
            finish();
        }
    }


}
