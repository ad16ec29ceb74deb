/*
 * A popup that shows one user's avatar, name and address just above an anchor view, and opens a
 * chat with that user when the message view is tapped. The constructor inflates and measures the
 * content so its height is known, binds the user bean through setData, configures the window and
 * shows it at once. show() converts the anchor's screen position into the popup's top-left corner.
 * notifyGoodsData re-binds a new bean into the same views without moving or re-measuring the
 * window.
 */
package com.britenor.citysocial.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.library.utils.UserType;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.dto.consumer.ByTimeNormalUserDetailDto;

public class PopuByTimeNormalUserDetail extends PopupWindow {

    /**
     * The popup is placed relative to this view's on-screen position, so it must already be laid
     * out when show() runs; otherwise getLocationOnScreen reports zeros.
     */
    private View parentView; // 锚点view
    private Activity context;
    private View contentView; // 内容布局
    private int popupWidth;
    private int popupHeight;
    private ImageView iv_icom;
    private TextView tv_name;
    private TextView tv_location;
    private TextView tv_message;

    public PopuByTimeNormalUserDetail(Context context, View parentView, final ByTimeNormalUserDetailDto.UserInfoBean normalUserDetail) {
        this.parentView = parentView;
        this.context = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popu_bytime_normal_user_detail, null);
        // Measuring with an unspecified spec before the view is attached gives the layout's
        // natural size, which show() needs to lift the popup by its own height.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWidth = contentView.getMeasuredWidth();
        // Measured only once, so re-binding longer text later does not change where the popup is
        // placed.
        popupHeight = contentView.getMeasuredHeight();
        iv_icom = (ImageView) contentView.findViewById(R.id.iv_icom);
        tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        tv_location = (TextView) contentView.findViewById(R.id.tv_location);
        tv_message = (TextView) contentView.findViewById(R.id.tv_message);
        setData(normalUserDetail);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key input such as Back while it is open.
        setFocusable(true); // 使其聚集
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        // The constructor shows the window itself, so callers get a visible popup as soon as it is
        // built.
        show();
    }


    public void show() {
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        // The top edge goes at the anchor's y minus the popup height, so the bottom edge meets the
        // anchor's top. For example, an anchor at y=800 and a height of 200 put the popup at
        // y=600, starting from the anchor's x.
        showAtLocation(parentView, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight);
    }

    /**
     * Only the views are refreshed. The window keeps its position and its first measured height.
     */
    public void notifyGoodsData(final ByTimeNormalUserDetailDto.UserInfoBean normalUserDetail) {
        setData(normalUserDetail);
    }

    /**
     * 设置界面数据
     *
     * @param normalUserDetail
     */
    private void setData(final ByTimeNormalUserDetailDto.UserInfoBean normalUserDetail) {
        GlideUtil.loadPicture(normalUserDetail.getUserPic(), iv_icom, R.mipmap.ic_launcher_user);
        // An empty or null name shows a fixed label instead, but the chat below still receives the
        // bean's raw name.
        if (StringUtil.isEmpty(normalUserDetail.getUserName())) {
            tv_name.setText("摆摊用户");
        } else {
            tv_name.setText(normalUserDetail.getUserName());
        }
        tv_location.setText(normalUserDetail.getAddress());
        // Each call replaces the listener, so the chat always targets the bean from the most
        // recent setData.
        tv_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发消息
                ChatActivity.open(context, normalUserDetail.getUserMobile(), UserType.CONSUMER, normalUserDetail.getUserName());
            }
        });
    }
}
