/*
 * Covers the phone repair form and the red packet screen. openRepair reaches
 * AddMaintenanceActivity from the main screen. pick runs a brand or model list screen through a
 * start-for-result round trip using OrderTest's helpers, so the form fills in as a user choice
 * would. The repair tests register brand and model answers first, then check toasts and the fields
 * of the submit request; the location test also resets BMapUtil's cached instance around a system
 * property.
 */
package com.britenor.citysocial.shopping;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.consumer.MainActivity;
import com.britenor.citysocial.activity.consumer.location.AddMaintenanceActivity;
import com.britenor.citysocial.activity.consumer.location.PhoneInfoActivity;
import com.britenor.citysocial.activity.consumer.location.ReceiveBriberyMoneyActivity;
import com.britenor.citysocial.standin.BackendStandIn;
import com.britenor.citysocial.utils.BMapUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A phone repair request from the nearby tab; opening a red packet.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest extends ShoppingTest {

    /**
     * Row 0 has id 1 and row 1 has id 2, so picking a row sends that id as brandId.
     */
    private static final String BRANDS = "[{\"id\":1,\"name\":\"华为\"},{\"id\":2,\"name\":\"小米\"}]";

    private static Activity openRepair() {
        MainActivity main = launchMain();
        // The tab must be selected before its add-repair control is clicked.
        click(main, R.id.crowdfunding_rb);
        click(main, R.id.add_maintenance);
        Activity repair = next(main);
        assertTrue(repair instanceof AddMaintenanceActivity);
        return repair;
    }

    /** Picks row position of the brand or model list that repair opens with a tap on label. */
    private static void pick(Activity repair, String label, int position) {
        tap(repair, label);
        // A one-slot array lets picker hand back the intent-for-result it caught, so deliver can
        // answer that same request.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        Activity list = OrderTest.picker(repair, asked);
        assertTrue(list instanceof PhoneInfoActivity);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.list);
        // The list loads its rows from the backend, so clicking waits until the row at position
        // exists.
        waitFor(() -> rows.getAdapter().getItemCount() > position);
        clickRow(list, rows, position);
        // The list screen's result is returned to the repair form, which then updates its fields.
        OrderTest.deliver(repair, asked[0], list);
        settle();
    }

    @Test
    public void repairRequestCarriesThePhoneTheFaultAndThePlace() {
        backend.answer("api/repair/brand/list.json", ok(BRANDS));
        backend.answer("api/repair/model/list.json", ok("[{\"name\":\"Mate 9\"},{\"name\":\"P10\"}]"));
        Activity repair = openRepair();
        pick(repair, "手机品牌", 0);
        // Brand row 0 sends brandId 1 to the model list.
        assertEquals("1", request("api/repair/model/list.json").fields.get("brandId"));
        // Choosing a brand fills the model field with the first model returned.
        waitFor(() -> "Mate 9".equals(((TextView) repair.findViewById(R.id.phone_model)).getText().toString()));
        // Model row 1 replaces it with P10.
        pick(repair, "手机型号", 1);
        assertEquals("P10", ((TextView) repair.findViewById(R.id.phone_model)).getText().toString());
        type(repair, R.id.describe, "屏幕碎了");
        tap(repair, "提交维修单");
        BackendStandIn.Request submit = request("api/repair/order/submit.json");
        assertEquals("华为", submit.fields.get("brandName"));
        assertEquals("P10", submit.fields.get("modelName"));
        assertEquals("屏幕碎了", submit.fields.get("description"));
        // Only the leading digits of the reported location are compared.
        assertTrue(submit.fields.get("longitude").startsWith("113.93"));
        assertTrue(submit.fields.get("latitude").startsWith("22.54"));
        waitForToast("提交维修单成功");
        // A successful submit finishes the form.
        assertTrue(repair.isFinishing());
    }

    @Test
    public void repairChecksStopIncompleteRequests() {
        backend.answer("api/repair/brand/list.json", ok(BRANDS));
        backend.answer("api/repair/model/list.json", ok("[{\"name\":\"Mate 9\"}]"));
        Activity repair = openRepair();
        // Before a brand is chosen, both opening the model list and submitting are refused.
        tap(repair, "手机型号");
        assertEquals("请选择手机品牌", toast());
        tap(repair, "提交维修单");
        assertEquals("请选择手机品牌", toast());

        // A brand with models, then one without: the first brand's model does not stay chosen.
        pick(repair, "手机品牌", 0);
        waitFor(() -> "Mate 9".equals(((TextView) repair.findViewById(R.id.phone_model)).getText().toString()));
        // Brand 2 answers with an empty model list, which must clear the earlier model.
        backend.answer("api/repair/model/list.json", ok("[]"));
        pick(repair, "手机品牌", 1);
        assertEquals("2", request("api/repair/model/list.json").fields.get("brandId"));
        settle();
        assertEquals("", ((TextView) repair.findViewById(R.id.phone_model)).getText().toString());
        type(repair, R.id.describe, "屏幕碎了");
        tap(repair, "提交维修单");
        assertEquals("请选择手机型号", toast());

        backend.answer("api/repair/model/list.json", ok("[{\"name\":\"Mate 9\"}]"));
        pick(repair, "手机品牌", 0);
        waitFor(() -> "Mate 9".equals(((TextView) repair.findViewById(R.id.phone_model)).getText().toString()));
        // A description made only of spaces counts as missing.
        type(repair, R.id.describe, "  ");
        tap(repair, "提交维修单");
        assertEquals("请填写手机故障描述", toast());
        // None of the incomplete attempts reached the submit endpoint.
        assertNull(backend.last("api/repair/order/submit.json"));
    }

    @Test
    public void repairWithoutALocationIsRefused() throws Exception {
        Field instance = BMapUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The cached static instance is dropped before the failure property is set, and dropped
        // again in finally, so no instance made under the failing setting outlives this test.
        instance.set(null, null);
        System.setProperty("stub.location.fail", "true");
        try {
            backend.answer("api/repair/brand/list.json", ok(BRANDS));
            backend.answer("api/repair/model/list.json", ok("[{\"name\":\"Mate 9\"}]"));
            Activity repair = openRepair();
            pick(repair, "手机品牌", 0);
            waitFor(() -> "Mate 9".equals(((TextView) repair.findViewById(R.id.phone_model)).getText().toString()));
            type(repair, R.id.describe, "屏幕碎了");
            tap(repair, "提交维修单");
            // Without a location, submitting is refused with a toast and no request is sent.
            assertEquals("定位信息不成功，请定位成功后再下单", toast());
            assertNull(backend.last("api/repair/order/submit.json"));
        } finally {
            System.clearProperty("stub.location.fail");
            instance.set(null, null);
        }
    }

    @Test
    public void redPacketOpensOnceAPhoneIsGiven() {
        consumer();
        Activity packet = start(new Intent(app(), ReceiveBriberyMoneyActivity.class));
        Button ok = (Button) packet.findViewById(R.id.ok_btn);
        type(packet, R.id.phone_et, "13800000001");
        // The open button is enabled only while the phone field holds text.
        assertTrue(ok.isEnabled());
        type(packet, R.id.phone_et, "");
        assertFalse(ok.isEnabled());
        type(packet, R.id.phone_et, "13800000001");
        assertEquals("拆红包", ok.getText().toString());
        // Pressing it changes the button label, shows the packet layout and hides the phone field.
        press(ok);
        assertEquals("去看看", ok.getText().toString());
        assertEquals(View.VISIBLE, packet.findViewById(R.id.bribery_layout).getVisibility());
        assertEquals(View.GONE, packet.findViewById(R.id.phone_et).getVisibility());
    }
}
