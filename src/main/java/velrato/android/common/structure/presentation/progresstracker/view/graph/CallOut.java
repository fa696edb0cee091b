/*
 * A floating bubble shown over the graph that displays a primary and a secondary text value plus
 * edit and delete buttons, and places itself next to a tapped point. updatePosition stores the
 * point, then computeX, computeY and getBackgroundResource pick an alignment from edge tests based
 * on the bubble's cached measured size. A global layout listener refreshes that size after each
 * layout pass and re-runs updatePosition, so the placement follows changes in content or
 * visibility. Button clicks are forwarded to a CallOutListener when one is set.
 */
package velrato.android.common.structure.presentation.progresstracker.view.graph;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.virtuagym.pro.vitpt.R;

public class CallOut extends RelativeLayout {

    private final LinearLayout mCallOutContainer;
    private final TextView mPrimaryValue;
    private final TextView mSecondaryValue;
    /**
     * Package-visible so the hosting fragment can show or hide the edit and delete row.
     */
    final LinearLayout mModifyControls;

    private float mPointX;
    private float mPointY;
    /**
     * Copies of the measured size, taken on each global layout; zero until the first layout pass,
     * so positions computed before then are corrected by the listener.
     */
    private int mMeasuredHeight;
    private int mMeasuredWidth;

    private CallOutListener mListener;
    interface CallOutListener {
        void onEditClicked();
        void onDeleteClicked();
    }

    public CallOut(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated without a root and then attached with addView, so the layout's views become
        // children of this RelativeLayout.
        View view = inflate(context, R.layout.callout, null);

        mCallOutContainer = (LinearLayout) view.findViewById(R.id.callout_container);
        mPrimaryValue = (TextView) view.findViewById(R.id.primary_value);
        mSecondaryValue = (TextView) view.findViewById(R.id.secondary_value);
        mModifyControls = (LinearLayout) view.findViewById(R.id.modify_controls);
        ImageView edit = (ImageView) view.findViewById(R.id.edit);
        ImageView delete = (ImageView) view.findViewById(R.id.delete);

        addView(view);

        // Runs after every layout pass of the tree, not only once, so each size change re-places
        // the bubble at the last stored point.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMeasuredHeight = getMeasuredHeight();
                mMeasuredWidth = getMeasuredWidth();
                updatePosition(mPointX, mPointY);
            }
        });
        edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that happen before setListener is called are dropped.
                if (mListener != null) {
                    mListener.onEditClicked();
                }
            }
        });
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDeleteClicked();
                }
            }
        });
        int buttonColor = getResources().getColor(R.color.fg_text_secondary);
        // SRC_IN keeps each icon's shape but replaces its colour with the secondary text colour.
        edit.setColorFilter(buttonColor, PorterDuff.Mode.SRC_IN);
        delete.setColorFilter(buttonColor, PorterDuff.Mode.SRC_IN);
    }

    public String getPrimaryValue() {
        return mPrimaryValue.getText().toString();
    }

    public String getSecondaryValue() {
        return mSecondaryValue.getText().toString();
    }

    public void setPrimaryValue(String primaryValue) {
        mPrimaryValue.setText(primaryValue);
    }

    public void setSecondaryValue(String secondaryValue) {
        mSecondaryValue.setText(secondaryValue);
    }

    public final void updatePosition(float x, float y) {
        // The point is kept so the layout listener can apply it again once the size is known.
        mPointX = x;
        mPointY = y;
        float newX = computeX(mPointX);
        float newY = computeY(mPointY);
        int calloutBackground = getBackgroundResource(x, y);
        setX(newX);
        setY(newY);
        mCallOutContainer.setBackgroundResource(calloutBackground);
    }

    /**
     * With a measured width of 200 and a spacing of 16, x = 50 passes the left test (50 < 116), so
     * the bubble starts at 50; x = 500, away from both edges, gives 500 - 100 = 400, which centres
     * it on the point. The left test is checked first, so it wins if both tests hold.
     */
    private float computeX(float x) {
        float newX;
        float xOffset = (float) mMeasuredWidth / 2;
        boolean isLeft = isNearLeftEdge(x);
        boolean isRight = isNearRightEdge(x);
        if (isLeft) {
            // left align
            newX = x;
        } else if (isRight) {
            // right align
            newX = x - mMeasuredWidth;
        } else {
            // center align
            newX = x - xOffset;
        }
        return newX;
    }

    /**
     * Near the top edge there is too little room above, so the callout goes below the point.
     */
    private float computeY(float y) {
        float newY;
        float height = mMeasuredHeight;
        float margin = getResources().getDimensionPixelSize(R.dimen.content_spacing);
        boolean nearTop = isNearTopEdge(y);
        // With a height of 120 and a margin of 16, y = 300 is not near the top (300 >= 136), so
        // the bubble's top is 300 - 120 - 16 = 164, which leaves the margin between the bubble and
        // the point.
        if (nearTop) {
            // below the click
            newY = y + margin;
        } else {
            // above the click
            newY = y - height - margin;
        }
        return newY;
    }

    /**
     * Uses the same edge tests and the same left-before-right order as computeX and computeY, so
     * the drawable variant matches the alignment those methods chose.
     */
    private int getBackgroundResource(float x, float y) {
        boolean isLeft = isNearLeftEdge(x);
        boolean isRight = isNearRightEdge(x);
        boolean nearTop = isNearTopEdge(y);

        int background;

        if (isLeft) {
            background = nearTop ? R.drawable.callout_left_top : R.drawable.callout_left_bottom;
        } else if (isRight) {
            background = nearTop ? R.drawable.callout_right_top : R.drawable.callout_right_bottom;
        } else {
            background = nearTop ? R.drawable.callout_middle_top : R.drawable.callout_middle_bottom;
        }

        return background;
    }

    private boolean isNearTopEdge(float y) {
        // True when the space above the point is smaller than the bubble's height plus the
        // spacing.
        return y < (float) mMeasuredHeight + getResources().getDimensionPixelSize(R.dimen.content_spacing);
    }

    private boolean isNearLeftEdge(float x) {
        return x < (float) mMeasuredWidth / 2 + getResources().getDimensionPixelSize(R.dimen.content_spacing);
    }

    private boolean isNearRightEdge(float x) {
        // Measured against the display width rather than the parent's width, with the keyline2
        // dimension as the margin instead of content_spacing.
        return x > getContext().getResources().getDisplayMetrics().widthPixels - (float) mMeasuredWidth / 2 - getResources().getDimensionPixelSize(R.dimen.keyline2);
    }

    public final void show() {
        setVisibility(View.VISIBLE);
    }

    public final void hide() {
        // INVISIBLE keeps the view in layout, so its measured size stays available for the next
        // updatePosition.
        setVisibility(View.INVISIBLE);
    }

    public void setListener(CallOutListener listener) {
        this.mListener = listener;
    }

}
