/*
 * Row holder for CreditHistoryAdapter, which reads the row's child views from itemView itself; it
 * also supplies the date text for each row.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.credit.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.data.LocaleUtils;
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.model.CreditHistoryItem;

import java.text.DateFormat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Displays the data for each individual item
 */
public final class CreditHistoryViewHolder extends RecyclerView.ViewHolder {
    public CreditHistoryViewHolder(View view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    /**
     * Dates use the short style of the supported locale.
     */
    static String formatDate(CreditHistoryItem creditHistoryItem) {
        // Each call builds a new formatter in the short date style, using the locale that
        // LocaleUtils.findSupportedLocale returns; the adapter calls this once per bound row.
        DateFormat dateInstance = DateFormat.getDateInstance(DateFormat.SHORT, LocaleUtils.findSupportedLocale());
        String format = dateInstance.format(creditHistoryItem.timestamp.getDate());
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "dateInstance.format(item.timestamp.date)");
        return format;
    }
}
