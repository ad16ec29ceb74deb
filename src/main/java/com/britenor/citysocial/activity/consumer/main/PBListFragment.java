/*
 * Shows one paged list of panic-buy items, chosen by the type argument as ongoing, upcoming or
 * ended, and optionally limited to one category id. getInstance stores type and category in the
 * arguments, and init reads them once and builds the adapter and row layout for that kind.
 * getPanicData calls the matching PanicApi endpoint with a page number and page size. panicCall's
 * callback then replaces or appends rows according to the shared pageNumber, and it allows pull-up
 * only while pages come back full. Pull-down and resume load page one, and pull-up loads the next
 * page.
 */
package com.britenor.citysocial.activity.consumer.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.library.activity.BasicFragment;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.library.widget.CircleImageView;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.location.PanicBuyDetailsActivity;
import com.britenor.citysocial.api.consumer.PanicApi;
import com.britenor.citysocial.dto.consumer.PanicEndDto;
import com.britenor.citysocial.dto.consumer.PanicGoingDto;
import com.britenor.citysocial.dto.consumer.PanicSoonDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.CountDownUtil;
import com.britenor.citysocial.utils.RefreshLayoutSet;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.recyclerview.BaseAdapterHelper;
import com.britenor.citysocial.widget.recyclerview.LinearItemDecoration;
import com.britenor.citysocial.widget.recyclerview.OnItemClickListener;
import com.britenor.citysocial.widget.recyclerview.QuickAdapter;

import java.util.List;

public class PBListFragment extends BasicFragment {
    /**
     * These are the list kinds passed in through getInstance, and each picks both the row layout
     * and the endpoint. Any other value builds no adapter and sends no request.
     */
    public static final int TYPE_ONGOING = 0x11;//进行中
    public static final int TYPE_SOON = 0x12;//即将开抢
    public static final int TYPE_ENDED = 0x13;//已经结束


    private static final String KEY_TYPE = "key_type";
    private static final String KEY_ID = "key_id";


    @InjectView(R.id.list)
    RecyclerView mList;
    @InjectView(R.id.refresh)
    RefreshLayout mRefresh;

    private QuickAdapter adapter = null;
    /**
     * Both stay -1 until read from the arguments; a goCategoryId of -1 means no category and is
     * sent to the API as null.
     */
    private int type = -1;
    private long goCategoryId = -1;
    /**
     * Set false at the end of the first init, so the setup block runs only once per fragment
     * instance.
     */
    private boolean isFirst = true;

    private PanicApi panicApi = null;
    /**
     * Holds the page most recently requested. Pull-up raises it, the callback uses it to choose
     * between replacing and appending, and fail steps it back.
     */
    private int pageNumber = 1;
    private int pageMax = 10;
    private int color4a = -1;

    /**
     * Builds the fragment with type and category in its arguments, which init reads; a category of
     * -1 means no filter.
     */
    public static PBListFragment getInstance(int type, long goCategoryId) {
        PBListFragment fragment = new PBListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putLong(KEY_ID, goCategoryId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getViewId() {
        return R.layout.fragment_pb_list;
    }

    @Override
    protected void init() {
        if (isFirst) {
            panicApi = Http.http.createApi(PanicApi.class);
            color4a = getResources().getColor(R.color.color4a);
            // When arguments exist but hold no type key, getInt returns 0, which matches no kind,
            // so no adapter is made.
            Bundle bundle = getArguments();
            if (bundle != null) {
                type = bundle.getInt(KEY_TYPE);
                goCategoryId = bundle.getLong(KEY_ID, -1);
            }
            if (type == TYPE_ONGOING) {
                adapter = new QuickAdapter<PanicGoingDto>(getActivity(), R.layout.item_panicbuying_1) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, PanicGoingDto item) {
                        ImageView goodsImg = helper.getImageView(R.id.goods_img);
                        GlideUtil.loadPicture(item.getImage(), goodsImg);
                        // The progress bar shows joined out of target, and surplus is their
                        // difference: a target of 100 with 37 joined shows 63 left.
                        helper.setText(R.id.name, item.getName())
                                .setText(R.id.money, "￥" + item.getPrice())
                                .setProgress(R.id.progress, item.getJoined(), item.getTarget())
                                .setText(R.id.joined, StringUtil.toString(item.getJoined()))
                                .setText(R.id.target, StringUtil.toString(item.getTarget()))
                                .setText(R.id.surplus, StringUtil.toString(item.getTarget() - item.getJoined()));
                    }
                };
                mList.setAdapter(adapter);
                adapter.setOnItemClickListener(itemListener);
            } else if (type == TYPE_SOON) {
                adapter = new QuickAdapter<PanicSoonDto>(getActivity(), R.layout.item_panicbuying_2) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, PanicSoonDto item) {
                        ImageView goodsImg = helper.getImageView(R.id.goods_img);
                        GlideUtil.loadPicture(item.getImage(), goodsImg);
                        helper.setText(R.id.name, item.getName())
                                .setText(R.id.money, "￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice())));
                        TextView countdown = helper.getTextView(R.id.count_down_time);
                        // A reused row's timer of its earlier buy is stopped, or it would go on
                        // writing that buy's time here.
                        if (countdown.getTag() instanceof CountDownUtil) {
                            ((CountDownUtil) countdown.getTag()).cancel();
                        }
                        // A fresh timer counts down toward this item's lottery time and is kept in
                        // the view's tag, so the next bind of the same row can cancel it.
                        CountDownUtil util = new CountDownUtil(countdown, item.getLotteryTime());
                        countdown.setTag(util);
                        util.start();
                    }
                };
                mList.setAdapter(adapter);
                adapter.setOnItemClickListener(itemListener);
            } else if (type == TYPE_ENDED) {
                adapter = new QuickAdapter<PanicEndDto>(getActivity(), R.layout.item_panicbuying_3) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, PanicEndDto item) {
                        ImageView goodsImg = helper.getImageView(R.id.goods_img);
                        CircleImageView userImg = helper.getView(R.id.user_img);
                        GlideUtil.loadPicture(item.getImage(), goodsImg);
                        GlideUtil.loadPicture(item.getAvatar(), userImg);

                        // Builds text such as 15人次 and colors its last two characters, the fixed
                        // suffix, with color4a. For a count of 15 the string has four characters,
                        // so the span covers indexes 2 to 4.
                        String format = "%d人次";
                        Spannable s = new SpannableStringBuilder(String.format(format, item.getCount()));
                        s.setSpan(new ForegroundColorSpan(color4a),
                                s.length() - 2,
                                s.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        TextView frequency = helper.getTextView(R.id.frequency);
                        frequency.setText(s);
                        helper.setText(R.id.name, item.getNickname())
                                .setText(R.id.money, "￥" + StringUtil.to2Decimal(StringUtil.toDouble(item.getPrice())))
                                .setText(R.id.time, DateUtil.parseToString(item.getLotteryDate(), "yyyy/MM/dd HH:mm"));
                        helper.setText(R.id.number, item.getNumber())
                                .setText(R.id.issueno, item.getIssueno());


                    }
                };
                mList.setAdapter(adapter);
                adapter.setOnItemClickListener(itemListener);
            }
            // This setup is shared by all kinds: a vertical list with a divider decoration, and a
            // refresh layout wired to load pages.
            mList.setLayoutManager(new LinearLayoutManager(getActivity()));
            mList.addItemDecoration(new LinearItemDecoration(getResources().getColor(R.color.colorrules), 1, 20, 0));
            RefreshLayoutSet.set(mRefresh);
            mRefresh.setOnRefreshListener(refreshListener);
            isFirst = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on each resume, which replaces the list (requesting the
        // current page again would append its rows a second time).
        getPanicData(1);
    }


