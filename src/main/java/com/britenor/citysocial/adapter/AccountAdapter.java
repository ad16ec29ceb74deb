/*
 * A RecyclerView adapter for account rows that can be swiped open from the right edge to show a
 * delete menu. onCreateViewHolder builds a background menu view and a foreground row and wraps
 * them in a DragHolder, and onBindViewHolder fills the row and wires clicks. Delete and row clicks
 * only report to the registered callbacks; the list changes only through replaceAll, addAll and
 * delete.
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
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.AccountDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own list of AccountDto. Positions reported to callbacks index into that list.
 */
public class AccountAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<AccountDto> data;
    private DeleteCallback deleteCallback;
    private OnClickListener onClickListener;

    /**
     * Starts with an empty list, so getItemCount is 0 until replaceAll or addAll is called.
     */
    public AccountAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    /**
     * Both views are 78dp high, so the revealed menu matches the row height. The DragHolder tracks
     * the right edge, so dragging from there exposes the menu, and the holder handed to
     * RecyclerView comes from getDragViewHolder rather than the DragHolder itself.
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
     * The DragHolder is recovered from the RecyclerView holder through
     * RecyclerDragHolder.getHolder. Listeners are reassigned on every bind, so a recycled row
     * never keeps an earlier item's handlers.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        AccountDto accountDto = data.get(position);
        DragHolder dragHolder = (DragHolder) RecyclerDragHolder.getHolder(holder);
        dragHolder.account_logo.setImageResource(accountDto.getImageResource());
        dragHolder.title.setText(accountDto.getAccountTitle());
        dragHolder.content.setText(accountDto.getAccountContent());
        dragHolder.delete.setOnClickListener(new View.OnClickListener() {//删除点击事件
            @Override
            public void onClick(View v) {
                // The current adapter position is read at click time instead of the bound
                // position, which may be stale after removals. NO_POSITION (item removed or layout
                // pending) makes the click a no-op.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION)
                    return;
                AccountDto accountDto = data.get(adapterPosition);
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
                AccountDto accountDto = data.get(adapterPosition);
                if (onClickListener != null)
                    onClickListener.onClick(accountDto);
            }
        });
    }

    /**
     * Clears and refills in place and redraws the whole list. The caller's list is not kept.
     */
    public void replaceAll(List<AccountDto> elem) {
        data.clear();
        data.addAll(elem);
        notifyDataSetChanged();
    }

    public void addAll(List<AccountDto> elem) {
        // Appends without clearing and then redraws every row, not just the new ones.
        data.addAll(elem);
        notifyDataSetChanged();
    }

    //删除
    public void delete(int position) {
        // Removes one entry and animates only that row. A position outside 0 to size-1 makes the
        // ArrayList throw.
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the views of one row. initView binds the annotated fields to the item view through
     * ButterKnife.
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
     * The delete button only calls this. The adapter removes nothing itself, so the receiver must
     * call delete(position) for the row to disappear.
     */
    public interface DeleteCallback {
        void delete(AccountDto accountDto, int position);
    }

    public void setDeleteCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public interface OnClickListener {
        void onClick(AccountDto AccountDto);
    }

    /**
     * Receives the AccountDto of a tapped row. A null listener makes taps do nothing.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
