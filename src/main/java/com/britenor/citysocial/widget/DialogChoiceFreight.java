/*
 * Shows a full-width bottom dialog that lists delivery options as radio rows. A tap or a
 * selectFreight call clears the previous row's selected flag, sets the new one, redraws the list
 * and stores the item in currentWay. Nothing is reported until the OK button passes currentWay to
 * the listener and closes the dialog.
 */
package com.britenor.citysocial.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.library.adapter.BaseAdapterHelper;
import com.library.adapter.QuickAdapter;
import com.library.widget.NListView;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.consumer.StatementDto;

import java.util.List;

/**
 * 配送类型选择
 */
public class DialogChoiceFreight extends Dialog {
    @InjectView(R.id.way_list)
    NListView mWayList;

    private QuickAdapter<StatementDto.OrderListEntity.DeliveryType> adapter = null;

    private OnFreightListener listener = null;

    private StatementDto.OrderListEntity.DeliveryType currentWay = null;//当前选择的物流方式
    /**
     * Index of the row whose flag this class last set, or -1 before any pick; the next pick clears
     * only that row.
     */
    private int currentSelected = -1;//当前选中的项

    public interface OnFreightListener {
        void onSelected(StatementDto.OrderListEntity.DeliveryType way);
    }

    public DialogChoiceFreight(final Context context, List<StatementDto.OrderListEntity.DeliveryType> data) {
        super(context, R.style.MainDialog);
        setContentView(R.layout.dialog_choice_freight);

        // Binds views from the dialog's window, so this call has to follow setContentView.
        ButterKnife.inject(this);

        //设置长宽，位置
        Window window = getWindow();
        // Zero decor padding, MATCH_PARENT width and BOTTOM gravity together make the dialog span
        // the screen edge to edge along the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        adapter = new QuickAdapter<StatementDto.OrderListEntity.DeliveryType>(context, R.layout.item_freight_way) {
            @Override
            protected void convert(BaseAdapterHelper helper, StatementDto.OrderListEntity.DeliveryType item) {
                // A zero fee shows only the name; otherwise the fee follows with two decimals, so
                // name X with fee 8.5 reads "X：￥8.50".
                if (item.getPostFee() == 0) {
                    helper.setText(R.id.way_title, String.format("%s", item.getName()));
                } else {
                    helper.setText(R.id.way_title, String.format("%1$s：￥%2$.2f", item.getName(), item.getPostFee()));
                }
                helper.setImageResource(R.id.way_img, (item.isSelected() ? R.drawable.radio_box_selected : R.drawable.radio_box_normal));
            }
        };
        mWayList.setAdapter(adapter);
        mWayList.setOnItemClickListener(itemClickListener);

        adapter.replaceAll(data);
    }

    /**
     * 直接选中配送方式
     *
     * @param position 位置
     */
    public void selectFreight(int position) {
        // Takes the same steps as a row tap but notifies no one; position must be a valid adapter
        // index.
        if (currentSelected != -1) {
            adapter.getItem(currentSelected).setSelected(false);
        }
        currentSelected = position;
        adapter.getItem(currentSelected).setSelected(true);
        adapter.notifyDataSetChanged();

        currentWay = adapter.getItem(currentSelected);
    }

    public void setFreightListener(OnFreightListener listener) {
        this.listener = listener;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (currentSelected != -1) {
                adapter.getItem(currentSelected).setSelected(false);
            }
            currentSelected = position;
            adapter.getItem(currentSelected).setSelected(true);
            adapter.notifyDataSetChanged();

            currentWay = adapter.getItem(currentSelected);
        }
    };

    @OnClick(R.id.ok_btn)
    public void onOkClick(View view) {
        if (listener != null) {
            listener.onSelected(currentWay);
        }
        dismiss();
    }
}
