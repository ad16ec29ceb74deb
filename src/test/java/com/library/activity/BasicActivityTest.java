/*
 * Checks BasicActivity's callback order by having a subclass record when onGetBundle and init run
 * during create(). The bundle entry also records whether a view from the layout could already be
 * found.
 */
package com.library.activity;

import android.os.Bundle;

import com.britenor.citysocial.AppTest;
import com.britenor.citysocial.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The order every screen relies on: the layout and its views first, then the extras, then init.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicActivityTest extends AppTest {

    public static class Probe extends BasicActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getViewId() {
            return R.layout.activity_splash;
        }

        @Override
        protected void onGetBundle(Bundle bundle) {
            // findViewById finds iv_welcome only after the layout from getViewId() is set, so true
            // here, together with the extra k, shows both steps came before this call.
            calls.add("bundle:" + (findViewById(R.id.iv_welcome) != null) + ":" + bundle.getString("k"));
        }

        @Override
        protected void init() {
            calls.add("init");
        }
    }

    @Test
    public void viewsThenExtrasThenInit() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Probe probe = Robolectric.buildActivity(Probe.class,
                new android.content.Intent().putExtras(extras)).create().get();
        // The expected string allows exactly one bundle call and then init. A value of false would
        // mean the views were missing, and null would mean the extras never arrived.
        assertEquals("[bundle:true:v, init]", probe.calls.toString());
    }
}
