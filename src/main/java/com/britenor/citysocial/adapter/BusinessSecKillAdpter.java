/*
 * Shows seckill activities as list rows with a status-driven set of action icons. newView caches
 * the row's labels, badges and icons in a ViewHolder stored as the view's tag. holderView resets
 * all badges and icons to hidden and fills the activity, goods, price, quantity and date texts. It
 * maps the time-slot index to a label from timeSheets, then shows the badges and icons that match
 * getVerifyStatus() and getDisabled(). Clicks on delete, onsale, offsale and reverify go to the
 * Option from the constructor, with the row position.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.adapter.MBaseAdapter;
import com.library.utils.DateUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.business.SecKillDto;

import java.util.List;

public class BusinessSecKillAdpter extends MBaseAdapter<SecKillDto.ContentBean> {

    /**
     * Time-slot labels indexed by the bean's getTimeSlot() value, from 0 to 3.
     */
    private String[] timeSheets = new String[]{"10点场（10:00~14:00）","14点场（14:00~18:00）","18点场（18:00~0:00）","0点场（0:00~2:00）"};

    /**
     * Receives the row action clicks; it must be non-null because the listeners call it without a
     * check.
     */
    private Option option;

    public BusinessSecKillAdpter(Context context, List data, int resourceId,Option option) {
        super(context, data, resourceId);
        this.option = option;
    }

    @Override
    protected void newView(View convertView,int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_activity_name = (TextView) convertView.findViewById(R.id.tv_activity_name);
        viewHolder.tv_verifying = (TextView) convertView.findViewById(R.id.tv_verifying);
        viewHolder.tv_pass = (TextView) convertView.findViewById(R.id.tv_pass);
        viewHolder.tv_going = (TextView) convertView.findViewById(R.id.tv_going);
        viewHolder.tv_refuse = (TextView) convertView.findViewById(R.id.tv_refuse);
        viewHolder.tv_good_name = (TextView) convertView.findViewById(R.id.tv_good_name);
        viewHolder.tv_activity_price = (TextView) convertView.findViewById(R.id.tv_activity_price);
        viewHolder.tv_total_price = (TextView) convertView.findViewById(R.id.tv_total_price);
        viewHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
        viewHolder.tv_limit_count = (TextView) convertView.findViewById(R.id.tv_limit_count);
        viewHolder.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
        viewHolder.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);
        viewHolder.tv_time_sheet = (TextView) convertView.findViewById(R.id.tv_time_sheet);
        viewHolder.tv_refuse_season = (TextView) convertView.findViewById(R.id.tv_refuse_season);
        viewHolder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
        viewHolder.iv_onsale = (ImageView) convertView.findViewById(R.id.iv_onsale);
        viewHolder.iv_offsale = (ImageView) convertView.findViewById(R.id.iv_offsale);
        viewHolder.iv_reverify = (ImageView) convertView.findViewById(R.id.iv_reverify);
        viewHolder.ll_edit = (LinearLayout) convertView.findViewById(R.id.ll_edit);
        convertView.setTag(viewHolder);
    }

    @Override
    protected void holderView(View convertView,SecKillDto.ContentBean contentBean, final int position) {
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.tv_verifying.setVisibility(View.GONE);
        viewHolder.tv_pass.setVisibility(View.GONE);
        viewHolder.tv_going.setVisibility(View.GONE);
        viewHolder.tv_refuse.setVisibility(View.GONE);
        viewHolder.tv_refuse_season.setVisibility(View.GONE);
        viewHolder.iv_delete.setVisibility(View.GONE);
        viewHolder.iv_onsale.setVisibility(View.GONE);
        viewHolder.iv_offsale.setVisibility(View.GONE);
        viewHolder.iv_reverify.setVisibility(View.GONE);
        viewHolder.ll_edit.setVisibility(View.GONE);

        viewHolder.tv_activity_name.setText(DateUtil.parseToString(contentBean.getActivityName(),"yyyy-MM-dd HH:mm"));
        viewHolder.tv_activity_name.setText(contentBean.getActivityName());
        viewHolder.tv_good_name.setText("商品名称:  "+contentBean.getTitle());
        viewHolder.tv_activity_price.setText("￥"+contentBean.getActivityPrice());
        viewHolder.tv_total_price.setText("￥"+contentBean.getPrice());
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
        // original price appears crossed out next to the activity price.
        viewHolder.tv_total_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Shows sold against offered, e.g. 12 sold of 50 gives "12份/50份".
        viewHolder.tv_count.setText(contentBean.getSalesCount()+"份/"+contentBean.getActivityQuantity()+"份");
        viewHolder.tv_limit_count.setText(contentBean.getLimitQuantity()+"份");
        viewHolder.tv_start_time.setText(DateUtil.parseToString(contentBean.getStartTime(),"yyyy-MM-dd"));
        viewHolder.tv_end_time.setText(DateUtil.parseToString(contentBean.getEndTime(),"yyyy-MM-dd"));
        // The slot text is set only when getTimeSlot() equals an index from 0 to 3; e.g. a slot of
        // 2 selects the third label.
        if (contentBean.getTimeSlot()<=timeSheets.length){
            for (int i = 0; i < timeSheets.length; i++) {
                if (contentBean.getTimeSlot()==i){
                    viewHolder.tv_time_sheet.setText(timeSheets[contentBean.getTimeSlot()]);
                }
            }
        }
        // Status 0 shows only the pending badge. Status 1 shows passed, delete and the edit bar,
        // with the offsale icon when getDisabled() is 1 and the onsale icon otherwise. Status 2
        // shows refused, delete, reverify and the refusal reason text. Any other status shows the
        // in-progress badge with delete and offsale.
        if (contentBean.getVerifyStatus()==0){
            viewHolder.tv_verifying.setVisibility(View.VISIBLE);
            viewHolder.ll_edit.setVisibility(View.GONE);
        }else if (contentBean.getVerifyStatus()==1){
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
            viewHolder.tv_pass.setVisibility(View.VISIBLE);
            viewHolder.ll_edit.setVisibility(View.VISIBLE);
            if (contentBean.getDisabled()==1){
                viewHolder.iv_offsale.setVisibility(View.VISIBLE);
            }else {
                viewHolder.iv_onsale.setVisibility(View.VISIBLE);
            }
        }else if (contentBean.getVerifyStatus()==2){
            viewHolder.tv_refuse.setVisibility(View.VISIBLE);
            viewHolder.ll_edit.setVisibility(View.VISIBLE);
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
            viewHolder.iv_reverify.setVisibility(View.VISIBLE);
            viewHolder.tv_refuse_season.setVisibility(View.VISIBLE);
            viewHolder.tv_refuse_season.setText(contentBean.getReason());
        }else {
            viewHolder.tv_going.setVisibility(View.VISIBLE);
            viewHolder.ll_edit.setVisibility(View.VISIBLE);
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
            viewHolder.iv_offsale.setVisibility(View.VISIBLE);
        }

        // Listeners are re-bound on every call, so each one captures the row's current position;
        // hidden icons cannot be clicked.
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.delete(position);
            }
        });
        viewHolder.iv_onsale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.onsale(position);
            }
        });
        viewHolder.iv_offsale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.offsale(position);
            }
        });
        viewHolder.iv_reverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                option.reverify(position);
            }
        });
    }


    class ViewHolder {
        private TextView tv_activity_name,tv_verifying,tv_pass,tv_going,tv_refuse,tv_good_name,tv_activity_price;
        private TextView tv_total_price,tv_count,tv_limit_count,tv_start_time,tv_end_time,tv_time_sheet,tv_refuse_season;
        private ImageView iv_delete,iv_onsale,iv_offsale,iv_reverify;
        private LinearLayout ll_edit;
    }

    /**
     * Row action callbacks. Each receives the adapter position, which the caller maps back to its
     * own list.
     */
    public interface Option{
        void delete(int position);
        void onsale(int position);
        void offsale(int position);
        void reverify(int position);
    }
}
