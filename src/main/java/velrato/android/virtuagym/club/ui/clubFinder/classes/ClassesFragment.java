/*
 * Web view fragment whose page address is the classes link passed to newInstance.
 */
package velrato.android.virtuagym.club.ui.clubFinder.classes;

import android.os.Bundle;

import velrato.android.common.ui.BaseWebViewFragment;

/**
 * The classes page of a club found in the club finder, shown in a web view.
 */
public final class ClassesFragment extends BaseWebViewFragment {
    private static final String ARG_CLASSES_LINK = "classes_link";

    public static ClassesFragment newInstance(String classesLink) {
        ClassesFragment fragment = new ClassesFragment();
        Bundle arguments = new Bundle();
        // The link is stored in the arguments bundle, which Android keeps when it recreates the
        // fragment, so getUrl still finds it.
        arguments.putString(ARG_CLASSES_LINK, classesLink);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected String getUrl() {
        return getArguments().getString(ARG_CLASSES_LINK);
    }
}
