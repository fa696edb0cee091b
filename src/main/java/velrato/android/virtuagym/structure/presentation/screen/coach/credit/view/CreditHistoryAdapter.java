/*
 * Recycler adapter that draws each CreditHistoryItem into the credit history row layout.
 * onCreateViewHolder gives every position the same holder type. onBindViewHolder fills the change,
 * update text, editor name and note views, with CreditHistoryViewHolder.formatDate supplying the
 * date. Unlimited items show an infinity sign and only the date, while all others show a signed,
 * colored change and a plural-aware line about the remaining credit.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.credit.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.model.CreditHistoryItem;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for the credit history view
 */
public final class CreditHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an empty list, so the count stays zero until items are assigned.
     */
    List<CreditHistoryItem> items = (List) EmptyList.INSTANCE;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CreditHistoryViewHolder creditHistoryViewHolder = (CreditHistoryViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(creditHistoryViewHolder, "holder");
        CreditHistoryItem creditHistoryItem = items.get(i);
        Intrinsics.checkParameterIsNotNull(creditHistoryItem, "item");
        View itemView = creditHistoryViewHolder.itemView;
        // Unlimited entries ignore change and remaining completely.
        if (creditHistoryItem.isUnlimited) {
            TextView changeView = (TextView) itemView.findViewById(R.id.change);
            Intrinsics.checkExpressionValueIsNotNull(changeView, "itemView.change");
            changeView.setText("∞");
            ((TextView) itemView.findViewById(R.id.change))
                    .setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fg_text_primary));
            TextView updateTextView = (TextView) itemView.findViewById(R.id.update_text);
            Intrinsics.checkExpressionValueIsNotNull(updateTextView, "itemView.update_text");
            updateTextView.setText(CreditHistoryViewHolder.formatDate(creditHistoryItem));
        } else {
            int change = creditHistoryItem.change;
            // The decrease color is the default, so a change of zero shows "0" in that color too.
            int colorRes = R.color.credit_modification_decrease;
            String valueOf = String.valueOf(change);
            // Only positive changes get the plus sign and the increase color: 5 becomes "+5",
            // while -2 stays "-2".
            if (change > 0) {
                colorRes = R.color.credit_modification_increase;
                valueOf = "+" + String.valueOf(change);
            }
            TextView changeView = (TextView) itemView.findViewById(R.id.change);
            Intrinsics.checkExpressionValueIsNotNull(changeView, "itemView.change");
            changeView.setText(valueOf);
            ((TextView) itemView.findViewById(R.id.change))
                    .setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
            TextView updateTextView = (TextView) itemView.findViewById(R.id.update_text);
            Intrinsics.checkExpressionValueIsNotNull(updateTextView, "itemView.update_text");
            // remaining both picks the plural form and fills the first format argument, with the
            // short date as the second; in English, 1 selects the singular form.
            updateTextView.setText(itemView.getResources().getQuantityString(R.plurals.club_member_credit_remaining_on,
                    creditHistoryItem.remaining, Integer.valueOf(creditHistoryItem.remaining),
                    CreditHistoryViewHolder.formatDate(creditHistoryItem)));
        }
        // Name and note are set for both kinds of row, so a recycled row never keeps the previous
        // item's text in them.
        AppCompatTextView nameView = (AppCompatTextView) itemView.findViewById(R.id.name);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "itemView.name");
        nameView.setText(creditHistoryItem.editorName);
        TextView noteView = (TextView) itemView.findViewById(R.id.note);
        Intrinsics.checkExpressionValueIsNotNull(noteView, "itemView.note");
        noteView.setText(creditHistoryItem.note);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // viewType is ignored, so every row uses the same layout.
        View view = RxUtils.inflate(viewGroup, R.layout.view_holder_credit_history_item);
        return (RecyclerView.ViewHolder) new CreditHistoryViewHolder(view);
    }
}
