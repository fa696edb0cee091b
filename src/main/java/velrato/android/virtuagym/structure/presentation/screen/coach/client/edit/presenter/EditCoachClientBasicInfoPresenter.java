/*
 * Keeps the shared state for the basic-info edit screen and the two RxJava callbacks that act on
 * it. The activity assigns view and subscribes OnBasicInfoLoaded to the interactor's
 * selected-client load. It later copies the view's values into coachClient and saves it, with
 * OnBasicInfoSaved as the result handler. OnBasicInfoLoaded is the only code in this class that
 * sets coachClient, so the save path finds it null until a load has completed. All five fields are
 * public because the activity reads and writes them directly.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.presenter;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.model.EditCoachClientInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.EditCoachClientBasicInfoView;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.subscriptions.CompositeSubscription;

public final class EditCoachClientBasicInfoPresenter {
    /**
     * Must be non-null whenever a birthday is saved, because the activity checks it before
     * formatting the date.
     */
    public DateFormatter dateFormatter;
    public EditCoachClientInteractor editCoachClientInteractor;
    /**
     * Set by OnBasicInfoLoaded, then edited in place by the activity before it is handed to
     * saveCoachClient.
     */
    public Member coachClient;
    /**
     * Final and reused: the activity adds each load and save here and clears it on pause, so it
     * has to stay usable after clear().
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public EditCoachClientBasicInfoView view;

    public static final class OnBasicInfoLoaded extends Lambda<Unit> implements Function1<Member, Unit> {
        final EditCoachClientBasicInfoPresenter presenter;

        @Override
        public final Unit invoke(Member member) {
            Intrinsics.checkParameterIsNotNull(member, "it");
            EditCoachClientBasicInfoPresenter editCoachClientBasicInfoPresenter = this.presenter;
            // Intrinsics.checkParameterIsNotNull has already rejected a null member, so in practice
            // this branch never runs.
            if (member == null) {
                Logger.logError("EditClientBasicInfoPresenter : selected coach client is null");
            } else {
                // Keeping the loaded Member lets the save path write edits onto that same object,
                // so fields the form does not cover keep their loaded values.
                editCoachClientBasicInfoPresenter.coachClient = member;
                EditCoachClientBasicInfoView editCoachClientBasicInfoView = editCoachClientBasicInfoPresenter.view;
                if (editCoachClientBasicInfoView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                // First and last name are set even when null. The remaining values are pushed only
                // when present, leaving the view's current content otherwise.
                editCoachClientBasicInfoView.setFirstName(member.firstName);
                EditCoachClientBasicInfoView editCoachClientBasicInfoView2 = editCoachClientBasicInfoPresenter.view;
                if (editCoachClientBasicInfoView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                editCoachClientBasicInfoView2.setLastName(member.lastName);
                Gender gender = member.gender;
                if (gender != null) {
                    EditCoachClientBasicInfoView editCoachClientBasicInfoView3 = editCoachClientBasicInfoPresenter.view;
                    if (editCoachClientBasicInfoView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    editCoachClientBasicInfoView3.setGender(gender);
                }
                // getBirthDate yields a Date here, while the save path writes the date back as a
                // formatted string through setDateOfBirth.
                Date dateOfBirth = member.getBirthDate();
                if (dateOfBirth != null) {
                    EditCoachClientBasicInfoView editCoachClientBasicInfoView4 = editCoachClientBasicInfoPresenter.view;
                    if (editCoachClientBasicInfoView4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    editCoachClientBasicInfoView4.setBirthday(dateOfBirth);
                }
                String phone = member.phone;
                if (phone != null) {
                    EditCoachClientBasicInfoView editCoachClientBasicInfoView5 = editCoachClientBasicInfoPresenter.view;
                    if (editCoachClientBasicInfoView5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    editCoachClientBasicInfoView5.setPhoneNumber(phone);
                }
                String email = member.email;
                if (email != null) {
                    EditCoachClientBasicInfoView editCoachClientBasicInfoView6 = editCoachClientBasicInfoPresenter.view;
                    if (editCoachClientBasicInfoView6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    editCoachClientBasicInfoView6.setEmail(email);
                }
                String nickname = member.nickname;
                if (nickname != null) {
                    EditCoachClientBasicInfoView editCoachClientBasicInfoView7 = editCoachClientBasicInfoPresenter.view;
                    if (editCoachClientBasicInfoView7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    editCoachClientBasicInfoView7.setNickname(nickname);
                }
                EditCoachClientBasicInfoView editCoachClientBasicInfoView8 = editCoachClientBasicInfoPresenter.view;
                if (editCoachClientBasicInfoView8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                // Runs after all the setters, including when every optional value was null.
                editCoachClientBasicInfoView8.updateUi();
            }
            return Unit.INSTANCE;
        }

        public OnBasicInfoLoaded(EditCoachClientBasicInfoPresenter editCoachClientBasicInfoPresenter) {
            // Arity 1 for the single Member argument of invoke.
            super(1);
            this.presenter = editCoachClientBasicInfoPresenter;
        }
    }

    public static final class OnBasicInfoSaved extends Lambda<Unit> implements Function1<Integer, Unit> {
        final EditCoachClientBasicInfoPresenter presenter;

        @Override
        public final Unit invoke(Integer num) {
            // Unboxing throws for a null result; any number, 0 included, leads to showSaveSuccess.
            num.intValue();
            EditCoachClientBasicInfoView editCoachClientBasicInfoView = this.presenter.view;
            if (editCoachClientBasicInfoView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            editCoachClientBasicInfoView.showSaveSuccess();
            return Unit.INSTANCE;
        }

        public OnBasicInfoSaved(EditCoachClientBasicInfoPresenter editCoachClientBasicInfoPresenter) {
            super(1);
            this.presenter = editCoachClientBasicInfoPresenter;
        }
    }
}
