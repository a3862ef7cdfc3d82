/*
 * Checks IDCardUtils.isIDCard on fixed numbers: 18 characters with a matching last check character
 * pass, whether X is upper- or lowercase, while a wrong check character, 17 or 19 characters, a
 * letter, a leading space or null fail.
 */
package com.selsadex.container.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * 身份证查询前的号码校验：18位、前17位数字、末位校验码。
 */
public class IDCardUtilsTest {

    @Test
    public void acceptsOnlyEighteenCharsWithMatchingCheckCode() {
        assertTrue(IDCardUtils.isIDCard("440304199001011233"));
        assertTrue(IDCardUtils.isIDCard("11010519491231002X"));
        assertTrue(IDCardUtils.isIDCard("11010519491231002x"));

        // 校验码不对
        assertFalse(IDCardUtils.isIDCard("440304199001011234"));
        // Same number as the accepted one above, with 9 in place of X.
        assertFalse(IDCardUtils.isIDCard("110105194912310029"));
        // 位数不对、含非数字、首尾有空格
        assertFalse(IDCardUtils.isIDCard("44030419900101123"));
        assertFalse(IDCardUtils.isIDCard("4403041990010112331"));
        // The letter O stands where the digit 0 was.
        assertFalse(IDCardUtils.isIDCard("4403041990O1011233"));
        assertFalse(IDCardUtils.isIDCard(" 440304199001011233"));
        assertFalse(IDCardUtils.isIDCard(null));
    }
}
