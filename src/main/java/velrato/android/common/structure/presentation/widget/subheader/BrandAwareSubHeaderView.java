/*
 * A single-line, all-caps sub-header text view that sets its size, padding and style in code. It
 * then takes its text color from the int returned by brandColors.count(), with holo blue kept only
 * for layout-editor previews.
 */
package velrato.android.common.structure.presentation.widget.subheader;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.virtuagym.pro.vitpt.R;

public class BrandAwareSubHeaderView extends AppCompatTextView {

    public SessionCounter brandColors;

    public BrandAwareSubHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The view fills the parent's width and takes a fixed height equal to
        // list_item_height_single_line.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.list_item_height_single_line)));

        setBackgroundColor(Color.TRANSPARENT);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinLines(1);
        setMaxLines(1);
        // Both horizontal paddings use keyline1, and the vertical padding from the XML attributes
        // is kept.
        setPadding(getResources().getDimensionPixelSize(R.dimen.keyline1), getPaddingTop(), getResources().getDimensionPixelSize(R.dimen.keyline1), getPaddingBottom());
        setAllCaps(true);
        // The text appearance is applied before the colors below, so a text color in that style
        // cannot override them.
        setTextAppearance(getContext(), R.style.TextButton);
        setTextColor(getResources().getColor(android.R.color.holo_blue_light));

        // In the layout editor there is no injection, so the holo blue color stays; at runtime
        // brandColors is read only after the inject call.
        if (!isInEditMode()) {
            ComponentHolder.createInjectorComponent().inject(this);
            setTextColor(brandColors.count());
        }
    }
}
