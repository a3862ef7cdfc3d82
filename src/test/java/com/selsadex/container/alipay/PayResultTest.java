/*
 * Checks how PayResult parses semicolon-separated key={value} pairs: a value may itself hold
 * braces and semicolons, an empty pair of braces gives an empty string, and empty input leaves the
 * status null.
 */
package com.selsadex.container.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PayResultTest {

    @Test
    public void parsesBracedValuesEvenWhenTheyHoldBracesAndSemicolons() {
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={{\"code\":\"10000\",\"msg\":\"Success;ok\"}}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("", paid.getMemo());
        assertEquals("{\"code\":\"10000\",\"msg\":\"Success;ok\"}", paid.getResult());

        PayResult cancelled = new PayResult("resultStatus={6001};memo={用户取消};result={}");
        assertEquals("6001", cancelled.getResultStatus());
        assertEquals("用户取消", cancelled.getMemo());

        assertNull(new PayResult("").getResultStatus());
    }
}
