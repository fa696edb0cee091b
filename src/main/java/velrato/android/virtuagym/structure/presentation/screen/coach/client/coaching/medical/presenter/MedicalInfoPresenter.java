/*
 * Drives the medical-info screens. loadMedicalInfo reads injuries, chronic diseases, their
 * free-text descriptions and the emergency contact from the repository held by MedicalInfoSaver,
 * and pushes each result to the attached MedicalInfoView. The edit screen feeds selections and
 * text back through the setters, which only fill fields. Nothing is written until saveMedicalInfo
 * turns that state into write operations and finishes the activity once they succeed. Records kept
 * by loadMedicalInfo let a later save update or delete them. attachView must run before any method
 * that touches the view.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import velrato.android.common.structure.data.CountOnSubscribe;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoFactory;
import velrato.android.virtuagym.structure.domain.model.medical.ChronicDisease;
import velrato.android.virtuagym.structure.domain.model.medical.Injury;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfo;
import velrato.android.virtuagym.structure.domain.model.medical.MedicalInfoKey;
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.data.MedicalInfoSaver;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;
import rx.Single;
import rx.schedulers.Schedulers;

public final class MedicalInfoPresenter {

    public Navigator navigator;

    public ExternalIntentLauncher tracker;

    public MedicalInfoFactory medicalInfoFactory;

    public MedicalInfoView view;

    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * null means setInjuryTypes was never called, so saveMedicalInfo leaves stored INJURY rows
     * alone. An empty list still triggers replaceAllMedicalInfo for that key.
     */
    private List<Injury> injuryTypes = null;
    /**
     * Record loaded for INJURY_EXTRA_INFO, or null if none was loaded. saveMedicalInfoItem edits
     * or deletes it.
     */
    MedicalInfo injuries;

    private List<ChronicDisease> diseaseTypes = null;
    MedicalInfo chronicDisease;

    /**
     * Loaded EMERGENCY_CONTACT_NAME record. The emergency-phone callback also reads it to decide
     * whether to hide the bottom action.
     */
    MedicalInfo emergencyContact;
    public MedicalInfo emergencyPhone;

    /**
     * Text entered on the edit screen. If it is null or empty at save time, the matching loaded
     * record is deleted.
     */
    private String injuriesDescription, diseaseDescription, emergencyContactName;
    private String emergencyPhoneNumber;

    public ResourceProvider resources;
    public MedicalInfoSaver medicalInfoSaver;

    public MedicalInfoPresenter() { }

    public void attachView(MedicalInfoView view) {
        this.view = view;
    }

    /**
     * Only the save chain is added to subscriptions, so only that is cleared. The load queries
     * subscribe without being added.
     */
    public void onDestroy() {
        subscriptions.clear();
    }

    public void openEditScreen() {
        // The navigator's activity serves as the Context for the explicit intent.
        Context context = navigator.activity;
        navigator.startActivity(new Intent(context, EditMedicalInfoActivity.class));
    }

    public void loadMedicalInfo() {
        // Clearing first keeps rows from an earlier load from staying alongside the new ones.
        view.clearInjuries();
        view.clearDiseases();

        Action1<List<MedicalInfo>> injuryTypesAction = new Action1<List<MedicalInfo>>() {
            @Override
            public void call(List<MedicalInfo> medicalInfoList) {
                if (medicalInfoList.isEmpty()) {
                    view.showNoInjuries();
                } else {
                    for (MedicalInfo medicalInfo : medicalInfoList) {
                        try {
                            // Stored values are matched to enum constant names. Uppercasing with
                            // Locale.ENGLISH gives the same letters on every device locale. An
                            // unknown name makes valueOf throw, and so does a null value at
                            // toUpperCase, so the catch shows the raw stored value instead.
                            Injury injury = Injury.valueOf(medicalInfo.value.toUpperCase(Locale.ENGLISH));
                            view.showInjuryType(resources.getString(injury.getNameResId()));
                        } catch (Exception e) {
                            view.showInjuryType(medicalInfo.value);
                        }
                    }
                }
            }
        };

        medicalInfoSaver.medicalInfoRepository.select(medicalInfoSaver.medicalInfoRepository.buildQuery(MedicalInfoKey.INJURY).build())
                .subscribe(injuryTypesAction, new ErrorLogger());

        Action1<MedicalInfo> injuriesAction = new Action1<MedicalInfo>() {
            @Override
            public void call(MedicalInfo medicalInfo) {
                injuries = medicalInfo;
                String description = medicalInfo != null ? medicalInfo.value : null;
                view.setInjuriesDescription(description);
            }
        };

        // limit(1) with selectFirst reads a single description record per key. The callback also
        // handles a null record by passing null text to the view.
        QueryBuilder.BuiltQuery query = medicalInfoSaver.medicalInfoRepository.buildQuery(MedicalInfoKey.INJURY_EXTRA_INFO).limit(1).build();
        medicalInfoSaver.medicalInfoRepository.selectFirst(query).subscribe(injuriesAction, new ErrorLogger());

        Action1<List<MedicalInfo>> diseaseTypesAction = new Action1<List<MedicalInfo>>() {
            @Override
            public void call(List<MedicalInfo> medicalInfoList) {
                if (medicalInfoList.isEmpty()) {
                    view.showNoDiseases();
                } else {
                    for (MedicalInfo medicalInfo : medicalInfoList) {
                        try {
                            // Same name lookup and raw-value fallback as for injuries.
                            ChronicDisease disease = ChronicDisease.valueOf(medicalInfo.value.toUpperCase(Locale.ENGLISH));
                            view.showDiseaseType(resources.getString(disease.getNameResId()));
                        } catch (Exception e) {
                            view.showDiseaseType(medicalInfo.value);
                        }
                    }
                }
            }
        };

        // Unlike the other queries here, this one explicitly subscribes on a new thread and
        // delivers results through AndroidSchedulers.mainThread().
        medicalInfoSaver.medicalInfoRepository.select(medicalInfoSaver.medicalInfoRepository.buildQuery(MedicalInfoKey.DISEASE).build())
                .subscribeOn(Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(diseaseTypesAction, new ErrorLogger());

        Action1<MedicalInfo> diseaseDescriptionAction = new Action1<MedicalInfo>() {
            @Override
            public void call(MedicalInfo medicalInfo) {
                chronicDisease = medicalInfo;
                String description = medicalInfo != null ? medicalInfo.value : null;
                view.setChronicDiseaseDescription(description);
            }
        };

        QueryBuilder.BuiltQuery diseaseQuery = medicalInfoSaver.medicalInfoRepository.buildQuery(MedicalInfoKey.DISEASE_EXTRA_INFO).limit(1).build();
        medicalInfoSaver.medicalInfoRepository.selectFirst(diseaseQuery).subscribe(diseaseDescriptionAction, new ErrorLogger());

        Action1<MedicalInfo> emergencyContactAction = new Action1<MedicalInfo>() {
            @Override
            public void call(MedicalInfo medicalInfo) {
                emergencyContact = medicalInfo;
                if (medicalInfo != null) {
                    view.setEmergencyContact(medicalInfo.value);
                } else {
                    view.clearEmergencyContact();
                }

                // The phone query is issued inside the contact callback, so emergencyContact is
                // already set when the phone result is checked. When both are null, the bottom
                // action is hidden and neither field is cleared.
                Action1<MedicalInfo> emergencyPhoneAction = new Action1<MedicalInfo>() {
                    @Override
                    public void call(MedicalInfo medicalInfo) {
                        emergencyPhone = medicalInfo;

                        if (emergencyContact == null && medicalInfo == null) {
                            // Neither a contact name nor a phone number is known
                            view.hideBottomAction();
                        } else {
                            if (medicalInfo != null) {
                                view.setEmergencyContactPhone(medicalInfo.value);
                            } else {
                                view.clearEmergencyPhone();
                            }
                        }
                    }
                };

                QueryBuilder.BuiltQuery emergencyPhoneQuery = medicalInfoSaver.medicalInfoRepository.buildQuery(MedicalInfoKey.EMERGENCY_PHONE_NUMBER).limit(1).build();
                medicalInfoSaver.medicalInfoRepository.selectFirst(emergencyPhoneQuery).subscribe(emergencyPhoneAction, new ErrorLogger());
            }
        };

        QueryBuilder.BuiltQuery emergencyContactQuery = medicalInfoSaver.medicalInfoRepository.buildQuery(MedicalInfoKey.EMERGENCY_CONTACT_NAME).limit(1).build();
        medicalInfoSaver.medicalInfoRepository.selectFirst(emergencyContactQuery).subscribe(emergencyContactAction, new ErrorLogger());
    }

    /**
     * Shows the empty state only after setInjuryTypes ran with no selections. A null list, meaning
     * it was never set, leaves the view as is.
     */
    public void handleEmptyInjuries() {
        if (injuryTypes != null && injuryTypes.isEmpty()) {
            view.showNoInjuries();
        }
    }

    public void handleEmptyDiseases() {
        if (diseaseTypes != null && diseaseTypes.isEmpty()) {
            view.showNoDiseases();
        }
    }

    /**
     * Indices are positions in Injury.values(). For selectedItems [2, 0], the list holds the first
     * and third constants in declaration order. Out-of-range indices match nothing, and a repeated
     * index still adds its constant once.
     */
    public void setInjuryTypes(List<Integer> selectedItems) {
        injuryTypes = new ArrayList<>();
        int index = 0;
        for (Injury injury : Injury.values()) {
            if (selectedItems.contains(index)) {
                injuryTypes.add(injury);
            }
            index++;
        }
    }

    /**
     * Stores the free text written under INJURY_EXTRA_INFO at save time. It does not change
     * injuryTypes.
     */
    public void addInjuryType(String injury) {
        injuriesDescription = injury;
    }

    /**
     * Same index-to-constant mapping as setInjuryTypes, over ChronicDisease.values().
     */
    public void setDiseaseTypes(List<Integer> selectedItems) {
        diseaseTypes = new ArrayList<>();
        int index = 0;
        for (ChronicDisease disease : ChronicDisease.values()) {
            if (selectedItems.contains(index)) {
                diseaseTypes.add(disease);
            }
            index++;
        }
    }

    public void addDiseaseType(String medicineDescription) {
        diseaseDescription = medicineDescription;
    }

    /**
     * Only stores the name. saveMedicalInfo writes it under EMERGENCY_CONTACT_NAME.
     */
    public void setEmergencyContactName(String emergencyContact) {
        emergencyContactName = emergencyContact;
    }

    public void setEmergencyPhoneNumber(String emergencyPhoneNumber) {
        this.emergencyPhoneNumber = emergencyPhoneNumber;
    }

    public void saveMedicalInfo() {
        // One operation is collected per key, six in all. Single.just(0) is added where nothing
        // needs writing, so each key still contributes a Single.
        List<Single<?>> procedures = new ArrayList<>();

        Single<?> injuriesSaver = Single.just(0);
        if (injuryTypes != null) {
            // This local list shadows the injuries field only inside the block, so the call below
            // still passes the loaded INJURY_EXTRA_INFO record.
            List<MedicalInfo> injuries = medicalInfoFactory.fromInjuries(injuryTypes, MedicalInfoSaver.getLastSyncTime());
            injuriesSaver = medicalInfoSaver.replaceAllMedicalInfo(MedicalInfoKey.INJURY, injuries);
        }
        procedures.add(injuriesSaver);

        procedures.add(saveMedicalInfoItem(MedicalInfoKey.INJURY_EXTRA_INFO,
                injuriesDescription, injuries));

        Single<?> diseasesSaver = Single.just(0);
        // As with injuries, a null selection skips the type-wide replace, and the loaded DISEASE
        // rows stay as they are.
        if (diseaseTypes != null) {
            List<MedicalInfo> diseases = medicalInfoFactory.fromDiseases(diseaseTypes, MedicalInfoSaver.getLastSyncTime());
            diseasesSaver = medicalInfoSaver.replaceAllMedicalInfo(MedicalInfoKey.DISEASE, diseases);
        }
        procedures.add(diseasesSaver);

        procedures.add(saveMedicalInfoItem(MedicalInfoKey.DISEASE_EXTRA_INFO,
                diseaseDescription, chronicDisease));

        procedures.add(saveMedicalInfoItem(MedicalInfoKey.EMERGENCY_PHONE_NUMBER,
                emergencyPhoneNumber, emergencyPhone));

        procedures.add(saveMedicalInfoItem(MedicalInfoKey.EMERGENCY_CONTACT_NAME,
                emergencyContactName, emergencyContact));

        // CountOnSubscribe receives every procedure. The activity finishes only when the combined
        // Single succeeds. An error is logged and the screen stays open.
        subscriptions.add(Single.create(new CountOnSubscribe(procedures)).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                view.getActivity().finish();
            }
        }, new ErrorLogger()));
    }

    /**
     * Chooses one write per key. Non-empty text updates the loaded record or creates one through
     * the factory, then saves it. Empty text deletes the loaded record, and with neither nothing
     * is written. TextUtils.isEmpty counts null and "" as empty but not whitespace, so "  " is
     * saved. Example: EMERGENCY_PHONE_NUMBER with text "555" and no loaded record creates and
     * saves a new record.
     */
    private Single<?> saveMedicalInfoItem(MedicalInfoKey key, String description, MedicalInfo medicalInfo) {
        if (!TextUtils.isEmpty(description)) {
            if (medicalInfo != null) {
                // Reusing the loaded record keeps its other fields, so only the value changes
                // before saveMedicalInfo writes it.
                medicalInfo.setValue(description);
            } else {
                medicalInfo = medicalInfoFactory.create(key, description, MedicalInfoSaver.getLastSyncTime());
            }
            return medicalInfoSaver.saveMedicalInfo(medicalInfo);
        } else if (medicalInfo != null) {
            return medicalInfoSaver.deleteMedicalInfo(medicalInfo);
        } else {
            // Doing nothing
            return Single.just(0);
        }
    }

    /**
     * Callbacks the presenter drives. getActivity is used only to finish the screen after a
     * successful save.
     */
    public interface MedicalInfoView {

        Activity getActivity();

        void showInjuryType(String injuryString);

        void showNoInjuries();

        void showDiseaseType(String diseaseString);

        void clearInjuries();

        void clearDiseases();

        void showNoDiseases();

        /**
         * Called when neither an emergency contact name nor a phone record exists.
         */
        void hideBottomAction();

        void setChronicDiseaseDescription(String description);

        void setInjuriesDescription(String injuriesDescription);

        void setEmergencyContact(String contact);

        void setEmergencyContactPhone(String phoneNumber);

        void clearEmergencyContact();

        void clearEmergencyPhone();

    }
}
