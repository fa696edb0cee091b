/*
 * Radio-list dialog for picking a gender from female and male. The localized names are built in
 * the same order as genders, so a selected index maps straight back to its Gender. The dialog is
 * its own selection listener and passes the chosen Gender on to the GenderListener. The gender
 * given to the constructor is checked when the content is set up.
 */
package velrato.android.common.ui.dialog;

import android.content.Context;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.ui.dialog2.RadioListDialog;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GenderPickerDialog extends RadioListDialog implements RadioListDialog.ItemSelectedListener {
    private final GenderListener listener;
    private final List<Gender> genders = Arrays.asList(Gender.FEMALE, Gender.MALE);
    private final Gender gender;

    public GenderPickerDialog(Context context, Gender gender, GenderListener genderListener) {
        super(context);
        this.listener = genderListener;
        this.selectionListener = this;
        List<String> list = new ArrayList<>();
        for (Gender next : this.genders) {
            list.add(context.getString(next.getNameResId()));
        }
        this.items = list;
        setTitle(R.string.gender);
        this.gender = gender;
    }

    @Override
    public final void setupContent() {
        super.setupContent();
        // A gender not in the list, such as null, gives indexOf -1, which is passed to
        // checkRadioButton unchanged.
        checkRadioButton(this.genders.indexOf(this.gender));
    }

    @Override
    public final void onItemSelected(int index) {
        // index follows the order of genders, e.g. 1 maps to MALE.
        this.listener.onGenderSelected(this.genders.get(index));
    }

    public interface GenderListener {
        void onGenderSelected(Gender gender);
    }
}
