/*
 * After a picture upload completes, reloads the client details so the screen shows the current
 * picture; the Boolean result is only unboxed, so a null result throws NullPointerException.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReloadHandler extends Lambda<Object> implements Function1<Boolean, Object> {
    final ClientDetailPresenter presenter;

    @Override
    public final Object invoke(Boolean bool) {
        bool.booleanValue();
        this.presenter.loadClientDetails();
        return Unit.INSTANCE;
    }

    ReloadHandler(ClientDetailPresenter clientDetailPresenter) {
        super(1);
        this.presenter = clientDetailPresenter;
    }
}
