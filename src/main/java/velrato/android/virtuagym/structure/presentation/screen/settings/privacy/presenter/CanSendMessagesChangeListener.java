/*
 * One-argument Kotlin function object that applies a picked VisibilityOption to the messaging and
 * buddy invite setting. It stores the option's technical string in the presenter's privacy model,
 * then shows the same option in the view.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.privacy.presenter;

import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.VisibilityOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CanSendMessagesChangeListener extends Lambda implements Function1 {
    final PrivacySettingsPresenter presenter;

    @Override
    public Object invoke(Object value) {
        VisibilityOption option = (VisibilityOption)value;
        Intrinsics.checkParameterIsNotNull(option, "it");
        // getUserPrivacy throws when the presenter's userPrivacy is still unset, so this needs a
        // loaded model; the model is written before the view is updated.
        PrivacySettingsPresenter.getUserPrivacy(this.presenter).setCanSendMessagesAndBuddyInvites(option.getTechnicalValue());
        this.presenter.getView().setCanSendMessages(option);
        return Unit.INSTANCE;
    }

    public CanSendMessagesChangeListener(PrivacySettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
