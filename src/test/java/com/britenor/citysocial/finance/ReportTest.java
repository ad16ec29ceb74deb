/*
 * Exercises the owner's report screens: the sales and browse dashboards with their line charts and
 * period buttons, the product ranking with off-shelf and share actions, and receipt printing from
 * the daily report. Tests answer the backend endpoints first, reach the screens through the
 * finance screen or by starting the ranking directly, and then check view text, chart entries,
 * request fields and printed receipt text. page() finds dashboard fragments by class name, while
 * rankPage() takes them by position. The printing test collects receipts through
 * UMPay.getPrintedReceipts().
 */
package com.britenor.citysocial.finance;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.financial.FinancialManageActivity;
import com.britenor.citysocial.activity.business.main.financial.ManagementActivity;
import com.britenor.citysocial.activity.business.main.financial.RankofGoodAcivity;
import com.britenor.citysocial.standin.BackendStandIn;
import android.widget.TextView;
import com.umpay.payplugin.UMPay;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The owner's reports: sales and traffic dashboards, product ranking. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends FinanceTest {

    /**
     * Selects the page and idles so its fragment exists, then matches the fragment by class simple
     * name instead of by list position. Only indexes 0 and 1 have a match; any other index throws
     * AssertionError.
     */
    private static View page(Activity management, int index) {
        ViewPager pager = management.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        idle();
        List<Fragment> fragments = ((android.support.v4.app.FragmentActivity) management)
                .getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (index == 0 && f.getClass().getSimpleName().equals("SaleVolumetFragment")
                    || index == 1 && f.getClass().getSimpleName().equals("BrowseVolumeFragment")) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    /**
     * Same lookup as the inherited text(), but searches within a fragment's root view instead of
     * an Activity.
     */
    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void salesDashboardChartsRevenueAndVolumeForThePeriod() {
        backend.answer("api/seller/shop/operating.json", ok("{\"creditScore\":88.5,\"serviceScore\":92,"
                + "\"followerCount\":15,\"totalAmount\":\"1234.5\",\"assertsTwoTotal\":3,\"saleTotal\":41}"));
        // total1 feeds the revenue series and total2 the volume series of the chart.
        backend.answer("api/seller/finaceManage/shopSale.json", ok("{\"totalMap\":{\"total1\":[10.5,20,30]},"
                + "\"totalMap1\":{\"total2\":[1,2,3]}}"));
        Activity finance = finance();
        assertTrue(finance instanceof FinancialManageActivity);
        Activity management = open(finance, R.id.ll_management);
        assertTrue(management instanceof ManagementActivity);
        // The first load asks for type 7; the one-month button below asks for type 30.
        assertEquals("7", request("api/seller/finaceManage/shopSale.json").fields.get("type"));
        request("api/seller/shop/operating.json");
        View sale = page(management, 0);
        waitFor(() -> "41".equals(text(sale, R.id.tv_sale_volume)));
        assertEquals("88.5分", text(sale, R.id.city_credit_rating));
        // The totalAmount string "1234.5" is shown with two decimals, and the credit score gets a
        // unit suffix.
        assertEquals("1234.50", text(sale, R.id.deal_count));
        assertEquals("15", text(sale, R.id.fans_count));
        assertEquals("3", text(sale, R.id.tv_twoclerk_count));
        backend.reset();
        // This answer has two points per series, so the redrawn chart holds 2 + 2 = 4 entries.
        backend.answer("api/seller/finaceManage/shopSale.json", ok("{\"totalMap\":{\"total1\":[5,6]},"
                + "\"totalMap1\":{\"total2\":[7,8]}}"));
        sale.findViewById(R.id.one_month).performClick();
        assertEquals("30", request("api/seller/finaceManage/shopSale.json").fields.get("type"));
        LineChart chart = sale.findViewById(R.id.chart);
        waitFor(() -> chart.getData() != null && chart.getData().getEntryCount() == 4);
        LineData data = chart.getData();
        assertEquals("营收", data.getDataSetByIndex(0).getLabel());
        // Entry 1 of each series is its second value: 6 for revenue and 8 for volume.
        assertEquals(6f, data.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
        assertEquals("销量", data.getDataSetByIndex(1).getLabel());
        assertEquals(8f, data.getDataSetByIndex(1).getEntryForIndex(1).getY(), 0);

        backend.reset();
        // The calendar opens a picker dialog. Pressing done sends the chosen day as startTime; the
        // pattern accepts unpadded month and day.
        sale.findViewById(R.id.calendar).performClick();
        idle();
        Dialog picker = dialog();
        clickIn(picker, R.id.tv_done);
        String date = request("api/seller/finaceManage/shopSale.json").fields.get("startTime");
        assertTrue(date, date.matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
    }

    @Test
    public void browseDashboardChartsPvAndUvAndOpensTheRanking() {
        backend.answer("api/seller/finaceManage/goodsVisitCount.json", ok("{\"item\":12,\"shop\":34,\"pv\":56,\"uv\":78}"));
        // Two series of three values each, so the chart reaches 3 + 3 = 6 entries.
        backend.answer("api/seller/finaceManage/getUv.json", ok("{\"pv\":[3,4,5],\"uv\":[1,2,2]}"));
        Activity management = open(finance(), R.id.ll_management);
        View browse = page(management, 1);
        request("api/seller/finaceManage/getUv.json");
        waitFor(() -> "56".equals(text(browse, R.id.browse_pv)));
        assertEquals("78", text(browse, R.id.browse_uv));
        assertEquals("12", text(browse, R.id.tv_goods_browse));
        assertEquals("34", text(browse, R.id.tv_shop_browse));
        LineChart chart = browse.findViewById(R.id.chart);
        waitFor(() -> chart.getData() != null && chart.getData().getEntryCount() == 6);
        assertEquals("pv", chart.getData().getDataSetByIndex(0).getLabel());
        // Entry 2 of the pv series is its third value, 5.
        assertEquals(5f, chart.getData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 0);
        browse.findViewById(R.id.three_month).performClick();
        // backend.last is polled because the three-month button sends type 90 asynchronously.
        waitFor(() -> "90".equals(backend.last("api/seller/finaceManage/getUv.json").fields.get("type")));
        browse.findViewById(R.id.rl_goods_browse).performClick();
        idle();
        assertTrue(next(management) instanceof RankofGoodAcivity);
    }

    /**
     * The goods list endpoint that serves both ranking tabs.
     */
    private static final String RANK = "api/seller/goods/list.json";

    /**
     * Unlike page(), this trusts the fragment list order to match the tab index.
     */
    private static View rankPage(Activity rank, int index) {
        ViewPager pager = rank.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        idle();
        List<Fragment> fragments = ((android.support.v4.app.FragmentActivity) rank).getSupportFragmentManager().getFragments();
        return fragments.get(index).getView();
    }

    @Test
    public void rankingTakesAProductOffTheShelfAndRefreshesTheSalesTab() {
        // The second product has no price, and only the first product's row is checked.
        backend.answer(RANK, ok("[{\"itemId\":501,\"title\":\"茶叶\",\"visit\":99,\"soldQuantity\":7,\"price\":12.5},"
                + "{\"itemId\":502,\"title\":\"咖啡\",\"visit\":50,\"soldQuantity\":3}]"));
        Activity management = open(finance(), R.id.ll_management);
        View browse = page(management, 1);
        browse.findViewById(R.id.rl_goods_browse).performClick();
        idle();
        Activity rank = next(management);
        BackendStandIn.Request first = request(RANK);
        // The ranking asks only for goods with isOnsale 1.
        assertEquals("1", first.fields.get("isOnsale"));
        View views = rankPage(rank, 0);
        android.support.v7.widget.RecyclerView list = views.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View row = row(list, 0);
        assertEquals("茶叶", ((TextView) row.findViewById(R.id.product_name)).getText().toString());
        assertEquals("浏览量：99", ((TextView) row.findViewById(R.id.sales_volume)).getText().toString());
        // The price 12.5 is shown with a currency sign and two decimals.
        assertEquals("￥12.50", ((TextView) row.findViewById(R.id.platform_price)).getText().toString());

        // Clears the recorded requests so the update and the reload below are the only ones seen.
        backend.reset();
        row.findViewById(R.id.off_the_shelf).performClick();
        idle();
        // Popup item 0 takes the product off the shelf: the request sends isOnsale 0 with the
        // row's itemId 501.
        popupItem(0);
        BackendStandIn.Request off = request("api/seller/goods/onsale/update.json");
        assertEquals("0", off.fields.get("isOnsale"));
        assertEquals("501", off.fields.get("itemId"));
        waitForToast("下架成功");
        // After the update succeeds, the list drops from two rows to one.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // event 100002 reloads the sales ranking
        assertEquals("2", request(RANK).fields.get("visit"));
    }

    @Test
    public void salesRankingOffShelfSaysTakenOffAndShareReportsTheMissingClient() {
        backend.answer(RANK, ok("[{\"itemId\":601,\"title\":\"面包\",\"visit\":5,\"soldQuantity\":21}]"));
        // Starts the ranking screen directly, skipping the finance screens.
        Activity rank = start(new android.content.Intent(app(), RankofGoodAcivity.class));
        View sales = rankPage(rank, 1);
        android.support.v7.widget.RecyclerView list = sales.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        // The sales tab labels rows with soldQuantity, where the browse tab used visit.
        assertEquals("销量：21", ((TextView) row.findViewById(R.id.sales_volume)).getText().toString());

        row.findViewById(R.id.off_the_shelf).performClick();
        idle();
        // Popup item 2 opens the share dialog. Without the WeChat client, tapping WeChat toasts
        // and sends no share-success request.
        popupItem(2);
        clickIn(dialog(), R.id.ll_wechat);
        assertEquals("未安装微信客户端", toast());
        assertEquals(null, backend.last("api/goods/detail/shareSuccessful.json"));

        row.findViewById(R.id.off_the_shelf).performClick();
        idle();
        popupItem(0);
        assertEquals("0", request("api/seller/goods/onsale/update.json").fields.get("isOnsale"));
        // The single row is removed after taking the product off the shelf, leaving the list
        // empty.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("下架成功", toast());
    }

    /**
     * Answers for the two print tabs: the order summary with its per-channel totals, and the
     * second list, whose paymentTotalPrice 86.12 ends up on its receipt.
     */
    private static void reportAnswers() {
        backend.answer("api/seller/finaceManage/currentOrderDetail.json", ok("{\"orderList\":[{\"createdTime\":1700000000000,"
                + "\"totalPrice\":\"300.00\",\"aliPayTotalPrice\":\"100.00\",\"weixinPayTotalPrice\":\"120.00\","
                + "\"unionpayTotalPrice\":\"30.00\",\"cashTotalPrice\":\"50.00\",\"discountFeeTotalPrice\":\"0.00\","
                + "\"numTotal\":9,\"exchangeCostTotalPrice\":\"3.00\",\"paymentTotalPrice\":\"297.00\"}]}"));
        backend.answer("api/seller/finaceManage/currentGoDetail.json", ok("{\"goList\":[{\"createdTime\":1700000000000,"
                + "\"totalPrice\":\"88.00\",\"discountFeeTotalPrice\":\"1.00\",\"numTotal\":4,"
                + "\"exchangeCostTotalPrice\":\"0.88\",\"paymentTotalPrice\":\"86.12\"}]}"));
    }

    @Test
    public void dailyReportReceiptsPrintThroughThePosPrinter() {
        reportAnswers();
        // Clears earlier receipts so the counts of 1 and 2 below refer only to this test.
        UMPay.getPrintedReceipts().clear();
        Activity management = open(finance(), R.id.ll_management);
        page(management, 0).findViewById(R.id.print_report_form).performClick();
        idle();
        Activity print = next(management);
        // The print screen loads page 1 of the order summary, which the answer fills with one row.
        assertEquals("1", request("api/seller/finaceManage/currentOrderDetail.json").fields.get("pageNumber"));
        android.widget.ListView normal = print.findViewById(R.id.lv_print_form_detail);
        waitFor(() -> normal.getAdapter() != null && normal.getAdapter().getCount() == 1);
        View row = row(normal, 0);
        assertEquals("300.00", ((TextView) row.findViewById(R.id.tv_total_money)).getText().toString());

        // The answers are registered again after reset because the search below loads the summary
        // once more.
        backend.reset();
        reportAnswers();
        print.findViewById(R.id.tv_start_time).performClick();
        idle();
        clickIn(dialog(), R.id.tv_done);
        String start = text(print, R.id.tv_start_time);
        print.findViewById(R.id.tv_search).performClick();
        // Search sends the date text shown in the start field as createTime.
        assertEquals(start, request("api/seller/finaceManage/currentOrderDetail.json").fields.get("createTime"));
        assertTrue(start.matches("\\d{4}-\\d{1,2}-\\d{1,2}"));

        row.findViewById(R.id.tv_print_form).performClick();
        waitFor(() -> UMPay.getPrintedReceipts().size() == 1);
        // The receipt carries the row's totalPrice and weixinPayTotalPrice values.
        assertTrue(UMPay.getPrintedReceipts().get(0).contains("今日营业额:  ￥300.00"));
        assertTrue(UMPay.getPrintedReceipts().get(0).contains("微信支付:  ￥120.00"));

        // Switching tabs loads the second list from its own endpoint.
        click(print, R.id.tv_fightpurse);
        request("api/seller/finaceManage/currentGoDetail.json");
        android.widget.ListView groupList = null;
        // The fragment is matched by class name. Its list is then copied to the effectively final
        // goList so the lambdas can use it.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) print).getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("PrintFormDataFightPurseFragment")) {
                groupList = f.getView().findViewById(R.id.lv_print_form_detail);
            }
        }
        android.widget.ListView goList = groupList;
        waitFor(() -> goList.getAdapter() != null && goList.getAdapter().getCount() == 1);
        row(goList, 0).findViewById(R.id.tv_print_form).performClick();
        waitFor(() -> UMPay.getPrintedReceipts().size() == 2);
        // The second receipt shows that row's paymentTotalPrice.
        assertTrue(UMPay.getPrintedReceipts().get(1).contains("今日收益:  ￥86.12"));
    }
}
