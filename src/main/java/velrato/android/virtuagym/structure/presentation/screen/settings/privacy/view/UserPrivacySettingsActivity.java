/*
 * Android screen that shows the user's privacy settings as rows, one per category, and lets them
 * change and save each row's visibility. onCreate injects dependencies, wires row taps and info
 * buttons to the presenter, registers itself as the presenter's view and appends the allowed
 * options to the model's lists. onResume starts a fetch only while the presenter holds no
 * settings, or reports no connection when offline, and onPause clears the presenter's pending
 * subscriptions. The save menu item stays hidden until the presenter calls showSaveButton; tapping
 * it sends the presenter's current settings object. All view lookups go through a per-activity
 * id-to-view cache.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.privacy.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel;
import velrato.android.common.structure.domain.api.userprivacy.request.PutUserPrivacyRequest;
import velrato.android.common.structure.domain.api.userprivacy.requester.GetUserPrivacyRequest;
import velrato.android.common.structure.domain.api.userprivacy.requester.ResponseMapper;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.dialog.list.OptionListDialog;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.LoadingDialog;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.PrivacyCategory;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.PrivacyRequests;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.PrivacyData;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.VisibilityOption;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.presenter.UserPrivacyPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx.Single;

/**
 * Implements the presenter's View contract, so the presenter drives loader, content, error,
 * progress and value display through the methods below while the activity only forwards lifecycle
 * and menu events.
 */
public final class UserPrivacySettingsActivity extends BaseActivity implements UserPrivacyPresenter.View {
    public static final Companion companion = new Companion();
    /**
     * Lazily created map from view id to the View found for it, filled by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;
    /**
     * Its count() result is used as the progress colour of the save dialog.
     */
    public ActivityCounter accentProvider;
    /**
     * Builds the message dialogs used for explanations and errors.
     */
    public DialogFactory dialogFactory;
    /**
     * Holds the most recent dialog from showProgress and stays null until the first save;
     * hideProgress dismisses only this one.
     */
    private LoadingDialog progressDialog;
    /**
     * Read without null checks throughout, so it must be set by injection before any lifecycle or
     * click code runs.
     */
    public UserPrivacyPresenter presenter;
    /**
     * Starts false, so the save item is hidden until showSaveButton sets it and the menu is
     * prepared again.
     */
    private boolean saveMenuVisible;

