/*
 * Shows a horizontal row of time slots, each an inflated item with a time and a status label, with
 * thin dividers between them. addData rebuilds the row from "HH:mm" strings and then calls
 * notifyTime, which sets each slot's status by comparing its time with the clock. Slots are found
 * by their time string through mDatas. A tap or setCurrent moves the bg_time highlight onto a
 * slot, but only a tap reports the slot's list index to the listener.
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.britenor.citysocial.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class SeckillTimeLineView extends LinearLayout implements View.OnClickListener {

    @InjectView(R.id.time_layout)
    LinearLayout mTimeLayout;

    private LayoutInflater mInflater = null;
    /**
     * Maps a slot's time string to its item view; a repeated time keeps only the later view, while
     * times still lists both entries.
     */
    private HashMap<String,View> mDatas = null;
    private List<String> times = null;
    private View mSelectView = null;

    private OnSelectedListener listener = null;

    public SeckillTimeLineView(Context context) {
        this(context, null);
    }

    public SeckillTimeLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeckillTimeLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = LayoutInflater.from(context);
        times = new ArrayList<String>();
        mDatas = new HashMap<String, View>();
        View v = mInflater.inflate(R.layout.view_seckill_time_line,this);
        ButterKnife.inject(this, v);
    }


    /**
     * Clears both lookups and the row before building, so each call replaces the old slots; n
     * times give 2n-1 children, e.g. 3 times give 3 items and 2 dividers.
     */
    public void addData(List<String> data){
        mDatas.clear();
        times.clear();
        mTimeLayout.removeAllViews();
        for(int i = 0;i<data.size();i++){
            addSeckillView(i, data.get(i), "即将开始");
            if(i != data.size()-1){
                addLineView();
            }
        }
        notifyTime();
    }

    /**
     * Relies on times being ascending and zero-padded "HH:mm", so string order matches clock
     * order. Slots earlier than now get "已开始"; at the first slot not earlier, its predecessor is
     * relabelled "抢购中" and the scan stops. E.g. slots 08:00, 10:00 and 12:00 at 09:30 leave 08:00
     * as "抢购中"; if every slot is past, none gets that label.
     */
    public void notifyTime(){
        //  08:50如何和08:52比较大小(08:52 > 08:50)
        Calendar c = Calendar.getInstance();
        // The %02d padding turns 8:05 into "08:05", so compareTo orders it the same way as the
        // slot strings.
        String currentTime = String.format("%1$02d:%2$02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        for(int i = 0;i<=times.size()-1;i++){
            if(times.get(i).compareTo(currentTime) < 0){
                ((TextView)mDatas.get(times.get(i)).findViewById(R.id.status)).setText("已开始");
            } else {
                if(i != 0){
                    ((TextView)mDatas.get(times.get(i-1)).findViewById(R.id.status)).setText("抢购中");
                }
                break;
            }
        }
    }

    public void setCurrent(String current){
        View v = mDatas.get(current);
        if(v != null){
            if(mSelectView != null){
                mSelectView.setBackgroundDrawable(null);
            }
            v.setBackgroundResource(R.drawable.bg_time);
            mSelectView = v;
        }
    }

    private void addSeckillView(int position, String time, String status){
        View v = mInflater.inflate(R.layout.item_seckill_time_line, mTimeLayout,false);
        TextView timeView = (TextView) v.findViewById(R.id.time);
        TextView statusView = (TextView) v.findViewById(R.id.status);

        timeView.setText(time);
        statusView.setText(status);

        v.setOnClickListener(this);
        // Stores the index in the data list, not the child index: dividers sit between items, so
        // item 2 is child 4.
        v.setTag(R.id.postion,position);

        mTimeLayout.addView(v);
        times.add(time);
        mDatas.put(time, v);
    }

    private void addLineView(){
        View v = new View(getContext());
        v.setBackgroundColor(getResources().getColor(R.color.colorrules));
        LayoutParams params = new LayoutParams(1, 60);
        params.gravity = Gravity.CENTER_VERTICAL;
        v.setLayoutParams(params);
        mTimeLayout.addView(v);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag(R.id.postion);
        if(mSelectView != null){
            mSelectView.setBackgroundDrawable(null);
        }
        v.setBackgroundResource(R.drawable.bg_time);
        mSelectView = v;
        if(listener != null){
            listener.onSelect(position);
        }
    }

    public void setSelectedListener(OnSelectedListener listener){
        this.listener = listener;
    }

    public interface OnSelectedListener{
        void onSelect(int position);
    }
}
