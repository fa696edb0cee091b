/*
 * Kotlin lambda that receives the Number result of the client update in UpdateSuccessAction. It
 * emits the activate client card's item-clicked event only when the presenter has a coach client.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import velrato.android.virtuagym.structure.presentation.widget.card.coach.activateclient.ActivateCoachClientEvents;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ActivateClientBusHandler extends Lambda implements kotlin.jvm.functions.Function1 {
    final ClientActivationPresenter presenter;

    ActivateClientBusHandler(ClientActivationPresenter clientActivationPresenter) {
        super(1);
        this.presenter = clientActivationPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        // With no client loaded nothing is emitted; the lambda returns Unit either way.
        if (this.presenter.coachClient != null) {
            // The bus field must be set even though the emit call below is static.
            if (this.presenter.activateClientBus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activateClientBus");
            }
            ActivateCoachClientEvents.emitItemClicked();
        }
        return kotlin.Unit.INSTANCE;
    }
}
