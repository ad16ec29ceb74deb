/*
 * Shows a paged, name-filtered list of entries that can be approved or rejected by id. init
 * creates the API and sets up two refresh layouts, then loads page 1. initData fetches a page and
 * either replaces or extends allTwoClerkList. It decides whether pull-up stays enabled and whether
 * the list or the empty view shows, then posts to mHandler, which builds the adapter once and
 * refreshes it afterwards. pageNum, name and allTwoClerkList are shared by the search, pull,
 * approve and reject paths, and each of those paths ends in initData.
 */
package com.britenor.citysocial.activity.business.main.clerk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.TwoExamineAdpter;
import com.britenor.citysocial.api.business.ClerkApi;
import com.britenor.citysocial.dto.business.ApplyTwoClerkDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.listview.OnItemTwoChoiceListener;

import java.util.ArrayList;
import java.util.List;

public class TwoExamineActivity extends BasicActivity implements OnItemTwoChoiceListener,RefreshLayout.OnRefreshListener{
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.lv_two_examine)
    ListView mListView;
    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.empty_view)
    RefreshLayout emptyView;
    private ClerkApi mClerkApi;
    /**
     * Last page asked for. Pull-up raises it before loading, a page-1 load resets it, and a failed
     * pull-up rolls it back.
     */
    private int pageNum = 1;
    /**
     * Page size. A response shorter than this is taken as the last page.
     */
    private int pageMax = 10;
    /**
     * Rows of every loaded page in order. Page 1 clears and refills it, and later pages append.
     */
    private List<ApplyTwoClerkDto.Content> allTwoClerkList = new ArrayList<>();
    private TwoExamineAdpter mTwoExamineAdpter;
    /**
     * Name filter sent with every request. It is null when the box was blank, and it is kept so
     * pulled-up pages use the same filter as page 1.
     */
    private String name;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.becclerk_two_examine;
    }

    @Override
    protected void init() {
        mClerkApi=Http.http.createApi(ClerkApi.class);
        RefreshLayoutSet.set(refresh);
        // The list's layout starts with both pull directions enabled. initData narrows it to
        // pull-down once a short page shows there is nothing more.
        refresh.setDirection(RefreshLayoutDirection.BOTH);
        refresh.setOnRefreshListener(this);
        // The empty view only supports pull-down, so a user who sees no rows can still reload page
        // 1.
        RefreshLayoutSet.set(emptyView);
        emptyView.setDirection(RefreshLayoutDirection.TOP);
        emptyView.setOnRefreshListener(this);
        initData(1);
    }

    /**
     * Every load, success or failure, ends here. The handler stops the list spinner and hides the
     * dialog. On the first message it creates the adapter and attaches it to the list, and after
     * that it only notifies a change.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refresh.setRefreshing(false);
            dismissLoadingDialog();
            if(mTwoExamineAdpter==null){
                mTwoExamineAdpter = new TwoExamineAdpter(context, allTwoClerkList, R.layout.layout_twoexamine_item, TwoExamineActivity.this);
                mListView.setAdapter(mTwoExamineAdpter);
            }else {
                mTwoExamineAdpter.notifyDataSetChanged();
            }

        }
    };

    private void initData(final int pageNumber) {
        showLoadingDialog();
        // Only a page-1 request resets pageNum. For later pages, onPullUpToRefresh has already
        // moved pageNum to the page being asked for.
        if (pageNumber == 1) pageNum = pageNumber;
        mClerkApi.allTwoClerk(pageNumber,pageMax,name).enqueue(new CallBack<ApplyTwoClerkDto>() {
            @Override
            public void success(ApplyTwoClerkDto response) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                // For example, 7 rows against a size of 10 turns off pull-up. A full 10 keeps both
                // directions.
                if (response.getContent().size() < pageMax) {
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // Checks the field rather than pageNumber, so a page-1 load replaces the rows and
                // later pages append.
                if (pageNum == 1) {
                    allTwoClerkList.clear();
                    allTwoClerkList.addAll(response.getContent());
                    // An empty first page hides the list and shows the pull-down-only empty view
                    // instead.
                    if(response.getContent().size() == 0){
                        refresh.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        refresh.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    allTwoClerkList.addAll(response.getContent());
                }
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                emptyView.setRefreshing(false);
                ToastUtils.showToast(context,code);
                // A failed pull-up steps pageNum back. For example, if page 3 fails, pageNum
                // returns to 2 and the next pull-up asks for 3 again. The equality check leaves
                // pageNum alone if a newer request has already moved it.
                if (pageNumber > 1 && pageNumber == pageNum) pageNum--;
                mHandler.sendEmptyMessage(0);
                LogUtil.e("xxx","错误");
            }

        });
    }

    /**
     * Approves the given id, then drops the row at the tapped position and loads page 1 again, as
     * the server's later pages have moved up by the handled application.
     */
    @Override
    public void OnOk(View v, final int position, long id) {
        context.showLoadingDialog();
        mClerkApi.approve(id).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                context.dismissLoadingDialog();
                showMessage("通过");
                // The tapped row is dropped at once, before the reload replaces the list.
                allTwoClerkList.remove(position);
                mHandler.sendEmptyMessage(0);
                // Reloads with the current name filter and returns paging to page 1, so rows past
                // page 1 need another pull-up.
                initData(1);
            }

            @Override
            public void fail(int code) {
                context.dismissLoadingDialog();
                ToastUtils.showToast(context,code);
            }
        });
    }

    /**
     * Rejects the given id, drops the tapped row and reloads in the same way.
     */
    @Override
    public void OnCancel(View v, final int position, long id) {
        context.showLoadingDialog();
        mClerkApi.reject(id).enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {
                showMessage("不通过");
                // Same reasoning as OnOk: the row goes first, then the reload refills page 1.
                allTwoClerkList.remove(position);
                mHandler.sendEmptyMessage(0);
                initData(1);
            }

            @Override
            public void fail(int code) {
                context.dismissLoadingDialog();
                ToastUtils.showToast(context,code);
            }
        });
    }

    @OnClick(R.id.tv_search)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_search:
                // A blank or whitespace-only box becomes null, so the request carries no name
                // rather than an empty one.
                name = et_name.getText().toString().trim();
                if (StringUtil.isEmpty(name)) name = null;
                initData(1);
                break;
        }
    }

    @Override
    public void onPullDownToRefresh() {
        // Pull-down reads the box again, so typed text filters the reload even when search was
        // never tapped.
        name = et_name.getText().toString().trim();
        if (StringUtil.isEmpty(name)) name = null;
        initData(1);
    }

    /**
     * Moves to the next page with the filter of the rows already shown.
     */
    @Override
    public void onPullUpToRefresh() {
        // pageNum goes up before the request. fail in initData steps it back if this page does not
        // load.
        pageNum ++;
        initData(pageNum);
    }
}
