package com.britenor.citysocial.activity.consumer.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.library.activity.BasicActivity;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.cart.CarFragment;

/**
 * 我的购物车: the cart tab's CarFragment shown as a screen of its own, with its back button.
 */
public class CartActivity extends BasicActivity {
    private static final String TAG_CART = "cart";

    public static void openCart(Context context) {
        context.startActivity(new Intent(context, CartActivity.class));
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_cart;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    @Override
    protected void init() {
        // A screen rebuilt by the system gets its fragment back by itself.
        if (getSupportFragmentManager().findFragmentByTag(TAG_CART) == null) {
            replaceFragment(R.id.fragment_container, TAG_CART, CarFragment.showInCartActivity());
        }
    }
}
