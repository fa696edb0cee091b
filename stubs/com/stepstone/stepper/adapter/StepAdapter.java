// Stand-in for material-stepper's StepAdapter (see Step): the steps a StepperLayout pages through.
package com.stepstone.stepper.adapter;

import androidx.viewpager.widget.PagerAdapter;

import com.stepstone.stepper.Step;

/**
 * Lacks the library's getViewModel method.
 */
public interface StepAdapter {
    Step createStep(int position);

    /** The step shown at the position, or null while it has not been created. */
    Step findStep(int position);

    int getCount();

    PagerAdapter getPagerAdapter();
}
