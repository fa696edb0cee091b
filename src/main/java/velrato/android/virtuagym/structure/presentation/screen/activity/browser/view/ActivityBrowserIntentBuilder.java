/*
 * Gathers options through chained setters that each return the same builder, then turns them into
 * an Intent for ActivityBrowserActivity. Each field is written to a fixed extra key: titleRes to
 * the title resource extra and showTitle to the show-only-cardio extra. showCloseButton goes to
 * the enable-filters extra, showSearchBar to the enable-multi-select extra and
 * showNavigationDrawer to the enable-preview extra. The query goes under "extra_query".
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.browser.view;

import android.content.Context;
import android.content.Intent;

import velrato.android.ui.activity.muscle.MuscleGroup;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * A builder of Intent objects aimed for starting ActivityBrowserActivity.
 */
public final class ActivityBrowserIntentBuilder {
    /**
     * Stays 0 unless withTitle() is called, and 0 is still sent as the title extra.
     */
    public int titleRes;
    /**
     * Has no chained setter, so callers assign it directly; it is sent under the show-only-cardio
     * key.
     */
    public boolean showTitle;
    private Context context;
    private MuscleGroup filter;
    private boolean showCloseButton;
    private boolean showSearchBar;
    private boolean showNavigationDrawer;
    private String query;

    public ActivityBrowserIntentBuilder(Context context) {
        this.context = context;
    }

    /**
     * Shows the title.
     */
    public ActivityBrowserIntentBuilder withTitle() {
        titleRes = R.string.activity_browser_title;
        return this;
    }

    public ActivityBrowserIntentBuilder withCloseButton() {
        showCloseButton = true;
        return this;
    }

    public ActivityBrowserIntentBuilder withSearchBar() {
        showSearchBar = true;
        return this;
    }

    /**
     * Allows to preview a (multi-selected) activity.
     * By default, a preview will not be allowed.
     */
    public ActivityBrowserIntentBuilder withNavigationDrawer() {
        showNavigationDrawer = true;
        return this;
    }

    /**
     * Preset the search query
     */
    public ActivityBrowserIntentBuilder withQuery(String query) {
        this.query = query;
        return this;
    }

    public Intent createIntent() {
        Intent intent = new Intent(context, ActivityBrowserActivity.class);
        intent.putExtra(ActivityBrowserActivity.getExtraTitleResId(), titleRes);
        intent.putExtra(ActivityBrowserActivity.getExtraShowOnlyOfTypeCardio(), showTitle);
        intent.putExtra(ActivityBrowserActivity.getExtraEnableFilters(), showCloseButton);
        intent.putExtra(ActivityBrowserActivity.getExtraEnableMultiSelect(), showSearchBar);
        intent.putExtra(ActivityBrowserActivity.getExtraEnablePreview(), showNavigationDrawer);
        intent.putExtra("extra_query", query);

        // The muscle-group key is added only for a non-null filter, so the target activity sees no
        // such key otherwise.
        if (filter != null) {
            intent.putExtra(ActivityBrowserActivity.getExtraPreselectMuscleGroup(), filter);
        }

        return intent;
    }
}
