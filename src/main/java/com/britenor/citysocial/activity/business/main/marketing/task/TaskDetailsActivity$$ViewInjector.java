/*
 * Binds the 28 view fields of TaskDetailsActivity to the views in its inflated layout, then clears
 * them again. inject resolves each resource id from the source with finder, casts the view to the
 * field's declared type and stores it on the target. reset sets the same fields back to null. The
 * fields fall into three groups: product, fight and bounty. Each group ends with its LinearLayout
 * container. The activity shows at most one of these containers, so all of them must be bound
 * before it touches any.
 */
package com.britenor.citysocial.activity.business.main.marketing.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.britenor.citysocial.R;

/**
 * The type parameter lets the same injector serve TaskDetailsActivity or any subclass of it, since
 * only fields it declares are touched.
 */
public class TaskDetailsActivity$$ViewInjector<T extends TaskDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field is looked up, then assigned, in strict pairs that share the single local view. A
   * lookup failure stops injection at that field, leaving earlier fields set and later ones still
   * null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source rather than returning null. The
    // quoted string names the field so the failure message points at it.
    view = finder.findRequiredView(source, R.id.tv_task_name_product, "field 'tv_task_name_product'");
    // castView converts the found View to the field's type, inferred from the assignment, here
    // TextView. A layout element of another type makes this step fail, again naming the field.
    target.tv_task_name_product = finder.castView(view, R.id.tv_task_name_product, "field 'tv_task_name_product'");
    view = finder.findRequiredView(source, R.id.tv_receive_time_product, "field 'tv_receive_time_product'");
    target.tv_receive_time_product = finder.castView(view, R.id.tv_receive_time_product, "field 'tv_receive_time_product'");
    view = finder.findRequiredView(source, R.id.tv_task_type_product, "field 'tv_task_type_product'");
    target.tv_task_type_product = finder.castView(view, R.id.tv_task_type_product, "field 'tv_task_type_product'");
    view = finder.findRequiredView(source, R.id.tv_finish_time_product, "field 'tv_finish_time_product'");
    target.tv_finish_time_product = finder.castView(view, R.id.tv_finish_time_product, "field 'tv_finish_time_product'");
    view = finder.findRequiredView(source, R.id.tv_limit_time_product, "field 'tv_limit_time_product'");
    target.tv_limit_time_product = finder.castView(view, R.id.tv_limit_time_product, "field 'tv_limit_time_product'");
    view = finder.findRequiredView(source, R.id.tv_used_time_product, "field 'tv_used_time_product'");
    target.tv_used_time_product = finder.castView(view, R.id.tv_used_time_product, "field 'tv_used_time_product'");
    view = finder.findRequiredView(source, R.id.tv_task_target_product, "field 'tv_task_target_product'");
    target.tv_task_target_product = finder.castView(view, R.id.tv_task_target_product, "field 'tv_task_target_product'");
    view = finder.findRequiredView(source, R.id.tv_real_sale_product, "field 'tv_real_sale_product'");
    target.tv_real_sale_product = finder.castView(view, R.id.tv_real_sale_product, "field 'tv_real_sale_product'");
    view = finder.findRequiredView(source, R.id.tv_sale_amount_product, "field 'tv_sale_amount_product'");
    target.tv_sale_amount_product = finder.castView(view, R.id.tv_sale_amount_product, "field 'tv_sale_amount_product'");
    view = finder.findRequiredView(source, R.id.tv_commisson_amount_product, "field 'tv_commisson_amount_product'");
    target.tv_commisson_amount_product = finder.castView(view, R.id.tv_commisson_amount_product, "field 'tv_commisson_amount_product'");
    // The product container is bound as a LinearLayout. The activity hides it in init and shows it
    // only for task type 1, so a missing or mistyped id here breaks both steps.
    view = finder.findRequiredView(source, R.id.ll_product_details, "field 'll_product_details'");
    target.ll_product_details = finder.castView(view, R.id.ll_product_details, "field 'll_product_details'");
    // The fight group starts here. It mirrors the product fields but has a join-count view in
    // place of the target and real-sale views. It has nine text views in all against the product
    // group's ten.
    view = finder.findRequiredView(source, R.id.tv_task_name_fight, "field 'tv_task_name_fight'");
    target.tv_task_name_fight = finder.castView(view, R.id.tv_task_name_fight, "field 'tv_task_name_fight'");
    view = finder.findRequiredView(source, R.id.tv_task_type_fight, "field 'tv_task_type_fight'");
    target.tv_task_type_fight = finder.castView(view, R.id.tv_task_type_fight, "field 'tv_task_type_fight'");
    view = finder.findRequiredView(source, R.id.tv_receive_time_fight, "field 'tv_receive_time_fight'");
    target.tv_receive_time_fight = finder.castView(view, R.id.tv_receive_time_fight, "field 'tv_receive_time_fight'");
    view = finder.findRequiredView(source, R.id.tv_finish_time_fight, "field 'tv_finish_time_fight'");
    target.tv_finish_time_fight = finder.castView(view, R.id.tv_finish_time_fight, "field 'tv_finish_time_fight'");
    view = finder.findRequiredView(source, R.id.tv_limit_time_fight, "field 'tv_limit_time_fight'");
    target.tv_limit_time_fight = finder.castView(view, R.id.tv_limit_time_fight, "field 'tv_limit_time_fight'");
    view = finder.findRequiredView(source, R.id.tv_used_time_fight, "field 'tv_used_time_fight'");
    target.tv_used_time_fight = finder.castView(view, R.id.tv_used_time_fight, "field 'tv_used_time_fight'");
    view = finder.findRequiredView(source, R.id.tv_task_joinCount_fight, "field 'tv_task_joinCount_fight'");
    target.tv_task_joinCount_fight = finder.castView(view, R.id.tv_task_joinCount_fight, "field 'tv_task_joinCount_fight'");
    view = finder.findRequiredView(source, R.id.tv_sale_amount_fight, "field 'tv_sale_amount_fight'");
    target.tv_sale_amount_fight = finder.castView(view, R.id.tv_sale_amount_fight, "field 'tv_sale_amount_fight'");
    view = finder.findRequiredView(source, R.id.tv_commisson_amount_fight, "field 'tv_commisson_amount_fight'");
    target.tv_commisson_amount_fight = finder.castView(view, R.id.tv_commisson_amount_fight, "field 'tv_commisson_amount_fight'");
    // Container for the fight group, toggled by the activity for task type 2.
    view = finder.findRequiredView(source, R.id.ll_fightpurchase_details, "field 'll_fightpurchase_details'");
    target.ll_fightpurchase_details = finder.castView(view, R.id.ll_fightpurchase_details, "field 'll_fightpurchase_details'");
    // The bounty group has only six text views: name, type, receive, finish, limit and used time.
    // It has no amount or commission fields.
    view = finder.findRequiredView(source, R.id.tv_task_name_bounty, "field 'tv_task_name_bounty'");
    target.tv_task_name_bounty = finder.castView(view, R.id.tv_task_name_bounty, "field 'tv_task_name_bounty'");
    view = finder.findRequiredView(source, R.id.tv_task_type_bounty, "field 'tv_task_type_bounty'");
    target.tv_task_type_bounty = finder.castView(view, R.id.tv_task_type_bounty, "field 'tv_task_type_bounty'");
    view = finder.findRequiredView(source, R.id.tv_receive_time_bounty, "field 'tv_receive_time_bounty'");
    target.tv_receive_time_bounty = finder.castView(view, R.id.tv_receive_time_bounty, "field 'tv_receive_time_bounty'");
    view = finder.findRequiredView(source, R.id.tv_finish_time_bounty, "field 'tv_finish_time_bounty'");
    target.tv_finish_time_bounty = finder.castView(view, R.id.tv_finish_time_bounty, "field 'tv_finish_time_bounty'");
    view = finder.findRequiredView(source, R.id.tv_limit_time_bounty, "field 'tv_limit_time_bounty'");
    target.tv_limit_time_bounty = finder.castView(view, R.id.tv_limit_time_bounty, "field 'tv_limit_time_bounty'");
    view = finder.findRequiredView(source, R.id.tv_used_time_bounty, "field 'tv_used_time_bounty'");
    target.tv_used_time_bounty = finder.castView(view, R.id.tv_used_time_bounty, "field 'tv_used_time_bounty'");
    // Container for the bounty group, shown only for task type 3.
    view = finder.findRequiredView(source, R.id.ll_bounty_details, "field 'll_bounty_details'");
    target.ll_bounty_details = finder.castView(view, R.id.ll_bounty_details, "field 'll_bounty_details'");
  }

  /**
   * Nulls exactly the fields inject assigns so the target no longer holds the views. Any field
   * added to inject needs a matching line here or it will keep its view after reset.
   */
  @Override public void reset(T target) {
    // The order follows inject: product fields, then fight, then bounty, each group ending with
    // its container.
    target.tv_task_name_product = null;
    target.tv_receive_time_product = null;
    target.tv_task_type_product = null;
    target.tv_finish_time_product = null;
    target.tv_limit_time_product = null;
    target.tv_used_time_product = null;
    target.tv_task_target_product = null;
    target.tv_real_sale_product = null;
    target.tv_sale_amount_product = null;
    target.tv_commisson_amount_product = null;
    target.ll_product_details = null;
    target.tv_task_name_fight = null;
    target.tv_task_type_fight = null;
    target.tv_receive_time_fight = null;
    target.tv_finish_time_fight = null;
    target.tv_limit_time_fight = null;
    target.tv_used_time_fight = null;
    target.tv_task_joinCount_fight = null;
    target.tv_sale_amount_fight = null;
    target.tv_commisson_amount_fight = null;
    target.ll_fightpurchase_details = null;
    target.tv_task_name_bounty = null;
    target.tv_task_type_bounty = null;
    target.tv_receive_time_bounty = null;
    target.tv_finish_time_bounty = null;
    target.tv_limit_time_bounty = null;
    target.tv_used_time_bounty = null;
    target.ll_bounty_details = null;
  }
}
