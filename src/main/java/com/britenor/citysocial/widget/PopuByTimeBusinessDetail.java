/*
 * Pops up a shop's details above an anchor view: logo, name, star rating, and a pull-to-refresh
 * list of the shop's tasks, with an empty-state layout shown instead when there are none. The
 * constructor inflates and measures the layout, binds the views, fills them through setData and
 * shows the popup at once. Later data arrives through notifyGoodsData, which reruns setData. Pulls
 * and task acceptance are not handled here but forwarded to the caller's Option. Because setData
 * stops both spinners, each refresh or load-more ends with the next notifyGoodsData call.
 */
package com.britenor.citysocial.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.library.utils.UserType;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.activity.consumer.location.ShopDetailsActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.BountyMissionDetailActivity;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.MissionDetailActivity;
import com.britenor.citysocial.adapter.ByTimeBusinessTaskAdpter;
import com.britenor.citysocial.dto.consumer.ByTimeBusinessDetailDto;
import com.britenor.citysocial.utils.RefreshLayoutSet;

import java.math.BigDecimal;
import java.util.List;

//商家详情
public class PopuByTimeBusinessDetail extends PopupWindow implements ByTimeBusinessTaskAdpter.Option , RefreshLayout.OnRefreshListener {

    private View contentView;
    private Activity context;
    /**
     * Measured once in the constructor from the layout before setData fills it. show() uses
     * popupHeight on every call.
     */
    private int popupWidth, popupHeight;
    private View parentView;
    private ImageView iv_icom;
    private TextView tv_name;
    private StarDisplayView star;
    private TextView tv_message;
    private TextView tv_to_shop;
    private RefreshLayout refresh;
    private ListView lv_task;
    private ByTimeBusinessTaskAdpter byTimeBusinessTaskAdpter;
    /**
     * The caller's callback, which receives task acceptance, pull-down and pull-up events.
     */
    private Option option;
    private RefreshLayout empty_refresh;
    /**
     * Decides whether the task list allows pull-up loading; set by the constructor and by each
     * notifyGoodsData.
     */
    private boolean isCanLoadMore;
    private  List<ByTimeBusinessDetailDto.TaskListBean> mTaskListBeanList;

    /**
     * Implemented by the owner of the popup. acceptTask gets the adapter position of the tapped
     * task, refresh is called on a pull-down of either the list or the empty view, and loadMore is
     * called on a pull-up of the task list.
     */
    public interface Option {
        void acceptTask(int position);

        void refresh();

        void loadMore();
    }

    /**
     * The context must be an Activity, because it is cast and later used to start activities.
     * taskListBeanList is also kept in mTaskListBeanList for item clicks.
     */
    public PopuByTimeBusinessDetail(Context context, View view, ByTimeBusinessDetailDto byTimeBUsinessDetailDto,final List<ByTimeBusinessDetailDto.TaskListBean> taskListBeanList, Option option,boolean isCanLoadMore) {
        this.context = (Activity) context;
        this.parentView = view;
        this.option = option;
        this.isCanLoadMore = isCanLoadMore;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(R.layout.popu_bytime_business_detail, null);
        // Measuring UNSPECIFIED in both directions yields the natural size. show() needs
        // popupHeight to place the popup above the parent.
        this.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWidth = contentView.getMeasuredWidth();
        popupHeight = contentView.getMeasuredHeight();
        this.mTaskListBeanList = taskListBeanList;
        initView(contentView);
        setData(byTimeBUsinessDetailDto,taskListBeanList);
        // for pull up to loadMore
        RefreshLayoutSet.set(refresh);
        refresh.setDirection(isCanLoadMore ? RefreshLayoutDirection.BOTH : RefreshLayoutDirection.TOP);
        refresh.setOnRefreshListener(this);

        // The empty view only allows pull-down, so with no tasks the user can still refresh but
        // cannot load more.
        RefreshLayoutSet.set(empty_refresh);
        empty_refresh.setDirection(RefreshLayoutDirection.TOP);
        empty_refresh.setOnRefreshListener(this);

        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A non-null background lets outside touches and Back dismiss a focusable PopupWindow on
        // older platform versions.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        show();
    }

    private void initView(View contentView) {
        iv_icom = (ImageView) contentView.findViewById(R.id.iv_icom);
        tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        star = (com.britenor.citysocial.widget.StarDisplayView) contentView.findViewById(R.id.star);
        tv_message = (TextView) contentView.findViewById(R.id.tv_message);
        tv_to_shop = (TextView) contentView.findViewById(R.id.tv_to_shop);
        refresh = (RefreshLayout) contentView.findViewById(R.id.refresh);
        lv_task = (ListView) contentView.findViewById(R.id.lv_task);
        empty_refresh = (RefreshLayout) contentView.findViewById(R.id.empty_refresh);
    }

