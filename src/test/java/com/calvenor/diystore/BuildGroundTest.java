/*
 * Robolectric checks of the build. One confirms that the application class named in the manifest
 * is the one running and that its static context is that same instance. The other rebuilds a
 * request signature: it takes the parameters UrlHelper produces, removes "sign", adds the native
 * key, joins the remaining parameters in key order as name=value pairs with "&", and compares the
 * lowercase hex MD5 of that string with the sent sign.
 */
package com.calvenor.diystore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calvenor.diystore.common.app.JdcApplication;
import com.calvenor.diystore.common.jnibridge.JniBridge;
import com.calvenor.diystore.net.client.UrlHelper;
import com.calvenor.diystore.net.request.QueryProductShareDescriptionRequest;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildGroundTest {

    @Test
    public void theApplicationNamedInTheManifestRuns() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JdcApplication);
        assertSame(RuntimeEnvironment.getApplication(), JdcApplication.getAppContext());
    }

    @Test
    public void urlHelperSignsTheSortedFieldsWithTheNativeKey() throws Exception {
        Map<String, Object> params = UrlHelper.getParam(new QueryProductShareDescriptionRequest("42"));

        // The key is used only to compute the signature and must never be among the sent
        // parameters.
        assertFalse(params.containsKey("key"));
        // A TreeMap orders the names alphabetically, which is the order the signature is built in.
        TreeMap<String, Object> signed = new TreeMap<String, Object>(params);
        String sign = (String) signed.remove("sign");
        // The key is added before joining, so it falls into its sorted place like any other field.
        signed.put("key", JniBridge.getKey());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : signed.entrySet()) {
            // For example, the pairs a=1 and b=2 join as "a=1&b=2", with no leading "&".
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
        // The BigInteger built with signum 1 is non-negative, and %032x pads it to 32 lowercase
        // hex digits, so a digest with leading zero bytes still matches.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sign);
        assertEquals("42", params.get("productID"));
        assertTrue(params.containsKey("time"));
    }
}
