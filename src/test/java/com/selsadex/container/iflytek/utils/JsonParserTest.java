/*
 * Checks parseIatResult: it joins the first cw word of each ws entry, so 集装箱 wins over 急. The text
 * parsed before an entry with an empty cw is kept, and input that is not JSON gives an empty
 * string.
 */
package com.selsadex.container.iflytek.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    @Test
    public void joinsTheFirstCandidateOfEachWordAndKeepsWhatParsedBeforeAnError() {
        assertEquals("集装箱五号", JsonParser.parseIatResult(
                "{\"sn\":1,\"ls\":false,\"ws\":[{\"bg\":0,\"cw\":[{\"w\":\"集装箱\",\"sc\":0},{\"w\":\"急\",\"sc\":0}]},"
                        + "{\"bg\":0,\"cw\":[{\"w\":\"五号\",\"sc\":0}]}]}"));
        assertEquals("集装箱", JsonParser.parseIatResult("{\"ws\":[{\"cw\":[{\"w\":\"集装箱\"}]},{\"cw\":[]}]}"));
        assertEquals("", JsonParser.parseIatResult("not json"));
    }
}
