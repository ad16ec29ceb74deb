/*
 * Pops up a part-time clerk's profile above an anchor view: avatar, name, grade, completed-task
 * count, five scores with their numbers, and five bars whose heights show each score as a share of
 * its total. The constructor inflates and measures the layout, binds the views, fills them in
 * setData and shows the popup immediately. notifyGoodsData reruns setData for new data. The
 * message button opens a chat with the clerk.
 */
package com.britenor.citysocial.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.utils.Dp2PxUtil;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.library.utils.UserType;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.dto.consumer.ByTimeClerkDetailDto;

//兼职详情
public class PopuByTimeClerkDetail extends PopupWindow {

    private View contentView;
    private Activity context;
    /**
     * Measured once in the constructor; show() positions the popup using popupHeight.
     */
    private int popupWidth, popupHeight;
    private View parentView;
    private ImageView iv_icom;
    private TextView tv_name;
    private TextView tv_grade;
    private StarDisplayView star;
    private TextView tv_done_mission_count;
    private TextView tv_message;
    private TextView tv_sale;
    private TextView tv_level;
    private TextView tv_efficiency;
    private TextView tv_finished;
    private TextView tv_industry;
    private ImageView iv_sale;
    private ImageView iv_level;
    private ImageView iv_efficiency;
    private ImageView iv_finished;
    private ImageView iv_industry;
    /**
     * Each bar image pairs with one of these background images: setData sizes the bar and pins its
     * bottom to the bottom of its background.
     */
    private ImageView iv_bg_sale;
    private ImageView iv_bg_level;
    private ImageView iv_bg_efficiency;
    private ImageView iv_bg_finished;
    private ImageView iv_bg_industry;

    /**
     * The context must be an Activity, since it is cast and also used for unit conversion and for
     * starting the chat.
     */
    public PopuByTimeClerkDetail(Context context, View view,ByTimeClerkDetailDto.UserInfoBean clerkDetail) {
        this.context = (Activity) context;
        this.parentView = view;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(R.layout.popu_bytime_clerk_detail, null);
        // Measuring UNSPECIFIED in both directions gives the layout's natural height before
        // setData fills it.
        this.contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWidth = contentView.getMeasuredWidth();
        popupHeight = contentView.getMeasuredHeight();
        initView(contentView);
        setData(clerkDetail);
        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent background lets the focusable popup close on an outside touch or Back.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        show();
    }

    private void initView(View contentView) {
        iv_icom = (ImageView) contentView.findViewById(R.id.iv_icom);
        tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        tv_grade = (TextView) contentView.findViewById(R.id.tv_grade);
        star = (com.britenor.citysocial.widget.StarDisplayView) contentView.findViewById(R.id.star);
        tv_done_mission_count = (TextView) contentView.findViewById(R.id.tv_done_mission_count);
        tv_message = (TextView) contentView.findViewById(R.id.tv_message);
        tv_sale = (TextView) contentView.findViewById(R.id.tv_sale);
        tv_level = (TextView) contentView.findViewById(R.id.tv_level);
        tv_efficiency = (TextView) contentView.findViewById(R.id.tv_efficiency);
        tv_finished = (TextView) contentView.findViewById(R.id.tv_finished);
        tv_industry = (TextView) contentView.findViewById(R.id.tv_industry);
        iv_sale = (ImageView) contentView.findViewById(R.id.iv_sale);
        iv_level = (ImageView) contentView.findViewById(R.id.iv_level);
        iv_efficiency = (ImageView) contentView.findViewById(R.id.iv_efficiency);
        iv_finished = (ImageView) contentView.findViewById(R.id.iv_finished);
        iv_industry = (ImageView) contentView.findViewById(R.id.iv_industry);
        iv_bg_sale = (ImageView) contentView.findViewById(R.id.iv_bg_sale);
        iv_bg_level = (ImageView) contentView.findViewById(R.id.iv_bg_level);
        iv_bg_efficiency = (ImageView) contentView.findViewById(R.id.iv_bg_efficiency);
        iv_bg_finished = (ImageView) contentView.findViewById(R.id.iv_bg_finished);
        iv_bg_industry = (ImageView) contentView.findViewById(R.id.iv_bg_industry);
    }

    /**
     * With the anchor's top at screen y 900 and popupHeight 400, the popup opens at y 500 so its
     * bottom meets the anchor.
     */
    public void show() {
        // 获取需要在其中安放contentView的targetView的左上角坐标
        int[] location = new int[2];
        this.parentView.getLocationOnScreen(location);
        showAtLocation(this.parentView, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight);
    }

