// Stand-in for material-stepper's AbstractFragmentStepAdapter (see Step): serves each step as a
// fragment page and remembers the step fragment at each position.
package com.stepstone.stepper.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.stepstone.stepper.Step;

public abstract class AbstractFragmentStepAdapter extends FragmentPagerAdapter implements StepAdapter {
    protected final Context context;
    private final SparseArray<Step> steps = new SparseArray<>();

    public AbstractFragmentStepAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) createStep(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        steps.put(position, (Step) fragment);
        return fragment;
    }

    @Override
    public Step findStep(int position) {
        return steps.get(position);
    }

    @Override
    public PagerAdapter getPagerAdapter() {
        return this;
    }
}
