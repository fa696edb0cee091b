/*
 * Presenter of the privacy settings screen: it keeps the fetched settings in userPrivacy and
 * drives the screen through its View interface. A fetch result reaches FetchSuccessAction, which
 * stores the settings and fills every row through showValues; FetchErrorAction and
 * handleNoConnection show the failure states instead. Opening a setting goes through
 * showOptionPicker, and the picked option goes to that setting's ChangeCallback subclass, which
 * writes its technical value into userPrivacy, updates the row and reveals the save button. A save
 * ends in SaveSuccessAction, which closes the screen, or in SaveErrorAction, which keeps it open.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.privacy.presenter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.PrivacyCategory;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.PrivacyData;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.PrivacyRequests;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.VisibilityOption;

/**
 * The privacy settings screen (UserPrivacySettingsActivity): the screen fetches the user's privacy
 * settings through remoteInteractor and saves them back; this presenter holds them, opens the option
 * picker of a setting, writes the picked option into the settings and shows every setting's value.
 */
public final class UserPrivacyPresenter {
    /**
     * Every method and callback below calls into this view, so it must be set before any of them
     * runs.
     */
    public View view;
    /**
     * Null until FetchSuccessAction stores a fetched object. Picked options are written into this
     * same object, and each later successful fetch replaces it.
     */
    public UserPrivacyJsonModel userPrivacy;
    public PrivacyData model;
    public PrivacyRequests remoteInteractor;
    public NetworkDetector networkDetector;
    public ResourceProvider resourceProvider;
    /**
     * Groups the screen's Rx subscriptions so they can all be unsubscribed at once.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Opens the option list of a setting with its current value preselected (none when the value is
     * not in the list); the picked option goes to onSelected.
     */
    public final void showOptionPicker(String technicalValue, PrivacyCategory category, final List<VisibilityOption> options,
                                       final Function1<? super VisibilityOption, Unit> onSelected) {
        // A null stored value skips the lookup and leaves current null. indexOf then returns -1,
        // and -1 is passed on as the selected index; the same happens for a value the lookup does
        // not map, or an option that is not in options.
        VisibilityOption current = technicalValue == null ? null : VisibilityOption.Companion.fromTechnicalValue(technicalValue);
        // The list reports a tapped position, and the wrapper turns it back into the option at
        // that position in the same options list. The list must therefore be shown in exactly this
        // order.
        view.showOptionList(category.getNameResId(), options, options.indexOf(current), new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer index) {
                onSelected.invoke(options.get(index));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The loader and content are hidden so only the no-connection state remains.
     * FetchSuccessAction hides that state again after a later successful fetch.
     */
    public final void handleNoConnection() {
        view.hideLoader();
        view.hideContent();
        view.showNoConnection();
    }

    /** Shows the value of every setting. */
    final void showValues(UserPrivacyJsonModel privacy) {
        // A value that fromTechnicalValue does not map to an option gives null, and that row is
        // left as it was rather than cleared. For example, a response with an unrecognised
        // viewNutrition value updates eight rows and leaves the nutrition row untouched.
        VisibilityOption option;
        if ((option = VisibilityOption.Companion.fromTechnicalValue(privacy.visibleName)) != null) view.setVisibleNameValue(option);
        if ((option = VisibilityOption.Companion.fromTechnicalValue(privacy.viewProfile)) != null) view.setFitProfileValue(option);
        if ((option = VisibilityOption.Companion.fromTechnicalValue(privacy.canSendMessagesAndBuddyInvites)) != null) view.setPostAndFollowValue(option);
        if ((option = VisibilityOption.Companion.fromTechnicalValue(privacy.viewProgressPictures)) != null) view.setProgressPicturesValue(option);
        if ((option = VisibilityOption.Companion.fromTechnicalValue(privacy.viewNutrition)) != null) view.setNutritionValue(option);
        if ((option = VisibilityOption.Companion.fromTechnicalValue(privacy.viewProgressAndChallenges)) != null) view.setAchievementsValue(option);
        if ((option = VisibilityOption.Companion.fromTechnicalValue(privacy.viewFollowersAndFollowing)) != null) view.setFollowersValue(option);
        if ((option = VisibilityOption.Companion.fromTechnicalValue(privacy.viewExercises)) != null) view.setActivitiesValue(option);
        if ((option = VisibilityOption.Companion.fromTechnicalValue(privacy.visibleOnLeaderboard)) != null) view.setLeaderboardValue(option);
    }

    /** A picked option: stored in the settings, shown, and the settings may be saved. */
    abstract static class ChangeCallback implements Function1<VisibilityOption, Unit> {
        final UserPrivacyPresenter presenter;

        ChangeCallback(UserPrivacyPresenter presenter) {
            this.presenter = presenter;
        }

        /**
         * Each subclass writes the technical value into its own settings field and shows the
         * option on its own row. option and technicalValue describe the same choice.
         */
        abstract void apply(UserPrivacyJsonModel privacy, String technicalValue, View view, VisibilityOption option);

        @Override
        public final Unit invoke(VisibilityOption option) {
            // userPrivacy must already hold fetched settings. Before a successful fetch it is
            // null, and the setter call inside apply throws.
            apply(presenter.userPrivacy, option.getTechnicalValue(), presenter.view, option);
            // The save button is revealed after every pick, even one that repeats the current
            // value, because the new value is never compared with the old one.
            presenter.view.showSaveButton();
            return Unit.INSTANCE;
        }
    }

    /**
     * The nine subclasses differ only in which settings field and which row they touch. Row names
     * do not always match field names: viewExercises is shown by setActivitiesValue and
     * viewProgressAndChallenges by setAchievementsValue.
     */
    public static final class VisibleNameChangeCallback extends ChangeCallback {
        public VisibleNameChangeCallback(UserPrivacyPresenter presenter) { super(presenter); }

        void apply(UserPrivacyJsonModel privacy, String value, View view, VisibilityOption option) {
            privacy.setVisibleName(value);
            view.setVisibleNameValue(option);
        }
    }

    public static final class FitProfileChangeCallback extends ChangeCallback {
        public FitProfileChangeCallback(UserPrivacyPresenter presenter) { super(presenter); }

        void apply(UserPrivacyJsonModel privacy, String value, View view, VisibilityOption option) {
            privacy.setViewProfile(value);
            view.setFitProfileValue(option);
        }
    }

    public static final class PostAndFollowChangeCallback extends ChangeCallback {
        public PostAndFollowChangeCallback(UserPrivacyPresenter presenter) { super(presenter); }

        void apply(UserPrivacyJsonModel privacy, String value, View view, VisibilityOption option) {
            privacy.setCanSendMessagesAndBuddyInvites(value);
            view.setPostAndFollowValue(option);
        }
    }

    public static final class ProgressPicturesChangeCallback extends ChangeCallback {
        public ProgressPicturesChangeCallback(UserPrivacyPresenter presenter) { super(presenter); }

        void apply(UserPrivacyJsonModel privacy, String value, View view, VisibilityOption option) {
            privacy.setViewProgressPictures(value);
            view.setProgressPicturesValue(option);
        }
    }

    public static final class NutritionChangeCallback extends ChangeCallback {
        public NutritionChangeCallback(UserPrivacyPresenter presenter) { super(presenter); }

        void apply(UserPrivacyJsonModel privacy, String value, View view, VisibilityOption option) {
            privacy.setViewNutrition(value);
            view.setNutritionValue(option);
        }
    }

    public static final class AchievementsChangeCallback extends ChangeCallback {
        public AchievementsChangeCallback(UserPrivacyPresenter presenter) { super(presenter); }

        void apply(UserPrivacyJsonModel privacy, String value, View view, VisibilityOption option) {
            privacy.setViewProgressAndChallenges(value);
            view.setAchievementsValue(option);
        }
    }

    public static final class FollowersChangeCallback extends ChangeCallback {
        public FollowersChangeCallback(UserPrivacyPresenter presenter) { super(presenter); }

        void apply(UserPrivacyJsonModel privacy, String value, View view, VisibilityOption option) {
            privacy.setViewFollowersAndFollowing(value);
            view.setFollowersValue(option);
        }
    }

    public static final class ExercisesChangeCallback extends ChangeCallback {
        public ExercisesChangeCallback(UserPrivacyPresenter presenter) { super(presenter); }

        void apply(UserPrivacyJsonModel privacy, String value, View view, VisibilityOption option) {
            privacy.setViewExercises(value);
            view.setActivitiesValue(option);
        }
    }

    public static final class LeaderboardChangeCallback extends ChangeCallback {
        public LeaderboardChangeCallback(UserPrivacyPresenter presenter) { super(presenter); }

        void apply(UserPrivacyJsonModel privacy, String value, View view, VisibilityOption option) {
            privacy.setVisibleOnLeaderboard(value);
            view.setLeaderboardValue(option);
        }
    }

    /** The fetched settings (null when the response could not be read). */
    public static final class FetchSuccessAction implements Action1<Object> {
        final UserPrivacyPresenter presenter;

        public FetchSuccessAction(UserPrivacyPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(Object result) {
            // The loader is hidden first, in both the failure and the success outcome.
            View view = presenter.view;
            view.hideLoader();
            // A null result counts as an unreadable response. The content stays hidden and the
            // server-timeout string from resourceProvider is shown as the error.
            if (result == null) {
                view.hideContent();
                view.showError(presenter.resourceProvider.getString(R.string.error_server_timeout));
                return;
            }
            // Any non-null result is cast to UserPrivacyJsonModel, so a result of another type
            // throws ClassCastException here.
            presenter.userPrivacy = (UserPrivacyJsonModel) result;
            // Rows get their values before the content is made visible, and any no-connection
            // state left by handleNoConnection is cleared.
            presenter.showValues(presenter.userPrivacy);
            view.hideNoConnection();
            view.showContent();
        }
    }

    public static final class FetchErrorAction implements Action1<Throwable> {
        final UserPrivacyPresenter presenter;

        public FetchErrorAction(UserPrivacyPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(Throwable error) {
            // A failed fetch hides both loader and content, leaving only the error. A throwable
            // without a message shows an empty string.
            presenter.view.hideLoader();
            presenter.view.hideContent();
            presenter.view.showError(error.getMessage() == null ? "" : error.getMessage());
        }
    }

    /** A saved change closes the screen. */
    public static final class SaveSuccessAction implements Action1<Object> {
        final UserPrivacyPresenter presenter;

        public SaveSuccessAction(UserPrivacyPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(Object response) {
            // Saving uses the progress indicator rather than the fetch loader, so only the
            // progress indicator is hidden here.
            presenter.view.hideProgress();
            presenter.view.closeScreen();
        }
    }

    public static final class SaveErrorAction implements Action1<Throwable> {
        final UserPrivacyPresenter presenter;

        public SaveErrorAction(UserPrivacyPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void call(Throwable error) {
            // On failure the screen stays open with the edited values still in userPrivacy. The
            // error text falls back to an empty string when the throwable has no message.
            presenter.view.hideProgress();
            presenter.view.showError(error.getMessage() == null ? "" : error.getMessage());
        }
    }

    /** The privacy settings screen as this presenter and its callbacks drive it. */
    public interface View {
        void showLoader();

        void hideLoader();

        void hideContent();

        void showContent();

        void hideNoConnection();

        void showNoConnection();

        void showSaveButton();

        void setVisibleNameValue(VisibilityOption option);

        void setFitProfileValue(VisibilityOption option);

        void setPostAndFollowValue(VisibilityOption option);

        void setProgressPicturesValue(VisibilityOption option);

        void setNutritionValue(VisibilityOption option);

        void setAchievementsValue(VisibilityOption option);

        void setFollowersValue(VisibilityOption option);

        void setActivitiesValue(VisibilityOption option);

        void setLeaderboardValue(VisibilityOption option);

        void showExplanation(PrivacyCategory category);

        /**
         * selectedOptionIndex is -1 when showOptionPicker finds no current option in the list. The
         * listener must report a position within the options passed here.
         */
        void showOptionList(int titleResId, List<? extends VisibilityOption> options, int selectedOptionIndex,
                            Function1<? super Integer, Unit> optionSelectedListener);

        /**
         * Receives either a resource string or a throwable's message, which the callers turn into
         * an empty string when it is absent.
         */
        void showError(String error);

        void showProgress();

        /**
         * Called by both save actions; the fetch actions use hideLoader instead.
         */
        void hideProgress();

        void closeScreen();
    }
}
