/*
 * Drives intake editing for a client. loadIntake reads the latest main goal, its extra description
 * and, when questionnaires are enabled, the mandatory questionnaire flag; the subscriber classes
 * store each record on this presenter and push it to the view. The view and the setters then
 * collect the user's choices, and saveIntake turns them into a list of pending writes that run
 * together before the activity is finished. saveIntake relies on the records stored by the
 * subscribers to choose between updating an existing row and creating a new one. setView must be
 * called before loadIntake or saveIntake.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.CountOnSubscribe;
import velrato.android.common.structure.data.db.QueryBuilder.BuiltQuery;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.MarkMedicalInfoDeleted;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoFactory;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfoKey;
import velrato.android.virtuagym.structure.domain.model.medical.PlanGoal;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.data.MedicalInfoInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.subscriptions.CompositeSubscription;
import rx.Single;
import rx.Subscription;

public final class IntakePresenter {

    public final void setView(IntakeView view) {
        this.view = view;
    }

    /**
     * Clears rather than unsubscribes, so a later loadIntake can add new subscriptions.
     */
    public final void unsubscribe() {
        this.subscriptions.clear();
    }

    public final void setMainGoalExtraInfo(String extraInfo) {
        this.mainGoalExtraInfo = extraInfo;
    }

    public final void setMandatoryQuestionnaireFlag(boolean flag) {
        // Kept as a Boolean so that null means the flag was never set and saveIntake leaves the
        // questionnaire untouched.
        this.mandatoryQuestionnaire = Boolean.valueOf(flag);
    }

    public final void openEditIntake() {
        Navigator navigator = this.intakeNavigator;
        // The navigator's activity must already be set; Intrinsics throws otherwise.
        Activity activity = navigator.activity;
        if (activity == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("activity");
        }

        Context context = (Context) activity;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        navigator.startActivity(new Intent(context, EditIntakeActivity.class));
    }

    /**
     * Collects one pending write per affected record into saves and runs them all through
     * CountOnSubscribe; on success the activity is finished, and errors go to ErrorLogger.
     */
    public final void saveIntake() {
        Single<Integer> extraInfoSave = null;
        List saves = new ArrayList<>();
        Boolean mandatory = this.mandatoryQuestionnaire;
        Single<Integer> questionnaireSave;
        if (mandatory != null) {
            String value;
            // Stored as the text "1" or "0", the same text MandatoryQuestionnaireSubscriber
            // compares against.
            if (mandatory) {
                value = "1";
            } else {
                value = "0";
            }

            MedicalInfo existingQuestionnaire = this.questionnaireInfo;
            MedicalInfo questionnaire;
            if (existingQuestionnaire != null) {
                // An unchanged value queues no write; e.g. a stored "1" with the flag still set
                // skips the save.
                if (existingQuestionnaire.value.equals(value)) {
                    questionnaireSave = null;
                } else {
                    this.questionnaireInfo.setValue(value);
                    questionnaire = this.questionnaireInfo;
                    questionnaireSave = this.medicalInfoInteractor.saveMedicalInfo(questionnaire);
                }
            } else {
                // No questionnaire row was loaded, so a new one is created for the current club.
                questionnaire = this.medicalInfoFactory.create(MedicalInfoKey.MANDATORY_INTAKE, value,
                        MedicalInfoInteractor.getCurrentClubId());
                questionnaireSave = this.medicalInfoInteractor.saveMedicalInfo(questionnaire);
            }
        } else {
            questionnaireSave = null;
        }

        if (questionnaireSave != null) {
            saves.add(questionnaireSave);
        }

        List mainGoalSaves = new ArrayList<>();
        PlanGoal mainGoal = this.view.getMainGoal();
        MedicalInfoInteractor interactor = this.medicalInfoInteractor;
        MedicalInfo previousMainGoal = this.mainGoalInfo;
        if (interactor.dataMapper == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
        }
        // The previous main goal row is always marked deleted and, when a goal is chosen, a new
        // row is inserted, so each save of a goal creates a fresh row instead of editing the old
        // one.
        Single<Integer> deleteSave = new MarkMedicalInfoDeleted(Collections.singletonList(previousMainGoal)).execute();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(deleteSave, "dataMapper.markDeleted(medicalInfo)");
        mainGoalSaves.add(deleteSave);
        // With no goal chosen only the delete is queued, which clears the main goal.
        if (mainGoal != null) {
            MedicalInfo newMainGoal = this.medicalInfoFactory.create(MedicalInfoKey.MAIN_GOAL,
                    mainGoal.getTechnicalValue(), MedicalInfoInteractor.getCurrentClubId());
            MedicalInfoInteractor insertInteractor = this.medicalInfoInteractor;
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(newMainGoal, "medicalInfo");
            if (insertInteractor.dataMapper == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
            }
            Single<Integer> insertSave = velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoInteractor.insert(newMainGoal);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(insertSave, "dataMapper.insert(medicalInfo)");
            mainGoalSaves.add(insertSave);
        }

        // Order of saves: questionnaire write, main goal delete, main goal insert, extra info
        // write.
        saves.addAll(mainGoalSaves);
        String extraInfo = this.mainGoalExtraInfo;
        // Null means setMainGoalExtraInfo was never called, so the description is left alone; an
        // empty string is still saved.
        if (extraInfo != null) {
            MedicalInfo descriptionInfo = this.mainGoalDescriptionInfo;
            MedicalInfo extraInfoToSave;
            // An existing description row is updated in place, unlike the main goal.
            if (descriptionInfo != null) {
                descriptionInfo.setValue(extraInfo);
                extraInfoToSave = this.mainGoalDescriptionInfo;
            } else {
                extraInfoToSave = this.medicalInfoFactory.create(MedicalInfoKey.MAIN_GOAL_EXTRA_INFO,
                        this.mainGoalExtraInfo, MedicalInfoInteractor.getCurrentClubId());
            }

            extraInfoSave = this.medicalInfoInteractor.saveMedicalInfo(extraInfoToSave);
        }

        if (extraInfoSave != null) {
            saves.add(extraInfoSave);
        }

        // finish runs only from the success callback, after all queued writes have gone through
        // CountOnSubscribe.
        Single.create(new CountOnSubscribe(saves)).subscribe(new rx.functions.Action1() {
            @Override
            public final void call(Object o) {
                IntakePresenter.this.intakeNavigator.finish();
            }
        }, new ErrorLogger());
    }

    /**
     * Starts two or three independent queries, each handled by a subscriber that stores the record
     * here and updates the view; all subscriptions are added to subscriptions so unsubscribe can
     * cancel them.
     */
    public final void loadIntake() {
        MainGoalSubscriber mainGoalSub = new MainGoalSubscriber(this);
        MedicalInfoRepository mainGoalRepository = this.medicalInfoInteractor.medicalInfoRepository;
        if (mainGoalRepository == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("medicalInfoRepository");
        }
        // Runs through RxUtils.applySchedulers; failures are only logged by ErrorLogger.
        Subscription mainGoalSubscription = RxUtils.applySchedulers(mainGoalRepository.getMainGoal())
                .subscribe(mainGoalSub, new ErrorLogger());
        this.subscriptions.add(mainGoalSubscription);
        MainGoalDescriptionSubscriber mainGoalDescriptionSub = new MainGoalDescriptionSubscriber(this);
        MedicalInfoRepository descriptionRepository = this.medicalInfoInteractor.medicalInfoRepository;
        if (descriptionRepository == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("medicalInfoRepository");
        }
        // Only the first matching description row is read.
        BuiltQuery descriptionQuery = descriptionRepository.buildQuery(MedicalInfoKey.MAIN_GOAL_EXTRA_INFO)
                .limit(1).build();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(descriptionQuery, "query");
        Subscription descriptionSubscription = RxUtils.applySchedulers(descriptionRepository.selectFirst(descriptionQuery))
                .subscribe(mainGoalDescriptionSub, new ErrorLogger());
        this.subscriptions.add(descriptionSubscription);
        // The feature preference defaults to off; when off, showQuestionnaire is not called and
        // questionnaireInfo is left as it was.
        if (VelratoAppBase.prefs.getBoolean("feature.enable_questionnaires", false)) {
            this.view.showQuestionnaire();
            MandatoryQuestionnaireSubscriber questionnaireSub = new MandatoryQuestionnaireSubscriber(this);
            MedicalInfoRepository questionnaireRepository = this.medicalInfoInteractor.medicalInfoRepository;
            if (questionnaireRepository == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("medicalInfoRepository");
            }
            // Ordering by timestamp_edit descending with a limit of 1 means the most recently
            // edited questionnaire row wins when several exist.
            BuiltQuery questionnaireQuery = questionnaireRepository.buildQuery(MedicalInfoKey.MANDATORY_INTAKE)
                    .addClause("ORDER BY", new String[]{"timestamp_edit DESC"}).limit(1).build();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(questionnaireQuery, "query");
            Subscription questionnaireSubscription = RxUtils
                    .applySchedulers(questionnaireRepository.selectFirst(questionnaireQuery))
                    .subscribe(questionnaireSub, new ErrorLogger());
            this.subscriptions.add(questionnaireSubscription);
        }

    }

    /**
     * Description text from the view; null until setMainGoalExtraInfo is called.
     */
    private String mainGoalExtraInfo;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Records stored by the load subscribers, package-private so they can set them; null when no
     * row was found or before loading finishes.
     */
    @Nullable
    MedicalInfo mainGoalInfo;
    @Nullable
    MedicalInfo mainGoalDescriptionInfo;
    @Nullable
    MedicalInfo questionnaireInfo;
    /**
     * Null until setMandatoryQuestionnaireFlag is called.
     */
    private Boolean mandatoryQuestionnaire;
    public ResourceProvider resources;
    public ClubFeatures clubRepository;
    public MedicalInfoInteractor medicalInfoInteractor;
    public MedicalInfoFactory medicalInfoFactory;
    public Navigator intakeNavigator;
    public IntakePresenter.IntakeView view;

    /**
     * The setters are called by the load subscribers; getMainGoal is read by saveIntake and may
     * return null when no goal is chosen.
     */
    public interface IntakeView {
        void showQuestionnaire();

        void setMandatoryQuestionnaire(boolean mandatory);

        @Nullable
        PlanGoal getMainGoal();

        void setMainGoal(PlanGoal mainGoal);

        void setMainGoalDescription(String description);
    }
}