    //刷新数据
    public void notifyGoodsData(ByTimeClerkDetailDto.UserInfoBean clerkDetail) {
        // Rebinds everything from the new object, including the bar heights and the chat listener.
        setData(clerkDetail);
    }


    /**
     * Writes every field from clerkDetail. Texts are replaced, the bars get new layout params and
     * the message listener is replaced, so repeated calls leave no earlier state behind.
     */
    private void setData(final ByTimeClerkDetailDto.UserInfoBean clerkDetail) {
        //头像
        GlideUtil.loadPicture(clerkDetail.getUserPic(), iv_icom, R.mipmap.ic_launcher_user);

        //姓名
        if (StringUtil.isEmpty(clerkDetail.getUserName())) {
            // Fallback label used when the clerk has no name.
            tv_name.setText("摆摊营业员");
        } else {
            tv_name.setText(clerkDetail.getUserName());
        }

        //等级
        tv_grade.setText(clerkDetail.getGrade());

        //完成任务总数
        tv_done_mission_count.setText(""+clerkDetail.getTaskCount());


        // Appending to an empty string turns each count into text, so setText receives a
        // CharSequence rather than a number it would treat as a resource id.
        tv_sale.setText(""+clerkDetail.getSalesCount());
        tv_level.setText(""+clerkDetail.getLevelCount());
        tv_efficiency.setText(""+clerkDetail.getEfficiencyCount());
        tv_finished.setText(""+clerkDetail.getCompleteCount());
        tv_industry.setText(""+clerkDetail.getIndustryCount());


        //高度按当前值占总值的比例算出来 current/total*80

        //第一个 IconMax =销售总量
        //第二个 IconMax =等级总数
        //第三个 IconMax =效率总数
        //第四个 IconMax =完成数量总数
        //第五个 IconMax =行业幅度总和


        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(Dp2PxUtil.dip2px(context,25),
                Dp2PxUtil.dip2px(context,Float.valueOf(""+clerkDetail.getSalesCount())/ Float.valueOf(""+clerkDetail.getSalesCountTotal()) * 80));
        // Sales bar: width 25, height equal to the sales count over the sales total times 80. For
        // example, 30 of 120 gives 0.25 × 80 = 20 before dip2px. The new params replace any rules
        // from the layout file and keep only ALIGN_BOTTOM against the background image, so the bar
        // grows upward from the background's bottom.
        layoutParams1.addRule(RelativeLayout.ALIGN_BOTTOM, iv_bg_sale.getId());
        iv_sale.setLayoutParams(layoutParams1);

        // Level bar on the same scale: level count over level total times 80.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(Dp2PxUtil.dip2px(context,25),
                Dp2PxUtil.dip2px(context,Float.valueOf(""+clerkDetail.getLevelCount())/ Float.valueOf(""+clerkDetail.getLevelCountTotal()) * 80));
        layoutParams2.addRule(RelativeLayout.ALIGN_BOTTOM, iv_bg_level.getId());
        iv_level.setLayoutParams(layoutParams2);


        // Efficiency bar, scaled by the efficiency total.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(Dp2PxUtil.dip2px(context,25),
                Dp2PxUtil.dip2px(context,Float.valueOf(""+clerkDetail.getEfficiencyCount())/ Float.valueOf(""+clerkDetail.getEfficiencyCountTotal()) * 80));
        layoutParams3.addRule(RelativeLayout.ALIGN_BOTTOM, iv_bg_efficiency.getId());
        iv_efficiency.setLayoutParams(layoutParams3);

        // Completed-task bar, scaled by the completion total.
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(Dp2PxUtil.dip2px(context,25),
                Dp2PxUtil.dip2px(context,Float.valueOf(""+clerkDetail.getCompleteCount())/ Float.valueOf(""+clerkDetail.getCompleteCountTotal()) * 80));
        layoutParams4.addRule(RelativeLayout.ALIGN_BOTTOM, iv_bg_finished.getId());
        iv_finished.setLayoutParams(layoutParams4);

        // Industry bar, scaled by the industry total.
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(Dp2PxUtil.dip2px(context,25),
                Dp2PxUtil.dip2px(context,Float.valueOf(""+clerkDetail.getIndustryCount())/ Float.valueOf(""+clerkDetail.getIndustryCountTotal()) * 80));
        layoutParams5.addRule(RelativeLayout.ALIGN_BOTTOM, iv_bg_industry.getId());
        iv_industry.setLayoutParams(layoutParams5);

        //发送信息
        tv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chats with the clerk by mobile number, marked as a TWOCLERK user.
                ChatActivity.open(context, clerkDetail.getUserMobile(), UserType.TWOCLERK, clerkDetail.getUserName());
            }
        });

    }
}