    /**
     * The click lambdas call this at tap time instead of capturing the presenter when the listener
     * is created.
     */
    public final UserPrivacyPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_privacy_settings);
        // Has to run before the presenter and factories are used further down in this method and
        // in onResume.
        ComponentFactory.createActivityComponent((FragmentActivity) this).inject(this);
        // Making the toolbar the action bar is what lets menu_save and the cancel action appear on
        // it.
        setSupportActionBar((BrandAwareToolbar) _$_findCachedViewById(R.id.toolbar));
        displayCancel((BrandAwareToolbar) _$_findCachedViewById(R.id.toolbar));
        BrandAwareToolbar brandAwareToolbar = (BrandAwareToolbar) _$_findCachedViewById(R.id.toolbar);
        brandAwareToolbar.setTitle((CharSequence) getString(R.string.privacy_settings));
        ((RelativeLayout) _$_findCachedViewById(R.id.visible_name_holder)).setOnClickListener(v -> {
            UserPrivacyPresenter privacyPresenter = getPresenter();
            // Each row passes the presenter its current stored value, the category, that row's
            // option list and a callback bound to the presenter. Six rows share progressOptions;
            // the name, post-and-follow and leaderboard rows use their own lists.
            privacyPresenter.showOptionPicker(privacyPresenter.userPrivacy.visibleName, PrivacyCategory.VISIBLE_NAME,
                    privacyPresenter.model.nameOptions, new UserPrivacyPresenter.VisibleNameChangeCallback(privacyPresenter));
        });
        ((RelativeLayout) _$_findCachedViewById(R.id.fit_profile_holder)).setOnClickListener(v -> {
            UserPrivacyPresenter privacyPresenter = getPresenter();
            privacyPresenter.showOptionPicker(privacyPresenter.userPrivacy.viewProfile, PrivacyCategory.FIT_PROFILE,
                    privacyPresenter.model.progressOptions, new UserPrivacyPresenter.FitProfileChangeCallback(privacyPresenter));
        });
        ((RelativeLayout) _$_findCachedViewById(R.id.post_and_folow_holder)).setOnClickListener(v -> {
            UserPrivacyPresenter privacyPresenter = getPresenter();
            privacyPresenter.showOptionPicker(privacyPresenter.userPrivacy.canSendMessagesAndBuddyInvites, PrivacyCategory.PROFILE_POST_AND_FOLLOW,
                    privacyPresenter.model.profileOptions, new UserPrivacyPresenter.PostAndFollowChangeCallback(privacyPresenter));
        });
        ((RelativeLayout) _$_findCachedViewById(R.id.progress_pictures_holder)).setOnClickListener(v -> {
            UserPrivacyPresenter privacyPresenter = getPresenter();
            privacyPresenter.showOptionPicker(privacyPresenter.userPrivacy.viewProgressPictures, PrivacyCategory.PROGRESS_PICTURES,
                    privacyPresenter.model.progressOptions, new UserPrivacyPresenter.ProgressPicturesChangeCallback(privacyPresenter));
        });
        ((RelativeLayout) _$_findCachedViewById(R.id.nutrition_updates_awards_holder)).setOnClickListener(v -> {
            UserPrivacyPresenter privacyPresenter = getPresenter();
            privacyPresenter.showOptionPicker(privacyPresenter.userPrivacy.viewNutrition, PrivacyCategory.NUTRITION_UPDATES_AWARDS,
                    privacyPresenter.model.progressOptions, new UserPrivacyPresenter.NutritionChangeCallback(privacyPresenter));
        });
        ((RelativeLayout) _$_findCachedViewById(R.id.achievements_challenges_holder)).setOnClickListener(v -> {
            UserPrivacyPresenter privacyPresenter = getPresenter();
            privacyPresenter.showOptionPicker(privacyPresenter.userPrivacy.viewProgressAndChallenges, PrivacyCategory.ACHIEVEMENTS_CHALLENGES,
                    privacyPresenter.model.progressOptions, new UserPrivacyPresenter.AchievementsChangeCallback(privacyPresenter));
        });
        ((RelativeLayout) _$_findCachedViewById(R.id.followers_holder)).setOnClickListener(v -> {
            UserPrivacyPresenter privacyPresenter = getPresenter();
            privacyPresenter.showOptionPicker(privacyPresenter.userPrivacy.viewFollowersAndFollowing, PrivacyCategory.FOLLOWERS_AND_FOLLOWING,
                    privacyPresenter.model.progressOptions, new UserPrivacyPresenter.FollowersChangeCallback(privacyPresenter));
        });
        ((RelativeLayout) _$_findCachedViewById(R.id.activities_holder)).setOnClickListener(v -> {
            UserPrivacyPresenter privacyPresenter = getPresenter();
            privacyPresenter.showOptionPicker(privacyPresenter.userPrivacy.viewExercises, PrivacyCategory.EXERCISES,
                    privacyPresenter.model.progressOptions, new UserPrivacyPresenter.ExercisesChangeCallback(privacyPresenter));
        });
        ((RelativeLayout) _$_findCachedViewById(R.id.leaderboard_holder)).setOnClickListener(v -> {
            UserPrivacyPresenter privacyPresenter = getPresenter();
            privacyPresenter.showOptionPicker(privacyPresenter.userPrivacy.visibleOnLeaderboard, PrivacyCategory.LEADERBOARD,
                    privacyPresenter.model.leaderboardOptions, new UserPrivacyPresenter.LeaderboardChangeCallback(privacyPresenter));
        });
        ((ImageView) _$_findCachedViewById(R.id.visible_name_info_button)).setOnClickListener(v -> getPresenter().view.showExplanation(PrivacyCategory.VISIBLE_NAME));
        ((ImageView) _$_findCachedViewById(R.id.fit_profile_info_button)).setOnClickListener(v -> getPresenter().view.showExplanation(PrivacyCategory.FIT_PROFILE));
        ((ImageView) _$_findCachedViewById(R.id.post_and_folow_info_button)).setOnClickListener(v -> getPresenter().view.showExplanation(PrivacyCategory.PROFILE_POST_AND_FOLLOW));
        ((ImageView) _$_findCachedViewById(R.id.progress_pictures_info_button)).setOnClickListener(v -> getPresenter().view.showExplanation(PrivacyCategory.PROGRESS_PICTURES));
        ((ImageView) _$_findCachedViewById(R.id.nutrition_updates_awards_info_button)).setOnClickListener(v -> getPresenter().view.showExplanation(PrivacyCategory.NUTRITION_UPDATES_AWARDS));
        ((ImageView) _$_findCachedViewById(R.id.achievements_challenges_info_button)).setOnClickListener(v -> getPresenter().view.showExplanation(PrivacyCategory.ACHIEVEMENTS_CHALLENGES));
        ((ImageView) _$_findCachedViewById(R.id.followers_info_button)).setOnClickListener(v -> getPresenter().view.showExplanation(PrivacyCategory.FOLLOWERS_AND_FOLLOWING));
        ((ImageView) _$_findCachedViewById(R.id.activities_info_button)).setOnClickListener(v -> getPresenter().view.showExplanation(PrivacyCategory.EXERCISES));
        ((ImageView) _$_findCachedViewById(R.id.leaderboard_info_button)).setOnClickListener(v -> getPresenter().view.showExplanation(PrivacyCategory.LEADERBOARD));
        // The info buttons above reach showExplanation through presenter.view, which is this
        // activity once the assignment below runs.
        UserPrivacyPresenter userPrivacyPresenter = this.presenter;
        // Must precede onResume, which calls view methods on the presenter at once.
        userPrivacyPresenter.view = this;
        // The order items are appended in is the order shown in the picker, and the picker reports
        // taps by position. For a non-employee, progressOptions is NOBODY, PEOPLE_I_FOLLOW,
        // FOLLOWERS_OF_FOLLOWERS, EVERYONE_OF_MY_CLUB, so index 3 means EVERYONE_OF_MY_CLUB; for
        // an employee, index 3 is EMPLOYEES_OF_MY_CLUB and index 4 is EVERYONE_OF_MY_CLUB.
        PrivacyData userPrivacyModel = userPrivacyPresenter.model;
        // club related options are only offered when the club check passes
        userPrivacyModel.profileOptions.add(VisibilityOption.PEOPLE_I_FOLLOW);
        // profileOptions never gets NOBODY, unlike progressOptions, so its first entry is
        // PEOPLE_I_FOLLOW.
        userPrivacyModel.profileOptions.add(VisibilityOption.FOLLOWERS_OF_FOLLOWERS);
        if (VelratoAppBase.prefs.isClubEmployee()) {
            userPrivacyModel.profileOptions.add(VisibilityOption.EMPLOYEES_OF_MY_CLUB);
        }
        userPrivacyModel.profileOptions.add(VisibilityOption.EVERYONE_OF_MY_CLUB);
        // nameOptions is not filled here, only the profile, progress and leaderboard lists.
        userPrivacyModel.progressOptions.add(VisibilityOption.NOBODY);
        userPrivacyModel.progressOptions.add(VisibilityOption.PEOPLE_I_FOLLOW);
        userPrivacyModel.progressOptions.add(VisibilityOption.FOLLOWERS_OF_FOLLOWERS);
        if (VelratoAppBase.prefs.isClubEmployee()) {
            userPrivacyModel.progressOptions.add(VisibilityOption.EMPLOYEES_OF_MY_CLUB);
        }
        userPrivacyModel.progressOptions.add(VisibilityOption.EVERYONE_OF_MY_CLUB);
        // Leaderboard rows get two entries, VISIBLE and NOT_VISIBLE, or three for a club employee
        // with VISIBLE_FOR_CLUB between them.
        userPrivacyModel.leaderboardOptions.add(VisibilityOption.VISIBLE);
        if (VelratoAppBase.prefs.isClubEmployee()) {
            userPrivacyModel.leaderboardOptions.add(VisibilityOption.VISIBLE_FOR_CLUB);
        }
        userPrivacyModel.leaderboardOptions.add(VisibilityOption.NOT_VISIBLE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        UserPrivacyPresenter userPrivacyPresenter = this.presenter;
        // Once the presenter holds settings, later resumes keep the current screen and any unsaved
        // edits instead of fetching again.
        if (userPrivacyPresenter.userPrivacy == null) {
            UserPrivacyPresenter.View view = userPrivacyPresenter.view;
            // Loader on, content and the no-connection text collapsed, so only the loader shows
            // until the fetch or the offline path decides what appears next.
            view.showLoader();
            view = userPrivacyPresenter.view;
            view.hideContent();
            view = userPrivacyPresenter.view;
            view.hideNoConnection();
            NetworkDetector networkDetector = userPrivacyPresenter.networkDetector;
            if (networkDetector.isConnected()) {
                rx.subscriptions.CompositeSubscription compositeSubscription = userPrivacyPresenter.subscriptions;
                PrivacyRequests userPrivacyInteractor = userPrivacyPresenter.remoteInteractor;
                // The same request object serves both the fetch here and the save in
                // onOptionsItemSelected; only the request passed to execute differs.
                GetUserPrivacyRequest getUserPrivacyRequest = userPrivacyInteractor.userPrivacyRequest;
                // The GET response is turned into the presenter's model through ResponseMapper
                // before RxUtils.applySchedulers wraps the Single.
                Single observable = RxUtils.applySchedulers(getUserPrivacyRequest.execute(new velrato.android.common.structure.domain.api.userprivacy.request.GetUserPrivacyRequest()).map(new ResponseMapper(getUserPrivacyRequest)));
                // Adding to the composite lets onPause cancel the fetch; success and failure go to
                // the presenter's actions. The return skips the offline branch.
                compositeSubscription.add(observable.subscribe(new UserPrivacyPresenter.FetchSuccessAction(userPrivacyPresenter), new UserPrivacyPresenter.FetchErrorAction(userPrivacyPresenter)));
                return;
            }
            // Reached only when the detector reports no connection, and no request is made.
            userPrivacyPresenter.handleNoConnection();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // clear() unsubscribes a fetch or save still running, so no result reaches the view while
        // paused; unlike unsubscribe(), it leaves the composite able to accept the next fetch from
        // onResume.
        this.presenter.subscriptions.clear();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The save item's visibility is decided later in onPrepareOptionsMenu, not here.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the save item is handled here; every other item, including the cancel action, falls
        // through to the base class.
        if (menuItem.getItemId() != R.id.menu_save) {
            return super.onOptionsItemSelected(menuItem);
        }
        UserPrivacyPresenter userPrivacyPresenter = this.presenter;
        UserPrivacyPresenter.View view = userPrivacyPresenter.view;
        // The blocking dialog appears before the request starts, so the user cannot edit or tap
        // save again while it runs.
        view.showProgress();
        rx.subscriptions.CompositeSubscription compositeSubscription = userPrivacyPresenter.subscriptions;
        PrivacyRequests userPrivacyInteractor = userPrivacyPresenter.remoteInteractor;
        UserPrivacyJsonModel userPrivacyJsonModel = userPrivacyPresenter.userPrivacy;
        GetUserPrivacyRequest getUserPrivacyRequest = userPrivacyInteractor.userPrivacyRequest;
        // The presenter's current userPrivacy object becomes the PUT body; unlike the fetch, the
        // response is not mapped.
        Single observable = RxUtils.applySchedulers(getUserPrivacyRequest.execute(new PutUserPrivacyRequest(userPrivacyJsonModel)));
        compositeSubscription.add(observable.subscribe(new UserPrivacyPresenter.SaveSuccessAction(userPrivacyPresenter), new UserPrivacyPresenter.SaveErrorAction(userPrivacyPresenter)));
        // Returning true marks the save tap as consumed.
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The menu may be null here, so the item is only touched when one exists; its visibility
        // mirrors saveMenuVisible on each prepare.
        if (menu != null) {
            MenuItem findItem = menu.findItem(R.id.menu_save);
            findItem.setVisible(this.saveMenuVisible);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void showLoader() {
        BrandAwareLoader brandAwareLoader = (BrandAwareLoader) _$_findCachedViewById(R.id.loader);
        RxUtils.show(brandAwareLoader);
    }

    @Override
    public final void hideLoader() {
        BrandAwareLoader brandAwareLoader = (BrandAwareLoader) _$_findCachedViewById(R.id.loader);
        RxUtils.hide(brandAwareLoader);
    }

    @Override
    public final void hideContent() {
        ScrollView scrollView = (ScrollView) _$_findCachedViewById(R.id.privacy_content_holder);
        // The content stays unclickable while collapsed, and showContent turns it clickable again
        // before fading it in.
        scrollView.setClickable(false);
        ScrollView scrollView2 = (ScrollView) _$_findCachedViewById(R.id.privacy_content_holder);
        RxUtils.collapse(scrollView2);
    }

    @Override
    public final void showContent() {
        ScrollView scrollView = (ScrollView) _$_findCachedViewById(R.id.privacy_content_holder);
        scrollView.setClickable(true);
        ScrollView scrollView2 = (ScrollView) _$_findCachedViewById(R.id.privacy_content_holder);
        // The fade uses the same 200 value as the no-connection text in showNoConnection.
        RxUtils.fadeIn(scrollView2, 200);
    }

    @Override
    public final void hideNoConnection() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.no_connection);
        RxUtils.collapse(textView);
    }

    @Override
    public final void showNoConnection() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.no_connection);
        RxUtils.fadeIn(textView, 200);
    }

    @Override
    public final void showSaveButton() {
        this.saveMenuVisible = true;
        // Forces onPrepareOptionsMenu to run again so the now-true flag makes the save item
        // visible.
        invalidateOptionsMenu();
    }

    @Override
    public final void setVisibleNameValue(VisibilityOption valueOption) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.visible_name_value);
        // Each row setter shows the option's name resource in that row's value text; the nine
        // setters differ only in the target view id.
        textView.setText((CharSequence) getString(valueOption.getNameResId()));
    }

    @Override
    public final void setFitProfileValue(VisibilityOption valueOption) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.fit_profile_value);
        textView.setText((CharSequence) getString(valueOption.getNameResId()));
    }

    @Override
    public final void setPostAndFollowValue(VisibilityOption valueOption) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.post_and_folow_value);
        textView.setText((CharSequence) getString(valueOption.getNameResId()));
    }

    @Override
    public final void setProgressPicturesValue(VisibilityOption valueOption) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.progress_pictures_value);
        textView.setText((CharSequence) getString(valueOption.getNameResId()));
    }

    @Override
    public final void setNutritionValue(VisibilityOption valueOption) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.nutrition_updates_awards_value);
        textView.setText((CharSequence) getString(valueOption.getNameResId()));
    }

    @Override
    public final void setAchievementsValue(VisibilityOption valueOption) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.achievements_challenges_value);
        textView.setText((CharSequence) getString(valueOption.getNameResId()));
    }

    @Override
    public final void setFollowersValue(VisibilityOption valueOption) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.followers_value);
        textView.setText((CharSequence) getString(valueOption.getNameResId()));
    }

    @Override
    public final void setActivitiesValue(VisibilityOption valueOption) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.activities_value);
        textView.setText((CharSequence) getString(valueOption.getNameResId()));
    }

    @Override
    public final void setLeaderboardValue(VisibilityOption valueOption) {
        TextView textView = (TextView) _$_findCachedViewById(R.id.leaderboard_value);
        textView.setText((CharSequence) getString(valueOption.getNameResId()));
    }

    @Override
    public final void showExplanation(PrivacyCategory settingsOption) {
        DialogFactory dialogFactory = this.dialogFactory;
        // Each category carries its own explanation resource, shown in a plain message dialog.
        String string = getString(settingsOption.getExplanationResId());
        dialogFactory.createMessageDialog(string).show();
    }

    @Override
    public final void showOptionList(int titleResId, List<? extends VisibilityOption> options, int selectedOptionIndex, Function1<? super Integer, Unit> optionSelectedListener) {
        Context context = (Context) this;
        String string = getString(titleResId);
        // The labels keep the order of options, so dialog position i is options.get(i); an empty
        // list gives a dialog with no entries.
        List<String> arrayList = new ArrayList<>(options.size());
        for (VisibilityOption valueOption : options) {
            arrayList.add(getString(valueOption.getNameResId()));
        }
        // The selected index is passed to the dialog unchanged. The listener receives the tapped
        // position, not the VisibilityOption itself.
        new OptionListDialog(context, string, arrayList, index -> optionSelectedListener.invoke(index), selectedOptionIndex).show();
    }

    @Override
    public final void showError(String error) {
        // The error text is shown as passed, with no formatting or resource lookup.
        this.dialogFactory.createMessageDialog(error).show();
    }

    @Override
    public final void showProgress() {
        // A new dialog is made on every call and replaces the reference, so a dialog from an
        // earlier call can no longer be dismissed by hideProgress.
        this.progressDialog = new LoadingDialog((Context) this, R.string.please_wait);
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog != null) {
            ActivityCounter activityCounter = this.accentProvider;
            // The dialog's progress colour comes from the injected accentProvider's count()
            // result.
            loadingDialog.setProgressColor(activityCounter.count());
        }
        loadingDialog = this.progressDialog;
        if (loadingDialog != null) {
            // Not cancelable, so back presses cannot dismiss it while the save is pending.
            loadingDialog.setCancelable(false);
        }
        loadingDialog = this.progressDialog;
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public final void hideProgress() {
        LoadingDialog loadingDialog = this.progressDialog;
        // Before the first showProgress there is no dialog, so the null check makes this a no-op.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final void closeScreen() {
        // Ends the activity; with no result passed, the previous screen just resumes.
        finish();
    }

    /**
     * The first lookup of an id calls findViewById and stores the result; later lookups of that id
     * return the stored view without searching the layout. A null result is stored too, but get()
     * then returns null again, so that id is searched again on each call.
     */
    private android.view.View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        android.view.View view = (android.view.View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Empty holder whose private constructor leaves the static companion field as its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