    private void getPanicData(int pageNum) {
        // Only a page-one request resets pageNumber; for later pages the pull-up handler has
        // already raised it.
        if (pageNum == 1) {
            pageNumber = pageNum;
        }
        // A boxed null is passed when no category was given, so -1 is never sent as a category.
        Long goCategoryIdParam = null;
        if (goCategoryId != -1) {
            goCategoryIdParam = goCategoryId;
        }
        if (type == TYPE_ONGOING) {
            panicApi.panicGoing(pageNum, pageMax, goCategoryIdParam).enqueue(panicCall(PanicGoingDto.class));
        } else if (type == TYPE_SOON) {
            panicApi.panicSoon(pageNum, pageMax, goCategoryIdParam).enqueue(panicCall(PanicSoonDto.class));
        } else if (type == TYPE_ENDED) {
            panicApi.panicAnnounced(pageNum, pageMax, goCategoryIdParam).enqueue(panicCall(PanicEndDto.class));
        }
    }

    /**
     * Returns one callback for all three kinds; the class argument fixes the element type T so
     * that each endpoint's list type matches.
     */
    private <T> CallBack<List<T>> panicCall(final Class<T> c) {
        return new CallBack<List<T>>() {
            @Override
            public void success(List<T> response) {//获取活动接口成功
                mRefresh.setRefreshing(false);
                // The check reads pageNumber when the response arrives, not the page that was
                // requested. Page one replaces the list, and any later page is appended.
                if (pageNumber == 1) {//第一页下拉刷新
                    adapter.replaceAll(response);
                } else {
                    adapter.addAll(response);
                }
                // A short page means there is no more data, so only pull-down stays allowed. With
                // pageMax 10, a page of seven rows gives TOP, and a full page of ten gives BOTH so
                // pull-up can ask for the next page.
                if (response.size() < pageMax) {
                    mRefresh.setDirection(RefreshLayoutDirection.TOP);
                } else {
                    mRefresh.setDirection(RefreshLayoutDirection.BOTH);
                }
            }

            @Override
            public void fail(int code) {
                // The spinner is stopped on failure too, so the layout does not stay refreshing.
                // A failed later page steps pageNumber back, so the next pull-up asks for it again.
                mRefresh.setRefreshing(false);
                if (pageNumber > 1) {
                    pageNumber = pageNumber - 1;
                }
                ToastUtils.showToast(getActivity(), code);
            }
        };
    }


    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            // Pull-down always reloads page one, which resets pageNumber and replaces the rows.
            getPanicData(1);
        }

        @Override
        public void onPullUpToRefresh() {
            // Raises pageNumber first, so the callback sees a page above one and appends the rows.
            pageNumber = pageNumber + 1;
            getPanicData(pageNumber);
        }
    };

    private OnItemClickListener<Object> itemListener = new OnItemClickListener<Object>() {

        @Override
        public void onItemClick(View view, int position, Object item) {
            // The row's DTO class tells the kind. Ongoing and upcoming items open the not-ended
            // details with true, ended items open the ended details, and both pass this list's
            // category id along.
            if (item instanceof PanicGoingDto) {
                PanicBuyDetailsActivity.openNotEnd(context, ((PanicGoingDto) item).getId(), goCategoryId, true);
            } else if (item instanceof PanicSoonDto) {
                PanicBuyDetailsActivity.openNotEnd(context, ((PanicSoonDto) item).getId(), goCategoryId, true);
            } else if (item instanceof PanicEndDto) {
                PanicBuyDetailsActivity.openEnd(context, ((PanicEndDto) item).getId(), goCategoryId);
            }
        }

        @Override
        public void onItemLongClick(View view, int position, Object item) {

        }
    };
}
