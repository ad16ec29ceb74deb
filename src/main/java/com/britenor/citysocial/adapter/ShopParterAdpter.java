/*
 * Lists the shops a clerk partners with, and each row can slide left to show two action areas, my
 * team and invite friends. Whether a row is slid comes only from the item's isShow flag, so the
 * caller opens or closes a row by changing that flag and refreshing the list. All three taps are
 * reported by position through the Option passed in, and the adapter changes no state itself.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.Dp2PxUtil;
import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.user.onelevelclerk.ShopParterActivity;
import com.britenor.citysocial.dto.consumer.ShopParterDto;
import com.britenor.citysocial.utils.ScreenUtil;

import java.util.List;

public class ShopParterAdpter extends MBaseAdapter<ShopParterDto.ShopListBean> {
    private Option option;
    private ShopParterActivity activity;
    /**
     * The context is cast to ShopParterActivity, so building this adapter with any other context
     * throws ClassCastException. option must not be null, because the listeners call it without a
     * check.
     */
    public ShopParterAdpter(Context context, List data, int resourceId, Option option) {
        super(context, data, resourceId);
        this.option = option;
        this.activity= (ShopParterActivity) context;
    }

    @Override
    protected void newView(View convertView, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
        viewHolder.iv_more = (ImageView) convertView.findViewById(R.id.iv_more);
        viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
        viewHolder.tv_new_mission = (TextView) convertView.findViewById(R.id.tv_new_mission);
        viewHolder.ll_my_team = (LinearLayout) convertView.findViewById(R.id.ll_my_team);
        viewHolder.ll_invite_friends = (LinearLayout) convertView.findViewById(R.id.ll_invite_friends);
        viewHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
        convertView.setTag(viewHolder);
    }

    @Override
    protected void holderView(View convertView, ShopParterDto.ShopListBean shopListBean, final int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        GlideUtil.loadPicture(shopListBean.getImage(), viewHolder.iv_icon, R.drawable.default_image, R.drawable.default_image);
        viewHolder.tv_title.setText(shopListBean.getName());
        // The row body is set to the full screen width with no margins, which is the closed state.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.ll_item.getLayoutParams();
        params.width= ScreenUtil.getScreenWidth(context);
        params.setMargins(0,0,0,0);
        viewHolder.ll_item.setLayoutParams(params);

        // 展开时整体左移，露出右侧操作区
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) viewHolder.ll_item.getLayoutParams();
        if (shopListBean.isShow()){
            params1.setMargins(-Dp2PxUtil.dip2px(context,152),0,0,0);
        }else{
            params1.setMargins(0,0,0,0);
        }
        viewHolder.ll_item.setLayoutParams(params1);

        // Each listener is replaced on every bind and reports the position captured here.
        viewHolder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option.moreCkick(position);
            }
        });
        viewHolder.ll_my_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option.myTeamCkick(position);
            }
        });
        viewHolder.ll_invite_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                option.inviteFriendsCkick(position);
            }
        });
    }

    class ViewHolder {
        ImageView iv_icon;
        ImageView iv_more;
        TextView tv_title;
        TextView tv_new_mission;
        LinearLayout ll_my_team;
        LinearLayout ll_invite_friends;
        LinearLayout ll_item;
    }
    public interface  Option{
        void moreCkick(int position);

        void myTeamCkick(int position);

        void inviteFriendsCkick(int position);
    }

}
