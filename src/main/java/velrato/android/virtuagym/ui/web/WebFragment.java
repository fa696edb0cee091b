/*
 * Shows a web page inside a fragment that carries its title, URL and type as arguments.
 * newInstance packs the three values into the argument bundle. onStart copies the title onto the
 * hosting activity. getUrl returns the URL as given, or, for the type "autologin", the value
 * VelratoAppBase.getAutologinUrl builds from it.
 */
package velrato.android.virtuagym.ui.web;

import android.os.Bundle;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.ui.BaseWebViewFragment;

/**
 * A web page shown as a fragment, titled on its activity; an "autologin" page is a path on the
 * portal that is opened through the logged-in user's autologin URL.
 */
public class WebFragment extends BaseWebViewFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_URL = "url";
    private static final String ARG_TYPE = "type";

    public static WebFragment newInstance(String title, String url, String type) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_URL, url);
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        String title = getArguments().getString(ARG_TITLE);
        // The title is left alone when it is absent or when the fragment has no activity yet.
        if (title != null && getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    @Override
    protected String getUrl() {
        String url = getArguments().getString(ARG_URL);
        // Any other type, including a missing one, loads the stored URL unchanged.
        if ("autologin".equals(getArguments().getString(ARG_TYPE))) {
            return VelratoAppBase.getAutologinUrl(getActivity(), url);
        }
        return url;
    }
}