    /**
     * Places the popup so its bottom edge meets the anchor's top. With the anchor at screen y 1200
     * and popupHeight 600, the popup's top goes to y 600, at the anchor's x.
     */
    public void show() {
        // 获取需要在其中安放contentView的targetView的左上角坐标
        int[] location = new int[2];
        this.parentView.getLocationOnScreen(location);
        showAtLocation(this.parentView, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight);
    }

    //刷新数据
    public void notifyGoodsData(ByTimeBusinessDetailDto byTimeBUsinessDetailDto,List<ByTimeBusinessDetailDto.TaskListBean> taskListBeanList,boolean isCanLoadMore) {
        // Stores the flag first because setData reads it to choose the list's pull directions.
        this.isCanLoadMore = isCanLoadMore;
        setData(byTimeBUsinessDetailDto,taskListBeanList);
    }


    /**
     * Rebinds every part of the popup from the given data and can run repeatedly. Each call stops
     * both spinners, picks the list's pull direction, shows either the list or the empty view, and
     * re-registers the click listeners so they use the newest dto.
     */
    private void setData(final ByTimeBusinessDetailDto byTimeBUsinessDetailDto, final List<ByTimeBusinessDetailDto.TaskListBean> taskListBeanList) {
        //头像
        GlideUtil.loadPicture(byTimeBUsinessDetailDto.getShopInfo().getShopLogo(),iv_icom, R.mipmap.ic_launcher_user);
        //姓名
        if (StringUtil.isEmpty(byTimeBUsinessDetailDto.getShopInfo().getShopName())) {
            // Falls back to a fixed label when the shop has no name.
            tv_name.setText("摆摊商家");
        } else {
            tv_name.setText(byTimeBUsinessDetailDto.getShopInfo().getShopName());
        }
        //星级
        star.setStar(new BigDecimal(byTimeBUsinessDetailDto.getShopInfo().getShopSart()).intValue());

        //结束刷新状态
        refresh.setRefreshing(false);
        empty_refresh.setRefreshing(false);
        //能否上拉加载更多
        if(!isCanLoadMore){
            refresh.setDirection(RefreshLayoutDirection.TOP);
        }else {
            refresh.setDirection(RefreshLayoutDirection.BOTH);
        }

        //是否显示空数据视图和数据
        if( taskListBeanList.size() > 0){
            // Only one of the two refresh layouts is visible at a time; an empty list shows the
            // empty view instead.
            refresh.setVisibility(View.VISIBLE);
            empty_refresh.setVisibility(View.GONE);
        }else {
            refresh.setVisibility(View.GONE);
            empty_refresh.setVisibility(View.VISIBLE);
        }

        //数据
        if(byTimeBusinessTaskAdpter == null){
            // The adapter is built once and keeps the list passed on that first call. Later calls
            // only notify it, so new rows appear only if that same list object was changed.
            byTimeBusinessTaskAdpter = new ByTimeBusinessTaskAdpter(context, taskListBeanList, R.layout.item_bytime_bussiness_task,this);
            lv_task.setAdapter(byTimeBusinessTaskAdpter);
        }else {
              byTimeBusinessTaskAdpter.notifyDataSetChanged();
        }

        //发送信息
        tv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chat with the shop, addressed by its mobile number and marked as a
                // business user.
                ChatActivity.open(context, byTimeBUsinessDetailDto.getShopInfo().getShopMobile(), UserType.BUSINESS, byTimeBUsinessDetailDto.getShopInfo().getShopName());
            }
        });
        //进入商家店铺
        tv_to_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailsActivity.open(context,byTimeBUsinessDetailDto.getShopInfo().getShopId());
            }
        });

        // Set again on every call so the handler reads the newest list.
        lv_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //悬赏任务
                if(taskListBeanList.get(position).getType() == 3){
                    // Type 3 tasks open BountyMissionDetailActivity and all other types open
                    // MissionDetailActivity; both get the task id and isClerk false.
                    Bundle bundle = new Bundle();
                    bundle.putLong("look_task_details_user_id", mTaskListBeanList.get(position).getTaskId());
                    bundle.putBoolean("isClerk",false);
                    Intent in = new Intent(context, BountyMissionDetailActivity.class);
                    in.putExtras(bundle);
                    context.startActivity(in);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("look_task_details_user_id", mTaskListBeanList.get(position).getTaskId());
                    bundle.putBoolean("isClerk",false);
                    Intent in = new Intent(context, MissionDetailActivity.class);
                    in.putExtras(bundle);
                    context.startActivity(in);
                }
            }
        });
    }

    /**
     * Adapter callback for a tapped accept action, passed straight to the owner.
     */
    @Override
    public void takeTask(int position) {
        option.acceptTask(position);
    }

    /**
     * Fired by a pull-down on either refresh layout, since both register this listener.
     */
    @Override
    public void onPullDownToRefresh() {
        option.refresh();

    }

    /**
     * Only reachable when the task list allows pull-up, that is, when isCanLoadMore was true.
     */
    @Override
    public void onPullUpToRefresh() {
        option.loadMore();
    }
}
