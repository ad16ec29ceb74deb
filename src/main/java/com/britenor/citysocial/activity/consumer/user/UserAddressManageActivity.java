/*
 * Lists the user's delivery addresses page by page in a pull-to-refresh list, with edit,
 * set-default and delete buttons on each row. Loading starts in onResume rather than init. The
 * list is therefore fetched on first display and again whenever the screen comes back, for example
 * after the add or edit form. Set-default and delete call the server and reload page 1 on success.
 * Each reply updates the page counter and the refresh direction, and chooses between showing the
 * list or the empty image.
 */
package com.britenor.citysocial.activity.consumer.user;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dto.consumer.AddressDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.FullyLinearLayoutManager;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.List;

/**
 * 个人中心 - 管理收货地址
 */
public class UserAddressManageActivity extends BasicActivity {

    @InjectView(R.id.empty_view)
    ImageView mEmptyView;
    @InjectView(R.id.address_list)
    RecyclerView mAddressList;
    @InjectView(R.id.refresh)
    RefreshLayout mRefresh;
    @InjectView(R.id.btn_add_address)
    Button mBtnAddAddress;

    private QuickAdapter<AddressDto> adapter = null;

    /**
     * Holds the page last requested. Any page-1 load resets it to 1, pull-up raises it, and a
     * failed later page lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Stays true until the first reply, success or failure, so only the first load shows the
     * loading dialog.
     */
    private boolean firstIn = true;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_user_address_manage;
    }

    @Override
    protected void init() {
        adapter = new QuickAdapter<AddressDto>(this, R.layout.item_address_manage) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final AddressDto item) {
                // The address line joins area and street with no separator, and the radio image
                // marks the default address.
                helper.setText(R.id.name, item.getName()).setText(R.id.phone, item.getMobile()).
                        setText(R.id.address, item.getArea() + item.getAddr()).
                        setImageResource(R.id.choice_img, item.isDefAddr() ? R.drawable.radio_box_selected : R.drawable.radio_box_normal)
                        .setOnClickListener(R.id.edit_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Editing opens a separate form, and any change shows up through
                                // the reload in onResume.
                                AddressOperationActivity.toEdit(UserAddressManageActivity.this, item.getAddrId(), item.getAreaId(), item.getArea(), item.getName(), item.getMobile(), item.getAddr());
                            }
                        }).setOnClickListener(R.id.default_choice_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setDefaultAddress(item.getAddrId());
                    }
                }).setOnClickListener(R.id.delete_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteAddress(item.getAddrId());
                    }
                });
            }
        };
        mAddressList.setAdapter(adapter);
        mAddressList.setLayoutManager(new FullyLinearLayoutManager(this));
        RefreshLayoutSet.set(mRefresh);
        // Both directions stay enabled until the first reply decides whether more pages exist.
        mRefresh.setDirection(RefreshLayoutDirection.BOTH);
        mRefresh.setOnRefreshListener(refreshListener);
    }

    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            pageNum = 1;
            getAddressData(pageNum);
        }

        @Override
        public void onPullUpToRefresh() {
            pageNum += 1;
            getAddressData(pageNum);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Always loads page 1 and replaces the rows, so returning from another screen restarts
        // paging.
        getAddressData(1);
    }

    public void addAddressClick(View v) {
        AddressOperationActivity.toAdd(this);
    }

    private void setDefaultAddress(long addrId) {
        Http.http.createApi(UserApi.class).addrsSetDefault(addrId).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                // Reloads page 1 so that every row's radio image matches the new default.
                getAddressData(1);
            }

            @Override
            public void fail(int code) {
                // Nothing is reloaded on failure, so the rows stay as they were.
                ToastUtils.showToast(UserAddressManageActivity.this, code);
            }
        });
    }

    private void deleteAddress(long addrId) {
        Http.http.createApi(UserApi.class).addrsRemove(addrId).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                // Reloads page 1 so that the removed row disappears and paging restarts.
                getAddressData(1);
            }

            @Override
            public void fail(int code) {
                ToastUtils.showToast(UserAddressManageActivity.this, code);
            }
        });
    }

    private void getAddressData(final int pageNum) {
        if (firstIn) {
            showLoadingDialog();
        }
        if (pageNum == 1) {
            this.pageNum = pageNum;
        }
        // The argument, not the field, is sent, so the requested page is fixed when the call is
        // made.
        Http.http.createApi(UserApi.class).addresList(pageNum, pageSize).enqueue(new CallBack<List<AddressDto>>() {
            @Override
            public void success(List<AddressDto> response) {
                if (firstIn) {
                    dismissLoadingDialog();
                    firstIn = false;
                }
                mRefresh.setRefreshing(false);
                // Example: 4 addresses against a pageSize of 10 disables pull-up, while a full 10
                // keeps it on.
                if (response.size() < pageSize) {
                    mRefresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    mRefresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                if (pageNum == 1) {
                    adapter.replaceAll(response);
                } else {
                    adapter.addAll(response);
                }
                // The adapter's total, not this page, decides visibility. An empty later page
                // after earlier rows still shows the list.
                if (adapter.getItemCount() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mAddressList.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    mAddressList.setVisibility(View.VISIBLE);
                }
                // The add button is shown once any reply has arrived, whether it succeeded or
                // failed.
                mBtnAddAddress.setVisibility(View.VISIBLE);
            }

            @Override
            public void fail(int code) {
                if (firstIn) {
                    dismissLoadingDialog();
                    firstIn = false;
                }
                mRefresh.setRefreshing(false);
                // The counter rolls back only if this later page is still the latest request.
                // Example: pull-up sets 3, page 3 fails, and pageNum returns to 2. If a pull-down
                // had reset it to 1 in the meantime, it stays 1.
                if (pageNum > 1 && UserAddressManageActivity.this.pageNum == pageNum) {
                    UserAddressManageActivity.this.pageNum = pageNum - 1;
                }
                ToastUtils.showToast(UserAddressManageActivity.this, code);
                // Any failure shows the empty image in place of the list.
                mEmptyView.setVisibility(View.VISIBLE);
                mAddressList.setVisibility(View.GONE);
                mBtnAddAddress.setVisibility(View.VISIBLE);
            }
        });

    }
}
