package com.britenor.citysocial.utils;

import android.util.Base64;

import com.britenor.citysocial.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Rules of the shipped area data that the address and city pickers rest on, and of the SMS
 * request's signature.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaAndSigningTest extends AppTest {

    @Test
    public void areaLookupsMatchFullAndBareNames() {
        AreaXmlUtil.init(app());
        AreaXmlUtil area = AreaXmlUtil.get();
        assertEquals("440305", area.getDistrictID("广东省", "深圳市", "南山区"));
        // The city list hands on names without 市, also in the province slot.
        assertEquals(area.getRegion("广东省", "深圳市").size(), area.getRegion("深圳", "深圳").size());
        assertNotNull(area.getRegion("北京", "北京"));
        assertNull(area.getDistrictID("广东省", "深圳市", "不存在区"));
    }

    @Test
    public void smsSignatureIsTheServersTripleDesOfThePhone() throws Exception {
        String signed = Des3Util.encode("13800138000");
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(
                new DESedeKeySpec(System.getProperty(Des3Util.KEY_PROPERTY, "citysocial-dev-des3-key!").getBytes("UTF-8"))));
        assertEquals("13800138000", new String(cipher.doFinal(Base64.decode(signed, Base64.NO_WRAP)), "UTF-8"));
    }
}
