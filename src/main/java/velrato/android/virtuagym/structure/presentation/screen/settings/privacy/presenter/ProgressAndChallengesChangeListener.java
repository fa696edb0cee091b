/*
 * One-argument Kotlin function object for the progress and challenges visibility setting. It
 * stores the picked option's technical string in the presenter's privacy model, then shows the
 * same option in the view.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.privacy.presenter;

import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.VisibilityOption;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressAndChallengesChangeListener extends Lambda implements Function1 {
    final PrivacySettingsPresenter presenter;

    @Override
    public Object invoke(Object value) {
        VisibilityOption option = (VisibilityOption)value;
        Intrinsics.checkParameterIsNotNull(option, "it");
        // getUserPrivacy throws when the presenter has no privacy model yet, so this listener must
        // only fire after one has been stored.
        PrivacySettingsPresenter.getUserPrivacy(this.presenter).setViewProgressAndChallenges(option.getTechnicalValue());
        this.presenter.getView().setViewProgressAndChallenges(option);
        return Unit.INSTANCE;
    }

    public ProgressAndChallengesChangeListener(PrivacySettingsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
