package velrato.android.common.structure.presentation.screen.grantaccess.presenter;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.presentation.screen.grantaccess.interactor.SupportAccessInteractor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SupportAccessPresenter {

    public SupportAccessInteractor interactor;
    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public SupportAccessView view;

    /**
     * Shared failure handler for grant and revoke requests: closes the blocking progress dialog
     * first, then shows the error message, so the dialog never stays up over the error.
     */
    private final class ErrorHandler extends Lambda implements Function1 {
        @Override
        public final Object invoke(Object p1) {
            Throwable throwable = (Throwable) p1;
            Intrinsics.checkParameterIsNotNull(throwable, "it");

            getView(SupportAccessPresenter.this).hideProgress();

            SupportAccessView view =
                    getView(SupportAccessPresenter.this);
            String message = throwable.getMessage();
            // A throwable without a message is shown as an empty error rather than passing null to
            // the view.
            view.showError(message == null ? "" : message);

            return Unit.INSTANCE;
        }

        ErrorHandler() {
            super(1);
        }
    }

    public final Function1<Throwable, Unit> errorHandler() {
        return new ErrorHandler();
    }

    /**
     * Any expiry not in the future, including the 0 used for unparseable responses, is shown as
     * revoked; only a future expiry shows granted with its date.
     */
    public static void handleAccessDetails(SupportAccessPresenter presenter,
                                           Timestamp accessUntil) {

        if (accessUntil.isInFuture()) {
            SupportAccessView view = presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view.showGranted(accessUntil);
        } else {
            SupportAccessView view = presenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view.showRevoked();
        }

        return;
    }

    public interface SupportAccessView {
        /** Shows a dialog asking for confirmation for granting access. */
        void showGrantDialog();

        /** Shows a dialog asking for confirmation for revoking access. */
        void showRevokeDialog();

        /** Marks support access as granted and update UI accordingly. */
        void showGranted(Timestamp accessUntil);

        /** Marks support access as revoked and update UI accordingly. */
        void showRevoked();

        /** Displays progress dialog for saving status. */
        void showProgress();

        /** Hides the progress dialog after saving status. */
        void hideProgress();

        /** Displays progress bar when activity is loading. */
        void showLoader();

        /** Hides progress bar. */
        void hideLoader();

        /** Displays the content of the activity. */
        void showContent();

        /** Hides the content of the activity. */
        void hideContent();

        /** Displays the information about no connection. */
        void showNoConnection();

        /** Hides the no connection information. */
        void hideNoConnection();

        /** Show error from api call. */
        void showError(String error);
    }

    /**
     * Throws if no view has been attached yet, so callbacks must only run after the activity has
     * set itself as the view.
     */
    public static final SupportAccessView getView(
            SupportAccessPresenter presenter) {

        SupportAccessView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }
}
