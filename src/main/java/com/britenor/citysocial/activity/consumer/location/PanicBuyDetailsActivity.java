/*
 * Shows one panic-buy item in one of three modes: not yet drawn, ended, or the viewer's winning
 * round. The static open methods choose the mode and pack an id, the mode and a category id into
 * the launch bundle. onGetBundle reads that bundle, and init builds the API client, the record
 * adapter and the share dialog and requests a share URL. onResume fetches the details for the
 * mode, fills the views and keeps the response in a field that the share, description and receipt
 * handlers read later. The participation record list loads in pages through recordCallBack, and
 * sharing goes through ShareSDK using the fetched URL.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.library.activity.BasicActivity;
import com.library.activity.WebViewActivity;
import com.library.adapter.BaseAdapterHelper;
import com.library.adapter.QuickAdapter;
import com.library.dto.MessageEvent;
import com.library.utils.DateUtil;
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.library.widget.CircleImageView;
import com.library.widget.NListView;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.main.PanicBuyingActivity;
import com.britenor.citysocial.activity.consumer.user.LogisticsActivity;
import com.britenor.citysocial.api.HtmlApi;
import com.britenor.citysocial.api.consumer.PanicApi;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dialog.AppShareDialog;
import com.britenor.citysocial.dto.consumer.PanicDetailsDto;
import com.britenor.citysocial.dto.consumer.PanicEndDetailsDto;
import com.britenor.citysocial.dto.consumer.PanicRecordDto;
import com.britenor.citysocial.dto.consumer.ShareUrlDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.CountDownUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.banner.BannerLayout;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PanicBuyDetailsActivity extends BasicActivity {
    /**
     * These views are assigned by PanicBuyDetailsActivity$$ViewInjector from
     * activity_panic_buy_details. They stay non-private so the injector can write them, and they
     * are null after its reset.
     */
    @InjectView(R.id.state)
    TextView mState;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.join_number)
    TextView mJoinNumber;
    @InjectView(R.id.need_number)
    TextView mNeedNumber;
    @InjectView(R.id.surplus_number)
    TextView mSurplusNumber;
    @InjectView(R.id.info_layout)
    LinearLayout mInfoLayout;
    @InjectView(R.id.progress)
    ProgressBar mProgress;
    @InjectView(R.id.going_layout)
    RelativeLayout mGoingLayout;
    @InjectView(R.id.name)
    TextView mName;
    @InjectView(R.id.end_time)
    TextView mEndTime;
    @InjectView(R.id.buy_time)
    TextView mBuyTime;
    @InjectView(R.id.buy_number)
    TextView buy_number;
    @InjectView(R.id.buy_issueno)
    TextView buy_issueno;
    @InjectView(R.id.end_layout)
    RelativeLayout mEndLayout;
    @InjectView(R.id.join_arrow)
    ImageView mJoinArrow;
    @InjectView(R.id.record_list)
    NListView mRecordList;
    @InjectView(R.id.buy_btn)
    TextView mBuyBtn;
    @InjectView(R.id.open_btn)
    LinearLayout mOpenBtn;
    @InjectView(R.id.count_down_time)
    TextView mCountDownTime;
    @InjectView(R.id.banner)
    BannerLayout mBanner;
    @InjectView(R.id.refresh)
    RefreshLayout mRefresh;
    @InjectView(R.id.my_join)
    TextView mMyJoin;
    @InjectView(R.id.lucky_code)
    TextView mLuckyCode;
    @InjectView(R.id.my_lucky_code)
    TextView mMyLuckyCode;
    @InjectView(R.id.avatar)
    CircleImageView mAvatar;
    @InjectView(R.id.my_code_layout)
    LinearLayout mMyCodeLayout;
    @InjectView(R.id.my_code_txt)
    TextView mMyCodeTxt;
    @InjectView(R.id.my_code_arrow)
    ImageView mMyCodeArrow;
    @InjectView(R.id.rule_arrow)
    ImageView ruleArrow;
    @InjectView(R.id.rule_text)
    TextView ruleText;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    @InjectView(R.id.express_order)
    TextView expressOrder;
    @InjectView(R.id.confirm_order)
    TextView confirmOrder;
    @InjectView(R.id.button_layout)
    LinearLayout buttonLayout;

    private QuickAdapter<PanicRecordDto> adapter = null;
    /**
     * Item id read from the bundle; it stays -1 if no bundle arrives.
     */
    private long id = -1;
    private PanicApi panicApi = null;

    private static final String KEY_ID = "key_id";
    private static final String KEY_TYPE = "key_type";
    private static final String KEY_GO_CATEGORY_ID = "key_go_category_id";


    /**
     * Mode tags stored under KEY_TYPE. onResume, getRecordData and the click handlers branch on
     * them, so the values only need to differ from each other and from the default of -1.
     */
    private static final int TYPE_NOT_END = 17;
    private static final int TYPE_END = 18;
    private static final int TYPE_WINNING = 19;
    /**
     * Current record page, counted from 1. pageMax is the page size, and a page shorter than it is
     * treated as the end of the list.
     */
    private int pageNumber = 1;
    private int pageMax = 10;
    /**
     * Stays true until the first details response succeeds. It decides whether the loading dialog
     * is shown, and for ended and winning rounds it also stops onResume from fetching again after
     * a success. A failed load leaves it true, so the next resume tries again.
     */
    private boolean isFirst = true;
    private int type = -1;
    private AppShareDialog appShareDialog;
    /**
     * Share link filled in asynchronously by detailShare or detailGoShare. Until that response
     * arrives, shares go out with an empty link.
     */
    private String url = "";
    /**
     * Only one of these two is ever set, depending on type: panicDetailsDto for TYPE_NOT_END,
     * panicEndDetailsDto for the other two modes.
     */
    private PanicDetailsDto panicDetailsDto = null;
    private PanicEndDetailsDto panicEndDetailsDto = null;
    private long goCategoryId = -1;

    private static final String ISFROMSHOP = "ISFROMSHOP";
    /**
     * Only openNotEnd stores this flag. The other open methods leave it out, so it reads false and
     * init asks detailGoShare for the link.
     */
    private boolean isFromShop;


    private void shareSuccessful() {
        // only the not-yet-drawn details carry the id reported here
        if (panicDetailsDto == null) {
            return;
        }
        // Reports the share with a fixed first argument of 2 and the id as a string. Both
        // callbacks are empty, so a failed report goes unnoticed.
        UserApi userApi = Http.http.createApi(UserApi.class);
        userApi.shareSuccessful(2, panicDetailsDto.getId() + "").enqueue(new CallBack<Object>() {
            @Override
            public void success(Object response) {

            }

            @Override
            public void fail(int code) {

            }
        });
    }

    /**
     * 打开未开奖的详情页
     *
     * @param context
     * @param id
     * @param goCategoryId
     * @param isFromShop
     */
    public static void openNotEnd(Context context, long id, long goCategoryId, boolean isFromShop) {
        // A shop flag of true makes init fetch the share link from detailShare instead of
        // detailGoShare.
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        bundle.putInt(KEY_TYPE, TYPE_NOT_END);
        bundle.putLong(KEY_GO_CATEGORY_ID, goCategoryId);
        bundle.putBoolean(ISFROMSHOP, isFromShop);
        // A BasicActivity context launches through its own startActivity(bundle, class) helper;
        // any other context gets a plain Intent carrying the same extras.
        if (context instanceof BasicActivity) {
            ((BasicActivity) context).startActivity(bundle,
                    PanicBuyDetailsActivity.class);
        } else {
            Intent intent = new Intent(context, PanicBuyDetailsActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the ended mode. No shop flag is stored, so the share link comes from detailGoShare.
     */
    public static void openEnd(Context context, long id, long goCategoryId) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        bundle.putInt(KEY_TYPE, TYPE_END);
        bundle.putLong(KEY_GO_CATEGORY_ID, goCategoryId);
        if (context instanceof BasicActivity) {
            ((BasicActivity) context).startActivity(bundle,
                    PanicBuyDetailsActivity.class);
        } else {
            Intent intent = new Intent(context, PanicBuyDetailsActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the winning mode. It loads the same past details as openEnd, and onResume additionally
     * shows the receipt and logistics buttons depending on the record's status.
     */
    public static void openWinning(Context context, long id, long goCategoryId) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ID, id);
        bundle.putInt(KEY_TYPE, TYPE_WINNING);
        bundle.putLong(KEY_GO_CATEGORY_ID, goCategoryId);
        if (context instanceof BasicActivity) {
            ((BasicActivity) context).startActivity(bundle,
                    PanicBuyDetailsActivity.class);
        } else {
            Intent intent = new Intent(context, PanicBuyDetailsActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Click handler that jumps to the ended-items list for this item's category and then closes
     * the details screen. goCategoryId is -1 when the launcher stored none.
     */
    public void onEndedPanicData(View v) {
        PanicBuyingActivity.toEndedData(context, goCategoryId);
        finish();
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing bundle leaves id and type at -1. Since -1 matches no mode, onResume then
        // fetches nothing.
        if (bundle != null) {
            id = bundle.getLong(KEY_ID);
            type = bundle.getInt(KEY_TYPE);
            goCategoryId = bundle.getLong(KEY_GO_CATEGORY_ID, -1);
            isFromShop = bundle.getBoolean(ISFROMSHOP, false);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_panic_buy_details;
    }

    @Override
    protected void init() {
        // panicApi is created here and used by every later request in this class, including the
        // share-link request at the end of init.
        panicApi = Http.http.createApi(PanicApi.class);
        // Pull-to-refresh starts disabled. recordCallBack turns further pulls off again whenever a
        // page comes back short.
        mRefresh.setEnabled(false);
        mRefresh.setOnRefreshListener(refreshListener);
        appShareDialog = new AppShareDialog(context);
        appShareDialog.setCallback(appShareCallback);

        // Each record row shows the avatar, the nickname, a participation count formatted as
        // 参与了%d人次 (a count of 3 gives 参与了3人次) and the creation date.
        adapter = new QuickAdapter<PanicRecordDto>(this, R.layout.item_panic_buy_record) {
            @Override
            protected void convert(BaseAdapterHelper helper, PanicRecordDto item) {
                CircleImageView imageView = helper.getView(R.id.avatar);
                GlideUtil.loadPicture(item.getAvatar(), imageView);
                helper.setText(R.id.name, item.getNickname())
                        .setText(R.id.state, String.format("参与了%d人次", item.getCount()))
                        .setText(R.id.time, item.getCreateDate());
            }
        };
        mRecordList.setAdapter(adapter);

        // The share URL is requested once here, not on each resume. It comes from the shop
        // endpoint or the go endpoint depending on how the screen was opened.
        if (isFromShop) {
            detailShare(id);
        } else {
            detailGoShare(id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            showLoadingDialog();
        }
        // Rounds not yet drawn are fetched again on every resume so the progress stays current.
        // Ended and winning rounds load only while isFirst is still true.
        if (type == TYPE_NOT_END) {
            panicApi.panicDetails(id).enqueue(new CallBack<PanicDetailsDto>() {
                @Override
                public void success(final PanicDetailsDto response) {
                    dismissLoadingDialog();
                    isFirst = false;
                    panicDetailsDto = response;
                    if (response.getImages().size() > 0) {
                        mBanner.setViewUrls(response.getImages());
                    }
                    mTitle.setText(response.getName());
                    // The bar's maximum is the target count and its progress is the joined count.
                    // The remainder shown is target minus joined, so a target of 100 with 37
                    // joined shows 63.
                    mProgress.setMax(response.getTarget());
                    mProgress.setProgress(response.getJoined());
                    mJoinNumber.setText(StringUtil.toString(response.getJoined()));
                    mNeedNumber.setText(StringUtil.toString(response.getTarget()));
                    mSurplusNumber.setText(StringUtil.toString
                            (response.getTarget() - response.getJoined()));
                    // Status 1 gets the 进行中 label in green, the going layout and the buy button.
                    // Every other status gets 即将揭晓 in orange, the open button, and a countdown on
                    // mCountDownTime toward getLotteryTime.
                    if (response.getStatus() == 1) {
                        mState.setText("进行中");
                        mState.setBackgroundColor(getResources().getColor(R.color.colorgreen));
                        mGoingLayout.setVisibility(View.VISIBLE);
                        mBuyBtn.setVisibility(View.VISIBLE);
                        mOpenBtn.setVisibility(View.GONE);
                    } else {
                        mState.setText("即将揭晓");
                        mState.setBackgroundColor(getResources().getColor(R.color.colororrage));
                        mOpenBtn.setVisibility(View.VISIBLE);
                        mBuyBtn.setVisibility(View.GONE);
                        new CountDownUtil(mCountDownTime, response.getLotteryTime()).start();
                    }

                    // Each code is followed by a space, so [12, 15] shows as "12 15 ". A null or
                    // empty list hides the whole code section.
                    if (response.getMyCodes() != null && response.getMyCodes().size() > 0) {
                        String myCode = "";
                        for (Integer code : response.getMyCodes()) {
                            myCode += code + " ";
                        }
                        mMyCodeTxt.setText(myCode);
                        mMyCodeLayout.setVisibility(View.VISIBLE);
                    } else {
                        mMyCodeLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void fail(int code) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(PanicBuyDetailsActivity.this, code);
                }
            });
        } else if ((type == TYPE_END || type == TYPE_WINNING) && isFirst) {
            panicApi.goPastDetail(id).enqueue(new CallBack<PanicEndDetailsDto>() {
                @Override
                public void success(final PanicEndDetailsDto response) {
                    dismissLoadingDialog();
                    isFirst = false;
                    panicEndDetailsDto = response;
                    if (response.getImages().size() > 0) {
                        mBanner.setViewUrls(response.getImages());
                    }

                    GlideUtil.loadPicture(response.getAvatar(), mAvatar);
                    mName.setText(response.getNickname());
                    mEndTime.setText(String.format("揭晓时间：%s",
                            DateUtil.parseToString(response.getAnnouncedDate(), "yyyy-MM-dd HH:mm")));
                    mBuyTime.setText(String.format("抢购时间：%s",
                            DateUtil.parseToString(response.getBuyDate(), "yyyy-MM-dd HH:mm")));
                    buy_number.setText("天津时时彩开奖号码：" + response.getNumber());
                    buy_issueno.setText("天津时时彩开奖期号：" + response.getIssueno());
                    String myJoin = String.format("获得者本轮总共参与%d人次", response.getCount());
                    Spannable spannable = new SpannableStringBuilder(myJoin);
                    // The count is coloured from its first occurrence up to the text length minus
                    // 2, which leaves out the two-character suffix 人次. With a count of 5 the text
                    // is 12 characters long, the digit sits at index 9 and the span covers 9 to
                    // 10. The prefix holds no digits, so indexOf lands on the count itself.
                    int index = myJoin.indexOf(String.valueOf(response.getCount()));
                    spannable.setSpan(
                            new ForegroundColorSpan(getResources().getColor(R.color.colorjoin)),
                            index, spannable.length() - 2,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mMyJoin.setText(spannable);
                    String luckyCode = String.format("幸运抢购码：%s", response.getLuckyCode());
                    Spannable lcs = new SpannableStringBuilder(luckyCode);
                    // Colours the lucky code from where it begins, after the label 幸运抢购码：, through
                    // to the end of the string.
                    int lcsIndex = luckyCode.indexOf(response.getLuckyCode());
                    lcs.setSpan(
                            new ForegroundColorSpan(getResources().getColor(R.color.colorjoin)),
                            lcsIndex, lcs.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mLuckyCode.setText(lcs);
                    // All codes are joined with two spaces and no trailing separator, so [3, 7]
                    // becomes "3  7" and an empty list leaves the text empty.
                    List<Long> c = response.getAllCode();

                    String allCode = "";
                    for (int i = 0; i <= c.size() - 1; i++) {
                        allCode += String.valueOf(c.get(i));
                        if (i != c.size() - 1) {
                            allCode += "  ";
                        }
                    }
                    mMyLuckyCode.setText(allCode);

                    if (response.getMyCodes() != null && response.getMyCodes().size() > 0) {
                        String myCode = "";
                        for (Integer code : response.getMyCodes()) {
                            myCode += code + " ";
                        }
                        mMyCodeTxt.setText(myCode);
                        mMyCodeLayout.setVisibility(View.VISIBLE);
                    } else {
                        mMyCodeLayout.setVisibility(View.GONE);
                    }

                    // The end section is shown for both TYPE_END and TYPE_WINNING; the buttons
                    // below are changed only for TYPE_WINNING.
                    mEndLayout.setVisibility(View.VISIBLE);
                    if (type == TYPE_WINNING) {
                        // Status 2 shows both the confirm and the express buttons, and status 3
                        // shows only the express button. Any other status leaves the button layout
                        // as the layout file declares it.
                        switch (response.getStatus()) {
                            case 2:
                                buttonLayout.setVisibility(View.VISIBLE);
                                confirmOrder.setVisibility(View.VISIBLE);
                                expressOrder.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                buttonLayout.setVisibility(View.VISIBLE);
                                expressOrder.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }

                @Override
                public void fail(int code) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(PanicBuyDetailsActivity.this, code);
                }
            });
        }
    }

    /**
     * Only pull-up does anything: it advances pageNumber and loads that page. recordCallBack rolls
     * the number back if the load fails.
     */
    private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {

        }

        @Override
        public void onPullUpToRefresh() {
            pageNumber++;
            getRecordData(pageNumber);
        }
    };

    private void getRecordData(int pageNum) {
        // Page 1 resets pageNumber, so reopening the record list starts over and recordCallBack
        // replaces the rows rather than appending to them.
        if (pageNum == 1) {
            pageNumber = pageNum;
        }
        // Only TYPE_NOT_END reads from record; both other modes read from pastRecord.
        if (type == TYPE_NOT_END) {
            panicApi.record(id, pageNum, pageMax).enqueue(recordCallBack);
        } else if (type == TYPE_END) {
            panicApi.pastRecord(id, pageNum, pageMax).enqueue(recordCallBack);
        } else {
            panicApi.pastRecord(id, pageNum, pageMax).enqueue(recordCallBack);
        }
    }

    private CallBack<List<PanicRecordDto>> recordCallBack = new CallBack<List<PanicRecordDto>>() {
        @Override
        public void success(List<PanicRecordDto> response) {
            mRefresh.setRefreshing(false);
            // A page with fewer than pageMax rows, for example 7 of 10, is taken as the last one,
            // so pulling is disabled. A full page sets the pull direction to the bottom for the
            // next load.
            if (response.size() < pageMax) {
                mRefresh.setEnabled(false);
            } else {
                mRefresh.setDirection(RefreshLayoutDirection.BOTTOM);
            }
            // This reads pageNumber rather than the page that was requested, so pageNumber must
            // still equal that page when the response arrives.
            if (pageNumber == 1) {
                adapter.replaceAll(response);
            } else {
                adapter.addAll(response);
            }
        }

        @Override
        public void fail(int code) {
            mRefresh.setRefreshing(false);
            // Rolling back keeps the next pull on the same page: a failure while loading page 3
            // returns pageNumber to 2, and the following pull asks for page 3 again.
            if (pageNumber > 1) {
                pageNumber--;
            }
            ToastUtils.showToast(PanicBuyDetailsActivity.this, code);
        }
    };

    /**
     * Toggles the code text between shown and hidden and flips the arrow icon to match.
     */
    public void showMyCode(View v) {
        if (mMyCodeTxt.getVisibility() == View.GONE) {
            mMyCodeTxt.setVisibility(View.VISIBLE);
            mMyCodeArrow.setImageResource(R.drawable.icon_arrow_up);
        } else {
            mMyCodeTxt.setVisibility(View.GONE);
            mMyCodeArrow.setImageResource(R.drawable.icon_arrow_down);
        }
    }

    /**
     * Opening the list always reloads it from page 1; closing only hides it and keeps the rows
     * already loaded.
     */
    public void onRecordClick(View v) {
        if (mRecordList.getVisibility() == View.GONE) {
            mRecordList.setVisibility(View.VISIBLE);
            mJoinArrow.setImageResource(R.drawable.icon_arrow_up);
            getRecordData(1);
        } else {
            mRecordList.setVisibility(View.GONE);
            mJoinArrow.setImageResource(R.drawable.icon_arrow_down);
        }
    }

    public void toPanicBuy(View v) {
        PayPanicOrderActivity.open(context, id);
    }

    /**
     * Opens the item description from whichever details object matches the mode. Before the
     * details have loaded, the click does nothing.
     */
    public void onPanicDetailClick(View v) {
        if (type == TYPE_NOT_END) {
            if (panicDetailsDto != null) {
                PanicPicTextActivity.open(context, panicDetailsDto.getItemDesc());
            }
        } else if (type == TYPE_END) {
            if (panicEndDetailsDto != null) {
                PanicPicTextActivity.open(context, panicEndDetailsDto.getItemDesc());
            }
        } else {
            if (panicEndDetailsDto != null) {
                PanicPicTextActivity.open(context, panicEndDetailsDto.getItemDesc());
            }
        }
    }

    public void showShareDialog(View v) {

        appShareDialog.show();

    }

    /**
     * Posting the scroll delays it until after the newly visible rule text has been laid out, so
     * fullScroll reaches the real bottom, including that text.
     */
    public void showRule(View v) {
        if (ruleText.getVisibility() == View.GONE) {
            ruleText.setVisibility(View.VISIBLE);
            ruleArrow.setImageResource(R.drawable.icon_arrow_up);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        } else {
            ruleText.setVisibility(View.GONE);
            ruleArrow.setImageResource(R.drawable.icon_arrow_down);
        }
    }

    private AppShareDialog.Callback appShareCallback = new AppShareDialog.Callback() {
        @Override
        public void share(int shareType) {

            // The title and text are fixed; only the image varies, taken from the first image of
            // the loaded details. If those details have not loaded yet, the share is abandoned.
            // TYPE_WINNING has no branch here, so it shares with an empty image URL.
            String title = "全民拼一拼，爱拼才会赢！";
            String text = "全场一块，只要一块！好运，歹运，拼了这一块！";
            String imageUrl = "";
            if (type == TYPE_NOT_END) {
                if (panicDetailsDto == null) {
                    return;
                }
                if (panicDetailsDto.getImages().size() > 0) {
                    imageUrl = panicDetailsDto.getImages().get(0);
                }
            } else if (type == TYPE_END) {
                if (panicEndDetailsDto == null) {
                    return;
                }
                if (panicEndDetailsDto.getImages().size() > 0) {
                    imageUrl = panicEndDetailsDto.getImages().get(0);
                }
            }


            // QQ and QZone take the link through setTitleUrl, and QZone also gets the site name
            // and site URL. Both WeChat targets take the link through setUrl. Every platform
            // reports back to shareListener.
            if (shareType == AppShareDialog.SHARE_QQ) {

                QQ.ShareParams sp = new QQ.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);
                sp.setTitleUrl(url);
                sp.setText(text);
                sp.setImageUrl(imageUrl);
                Platform pf = ShareSDK.getPlatform(QQ.NAME);
                pf.setPlatformActionListener(shareListener);

                pf.share(sp);
            } else if (shareType == AppShareDialog.SHARE_QZONE) {

                QZone.ShareParams sp = new QZone.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);
                sp.setTitleUrl(url);
                sp.setText(text);
                sp.setImageUrl(imageUrl);
                sp.setSite(getResources().getString(R.string.app_name));
                sp.setSiteUrl(url);
                Platform pf = ShareSDK.getPlatform(QZone.NAME);
                pf.setPlatformActionListener(shareListener);

                pf.share(sp);
            } else if (shareType == AppShareDialog.SHARE_WECHAT) {

                Wechat.ShareParams sp = new Wechat.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);
                sp.setText(text);
                sp.setImageUrl(imageUrl);
                sp.setUrl(url);
                Platform pf = ShareSDK.getPlatform(Wechat.NAME);
                pf.setPlatformActionListener(shareListener);

                pf.share(sp);

            } else if (shareType == AppShareDialog.SHARE_WECHAT_MOMENTS) {

                WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(title);
                sp.setText(text);
                sp.setImageUrl(imageUrl);
                sp.setUrl(url);
                Platform pf = ShareSDK.getPlatform(WechatMoments.NAME);
                pf.setPlatformActionListener(shareListener);

                pf.share(sp);
            }

        }
    };

    private PlatformActionListener shareListener = new PlatformActionListener() {
        public void onComplete(Platform platform, int i,
                               HashMap<String, Object> hashMap) {

            // Only a completed share is reported to the server through shareSuccessful; errors and
            // cancels just show a message.
            showMessage("分享成功");
            shareSuccessful();

        }

        public void onError(Platform platform, int i, Throwable throwable) {
            // The throwable is matched on the text of its string form. A missing WeChat client
            // gets its own message, and every other error gets a generic failure message.
            if ((throwable + "").contains("WechatClientNotExistException")) {
                showMessage("未安装微信客户端");
            } else {
                showMessage("分享失败");
            }
        }

        public void onCancel(Platform platform, int i) {
            showMessage("取消分享");
        }


    };

    /**
     * Both link requests store the returned URL in url for later shares. A failure keeps the
     * previous value, which starts out empty.
     */
    private void detailShare(Long id) {
        panicApi.detailShare(id).enqueue(new CallBack<ShareUrlDto>() {
            @Override
            public void success(ShareUrlDto response) {
                url = response.getUrl();
            }

            @Override
            public void fail(int code) {

            }
        });
    }

    private void detailGoShare(Long id) {
        panicApi.detailGoShare(id).enqueue(new CallBack<ShareUrlDto>() {
            @Override
            public void success(ShareUrlDto response) {
                url = response.getUrl();
            }

            @Override
            public void fail(int code) {

            }
        });
    }


    /**
     * Confirms receipt for the record in the end details. On success it hides only the confirm
     * button and posts a BSS_TREASURE_REFRESH event on the default EventBus for its subscribers.
     * If the end details have not loaded, the click does nothing.
     */
    public void onGoReceiveClick(View view) {
        if (panicEndDetailsDto != null) {
            showLoadingDialog();
            panicApi.goReceive(panicEndDetailsDto.getRecordId()).enqueue(new CallBack<String>() {
                @Override
                public void success(String response) {
                    dismissLoadingDialog();
                    showMessage("已确认收货");
                    confirmOrder.setVisibility(View.GONE);
                    EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.BSS_TREASURE_REFRESH));
                }

                @Override
                public void fail(int code) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(context, code);
                }
            });
        }
    }

    /**
     * Opens logistics tracking for the same record id that confirming receipt uses.
     */
    public void onGoLogisticsClick(View view) {
        if (panicEndDetailsDto != null) {
            LogisticsActivity.openGo(context, panicEndDetailsDto.getRecordId());
        }
    }

    /**
     * Bound through the injector's debounced listener on tv_rule; opens the rule article in a web
     * view.
     */
    @OnClick(R.id.tv_rule)
    public void onRuleClick(View view) {
        WebViewActivity.open(context, "抢购规则", HtmlApi.ARTICLE_7);
    }

}
