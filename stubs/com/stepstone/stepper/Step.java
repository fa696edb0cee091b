// Stand-in for material-stepper's Step (com.stepstone.stepper:material-stepper is not served): one page
// of a StepperLayout, which asks it to verify itself before moving on.
package com.stepstone.stepper;

public interface Step {
    /** Null when the step's input is valid, else the error that keeps the stepper on this step. */
    VerificationError verifyStep();

    void onSelected();

    void onError(VerificationError error);
}
