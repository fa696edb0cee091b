/*
 * Fills the mapper fields of database operation objects. Each inject overload assigns newly
 * created mappers to the passed object, so no mapper is shared between operations or between
 * calls. An instance is created only through the builder, which requires the parent
 * ApplicationComponent.
 */
package velrato.android.virtuagym.injection;

import dagger.internal.Preconditions;

import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.domain.model.group.GroupFactory;
import velrato.android.common.structure.domain.model.socialupdate.SocialUpdateDbMapper;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.coachclient.operation.InsertCoachClient;
import velrato.android.virtuagym.structure.domain.database.table.ReplaceRow;
import velrato.android.virtuagym.structure.domain.fitgroup.db.SaveFitGroup;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.InsertMedicalInfo;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.ReplaceMedicalInfo;
import velrato.android.virtuagym.structure.domain.medicalinfo.db.UpdateMedicalInfoByGuid;
import velrato.android.virtuagym.structure.domain.membernote.db.SaveMemberNote;
import velrato.android.virtuagym.structure.domain.model.coachclient.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfoMapper;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNoteMapper;
import velrato.android.virtuagym.structure.domain.model.notification.NotificationMapper;
import velrato.android.virtuagym.structure.domain.notification2.InsertNotification;

public final class DomainInjectionComponent implements ProgressTrackerViewInjector {
    private ApplicationComponent commonModule;

    DomainInjectionComponent(DomainInjectionComponentBuilder builder) {
        this.commonModule = builder.commonModule;
    }

    public static DomainInjectionComponentBuilder builder() {
        return new DomainInjectionComponentBuilder();
    }

    /**
     * Each overload overwrites the target's mapper field with a new instance, so injecting the
     * same object twice swaps in another mapper.
     */
    @Override
    public final void inject(InsertNotification insertNotification) {
        insertNotification.notificationMapper = new NotificationMapper();
    }

    /**
     * InsertCoachClient gets two separate CoachClientMapper instances: one set directly and one
     * inside the CoachClientStore assigned as selectedCoachClientRepository.
     */
    @Override
    public final void inject(InsertCoachClient insertCoachClient) {
        insertCoachClient.coachClientMapper = new CoachClientMapper();
        CoachClientStore insertCoachClient1 = new CoachClientStore();

        insertCoachClient1.coachClientRepository = new CoachClientMapper();
        insertCoachClient.selectedCoachClientRepository = insertCoachClient1;
    }

    /**
     * The three medical-info operations each receive their own MedicalInfoMapper.
     */
    @Override
    public final void inject(ReplaceMedicalInfo replaceMedicalInfo) {
        replaceMedicalInfo.mapper = new MedicalInfoMapper();
    }

    @Override
    public final void inject(InsertMedicalInfo insertMedicalInfo) {
        insertMedicalInfo.mapper = new MedicalInfoMapper();
    }

    @Override
    public final void inject(UpdateMedicalInfoByGuid updateMedicalInfoByGuid) {
        updateMedicalInfoByGuid.mapper = new MedicalInfoMapper();
    }

    @Override
    public final void inject(SaveMemberNote saveMemberNote) {
        saveMemberNote.noteModel = new MemberNoteMapper();
    }

    /**
     * SaveFitGroup's fitGroupModel is filled with a GroupFactory.
     */
    @Override
    public final void inject(SaveFitGroup saveFitGroup) {
        saveFitGroup.fitGroupModel = new GroupFactory();
    }

    /**
     * ReplaceRow receives a SocialUpdateDbMapper as its dataMapper.
     */
    @Override
    public final void inject(ReplaceRow replaceRow) {
        replaceRow.dataMapper = new SocialUpdateDbMapper();
    }

    /**
     * The common component is required. commonModule rejects null with NullPointerException,
     * and build() throws IllegalStateException if it was never set.
     */
    public static final class DomainInjectionComponentBuilder {
        /**
         * Stays null until commonModule or applicationComponent sets it; build checks it.
         */
        ApplicationComponent commonModule;

        private DomainInjectionComponentBuilder() {
        }

        public final DomainInjectionComponentBuilder commonModule(ApplicationComponent commonModule) {
            this.commonModule = Preconditions.checkNotNull(commonModule);
            return this;
        }

        /**
         * Alias for commonModule. Both set the same field, so whichever is called last wins.
         */
        public final DomainInjectionComponentBuilder applicationComponent(ApplicationComponent applicationComponent) {
            return commonModule(applicationComponent);
        }

        /**
         * Returns the component typed as ProgressTrackerViewInjector, the interface it implements.
         */
        public final ProgressTrackerViewInjector build() {
            if (this.commonModule == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DomainInjectionComponent(this);
            }
        }
    }
}
