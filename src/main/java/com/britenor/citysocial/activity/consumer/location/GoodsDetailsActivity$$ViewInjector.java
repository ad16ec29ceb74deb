/*
 * Connects a GoodsDetailsActivity to the views of its inflated layout. inject resolves each
 * required view id through the ButterKnife Finder, casts it to the field's declared type and
 * stores it on the target, then puts a click listener on the collect view that calls the
 * activity's favourite toggle. reset sets the same fields back to null. The activity's own code
 * reads these fields, so inject has to run before any of it, and the fields are unusable after
 * reset.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.NListView;
import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.GoodDetailSecKillView;
import com.britenor.citysocial.widget.banner.BannerLayout;

/**
 * Typed on T so the same injector serves GoodsDetailsActivity and any subclass of it; it keeps no
 * fields of its own, so one instance can bind several targets.
 */
public class GoodsDetailsActivity$$ViewInjector<T extends GoodsDetailsActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup is required: if an id is missing from source, or its view is not of the field's
     * type, the Finder throws at that line and no later field is assigned, so a layout change that
     * drops or retypes one of these ids breaks the screen as soon as it binds.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of lines finds the view by id, then
        // casts it and stores it on the target.
        View view;
        // The quoted text names the target field and is used only in the error raised when the id
        // cannot be found.
        view = (View) finder.findRequiredView(source, R.id.goods_btn, "field 'mGoodsBtn'");
        target.mGoodsBtn = (TextView) finder.castView(view, R.id.goods_btn, "field 'mGoodsBtn'");
        view = (View) finder.findRequiredView(source, R.id.details_btn, "field 'mDetailsBtn'");
        target.mDetailsBtn = (TextView) finder.castView(view, R.id.details_btn, "field 'mDetailsBtn'");
        view = (View) finder.findRequiredView(source, R.id.evaluate_btn, "field 'mEvaluateBtn'");
        target.mEvaluateBtn = (TextView) finder.castView(view, R.id.evaluate_btn, "field 'mEvaluateBtn'");
        view = (View) finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsName'");
        target.mGoodsName = (TextView) finder.castView(view, R.id.goods_name, "field 'mGoodsName'");
        view = (View) finder.findRequiredView(source, R.id.goods_layout, "field 'mGoodsLayout'");
        target.mGoodsLayout = (ScrollView) finder.castView(view, R.id.goods_layout, "field 'mGoodsLayout'");
        view = (View) finder.findRequiredView(source, R.id.details_layout, "field 'mDetailsLayout'");
        target.mDetailsLayout = (WebView) finder.castView(view, R.id.details_layout, "field 'mDetailsLayout'");
        // Two NListView fields are bound here, the full comment list and the short preview list;
        // they need distinct ids because the activity gives each its own adapter.
        view = (View) finder.findRequiredView(source, R.id.evaluate_list, "field 'mEvaluateList'");
        target.mEvaluateList = (NListView) finder.castView(view, R.id.evaluate_list, "field 'mEvaluateList'");
		view = (View) finder.findRequiredView(source, R.id.evaluate_short_list, "field 'mEvaluateShortList'");
		target.mEvaluateShortList = (NListView) finder.castView(view, R.id.evaluate_short_list, "field 'mEvaluateShortList'");
        view = (View) finder.findRequiredView(source, R.id.evaluate_layout, "field 'mEvaluateLayout'");
        target.mEvaluateLayout = (LinearLayout) finder.castView(view, R.id.evaluate_layout, "field 'mEvaluateLayout'");
        view = (View) finder.findRequiredView(source, R.id.express_fee, "field 'mExpressFee'");
        target.mExpressFee = (TextView) finder.castView(view, R.id.express_fee, "field 'mExpressFee'");
        view = (View) finder.findRequiredView(source, R.id.monthly_sold, "field 'mMonthlySold'");
        target.mMonthlySold = (TextView) finder.castView(view, R.id.monthly_sold, "field 'mMonthlySold'");
        view = (View) finder.findRequiredView(source, R.id.store, "field 'mStore'");
        target.mStore = (TextView) finder.castView(view, R.id.store, "field 'mStore'");
        view = (View) finder.findRequiredView(source, R.id.goods_evaluate_1, "field 'mGoodsEvaluate1'");
        target.mGoodsEvaluate1 = (TextView) finder.castView(view, R.id.goods_evaluate_1, "field 'mGoodsEvaluate1'");
        view = (View) finder.findRequiredView(source, R.id.goods_evaluate_2, "field 'mGoodsEvaluate2'");
        target.mGoodsEvaluate2 = (TextView) finder.castView(view, R.id.goods_evaluate_2, "field 'mGoodsEvaluate2'");
        view = (View) finder.findRequiredView(source, R.id.collect_image, "field 'collectImage'");
        target.collectImage = (ImageView) finder.castView(view, R.id.collect_image, "field 'collectImage'");
        view = (View) finder.findRequiredView(source, R.id.collect_text, "field 'collectText'");
        target.collectText = (TextView) finder.castView(view, R.id.collect_text, "field 'collectText'");
        view = (View) finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
        target.mBanner = (BannerLayout) finder.castView(view, R.id.banner, "field 'mBanner'");
        view = (View) finder.findRequiredView(source, R.id.goods_money, "field 'mGoodsMoney'");
        target.mGoodsMoney = (TextView) finder.castView(view, R.id.goods_money, "field 'mGoodsMoney'");
        view = (View) finder.findRequiredView(source, R.id.goods_mkt_money, "field 'mGoodsMktMoney'");
        target.mGoodsMktMoney = (TextView) finder.castView(view, R.id.goods_mkt_money, "field 'mGoodsMktMoney'");
        // The field name mRerfesh matches the activity's declaration exactly; renaming it on one
        // side only stops this class from compiling.
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'mRerfesh'");
        target.mRerfesh = (RefreshLayout) finder.castView(view, R.id.refresh, "field 'mRerfesh'");
        view = (View) finder.findRequiredView(source, R.id.seckill_money, "field 'seckillMoney'");
        target.seckillMoney = (TextView) finder.castView(view, R.id.seckill_money, "field 'seckillMoney'");
        view = (View) finder.findRequiredView(source, R.id.seckill_original_money, "field 'seckillOriginalMoney'");
        target.seckillOriginalMoney = (TextView) finder.castView(view, R.id.seckill_original_money, "field 'seckillOriginalMoney'");
        view = (View) finder.findRequiredView(source, R.id.good_detail_sec_kill_view, "field 'goodDetailSecKillView'");
        target.goodDetailSecKillView = (GoodDetailSecKillView) finder.castView(view, R.id.good_detail_sec_kill_view, "field 'goodDetailSecKillView'");
        view = (View) finder.findRequiredView(source, R.id.good_detail_seckill_bar, "field 'goodDetailSeckillBar'");
        target.goodDetailSeckillBar = (LinearLayout) finder.castView(view, R.id.good_detail_seckill_bar, "field 'goodDetailSeckillBar'");
        view = (View) finder.findRequiredView(source, R.id.money_layout, "field 'moneyLayout'");
        target.moneyLayout = (LinearLayout) finder.castView(view, R.id.money_layout, "field 'moneyLayout'");
        // The collect view is looked up only to attach the listener and is stored in no field; the
        // description names the method that a missing id would leave unbound.
        view = (View) finder.findRequiredView(source, R.id.collect, "method 'onGoodsFavOrCancel'");
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a fast double tap on collect calls onGoodsFavOrCancel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // target is declared final so this anonymous listener can capture it; the listener
                // keeps a reference to the activity for as long as the view keeps the listener.
                target.onGoodsFavOrCancel();
            }
        });
    }

    /**
     * Clears every field that inject assigned, in the same order; the click listener on the
     * collect view is not removed and still refers to target.
     */
    @Override
    public void reset(T target) {
        target.mGoodsBtn = null;
        target.mDetailsBtn = null;
        target.mEvaluateBtn = null;
        target.mGoodsName = null;
        target.mGoodsLayout = null;
        target.mDetailsLayout = null;
        target.mEvaluateList = null;
		target.mEvaluateShortList = null;
        target.mEvaluateLayout = null;
        target.mExpressFee = null;
        target.mMonthlySold = null;
        target.mStore = null;
        target.mGoodsEvaluate1 = null;
        target.mGoodsEvaluate2 = null;
        target.collectImage = null;
        target.collectText = null;
        target.mBanner = null;
        target.mGoodsMoney = null;
        target.mGoodsMktMoney = null;
        target.mRerfesh = null;
        target.seckillMoney = null;
        target.seckillOriginalMoney = null;
        target.goodDetailSecKillView = null;
        target.goodDetailSeckillBar = null;
        target.moneyLayout = null;
    }
}
