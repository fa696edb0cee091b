/*
 * Lists string items as radio buttons above a Cancel button. setupContent reads the items once,
 * while the base onCreate runs, so setItems must be called before the dialog is created;
 * radioGroup is also assigned there, so checkRadioButton needs that too. A click reports the
 * clicked button's index to the selection listener, then cancels the dialog. By default Cancel
 * also cancels the dialog, through a listener set in the constructor that callers may replace.
 */
package velrato.android.common.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import java.util.Collections;
import java.util.List;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * This class provides the functionality to show several options, of which only
 * a single one is selected at a time.
 */
public abstract class RadioListDialog extends CancelDialog implements View.OnClickListener {

    public DpConverter radioDpConverter;

    private RadioGroup radioGroup;
    /**
     * Empty by default, so a dialog created without items shows no options.
     */
    protected List<String> items = Collections.emptyList();
    protected ItemSelectedListener selectionListener;

    public RadioListDialog(Context context) {
        super(context);

        ComponentHolder.createInjectorComponent().inject(this);

        // Assigning listener later replaces this; a null listener leaves the Cancel button without
        // effect.
        listener = new CancelListener() {
            @Override
            public void onCancelled(Dialog dialogView) {
                dialogView.cancel();
            }
        };
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.radio_group;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void setupContent() {
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);

        for (int i = 0; i < items.size(); i++) {
            String item = items.get(i);

            final RadioOption option = new RadioOption(getContext(), item);
            Resources resources = option.getContext().getResources();
            int textSize = resources.getDimensionPixelSize(R.dimen.text_subhead);
            option.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Replaces the vertical padding set in the RadioOption constructor, leaving a 16dp
            // left padding and no top, right or bottom padding.
            option.setPadding(radioDpConverter.dpToPx(16f), 0, 0, 0);

            // Inserting item i at child index i keeps child positions equal to item indexes, ahead
            // of any children from the layout; onClick and checkRadioButton rely on this.
            radioGroup.addView(option, i);

            RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) option.getLayoutParams();
            layoutParams.width = RadioGroup.LayoutParams.MATCH_PARENT;
            option.setLayoutParams(layoutParams);
        }

        int childCount = radioGroup.getChildCount();
        // Covers every RadioButton in the group, including any that come from the layout.
        for (int i = 0; i < childCount; i++) {
            View child = radioGroup.getChildAt(i);

            if (child instanceof RadioButton) {
                child.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Example: tapping the third added option gives position 2.
        int position = radioGroup.indexOfChild(view);
        selectionListener.onItemSelected(position);
        cancel();
    }

    /**
     * Set data to fill radio button and text views!
     */
    protected final void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * Select the radio button at the given position. Positions outside the items are ignored.
     *
     * @param position The position to check.
     */
    protected final void selectItem(int position) {
        checkRadioButton(position);
    }

    public final void setSelectionListener(ItemSelectedListener listener) {
        selectionListener = listener;
    }

    protected final void checkRadioButton(int position) {
        // Example: with three items, positions -1 and 3 return here, while 1 checks the second
        // option and the group unchecks the rest.
        if (items.isEmpty() || position < 0 || position >= items.size()) {
            return;
        }

        RadioOption radioOption = (RadioOption) radioGroup.getChildAt(position);
        radioOption.setChecked(true);
    }

    final class RadioOption extends AppCompatRadioButton {

        @SuppressWarnings("deprecation")
        public RadioOption(Context context, String data) {
            super(context);

            setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT));
            int padding = getResources().getDimensionPixelSize(R.dimen.content_spacing);
            setPadding(0, padding, 0, padding);
            setTextColor(getResources().getColor(R.color.fg_text_primary));
            // Tints the radio circle with the enclosing dialog's theme color.
            CompoundButtonCompat.setButtonTintList(this, ColorStateList.valueOf(getThemeColor()));
            setText(data);
        }
    }

    public interface ItemSelectedListener {

        /**
         * @param index The position of the {@code RadioButton} that has been selected.
         */
        void onItemSelected(int index);
    }
}
