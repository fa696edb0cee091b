/*
 * Screen with one switch that shows, grants and revokes support access for the current club,
 * acting as the presenter's view. onCreate inflates the layout, injects dependencies, wires the
 * switch row and registers itself as presenter.view. onResume then loads the current status
 * through the interactor's API, and the result decides the switch state. Tapping the row opens a
 * grant or revoke confirmation, and OK sends a request whose reply updates the switch. Every
 * request's subscription goes into presenter.subscriptions, which onPause clears.
 */
package velrato.android.common.structure.presentation.screen.grantaccess.view;

import android.app.Dialog;
import velrato.android.common.structure.extensions.RxExtensions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ActivityInjectorImpl;
import velrato.android.common.structure.component.module.FacebookModule;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.supportaccess.request.SupportAccessUrlRequest;
import velrato.android.common.structure.domain.api.supportaccess.service.SupportAccessApi;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.extensions.Extensions;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.screen.grantaccess.interactor.SupportAccessInteractor;
import velrato.android.common.structure.presentation.screen.grantaccess.interactor.SupportAccessInteractor.AccessDetails;
import velrato.android.common.structure.presentation.screen.grantaccess.presenter.FunctionAction;
import velrato.android.common.structure.presentation.screen.grantaccess.presenter.SupportAccessPresenter;
import velrato.android.common.structure.presentation.screen.grantaccess.presenter.SupportAccessPresenter.SupportAccessView;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.ConfirmDialog;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.LoadingDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog.OkCancelListener;
import velrato.android.virtuagym.pro.vitpt.R;

import java.text.DateFormat;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;
import rx.Single;

