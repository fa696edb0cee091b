/*
 * Fills a vertical LinearLayout with plain TextView rows. There is one row per OpeningHours entry,
 * in list order, made of the localized weekday name and its time ranges, then an optional row for
 * the info text. Each call rebuilds all rows from scratch.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import velrato.android.common.structure.domain.model.club.schedule.OpeningHours;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The dropdown under the club's opening hours of today: one row per day with its time slots, and
 * the club's notes on the opening hours below them.
 */
public final class ClubDetailOpeningHours extends LinearLayout {

    public ClubDetailOpeningHours(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
    }

    /**
     * Days count 1 = Monday to 7 = Sunday; a day without slots reads "00:00 - 24:00".
     */
    public final void setOpeningPeriods(List<OpeningHours> periods, String info) {
        // Clears the earlier rows so repeated calls do not stack them.
        removeAllViews();
        String[] weekdays = DateFormatSymbols.getInstance().getWeekdays();
        for (OpeningHours day : periods) {
            // getWeekdays is indexed 1 = Sunday to 7 = Saturday: Monday (1) gives 1 % 7 + 1 = 2,
            // Monday, and Sunday (7) gives 0 + 1 = 1, Sunday.
            StringBuilder row = new StringBuilder(weekdays[day.day_of_week % 7 + Calendar.SUNDAY]);
            if (day.slots.isEmpty() || day.isZeroLength()) {
                row.append("  00:00 - 24:00");
            }
            for (OpeningHours.TimeSlot slot : day.slots) {
                // A zero-length day already got the full-day range above, so none of its slots are
                // printed.
                if (day.isZeroLength()) {
                    break;
                }
                // Locale.ENGLISH keeps the digits ASCII; a slot from 9:05 to 17:30 appends "
                // 09:05 - 17:30".
                row.append(String.format(Locale.ENGLISH, "  %02d:%02d - %02d:%02d",
                        slot.start.get(Calendar.HOUR_OF_DAY), slot.start.get(Calendar.MINUTE),
                        slot.end.get(Calendar.HOUR_OF_DAY), slot.end.get(Calendar.MINUTE)));
            }
            addRow(row.toString());
        }
        if (!TextUtils.isEmpty(info)) {
            addRow(info);
        }
    }

    private void addRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        addView(row);
    }
}
