/*
 * Drives the credit screen's view from a member's credit and a pending change amount.
 * updateCreditView shows the stored credit plus changeAmount, then picks one of three sets of
 * label, icon and feedback by the sign of the change. showCurrentDate shows the chosen calendar
 * date, or today when none is chosen. The handler classes reach the view through the static
 * getView, which throws when view was never assigned, so view and credit must be set before any of
 * this runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.credit.presenter;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.holder.database.MemberPermissions;
import velrato.android.common.structure.domain.model.club.credit.ClubMemberCredit;
import velrato.android.virtuagym.structure.domain.api.credit.history.ClubMemberCreditHistoryRequest;
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.model.CreditHistoryItem;
import velrato.android.virtuagym.structure.presentation.screen.coach.credit.model.CreditHolder;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for credit history view.
 */
public final class CreditHistoryPresenter {
    /**
     * Date picked for the change; null means none, and showCurrentDate then falls back to now.
     */
    public Calendar calendar;
    /**
     * Signed pending change added to the stored credit; zero means no change.
     */
    public int changeAmount;
    public CreditHistoryView view;
    /**
     * Must be set before updateCreditView, which throws if it is null.
     */
    public ClubMemberCredit credit;
    public MemberPermissions interactor;
    public CreditHolder creditHolder;
    public ClubMemberCreditHistoryRequest creditApi;
    /**
     * Created along with the presenter, so it is never null.
     */
    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Static accessor used by the handler classes; it throws instead of returning null when view
     * is unset.
     */
    public static final CreditHistoryView getView(CreditHistoryPresenter presenter) {
        CreditHistoryView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }

    /**
     * Updates the view with the credit information
     */
    public final void updateCreditView() {
        view.resetCredit();
        ClubMemberCredit clubMemberCredit = credit;
        if (clubMemberCredit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("credit");
        }
        // Displayed total, e.g. creditAmount 10 and changeAmount -3 show 7.
        int i = clubMemberCredit.creditAmount + changeAmount;
        view.setCredit(i);
        // A positive change shows the increase label with the amount, the save button and positive
        // feedback; +2 shows an increase of 2.
        if (changeAmount > 0) {
            view.showChangeLabel();
            view.setIncrease(changeAmount);
            view.showIncreaseIcon();
            view.showTimestamp();
            view.showSaveButton();
            view.showPositiveFeedback();
        } else if (changeAmount < 0) {
            view.showChangeLabel();
            view.setDecrease(Math.abs(changeAmount));
            view.hideIncreaseIcon();
            view.showDecreaseIcon();
            view.showSaveButton();
            view.showFeedback();
        } else {
            view.hideChangeLabel();
            view.showNoChange();
            view.hideIncreaseIcon();
            view.showTimestamp();
            view.showNeutralFeedback();
            view.showFeedback();
        }
    }

    /**
     * Shows the selected date, or the current date when none is selected
     */
    public final void showCurrentDate() {
        Calendar calendar = Timestamp.now().getCalendar();
        // A selected date overrides today.
        if (this.calendar != null) {
            calendar = this.calendar;
        }
        CreditHistoryView creditHistoryView = view;
        Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
        creditHistoryView.showDate(calendar);
    }

    /**
     * Screen operations the presenter and its handlers call; getCredit, getNote and getDateFormat
     * let them read values back from the screen.
     */
    public interface CreditHistoryView {
        void initToolbar();

        void setCredit(int credit);

        void setTitle(String title);

        void showDate(Calendar calendar);

        void showCredits(List<CreditHistoryItem> items);

        void showLoading();

        void setIncrease(int amount);

        void setSubtitle(String subtitle);

        void showChangeLabel();

        void setDecrease(int amount);

        void showErrorMessage(String message);

        void hideChangeLabel();

        void showUnlimitedCredit();

        void hideUnlimitedCredit();

        void finish();

        ClubMemberCredit getCredit();

        void showNoChange();

        void showIncreaseIcon();

        void hideIncreaseIcon();

        void showDecreaseIcon();

        void showTimestamp();

        void showHistory();

        void hideHistory();

        void showSaveButton();

        void showNeutralFeedback();

        String getNote();

        void showPositiveFeedback();

        void showFeedback();

        DateFormat getDateFormat();

        void clearNote();

        void hideLoading();

        void resetCredit();

        void showErrorState();

        void showEmptyState();
    }
}