public final class GrantAccessSettingsActivity extends BaseActivity
        implements SupportAccessPresenter.SupportAccessView {

    /**
     * Its count() gives the progress colour for the loading dialog; showProgress throws while this
     * is null.
     */
    public ActivityCounter accent;

    /**
     * Null until injection in onCreate; getPresenter and the lifecycle methods throw the
     * uninitialized-property exception if it is read earlier.
     */
    public SupportAccessPresenter presenter;

    /**
     * Builds the grant, revoke and error dialogs; each of those methods throws while this is null.
     */
    public DialogFactory dialogFactory;

    /**
     * Null until the first showProgress, and replaced on each later call; hideProgress dismisses
     * only the dialog held here.
     */
    private LoadingDialog progressDialog;

    /**
     * Maps a view resource ID to its looked-up View; created lazily and filled by findCachedView.
     */
    private HashMap _$_findViewCache;

    public static final Companion Companion = new Companion((byte) 0);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Must come before any findCachedView call, because lookups before inflation find no
        // views.
        setContentView(R.layout.activity_grant_access_settings);

        // Injection has to run before the presenter, dialogFactory or accent fields are read
        // further down and in later callbacks.
        ActivityInjectorImpl.builder()
                .applicationComponent(ComponentHolder.getComponent())
                .facebookModule(new FacebookModule(this))
                .build().injectGrantAccessSettingsActivity(this);

        setSupportActionBar((BrandAwareToolbar)findCachedView(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        // The toolbar was just installed as the action bar, so a null here throws an NPE instead
        // of failing silently.
        if (supportActionBar == null) {
            Intrinsics.throwNpe();
        }
        supportActionBar.setTitle(R.string.grant_access_for_support);
        displayBackArrow((BrandAwareToolbar)findCachedView(R.id.toolbar));

        TextView textView = (TextView) findCachedView(R.id.info);
        Intrinsics.checkExpressionValueIsNotNull(textView, "info");
        String string = getString(R.string.grant_access_description);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.grant_access_description)");
        // The description string is rendered as HTML rather than plain text, so markup in the
        // resource is kept.
        Extensions.setHtmlText(textView, string);

        ((LinearLayout) findCachedView(R.id.grant_access_switch_container))
                .setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                    // The switch's current state picks the dialog: checked opens the revoke
                    // confirmation and unchecked opens the grant one. The switch is not toggled
                    // here; only showGranted or showRevoked change it, once the server replies.
                    public final void onClick(View v) {
                        SupportAccessPresenter presenter =
                                GrantAccessSettingsActivity.this.getPresenter();
                        BrandAwareSwitch switch_ = (BrandAwareSwitch)GrantAccessSettingsActivity.this
                                .findCachedView(R.id.grant_access_switch);
                        Intrinsics.checkExpressionValueIsNotNull(switch_, "grant_access_switch");
                        if (switch_.isChecked()) {
                            SupportAccessView view = presenter.view;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                            }
                            view.showRevokeDialog();
                        } else {
                            SupportAccessView view = presenter.view;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                            }
                            view.showGrantDialog();
                        }
                    }
                }));

        // Registering this activity as the view must finish before onResume, whose callbacks reach
        // the UI through presenter.view; onCreate runs before onResume, so the order holds.
        SupportAccessPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        SupportAccessPresenter.SupportAccessView view = this;
        Intrinsics.checkParameterIsNotNull(view, "view");
        presenter.view = view;
        return;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The status is reloaded on every resume, including a return from another screen and the
        // first start.
        final SupportAccessPresenter presenter =
                getPresenter();

        SupportAccessView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // Resets the screen to a loading state before the request, so a no-connection message left
        // from an earlier failed load fades out again.
        view.showLoader();
        view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view.hideNoConnection();

        // On success, hides the loader, fades the content in, then sets the switch from the expiry
        // time through handleAccessDetails.
        Function1 onLoaded = new Function1() {
            @Override
            public final Object invoke(Object p1) {
                AccessDetails details = (AccessDetails) p1;
                Intrinsics.checkParameterIsNotNull(details, "it");

                SupportAccessPresenter.getView(presenter).hideLoader();
                SupportAccessPresenter.getView(presenter).showContent();
                SupportAccessPresenter.handleAccessDetails(presenter, details.accessUntil);

                return Unit.INSTANCE;
            }

        };
        // Any failure hides the content and shows the no-connection text, and the error message
        // itself is not shown. Bad JSON never reaches this path, because parseAccessDetails turns
        // it into 0 seconds.
        Function1 onError = new Function1() {
            @Override
            public final Object invoke(Object p1) {
                Throwable t = (Throwable) p1;
                Intrinsics.checkParameterIsNotNull(t, "it");

                SupportAccessPresenter.getView(presenter).hideLoader();

                SupportAccessPresenter.getView(presenter).hideContent();
                SupportAccessPresenter.getView(presenter).showNoConnection();

                return Unit.INSTANCE;
            }

        };

        // Both dependencies are checked before building the request, so a missing injection throws
        // here rather than inside the Rx chain.
        SupportAccessInteractor interactor = presenter.interactor;
        if (interactor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("supportAccessInteractor");
        }
        SupportAccessApi supportAccessRequester =
                interactor.supportAccessRequester;
        if (supportAccessRequester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("supportAccessRequester");
        }

        SupportAccessInteractor supportAccessInteractor = interactor;
        SupportAccessApi supportAccessApi = supportAccessRequester;
        // getClubId is evaluated here, at build time, so a null userDetails throws synchronously
        // in onResume.
        SupportAccessUrlRequest urlRequest =
                new SupportAccessUrlRequest(supportAccessInteractor.getClubId());

        ApiRequest apiRequest = (ApiRequest) urlRequest;
        Single<ServerTimeApiResponse> observable = supportAccessApi.execute(apiRequest);

        Intrinsics.checkExpressionValueIsNotNull(observable,
                "executeApiRequest(Suppor…essApiRequestGet(clubId))");
        // The raw response is mapped to AccessDetails before it reaches onLoaded, which casts its
        // argument to that type.
        Single transform = observable.map(new SupportAccessInteractor.StatusResponseMapper(supportAccessInteractor));

        Intrinsics.checkExpressionValueIsNotNull(transform,
                "supportAccessRequester.g…pportAccessDetails(it) })");
        // Threading for the chain is decided by RxExtensions.applySchedulers; the callbacks below
        // touch views.
        Single scheduled = RxExtensions.applySchedulers(transform);

        Action1 onSuccess = (Action1) (new FunctionAction(onLoaded));
        Action1 onErrorHandler = (Action1) (new FunctionAction(onError));
        Subscription subscription = scheduled.subscribe(onSuccess, onErrorHandler);
        // Keeping the subscription in the presenter's composite lets onPause cancel it, so no
        // callback touches views after the screen is paused.
        presenter.subscriptions.add(subscription);

        return;
    }

    /**
     * Same null guard as the field accesses elsewhere, in one place for the anonymous listeners.
     */
    public final SupportAccessPresenter getPresenter() {
        SupportAccessPresenter presenter;
        if ((presenter =  this.presenter) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return presenter;
    }

    @Override
    public final void onPause() {
        super.onPause();

        SupportAccessPresenter presenter =  this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Unsubscribes every pending request, including grant and revoke calls; their callbacks
        // then never run, so the progress dialog is hidden here and onResume reloads the status.
        presenter.subscriptions.clear();
        hideProgress();

        return;
    }

    @Override
    public final void finish() {
        super.finish();

        // The exit animation is set after super.finish so it replaces the default transition for
        // this screen.
        this.overridePendingTransition(R.anim.push_in_from_background_right,
                R.anim.push_out_to_right);

        return;
    }

    @Override
    public final void showLoader() {
        BrandAwareLoader brandAwareLoader = (BrandAwareLoader) findCachedView(R.id.loader);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareLoader, "loader");
        // The loader switches visibility at once, while content and the no-connection text use
        // alpha fades.
        brandAwareLoader.setVisibility(View.VISIBLE);

        return;
    }

    @Override
    public final void hideLoader() {
        BrandAwareLoader brandAwareLoader = (BrandAwareLoader) findCachedView(R.id.loader);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareLoader, "loader");
        brandAwareLoader.setVisibility(View.GONE);

        return;
    }

    @Override
    public final void showContent() {
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.container);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "container");
        View view = linearLayout;

        // Only alpha is animated, to 1, so the container's visibility and layout are left as they
        // are.
        fadeIn(view);

        return;
    }

    @Override
    public final void hideContent() {
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.container);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "container");
        View view = linearLayout;

        // Fades the container's alpha to 0; its visibility is not changed.
        fadeOut(view);

        return;
    }

    @Override
    public final void showNoConnection() {
        TextView textView = (TextView) findCachedView(R.id.no_connection);
        Intrinsics.checkExpressionValueIsNotNull(textView, "no_connection");
        View view = textView;

        // Fades the no-connection text in through alpha only; its visibility is not changed.
        fadeIn(view);

        return;
    }

    @Override
    public final void hideNoConnection() {
        TextView textView = (TextView) findCachedView(R.id.no_connection);
        Intrinsics.checkExpressionValueIsNotNull(textView, "no_connection");
        View view = textView;

        fadeOut(view);

        return;
    }

    @Override
    public final void showGrantDialog() {
        DialogFactory dialogFactory = this.dialogFactory;

        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        // The grant confirmation uses accept and decline labels; declining or cancelling resets
        // the switch through the cancel listener below.
        ConfirmDialog confirmDialog = dialogFactory.createCancelableDialogRes(R.string.dialog_confirmation_title,
                R.string.grant_access);

        confirmDialog.setOkText(getString(R.string.accept));
        confirmDialog.setCancelText(getString(R.string.decline));
        confirmDialog.setListener((OkCancelListener)(new OkCancelListener() {
            public final void onOkClicked(Dialog dialog) {
                Intrinsics.checkParameterIsNotNull(dialog, "dialog");

                // OK shows a non-cancelable progress dialog, sends a grant request, and maps the
                // reply through UpdateResponseMapper to read the new expiry.
                final SupportAccessPresenter presenter =
                        GrantAccessSettingsActivity.this.getPresenter();
                SupportAccessView view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                view.showProgress();

                Function1 onLoaded = new Function1() {
                    @Override
                    public final Object invoke(Object p1) {
                        AccessDetails details = (AccessDetails) p1;
                        Intrinsics.checkParameterIsNotNull(details, "it");

                        SupportAccessPresenter.getView(presenter).hideProgress();
                        // The switch state comes from the expiry in the reply, not from the user's
                        // choice: an expiry that is not in the future shows revoked even after a
                        // grant.
                        SupportAccessPresenter.handleAccessDetails(presenter, details.accessUntil);

                        return Unit.INSTANCE;
                    }

                };

                SupportAccessInteractor interactor = presenter.interactor;
                if (interactor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("supportAccessInteractor");
                }
                SupportAccessApi supportAccessRequester =
                        interactor.supportAccessRequester;
                if (supportAccessRequester == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("supportAccessRequester");
                }

                // The true flag asks the server to grant access for the club from getClubId.
                Single<ServerTimeApiResponse> observable = supportAccessRequester.requestSupportAccess(interactor.getClubId(), true);

                Intrinsics.checkExpressionValueIsNotNull(observable, "put(clubId, true)");
                Single transform = observable.map(new SupportAccessInteractor.UpdateResponseMapper(interactor));
                Intrinsics.checkExpressionValueIsNotNull(transform,
                        "supportAccessRequester.g…pportAccessDetails(it) })");
                Single scheduled = RxExtensions.applySchedulers(transform);

                Action1 onSuccess = (Action1) (new FunctionAction(onLoaded));
                // On failure, the presenter's handler hides the progress dialog and shows the
                // error message, or an empty string when the throwable has none.
                Function1 onErrorHandler = presenter.errorHandler();
                Subscription subscription = scheduled.subscribe(onSuccess, (Action1) (new FunctionAction(onErrorHandler)));
                presenter.subscriptions.add(subscription);

                // The dialog is dismissed only after subscribing; dismiss does not fire the cancel
                // listener, so the switch is not reset on this path.
                dialog.dismiss();

            }

            public final void onCancelClicked(Dialog dialog) {
                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                // cancel, unlike dismiss, fires the OnCancelListener below, which shows the
                // revoked state.
                dialog.cancel();
            }

        }));
        confirmDialog.setOnCancelListener((OnCancelListener)(new OnCancelListener() {
            public final void onCancel(DialogInterface dialogInterface) {
                SupportAccessPresenter presenter =
                        GrantAccessSettingsActivity.this.getPresenter();
                SupportAccessView view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                // The grant dialog opens only while the switch is unchecked, so this keeps it
                // unchecked and clears the subtitle.
                view.showRevoked();
            }

        }));
        confirmDialog.show();
    }

    @Override
    public final void showRevokeDialog() {
        DialogFactory dialogFactory = this.dialogFactory;

        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        // Uses the factory's default button labels and sets no cancel listener, so cancelling
        // leaves the switch as it was.
        ConfirmDialog confirmDialog = dialogFactory.createCancelableDialogRes(R.string.dialog_confirmation_title,
                R.string.revoke_access);
        confirmDialog.setListener((OkCancelListener)(new OkCancelListener() {
            public final void onOkClicked(Dialog dialog) {
                Intrinsics.checkParameterIsNotNull(dialog, "dialog");

                final SupportAccessPresenter presenter =
                        GrantAccessSettingsActivity.this.getPresenter();
                SupportAccessView view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                view.showProgress();

                // The reply is not parsed: a successful revoke request hides progress and shows
                // revoked whatever the body holds.
                Function1 onRevoked = new Function1() {
                    @Override
                    public final Object invoke(Object p1) {
                        ServerTimeApiResponse it = (ServerTimeApiResponse) p1;
                        Intrinsics.checkParameterIsNotNull(it, "it");

                        SupportAccessPresenter.getView(presenter).hideProgress();
                        SupportAccessPresenter.getView(presenter).showRevoked();

                        return Unit.INSTANCE;
                    }

                };

                SupportAccessInteractor interactor = presenter.interactor;
                if (interactor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("supportAccessInteractor");
                }
                SupportAccessApi supportAccessRequester =
                        interactor.supportAccessRequester;
                if (supportAccessRequester == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("supportAccessRequester");
                }

                // The false flag asks the server to revoke access for the same club ID used when
                // granting.
                Single<ServerTimeApiResponse> observable = supportAccessRequester.requestSupportAccess(interactor.getClubId(), false);

                Intrinsics.checkExpressionValueIsNotNull(observable, "put(clubId, false)");
                // No mapper is applied, so onRevoked receives the raw ServerTimeApiResponse and
                // casts to that type.
                Single scheduled = RxExtensions.applySchedulers(observable);

                Action1 onSuccess = (Action1) (new FunctionAction(onRevoked));
                Function1 onErrorHandler = presenter.errorHandler();
                Subscription subscription = scheduled.subscribe(onSuccess, (Action1) (new FunctionAction(onErrorHandler)));
                presenter.subscriptions.add(subscription);

                // dismiss rather than cancel, so the revoke dialog closes without any extra state
                // change.
                dialog.dismiss();

            }

            public final void onCancelClicked(Dialog dialog) {
                Intrinsics.checkParameterIsNotNull(dialog, "dialog");
                dialog.cancel();
            }

        }));
        confirmDialog.show();
    }

    @Override
    public final void showGranted(Timestamp accessUntil) {
        Intrinsics.checkParameterIsNotNull(accessUntil, "accessUntil");

        BrandAwareSwitch brandAwareSwitch = (BrandAwareSwitch) findCachedView(R.id.grant_access_switch);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareSwitch, "grant_access_switch");
        // Checking the switch from code does not open a dialog, because dialogs are triggered only
        // by clicks on the container row.
        brandAwareSwitch.setChecked(true);

        TextView textView = (TextView) findCachedView(R.id.grant_access_subtitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "grant_access_subtitle");

        // Formats the expiry with a medium date and short time in the device's default locale,
        // then passes it as the argument of the granted_till string.
        String text = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(accessUntil.toDate());
        textView.setText((CharSequence)getString(R.string.granted_till, text));

    }

    @Override
    public final void showRevoked() {
        BrandAwareSwitch brandAwareSwitch = (BrandAwareSwitch) findCachedView(R.id.grant_access_switch);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareSwitch, "grant_access_switch");
        // Unchecks the switch and clears the subtitle, so no stale expiry text is left.
        brandAwareSwitch.setChecked(false);

        ((TextView) findCachedView(R.id.grant_access_subtitle)).setText(null);

        return;
    }

    @Override
    public final void showProgress() {
        // A new dialog is built on each call, and the previous reference held in the field is
        // overwritten.
        this.progressDialog = new LoadingDialog((Context)this, R.string.please_wait);

        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog != null) {
            ActivityCounter accent = this.accent;
            if (accent == null) {
                Intrinsics.throwUninitializedPropertyAccessException("accent");
            }
            loadingDialog.setProgressColor(accent.count());
        }
        LoadingDialog dialog = this.progressDialog;
        if (dialog != null) {
            // Not cancelable, so the user cannot dismiss it while a request runs; it closes
            // through hideProgress on success, on error, or in onPause.
            dialog.setCancelable(false);
        }
        LoadingDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.show();
        }

        return;
    }

    @Override
    public final void hideProgress() {
        // Does nothing when showProgress never ran, which allows onPause to call it
        // unconditionally.
        LoadingDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        return;
    }

    @Override
    public final void showError(String error) {
        // The presenter's error handler passes an empty string for a throwable with no message, so
        // this check does not throw on that path.
        Intrinsics.checkParameterIsNotNull(error, "error");

        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        dialogFactory.createMessageDialog(error).show();
        return;
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(byte marker) {
            this();
        }

    }

    /**
     * Starts a 200 ms fade to full opacity; ViewPropertyAnimator starts on its own, so no start
     * call is needed.
     */
    public final void fadeIn(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        ViewPropertyAnimator viewPropertyAnimator = view.animate().alpha(1F);
        Intrinsics.checkExpressionValueIsNotNull(viewPropertyAnimator, "view.animate().alpha(1F)");
        viewPropertyAnimator.setDuration(200);

    }

    /**
     * Starts a 200 ms fade to transparent; the view keeps its visibility and its place in the
     * layout.
     */
    public final void fadeOut(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        ViewPropertyAnimator viewPropertyAnimator = view.animate().alpha(0F);
        Intrinsics.checkExpressionValueIsNotNull(viewPropertyAnimator, "view.animate().alpha(0F)");
        viewPropertyAnimator.setDuration(200);

    }

    public final View findCachedView(int resourceId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // Looks up the cache first. A miss, or a null stored by an earlier failed lookup, falls
        // back to findViewById, and the result is stored. For example, the first
        // findCachedView(R.id.loader) searches the hierarchy, and later calls return the stored
        // view.
        View view = (View) this._$_findViewCache.get(resourceId);
        if (view == null) {
            view = findViewById(resourceId);
            this._$_findViewCache.put(resourceId, view);
        }

        return view;
    }
}
