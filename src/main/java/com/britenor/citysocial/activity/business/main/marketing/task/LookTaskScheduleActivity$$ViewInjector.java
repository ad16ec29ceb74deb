/*
 * Binds each view field of LookTaskScheduleActivity to the view with the matching resource id, and
 * later clears those fields. inject runs one lookup-and-cast pair per field through the
 * ButterKnife Finder, which searches the given source object, and stores the result on the target.
 * reset sets the same 36 fields back to null. inject must run after the layout holding these ids
 * exists, because the activity reads these fields directly.
 */
package com.britenor.citysocial.activity.business.main.marketing.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.refreshlayout.RefreshLayout;
import com.britenor.citysocial.R;
import com.britenor.citysocial.widget.listview.InnerListVIiew;

/**
 * The type parameter accepts the activity or a subclass, so one injector fills the fields declared
 * on LookTaskScheduleActivity. Those fields cannot be private because they are assigned from here.
 */
@SuppressWarnings("all")
public class LookTaskScheduleActivity$$ViewInjector<T extends com.britenor.citysocial.activity.business.main.marketing.task.LookTaskScheduleActivity> implements ButterKnife.Injector<T> {
    /**
     * Binds all 36 fields in one pass with no early exit. Every lookup is required, so a single
     * missing id throws and stops the pass: fields before it stay bound and fields after it stay
     * unset.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable serves every pair. Each findRequiredView result is read by the very
        // next castView before it is overwritten.
        View view;
        // The description string appears only in the error raised when the id is absent or the
        // view has the wrong type. It names the field, not the id.
        view = finder.findRequiredView(source, R.id.tv_task_name, "field 'tv_task_name'");
        target.tv_task_name = finder.castView(view, R.id.tv_task_name, "field 'tv_task_name'");
        view = finder.findRequiredView(source, R.id.tv_task_type, "field 'tv_task_type'");
        target.tv_task_type = finder.castView(view, R.id.tv_task_type, "field 'tv_task_type'");
        // castView returns the view as the field's declared type, here ImageView. A layout change
        // that swaps the widget type for this id therefore fails here rather than later in the
        // activity.
        view = finder.findRequiredView(source, R.id.product_image, "field 'product_image'");
        target.product_image = finder.castView(view, R.id.product_image, "field 'product_image'");
        view = finder.findRequiredView(source, R.id.tv_one_key, "field 'tv_one_key'");
        target.tv_one_key = finder.castView(view, R.id.tv_one_key, "field 'tv_one_key'");
        view = finder.findRequiredView(source, R.id.tv_one_value, "field 'tv_one_value'");
        target.tv_one_value = finder.castView(view, R.id.tv_one_value, "field 'tv_one_value'");
        view = finder.findRequiredView(source, R.id.tv_two_key, "field 'tv_two_key'");
        target.tv_two_key = finder.castView(view, R.id.tv_two_key, "field 'tv_two_key'");
        view = finder.findRequiredView(source, R.id.tv_two_value, "field 'tv_two_value'");
        target.tv_two_value = finder.castView(view, R.id.tv_two_value, "field 'tv_two_value'");
        view = finder.findRequiredView(source, R.id.tv_three_key, "field 'tv_three_key'");
        target.tv_three_key = finder.castView(view, R.id.tv_three_key, "field 'tv_three_key'");
        view = finder.findRequiredView(source, R.id.tv_three_value, "field 'tv_three_value'");
        target.tv_three_value = finder.castView(view, R.id.tv_three_value, "field 'tv_three_value'");
        view = finder.findRequiredView(source, R.id.tv_four_key, "field 'tv_four_key'");
        target.tv_four_key = finder.castView(view, R.id.tv_four_key, "field 'tv_four_key'");
        view = finder.findRequiredView(source, R.id.tv_four_value, "field 'tv_four_value'");
        target.tv_four_value = finder.castView(view, R.id.tv_four_value, "field 'tv_four_value'");
        view = finder.findRequiredView(source, R.id.tv_five_key, "field 'tv_five_key'");
        target.tv_five_key = finder.castView(view, R.id.tv_five_key, "field 'tv_five_key'");
        view = finder.findRequiredView(source, R.id.tv_five_value, "field 'tv_five_value'");
        target.tv_five_value = finder.castView(view, R.id.tv_five_value, "field 'tv_five_value'");
        // The LinearLayout fields bound from here on are section containers whose visibility the
        // activity toggles; they hold no text.
        view = finder.findRequiredView(source, R.id.ll_four_small, "field 'll_four_small'");
        target.ll_four_small = finder.castView(view, R.id.ll_four_small, "field 'll_four_small'");
        view = finder.findRequiredView(source, R.id.ll_five_small, "field 'll_five_small'");
        target.ll_five_small = finder.castView(view, R.id.ll_five_small, "field 'll_five_small'");
        view = finder.findRequiredView(source, R.id.product_name, "field 'product_name'");
        target.product_name = finder.castView(view, R.id.product_name, "field 'product_name'");
        view = finder.findRequiredView(source, R.id.ll_receivetime_midle, "field 'll_receivetime_midle'");
        target.ll_receivetime_midle = finder.castView(view, R.id.ll_receivetime_midle, "field 'll_receivetime_midle'");
        view = finder.findRequiredView(source, R.id.tv_receive_time_key, "field 'tv_receive_time_key'");
        target.tv_receive_time_key = finder.castView(view, R.id.tv_receive_time_key, "field 'tv_receive_time_key'");
        view = finder.findRequiredView(source, R.id.tv_receive_time_value, "field 'tv_receive_time_value'");
        target.tv_receive_time_value = finder.castView(view, R.id.tv_receive_time_value, "field 'tv_receive_time_value'");
        view = finder.findRequiredView(source, R.id.et_task_describe, "field 'et_task_describe'");
        target.et_task_describe = finder.castView(view, R.id.et_task_describe, "field 'et_task_describe'");
        view = finder.findRequiredView(source, R.id.ll_one_large, "field 'll_one_large'");
        target.ll_one_large = finder.castView(view, R.id.ll_one_large, "field 'll_one_large'");
        // textView1 to textView6 and textViewa to textViewf are bound the same way, with ids and
        // field names matching one to one.
        view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
        target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
        view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
        target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
        view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
        target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
        view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
        target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
        view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
        target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
        view = finder.findRequiredView(source, R.id.textView6, "field 'textView6'");
        target.textView6 = finder.castView(view, R.id.textView6, "field 'textView6'");
        view = finder.findRequiredView(source, R.id.textViewa, "field 'textViewa'");
        target.textViewa = finder.castView(view, R.id.textViewa, "field 'textViewa'");
        view = finder.findRequiredView(source, R.id.textViewb, "field 'textViewb'");
        target.textViewb = finder.castView(view, R.id.textViewb, "field 'textViewb'");
        view = finder.findRequiredView(source, R.id.textViewc, "field 'textViewc'");
        target.textViewc = finder.castView(view, R.id.textViewc, "field 'textViewc'");
        view = finder.findRequiredView(source, R.id.textViewd, "field 'textViewd'");
        target.textViewd = finder.castView(view, R.id.textViewd, "field 'textViewd'");
        view = finder.findRequiredView(source, R.id.textViewe, "field 'textViewe'");
        target.textViewe = finder.castView(view, R.id.textViewe, "field 'textViewe'");
        view = finder.findRequiredView(source, R.id.textViewf, "field 'textViewf'");
        target.textViewf = finder.castView(view, R.id.textViewf, "field 'textViewf'");
        // listview is cast to the app's InnerListVIiew type, and the activity sets its adapter
        // after each load.
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        // Here the field name differs from the id: id empty_view fills field emptyView, and the
        // description uses the field name. The declared type is RefreshLayout, so the view at
        // empty_view must be one.
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    }

    /**
     * Drops the activity's references to all 36 views without touching the views themselves. After
     * this, any code in the activity that reads one of these fields gets null.
     */
    @Override
    public void reset(T target) {
        // Follows the same order as inject, so each bound field can be checked against its
        // clearing line.
        target.tv_task_name = null;
        target.tv_task_type = null;
        target.product_image = null;
        target.tv_one_key = null;
        target.tv_one_value = null;
        target.tv_two_key = null;
        target.tv_two_value = null;
        target.tv_three_key = null;
        target.tv_three_value = null;
        target.tv_four_key = null;
        target.tv_four_value = null;
        target.tv_five_key = null;
        target.tv_five_value = null;
        target.ll_four_small = null;
        target.ll_five_small = null;
        target.product_name = null;
        target.ll_receivetime_midle = null;
        target.tv_receive_time_key = null;
        target.tv_receive_time_value = null;
        target.et_task_describe = null;
        target.ll_one_large = null;
        target.textView1 = null;
        target.textView2 = null;
        target.textView3 = null;
        target.textView4 = null;
        target.textView5 = null;
        target.textView6 = null;
        target.textViewa = null;
        target.textViewb = null;
        target.textViewc = null;
        target.textViewd = null;
        target.textViewe = null;
        target.textViewf = null;
        target.listview = null;
        target.refresh = null;
        target.emptyView = null;
    }
}
