/*
 * Callback for a loaded list of clients: it runs the list through the presenter's filterClients
 * and passes the result to the view's updateClients. Unlike the nested class of the same name in
 * ClientSelectPresenter, it does not add the page to the presenter's clients list.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.presenter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClientListUpdater extends Lambda implements Function1 {
    final ClientSelectPresenter presenter;

    public ClientListUpdater(ClientSelectPresenter clientSelectPresenter) {
        super(1);
        this.presenter = clientSelectPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        Intrinsics.checkParameterIsNotNull(list, "it");
        list = presenter.filterClients(list);
        ClientSelectPresenter.ClientSelectView clientSelectView = presenter.view;
        if (clientSelectView == null) {
            // Throws if the presenter's view has not been assigned, so the view must be set before
            // results arrive.
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        clientSelectView.updateClients(list);
        return Unit.INSTANCE;
    }
}
