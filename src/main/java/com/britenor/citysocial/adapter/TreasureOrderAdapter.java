/*
 * Shows a mixed RecyclerView list of treasure-draw records in four row layouts: going, counting
 * down, ended and won. getItemViewType picks a type from 1 to 4 for each element of the Object
 * list, based on its class and, for TreasureGoingDto, its status. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the element back to its class, binds it and opens
 * the matching details screen on tap. Won rows in status 2 can confirm receipt through an HTTP
 * call. After that call succeeds, the adapter sets the dto's status to 3 and rebinds the row. The
 * Context passed in must be a BasicActivity, because the constructor casts it in order to show
 * loading dialogs and messages.
 */
package com.britenor.citysocial.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.library.activity.BasicActivity;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.library.widget.CircleImageView;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.location.PanicBuyDetailsActivity;
import com.britenor.citysocial.activity.consumer.user.LogisticsActivity;
import com.britenor.citysocial.api.consumer.PanicApi;
import com.britenor.citysocial.dto.TreasureWinningDto;
import com.britenor.citysocial.dto.consumer.TreasureEndDto;
import com.britenor.citysocial.dto.consumer.TreasureGoingDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.CountDownUtil;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TreasureOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The one list behind every row. It holds elements of different dto classes, and replaceAll,
     * addAll and getData all work on this same instance.
     */
    private List<Object> data = null;
    private Context context = null;
    private LayoutInflater layoutInflater = null;
    /**
     * The same object as context, cast once so goReceive can show and dismiss the loading dialog
     * and show messages.
     */
    private BasicActivity activity;//宿主

    public TreasureOrderAdapter(Context context) {
        this.context = context;
        // Throws ClassCastException if the context is not a BasicActivity.
        activity = (BasicActivity) context;
        data = new ArrayList<>();
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The cases match the values returned by getItemViewType: 1 going, 2 countdown, 3 ended, 4
        // won.
        switch (viewType) {
            case 1:
                viewHolder = new GoingHolder(layoutInflater.inflate(R.layout.item_panicbuying_1, parent, false));
                break;
            case 2:
                viewHolder = new SoonHolder(layoutInflater.inflate(R.layout.item_panicbuying_2, parent, false));
                break;
            case 3:
                viewHolder = new EndedHolder(layoutInflater.inflate(R.layout.item_panicbuying_3, parent, false));
                break;
            case 4:
                viewHolder = new WinningHolder(layoutInflater.inflate(R.layout.item_panicbuying_4, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder's class was picked from this same element's type, so the cast of
        // this.data.get(position) matches it.
        if (holder instanceof TreasureOrderAdapter.GoingHolder) {//进行中
            final TreasureGoingDto data = (TreasureGoingDto) this.data.get(position);
            ((GoingHolder) holder).setData(data);
            ((GoingHolder) holder).getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going and countdown rows both open the not-ended details screen with the
                    // item's id.
                    PanicBuyDetailsActivity.openNotEnd(context, data.getId(), -1, true);
                }
            });
        } else if (holder instanceof TreasureOrderAdapter.SoonHolder) {//即将开始
            final TreasureGoingDto data = (TreasureGoingDto) this.data.get(position);
            ((SoonHolder) holder).setData(data);
            ((SoonHolder) holder).getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PanicBuyDetailsActivity.openNotEnd(context, data.getId(), -1, true);
                }
            });
        } else if (holder instanceof TreasureOrderAdapter.EndedHolder) {//揭晓中
            final TreasureEndDto data = (TreasureEndDto) this.data.get(position);
            ((EndedHolder) holder).setData(data);
            ((EndedHolder) holder).getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ended rows open the ended details screen with the item's id.
                    PanicBuyDetailsActivity.openEnd(context, data.getId(), -1);
                }
            });
        } else if (holder instanceof TreasureOrderAdapter.WinningHolder) {//中奖纪录
            final TreasureWinningDto data = (TreasureWinningDto) this.data.get(position);
            ((WinningHolder) holder).setData(data);
            ((WinningHolder) holder).getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Winning rows open the winning details screen with the record's id.
                    PanicBuyDetailsActivity.openWinning(TreasureOrderAdapter.this.context, data.getId(), -1);
                }
            });
        }
    }

    /**
     * Clears the list and copies in the elements of the given list, so later changes to the
     * caller's list do not reach the adapter. Then it refreshes every row.
     */
    public void replaceAll(List<Object> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end of the list but still refreshes every row, not just the inserted range.
     */
    public void addAll(List<Object> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, not a copy. WinningHolder.setData and goReceive both look
     * items up in it.
     */
    public List<Object> getData() {
        return data;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a TreasureGoingDto with status 1 gives type 1, and any other status, 0
        // included, gives type 2 (countdown). An ended dto gives 3 and a winning dto gives 4.
        int type = 0;
        Object object = data.get(position);
        if (object instanceof TreasureGoingDto) {//正在进行
            TreasureGoingDto dto = (TreasureGoingDto) object;
            if (dto.getStatus() == 1) {//进行中
                type = 1;

            } else {//倒计时
                type = 2;
            }

        } else if (object instanceof TreasureEndDto) {
            type = 3;
        } else if (object instanceof TreasureWinningDto) {
            type = 4;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // data is set in the constructor and only cleared, never set to null, so the fallback to 0
        // is a guard only.
        return data != null ? data.size() : 0;
    }


    /**
     * A row for a draw in progress, with a progress bar of joined entries against the target.
     */
    public class GoingHolder extends RecyclerView.ViewHolder {

        private ImageView goodsImg = null;
        private TextView name = null;
        private TextView money = null;
        private ProgressBar progress = null;
        private TextView joined = null;
        private TextView target = null;
        private TextView surplus = null;

        private View root = null;

        public GoingHolder(View itemView) {
            super(itemView);
            root = itemView;
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            name = (TextView) itemView.findViewById(R.id.name);
            money = (TextView) itemView.findViewById(R.id.money);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
            joined = (TextView) itemView.findViewById(R.id.joined);
            target = (TextView) itemView.findViewById(R.id.target);
            surplus = (TextView) itemView.findViewById(R.id.surplus);
        }

        public View getRoot() {
            return root;
        }

        public void setData(TreasureGoingDto data) {
            GlideUtil.loadPicture(data.getImage(), goodsImg);
            name.setText(data.getName());
            // %s inserts the string form of getPrice after the ￥ sign.
            money.setText(String.format("￥%s", data.getPrice()));
            // The progress bar's maximum is the target and its progress is the joined count.
            // Example: target 100 and joined 37 give a bar at 37 of 100, and surplus shows 100 -
            // 37 = 63.
            progress.setMax(data.getTarget());
            progress.setProgress(data.getJoined());
            joined.setText(String.valueOf(data.getJoined()));
            target.setText(String.valueOf(data.getTarget()));
            surplus.setText(String.valueOf(data.getTarget() - data.getJoined()));
        }
    }

    /**
     * A row for a draw that has not started, showing a countdown in mCountDownTime.
     */
    public class SoonHolder extends RecyclerView.ViewHolder {
        private ImageView goodsImg = null;
        private TextView name = null;
        private TextView money = null;

        private View root = null;
        private TextView mCountDownTime;

        public SoonHolder(View itemView) {
            super(itemView);
            root = itemView;
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            name = (TextView) itemView.findViewById(R.id.name);
            money = (TextView) itemView.findViewById(R.id.money);
            mCountDownTime = (TextView) itemView.findViewById(R.id.count_down_time);
        }

        public View getRoot() {
            return root;
        }

        public void setData(TreasureGoingDto data) {
            GlideUtil.loadPicture(data.getImage(), goodsImg);
            name.setText(data.getName());
            money.setText(String.format("￥%s", data.getPrice()));
            // A new CountDownUtil is built for mCountDownTime with the item's lottery time and
            // started on every bind of this holder.
            CountDownUtil util = new CountDownUtil(mCountDownTime, data.getLotteryTime());
            util.start();

        }
    }

    /**
     * A row for an ended draw: product, the user's avatar and nickname, entry count, price,
     * lottery time, number and issue number.
     */
    public class EndedHolder extends RecyclerView.ViewHolder {
        private ImageView goodsImg = null;
        private CircleImageView userImg = null;
        private TextView name = null;
        private TextView frequency = null;
        private TextView money = null;
        private TextView time = null;
        private TextView number = null;
        private TextView issueno=null;
        private View root = null;

        public EndedHolder(View itemView) {
            super(itemView);
            root = itemView;
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            name = (TextView) itemView.findViewById(R.id.name);
            money = (TextView) itemView.findViewById(R.id.money);
            userImg = (CircleImageView) itemView.findViewById(R.id.user_img);
            frequency = (TextView) itemView.findViewById(R.id.frequency);
            time = (TextView) itemView.findViewById(R.id.time);
            number = (TextView) itemView.findViewById(R.id.number);
            issueno = (TextView) itemView.findViewById(R.id.issueno);
        }

        public View getRoot() {
            return root;
        }

        public void setData(TreasureEndDto data) {
            GlideUtil.loadPicture(data.getImage(), goodsImg);
            GlideUtil.loadPicture(data.getAvatar(), userImg);
            name.setText(data.getNickname());
            // Only the unit suffix is colored. Example: a count of 12 gives "12人次", index is 2,
            // and the span covers 2 up to the length 4, so the digits keep the TextView's own
            // color and the suffix takes the fixed color.
            String f = String.format("%d人次", data.getCount());
            int index = f.indexOf("人次");
            SpannableStringBuilder fs = new SpannableStringBuilder(f);
            fs.setSpan(new ForegroundColorSpan(Color.parseColor("#4A4A4A")), index, f.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            frequency.setText(fs);
            money.setText(String.format("￥%s", data.getPrice()));
            // The lottery date is formatted as year/month/day hour:minute.
            time.setText(DateUtil.parseToString(data.getLotteryDate(), "yyyy/MM/dd HH:mm"));
            number.setText(data.getNumber());
            issueno.setText(data.getIssueno());
        }
    }

    /**
     * A row for a won record. It adds a delivery status and, depending on that status, buttons to
     * confirm receipt and view logistics.
     */
    public class WinningHolder extends RecyclerView.ViewHolder {
        private ImageView goodsImg = null;
        private CircleImageView userImg = null;
        private TextView name = null;
        private TextView frequency = null;
        private TextView money = null;
        private TextView time = null;
        private TextView lookLogistics = null;
        private TextView status = null;
        private TextView confirmReceipt = null;
        private LinearLayout buttonLayout=null;
        private TextView number=null;
        private TextView issueno=null;

        private View root = null;

        public WinningHolder(View itemView) {
            super(itemView);
            root = itemView;
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            name = (TextView) itemView.findViewById(R.id.name);
            money = (TextView) itemView.findViewById(R.id.money);
            userImg = (CircleImageView) itemView.findViewById(R.id.user_img);
            frequency = (TextView) itemView.findViewById(R.id.frequency);
            time = (TextView) itemView.findViewById(R.id.time);
            lookLogistics = (TextView) itemView.findViewById(R.id.look_logistics);
            confirmReceipt = (TextView) itemView.findViewById(R.id.confirm_receipt);
            status = (TextView) itemView.findViewById(R.id.status);
            buttonLayout = (LinearLayout) itemView.findViewById(R.id.button_layout);
            number = (TextView) itemView.findViewById(R.id.number);
            issueno = (TextView) itemView.findViewById(R.id.issueno);
        }

        public View getRoot() {
            return root;
        }

        public void setData(TreasureWinningDto data) {
            GlideUtil.loadPicture(data.getImage(), goodsImg);
            GlideUtil.loadPicture(data.getAvatar(), userImg);
            name.setText(data.getNickname());
            String f = String.format("%d人次", data.getCount());
            int index = f.indexOf("人次");
            SpannableStringBuilder fs = new SpannableStringBuilder(f);
            fs.setSpan(new ForegroundColorSpan(Color.parseColor("#4A4A4A")), index, f.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            frequency.setText(fs);
            money.setText(String.format("￥%s", data.getPrice()));
            time.setText(DateUtil.parseToString(data.getLotteryDate(), "yyyy/MM/dd HH:mm"));
            number.setText(data.getNumber());
            issueno.setText(data.getIssueno());
            // Both listeners are single adapter-wide instances. They find out which record was
            // tapped only from the tags set below.
            confirmReceipt.setOnClickListener(confirmReceiptListener);
            lookLogistics.setOnClickListener(lookLogisticsListener);
            // The buttons, the button bar, the tags and the status text are all reset before the
            // switch so a recycled view does not keep the previous record's id or buttons. The
            // listeners treat -1 as "do nothing".
            confirmReceipt.setVisibility(View.GONE);
            lookLogistics.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            // The tags are a boxed Long and a boxed Integer because the listeners unbox them with
            // (long) and (int) casts. Storing any other boxed type under these keys would throw
            // ClassCastException on click.
            confirmReceipt.setTag(R.id.recordId,-1L);
            confirmReceipt.setTag(R.id.postion,-1);
            // The logistics button uses the plain tag, not a keyed one, and lookLogisticsListener
            // reads it the same way.
            lookLogistics.setTag(-1L);
            status.setText("");
            status.setVisibility(View.VISIBLE);
            // Statuses 0 and 1 only set the status text. Status 2 shows both buttons, status 3
            // shows only the logistics button, and any other value leaves the status empty with no
            // buttons.
            switch (data.getStatus()) {
                case 0:
                    status.setText("已付款");
                    break;
                case 1:
                    status.setText("待发货");
                    break;
                case 2:
                    status.setText("待收货");
                    buttonLayout.setVisibility(View.VISIBLE);
                    confirmReceipt.setVisibility(View.VISIBLE);
                    confirmReceipt.setTag(R.id.recordId,data.getRecordId());
                    // setData is given only the dto, so the row position is found by searching the
                    // live list for it. goReceive later uses that position to update and rebind
                    // the row.
                    confirmReceipt.setTag(R.id.postion,getData().indexOf(data));
                    lookLogistics.setVisibility(View.VISIBLE);
                    lookLogistics.setTag(data.getRecordId());
                    break;
                case 3:
                    status.setText("已完成");
                    buttonLayout.setVisibility(View.VISIBLE);
                    lookLogistics.setVisibility(View.VISIBLE);
                    lookLogistics.setTag(data.getRecordId());
                    break;
            }
        }
    }

    /**
     * 查看物流
     */
    private View.OnClickListener lookLogisticsListener = new View.OnClickListener() {
        // The button carries -1L unless the row's status is 2 or 3, so only those rows open the
        // logistics screen.
        @Override
        public void onClick(View v) {
            // The cast unboxes the Long that setData stored in the plain tag.
            long recordId = (long) v.getTag();
            if (recordId != -1) {//跳转到物流详情
                LogisticsActivity.openGo(context, recordId);
            }
        }
    };

    /**
     * 确认收货
     */
    private View.OnClickListener confirmReceiptListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the keyed tags. The position is only read once the record id shows that the
            // row is in status 2.
            long recordId = (long) v.getTag(R.id.recordId);
            if (recordId != -1) {
                final int position=(int)v.getTag(R.id.postion);
                goReceive(recordId,position);
            }
        }
    };

    /**
     * Shows the loading dialog, then sends the confirm-receipt request for recordId. The dialog is
     * dismissed on both success and failure.
     */
    private void goReceive(long recordId,final int position) {
        activity.showLoadingDialog();
        Http.http.createApi(PanicApi.class).goReceive(recordId).enqueue(new CallBack<String>() {
            @Override
            public void success(String response) {
                activity.dismissLoadingDialog();
                activity.showMessage("已确认收货");
                // On success the cached dto moves to status 3, and notifyItemChanged rebinds the
                // row so it shows "已完成" with only the logistics button.
                TreasureWinningDto dto=(TreasureWinningDto)getData().get(position);
                dto.setStatus(3);
                notifyItemChanged(position);
            }

            @Override
            public void fail(int code) {
                activity.dismissLoadingDialog();
                ToastUtils.showToast(activity,code);
            }
        });
    }

}
