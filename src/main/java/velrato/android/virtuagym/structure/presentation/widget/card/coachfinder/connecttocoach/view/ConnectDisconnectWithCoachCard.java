/*
 * Shows a card that links the user to a coach, with both profile pictures, an explanation text and
 * a bottom action that either connects or disconnects. The card keeps no coach state of its own
 * beyond injected helpers and a view cache. It reads and drives ConnectToCoachPresenter's fields
 * directly: coachProfile, connectedCoachIds, view, subscriptions and clubMemberStorage.
 * refreshContent subscribes the presenter to the coach detail bus, and the results come back
 * through the view interface methods here. A click on the bottom action passes through one or two
 * confirmation dialogs, then runs a club-scoped Rx request whose subscription joins the
 * presenter's composite.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.common.structure.domain.db.clubmember.ClubMemberQuery;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.ui.dialog.ConfirmDialog;
import velrato.android.common.ui.dialog.ConfirmationDialog;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailBus;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter.ConnectToCoachPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter.CoachMembershipFunc;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter.CoachProfileLoadedAction;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter.ConnectCoachFunc;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter.ConnectErrorAction;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter.ConnectedCoachesLoadedAction;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter.DisconnectCoachAction;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter.DisconnectCoachFunc;
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter.DisconnectErrorAction;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Single;
import rx.subscriptions.CompositeSubscription;

public final class ConnectDisconnectWithCoachCard extends BaseCardView implements ConnectToCoachPresenter.ConnectToCoachView {
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Injected fields. Each getter throws the uninitialized-property exception while its field is
     * still null, and each setter rejects null, so initViews must have run before any of them is
     * used.
     */
    public ProfileHelper userDetails;
    public ImageLoader imageLoader;
    public ConnectToCoachPresenter presenter;
    public DpConverter dimensionConverter;
    public DialogFactory dialogFactory;
    /**
     * Created lazily by findCachedView; maps a view id to the view found for it.
     */
    private HashMap viewCache;

    public final ProfileHelper getUserDetails() {
        ProfileHelper profileHelper = this.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        return profileHelper;
    }

    public final void setUserDetails(ProfileHelper profileHelper) {
        Intrinsics.checkParameterIsNotNull(profileHelper, "<set-?>");
        this.userDetails = profileHelper;
    }

    public final ImageLoader getImageLoader() {
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        return imageLoader;
    }

    public final void setImageLoader(ImageLoader imageLoader) {
        Intrinsics.checkParameterIsNotNull(imageLoader, "<set-?>");
        this.imageLoader = imageLoader;
    }

    public final ConnectToCoachPresenter getPresenter() {
        ConnectToCoachPresenter connectToCoachPresenter = this.presenter;
        if (connectToCoachPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return connectToCoachPresenter;
    }

    public final void setPresenter(ConnectToCoachPresenter connectToCoachPresenter) {
        Intrinsics.checkParameterIsNotNull(connectToCoachPresenter, "<set-?>");
        this.presenter = connectToCoachPresenter;
    }

    public final DpConverter getDimensionConverter() {
        DpConverter dpConverter = this.dimensionConverter;
        if (dpConverter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
        }
        return dpConverter;
    }

    public final void setDimensionConverter(DpConverter dpConverter) {
        Intrinsics.checkParameterIsNotNull(dpConverter, "<set-?>");
        this.dimensionConverter = dpConverter;
    }

    public final DialogFactory getDialogFactory() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        return dialogFactory;
    }

    public final void setDialogFactory(DialogFactory dialogFactory) {
        Intrinsics.checkParameterIsNotNull(dialogFactory, "<set-?>");
        this.dialogFactory = dialogFactory;
    }

    /**
     * Both arguments are null-checked, so the card cannot be built without an AttributeSet.
     */
    public ConnectDisconnectWithCoachCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    @Override
    public final void onCardShown() {
        // Inflates the card layout with no parent and makes it the card content. It then registers
        // this card as the presenter's view, which every presenter path that calls back into the
        // view needs first.
        View inflate = View.inflate(getContext(), R.layout.widget_connect_to_coach_card, null);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "View.inflate(context, R.…nect_to_coach_card, null)");
        setContentView(inflate);
        ConnectToCoachPresenter connectToCoachPresenter = this.presenter;
        if (connectToCoachPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ConnectToCoachPresenter.ConnectToCoachView connectToCoachView = this;
        Intrinsics.checkParameterIsNotNull(connectToCoachView, "view");
        connectToCoachPresenter.view = connectToCoachView;
    }

    @Override
    public final boolean hasCard() {
        // The injected field must be set or this throws, even though the result comes only from
        // the static hasEmployeeClubs call; the card is offered only when that returns false.
        ProfileHelper profileHelper = this.userDetails;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        return !ProfileHelper.hasEmployeeClubs();
    }

    @Override
    public final void refreshContent() {
        ConnectToCoachPresenter connectToCoachPresenter = this.presenter;
        if (connectToCoachPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Each call adds two more bus subscriptions to the presenter's composite, one for the
        // coach profile and one for the connected coach ids; nothing here removes earlier ones.
        CompositeSubscription compositeSubscription = connectToCoachPresenter.subscriptions;
        CoachDetailBus coachDetailBus = connectToCoachPresenter.coachDetailsBus;
        if (coachDetailBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachDetailsBus");
        }
        compositeSubscription.add(CoachDetailBus.subscribeToCoachProfile(new CoachProfileLoadedAction(connectToCoachPresenter)));
        CompositeSubscription compositeSubscription2 = connectToCoachPresenter.subscriptions;
        CoachDetailBus coachDetailBus2 = connectToCoachPresenter.coachDetailsBus;
        if (coachDetailBus2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachDetailsBus");
        }
        compositeSubscription2.add(CoachDetailBus.subscribeToConnectedCoaches(new ConnectedCoachesLoadedAction<>(connectToCoachPresenter)));
    }

    @Override
    public final void initViews() {
        // Fills every injected field above through the view component; until this runs, the
        // getters and view methods that use them throw.
        ComponentFactory.createViewComponent(this).inject((ConnectDisconnectWithCoachCard) this);
    }

    @Override
    public final void setCardTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "cardTitle");
        setTitle(title);
    }

    @Override
    public final void setUserProfilePicture(String path) {
        Intrinsics.checkParameterIsNotNull(path, "url");
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        // The user picture loads from the full path, is center-cropped into the left view, and
        // shows the gender placeholder until it arrives.
        imageLoader.load(path).centerCrop().placeholder(getFallbackPictureOnGender()).into((RoundedImageView) findCachedView(R.id.left_profile_picture));
    }

    private final int getFallbackPictureOnGender() {
        Intrinsics.checkExpressionValueIsNotNull((Object) VelratoAppBase.prefs, "VelratoAppBase.prefs");
        // Fails with the expression check if the shared prefs object is null. The choice follows
        // the current user's stored preference, so the coach picture uses the same placeholder.
        return Preferences.isMale() ? R.drawable.img_profile_default_male : R.drawable.img_profile_default_female;
    }

    @Override
    public final void setCoachProfilePicture(String path) {
        Intrinsics.checkParameterIsNotNull(path, "imageId");
        ImageLoader imageLoader = this.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        // Unlike the user picture, the coach image is fetched as a thumbnail at the coach-home
        // size before being cropped into the right view.
        imageLoader.loadThumbnail(path, ThumbnailSize.COACH_HOME_THUMB_220_220).centerCrop().placeholder(getFallbackPictureOnGender()).into((RoundedImageView) findCachedView(R.id.right_profile_picture));
    }

    @Override
    public final void setUserProfileAlpha(float alpha) {
        // Opacity follows View.setAlpha, from 0 (invisible) to 1 (opaque); the coach picture below
        // works the same way.
        RoundedImageView roundedImageView = (RoundedImageView) findCachedView(R.id.left_profile_picture);
        Intrinsics.checkExpressionValueIsNotNull((Object) roundedImageView, "left_profile_picture");
        roundedImageView.setAlpha(alpha);
    }

    @Override
    public final void setCoachProfileAlpha(float alpha) {
        RoundedImageView roundedImageView = (RoundedImageView) findCachedView(R.id.right_profile_picture);
        Intrinsics.checkExpressionValueIsNotNull((Object) roundedImageView, "right_profile_picture");
        roundedImageView.setAlpha(alpha);
    }

    @Override
    public final void setCardExplanation(String explanation) {
        Intrinsics.checkParameterIsNotNull(explanation, "text");
        ((TextView) findCachedView(R.id.explanation_text)).setText(explanation);
    }

    @Override
    public final void setBottomActionTitleAndListener(String text) {
        Intrinsics.checkParameterIsNotNull(text, "title");
        // The listener reads presenter state at click time, not when it is set, so a later profile
        // or id update changes what the next click does.
        setBottomAction(text, new View.OnClickListener() {
            // Asks to disconnect when the coach is already connected, otherwise asks to connect.
            @Override
            public final void onClick(View view) {
                ConnectToCoachPresenter presenter = ConnectDisconnectWithCoachCard.this.getPresenter();
                // Clicks before the coach profile has arrived do nothing. Example: with ids [12,
                // 40] loaded, a coach with memberId 40 goes to the disconnect dialogs and memberId
                // 7 goes to the connect dialog.
                if (presenter.coachProfile != null) {
                    ArrayList<Long> connectedCoachIds = presenter.connectedCoachIds;
                    CoachProfile coachProfile = presenter.coachProfile;
                    if (coachProfile == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("coachProfile");
                    }
                    // Membership is tested by the coach's memberId against the loaded list of
                    // connected ids. An empty list always leads to the connect path.
                    if (connectedCoachIds.contains(coachProfile.memberId)) {
                        // Already connected: starts the first of two disconnect confirmations,
                        // through setBottomActionTitle in this class.
                        ConnectToCoachPresenter.ConnectToCoachView connectToCoachView = presenter.view;
                        if (connectToCoachView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                        }
                        CoachProfile coachProfile2 = presenter.coachProfile;
                        if (coachProfile2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("coachProfile");
                        }
                        connectToCoachView.setBottomActionTitle(coachProfile2.fullName);
                        return;
                    }
                    // Not connected: shows the single connect confirmation through showMessage.
                    ConnectToCoachPresenter.ConnectToCoachView connectToCoachView = presenter.view;
                    if (connectToCoachView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    CoachProfile coachProfile3 = presenter.coachProfile;
                    if (coachProfile3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("coachProfile");
                    }
                    connectToCoachView.showMessage(coachProfile3.fullName);
                }
            }
        });
        // The title is centered after the text and listener are set.
        setBottomActionTitleAlignment(Gravity.CENTER);
    }

    @Override
    public final void showDisconnectAction() {
        // Only turns the action text red.
        getActionTextView().setTextColor(ContextCompat.getColor((Context) getContext(), R.color.red));
    }

    @Override
    public final void showConnectAction() {
        // Colors the action text with the accent value, the counterpart to the red set by
        // showDisconnectAction.
        getActionTextView().setTextColor(getAccentColor().count());
    }

    @Override
    public final void showConnectedActions() {
        ImageView imageView = (ImageView) findCachedView(R.id.link_unlink_icon);
        Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "link_unlink_icon");
        imageView.setVisibility(View.VISIBLE);
        // The drawable is mutated before tinting, so the color filter applies to this instance and
        // not to the state shared with other users of the same resource. A missing resource throws
        // here.
        Drawable mutate = ContextCompat.getDrawable((Context) getContext(), R.drawable.ic_link_variant);
        if (mutate == null) {
            Intrinsics.throwNpe();
        }
        mutate.mutate();
        mutate.setColorFilter(getAccentColor().count(), PorterDuff.Mode.SRC_IN);
        ((ImageView) findCachedView(R.id.link_unlink_icon)).setImageDrawable(mutate);
    }

    @Override
    public final void showExplanationOnly() {
        ImageView imageView = (ImageView) findCachedView(R.id.link_unlink_icon);
        Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "link_unlink_icon");
        // The icon keeps its space, so the layout does not shift between
        // states.
        imageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void hideBottomAction() {
        ((ImageView) findCachedView(R.id.dash_line)).setColorFilter(getAccentColor().count(), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public final void hideActions() {
        ((ImageView) findCachedView(R.id.dash_line)).setColorFilter(ContextCompat.getColor((Context) getContext(), R.color.fg_text_secondary), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public final void showMessage(String coachName) {
        Intrinsics.checkParameterIsNotNull(coachName, "coachName");
        // The coach name fills the placeholder in the connect explanation used as the dialog
        // message.
        String string = getResources().getString(R.string.connect_with_coach_explanation, new Object[]{coachName});
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "resources.getString(R.st…h_explanation, coachName)");
        // Connects to the coach through the primary club once confirmed.
        final class ConnectCoachAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                ConnectToCoachPresenter presenter = ConnectDisconnectWithCoachCard.this.getPresenter();
                ClubMemberQuery clubMeRepository = presenter.clubMemberStorage;
                if (clubMeRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clubMeRepository");
                }
                // The user's club is fetched first, and ConnectCoachFunc turns it into the connect
                // request, so nothing is sent if the club lookup fails.
                rx.Single request = clubMeRepository.getUserClub().flatMap((Func1) new ConnectCoachFunc(presenter));
                Intrinsics.checkExpressionValueIsNotNull(request, "clubMeRepository.findPri\u2026     }\n\n                }");
                // Results and errors go to the presenter's own actions. The subscription joins the
                // same composite as the bus subscriptions, so it can be released together with
                // them.
                Subscription subscription = RxUtils.applySchedulers(request)
                        .subscribe((Action1) new velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.connecttocoach.presenter.ConnectCoachAction(presenter), (Action1) new ConnectErrorAction(presenter));
                presenter.subscriptions.add(subscription);
                return Unit.INSTANCE;
            }

            ConnectCoachAction() {
                super(0);
            }
        }
        // Title and confirm button both use the connect string; the request starts only after OK.
        showConfirmationDialog(R.string.connect, string, R.string.connect, new ConnectCoachAction());
    }

    @Override
    public final void setBottomActionTitle(String coachName) {
        Intrinsics.checkParameterIsNotNull(coachName, "coachName");
        // First disconnect step: a question dialog. Confirming it opens the second dialog via
        // setCoachName; nothing is sent yet.
        String string = getResources().getString(R.string.question_disconnect_coach, new Object[]{coachName});
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "resources.getString(R.st…connect_coach, coachName)");
        // Moves on to the disconnect explanation once confirmed.
        final class DisconnectCoachAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                ConnectToCoachPresenter presenter = ConnectDisconnectWithCoachCard.this.getPresenter();
                ConnectToCoachPresenter.ConnectToCoachView connectToCoachView = presenter.view;
                if (connectToCoachView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                CoachProfile coachProfile = presenter.coachProfile;
                if (coachProfile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("coachProfile");
                }
                // Passes the coach's full name on to the explanation dialog.
                connectToCoachView.setCoachName(coachProfile.fullName);
                return Unit.INSTANCE;
            }

            DisconnectCoachAction() {
                super(0);
            }
        }
        showConfirmationDialog(R.string.disconnect, string, R.string.disconnect, new DisconnectCoachAction());
    }

    @Override
    public final void setCoachName(String coachName) {
        Intrinsics.checkParameterIsNotNull(coachName, "coachName");
        // Second disconnect step: the coach name fills the disconnect explanation, and only OK
        // here sends the request.
        String string = getResources().getString(R.string.disconnect_coach_explanation, new Object[]{coachName});
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "resources.getString(R.st…h_explanation, coachName)");
        // Disconnects from the coach through the primary club once confirmed.
        final class CreditsDisconnectAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                ConnectToCoachPresenter presenter = ConnectDisconnectWithCoachCard.this.getPresenter();
                ClubMemberQuery clubMeRepository = presenter.clubMemberStorage;
                if (clubMeRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("clubMeRepository");
                }
                // Club lookup, then the disconnect request, then CoachMembershipFunc run on its
                // result. A failure at any stage reaches DisconnectErrorAction.
                rx.Single request = clubMeRepository.getUserClub()
                        .flatMap((Func1) new DisconnectCoachFunc(presenter))
                        .flatMap((Func1) new CoachMembershipFunc(presenter));
                Intrinsics.checkExpressionValueIsNotNull(request, "clubMeRepository.findPri\u2026    )\n\n                })");
                Subscription subscription = RxUtils.applySchedulers(request)
                        .subscribe((Action1) new DisconnectCoachAction(presenter), (Action1) new DisconnectErrorAction(presenter));
                presenter.subscriptions.add(subscription);
                return Unit.INSTANCE;
            }

            CreditsDisconnectAction() {
                super(0);
            }
        }
        // The title comes from the credits string while the confirm button reads disconnect.
        showConfirmationDialog(R.string.credits, string, R.string.disconnect, new CreditsDisconnectAction());
    }

    @Override
    public final void showLoadError() {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        String string = getResources().getString(R.string.error_something_wrong_try_again);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "resources.getString(R.st…omething_wrong_try_again)");
        // A single-button message dialog with the generic retry text; DismissListener closes it on
        // confirm.
        ConfirmationDialog createMessageDialog = dialogFactory.createMessageDialog(string);
        createMessageDialog.setListener(new DismissListener(createMessageDialog));
        createMessageDialog.show();
    }

    /**
     * The action runs only on OK, after the dialog has been dismissed.
     */
    private final void showConfirmationDialog(int titleRes, String message, int confirmRes, Function0<Unit> action) {
        DialogFactory dialogFactory = this.dialogFactory;
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
        }
        // Built from the title resource id, the preformatted message and the confirm label
        // resource id.
        ConfirmDialog createCountedCancelableDialog = dialogFactory.createCountedCancelableDialog(Integer.valueOf(titleRes), message, confirmRes);
        createCountedCancelableDialog.setListener((OkCancelDialog.OkCancelListener) new DialogActionListener(action));
        createCountedCancelableDialog.show();
    }

    // Looks up views by id once and keeps them for later calls.
    public final View findCachedView(int id) {
        // Lookups use a boxed Integer key. Entries are kept for the card's life, and nothing here
        // clears them.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // A null result is stored too, so an id that is not found is searched again on each later
        // call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * An empty holder with only private and byte-argument constructors; the static instance above
     * is its only use here.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
