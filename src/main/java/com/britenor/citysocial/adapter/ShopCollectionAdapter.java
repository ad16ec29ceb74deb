/*
 * Shows the user's favourite shops in a RecyclerView. Each row is a swipeable pair, a menu view
 * behind and the shop view on top, wrapped by DragHolder. The adapter owns its own list:
 * replaceAll or addAll fill it, and delete shrinks it. Taps on the delete button or on the row are
 * not acted on here. They are reported with the shop id to the DeleteCallback or OnClickListener,
 * when set, and the caller decides whether to call delete.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.library.utils.Dp2PxUtil;
import com.library.utils.GlideUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.consumer.ShopFavDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的商铺
 */
public class ShopCollectionAdapter extends RecyclerView.Adapter {
    private ArrayList<ShopFavDto> data;
    private DeleteCallback deleteCallback;
    private Context context;
    private OnClickListener onClickListener;

    public ShopCollectionAdapter(Context context) {
        this.context=context;
        data = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,  int viewType) {
        View mybg = null;
        View view = null;
        DragHolder dragHolder;
        // Both views are 78 dp tall, so the menu behind matches the height of the row in front.
        // The menu is only as wide as its content, while the top view spans the parent.
        mybg = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_collection_menu,null);
        mybg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Dp2PxUtil.dip2px(context,78)));
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_collection,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dp2PxUtil.dip2px(context,78)));
        // EDGE_RIGHT is passed as the tracked edge. The RecyclerView receives the holder from
        // getDragViewHolder, and onBindViewHolder maps it back with RecyclerDragHolder.getHolder.
        dragHolder = new DragHolder(context,mybg, view, ViewDragHelper.EDGE_RIGHT);
        return dragHolder.getDragViewHolder();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ShopFavDto shopFavDto=data.get(position);
        DragHolder dragHolder= (DragHolder) RecyclerDragHolder.getHolder(holder);
        GlideUtil.loadPicture(shopFavDto.getImage(), dragHolder.shopImage);
        dragHolder.shopName.setText(shopFavDto.getName());
        dragHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, because
                // delete uses notifyItemRemoved, which does not rebind the rows below. For
                // example, after row 0 is deleted, the row bound at 2 now reports 1. NO_POSITION
                // means the row has no valid place in the data, so the tap is dropped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ShopFavDto shopFavDto= data.get(position);
                if (deleteCallback!=null){
                    deleteCallback.delete(shopFavDto.getShopId(),position);
                }
            }
        });
        dragHolder.containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ShopFavDto shopFavDto= data.get(position);
                if (onClickListener!=null){
                    onClickListener.onClick(shopFavDto.getShopId());
                }
            }
        });
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show. The argument must not be null, since ArrayList.addAll throws on null.
     */
    public void replaceAll(List<ShopFavDto> elem){
        data.clear();
        data.addAll(elem);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current items and redraws all rows. The same null rule as replaceAll
     * applies.
     */
    public void addAll(List<ShopFavDto> elem){
        data.addAll(elem);
        notifyDataSetChanged();
    }

    /**
     * Removes the item and animates only that row away. position must lie in 0..size-1, or
     * ArrayList.remove throws.
     */
    public void delete(int position){
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class DragHolder extends RecyclerDragHolder {
        @InjectView(R.id.shop_image)
        ImageView shopImage;
        @InjectView(R.id.shop_name)
        TextView shopName;
        @InjectView(R.id.delete)
        TextView delete;
        @InjectView(R.id.containerView)
        LinearLayout containerView;

        public DragHolder(Context context, View bgView, View topView) {
            super(context, bgView, topView);
        }
        public DragHolder(Context context, View bgView, View topView, int mTrackingEdges) {
            super(context, bgView, topView, mTrackingEdges);
        }

        @Override
        public void initView(View itemView) {
            // ButterKnife.inject fills the four annotated fields through
            // ShopCollectionAdapter$DragHolder$$ViewInjector.
            ButterKnife.inject(this,itemView);
        }
    }

    public interface DeleteCallback{
        void delete(int shopId,int position);
    }

    public void setDeleteCallback(DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void onClick(int shopId);
    }
}
