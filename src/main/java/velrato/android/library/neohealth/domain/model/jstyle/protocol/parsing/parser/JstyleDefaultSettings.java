/*
 * Walks a list of sync packets in order, takes the date from the first packet whose BCD date bytes
 * are not all zero, and adds 15 to one of two totals for each enabled 0x43 packet, split by byte
 * 5, before returning them in a SleepDay.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.parsing.parser;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.library.neohealth.domain.model.jstyle.sync.SyncPacket;
import velrato.android.library.neohealth.domain.model.jstyle.watch.data.model.SleepDay;

import java.util.Calendar;
import java.util.List;

/**
 * Parses a list of sync packets into a SleepDay
 */
public final class JstyleDefaultSettings extends JstyleParser<SleepDay> {

    public static SleepDay parseSettings(List<SyncPacket> syncPackets) throws IllegalArgumentException {
        Timestamp date = null;
        int mSedentary = 0;
        int mInactive = 0;
        for (int i = 0; i < syncPackets.size(); ++i) {
            byte[] packet = syncPackets.get(i).data;
            // Each packet must hold at least seven bytes, or the reads below throw
            // ArrayIndexOutOfBoundsException.
            int command = packet[0];
            int year = fromBcd(packet[2]) + 2000;
            int month = fromBcd(packet[3]) - 1; //JAN = 0
            int day = fromBcd(packet[4]);
            // A packet counts as dated unless its year byte is 0, its month byte is 0 or 1 and its
            // day byte is 0.
            boolean isValidDate = year != 2000 || month > 0 || day > 0;

            // Only the first dated packet sets the date; the time of day keeps the current clock
            // time, since only year, month and day are set.
            if (isValidDate && date == null) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                date = Timestamp.fromMillis(calendar.getTimeInMillis());
            }

            // Byte 5 is read signed, so values 0x80 and above are negative and land in the
            // sedentary total.
            int hours = packet[5];
            boolean enabled = packet[6] == (byte) 0xFF;

            if ((command == 0x43) && enabled) {
                // Two enabled 0x43 packets with byte 5 of 80 and 10 give inactive 15 and sedentary
                // 15.
                if (hours >= 72) {
                    mInactive += 15;
                } else {
                    mSedentary += 15;
                }
            }
        }
        // date stays null when no packet is dated; an empty list gives null and two zero totals.
        return new SleepDay(date, mSedentary, mInactive);
    }
}
