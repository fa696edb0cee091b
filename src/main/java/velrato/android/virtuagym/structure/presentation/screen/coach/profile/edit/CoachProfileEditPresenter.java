/*
 * Drives the coach profile edit screen. attachView fills the view from the CoachProfile that the
 * view supplies; when it supplies none, it uses saved preferences and ProfileHelper instead, then
 * records a screen analytics event. The presenter keeps the editable state itself (image path,
 * birthday, skill and product lists) and pushes each change back to the view. Picked bitmaps
 * arrive through ProfileImageListener, are resized and uploaded, and the returned path replaces
 * imagePath. The small action classes in this package use the static helpers here to close the
 * screen, pass back a result or show the save error. Any collaborator field a call reads must be
 * set first, since every such read throws on null.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.profile.edit;

import android.content.Intent;
import android.graphics.Bitmap;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.AnalyticsEvent;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.analytics.event.TrackableScreen;
import velrato.android.common.structure.data.bitmap.BitmapResizer;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfileProduct;
import velrato.android.common.structure.domain.model.coachprofile.CoachSkill;
import velrato.android.common.structure.domain.server.ServerUrls;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.ImageUploader;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.profile.model.CoachProfileState;
import velrato.android.virtuagym.structure.presentation.screen.profile.data.ProfileImageUpdater;
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps its screen state in public fields. attachView overwrites the view and the profile model,
 * so one instance serves one attached view at a time.
 */
public final class CoachProfileEditPresenter implements ImagePicker.ActivityLauncher {
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Null until attachView runs. Every use goes through a null check that throws, so calls made
     * before attachView fail at once.
     */
    public CoachProfileEditPresenter.View2 view;
    /**
     * The profile supplied by the view. When it is null, attachView takes the preferences-based
     * fallback branch.
     */
    public CoachProfile coachProfileModel;

    /**
     * Collaborators are assigned from outside after construction. Some, such as userDetails and
     * bitmapResizer, are only null-checked before static helpers run, yet they must still be set
     * or the call throws.
     */
    public ImagePicker imagePicker;
    public ProfileHelper userDetails;
    public ImageLoader imageLoader;
    public BitmapResizer bitmapResizer;
    public NetworkDetector dataSource;
    public ServerUrls userRepository;
    public ResourceProvider resourceRetriever;
    public ProfileImageUpdater userProfileImageInteractor;
    public AnalyticsTracker analytics;
    public Navigator navigator;
    public CoachProfileState coachProfileHolder;

    public boolean isSaving;
    /** True while the product dialog was opened to add a product: the saved product is then appended. */
    public boolean hasPendingChanges;
    /**
     * The last chosen or loaded birthday. It stays null until loadBirthday or setBirthday runs,
     * and while null, showBirthdayPicker falls back to a default date.
     */
    public Calendar birthday;
    /**
     * attachView replaces this with the profile's own skills list. The fallback branch leaves the
     * initial empty list in place.
     */
    public List<CoachSkill> specialties = new ArrayList<>();
    /**
     * Points at the list last passed to showCertifications. It stays empty when attachView takes
     * the fallback branch.
     */
    public List<CoachProfileProduct> certifications = new ArrayList<>();

    /**
     * Collects upload subscriptions so they can be unsubscribed together.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The last image shown: the profile thumbnail, the stored avatar URL, or the path returned by
     * a successful upload. A failed upload shows this value again.
     */
    public String imagePath;

    /**
     * Static accessor used by the callback classes. It throws rather than returning null when no
     * view is attached.
     */
    public static final CoachProfileEditPresenter.View2 getView(CoachProfileEditPresenter presenter) {
        CoachProfileEditPresenter.View2 currentView = presenter.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        return currentView;
    }

    /**
     * Lets the upload callback record a new path without going through showImage, so the view is
     * updated in a separate step.
     */
    public static final void setImagePath(CoachProfileEditPresenter presenter, String value) {
        presenter.imagePath = value;
    }

