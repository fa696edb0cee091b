/*
 * Drives the coach's client detail screen. It loads the selected client from the interactor and
 * pushes the client's name, picture, age, gender, active state and available contact ways to the
 * ClientDetailView, and it loads the client's main goal. It routes button taps to navigation, to
 * contact intents or to the image picker. Its collaborators are public fields that must be
 * assigned, and setupView called, before any load; the checked reads throw
 * UninitializedPropertyAccessException naming the field that is still null. Every load, sync
 * listener and photo upload subscription goes into one CompositeSubscription that cleanup clears,
 * while client and contactTypes are written by the client load and read by the contact handlers.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.bitmap.BitmapResizer;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.holder.database.MemberPermissions;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.medicalinfo.MedicalInfoRepository;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.interactor.CoachClientDetailInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.interactor.ContactOption;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.interactor.ImageUploader;
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Single;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements ImagePicker.ActivityLauncher so the picker can launch its gallery or camera intent
 * through this presenter, which passes it to the view.
 */
public final class ClientDetailPresenter implements ImagePicker.ActivityLauncher {
    /**
     * Contact ways found by the last client load, in the order email, call, text, WhatsApp; each
     * load replaces this with a new list instead of clearing the old one.
     */
    public List<ContactOption> contactTypes = new ArrayList<>();
    /**
     * Package name looked up through the view's PackageManager to decide whether WhatsApp is
     * offered.
     */
    final String whatsappPackage = "com.whatsapp";
    public Activity activity;
    /**
     * The screen; assigned by setupView and needed by the load, sync and click handlers.
     */
    public ClientDetailView view;

