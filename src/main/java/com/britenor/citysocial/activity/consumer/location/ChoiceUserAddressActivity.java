/*
 * Lists the user's saved addresses page by page from UserApi, with pull-down to reload the first
 * page and pull-up to fetch the next. The refresh listener and getAddressData share pageNum, and
 * the request callbacks keep it in line with what actually loaded. onResume reloads page 1 each
 * time, so edits made in the address manager show on return. Tapping a row serializes that
 * AddressDto to JSON and returns it.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.user.UserAddressManageActivity;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dto.consumer.AddressDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.List;

/**
 * Description：选择个人地址列表界面
 */
public class ChoiceUserAddressActivity extends BasicActivity {
    /**
     * 跳转参数
     */
    public static final String KEY_ADDRESS = "key_address";
    public static final String KEY_NAME = "key_name";
    public static final String KEY_PHONE = "key_phone";
    /**
     * The only key the result Intent is filled under in this class; its value is the selected
     * AddressDto as JSON.
     */
    public static final String KEY_ADDRESSDTO_JSON = "key_addressdto_json";

    @InjectView(R.id.address_list)
    RecyclerView mAddressList;
    @InjectView(R.id.refresh)
    RefreshLayout mRefresh;

    private QuickAdapter<AddressDto> adapter = null;

    /**
     * One-based number of the page asked for last.
     */
    private int pageNum = 1;
    /**
     * Also the end-of-data test: a page shorter than this means the server has nothing more.
     */
    private int pageSize = 10;

    @Override
    protected int getViewId() {
        return R.layout.activity_choice_user_address;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init() {
        // Leaving without a tap hands the caller RESULT_CANCELED.
        setResult(RESULT_CANCELED);

        adapter = new QuickAdapter<AddressDto>(this, R.layout.item_choice_address) {
            @Override
            protected void convert(BaseAdapterHelper helper, AddressDto item) {
                TextView addressView = helper.getTextView(R.id.address);
                // The default address gets a colored prefix, and all other rows show area plus
                // street as plain text.
                if (item.isDefAddr()) {
                    setDefaultAddress(addressView, item.getArea() + item.getAddr());
                } else {
                    addressView.setText(item.getArea() + item.getAddr());
                }
                helper.setText(R.id.name, item.getName())
                        .setText(R.id.phone, item.getMobile());
            }
        };

        mAddressList.setAdapter(adapter);
        mAddressList.setLayoutManager(new LinearLayoutManager(this));
        mAddressList
                .addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colorrules), 1, 0, 0));
        adapter.setOnItemClickListener(itemClickListener);

        RefreshLayoutSet.set(mRefresh);
        // Starts with both gestures allowed; each successful load narrows this to TOP once the
        // last page is reached.
        mRefresh.setDirection(RefreshLayoutDirection.BOTH);
        mRefresh.setOnRefreshListener(refreshListener);
    }

    private void setDefaultAddress(TextView view, String address) {
        String text = "[默认地址]" + address;
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Offsets 0 to 6 cover exactly the six characters of the bracketed prefix, so only the
        // label is colored and the address keeps the normal text color.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#25B2FE")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(style);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start and after every return from another screen, always replacing the
        // list with page 1.
        getAddressData(1);
    }

    /**
     * 跳转到地址管理界面
     *
     * @param view
     */
    public void toUserAddressManager(View view) {
        // Opens the address manager, and on return onResume reloads the list.
        startActivity(null, UserAddressManageActivity.class);
    }

    /**
     * 刷新
     */
    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            // Resets paging so that later pull-ups count on from the first page.
            pageNum = 1;
            getAddressData(pageNum);
        }

        @Override
        public void onPullUpToRefresh() {
            // Moves to the next page before the request is made, and fail steps it back if that
            // page does not load.
            pageNum++;
            getAddressData(pageNum);
        }
    };

    private OnItemClickListener<AddressDto> itemClickListener = new OnItemClickListener<AddressDto>() {
        @Override
        public void onItemClick(View view, int position, AddressDto item) {
            Intent intent = new Intent();
            // The caller gets the whole address as JSON and must parse it back into an AddressDto.
            intent.putExtra(KEY_ADDRESSDTO_JSON, JsonUtil.toJson(item));
            finishResult(intent);
        }

        @Override
        public void onItemLongClick(View view, int position, AddressDto item) {

        }
    };

    /**
     * Page 1 replaces the adapter contents, and any higher page is appended to them.
     */
    private void getAddressData(int pageNum0) {
        if (pageNum0 == 1) {
            // Puts the shared counter back to 1 when onResume reloads, so a pull-up after that
            // asks for page 2.
            pageNum = pageNum0;
        }
        Http.http.createApi(UserApi.class).addresList(pageNum0, pageSize).enqueue(new CallBack<List<AddressDto>>() {
            @Override
            public void success(List<AddressDto> response) {
                mRefresh.setRefreshing(false);
                // With pageSize 10, a reply of 7 rows turns off pull-up, and a reply of 10 leaves
                // it on. If the total is an exact multiple of 10, the next pull-up returns 0 rows
                // and turns it off then.
                if (response.size() < pageSize) { // 底部没有更多数据
                    mRefresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    mRefresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                if (pageNum0 == 1) {
                    adapter.replaceAll(response); // 刷新
                } else { // 加载更多
                    adapter.addAll(response);
                }

                // Uses the adapter's total count, not this reply's size, so an empty page appended
                // to existing rows keeps the list visible.
                if (adapter.getItemCount() == 0) { // 隐藏列表
                    mAddressList.setVisibility(View.GONE);
                } else { // 显示列表
                    mAddressList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int code) {
                // Stops the spinner on failure as well, so the user can pull again.
                mRefresh.setRefreshing(false);
                // A failed load-more steps the counter back so the same page is asked for again.
                if (pageNum0 > 1 && pageNum == pageNum0) {
                    // For example, a failed pull-up for page 3 sets the counter back to 2, so the
                    // next pull-up asks for page 3 again; if the counter has already moved on, it
                    // is left as it is.
                    pageNum = pageNum0 - 1;
                }
            }
        });
    }
}
