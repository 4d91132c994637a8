/*
 * Checks the PlayerUtils formatting and parsing rules through the shared instance, plus the "0"
 * defaults of two entity getters.
 */
package com.renberia.bili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.renberia.bili.movie.entity.AnchorDetails;
import com.renberia.bili.movie.entity.Deblocking;

import core.common.lib.util.PlayerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final PlayerUtils utils = PlayerUtils.getInstance();

    @Test
    public void namesContentAndCountsAreFormatted() {
        // With n = 1, "小明同学" keeps one character and masks three; a name shorter than n comes back
        // unchanged.
        assertEquals("小***", utils.formatName("小明同学", 1));
        assertEquals("A", utils.formatName("A", 3));
        assertEquals("", utils.formatName(null, 1));
        assertEquals("", utils.formatContent(null));
        // Unparsable and empty input both give "0". 9999 stays below the 10000 threshold, 10000
        // prints with one decimal, and with wan false nothing is shortened.
        assertEquals("0", utils.formatNumber("abc", true));
        assertEquals("0", utils.formatNumber("", true));
        assertEquals("9999", utils.formatNumber("9999", true));
        assertEquals("1.0万", utils.formatNumber("10000", true));
        assertEquals("12345", utils.formatNumber("12345", false));
    }

    @Test
    public void timesAreFormattedAndParsed() {
        assertEquals("00:00", utils.formatTime(0));
        // 65999 ms is truncated to 65 s.
        assertEquals("01:05", utils.formatTime(65999));
        assertEquals("01:02:03", utils.formatTime(3723000));
        assertEquals(45, utils.parseTime("45"));
        assertEquals(65, utils.parseTime("01:05"));
        assertEquals(3723, utils.parseTime("01:02:03"));
        // Four parts are more than the three allowed, and a negative part fails unsigned parsing.
        assertThrows(NumberFormatException.class, () -> utils.parseTime("1:2:3:4"));
        assertThrows(NumberFormatException.class, () -> utils.parseTime("1:-2"));
    }

    @Test
    public void emptyUnlockedAndLookCountReadZero() {
        // A fresh AnchorDetails reads "0" for unlocked, and Gson's empty look_num also reads back
        // as "0".
        assertEquals("0", new AnchorDetails().getUnlocked());
        Deblocking deblocking = new Gson().fromJson("{\"look_num\":\"\"}", Deblocking.class);
        assertEquals("0", deblocking.getLook_num());
    }
}
