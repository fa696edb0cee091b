/*
 * Builds a steps packet and a status packet of 16 bytes each, with fields at fixed offsets, and
 * checks the DailyActivity that NeoHealthGoDataParser.parse makes of them. A pair of all-zero
 * packets carries no date and yields null instead of a record.
 */
package velrato.android.library.neohealth.domain.model.jstyle.device.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;

import org.junit.Test;

import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.DailyActivity;

/** A Go band's day record: a steps packet and a status packet become one DailyActivity. */
public class NeoHealthGoDataParserTest {

    @Test
    public void decodesBcdDateStepsCaloriesDistanceAndDuration() {
        byte[] steps = new byte[16];
        // The date bytes are BCD, with each hex digit a decimal digit, so 0x24 reads as 24 and
        // 0x15 as 15.
        steps[3] = 0x24; // 2024
        steps[4] = 0x03; // March
        steps[5] = 0x15; // the 15th
        // Two-byte values are high byte first, so 0x27 then 0x10 give 0x2710, which is 10000.
        steps[6] = 0x27; // 10000 steps
        steps[7] = 0x10;
        steps[12] = 0x04; // 1250 hundredths of a kcal
        steps[13] = (byte) 0xE2;
        byte[] status = new byte[16];
        status[6] = 0x01; // 500 hundredths of a km
        status[7] = (byte) 0xF4;
        status[11] = 90; // minutes

        DailyActivity activity = new NeoHealthGoDataParser().parse(steps, status);

        Calendar date = activity.timestamp.toCalendar();
        assertEquals(2024, date.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, date.get(Calendar.MONTH));
        assertEquals(15, date.get(Calendar.DAY_OF_MONTH));
        assertEquals(10000, activity.totalSteps);
        // 1250 hundredths make 12.5 kcal, which comes out as 13, so the calories are rounded here
        // rather than cut.
        assertEquals(13, activity.calories);
        assertEquals(5.0f, activity.distanceKm, 0.001f);
        assertEquals(90, activity.durationMinutes);
    }

    @Test
    public void recordWithoutDateIsSkipped() {
        assertNull(new NeoHealthGoDataParser().parse(new byte[16], new byte[16]));
    }
}
