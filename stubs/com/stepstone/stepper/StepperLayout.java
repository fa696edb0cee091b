// Stand-in for material-stepper's StepperLayout (see Step): shows the adapter's steps one at a time
// over a bar with Back, "n / count" and Next (Complete on the last step). Next and Complete first ask
// the current step to verify itself: an error goes to the step's onError and the stepper stays;
// otherwise it moves to the next step (which gets onSelected) or, on the last, tells the listener.
package com.stepstone.stepper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.stepstone.stepper.adapter.StepAdapter;

public class StepperLayout extends LinearLayout {

    /**
     * The library's StepperListener also has onError, onStepSelected and onReturn, but this stub
     * has only onCompleted.
     */
    public interface StepperListener {
        void onCompleted(View completeButton);
    }

    private final ViewPager pager;
    private final Button backButton;
    private final TextView progress;
    private final Button nextButton;
    private final Button completeButton;
    private StepAdapter adapter;
    private StepperListener listener;
    private int currentStepPosition;

    /**
     * attrs reach only LinearLayout here, so the library's ms_* styling attributes have no effect.
     */
    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return false;
            }
        };
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new Button(context);
        backButton.setText("Back");
        progress = new TextView(context);
        progress.setGravity(Gravity.CENTER);
        nextButton = new Button(context);
        nextButton.setText("Next");
        completeButton = new Button(context);
        completeButton.setText("Complete");
        bar.addView(backButton);
        bar.addView(progress, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(nextButton);
        bar.addView(completeButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first step the range check in setCurrentStepPosition stops the move,
                // while the library's Back there calls the listener's onReturn.
                setCurrentStepPosition(currentStepPosition - 1);
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifyCurrentStep()) {
                    setCurrentStepPosition(currentStepPosition + 1);
                }
            }
        });
        completeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (verifyCurrentStep() && listener != null) {
                    listener.onCompleted(completeButton);
                }
            }
        });
        updateBar();
    }

    public void setAdapter(StepAdapter adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter.getPagerAdapter());
        currentStepPosition = 0;
        pager.setCurrentItem(0, false);
        updateBar();
        selectCurrentStep();
    }

    public StepAdapter getAdapter() {
        return adapter;
    }

    public void setListener(StepperListener listener) {
        this.listener = listener;
    }

    public int getCurrentStepPosition() {
        return currentStepPosition;
    }

    /** Moves to the step without verifying the current one, as Back does. */
    public void setCurrentStepPosition(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        currentStepPosition = position;
        pager.setCurrentItem(position, true);
        updateBar();
        selectCurrentStep();
    }

    public void setCompleteButtonEnabled(boolean enabled) {
        completeButton.setEnabled(enabled);
    }

    public void setCompleteButtonColor(int color) {
        completeButton.setTextColor(color);
    }

    private boolean verifyCurrentStep() {
        Step step = adapter == null ? null : adapter.findStep(currentStepPosition);
        if (step == null) {
            return false;
        }
        VerificationError error = step.verifyStep();
        if (error != null) {
            step.onError(error);
            if (error.getErrorMessage() != null && !error.getErrorMessage().isEmpty()) {
                progress.setText(error.getErrorMessage());
            }
            return false;
        }
        return true;
    }

    private void selectCurrentStep() {
        final int position = currentStepPosition;
        post(new Runnable() {
            @Override
            public void run() {
                Step step = adapter.findStep(position);
                if (step != null && position == currentStepPosition) {
                    step.onSelected();
                }
            }
        });
    }

    private void updateBar() {
        int count = adapter == null ? 0 : adapter.getCount();
        boolean last = currentStepPosition >= count - 1;
        backButton.setVisibility(currentStepPosition > 0 ? VISIBLE : INVISIBLE);
        nextButton.setVisibility(last ? GONE : VISIBLE);
        completeButton.setVisibility(last ? VISIBLE : GONE);
        progress.setText(count == 0 ? "" : (currentStepPosition + 1) + " / " + count);
    }
}
