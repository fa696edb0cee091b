/*
 * Supplies the two steps of the add-client stepper: position 0 builds a new basic info fragment
 * and position 1 a new advanced info fragment.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;

import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.AdvancedInfoFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.basicinfo.BasicInfoFragment;

public final class AddClientPagerAdapter extends AbstractFragmentStepAdapter {

    @Override
    public final int getCount() {
        return 2;
    }

    @Override
    public final Step createStep(int position) {
        // Any position other than 0 or 1 falls back to the basic info step; getCount keeps the
        // stepper to those two positions.
        switch (position) {
            case 0:
                return new BasicInfoFragment();
            case 1:
                return new AdvancedInfoFragment();
            default:
                return new BasicInfoFragment();
        }
    }

    public AddClientPagerAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }
}
