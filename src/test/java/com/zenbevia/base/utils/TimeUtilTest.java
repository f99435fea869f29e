/*
 * Checks TimeUtil's relative descriptions, chat-style labels, fixed formats and day boundaries,
 * all of which depend on the JVM default time zone. setUp saves the default zone and pins it, and
 * tearDown restores it so later tests see the original. getDescriptionTimeFromTimestamp and
 * getChatTime take seconds, while formatLongTime, isSameDay and getTodayZeroPointTimestamps work
 * in milliseconds, so values are divided by 1000 where they cross over.
 */
package com.zenbevia.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.time.Instant;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtilTest {
    private static final long HOUR_MS = 3600_000L;
    /**
     * HOUR_MS is in milliseconds, but DAY_S is in seconds to match the seconds-based description
     * API.
     */
    private static final long DAY_S = 24 * 3600L;
    private TimeZone zone;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        // Asia/Shanghai is UTC+8 with no summer time, so epoch 0 formats as 08:00 and every local
        // midnight lies a whole number of days apart.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void relativeDescriptions() {
        long now = System.currentTimeMillis() / 1000;
        // Anything within a minute shows the "just now" text, and so does a time 500 s in the
        // future, so future timestamps are not rejected.
        assertEquals("刚刚", TimeUtil.getDescriptionTimeFromTimestamp(now - 30));
        assertEquals("刚刚", TimeUtil.getDescriptionTimeFromTimestamp(now + 500));
        // Units are counted down: 90 s gives one minute, 7000 s (1.94 h) gives one hour, and 731
        // days gives two years.
        assertEquals("1分钟前", TimeUtil.getDescriptionTimeFromTimestamp(now - 90));
        assertEquals("1小时前", TimeUtil.getDescriptionTimeFromTimestamp(now - 7000));
        assertEquals("2天前", TimeUtil.getDescriptionTimeFromTimestamp(now - 2 * DAY_S - 100));
        assertEquals("1个月前", TimeUtil.getDescriptionTimeFromTimestamp(now - 31 * DAY_S));
        assertEquals("2年前", TimeUtil.getDescriptionTimeFromTimestamp(now - 731 * DAY_S));
    }

    @Test
    public void chatTimeAndDays() {
        // zero is today's local midnight in milliseconds, so it formats as 00:00:00.
        long zero = TimeUtil.getTodayZeroPointTimestamps();
        assertEquals("00:00:00", TimeUtil.formatLongTime(zero, TimeUtil.FORMAT_TIME_SECOND));
        assertTrue(TimeUtil.isSameDay(zero, System.currentTimeMillis()));
        // 23 hours after midnight is still the same day, but one millisecond before it is not.
        assertTrue(TimeUtil.isSameDay(zero, zero + 23 * HOUR_MS));
        assertFalse(TimeUtil.isSameDay(zero, zero - 1));

        // The last three days get a day word plus HH:mm. Midnight minus 26 hours is 22:00 two days
        // back, which gets the third label.
        assertEquals("今天 00:30", TimeUtil.getChatTime((zero + HOUR_MS / 2) / 1000));
        assertEquals("昨天 23:00", TimeUtil.getChatTime((zero - HOUR_MS) / 1000));
        assertEquals("前天 22:00", TimeUtil.getChatTime((zero - 26 * HOUR_MS) / 1000));
        // Three days back, and anything after today, fall through to the full date and time.
        // Midnight plus 25 hours is 01:00:00 tomorrow.
        long older = zero - 3 * 24 * HOUR_MS;
        assertEquals(TimeUtil.formatLongTime(older, "yyyy-MM-dd HH:mm:ss"), TimeUtil.getChatTime(older / 1000));
        long tomorrow = zero + 25 * HOUR_MS;
        assertEquals(TimeUtil.formatLongTime(tomorrow, "yyyy-MM-dd") + " 01:00:00", TimeUtil.getChatTime(tomorrow / 1000));
    }

    @Test
    public void fixedFormats() {
        assertEquals("1970年01月01日 08:00", TimeUtil.formatLongTime(0, TimeUtil.FORMAT_DATE_TIME_3));
        // formatUtcTime ignores the default zone and writes ISO form with milliseconds and a Z.
        assertEquals("1970-01-01T00:00:00.000Z", TimeUtil.formatUtcTime(0L));
        // 125000 ms is 2 min 5 s, written "02:05"; 3725000 ms is 1 h 2 min 5 s, and only then does
        // an hours field appear. Negative input gives "00:00".
        assertEquals("02:05", TimeUtil.formatMediaTime(125_000));
        assertEquals("01:02:05", TimeUtil.formatMediaTime(3_725_000));
        assertEquals("00:00", TimeUtil.formatMediaTime(-1));
    }

    @Test
    public void summerTimeZones() {
        // Sydney keeps summer time from October to April, New York from March to November: take one in it today.
        long now = System.currentTimeMillis();
        TimeZone sydney = TimeZone.getTimeZone("Australia/Sydney");
        // Sydney is used only if it is on summer time and its offset equals the offset a day
        // earlier, so no clock change lies between today's midnight and now; otherwise New York is
        // taken.
        boolean sydneySummer = sydney.inDaylightTime(new Date(now)) && sydney.getOffset(now) == sydney.getOffset(now - DAY_S * 1000);
        TimeZone.setDefault(sydneySummer ? sydney : TimeZone.getTimeZone("America/New_York"));
        // Under a summer-time zone, midnight is still found from the local calendar, not from a
        // fixed offset, so it formats as 00:00:00 and half an hour later is still labelled today.
        long zero = TimeUtil.getTodayZeroPointTimestamps();
        assertEquals("00:00:00", TimeUtil.formatLongTime(zero, TimeUtil.FORMAT_TIME_SECOND));
        assertEquals("今天 00:30", TimeUtil.getChatTime((zero + HOUR_MS / 2) / 1000));

        TimeZone.setDefault(sydney);
        // Instants on either side of Sydney's clock change give the same UTC text, so summer time
        // does not leak into formatUtcTime.
        assertEquals("2025-07-10T03:00:00.000Z", TimeUtil.formatUtcTime(Instant.parse("2025-07-10T03:00:00Z").toEpochMilli()));
        assertEquals("2025-01-10T03:00:00.000Z", TimeUtil.formatUtcTime(Instant.parse("2025-01-10T03:00:00Z").toEpochMilli()));
        String utc = TimeUtil.getUTCTime1().toString();
        // getUTCTime1's text must parse as an Instant within two seconds of the current clock.
        assertTrue(utc, Math.abs(Instant.parse(utc).toEpochMilli() - System.currentTimeMillis()) < 2000);
    }
}
