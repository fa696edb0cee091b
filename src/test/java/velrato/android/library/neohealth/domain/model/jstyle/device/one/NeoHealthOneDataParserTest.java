/*
 * Builds a summary packet and a sleep packet and checks the steps, distance, calories and sleep
 * minutes that NeoHealthOneDataParser.parse reads from them. Every two-byte field is read high
 * byte first.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.one;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.DailyActivity;

/** A One band's summary and sleep record become one DailyActivity. */
public class NeoHealthOneDataParserTest {

    @Test
    public void decodesStepsDistanceCaloriesAndSleep() {
        byte[] summary = new byte[16];
        summary[3] = 0x23;
        summary[4] = 0x11;
        summary[5] = 0x02;
        summary[7] = 0x1F; // 8000 steps
        summary[8] = 0x40;
        summary[10] = 0x17; // 6000 m
        summary[11] = 0x70;
        summary[13] = 0x30; // 12345 hundredths of a kcal
        summary[14] = 0x39;
        byte[] sleep = new byte[16];
        sleep[7] = 0x02; // 750 hundredths of an hour
        sleep[8] = (byte) 0xEE;

        DailyActivity activity = new NeoHealthOneDataParser().parse(summary, sleep);

        assertEquals(8000, activity.totalSteps);
        assertEquals(6.0f, activity.distanceKm, 0.001f);
        // 12345 hundredths are 123.45 kcal, kept as 123, so this parser cuts the fraction off.
        assertEquals(123, activity.calories);
        // 750 hundredths of an hour are 7.5 hours, which is 450 minutes.
        assertEquals(450, activity.sleepMinutesAm);
    }
}