    /**
     * Returns true when the package manager can look up the package, and false when the lookup
     * throws NameNotFoundException; other exceptions propagate.
     */
    static boolean isPackageInstalled(String str, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(str, 1);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Called by the image picker; forwards the intent and request code to the view so that the
     * result arrives at the screen, to be handed on to handleActivityResult.
     */
    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        ClientDetailView clientDetailView = this.view;
        if (clientDetailView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        clientDetailView.startActivityForResult(intent, requestCode);
    }

    /**
     * Holds every subscription the presenter starts, from loads, sync listeners and photo uploads,
     * so that cleanup can cancel all of them together.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * These collaborators are public fields assigned from outside; each stays null until set.
     */
    public SyncBus syncBus;

    public SyncServiceStarter syncCommander;

    public CoachClientDetailInteractor model;

    public ExternalIntentLauncher externalIntentLauncher;

    /**
     * The client from the last load; it is null until the first non-null member arrives and guards
     * onClientInfoClicked and onContactOptionSelected.
     */
    public Member client;

    public ImageUploader memberPictureInteractor;

    public ImagePicker imagePicker;

    public ProfileHelper profileHelper;

    public CoachClientStore coachClientStore;

    public NetworkDetector networkDetector;

    public ClubFeatures clubFeatures;

    public Navigator navigator;

    public ResourceProvider resourceRetriever;

    public BitmapResizer bitmapResizer;

    public MemberPermissions memberPermissions;

    /**
     * Returns nothing; screen refreshes come from the listeners that subscribeToSyncBus registers.
     */
    public final void sync() {
        SyncServiceStarter syncServiceStarter = this.syncCommander;
        if (syncServiceStarter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
        }
        syncServiceStarter.startSelectedCoachClientSync();
    }

    /**
     * Reloads the client details first, then fetches the main goal, maps it through ToStatusFunc,
     * applies the shared schedulers and hands it to MainGoalHandler, which shows or hides the
     * goal. Both subscriptions are added to subscriptions.
     */
    public final void loadMainGoal() {
        loadClientDetails();
        CoachClientDetailInteractor coachClientDetailInteractor = this.model;
        if (coachClientDetailInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        // The interactor's coachRepository supplies the medical info, including the main goal; if
        // it is null, this throws before any request starts.
        MedicalInfoRepository medicalInfoRepository = coachClientDetailInteractor.coachRepository;
        if (medicalInfoRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("medicalInfoRepository");
        }
        Single mainGoal = medicalInfoRepository.getMainGoal().map(CoachClientDetailInteractor.ToStatusFunc.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(mainGoal, "medicalInfoRepository.fi\u2026    }\n\n                })");
        Subscription subscribe = RxUtils.subscribe(RxUtils.applySchedulers(mainGoal), new MainGoalHandler(this));
        CompositeSubscription compositeSubscription = this.subscriptions;
        compositeSubscription.add(subscribe);
    }

    /**
     * Subscribes to the interactor's selected-client stream, and ClientLoadedHandler rebuilds the
     * contact options and updates the view for each emitted member. Each call adds another
     * subscription without ending the earlier ones; only cleanup ends them.
     */
    public final void loadClientDetails() {
        CoachClientDetailInteractor coachClientDetailInteractor = this.model;
        if (coachClientDetailInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        // Arity-one handler for the member stream; a null member is ignored and leaves both the
        // screen and client unchanged.
        final class ClientLoadedHandler extends Lambda<Object> implements Function1<Member, Object> {
            @Override
            public final Object invoke(Member member) {
                if (member != null) {
                    ClientDetailPresenter.this.client = member;
                    boolean hasEmail = member.hasEmail();
                    boolean hasPhone = member.hasPhone();
                    // A non-empty externalId counts as a callable number, since
                    // onContactOptionSelected dials it when phone is empty.
                    boolean hasExternalId = !TextUtils.isEmpty(member.externalId);
                    String whatsappPackage = ClientDetailPresenter.this.whatsappPackage;
                    ClientDetailView clientDetailView = ClientDetailPresenter.this.view;
                    if (clientDetailView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    // WhatsApp is offered only when its package is installed on the device.
                    boolean isPackageInstalled = ClientDetailPresenter.isPackageInstalled(whatsappPackage, clientDetailView.getPackageManager());
                    // Example: email and externalId set, phone empty gives [EMAIL, CALL]; phone
                    // set, WhatsApp installed, no email gives [CALL, TEXT, WHATSAPP]; nothing set
                    // gives an empty list, which hides the contact options further down.
                    ClientDetailPresenter.this.contactTypes = new ArrayList<>();
                    if (hasEmail) {
                        ClientDetailPresenter.this.contactTypes.add(ContactOption.EMAIL);
                    }
                    // Calling needs either number, while text and WhatsApp need the phone field
                    // itself.
                    if (hasPhone || hasExternalId) {
                        ClientDetailPresenter.this.contactTypes.add(ContactOption.CALL);
                    }
                    if (hasPhone) {
                        ClientDetailPresenter.this.contactTypes.add(ContactOption.TEXT);
                    }
                    if (hasPhone && isPackageInstalled) {
                        ClientDetailPresenter.this.contactTypes.add(ContactOption.WHATSAPP);
                    }
                    // The active flag selects which one of the two view states is shown on each
                    // load.
                    if (member.active) {
                        ClientDetailView activeView = ClientDetailPresenter.this.view;
                        if (activeView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        activeView.showActivated();
                    } else {
                        ClientDetailView activeView = ClientDetailPresenter.this.view;
                        if (activeView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        activeView.showDeactivated();
                    }
                    // The picture URL must be non-null, and a null URL throws here. A missing
                    // email below is passed on as an empty string when the profile is editable.
                    member.getPictureUrl();
                    String pictureUrl = member.getPictureUrl();
                    if (pictureUrl == null) {
                        Intrinsics.throwNpe();
                    }
                    ClientDetailView pictureView = ClientDetailPresenter.this.view;
                    if (pictureView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    pictureView.setPictureUrl(pictureUrl);
                    ClientDetailView nameView = ClientDetailPresenter.this.view;
                    if (nameView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    // The full name is firstName, one space, then lastName; for example "X" and
                    // "Y" give "X Y".
                    nameView.setFullName(member.firstName + ' ' + member.lastName);
                    // Age is shown only when known; with no age, setAge is not called and the view
                    // keeps whatever it showed before.
                    Integer age = member.getAge();
                    if (age != null) {
                        ClientDetailView view = ClientDetailPresenter.this.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        ResourceProvider resourceProvider = ClientDetailPresenter.this.resourceRetriever;
                        if (resourceProvider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                        }
                        // The age is formatted into the coach_client_age string resource as text,
                        // so age 34 is passed as "34".
                        String valueOf = String.valueOf(age.intValue());
                        String formattedString = resourceProvider.getFormattedString(R.string.coach_client_age, valueOf);
                        Intrinsics.checkExpressionValueIsNotNull(formattedString, "resourceRetriever.getStr…ient_age, age.toString())");
                        view.setAge(formattedString);
                    }
                    // A known gender shows its own drawable, and an unknown one hides the icon.
                    Gender gender = member.gender;
                    if (gender != null) {
                        ClientDetailView genderView = ClientDetailPresenter.this.view;
                        if (genderView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        genderView.setGenderIcon(gender.getDrawableResId());
                    } else {
                        ClientDetailView genderView = ClientDetailPresenter.this.view;
                        if (genderView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        genderView.hideGenderIcon();
                    }
                    // Only the empty case reaches the view here; a non-empty list is shown when
                    // onContactOptionClicked runs.
                    if (ClientDetailPresenter.this.contactTypes.isEmpty()) {
                        ClientDetailView contactView = ClientDetailPresenter.this.view;
                        if (contactView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        contactView.hideContactOptions();
                    }
                    ClientDetailView editView = ClientDetailPresenter.this.view;
                    if (editView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    // The view receives gender, first name and email only when it reports that the
                    // profile can be edited.
                    if (editView.canEditProfile()) {
                        ClientDetailView view = ClientDetailPresenter.this.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        Gender gender2 = member.gender;
                        String firstName = member.firstName;
                        String email = member.email;
                        if (email == null) {
                            email = "";
                        }
                        view.setClientDetails(gender2, firstName, email);
                    }
                }
                return Unit.INSTANCE;
            }

            ClientLoadedHandler() {
                super(1);
            }
        }
        // The subscription joins subscriptions so that cleanup ends it.
        Subscription subscribe = RxUtils.subscribe(coachClientDetailInteractor.observeSelectedClient(), new ClientLoadedHandler());
        CompositeSubscription compositeSubscription = this.subscriptions;
        compositeSubscription.add(subscribe);
    }

    /**
     * Registers four listeners that hide progress and refresh the view: after an auth sync, after
     * a sync going to the background, on any sync response, and when a coach client sync finishes.
     * Each call adds four more subscriptions, which stay active until cleanup.
     */
    public final void subscribeToSyncBus() {
        CompositeSubscription compositeSubscription = this.subscriptions;
        SyncBus syncBus2 = this.syncBus;
        if (syncBus2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        compositeSubscription.add(syncBus2.onAuthSync(new Action1<Void>() {
            @Override
            public final void call(Void obj) {
                ClientDetailPresenter.hideProgressAndRefresh(ClientDetailPresenter.this);
            }
        }));
        CompositeSubscription compositeSubscription2 = this.subscriptions;
        SyncBus syncBus3 = this.syncBus;
        if (syncBus3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        compositeSubscription2.add(syncBus3.onToBackgroundSync(new Action1<Void>() {
            @Override
            public final void call(Void obj) {
                ClientDetailPresenter.hideProgressAndRefresh(ClientDetailPresenter.this);
            }
        }));
        CompositeSubscription compositeSubscription3 = this.subscriptions;
        SyncBus syncBus4 = this.syncBus;
        if (syncBus4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        // Any sync response refreshes the screen, whatever its type.
        compositeSubscription3.add(SyncBus.onResponse((Action1) new Action1<Object>() {
            @Override
            public final void call(Object obj) {
                ClientDetailPresenter.hideProgressAndRefresh(ClientDetailPresenter.this);
            }
        }));
        CompositeSubscription compositeSubscription4 = this.subscriptions;
        SyncBus syncBus5 = this.syncBus;
        if (syncBus5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncBus");
        }
        // CoachClientSyncListener filters the finished-sync events, so only a COACH_CLIENT sync
        // reaches onSyncMatched.
        compositeSubscription4.add(syncBus5.onSyncFinished(new CoachClientSyncListener() {
            @Override
            public final void onSyncMatched() {
                ClientDetailPresenter.hideProgressAndRefresh(ClientDetailPresenter.this);
                // loadMainGoal also reloads the client details, so both the client data and the
                // goal are fetched again after this sync.
                ClientDetailPresenter.this.loadMainGoal();
            }
        }));
    }

    /**
     * Static so that the anonymous listeners can share it; it hides the progress indicator before
     * asking the view to refresh.
     */
    public static final void hideProgressAndRefresh(ClientDetailPresenter presenter) {
        ClientDetailView clientDetailView = presenter.view;
        if (clientDetailView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        clientDetailView.hideProgress();
        ClientDetailView clientDetailView2 = presenter.view;
        if (clientDetailView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        clientDetailView2.refreshView();
    }

    /**
     * Contract the screen implements: the presenter calls it for display changes, package lookups
     * and activity launches, and asks it whether the profile can be edited.
     */
    public interface ClientDetailView {
        boolean canEditProfile();

        PackageManager getPackageManager();

        void hideContactOptions();

        void hideDialog();



        void hideGenderIcon();

        void hideLoading();

        void hideMainGoal();

        void hideProgress();


        void refreshView();

        void setAge(String age);

        void setClientDetails(Gender gender, String firstName, String email);

        void setFullName(String fullName);

        void setGenderIcon(int genderIcon);

        void setMainGoal(String mainGoal);

        void setPictureUrl(String pictureUrl);

        void showActivated();


        void showContactOptions(List<ContactOption> list);

        void showDeactivated();

        void showDialog();


        void showError();

        void showLoading();

        void showPhoto();


        void startActivityForResult(Intent intent, int requestCode);

        void hideExerciseAndWorkoutMenuItems();

        void hideProgressMenuItem();

        void hideExerciseMenuItem();

        void hideChallengeMenuItem();

        void showClientPicture(String imageId);

        void showCoachName(String name);

        void showGenderIcon(int genderIcon);

        void showClientAge(String age);

        void showClientGoal(String goal);

        void hideClientGoal();

        void showFabMenu();

        void hideFabMenu();

        void closeFabMenu();

        void hideGenderImage();

        void hideProgressLoader();

        void showProBadge();

        void hideProBadge();

        void hideContactOption();

        void showMessageOptions(List<ContactOption> messageOptions);

        void showImagePickerOptions();

        boolean isClientInvitationRequested();

        void showClientInvitationDialog(Gender gender, String firstname, String email);

        void disableClientInfoClick();

        void enableClientInfoClick();
    }
    /**
     * Links the screen; the presenter drives it from now on.
     */
    public final void setupView(ClientDetailView view) {
        this.view = view;
    }

    /**
     * Returns the live list, not a copy; the next client load replaces it with a new list rather
     * than changing this one.
     */
    public final List<ContactOption> getContactOptions() {
        return contactTypes;
    }

    /**
     * The client's picture can be replaced from the gallery or the camera.
     */
    public final void onClientPictureClicked() {
        // Reads view directly, so setupView must have run first, or this throws
        // NullPointerException.
        view.showPhoto();
    }

    /**
     * Opens the user profile of the client's account.
     */
    public final void onClientInfoClicked() {
        // Nothing happens before the client has loaded or when the client has no member id.
        if (client != null && client.hasMemberId()) {
            navigator.openUserProfile(client.getMemberId().intValue());
        }
    }

    /**
     * Each floating menu action closes the menu before it navigates.
     */
    public final void onChallengeButtonClicked() {
        view.closeFabMenu();
        navigator.openChallenges();
    }

    public final void onLogProgressButtonClicked() {
        view.closeFabMenu();
        navigator.openProgressTracker(false, true);
    }

    public final void onLogWorkoutButtonClicked() {
        view.closeFabMenu();
        // The workout and activity screens both open at the current time.
        navigator.openWorkouts(Timestamp.now());
    }

    public final void onAddExerciseButtonClicked() {
        view.closeFabMenu();
        navigator.openActivityBrowser(Timestamp.now());
    }

    /**
     * Shows the ways to contact the client that loadClientDetails found.
     */
    public final void onContactOptionClicked() {
        view.showContactOptions(contactTypes);
    }

    /**
     * Contacts the client the chosen way: email to the email address, a call to the phone number
     * (or the mobile number when there is none), a text or WhatsApp message to the phone number.
     */
    public final void onContactOptionSelected(ContactOption option) {
        // Before the first client load there is nobody to contact, so the choice is ignored.
        if (client == null) {
            return;
        }
        // Example: phone empty and externalId set means CALL dials externalId, while TEXT and
        // WHATSAPP still use phone, which loadClientDetails offers only when phone is set.
        String phone = TextUtils.isEmpty(client.phone) ? client.externalId : client.phone;
        // Any option outside these four cases does nothing.
        switch (option) {
            case EMAIL:
                externalIntentLauncher.sendEmail(client.email);
                break;
            case CALL:
                externalIntentLauncher.dialPhone(phone);
                break;
            case TEXT:
                externalIntentLauncher.sendSmsMessage(client.phone);
                break;
            case WHATSAPP:
                externalIntentLauncher.sendWhatsAppMessage(client.phone);
                break;
        }
    }

    /**
     * Passes this presenter as the launcher, so the picker's intent goes through
     * startActivityForResult to the view.
     */
    public final void onGalleryTypeSelected() {
        imagePicker.launchGallery(this);
    }

    public final void onCameraTypeSelected() {
        imagePicker.launchCamera(this);
    }

    /**
     * A picked or taken picture is uploaded as the client's picture (PhotoUploadListener).
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes that ImagePicker recognises are handled, and other results are
        // ignored here; a new PhotoUploadListener receives the picked bitmap or the error.
        if (ImagePicker.isPickerRequest(requestCode)) {
            imagePicker.onActivityResult(requestCode, resultCode, data, new PhotoUploadListener(this));
        }
    }

    /**
     * Stops the loads and sync listeners started for the screen.
     */
    public final void cleanup() {
        // clear unsubscribes every held subscription but keeps the composite usable, so loads can
        // be started again afterwards.
        subscriptions.clear();
    }
}
