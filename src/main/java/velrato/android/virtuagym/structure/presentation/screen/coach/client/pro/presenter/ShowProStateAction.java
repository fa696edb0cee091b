/*
 * Renders a loaded member's pro state on the presenter's view. It shows the stored client picture
 * if there is one, and decides whether the client is pro from the active flag and createdAt. It
 * stores that decision in the presenter's isPro, then either shows the pro fields with the
 * member's dates or hides them and resets the dates. The setStartDate and setEndDate calls keep
 * the presenter's date fields and the view in step.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.pro.presenter;

import java.util.Calendar;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowProStateAction extends Lambda implements Function1 {
    final ClientProPresenter $presenter;

    public ShowProStateAction(ClientProPresenter clientProPresenter) {
        super(1);
        this.$presenter = clientProPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        Member member = (Member) obj;
        ClientProPresenter clientProPresenter = this.$presenter;
        Intrinsics.checkExpressionValueIsNotNull((Object) member, "it");
        // The picture comes from app preferences, not from the member. When the key is absent,
        // showPicture is not called.
        String picture = VelratoAppBase.prefs.getStringOrNull("selected_coach_client.picture");
        if (picture != null) {
            Intrinsics.checkExpressionValueIsNotNull((Object) picture, "prefs.getString(PREFS_SE\u2026TED_COACH_CLIENT_PICTURE)");
            ClientProPresenter.getView(clientProPresenter).showPicture(picture);
        }
        // A client counts as pro when flagged so or when the pro period starts later.
        boolean isPro = false;
        if (!member.active) {
            Timestamp proStart = member.createdAt;
            // A null createdAt counts as not in the future, so an inactive member with no start is
            // not pro. For example, an inactive member whose start is next week is still pro.
            if (proStart != null ? proStart.isInFuture() : false) {
                isPro = true;
            }
        } else {
            isPro = true;
        }
        clientProPresenter.isPro = isPro;
        if (clientProPresenter.isPro) {
            ClientProPresenter.getView(clientProPresenter).showProFields();
            ClientProPresenter.getView(clientProPresenter).showStartDateField();
            ClientProPresenter.getView(clientProPresenter).showProDurationHint();
            Timestamp proStart = member.createdAt;
            Calendar startDate;
            // Falls back to the current moment when there is no start date or it yields no
            // calendar.
            if (proStart == null || (startDate = proStart.toCalendar()) == null) {
                startDate = Calendar.getInstance();
                Intrinsics.checkExpressionValueIsNotNull((Object) startDate, "Calendar.getInstance()");
            }
            clientProPresenter.setStartDate(startDate);
            Timestamp proEnd = member.editedAt;
            // A null editedAt passes null, which hides the end label through setEndDate.
            clientProPresenter.setEndDate(proEnd != null ? proEnd.toCalendar() : null);
        } else {
            ClientProPresenter.getView(clientProPresenter).hideProFields();
            ClientProPresenter.getView(clientProPresenter).hideStartDateField();
            ClientProPresenter.getView(clientProPresenter).hideProDurationHint();
            // In the non-pro state the start resets to now and the end is cleared, so a later end
            // picker falls back to tomorrow as its earliest and preselected date.
            Calendar instance = Calendar.getInstance();
            Intrinsics.checkExpressionValueIsNotNull((Object) instance, "Calendar.getInstance()");
            clientProPresenter.setStartDate(instance);
            clientProPresenter.setEndDate(null);
        }
        return Unit.INSTANCE;
    }
}
