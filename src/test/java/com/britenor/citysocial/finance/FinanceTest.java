package com.britenor.citysocial.finance;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.content.Intent;
import android.view.View;

import com.britenor.citysocial.AppTest;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.MainActivity;
import com.britenor.citysocial.utils.EaseUtil;
import com.library.utils.UserType;

import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the finance tests: the shop owner signed in as the merchant login stores it, and the
 * business main screen opened as LoginActivity opens it.
 */
public abstract class FinanceTest extends AppTest {
    protected static final String OWNER = "13800000001";

    /** The business main screen of a signed-in shop owner, as the merchant login opens it. */
    protected static Activity businessMain() {
        signedIn(UserType.BUSINESS, OWNER);
        // the merchant login signs in to chat first and loads the shop's chat users
        EaseUtil.getInstance().login(OWNER + "1", "123456", null);
        EaseUtil.getInstance().initBssHxUserCache();
        backend.answer("api/seller/shop/detail.json",
                "{\"code\":1,\"message\":\"\",\"object\":{\"name\":\"城市小店\",\"status\":0}}");
        Intent intent = new Intent(app(), MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("store_clerk", 17);
        intent.putExtras(bundle);
        Activity main = start(intent);
        request("api/seller/shop/detail.json");
        return main;
    }

    /** 财务管理, tapped on the business main screen. */
    protected static Activity finance() {
        Activity main = businessMain();
        click(main, R.id.iv_cwgl);
        return next(main);
    }

    /** 营业员, tapped on the business main screen. */
    protected static Activity clerks() {
        Activity main = businessMain();
        click(main, R.id.iv_cwyyy);
        return next(main);
    }

    /** Taps a row of a screen and opens the screen it starts. */
    protected static Activity open(Activity from, int id) {
        click(from, id);
        return next(from);
    }

    protected static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row view at position of a list (RecyclerView or AdapterView), laid out. */
    protected static View row(View list, int position) {
        idle();
        if (list.getWidth() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
        }
        if (list instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView recycler = (android.support.v7.widget.RecyclerView) list;
            android.support.v7.widget.RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            assertTrue("no row " + position, holder != null);
            return holder.itemView;
        }
        android.widget.AdapterView<?> adapterView = (android.widget.AdapterView<?>) list;
        return adapterView.getAdapter().getView(position, null, adapterView);
    }

    /** Taps item position of the latest popup menu (RightPopupDialog). */
    protected static void popupItem(int position) {
        android.widget.PopupWindow popup = shadowOf((android.app.Application) app()).getLatestPopupWindow();
        assertTrue("no popup", popup != null && popup.isShowing());
        row(popup.getContentView().findViewById(R.id.recycler_view), position).performClick();
        idle();
    }

    /** Taps the view of the screen that shows text (a button without an id). */
    protected static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, view != null);
        view.performClick();
        idle();
    }

    protected static View findTextView(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands the result that callee finished with back to caller, as Android does. */
    protected static void returnResult(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
        idle();
    }

    /** Taps item position of the latest list popup (a support ListPopupWindow). */
    protected static void listPopupItem(int position) {
        android.widget.PopupWindow popup = shadowOf((android.app.Application) app()).getLatestPopupWindow();
        assertTrue("no popup", popup != null && popup.isShowing());
        android.widget.ListView list = firstList(popup.getContentView());
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    private static android.widget.ListView firstList(View view) {
        if (view instanceof android.widget.ListView) {
            return (android.widget.ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.ListView found = firstList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static void clickIn(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        assertTrue(view != null);
        view.performClick();
        idle();
    }
}
