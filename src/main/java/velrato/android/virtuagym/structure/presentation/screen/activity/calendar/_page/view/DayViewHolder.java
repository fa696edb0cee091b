/*
 * Wraps one day cell view, holding its date plus an injected bus and context. It fills the cell's
 * icon container with one ImageView per icon resource id from a DayCell.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.google.android.flexbox.FlexboxLayout;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.CalendarPageBus;
import velrato.android.virtuagym.structure.presentation.screen.activity.calendar._page.model.DayCell;

import java.util.List;

import javax.inject.Inject;

public final class DayViewHolder {

	/**
	 * Package-visible date, set by the grid layout during bindDays and read by DayClickListener on
	 * each click.
	 */
	Timestamp day;

	@Inject
	public CalendarPageBus bus;

	@Inject
	public Context context;

	final View itemView;

	public DayViewHolder(View mItemView) {
		itemView = mItemView;
		// Injection runs in the constructor, so context is set before bindDayItem creates any
		// ImageView.
		ComponentFactory.createViewComponent(itemView).inject(this);
	}

	/**
	 * The container is cleared first so that rebinding replaces the icons instead of appending to
	 * them. Each entry of getIconIds is cast to Integer and used as a drawable resource id.
	 */
	public final void bindDayItem(DayCell dayItem) {
		((FlexboxLayout) itemView.findViewById(R.id.icon_container)).removeAllViews();
		List iconIds = dayItem.getIconIds();

		int i = 0;
		for (int j = dayItem.getIconIds().size(); i < j; i++) {
			try {
				ImageView e = new ImageView(context);
				e.setImageResource((Integer) iconIds.get(i));
				((FlexboxLayout) itemView.findViewById(R.id.icon_container)).addView((View) e);
			} catch (Exception e) {
			}
		}
	}
}
