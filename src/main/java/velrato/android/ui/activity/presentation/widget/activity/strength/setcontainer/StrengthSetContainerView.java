/*
 * A horizontal row of StrengthSetView children, inflated from a layout, shows the sets of a
 * strength exercise in positions 0 to 4. setSets fills those positions from a list and pads
 * missing entries with zero placeholders built from the injected weight unit. Selection, weight
 * visibility, clickability and click wiring all go through forEachSet, which visits each child in
 * index order. A click reports the tapped child's index to whichever listener is stored at that
 * moment.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.library.core.ui.R;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.StrengthSetView;

import java.util.List;

public class StrengthSetContainerView extends LinearLayout implements SetContainer {

    private boolean weightsHidden;

    /**
     * Read at click time rather than captured when handlers are attached, so a later call with
     * another listener redirects clicks that are already wired.
     */
    OnSetClickedListener listener;

    /**
     * Filled by the injection in the constructor; setSets needs it to build placeholder weights.
     */
    @Inject
    public WeightUnit weightUnit;

    public StrengthSetContainerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // The inflated children are expected to be StrengthSetView instances, because forEachSet
        // and setSetAt cast every child to that type.
        inflate(getContext(), R.layout.widget_sets, this);

        ActivityComponentFactory.createViewComponent(this).inject(this);

        setOrientation(HORIZONTAL);
        // A weight sum of 5 matches the five set slots that setSets fills.
        setWeightSum(5);
    }

    public void setOnSetClickedListener(OnSetClickedListener listener) {
        this.listener = listener;

        forEachSet(new SetVisitor() {
            @Override
            void visit(int position, StrengthSetView view) {
                // Android's setOnClickListener also makes the view clickable, so calling this
                // after disableSets turns clicks back on.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clicked view is a direct child here, so its child index is the set
                        // position the listener receives.
                        int index = StrengthSetContainerView.this.indexOfChild(view);
                        StrengthSetContainerView.this.listener.onSetClicked(index);
                    }
                });
            }
        });
    }

    private void setSetAt(int position, SetEntry set) {
        // getChildAt returns null for an out-of-range position, so a bad position is logged
        // instead of throwing.
        StrengthSetView setView = (StrengthSetView) getChildAt(position);

        if (setView != null) {
            setView.setSet(set);
        } else {
            Logger.error("Invalid set position : " + position);
        }
    }

    public final void selectSet(final int position) {
        forEachSet(new SetVisitor() {
            @Override
            void visit(int index, StrengthSetView view) {
                // Exactly one child ends up selected for an in-range position; an out-of-range
                // value such as -1 deselects all of them.
                view.setSelected(index == position);
            }
        });
    }

    public final void setSets(List<SetEntry> sets, SetType setType) {
        // Fill sets 5 times. If there are more than 5 sets, only show the first 5.
        for (int i = 0; i < 5; i++) {
            try {
                // List.get throws IndexOutOfBoundsException past the end of the list, which is
                // what sends short lists to the placeholder branch.
                setSetAt(i, sets.get(i));
            } catch (IndexOutOfBoundsException e) {
                // Every numeric field is zero, so the amount is 0 and StrengthSetView draws the
                // placeholder in the disabled colour.
                setSetAt(i, new SetEntry(0, new Weight(0F, weightUnit), setType, 0));
            }
        }
    }

    public final void showWeights() {
        weightsHidden = false;
        forEachSet(new SetVisitor() {
            @Override
            void visit(int index, StrengthSetView view) {
                TextView weightValue = (TextView) view.findCachedView(R.id.set_weight);
                weightValue.setVisibility(VISIBLE);
            }
        });
    }

    public final void hideWeights() {
        weightsHidden = true;
        forEachSet(new SetVisitor() {
            @Override
            void visit(int index, StrengthSetView view) {
                TextView weightValue = (TextView) view.findCachedView(R.id.set_weight);
                // INVISIBLE, unlike GONE, keeps the weight text's space, so hiding weights does
                // not shift the layout of the sets.
                weightValue.setVisibility(INVISIBLE);
            }
        });
    }

    public final void enableSets() {
        forEachSet(new SetVisitor() {
            @Override
            void visit(int index, StrengthSetView view) {
                // Only the clickable flag changes; any listener already attached stays in place
                // and works again once this is called.
                view.setClickable(true);
            }
        });
    }

    public final void disableSets() {
        forEachSet(new SetVisitor() {
            @Override
            void visit(int index, StrengthSetView view) {
                view.setClickable(false);
            }
        });
    }

    /**
     * Callback for forEachSet; it is an inner class, so visitors can reach the container's fields.
     */
    abstract class SetVisitor {
        abstract void visit(int index, StrengthSetView view);
    }

    /**
     * A child of any other type would throw ClassCastException at the cast, and null children are
     * skipped.
     */
    private void forEachSet(SetVisitor visitor) {
        int totalChildren = getChildCount();
        for (int i = 0; i < totalChildren; i++) {
            final StrengthSetView set = (StrengthSetView) getChildAt(i);
            if (set != null) {
                visitor.visit(i, set);
            }
        }
    }
}
