/*
 * Robolectric tests reach three detail screens from the sales tab of the management screen and
 * check the requests they send and the rows they render. fromSalesPage registers empty replies for
 * the two endpoints that screen loads, opens it from the finance screen, selects page 0 of its
 * ViewPager and taps the given view. Each test must therefore register replies for its own target
 * screen before calling it. ORDER is one commission order shared by three tests, and firstRow
 * waits until a list's adapter holds data before returning its first row.
 */
package com.britenor.citysocial.finance;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.financial.ClerkSaleVolActivity;
import com.britenor.citysocial.activity.business.main.financial.SaleDetailsActivity;
import com.britenor.citysocial.activity.business.main.financial.TwoClerkListActivity;
import com.britenor.citysocial.activity.business.main.financial.TwoComDetailsActivity;
import com.britenor.citysocial.activity.business.main.financial.UserAccountDetailActiviy;
import com.britenor.citysocial.standin.BackendStandIn;
import com.library.widget.refreshlayout.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sales page's detail screens: account log, clerk commission, sales records. */
@RunWith(RobolectricTestRunner.class)
public class AccountLogTest extends FinanceTest {
    private static final String COMMISSION = "api/seller/market/commissionDetail.json";

    /** Taps a view of the sales page of 营业管理 and opens the screen it starts. */
    private static Activity fromSalesPage(int id) {
        // These are empty replies for the two endpoints the management screen's pages request,
        // registered before the screen opens.
        backend.answer("api/seller/shop/operating.json", ok("{\"totalAmount\":\"0\"}"));
        backend.answer("api/seller/finaceManage/shopSale.json", ok("{\"totalMap\":{\"total1\":[]},\"totalMap1\":{\"total2\":[]}}"));
        Activity management = open(finance(), R.id.ll_management);
        ViewPager pager = management.findViewById(R.id.view_pager);
        // Page 0 is forced and the looper idled so the sales fragment is attached.
        // getFragments().get(0) takes it to be the first fragment the manager holds.
        pager.setCurrentItem(0);
        idle();
        Fragment sales = ((android.support.v4.app.FragmentActivity) management).getSupportFragmentManager().getFragments().get(0);
        // The idle after the tap lets the click start its activity, which next() then returns.
        sales.getView().findViewById(id).performClick();
        idle();
        return next(management);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View firstRow(final ListView list) {
        // The list only fills after the reply is handled, so row 0 does not exist until the wait
        // succeeds.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return row(list, 0);
    }

    /**
     * totalFee 30.00 with adjustFee -2.00 matches payment 28.00, the amount the sales rows show.
     * twoAssetsPrice 1.40 is the commission shown on the clerk's details.
     */
    private static final String ORDER = "{\"level\":2,\"name\":\"小王\",\"bn\":\"T20240001\",\"createdTime\":1700000000000,"
            + "\"totalFee\":30.00,\"adjustFee\":-2.00,\"payment\":28.00,\"twoAssetsPrice\":1.40,\"payType\":1,"
            + "\"tradeOrderItemList\":[{\"title\":\"茶叶\",\"num\":2,\"price\":12.5},{\"title\":\"杯子\",\"num\":1,\"price\":5}]}";

    @Test
    public void accountLogSearchesByOrderNumber() {
        backend.answer("api/seller/finaceManage/shopExchangeLogList.json", ok("{\"list\":[{\"createDate\":\"1700000000000\","
                + "\"exchangeBn\":\"B1001\",\"exchangeAmount\":\"100.00\",\"exchangePayType\":\"1\",\"exchangeCost\":\"0.60\","
                + "\"commision\":\"5.00\",\"oneAssetsPrice\":\"2.00\",\"twoAssetsPrice\":\"1.00\"}]}"));
        Activity log = fromSalesPage(R.id.account_detail);
        assertTrue(log instanceof UserAccountDetailActiviy);
        BackendStandIn.Request first = request("api/seller/finaceManage/shopExchangeLogList.json");
        // The first load sends an empty order filter and page 1. The search text is typed with
        // surrounding spaces, and the wait checks that it is sent without them.
        assertEquals("", first.fields.get("bn"));
        assertEquals("1", first.fields.get("pageNumber"));
        type(log, R.id.et_order_id, " B1001 ");
        click(log, R.id.tv_search);
        waitFor(() -> "B1001".equals(backend.last("api/seller/finaceManage/shopExchangeLogList.json").fields.get("bn")));
        View row = firstRow((ListView) log.findViewById(R.id.lv_user_account_detail));
        assertEquals("B1001", rowText(row, R.id.tv_order_id));
        assertEquals("支付宝", rowText(row, R.id.tv_pay_type));
        // The expected 91.40 equals exchangeAmount 100.00 less exchangeCost 0.60, commision 5.00,
        // oneAssetsPrice 2.00 and twoAssetsPrice 1.00.
        assertEquals("91.40", rowText(row, R.id.tv_balance_money));
    }

    @Test
    public void twoClerkCommissionOpensFromTheClerkList() {
        backend.answer("api/seller/market/assetsList.json", ok("{\"content\":[{\"id\":77,\"nickname\":\"小王\",\"userAccount\":\"YG0077\"}]}"));
        backend.answer(COMMISSION, ok("{\"content\":[" + ORDER + "]}"));
        Activity list = fromSalesPage(R.id.browse_twoclerk_list);
        assertTrue(list instanceof TwoClerkListActivity);
        // The clerk list is requested with level 2.
        assertEquals("2", request("api/seller/market/assetsList.json").fields.get("level"));
        View row = firstRow((ListView) list.findViewById(R.id.lv_twoclerk_list));
        assertEquals("营业员工号: YG0077", rowText(row, R.id.user_account));
        // The row's look button, not the row itself, opens the commission details, which must
        // request the clerk's id 77.
        row.findViewById(R.id.btn_look).performClick();
        Activity detail = next(list);
        assertTrue(detail instanceof TwoComDetailsActivity);
        assertEquals("77", request(COMMISSION).fields.get("id"));
        View order = firstRow((ListView) detail.findViewById(R.id.lv_twocommssion_list));
        assertEquals("订单编号：T20240001", rowText(order, R.id.order_no_tv));
        assertEquals("商品金额(元)：￥17.50", rowText(order, R.id.good_price));
        assertEquals("提成金额(元)：￥1.40", rowText(order, R.id.commssion_amount));
        assertEquals("付款方式  (元)：支付宝支付", rowText(order, R.id.payment_method));
    }

    @Test
    public void salesRecordsListTheShopsAndEachClerksOrders() {
        backend.answer(COMMISSION, ok("{\"content\":[" + ORDER + "]}"));
        Activity details = fromSalesPage(R.id.tv_sale_details);
        assertTrue(details instanceof SaleDetailsActivity);
        // The shop-wide records send allId 1. The by-clerk screen opened after the reset sends no
        // allId, although both screens read the same endpoint.
        assertEquals("1", request(COMMISSION).fields.get("allId"));
        View row = firstRow((ListView) details.findViewById(R.id.sale_details_lv));
        assertEquals("订单归属：城市小店", rowText(row, R.id.sub_one));
        assertEquals("￥28.00", rowText(row, R.id.real_collection));
        // The inner list has one row per entry of tradeOrderItemList: two items, two rows.
        assertEquals(2, ((ListView) row.findViewById(R.id.inner_listview)).getAdapter().getCount());

        // The reset clears what was recorded, so the reply is registered again, and
        // request(COMMISSION) below can only match the by-clerk screen's call.
        backend.reset();
        backend.answer(COMMISSION, ok("{\"content\":[" + ORDER + "]}"));
        Activity byClerk = fromSalesPage(R.id.clerk_sale_volume);
        assertTrue(byClerk instanceof ClerkSaleVolActivity);
        assertEquals(null, request(COMMISSION).fields.get("allId"));
        View clerkRow = firstRow((ListView) byClerk.findViewById(R.id.clerk_salevol_lv));
        assertEquals("订单归属：小王(营业员工号)", rowText(clerkRow, R.id.sub_one));
        assertEquals("成交金额(元)：￥28.00", rowText(clerkRow, R.id.turnover_amount));
    }

    @Test
    public void clerkSalesPullUpAsksAFailedPageAgain() {
        // Ten copies fill the first page, which is what lets a pull-up ask for page 2. The reply
        // registered next makes that request fail.
        backend.answer(COMMISSION, ok("{\"content\":[" + String.join(",", Collections.nCopies(10, ORDER)) + "]}"));
        Activity byClerk = fromSalesPage(R.id.clerk_sale_volume);
        ListView list = (ListView) byClerk.findViewById(R.id.clerk_salevol_lv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        backend.answer(COMMISSION, refused(0, "服务器繁忙"));
        pullUp((RefreshLayout) byClerk.findViewById(R.id.refresh));
        // The failed page-2 request and its error toast are awaited before a working reply is put
        // back.
        waitFor(() -> "2".equals(backend.last(COMMISSION).fields.get("pageNumber")));
        waitForToast("服务器繁忙");
        backend.answer(COMMISSION, ok("{\"content\":[" + ORDER + "]}"));
        pullUp((RefreshLayout) byClerk.findViewById(R.id.refresh));
        // The one extra order brings the list from 10 to 11 rows.
        waitFor(() -> list.getAdapter().getCount() == 11);
        // The page that failed is asked for again, not skipped.
        assertEquals("2", backend.last(COMMISSION).fields.get("pageNumber"));
    }
}
