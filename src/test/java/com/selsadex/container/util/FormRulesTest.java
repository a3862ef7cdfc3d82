/*
 * Checks small helpers used by forms. They cover reading an EditText trimmed and treating blank
 * text as empty. They also cover stripping everything but letters and digits from a spoken result,
 * two-decimal money strings, and http(s) link detection. The last check is a province array's
 * round trip through a map and back.
 */
package com.selsadex.container.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.selsadex.container.bean.Province;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 表单和显示所依赖的规则：输入取值去空白、空值判断、语音结果过滤、金额两位小数、扫码网址判断、省市缓存的转换。
 */
@RunWith(RobolectricTestRunner.class)
public class FormRulesTest {

    @Test
    public void inputIsTrimmedAndBlankCountsAsEmpty() {
        EditText et = new EditText(RuntimeEnvironment.getApplication());
        // Leading and trailing spaces and the newline are trimmed away.
        et.setText("  13800000000 \n");
        assertEquals("13800000000", ETUtils.getValue(et));
        et.setText("   ");
        assertTrue(StringUtils.isEmpty(ETUtils.getValue(et)));

        assertTrue(StringUtils.isEmpty(null));
        // Text that is only whitespace counts as empty; " 0 " holds a character, so it does not.
        assertTrue(StringUtils.isEmpty(" \t\r\n"));
        assertFalse(StringUtils.isEmpty(" 0 "));

        // The space, the hyphen and the full-width full stop are removed; letters and digits stay
        // in order.
        assertEquals("TGHU1234567", StringUtils.fliter("TGHU 123-4567。"));
    }

    @Test
    public void moneyHasTwoDecimalsAndKeepsItsSign() {
        // Float sum 800 + 200 is exactly 1000, printed with two zero decimals.
        assertEquals("1000.00", DataUtils.restDotDouble(800f + 200f));
        // The double 12.345 lies just below 12.345 in binary, yet the expected result rounds up to
        // 12.35.
        assertEquals("12.35", DataUtils.restDotDouble(12.345));
        // 0.1f widens to 0.100000001..., which still prints as 0.10.
        assertEquals("0.10", DataUtils.restDotDouble(0.1f));
        // A negative amount keeps its minus sign and two decimals.
        assertEquals("-3.50", DataUtils.restDotDouble(Float.parseFloat("-3.5")));
    }

    @Test
    public void onlyHttpLinksAreUrls() {
        // Only strings that start with http or https count, in any letter case. A bare host or a
        // code does not, and null gives false rather than an exception.
        assertTrue(DataUtils.IsUrl("https://example.com/a?b=1"));
        assertTrue(DataUtils.IsUrl("HTTP://example.com"));
        assertFalse(DataUtils.IsUrl("sph12345678"));
        assertFalse(DataUtils.IsUrl("www.example.com"));
        assertFalse(DataUtils.IsUrl(null));
    }

    @Test
    public void provinceCacheKeepsEveryProvinceInOrder() {
        // Ids run 30, 29, 28 in descending order, so a map that sorted by id would reverse them
        // and fail the round trip.
        Province[] provinces = new Province[3];
        for (int i = 0; i < provinces.length; i++) {
            provinces[i] = new Province();
            provinces[i].setProvince_id(30 - i);
            provinces[i].setProvince_name("省" + i);
        }
        assertArrayEquals(provinces, AppUtils.convertMapToArray(AppUtils.convertArrayToMap(provinces)));
        // A null array comes back as an empty array, not null.
        assertEquals(0, AppUtils.convertMapToArray(AppUtils.convertArrayToMap(null)).length);
    }
}
