/*
 * Shows a bottom-anchored dialog with three wheels for year, month and day and reports the picked
 * date as one label string. Wheel contents chain through onChanged: a year change rebuilds the
 * month wheel and a month change rebuilds the day wheel, whose length depends on both. The
 * isFirstLoad flags make the first build of each wheel select today's label, while later builds
 * reset to the first item. onClick relies on showDialog having created the dialog and filled the
 * arrays.
 */
package com.britenor.citysocial.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.wheel.OnWheelChangedListener;
import com.britenor.citysocial.widget.wheel.WheelTimePickerIter;
import com.britenor.citysocial.widget.wheel.WheelView;
import com.britenor.citysocial.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 类描述:  日期选择器dialog
 */
public class WheelTimePickerDialog implements OnWheelChangedListener, View.OnClickListener {

    private AlertDialog dialog;
    /**
     * Only its year is read, and it sets the end of the year range.
     */
    private Calendar calendar;
    private String currentYear;
    private String currentMonth;
    private String currentDay;
    /**
     * Each flag starts true and flips after its wheel's first build, so today is preselected only
     * once per instance.
     */
    private boolean isFirstLoadYear;
    private boolean isFirstLoadMonth;
    private boolean isFirstLoadDay;


    private String[] year;
    private String[] month;
    private String[] day;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private TextView tv_cancel;
    private TextView tv_done;
    private TextView tv_title;
    private Activity activity;
    private String title;
    private WheelTimePickerIter wheelTimePickerIter;



    public WheelTimePickerDialog(Activity activity,String title,WheelTimePickerIter wheelTimePickerIter){
        this.activity = activity;
        this.wheelTimePickerIter = wheelTimePickerIter;
        this.title = title;
        calendar = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        currentYear = now.get(Calendar.YEAR)+"年";
        // Calendar months count from 0, so adding 1 makes the label match the wheel's "1月" to
        // "12月" labels.
        currentMonth =(now.get(Calendar.MONTH)+1) + "月";
        currentDay = now.get(Calendar.DAY_OF_MONTH) + "日";
        isFirstLoadYear = true;
        isFirstLoadMonth = true;
        isFirstLoadDay = true;
    }


