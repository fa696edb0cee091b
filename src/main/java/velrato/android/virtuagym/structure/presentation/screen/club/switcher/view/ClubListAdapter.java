/*
 * Fills a RecyclerView with one row per ClubItem held in the items list. getItemCount reports the
 * list size, onCreateViewHolder inflates the club row layout into a ClubViewHolder, and
 * onBindViewHolder copies the item at a position into that row's views. Binding also sets a click
 * listener, disables and highlights the current club's row, and shows or hides the opening-hours
 * block. The adapter keeps no other state and never calls a notify method itself, so whoever
 * changes items must notify the adapter for rows to refresh.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.view;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ImageRequestBuilder;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.data.ClubItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClubListAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible list that every count and bind reads; callers replace or edit it directly
     * and pair each change with a notify call.
     */
    List<ClubItem> items = (List) new ArrayList();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still applying the parent's layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_club_list_item, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "itemView");
        return new ClubViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast assumes every holder came from onCreateViewHolder above; a holder of any other
        // type throws ClassCastException here.
        ClubViewHolder clubViewHolder = (ClubViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(clubViewHolder, "holder");
        // Position i must lie within items; if the list shrinks without a notify call, get throws
        // IndexOutOfBoundsException.
        ClubItem clubItem = (ClubItem) this.items.get(i);
        Intrinsics.checkParameterIsNotNull(clubItem, "clubSwitcherItem");
        String str = clubItem.name;
        ImageLoader imageLoader = clubViewHolder.imageLoader;
        // imageLoader is injected in the holder's constructor; if injection left it null, this
        // throws UninitializedPropertyAccessException rather than a later NullPointerException.
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        // The request is built from the item's name string and uses centerInside, so the whole
        // image fits the icon view without cropping.
        ImageRequestBuilder centerInside = imageLoader.load(str).centerInside();
        View view = clubViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        centerInside.into((ImageView) view.findViewById(R.id.club_icon));
        int iconColor = clubItem.type;
        View view2 = clubViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
        RelativeLayout relativeLayout = (RelativeLayout) view2.findViewById(R.id.club_icon_background);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "itemView.club_icon_background");
        // mutate() keeps this row's background drawable from sharing state with other views that
        // use the same resource; without it, the SRC_IN filter would recolour every such view.
        // SRC_IN keeps the drawable's shape and replaces its colour with the item's type value.
        relativeLayout.getBackground().mutate().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        str = clubItem.address;
        View view3 = clubViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
        TextView textView = (TextView) view3.findViewById(R.id.club_name);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.club_name");
        // The club_name view receives the item's address string, and the next view receives the
        // city.
        textView.setText((CharSequence) str);
        String city = clubItem.city;
        View view4 = clubViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
        TextView textView2 = (TextView) view4.findViewById(R.id.club_address);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.club_address");
        textView2.setText((CharSequence) city);
        view = clubViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        ((RelativeLayout) view.findViewById(R.id.root)).setOnClickListener(new ClubViewHolder.ClickListener(clubViewHolder, clubItem));
        boolean z = clubItem.isCurrent;
        view = clubViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.root);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout2, "itemView.root");
        // Disabling the current club's row means a tap on it does not fire the listener; every
        // other row stays clickable.
        relativeLayout2.setEnabled(!z);
        // Both branches set the background explicitly, because a recycled row would otherwise keep
        // the highlight from a current club it showed earlier.
        if (z) {
            view = clubViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            relativeLayout2 = (RelativeLayout) view.findViewById(R.id.root);
            View view5 = clubViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view5, "itemView");
            relativeLayout2.setBackgroundColor(ContextCompat.getColor(view5.getContext(), R.color.selected_color_primary));
        } else {
            view = clubViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            relativeLayout2 = (RelativeLayout) view.findViewById(R.id.root);
            View view6 = clubViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view6, "itemView");
            relativeLayout2.setBackgroundColor(ContextCompat.getColor(view6.getContext(), R.color.white));
        }
        CharSequence charSequence = (CharSequence) clubItem.logoUrl;
        // TextUtils.isEmpty treats null and zero-length alike, so an item without a logoUrl value
        // hides the whole container. A non-empty value becomes the text, and the container is made
        // visible again, which a row hidden by an earlier bind needs.
        if (!TextUtils.isEmpty(charSequence)) {
            view = clubViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            TextView textView3 = (TextView) view.findViewById(R.id.club_opening_hours);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "itemView.club_opening_hours");
            textView3.setText(charSequence);
            View view7 = clubViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view7, "itemView");
            LinearLayout linearLayout = (LinearLayout) view7.findViewById(R.id.club_opening_hours_container);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "itemView.club_opening_hours_container");
            linearLayout.setVisibility(View.VISIBLE);
            return;
        }
        View view8 = clubViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view8, "itemView");
        LinearLayout linearLayout = (LinearLayout) view8.findViewById(R.id.club_opening_hours_container);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "itemView.club_opening_hours_container");
        linearLayout.setVisibility(View.GONE);
    }
}