    /**
     * With a profile, fills the thumbnail, names, birthday, texts, skills, products and contact
     * fields, in that order. Without one, fills only the avatar, the names from preferences, the
     * birthday and an empty skills state.
     */
    public final void attachView(CoachProfileEditPresenter.View2 view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Stored before anything else, because each helper below reads this.view rather than the
        // parameter.
        this.view = view;
        CoachProfile profile = view.getCoachProfile();
        this.coachProfileModel = profile;
        if (profile != null) {
            profile = this.coachProfileModel;
            if (profile != null) {
                this.showImage(profile.thumbId);
                CoachProfileEditPresenter.View2 currentView = this.view;
                if (currentView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                currentView.setFirstName(profile.firstName);
                currentView = this.view;
                if (currentView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                currentView.setLastName(profile.lastName);
                // The birthday always comes from ProfileHelper, not from the profile; setBirthday
                // then formats it with the view's DateFormat.
                this.loadBirthday();
                currentView = this.view;
                if (currentView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                currentView.setBio(profile.jobTitle);
                currentView = this.view;
                if (currentView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                currentView.setCoachTitle(profile.bio);
                // Keeps the profile's list object itself, so later changes to specialties also
                // change profile.skills.
                this.specialties = (List) profile.skills;
                // An empty skills list shows the empty state instead of an empty list of names.
                if (this.specialties.isEmpty()) {
                    currentView = this.view;
                    if (currentView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }

                    currentView.showEmptySpecializations();
                } else {
                    currentView = this.view;
                    if (currentView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }

                    CoachProfileEditPresenter.View2 specializationsView = currentView;
                    Iterable skillItems = (Iterable) this.specialties;
                    // Capacity equals the skill count when the source is a Collection, and
                    // defaults to 10 otherwise.
                    Collection skillNames = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(skillItems, 10)));
                    Iterator skillIterator = skillItems.iterator();

                    while (skillIterator.hasNext()) {
                        Object item = skillIterator.next();
                        CoachSkill skill = (CoachSkill) item;
                        ResourceProvider resourceProvider = this.resourceRetriever;
                        if (resourceProvider == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                        }

                        // Each skill carries a string resource id, and its localized name is
                        // looked up. Three skills therefore produce three names, in the same
                        // order.
                        String skillName = resourceProvider.getString(skill.getNameResId());
                        skillNames.add(skillName);
                    }

                    List skillNameList = (List) skillNames;
                    specializationsView.showSpecializations(skillNameList);
                }

                // Stores the products list and adds one certification row per product. An empty
                // list adds no rows.
                this.showCertifications(profile.products);
                currentView = this.view;
                if (currentView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                currentView.setWebsite(profile.email);
                currentView = this.view;
                if (currentView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                currentView.setPhoneNumber(profile.phone);
                currentView = this.view;
                if (currentView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }

                currentView.setFacebook(profile.link);
            }
        } else {
            // No profile came from the view, so the fields are filled from ProfileHelper and saved
            // preferences.
            if (this.userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }

            // The avatar URL is recorded in imagePath the same way a profile thumbnail would be.
            this.showImage(ProfileHelper.getAvatarUrl());
            CoachProfileEditPresenter.View2 currentView = this.view;
            if (currentView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            if (this.userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }

            // A missing preference key yields an empty string, so the name field is cleared rather
            // than set to null.
            String firstName = VelratoAppBase.prefs.getString("profile.firstname", "");
            Intrinsics.checkExpressionValueIsNotNull(firstName, "prefs.getString(VelratoP\u2026FS_PROFILE_FIRSTNAME, \"\")");
            currentView.setFirstName(firstName);
            currentView = this.view;
            if (currentView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            if (this.userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }

            String lastName = VelratoAppBase.prefs.getString("profile.lastname", "");
            Intrinsics.checkExpressionValueIsNotNull(lastName, "prefs.getString(VelratoP\u2026EFS_PROFILE_LASTNAME, \"\")");
            currentView.setLastName(lastName);
            this.loadBirthday();
            currentView = this.view;
            if (currentView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            // Only the specializations get an empty state here. No certification rows are added,
            // and specialties keeps its current list.
            currentView.showEmptySpecializations();
        }

        // Runs in both branches, once per attachView call, so attaching again records the screen
        // again.
        AnalyticsTracker analyticsTracker = this.analytics;
        if (analyticsTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
        }

        analyticsTracker.track((AnalyticsEvent) (new ScreenAnalyticsEvent((TrackableScreen) ScreenEvent.COACH_PROFILE_EDIT)));
    }

    /**
     * Needs an attached view. The intent and request code are passed to it unchanged.
     */
    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        CoachProfileEditPresenter.View2 currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        currentView.startActivityForResult(intent, requestCode);
    }

    /**
     * Records the URL before displaying it, so a later failed upload can fall back to it.
     */
    private final void showImage(String imageUrl) {
        this.imagePath = imageUrl;
        CoachProfileEditPresenter.View2 currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        currentView.showImageUrl(imageUrl);
    }

    /**
     * Reads the stored birthday timestamp and routes it through setBirthday, so the field and the
     * shown text stay in step.
     */
    private final void loadBirthday() {
        if (this.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }

        Timestamp birthdayTimestamp = ProfileHelper.getBirthday();
        Calendar birthday = birthdayTimestamp.getCalendar();
        Intrinsics.checkExpressionValueIsNotNull(birthday, "birthdayTimestamp.calendar");
        this.setBirthday(birthday);
    }

    /**
     * Replaces the certifications reference with the given list, then adds each product to the
     * view in list order. Rows already in the view are not cleared here.
     */
    private final void showCertifications(List<CoachProfileProduct> certifications) {
        Iterable certificationItems = (Iterable) (this.certifications = certifications);
        Iterator certificationIterator = certificationItems.iterator();

        while (certificationIterator.hasNext()) {
            Object item = certificationIterator.next();
            CoachProfileProduct certification = (CoachProfileProduct) item;
            CoachProfileEditPresenter.View2 currentView = this.view;
            if (currentView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            currentView.addCertification(certification);
        }

    }

    /**
     * Opens the date picker at the saved birthday, or at January 1 of a fixed default year when
     * none is saved. The current time is passed as the maximum date.
     */
    public final void showBirthdayPicker() {
        Timestamp now = Timestamp.now();
        Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
        Calendar calendar = now.getCalendar();
        // When a birthday exists, the picker receives that same Calendar object, not a copy.
        if (this.birthday != null) {
            Calendar savedBirthday = this.birthday;
            calendar = savedBirthday;
        } else {
            // Calendar months start at 0, so month 0 with day 1 is January 1.
            calendar.set('\u07bc', 0, 1);
        }

        CoachProfileEditPresenter.View2 currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
        Timestamp maxDate = Timestamp.now();
        Intrinsics.checkExpressionValueIsNotNull(maxDate, "Timestamp.now()");
        currentView.showBirthdayDate(calendar, maxDate);
    }

    /**
     * Stores the date and shows it formatted with the view's DateFormat. It needs an attached view
     * and a non-null birthday, since getTime is called on it.
     */
    public final void setBirthday(final Calendar birthday) {
        this.birthday = birthday;
        CoachProfileEditPresenter.View2 currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        DateFormat dateFormat = currentView.getDateFormat();
        currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        String birthdayText = dateFormat.format(birthday.getTime());
        Intrinsics.checkExpressionValueIsNotNull(birthdayText, "dateFormat.format(birthday.time)");
        currentView.showBirthdayText(birthdayText);
    }

    /**
     * Shows the loading state, resizes the bitmap, then uploads it off the main thread. On success
     * it records and shows the returned path; on failure it shows the previous image again. The
     * subscription is kept in the composite.
     */
    public static final void uploadProfileImage(final CoachProfileEditPresenter presenter, Bitmap bitmap) {
        CoachProfileEditPresenter.View2 currentView = presenter.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        // The loading state is shown before resizing, so it also covers the time the resize takes.
        currentView.showImageLoading();
        if (presenter.bitmapResizer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bitmapResizer");
        }

        // Only the resized bitmap is handed to the uploader.
        Bitmap resized = BitmapResizer.resize(bitmap);
        ProfileImageUpdater imageUpdater = presenter.userProfileImageInteractor;
        if (imageUpdater == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userProfileImageInteractor");
        }

        Intrinsics.checkParameterIsNotNull(resized, "bitmap");
        // The uploader is reached through the image updater's own field, which must also be set.
        ImageUploader uploader = imageUpdater.imageUploaderInteractor;
        if (uploader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageUploaderInteractor");
        }

        // Runs only on success. On failure the previous image is shown again, which clears the
        // loading state.
        Function1 onUploaded = (Function1) (new Function1<String, Unit>() {
            public final Unit invoke(String path) {
                Intrinsics.checkParameterIsNotNull(path, "path");
                CoachProfileEditPresenter.setImagePath(presenter, path);
                CoachProfileEditPresenter.getView(presenter).showImageUrl(path);
                return Unit.INSTANCE;
            }
        });
        // The error handler reads presenter.imagePath only when the failure arrives. For example,
        // if attachView showed URL A, a failed upload shows A again, while a success first
        // replaces imagePath with the new path.
        Subscription subscription = RxUtils.applySchedulers(uploader.upload(resized)).subscribe(path -> onUploaded.invoke(path), error -> CoachProfileEditPresenter.getView(presenter).showImageUrl(presenter.imagePath));
        presenter.subscriptions.add(subscription);
    }

    /**
     * Shared by the result and navigation actions. It hides the progress indicator, then finishes
     * the view.
     */
    public static final void closeScreen(CoachProfileEditPresenter presenter) {
        CoachProfileEditPresenter.View2 currentView = presenter.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        currentView.hideProgress();
        currentView = presenter.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        currentView.finish();
    }

    /**
     * Shared by both save-error actions. It hides progress first, then shows the general save
     * error text.
     */
    public static final void showSaveError(CoachProfileEditPresenter presenter) {
        CoachProfileEditPresenter.View2 currentView = presenter.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        currentView.hideProgress();
        currentView = presenter.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        ResourceProvider resourceProvider = presenter.resourceRetriever;
        if (resourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }

        // The text comes from string resources, so it follows the device's language settings.
        String errorMessage = resourceProvider.getString(R.string.general_save_error);
        Intrinsics.checkExpressionValueIsNotNull(errorMessage, "resourceRetriever.getStr\u2026tring.general_save_error)");
        currentView.showErrorMessage(errorMessage);
    }

    /**
     * Contract the screen implements. The presenter pushes values and reads input only through
     * these calls.
     */
    public interface View2 {
        void finish();

        void hideProgress();

        void showImageLoading();

        void showImageUrl(String url);

        void hideImageLoading();

        void setFirstName(String firstName);

        void clearErrors();

        String getFirstName();

        void setLastName(String lastName);

        String getLastName();

        DateFormat getDateFormat();

        void setResultIntent(Intent resultIntent);

        void addCertification(CoachProfileProduct certification);

        void showImageUploading();

        void showBirthdayText(String birthday);

        void setBio(String bio);

        CoachProfile getCoachProfile();

        void setCoachTitle(String coachTitle);

        void startActivityForResult(Intent intent, int requestCode);

        void hideEmptyState();

        void setWebsite(String website);

        String getWebsite();

        String getBio();

        void hideImageUploading();

        void showBirthdayDate(Calendar date, Timestamp maxDate);

        String getEmail();

        void showError(String error);

        void setPhoneNumber(String phoneNumber);

        void showProgress();

        void showMessage(int stringId);

        void showSaving();

        void setFacebook(String facebook);

        String getCoachTitle();

        void showFullScreenImage();

        void showEmptyCertifications();

        void showErrorMessage(String errorMsg);

        void showEmptySpecializations();

        void showCertification(CoachProfileProduct certification);

        void openImagePicker();

        String getBirthdayText();

        void showSpecializations(List<String> specializations);

        void showLastNameRequired();
    }

    /**
     * Empty holder with no members. The byte argument of its public constructor is ignored.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
