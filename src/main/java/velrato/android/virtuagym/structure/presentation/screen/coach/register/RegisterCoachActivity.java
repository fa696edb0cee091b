/*
 * Hosts the coach onboarding screen: a welcome pager with phone images and dot indicators, and a
 * registration card pager (basic info, then survey) that slides in over it. Two injected
 * presenters drive it through this activity. StepCounterPresenter handles welcome paging and step
 * navigation, with this activity as its View. RegisterCoachPresenter handles account creation,
 * with this activity as its RegisterCoachView. Both presenters' event subscriptions are added in
 * onResume and cleared in onPause, together with this activity's own delayed-animation timers.
 * Views are looked up through a per-id cache filled on first use.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.register;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.analytics.event.TrackableScreen;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.tab.TabPagerAdapter;
import velrato.android.common.structure.presentation.widget.viewpager.DisableableViewPager;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.ui.dialog.ConfirmDialog;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.LoadingDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.preload.PreloadDefinitions;
import velrato.android.virtuagym.structure.presentation.screen.coach.signup.SignUpEvents;
import velrato.android.virtuagym.structure.presentation.screen.coach.signup.SignUpDependencies;
import velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter.BackPressedAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter.HttpErrorAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter.ConfirmAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter.LoadSurveyDataAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter.RegisterCoachPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter.RegisterSyncListener;
import velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter.SurveySuccessAction;
import velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter.StepCounterPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.survey.presenter.SurveyPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.survey.view.SurveyFragment;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter.RegisterCoachBasicInfoPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.register.view.RegisterCoachBasicInfoFragment;
import velrato.shared.ui.resources.R.id;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class RegisterCoachActivity extends BaseActivity implements StepCounterPresenter.View, RegisterCoachPresenter.RegisterCoachView {

    /**
     * Its view, currentPosition, lastSelectedPage and isLoaded fields are read and written
     * directly by this activity and its listener classes.
     */
    @SuppressWarnings("WeakerAccess")
    @Inject
    public StepCounterPresenter presenter;
    @SuppressWarnings("WeakerAccess")
    @Inject
    public RegisterCoachPresenter registerCoachPresenter;
    @SuppressWarnings("WeakerAccess")
    @Inject
    public DpConverter dpConverter;
    /**
     * Its count() value becomes the loading dialog's progress colour.
     */
    @SuppressWarnings("WeakerAccess")
    @Inject
    public ActivityCounter accentColor;
    @SuppressWarnings("WeakerAccess")
    @Inject
    public DialogFactory dialogFactory;

    private WelcomePagerAdapter pagerAdapter;
    /**
     * Holds the two registration steps. Swiping is turned off in onCreate, so only showNextStep,
     * showPreviousStep and showCount move it.
     */
    private DisableableViewPager registerCoachPager;
    /**
     * Holds one image per welcome page, stacked in phone_holder at alpha 0. Its size sets
     * getTotal, getLastPosition and the welcome pager's page count.
     */
    private List<View> phoneViews = new ArrayList<>();
    /**
     * Dots are created alongside phoneViews, and only index 0 starts filled. DepthPageTransformer
     * slides that dot between slots instead of refilling dots.
     */
    private List<View> indicatorViews = new ArrayList<>();
    private List<? extends Drawable> drawables = Collections.emptyList();
    private List<String> titles = new ArrayList<>();
    private List<String> subtitles = new ArrayList<>();
    /**
     * Null until the first showLoading; each call to showLoading replaces it with a new dialog.
     */
    private LoadingDialog loadingDialog;
    private RegisterCoachBasicInfoFragment coachRegisterBasicInfo;
    private SurveyFragment coachRegisterBusinessInfo;
    /**
     * Holds this activity's delayed animation timers so onPause can cancel any that are still
     * pending.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Id-to-view cache used by _$_findCachedViewById, created on the first lookup.
     */
    private HashMap _$_findViewCache;

    /**
     * Keys of the launching intent's extras, read by getEmail and getPassword; if an extra is
     * absent, those methods return null.
     */
    private static String EXTRA_COACH_EMAIL = "coach_email";
    private static String EXTRA_COACH_PASSWORD = "coach_password";
    public static final Companion Companion = new Companion();

    /**
     * Static accessors for the extra keys, so code that builds the intent uses the same names this
     * activity reads.
     */
    public static final String getExtraCoachEmail() {
        return EXTRA_COACH_EMAIL;
    }

    public static final String getExtraCoachPassword() {
        return EXTRA_COACH_PASSWORD;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any _$_findCachedViewById call, or the lookups below would
        // return null.
        setContentView(R.layout.activity_coach_onboarding);

        // Injection fills the @Inject fields. Everything below uses presenter,
        // registerCoachPresenter or dpConverter (through setupPhoneViews), so injection has to
        // come first.
        ComponentFactory.createActivityComponent(this).inject(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        registerCoachPager = (DisableableViewPager) _$_findCachedViewById(id.register_coach_view_pager);

        coachRegisterBasicInfo = new RegisterCoachBasicInfoFragment();
        coachRegisterBusinessInfo = new SurveyFragment();

        TabPagerAdapter registerCoachPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        registerCoachPagerAdapter.addTab("BasicInfo", coachRegisterBasicInfo);
        registerCoachPagerAdapter.addTab("BusinessInfo", coachRegisterBusinessInfo);
        // A limit of 2 keeps both step fragments attached while either one is shown. Disabling
        // paging leaves step changes to the presenters.
        registerCoachPager.setOffscreenPageLimit(2);
        registerCoachPager.setAdapter(registerCoachPagerAdapter);
        registerCoachPager.setPagingEnabled(false);

        // WelcomePagerAdapter.getItem indexes titles and subtitles by welcome page, so each array
        // needs at least as many entries as there are phone images.
        String[] stringArray = getResources().getStringArray(R.array.coach_welcome_titles);
        this.titles = Arrays.asList(stringArray);

        String[] subtitleArray = getResources().getStringArray(R.array.coach_welcome_subtitles);
        this.subtitles = Arrays.asList(subtitleArray);

        // Four images, with the first one repeated, give four welcome pages: getTotal returns 4
        // and getLastPosition returns 3. This must run before the pager adapter is set, because
        // getCount reads phoneViews.
        setupPhoneViews(Arrays.asList(ContextCompat.getDrawable(this, R.drawable.coach_welcome_phone1), ContextCompat.getDrawable(this, R.drawable.coach_welcome_phone1), ContextCompat.getDrawable(this, R.drawable.coach_welcome_phone2), ContextCompat.getDrawable(this, R.drawable.coach_welcome_phone3)));

        FragmentManager fragmentManager = getSupportFragmentManager();
        this.pagerAdapter = new WelcomePagerAdapter(fragmentManager);

        ViewPager viewPager = (ViewPager) _$_findCachedViewById(id.pager);
        viewPager.setAdapter(pagerAdapter);
        ((ViewPager) _$_findCachedViewById(id.pager)).setPageTransformer(true, new DepthPageTransformer());
        ((ViewPager) _$_findCachedViewById(id.pager)).addOnPageChangeListener(new PageChangeListener(this));

        showNextButtonText();
        // drawables is still the empty list here, so no views are added; the call only reruns
        // updateIndicatorPositions over the existing dots.
        setupPhoneViews(drawables);

        ((BrandAwareRaisedButton) _$_findCachedViewById(id.next_button))
                .setOnClickListener(new NextButtonClickListener(this));

        // From here the presenter can call back into this activity. The listeners registered above
        // reach presenter.view only when pager events or taps arrive.
        this.presenter.view = this;

        RegisterCoachPresenter coachPresenter = this.registerCoachPresenter;
        coachPresenter.view = this;
        SignUpDependencies interactor = coachPresenter.registerNewCoachInteractor;
        // Definitions are preloaded only when PreloadDefinitions asks for it; after that, the
        // basic-info screen is reported to analytics.
        if (PreloadDefinitions.isPreloadNeeded()) {
            interactor.coachRepository.preloadDefinitions();
        }
        TrackableScreen screen = ScreenEvent.REGISTER_COACH_BASIC_INFO;
        coachPresenter.analyticsBus.track(new ScreenAnalyticsEvent(screen));
    }

    @Override
    public void onResume() {
        super.onResume();
        StepCounterPresenter stepCounterPresenter = this.presenter;
        // Subscriptions are added on every resume and cleared in onPause, so each event has one
        // live handler while the screen is in front.
        stepCounterPresenter.subscriptions.add(SignUpEvents.subscribeCancelRegistration(new BackPressedAction(stepCounterPresenter)));
        stepCounterPresenter.subscriptions.add(SignUpEvents.subscribeRequestNextStep(new ConfirmAction(stepCounterPresenter)));
        // isLoaded turns true only after the delayed card animation runs, so the card animates in
        // once. If the activity pauses within that second, the timer is cancelled and the next
        // resume schedules it again.
        if (!stepCounterPresenter.isLoaded) {
            StepCounterPresenter.View view = stepCounterPresenter.view;
            view.showRegisterCard();
        }

        RegisterCoachPresenter coachPresenter = this.registerCoachPresenter;
        coachPresenter.subscriptions.add(SignUpEvents.subscribeCreateAccount(new LoadSurveyDataAction(coachPresenter)));
        coachPresenter.subscriptions.add(SignUpEvents.subscribeAccountCreated(new SurveySuccessAction(coachPresenter)));
        coachPresenter.subscriptions.add(SyncBus.onSyncFinished(new RegisterSyncListener(coachPresenter)));
        coachPresenter.subscriptions.add(SyncBus.onResponse(new HttpErrorAction(coachPresenter)));
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.subscriptions.clear();
        RegisterCoachPresenter coachPresenter = this.registerCoachPresenter;
        coachPresenter.subscriptions.clear();
        // Dismisses any loading dialog still showing, so it is not left on screen while the
        // activity is paused.
        coachPresenter.view.hideLoading();
        this.subscriptions.clear();
    }

    @Override
    public void onBackPressed() {
        // Back is routed to StepCounterPresenter and super.onBackPressed is not called, so the
        // activity closes only if the presenter leads to closeRegistration or finish.
        this.presenter.onBackPressed();
    }

    /**
     * Creates a phone image and a dot for each drawable and adds them in order to phone_holder and
     * indicator_holder, so image k, dot k and welcome page k share an index. The dots are then
     * laid out in a row.
     */
    private final void setupPhoneViews(List<? extends Drawable> phoneDrawables) {
        Iterator<? extends Drawable> it = phoneDrawables.iterator();
        boolean isFirst = true;
        while (it.hasNext()) {
            ImageView phoneView = createPhoneView(it.next());
            ImageView indicatorView = createIndicatorView();
            // Only the first dot added by this call is filled; an empty list adds nothing.
            indicatorView.setImageDrawable(ContextCompat.getDrawable(this, isFirst ? R.drawable.filled_indicator : R.drawable.empty_indicator));
            indicatorView.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.orange));
            isFirst = false;
            this.phoneViews.add(phoneView);
            this.indicatorViews.add(indicatorView);
            ((RelativeLayout) _$_findCachedViewById(id.phone_holder)).addView(phoneView);
            ((RelativeLayout) _$_findCachedViewById(id.indicator_holder)).addView(indicatorView);
        }
        updateIndicatorPositions();
    }

    private final ImageView createPhoneView(Drawable drawable) {
        ImageView imageView = new ImageView(getApplicationContext());
        // Each image starts invisible; DepthPageTransformer raises the alpha of the image for the
        // current or incoming page.
        imageView.setAlpha(0.0f);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageDrawable(drawable);
        return imageView;
    }

    private final ImageView createIndicatorView() {
        ImageView imageView = new ImageView(getApplicationContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(13, -1);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    private final void updateIndicatorPositions() {
        int size = this.indicatorViews.size();
        for (int i = 0; i < size; i++) {
            // Offset 1 gives the resting layout. With four dots and spacing d = 17.5dp, dot i
            // lands at (i - 1.5)·d, so the dots sit at -1.5d, -0.5d, 0.5d and 1.5d around the
            // centre.
            setIndicatorPosition(this.indicatorViews.get(i), i, 1.0f);
        }
    }

    // Places an indicator horizontally, centred around the middle of the row and shifted by the scroll offset.
    private final void setIndicatorPosition(View view, int i, float offset) {
        // The formula reduces to translation = (i - offset - size/2 + 1.5)·d. The dp-to-px
        // conversion runs on every call, including every scroll frame from the transformer.
        float dpToPx = this.dpConverter.dpToPx(17.5f);
        view.setTranslationX((((((float) i) * dpToPx) - (offset * dpToPx)) - (((float) this.indicatorViews.size()) * 0.5f * dpToPx)) + (0.5f * dpToPx) + dpToPx);
    }

    @Override
    public int getTotal() {
        return this.phoneViews.size();
    }

    @Override
    public int getLastPosition() {
        // Index of the final welcome page, or -1 if there are no phone views.
        return this.phoneViews.size() - 1;
    }

    @Override
    public void showPage(int position) {
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(id.pager);
        // Setting the item also fires PageChangeListener, which updates the button text and the
        // phone holder.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void hidePhoneView(int position) {
        // Only the alpha changes; the view stays attached to phone_holder.
        this.phoneViews.get(position).setAlpha(0.0f);
    }

    @Override
    public void showNextButtonText() {
        BrandAwareRaisedButton brandAwareRaisedButton = (BrandAwareRaisedButton) _$_findCachedViewById(id.next_button);
        brandAwareRaisedButton.setText(getString(R.string.next));
    }

    @Override
    public void showGetStartedButtonText() {
        BrandAwareRaisedButton brandAwareRaisedButton = (BrandAwareRaisedButton) _$_findCachedViewById(id.next_button);
        brandAwareRaisedButton.setText(getString(R.string.get_started));
    }

    @Override
    public void showPhoneHolder() {
        ((RelativeLayout) _$_findCachedViewById(id.phone_holder)).clearAnimation();
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(id.phone_holder);
        relativeLayout.setVisibility(View.VISIBLE);
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.coach_phone_slide_in);
        // An overshoot tension of 0.9 makes the holder pass its end point slightly before it
        // settles.
        loadAnimation.setInterpolator(new OvershootInterpolator(0.9f));
        RelativeLayout phoneHolder = (RelativeLayout) _$_findCachedViewById(id.phone_holder);
        phoneHolder.setAnimation(loadAnimation);
    }

    @Override
    public void hidePhoneHolder() {
        ((RelativeLayout) _$_findCachedViewById(id.phone_holder)).clearAnimation();
        // Visibility is left as it is; only the slide-out animation is applied.
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.coach_phone_slide_out);
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(id.phone_holder);
        relativeLayout.setAnimation(loadAnimation);
    }

    @Override
    public void showRegisterCard() {
        // Waits one second before animating the card in and marking the presenter loaded. The
        // subscription is kept so that onPause can cancel it.
        Subscription subscription = scheduleDelayed(1000L, () -> {
            animateRegisterCardIn(this);
            getPresenter().isLoaded = true;
            return Unit.INSTANCE;
        });
        this.subscriptions.add(subscription);
    }

    @Override
    public void closeRegistration() {
        ((DisableableViewPager) _$_findCachedViewById(id.register_coach_view_pager)).clearAnimation();
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.coach_slide_register_card_out);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                DisableableViewPager pager = (DisableableViewPager) _$_findCachedViewById(id.register_coach_view_pager);
                pager.setVisibility(View.GONE);
                finish();
                overridePendingTransition(0, R.anim.activity_fade_out);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        DisableableViewPager disableableViewPager = (DisableableViewPager) _$_findCachedViewById(id.register_coach_view_pager);
        disableableViewPager.setAnimation(loadAnimation);
    }

    @Override
    public void hideRegisterCard() {
        ((DisableableViewPager) _$_findCachedViewById(id.register_coach_view_pager)).clearAnimation();
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.coach_slide_register_card_out);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                DisableableViewPager pager = (DisableableViewPager) _$_findCachedViewById(id.register_coach_view_pager);
                pager.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        DisableableViewPager disableableViewPager = (DisableableViewPager) _$_findCachedViewById(id.register_coach_view_pager);
        disableableViewPager.setAnimation(loadAnimation);
    }

    @Override
    public void showBottomContent() {
        // Bottom content follows 150 ms later through the same cancelable timer.
        Subscription subscription = scheduleDelayed(150L, () -> {
            animateBottomContentIn(this);
            return Unit.INSTANCE;
        });
        this.subscriptions.add(subscription);
    }

    @Override
    public int getPresentedStep() {
        return this.registerCoachPager.getCurrentItem();
    }

    @Override
    public void showPreviousStep() {
        // ViewPager clamps a negative index to 0, so on the first step this call leaves the card
        // where it is.
        int currentItem = this.registerCoachPager.getCurrentItem() - 1;
        this.registerCoachPager.setCurrentItem(currentItem);
    }

    @Override
    public RegisterCoachBasicInfoPresenter.View getBasicInfoView() {
        return this.coachRegisterBasicInfo;
    }

    @Override
    public SurveyPresenter.View getSurveyView() {
        return this.coachRegisterBusinessInfo;
    }

    @Override
    public String getEmail() {
        // Null when the launching intent lacks the extra.
        return getIntent().getStringExtra(EXTRA_COACH_EMAIL);
    }

    @Override
    public String getPassword() {
        return getIntent().getStringExtra(EXTRA_COACH_PASSWORD);
    }

    @Override
    public void showNextStep() {
        int currentItem = this.registerCoachPager.getCurrentItem() + 1;
        // Moves forward only while the next index is below the pager's child view count. For
        // example, with two attached children, item 1 + 1 = 2 is not below 2, so nothing moves.
        if (currentItem < this.registerCoachPager.getChildCount()) {
            this.registerCoachPager.setCurrentItem(currentItem);
        }
    }

    @Override
    public void hideLoading() {
        // Before the first showLoading there is no dialog, so there is nothing to dismiss.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        // The old reference is overwritten; the account-exists flow calls hideLoading first so
        // that the previous dialog is dismissed.
        this.loadingDialog = new LoadingDialog(this, getResources().getString(R.string.signuplogin_registering));
        this.loadingDialog.setProgressColor(this.accentColor.count());
        // The dialog cannot be cancelled, so it stays until hideLoading runs, which onPause also
        // calls.
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.show();
    }

    @Override
    public void showError(String message) {
        String errorMessage;
        // A null message means there is no server text. The fallback joins the timeout and
        // try-again strings with one space, formatted in English.
        if (message == null) {
            Locale locale = Locale.ENGLISH;
            Object[] formatArgs = {getResources().getString(R.string.error_server_timeout), getResources().getString(R.string.try_again_later)};
            errorMessage = String.format(locale, "%s %s", Arrays.copyOf(formatArgs, formatArgs.length));
        } else {
            errorMessage = message;
        }
        String string = getResources().getString(R.string.signuplogin_signup_error);
        this.dialogFactory.createAlertDialog(string, errorMessage).show();
    }

    @Override
    public void showAccountExists() {
        String string = getResources().getString(R.string.coach_app_already_virtuagym_member_message);
        ConfirmDialog confirmDialog = this.dialogFactory.createCancelableDialog(string);
        confirmDialog.setListener(new OkCancelDialog.OkCancelListener() {
            @Override
            public void onOkClicked(Dialog dialog) {
                // OK switches the stored auth type to basic and saves the coach's email and
                // password to prefs, and to the API client when one exists. It then retries
                // registration under a fresh loading dialog.
                dialog.dismiss();
                RegisterCoachPresenter coachPresenter = RegisterCoachActivity.this.registerCoachPresenter;
                coachPresenter.view.hideLoading();
                coachPresenter.view.showLoading();
                VelratoAppBase.prefs.setString("profile.authtype", AuthType.AUTH_TYPE_BASIC_AUTH.toString());
                String email = coachPresenter.freemiumCoach.email;
                String password = coachPresenter.freemiumCoach.password;
                VelratoAppBase.prefs.setUserEmail(email);
                VelratoAppBase.prefs.setUserPassword(password);
                // When apiClient is null, the credentials still go to prefs.
                if (VelratoAppBase.apiClient != null) {
                    VelratoAppBase.apiClient.setBasicCredentials(email, password);
                }
                coachPresenter.registerCoach();
            }

            @Override
            public void onCancelClicked(Dialog dialog) {
                // Cancel only closes the dialog; loading and registration state are left as they
                // are.
                dialog.cancel();
            }
        });
        confirmDialog.show();
    }

    // Fades the welcome pages into each other and moves the page indicators along with the scroll.
    final class DepthPageTransformer implements ViewPager.PageTransformer {
        public DepthPageTransformer() {
        }

        @Override
        public void transformPage(View view, float f) {
            // f is the page's offset from the settled position, in page widths. Below -1 the page
            // is fully off to the left, -1 to 0 is the current page, 0 to 1 is the incoming page
            // on the right, and above 1 is further right.
            int width = view.getWidth();
            if (f < -1.0f) {
                view.setAlpha(0.0f);
                // Pages off either edge are hidden, and the current phone image is kept visible.
                RegisterCoachActivity.this.phoneViews.get(RegisterCoachActivity.this.getPresenter().currentPosition).setAlpha(1.0f);
            } else if (f <= 0.0f) {
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                RegisterCoachActivity.this.phoneViews.get(RegisterCoachActivity.this.getPresenter().currentPosition).setAlpha(1.0f);
            } else if (f <= 1.0f) {
                // Halfway through a scroll, f = 0.5, so the incoming page and the next phone image
                // both sit at alpha 0.5, rising to 1 as f falls to 0.
                float f2 = 1.0f - f;
                view.setAlpha(f2);
                RegisterCoachActivity.this.phoneViews.get(RegisterCoachActivity.this.getPresenter().currentPosition + 1).setAlpha(f2);
                // With p = currentPosition and four dots, the filled dot 0 goes to (p - f - 0.5)·d
                // and dot p+1 to (p - 1.5 + f)·d. At f = 1 they sit in slots p and p+1, and at f =
                // 0 they have swapped, so the filled dot appears to move one slot right.
                RegisterCoachActivity.this.setIndicatorPosition(RegisterCoachActivity.this.indicatorViews.get(0), RegisterCoachActivity.this.getPresenter().currentPosition, f);
                RegisterCoachActivity registerCoachActivity = RegisterCoachActivity.this;
                registerCoachActivity.setIndicatorPosition(registerCoachActivity.indicatorViews.get(RegisterCoachActivity.this.getPresenter().currentPosition + 1), RegisterCoachActivity.this.getPresenter().currentPosition - 1, -f);
                // Shifting by -f page widths cancels the pager's own horizontal offset, so the
                // incoming page fades in place instead of sliding.
                view.setTranslationX(((float) width) * (-f));
            } else {
                view.setAlpha(0.0f);
                RegisterCoachActivity.this.phoneViews.get(RegisterCoachActivity.this.getPresenter().currentPosition).setAlpha(1.0f);
            }
        }
    }

    final class WelcomePagerAdapter extends FragmentStatePagerAdapter {
        public WelcomePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // Each request builds a new fragment: page i takes title i and subtitle i, so both
            // lists must cover every index below getCount.
            WelcomeFragment welcomeFragment = new WelcomeFragment();
            welcomeFragment.titleText = RegisterCoachActivity.this.titles.get(i);
            welcomeFragment.subtitleText = RegisterCoachActivity.this.subtitles.get(i);
            return welcomeFragment;
        }

        @Override
        public int getCount() {
            // The page count follows phoneViews, which keeps pages, images and dots the same
            // length.
            return RegisterCoachActivity.this.phoneViews.size();
        }
    }

    /**
     * Emits once after the delay and runs action through RxUtils with the schedulers it applies.
     * Unsubscribing the returned Subscription before then skips the action.
     */
    private static Subscription scheduleDelayed(long delayInMillis, Function0<Unit> action) {
        Observable<Long> timer = Observable.timer(delayInMillis, TimeUnit.MILLISECONDS).take(1);
        return RxUtils.subscribe(RxUtils.applySchedulers(timer), () -> {
            action.invoke();
            return Unit.INSTANCE;
        });
    }

    // The registration steps as StepCounterPresenter counts them: the step shown on the card.
    @Override
    public int getClientCount() {
        return getPresentedStep();
    }

    @Override
    public void showCount(int count) {
        // Jumps the registration card directly to the step given by count.
        this.registerCoachPager.setCurrentItem(count);
    }

    // Cancelling on the first step closes the registration; on a later step it goes back one step.
    @Override
    public void showEmpty() {
        closeRegistration();
    }

    @Override
    public void showCancelDialog() {
        showPreviousStep();
    }

    // The steps have no separate next control to hide: showNextStep already moved the card on.
    @Override
    public void hideNextStep() {
    }

    @Override
    public RegisterCoachBasicInfoPresenter.View getClubDetails() {
        // Returns the same fragment as getBasicInfoView, under a second interface method name.
        return getBasicInfoView();
    }

    @Override
    public SurveyPresenter.View getSurveyAnswers() {
        // Returns the same fragment as getSurveyView, under a second interface method name.
        return getSurveyView();
    }

    // The account exists and is synced: the coach continues in the app.
    @Override
    public void showSurveySuccess() {
        // Finishing after openHome removes this screen from the back stack, so pressing back from
        // home does not return to registration.
        this.presenter.navigator.openHome();
        finish();
    }

    /**
     * The listener classes and the transformer use this to reach the shared presenter state.
     */
    public final StepCounterPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * Clears any running animation and forces the card's alpha to 1, so the card is visible for
     * the whole slide-in with its 0.6 overshoot.
     */
    public static final void animateRegisterCardIn(RegisterCoachActivity registerCoachActivity) {
        DisableableViewPager disableableViewPager = (DisableableViewPager) registerCoachActivity._$_findCachedViewById(id.register_coach_view_pager);
        disableableViewPager.setAlpha(1.0f);
        ((DisableableViewPager) registerCoachActivity._$_findCachedViewById(id.register_coach_view_pager)).clearAnimation();
        Animation loadAnimation = AnimationUtils.loadAnimation(registerCoachActivity, R.anim.coach_slide_register_card_in);
        loadAnimation.setInterpolator(new OvershootInterpolator(0.6f));
        DisableableViewPager registerCardPager = (DisableableViewPager) registerCoachActivity._$_findCachedViewById(id.register_coach_view_pager);
        registerCardPager.setAnimation(loadAnimation);
    }

    /**
     * Shows bottom_content with a strong overshoot slide. The logo then scales to full size over
     * 400 ms, white_bottom becomes opaque after 50 ms with no fade, and the stars fade in over 250
     * ms starting after 450 ms.
     */
    public static final void animateBottomContentIn(RegisterCoachActivity registerCoachActivity) {
        ConstraintLayout constraintLayout = (ConstraintLayout) registerCoachActivity._$_findCachedViewById(id.bottom_content);
        constraintLayout.setVisibility(View.VISIBLE);
        Animation loadAnimation = AnimationUtils.loadAnimation(registerCoachActivity, R.anim.coach_slide_bottom_in);
        loadAnimation.setInterpolator(new OvershootInterpolator(2.2f));
        ConstraintLayout bottomContent = (ConstraintLayout) registerCoachActivity._$_findCachedViewById(id.bottom_content);
        bottomContent.setAnimation(loadAnimation);
        ViewPropertyAnimator scaleX = ((ImageView) registerCoachActivity._$_findCachedViewById(id.coach_app_logo)).animate().setInterpolator(new OvershootInterpolator(2.2f)).scaleY(1.0f).scaleX(1.0f);
        scaleX.setDuration(400L);
        ViewPropertyAnimator alpha = registerCoachActivity._$_findCachedViewById(id.white_bottom).animate().setStartDelay(50L).alpha(1.0f);
        alpha.setDuration(0L);
        ViewPropertyAnimator starsAlpha = ((ImageView) registerCoachActivity._$_findCachedViewById(id.welcome_stars)).animate().setStartDelay(450L).alpha(1.0f);
        starsAlpha.setDuration(250L);
    }

    /**
     * The static Companion field holds the only instance, created through the private constructor.
     */
    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Looks each view up by id once and reuses it. A null result is stored but not reused, so a
     * missing view is searched for again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
