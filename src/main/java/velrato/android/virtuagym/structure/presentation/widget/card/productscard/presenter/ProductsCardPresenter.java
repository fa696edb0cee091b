/*
 * Holds the shared state of the products card: the view to update, the subscriptions of running
 * requests, the loaded product list and a cap of five items. HomeMeProductsCard registers itself
 * as view in onCardShown and reads products and apiRequester in refreshContent, so onCardShown
 * must run first. ProductsLoadedAction and ProductsErrorAction reach the view through getView.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.productscard.presenter;

import java.util.List;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.holder.database.MemberPermissions;
import velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.club.credit.ClubMemberCredit;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;

import rx.subscriptions.CompositeSubscription;

public final class ProductsCardPresenter {
    public ProductsCardPresenter.View2 view;
    public CompositeSubscription subscriptions;
    // Maximum number of products shown on the card
    int itemLimit;
    public ClubFeatures clubFeatures;
    public ClubMemberCreditRepository apiRequester;
    /**
     * Null until the first successful load; refreshContent shows the loader only while it is null.
     */
    public List<ClubMemberCredit> products;
    public MemberPermissions memberPermissions;
    public ProfileHelper userDetails;
    public CoachClientQuery coachClientQuery;

    {
        subscriptions = new CompositeSubscription();
        itemLimit = 5;
    }

    public static final ProductsCardPresenter.View2 getView(ProductsCardPresenter presenter) {
        return presenter.view;
    }

    public interface View2 {
        void onRetry();

        void showLoading();

        void showError();

        void showProducts(List<ClubMemberCredit> items);
    }
}
