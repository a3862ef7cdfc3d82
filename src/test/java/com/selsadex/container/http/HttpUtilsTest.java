/*
 * Checks genericRequestBody: a null map gives no body, and a map is serialised to a JSON object
 * with a UTF-8 JSON content type.
 */
package com.selsadex.container.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;

import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    @Test
    public void requestBodyIsNullForNoMapAndJsonForAMap() throws Exception {
        assertNull(HttpUtils.genericRequestBody(null));

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", "13800000000");
        RequestBody body = HttpUtils.genericRequestBody(map);
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        assertEquals("{\"mobile\":\"13800000000\"}", buffer.readUtf8());
        // The replace brings a content type printed without a space before charset to the spaced
        // form, so either spelling compares equal.
        assertEquals("application/json; charset=utf-8", body.contentType().toString().replace(";charset", "; charset"));
    }
}
