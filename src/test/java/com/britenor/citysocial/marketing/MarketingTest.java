package com.britenor.citysocial.marketing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.britenor.citysocial.AppTest;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.MainActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.britenor.citysocial.utils.EaseUtil;
import com.library.utils.UserType;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the marketing tests: the shop owner's session, the way from the business main screen to
 * 营销管理, and taps on dialogs, popups and list rows.
 */
public abstract class MarketingTest extends AppTest {

    /** A page of a list answer: {"content":[...]}. */
    protected static String page(String... rows) {
        StringBuilder sb = new StringBuilder("{\"content\":[");
        for (int i = 0; i < rows.length; i++) {
            sb.append(i == 0 ? "" : ",").append(rows[i]);
        }
        return ok(sb.append("]}").toString());
    }

    /**
     * Stores the merchant session as the merchant login does and opens the business main screen
     * as LoginActivity opens it, then taps 营销管理 (iv_yxgl).
     */
    protected static Activity openMarketing() {
        signedIn(UserType.BUSINESS, "13800000001");
        EaseUtil.getInstance().login("13800000001" + "1", "123456", null);
        EaseUtil.getInstance().initBssHxUserCache();
        backend.answer("api/seller/shop/detail.json", ok("{\"name\":\"城市小店\",\"status\":0}"));
        backend.answer("api/common/version.json", ok("{\"version\":\"0\"}"));
        Bundle bundle = new Bundle();
        bundle.putInt("store_clerk", 17);
        Activity main = start(new Intent(app(), MainActivity.class).putExtras(bundle));
        idle();
        return open(main, R.id.iv_yxgl);
    }

    /** Taps a view of the screen and opens the screen it starts. */
    protected static Activity open(Activity from, int id) {
        click(from, id);
        return next(from);
    }

    /** The n-th request (from 1) sent to path, once it has come and its answer was taken. */
    protected static BackendStandIn.Request request(final String path, final int n) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(path) >= n;
            }
        });
        // as AppTest.request: the screens have taken the answers
        waitForAnswers();
        int i = 0;
        for (BackendStandIn.Request r : backend.requests()) {
            if (r.path.equals(path) && ++i == n) {
                return r;
            }
        }
        throw new AssertionError();
    }

    protected static int count(String path) {
        int i = 0;
        for (BackendStandIn.Request r : backend.requests()) {
            if (r.path.equals(path)) {
                i++;
            }
        }
        return i;
    }

    /** Waits until the list shows at least n rows. */
    protected static ListView rows(Activity activity, int listId, final int n) {
        final ListView list = (ListView) activity.findViewById(listId);
        return rows(list, n);
    }

    protected static ListView rows(final ListView list, final int n) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() >= n;
            }
        });
        return list;
    }

    /** The row view of a list at position, as the adapter builds it. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a view inside a row. */
    protected static void tapIn(View row, int id) {
        row.findViewById(id).performClick();
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row at position of a list (its item click). */
    protected static void tapRow(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
        idle();
    }

    /** Taps the row at position of a RecyclerView, as its adapter builds and binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static void tapRecyclerRow(final android.support.v7.widget.RecyclerView list, int position) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        android.support.v7.widget.RecyclerView.Adapter adapter = list.getAdapter();
        android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        idle();
    }

    /** The dialog shown last. */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** Taps a view of the dialog shown last (IOSAlertDialog: btn_pos confirms). */
    protected static void tapDialog(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }

    /** The intent the screen asked to start last (for a screen opened for a result). */
    protected static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        return intent;
    }

    /** Hands the result that child finished with back to parent, which opened it with request. */
    protected static void giveResult(Activity parent, Intent request, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Taps the view of the screen that shows text (a button without an id). */
    protected static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        idle();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    /** Picks the row at position of the popup shown last (DefaultSelectPopup). */
    protected static void pickInPopup(int position) {
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", popup);
        AdapterView<?> list = (AdapterView<?>) popup.getContentView().findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }
}
