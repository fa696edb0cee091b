/*
 * Drives the client picker. It loads the first page of clients through the interactor, keeps only
 * entries whose client reports getDirty, and marks those already in the selection. It then
 * switches the view between list, no-results and empty or error states. The model, selection and
 * view fields are public and assigned from outside. Each is null-checked where it is read and
 * throws if unset. Results reach ClientsLoadedHandler on the schedulers applied by
 * RxUtils.applySchedulers, and the subscription is kept in subscriptions so it can be cleared with
 * any others.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.presenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.user2.UserWeight;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.coachclient.item.CoachClientItem;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.selection.SelectedClients;
import velrato.android.virtuagym.structure.presentation.screen.coach.clients.ClientsInteractor;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import rx.subscriptions.CompositeSubscription;

public final class ClientSelectPresenter {
    /**
     * Collects the page-load subscription so it can be cancelled together with the rest.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public ClientsInteractor model;
    public SelectedClients coachClientSelectInteractor;
    public ProfileHelper repository;
    public ClientSelectView view;
    /**
     * The filtered list last shown. Each first-page load replaces it, and the nested
     * ClientListUpdater appends to it.
     */
    public List<CoachClientItem> clients = new ArrayList();

    public interface ClientSelectView {
        void clearSearch();

        void hideClient(CoachClientItem client);

        void hideContent();

        void hideEmptyState();

        void hideError();

        void hideLoading();

        void hideNoResults();

        void hideProgress();

        void hideRetry();

        void setActionsEnabled(boolean enabled);

        void showClientSelected(CoachClientItem client);

        void showClients(List<CoachClientItem> list);

        void showContent();

        void showEmptyState();

        void showError();

        void showNoResults();

        void showProgress();

        void showRetry();

        void showSelectedCount(int position);

        void showSubscriptions(List<UserWeight> list);

        void updateClients(List<CoachClientItem> list);
    }

    /**
     * Collects the selected client ids, keeps items whose coachClient.getDirty() is true, and sets
     * each kept item's selected flag by id membership. The sequence is lazy, so the marking loop
     * and toList each run the filter again. The flags stay on the same objects that toList
     * returns. For example, with selected ids 7 and 9 and dirty items with ids 7 and 8, both items
     * come back, 7 marked selected and 8 not.
     */
    final List<CoachClientItem> filterClients(List<CoachClientItem> collection) {
        SelectedClients selectedClients = this.coachClientSelectInteractor;
        if (selectedClients == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachClientSelectInteractor");
        }
        Iterable<CoachClientItem> selectedClients2 = selectedClients.getSelectedClients();
        // Presizes the id list from the selection's size; 10 is used only when the iterable is not
        // a collection.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedClients2, 10));
        for (CoachClientItem selectedItem : selectedClients2) {
            arrayList.add(selectedItem.clientId);
        }
        List list = (List) arrayList;
        Sequence<CoachClientItem> filter = SequencesKt.filter(CollectionsKt.asSequence(collection), ModelSelector.INSTANCE);
        // Mark the clients that are already in the selection
        for (Iterator<CoachClientItem> iterator = filter.iterator(); iterator.hasNext(); ) {
            CoachClientItem coachClientItem = iterator.next();
            // contains is a linear search, so marking costs roughly the number of items times the
            // number of selected ids.
            coachClientItem.selected = ((List)list).contains(coachClientItem.clientId);
        }
        return SequencesKt.toList(filter);
    }

    public final void loadClients() {
        ClientsInteractor clientsInteractor = this.model;
        if (clientsInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        // Requests page 1 only and keeps the resulting subscription in subscriptions.
        this.subscriptions.add(RxUtils.subscribe(RxUtils.applySchedulers(clientsInteractor.loadPage(1)), new ClientsLoadedHandler()));
    }
    public final class ClientsLoadedHandler extends Lambda implements Function1 {
        ClientsLoadedHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            List<CoachClientItem> list = (List) obj;
            Intrinsics.checkParameterIsNotNull(list, "it");
            List filterClients = ClientSelectPresenter.this.filterClients(list);
            ClientSelectView clientSelectView = ClientSelectPresenter.this.view;
            if (clientSelectView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // An empty filtered result picks between two states. If the interactor has a filter,
            // only no-results is shown; otherwise the empty, error and retry views are shown.
            // Either way, content and loading are hidden at the end.
            if (filterClients.isEmpty()) {
                ClientSelectPresenter clientSelectPresenter = ClientSelectPresenter.this;
                ClientsInteractor clientsInteractor = clientSelectPresenter.model;
                if (clientsInteractor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                }
                if (clientsInteractor.hasFilter()) {
                    clientSelectView.showNoResults();
                } else {
                    clientSelectView.showContent();
                    clientSelectView.showEmptyState();
                    clientSelectView.showError();
                    clientSelectView.showRetry();
                }
                clientSelectView.hideContent();
                clientSelectView.hideLoading();
            } else {
                clientSelectView.hideNoResults();
                clientSelectView.hideEmptyState();
                clientSelectView.hideLoading();
                clientSelectView.hideError();
                clientSelectView.hideRetry();
                // Copies into an ArrayList so the nested ClientListUpdater can call addAll on it.
                // The list from Kotlin's toList can be read-only for zero or one element.
                ClientSelectPresenter.this.clients = new ArrayList(filterClients);
                clientSelectView.showClients(ClientSelectPresenter.this.clients);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Handles a further page: its filtered clients are added to the stored ones and appended to
     * the list.
     */
    public static final class ClientListUpdater extends Lambda implements Function1 {
        final ClientSelectPresenter presenter;

        public ClientListUpdater(ClientSelectPresenter presenter) {
            super(1);
            this.presenter = presenter;
        }

        @Override
        public final Object invoke(Object obj) {
            // Runs the same filterClients, so selected flags on later pages are set the same way
            // as on the first.
            List<CoachClientItem> page = presenter.filterClients((List) obj);
            presenter.clients.addAll(page);
            // Only the new page goes to the view, while clients keeps every page loaded so far.
            presenter.view.updateClients(page);
            return Unit.INSTANCE;
        }
    }
}
