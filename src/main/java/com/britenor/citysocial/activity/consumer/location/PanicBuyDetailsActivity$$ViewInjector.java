/*
 * Binds the views of the panic-buy details screen for ButterKnife. inject looks up each required
 * view by resource id in the source, casts it to the type of the matching field and stores it on
 * the activity, then wires the rule button to onRuleClick. reset nulls every field that inject
 * set, so the two methods must list the same fields as the @InjectView fields of
 * PanicBuyDetailsActivity. T is bounded to that activity so these assignments reach its
 * package-private fields directly.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.CircleImageView;
import com.library.widget.NListView;
import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.banner.BannerLayout;

/**
 * ButterKnife finds this class by the activity's class name plus the $$ViewInjector suffix, so
 * renaming or moving the activity needs the same change here. It has to stay in the activity's
 * package to reach its non-private fields.
 */
public class PanicBuyDetailsActivity$$ViewInjector<T extends PanicBuyDetailsActivity> implements ButterKnife.Injector<T> {
    /**
     * finder hides whether source is an Activity or a View. Every lookup here is required, so a
     * layout missing any listed id makes the whole injection throw, with the description string
     * naming the field that failed.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines looks the view up and then casts it. castView takes its target type
        // from the field being assigned, so a mismatch between a field's declared type and the
        // view in the layout shows up only at run time, not at compile time.
        view = finder.findRequiredView(source, R.id.state, "field 'mState'");
        target.mState = finder.castView(view, R.id.state, "field 'mState'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.join_number, "field 'mJoinNumber'");
        target.mJoinNumber = finder.castView(view, R.id.join_number, "field 'mJoinNumber'");
        view = finder.findRequiredView(source, R.id.need_number, "field 'mNeedNumber'");
        target.mNeedNumber = finder.castView(view, R.id.need_number, "field 'mNeedNumber'");
        view = finder.findRequiredView(source, R.id.surplus_number, "field 'mSurplusNumber'");
        target.mSurplusNumber = finder.castView(view, R.id.surplus_number, "field 'mSurplusNumber'");
        view = finder.findRequiredView(source, R.id.info_layout, "field 'mInfoLayout'");
        target.mInfoLayout = finder.castView(view, R.id.info_layout, "field 'mInfoLayout'");
        view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
        target.mProgress = finder.castView(view, R.id.progress, "field 'mProgress'");
        view = finder.findRequiredView(source, R.id.going_layout, "field 'mGoingLayout'");
        target.mGoingLayout = finder.castView(view, R.id.going_layout, "field 'mGoingLayout'");
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.end_time, "field 'mEndTime'");
        target.mEndTime = finder.castView(view, R.id.end_time, "field 'mEndTime'");
        view = finder.findRequiredView(source, R.id.buy_time, "field 'mBuyTime'");
        target.mBuyTime = finder.castView(view, R.id.buy_time, "field 'mBuyTime'");
        // The field names buy_number and buy_issueno are used as they stand; the description
        // strings repeat them only for the error message.
        view = finder.findRequiredView(source, R.id.buy_number, "field 'buy_number'");
        target.buy_number = finder.castView(view, R.id.buy_number, "field 'buy_number'");
        view = finder.findRequiredView(source, R.id.buy_issueno, "field 'buy_issueno'");
        target.buy_issueno = finder.castView(view, R.id.buy_issueno, "field 'buy_issueno'");
        view = finder.findRequiredView(source, R.id.end_layout, "field 'mEndLayout'");
        target.mEndLayout = finder.castView(view, R.id.end_layout, "field 'mEndLayout'");
        view = finder.findRequiredView(source, R.id.join_arrow, "field 'mJoinArrow'");
        target.mJoinArrow = finder.castView(view, R.id.join_arrow, "field 'mJoinArrow'");
        view = finder.findRequiredView(source, R.id.record_list, "field 'mRecordList'");
        target.mRecordList = finder.castView(view, R.id.record_list, "field 'mRecordList'");
        view = finder.findRequiredView(source, R.id.buy_btn, "field 'mBuyBtn'");
        target.mBuyBtn = finder.castView(view, R.id.buy_btn, "field 'mBuyBtn'");
        view = finder.findRequiredView(source, R.id.open_btn, "field 'mOpenBtn'");
        target.mOpenBtn = finder.castView(view, R.id.open_btn, "field 'mOpenBtn'");
        view = finder.findRequiredView(source, R.id.count_down_time, "field 'mCountDownTime'");
        target.mCountDownTime = finder.castView(view, R.id.count_down_time, "field 'mCountDownTime'");
        view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
        target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.my_join, "field 'mMyJoin'");
        target.mMyJoin = finder.castView(view, R.id.my_join, "field 'mMyJoin'");
        view = finder.findRequiredView(source, R.id.lucky_code, "field 'mLuckyCode'");
        target.mLuckyCode = finder.castView(view, R.id.lucky_code, "field 'mLuckyCode'");
        view = finder.findRequiredView(source, R.id.my_lucky_code, "field 'mMyLuckyCode'");
        target.mMyLuckyCode = finder.castView(view, R.id.my_lucky_code, "field 'mMyLuckyCode'");
        view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
        target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
        view = finder.findRequiredView(source, R.id.my_code_layout, "field 'mMyCodeLayout'");
        target.mMyCodeLayout = finder.castView(view, R.id.my_code_layout, "field 'mMyCodeLayout'");
        view = finder.findRequiredView(source, R.id.my_code_txt, "field 'mMyCodeTxt'");
        target.mMyCodeTxt = finder.castView(view, R.id.my_code_txt, "field 'mMyCodeTxt'");
        view = finder.findRequiredView(source, R.id.my_code_arrow, "field 'mMyCodeArrow'");
        target.mMyCodeArrow = finder.castView(view, R.id.my_code_arrow, "field 'mMyCodeArrow'");
        view = finder.findRequiredView(source, R.id.rule_arrow, "field 'ruleArrow'");
        target.ruleArrow = finder.castView(view, R.id.rule_arrow, "field 'ruleArrow'");
        view = finder.findRequiredView(source, R.id.rule_text, "field 'ruleText'");
        target.ruleText = finder.castView(view, R.id.rule_text, "field 'ruleText'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.express_order, "field 'expressOrder'");
        target.expressOrder = finder.castView(view, R.id.express_order, "field 'expressOrder'");
        view = finder.findRequiredView(source, R.id.confirm_order, "field 'confirmOrder'");
        target.confirmOrder = finder.castView(view, R.id.confirm_order, "field 'confirmOrder'");
        view = finder.findRequiredView(source, R.id.button_layout, "field 'buttonLayout'");
        target.buttonLayout = finder.castView(view, R.id.button_layout, "field 'buttonLayout'");
        // tv_rule is looked up only to attach its click handler and is not kept on a field, so
        // reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_rule, "method 'onRuleClick'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a double tap opens the rule page once. target is final so the anonymous
        // listener can capture it.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onRuleClick(p0);
                }
            });
    }

    /**
     * Undoes inject by clearing the same list of fields so the views are no longer held through
     * the activity. The click listener on the rule button stays attached to its view.
     */
    @Override public void reset(T target) {
        target.mState = null;
        target.mTitle = null;
        target.mJoinNumber = null;
        target.mNeedNumber = null;
        target.mSurplusNumber = null;
        target.mInfoLayout = null;
        target.mProgress = null;
        target.mGoingLayout = null;
        target.mName = null;
        target.mEndTime = null;
        target.mBuyTime = null;
        target.buy_number = null;
        target.buy_issueno = null;
        target.mEndLayout = null;
        target.mJoinArrow = null;
        target.mRecordList = null;
        target.mBuyBtn = null;
        target.mOpenBtn = null;
        target.mCountDownTime = null;
        target.mBanner = null;
        target.mRefresh = null;
        target.mMyJoin = null;
        target.mLuckyCode = null;
        target.mMyLuckyCode = null;
        target.mAvatar = null;
        target.mMyCodeLayout = null;
        target.mMyCodeTxt = null;
        target.mMyCodeArrow = null;
        target.ruleArrow = null;
        target.ruleText = null;
        target.scrollView = null;
        target.expressOrder = null;
        target.confirmOrder = null;
        target.buttonLayout = null;
    }
}
