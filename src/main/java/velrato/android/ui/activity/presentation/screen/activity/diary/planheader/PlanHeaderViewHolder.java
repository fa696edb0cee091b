/*
 * Keeps a plan header row's checkbox in step with its PlanHeaderItem and reports toggles to a
 * listener. PlanHeaderDelegate assigns item and then calls bind(), which copies item.checked into
 * the checkbox and attaches a change listener. refresh() repeats bind() for Refreshable callers.
 * toggleItem flips item.checked and passes the item to the listener, whether a checkbox change or
 * a root-row tap started it. item must be assigned before any of these run.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.planheader;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.refresh.callback.Refreshable;
import velrato.android.virtuagym.pro.vitpt.R;

import kotlin.jvm.internal.Intrinsics;

public final class PlanHeaderViewHolder extends RecyclerView.ViewHolder implements Refreshable {
    /**
     * Assigned by PlanHeaderDelegate on each bind; while it is null, bind(), refresh() and
     * toggleItem throw an uninitialized-property exception.
     */
    PlanHeaderItem item;
    private final PlanHeaderListener listener;

    /**
     * Looks the checkbox up on every call instead of caching it, and throws if the layout has no
     * checkbox view.
     */
    private final BrandAwareCheckBox getCheckbox() {
        View itemView = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        BrandAwareCheckBox brandAwareCheckBox = (BrandAwareCheckBox) itemView.findViewById(R.id.checkbox);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareCheckBox, "itemView.checkbox");
        return brandAwareCheckBox;
    }

    /**
     * Re-reads item.checked, so a change made to the item elsewhere, such as by select() or
     * deselect(), shows without a rebind.
     */
    @Override // velrato.android.common.structure.presentation.widget.refresh.callback.Refreshable
    public final void refresh() {
        bind();
    }

    final void bind() {
        // Detach the listener so restoring the checked state does not toggle the item.
        getCheckbox().setOnCheckedChangeListener(null);
        BrandAwareCheckBox checkbox = getCheckbox();
        PlanHeaderItem planHeaderItem = this.item;
        if (planHeaderItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // With the listener detached, this call cannot start toggleItem. Otherwise, binding a
        // recycled, checked row to an unchecked item would flip the new item to true and notify
        // the listener.
        checkbox.setChecked(planHeaderItem.checked);
        // Attached only after the state is restored, so only later changes to the checkbox reach
        // it.
        getCheckbox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                PlanHeaderViewHolder.toggleItem(PlanHeaderViewHolder.this);
            }
        });
    }

    /**
     * Static so that the delegate's root click handler and the checkbox listener share one path.
     * All three reads return the same item. For example, checked goes from false to true, and the
     * listener then receives the item already set to true.
     */
    public static final void toggleItem(PlanHeaderViewHolder planHeaderViewHolder) {
        PlanHeaderItem planHeaderItem = planHeaderViewHolder.item;
        if (planHeaderItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        PlanHeaderItem planHeaderItem2 = planHeaderViewHolder.item;
        if (planHeaderItem2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        planHeaderItem.checked = !planHeaderItem2.checked;
        PlanHeaderListener planHeaderListener = planHeaderViewHolder.listener;
        PlanHeaderItem planHeaderItem3 = planHeaderViewHolder.item;
        if (planHeaderItem3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        planHeaderListener.onItemClicked(planHeaderItem3);
    }

    public interface PlanHeaderListener {
        void onItemClicked(PlanHeaderItem planHeaderItem);
    }

    public PlanHeaderViewHolder(View itemView, PlanHeaderListener listener) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }
}
