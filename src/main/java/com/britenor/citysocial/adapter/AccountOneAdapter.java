/*
 * A RecyclerView adapter for bank card rows that can be swiped from the right to reveal a delete
 * menu. onCreateViewHolder pairs a menu view with a foreground row in a DragHolder.
 * onBindViewHolder looks up the card type among the GHTBankCodeType values to choose the logo and
 * title and shows the card number. Delete and row taps are reported to callbacks, and the list
 * changes only through replaceAll, addAll and delete.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.library.utils.Dp2PxUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.oneclerk.AccountOneDto;
import com.britenor.citysocial.enums.GHTBankCodeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores AccountOneDto entries in its own list. Positions passed to callbacks index that list.
 */
public class AccountOneAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<AccountOneDto> data;
    private DeleteCallback deleteCallback;
    private OnClickListener onClickListener;

    /**
     * Begins empty, so nothing shows until replaceAll or addAll.
     */
    public AccountOneAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    /**
     * Menu and row are both 78dp tall so the exposed menu lines up with the row. Tracking
     * EDGE_RIGHT makes a drag from the right edge open it. RecyclerView receives the holder
     * returned by getDragViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //菜单按钮
        View mybg = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_collection_menu, null);
        mybg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Dp2PxUtil.dip2px(context, 78.0F)));
        //正文
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_out_account, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dp2PxUtil.dip2px(context, 78.0F)));
        return new DragHolder(context, mybg, view, ViewDragHelper.EDGE_RIGHT).getDragViewHolder();
    }

    /**
     * Recovers the DragHolder from the RecyclerView holder, then fills the row and replaces both
     * click listeners.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        AccountOneDto accountDto = data.get(position);
        DragHolder dragHolder = (DragHolder) RecyclerDragHolder.getHolder(holder);
        // Holders are recycled, so logo and title are cleared first. Otherwise a card with no
        // matching code would keep the previous row's bank logo and name.
        dragHolder.account_logo.setImageDrawable(null);
        dragHolder.title.setText("");
        // The loop does not stop at a match. If several codes were equal, the last one would set
        // the logo and title.
        for (GHTBankCodeType bankCodeType : GHTBankCodeType.values()) {
            // The card type string is read as a number, 0 when it is missing. If no code matches,
            // logo and title stay empty.
            if (StringUtil.toInt(accountDto.getCardType()) == bankCodeType.getCode()) {//银行卡类型
                dragHolder.account_logo.setImageResource(bankCodeType.getRes());
                dragHolder.title.setText(bankCodeType.getAlias());
            }
        }
        dragHolder.content.setText(accountDto.getCardNo());//银行卡号
        dragHolder.delete.setOnClickListener(new View.OnClickListener() {//删除点击事件
            @Override
            public void onClick(View v) {
                // Uses the position at click time. NO_POSITION means the row is gone or not yet
                // laid out, and the tap is dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return;
                AccountOneDto accountDto = data.get(adapterPosition);
                if (deleteCallback != null)
                    deleteCallback.delete(accountDto, adapterPosition);
            }
        });
        dragHolder.containerView.setOnClickListener(new View.OnClickListener() {//条目点击事件
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return;
                AccountOneDto accountDto = data.get(adapterPosition);
                if (onClickListener != null)
                    onClickListener.onClick(accountDto);
            }
        });
    }

    /**
     * Replaces all entries in place and redraws the full list.
     */
    public void replaceAll(List<AccountOneDto> elem) {
        data.clear();
        data.addAll(elem);
        notifyDataSetChanged();
    }

    public void addAll(List<AccountOneDto> elem) {
        // Appends the given cards and notifies a full data change.
        data.addAll(elem);
        notifyDataSetChanged();
    }

    //删除
    public void delete(int position) {
        // Drops one entry and animates its removal. An out-of-range position throws from the
        // ArrayList.
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Row view holder. initView uses ButterKnife to fill the annotated fields from the item view.
     */
    class DragHolder extends RecyclerDragHolder {
        @InjectView(R.id.account_logo)
        ImageView account_logo;
        @InjectView(R.id.title)
        TextView title;
        @InjectView(R.id.content)
        TextView content;
        @InjectView(R.id.containerView)
        RelativeLayout containerView;
        @InjectView(R.id.delete)
        TextView delete;

        public DragHolder(Context context, View bgView, View topView) {
            super(context, bgView, topView);
        }

        public DragHolder(Context context, View bgView, View topView, int mTrackingEdges) {
            super(context, bgView, topView, mTrackingEdges);
        }

        @Override
        public void initView(View itemView) {
            ButterKnife.inject(this, itemView);
        }
    }

    /**
     * Called by the delete button. The adapter does not remove the card itself; the receiver must
     * call delete(position).
     */
    public interface DeleteCallback {
        void delete(AccountOneDto accountDto, int position);
    }

    public void setDeleteCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public interface OnClickListener {
        void onClick(AccountOneDto AccountDto);
    }

    /**
     * Receives the tapped card. With no listener set, taps are ignored.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
