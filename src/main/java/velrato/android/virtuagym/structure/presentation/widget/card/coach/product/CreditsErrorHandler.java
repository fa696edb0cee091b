/*
 * Error callback of the credit fetch: it ignores the error value and switches the card to its
 * error state, throwing if no view is attached.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.product;

final class CreditsErrorHandler<T> implements rx.functions.Action1 {
    final ClubMemberProductPresenter presenter;

    @Override
    public final void call(Object error) {
        ClubMemberProductPresenter.getView(presenter).showError();
    }

    CreditsErrorHandler(ClubMemberProductPresenter clubMemberProductPresenter) {
        presenter = clubMemberProductPresenter;
    }
}
