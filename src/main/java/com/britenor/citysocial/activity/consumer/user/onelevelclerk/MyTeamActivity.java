/*
 * Shows the members of a shop's team as a paged list, ten per request. The shop id arrives through
 * the bundle, and init builds the adapter and list and loads page one. After that, the refresh
 * listener reloads page one on pull-down or asks for the next page on pull-up. pageNum is the
 * shared page cursor: the listener raises it, teamlist resets it for page one, the success
 * callback reads it to choose between replacing and appending, and the fail callback lowers it
 * again. teamlistDtoList holds every row loaded so far and is handed whole to the adapter after
 * each reply.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.library.activity.BasicActivity;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.dto.consumer.TeamlistDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的团队
 */
public class MyTeamActivity extends BasicActivity {
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.ll_no_data)//没有数据的布局
    LinearLayout ll_no_data;

    /**
     * Stays 0 when no bundle arrives, and Bundle.getInt also gives 0 when the "shopId" key is
     * missing.
     */
    private int shopId = 0;
    private QuickAdapter<TeamlistDto> adapter = null;
    private List<TeamlistDto> teamlistDtoList = new ArrayList<>();
    private ClerkApi clerkApi = null;
    /**
     * Page most recently asked for, starting at 1. pageMax is both the page size sent to the
     * server and the threshold for deciding whether more pages exist.
     */
    private int pageNum = 1;
    private int pageMax = 10;

    @Override
    protected void onGetBundle(Bundle bundle) {//获取传值信息
        if (bundle != null) {
            shopId = bundle.getInt("shopId");//店铺id
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_my_team;
    }

    @Override
    protected void init() {
        clerkApi = Http.http.createApi(ClerkApi.class);

        adapter = new QuickAdapter<TeamlistDto>(context, R.layout.item_my_team) {
            @Override
            protected void convert(BaseAdapterHelper helper, TeamlistDto item) {
                ImageView img = helper.getImageView(R.id.image);
                GlideUtil.loadPicture(item.getAvatar(), img);
                // Each row shows the nickname, the total spent after the label and currency sign,
                // and the apply time as year/month/day hour:minute.
                helper.setText(R.id.user_name, item.getNickname())//用户名
                        .setText(R.id.tv_cost_money, "消费总额：￥" + item.getMoeny())//消费总额
                        .setText(R.id.time, DateUtil.parseToString(item.getApplyTime(),"yyyy/MM/dd HH:mm"));//日期
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.bgColor_divier), 1, 0, 0));
        adapter.setOnItemClickListener(itemClickListener);
        RefreshLayoutSet.set(refresh);//刷新设置
        refresh.setDirection(RefreshLayoutDirection.TOP);
        refresh.setOnRefreshListener(refreshListener);
        // This is the only load not started by a refresh gesture.
        teamlist(1);
    }

    //列表点击事件
    private OnItemClickListener<TeamlistDto> itemClickListener = new OnItemClickListener<TeamlistDto>() {
        @Override
        public void onItemLongClick(View view, int position, TeamlistDto item) {

        }

        @Override
        public void onItemClick(View view, int position, TeamlistDto item) {

        }
    };

    //数据刷新监听
    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {//下拉
            teamlist(1);
        }

        @Override
        public void onPullUpToRefresh() {//上啦
            pageNum++;
            teamlist(pageNum);
        }
    };
    private void teamlist(final int pageNumber) {
        showLoadingDialog();
        // A page-one request restarts the cursor, so after pages 1 to 3 a pull-down sets pageNum
        // from 3 to 1 and the next pull-up asks for page 2.
        if (pageNumber == 1) {
            pageNum = pageNumber;
        }
        clerkApi.teamlist(shopId, pageNumber, pageMax).enqueue(new CallBack<List<TeamlistDto>>() {
            @Override
            public void success(List<TeamlistDto> response) {
                refresh.setRefreshing(false);
                dismissLoadingDialog();
                // With pageMax 10, a reply of 7 rows marks the last page and turns pull-up off.
                // Exactly 10 rows keeps it on, and a following empty page then turns it off.
                if (response.size() < pageMax) {//如果返回的条数小于最大条数  上啦刷新 就不会有数据
                    refresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    refresh.setDirection(RefreshLayoutDirection.BOTH);
                }
                // The choice reads the field at reply time, not pageNumber, and replaceAll then
                // gives the adapter the whole accumulated list.
                if (pageNum == 1) {
                    teamlistDtoList.clear();
                    teamlistDtoList.addAll(response);
                } else {
                    teamlistDtoList.addAll(response);
                }
                adapter.replaceAll(teamlistDtoList);
            }

            @Override
            public void fail(int code) {
                refresh.setRefreshing(false);
                dismissLoadingDialog();
                // Rolls back the pull-up increment only if no newer request has moved the cursor.
                // At pageNum 3, a failed page-3 request returns it to 2, so the next pull-up asks
                // for page 3 again.
                if (pageNumber > 1 && pageNum == pageNumber) {
                    pageNum--;
                }
                ToastUtils.showToast(context, code);
            }
        });
    }
}
