/*
 * Image view whose height is measured against its width constraint, so it lays out square.
 */
package velrato.android.virtuagym.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec means an exact width of 120 px also fixes the
        // height at 120 px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
