/*
 * Feeds 16-byte SyncPackets to JstyleDefaultSettings.parseSettings and checks the SleepDay it
 * makes. The date comes from bytes 2 to 4, and each enabled 0x43 packet adds 15 minutes to
 * sleepTill6Pm or to sleepFrom6Pm, chosen by its byte at offset 5. An all-zero packet carries no
 * date and raises IllegalArgumentException.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.parsing.parser;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import org.junit.Test;

import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;
import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.SleepDay;

/** The band's 0x43 packets of a day add up to sedentary and inactive minutes. */
public class JstyleDefaultSettingsTest {

    /**
     * The date bytes 0x24, 0x06 and 0x30 read as BCD give 2024-06-30 in the asserts. Byte 6 is
     * 0xFF for an enabled packet and 0 otherwise.
     */
    private static SyncPacket packet(int command, int hours, boolean enabled) {
        byte[] data = new byte[16];
        data[0] = (byte) command;
        data[2] = 0x24;
        data[3] = 0x06;
        data[4] = 0x30;
        data[5] = (byte) hours;
        data[6] = enabled ? (byte) 0xFF : 0;
        return new SyncPacket(data);
    }

    @Test
    public void countsFifteenMinutesPerEnabledPacket() {
        // Trace: the enabled 0x43 packets with 10 and 20 add 30 to sleepTill6Pm, and the one with
        // 80 adds 15 to sleepFrom6Pm. The disabled packet and the 0x44 packet add nothing.
        SleepDay day = JstyleDefaultSettings.parseSettings(Arrays.asList(
                packet(0x43, 10, true), packet(0x43, 20, true), packet(0x43, 80, true),
                packet(0x43, 10, false), packet(0x44, 10, true)));

        assertEquals(30, day.sleepTill6Pm);
        assertEquals(15, day.sleepFrom6Pm);
        Calendar date = day.date.toCalendar();
        assertEquals(2024, date.get(Calendar.YEAR));
        assertEquals(Calendar.JUNE, date.get(Calendar.MONTH));
        assertEquals(30, date.get(Calendar.DAY_OF_MONTH));
    }

    @Test(expected = IllegalArgumentException.class)
    public void packetsWithoutDateAreRejected() {
        JstyleDefaultSettings.parseSettings(Collections.singletonList(new SyncPacket(new byte[16])));
    }
}
