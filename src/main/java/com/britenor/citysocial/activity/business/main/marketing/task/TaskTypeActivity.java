/*
 * Lets the user pick one entry from a fixed list of three labels and returns the chosen name to
 * the calling screen. The bundle's type_or_object value picks the label set and title in init.
 * onItemClick uses the same value to choose the result code, then finishes.
 */
package com.britenor.citysocial.activity.business.main.marketing.task;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.britenor.citysocial.adapter.ChoseTaskTypeBusAdpter;
import com.britenor.citysocial.dto.business.ChooseTaskTypeDto;
import com.britenor.citysocial.utils.Constant;

import java.util.ArrayList;
import java.util.List;

//选择任务类型或任务对象界面
public class TaskTypeActivity extends BasicActivity {
    @InjectView(R.id.lv_choose_task_type)
    ListView lv_choose_task_type;
    @InjectView(R.id.activity_title)
    TextView activity_title;
    private ChoseTaskTypeBusAdpter mChoseTaskTypeBusAdpter;
    public List<ChooseTaskTypeDto> mData;
    private int mType_or_object;

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (null != bundle) {
            // A missing key reads as 0, so neither branch in init matches and the list stays
            // empty.
            mType_or_object = bundle.getInt("type_or_object");
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_tasktype_buss;
    }

    @Override
    protected void init() {
        mData = new ArrayList<>();
        if (mType_or_object == 1) {
            //1代表任务类型
            String[] strings = {"产品销售", "全民拼购", "赏金互动"};
            for (int i = 0; i < strings.length; i++) {
                ChooseTaskTypeDto dto = new ChooseTaskTypeDto();
                dto.setName(strings[i]);
                mData.add(dto);
            }
            activity_title.setText("任务类型");
        } else if (mType_or_object == 2) {
            //2代表任务对象
            String[] strings = {"全平台", "平台营业员工号", "本店营业员工号"};
            for (int i = 0; i < strings.length; i++) {
                ChooseTaskTypeDto dto = new ChooseTaskTypeDto();
                dto.setName(strings[i]);
                mData.add(dto);
            }
            activity_title.setText("任务对象");
        }
        // The adapter wraps mData, and onItemClick reads the rows back through getData.
        mChoseTaskTypeBusAdpter = new ChoseTaskTypeBusAdpter(context, mData, R.layout.layout_chose_tasktype_bus);
        lv_choose_task_type.setAdapter(mChoseTaskTypeBusAdpter);
    }

    @OnItemClick(R.id.lv_choose_task_type)
    public void onItemClick(int position) {
        // Every row is unchecked before the tapped one is marked, so at most one row is ever
        // checked.
        mChoseTaskTypeBusAdpter.initChecked();
        mChoseTaskTypeBusAdpter.getData().get(position).setCheck(true);
        mChoseTaskTypeBusAdpter.notifyDataSetChanged();
        if (mType_or_object == 1) {//1代表任务类型
            Intent intent = new Intent();
            intent.putExtra("choose_task_type_name", mChoseTaskTypeBusAdpter.getData().get(position).getName());
            // Result code CHOOSE_TASK_TYPE means a type and CHOOSE_TASK_OBJECT means a target. Both
            // use the same extra key, so the caller can tell them apart only by the result code.
            setResult(Constant.CHOOSE_TASK_TYPE, intent);
        } else if (mType_or_object == 2) {
            Intent intent = new Intent();
            intent.putExtra("choose_task_type_name", mChoseTaskTypeBusAdpter.getData().get(position).getName());
            setResult(Constant.CHOOSE_TASK_OBJECT, intent);
        }
        // With any other mode no result is set and the screen simply closes.
        finish();
    }
}