    /**
     * 显示dialog
     */
    public void showDialog() {
        // A new view is inflated and wired on every call; on a second call the year flag is
        // already false, so the year resets to index 0 and months and days are rebuilt directly.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_wheel_time_picker, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.WheelDialogTheme);
        builder.setView(view);
        //初始化dialog view
        initDialogView(view);
        dialog = builder.create();
        dialog.setView(view);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);//设置对话框的位置为底部
        WindowManager manager = activity.getWindowManager();
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Window attributes are set after show(), making the dialog span the full display width.
        p.width = display.getWidth();//设置dialog的宽度为当前手机的宽度
        dialog.getWindow().setAttributes(p);


    }



    public void initDialogView(View view){
        wv_year = (WheelView) view.findViewById(R.id.wv_year);
        wv_month = (WheelView) view.findViewById(R.id.wv_month);
        wv_day = (WheelView) view.findViewById(R.id.wv_day);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_done = (TextView) view.findViewById(R.id.tv_done);
        tv_title = (TextView) view.findViewById(R.id.tv_title);


        tv_title.setText(title);

        // On the first load month and day wheels are filled from onChanged, so these listeners must
        // be attached before the year wheel's current item is set.
        wv_year.addChangingListener(this);
        wv_month.addChangingListener(this);
        wv_day.addChangingListener(this);

        wv_year.setVisibleItems(5);
        wv_month.setVisibleItems(5);
        wv_day.setVisibleItems(5);

        tv_cancel.setOnClickListener(this);
        tv_done.setOnClickListener(this);

        //初始化年
        year = initDate();
        wv_year.setViewAdapter(new ArrayWheelAdapter<String>(activity, year));
        //设置当前的年数
        if(isFirstLoadYear) {
            // Index 0 is set before searching so the wheel has a valid item even if no label
            // matches; year labels are unique, so at most one match moves it.
            wv_year.setCurrentItem(0);
            for(int i=0;i<year.length;i++){
                if(year[i].equals(currentYear)){
                    wv_year.setCurrentItem(i);
                }
            }
            isFirstLoadYear = false;
        }else{
            wv_year.setCurrentItem(0);
            updateMonth();
            updateDay();
        }
    }

    private String[] initDate(){
        int year = calendar.get(Calendar.YEAR);
        List<String> date_year = new ArrayList<String>();
        // Runs from 1900 to 100 years past the calendar's year, so with current year Y there are
        // Y-1900+101 labels and Y sits at index Y-1900.
        for (int i = 1900; i <= year+100; i++) {
            date_year.add(i+"年");
        }
        return date_year.toArray(new String[date_year.size()]);
    }


    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Day-wheel changes need no rebuild, so only the year and month wheels are handled.
        if(wheel == wv_year){
            updateMonth();
        }else if(wheel == wv_month){
            updateDay();
        }
    }


    private void updateMonth(){
        List<String> date_month = new ArrayList<String>();
        for (int i = 1; i <= 12; i++) {
            date_month.add(i+"月");
        }
        month = date_month.toArray(new String[date_month.size()]);
        wv_month.setViewAdapter(new ArrayWheelAdapter<String>(activity, month));
        if(isFirstLoadMonth) {
            wv_month.setCurrentItem(0);
            for(int i=0;i<month.length;i++){
                if(month[i].equals(currentMonth)){
                    wv_month.setCurrentItem(i);
                }
            }
            isFirstLoadMonth = false;
            // In January the month stays at index 0, so no change report builds the day list.
            if(day == null){
                updateDay();
            }
        }else{
            // After the first load, each year change puts the month back at "1月".
            wv_month.setCurrentItem(0);
        }
    }


    private void updateDay(){
        // Reads the month array, so updateMonth must have run first; the last character of each
        // label is its suffix and is cut before parsing, e.g. "2月" becomes 2.
        String currentYear = year[wv_year.getCurrentItem()];
        String currentMonth = month[wv_month.getCurrentItem()];
        int day_sum = getDaySizeByYearAndMonth(Integer.parseInt(currentYear.substring(0, currentYear.length()-1)),
                Integer.parseInt(currentMonth.substring(0, currentMonth.length()-1)));
        List<String> date_day = new ArrayList<String>();
        for (int i = 1; i <= day_sum; i++) {
            date_day.add(i+"日");
        }
        day = date_day.toArray(new String[date_day.size()]);
        wv_day.setViewAdapter(new ArrayWheelAdapter<String>(activity, day));
        if(isFirstLoadDay) {
            wv_day.setCurrentItem(0);
            for(int i=0;i<day.length;i++){
                if(day[i].equals(currentDay)){
                    wv_day.setCurrentItem(i);
                }
            }
            isFirstLoadDay = false;
        }else{
            wv_day.setCurrentItem(0);
        }

    }

    /**
     * Uses the Gregorian leap rule: 1900, divisible by 100 but not by 400, gives 28 days, while a
     * year divisible by 400 gives 29. A month outside 1 to 12 would return 0, but the month wheel
     * only holds 1 to 12.
     */
    private int getDaySizeByYearAndMonth(int year,int month){
        int daySize=0;

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daySize = 31;
                break;
            case 2:
                // 闰年与非闰年的2月
                if (((year % 4) == 0 && (year % 100) != 0) || (year % 400) == 0) {
                    daySize = 29;
                } else {
                    daySize = 28;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daySize = 30;
                break;
        }
        return daySize;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel closes the dialog without calling the picker callback.
                dialog.dismiss();
                break;
            case R.id.tv_done:
                // Joins the three selected labels, e.g. the year label followed by "3月5日", and
                // reports that string before closing the dialog.
                wheelTimePickerIter.OnSelectDate(year[wv_year.getCurrentItem()] + month[wv_month.getCurrentItem()] + day[wv_day.getCurrentItem()]);
                dialog.dismiss();
                break;

        }
    }
}
