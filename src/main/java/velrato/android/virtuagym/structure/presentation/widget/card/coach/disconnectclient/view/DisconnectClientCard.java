/*
 * Shows a card with the coach's and the selected client's pictures and a red Disconnect action,
 * and runs the disconnect flow through DisconnectClientPresenter. initViews injects the fields,
 * onCardShown inflates the layout and binds itself as the presenter's view, and refreshContent
 * then fills the title, copy and pictures; refreshContent relies on both earlier steps. A click
 * checks the network and either shows an error or a confirm dialog. Confirming shows a blocking
 * progress dialog and subscribes the presenter's success and error handlers to a chain: selected
 * client, disconnect request, follow-up, then true. Success ends in the optional Listener.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.disconnectclient.view;

import rx.internal.util.UtilityFunctions;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.ui.dialog.ConfirmDialog;
import velrato.android.common.ui.dialog.ConfirmationDialog;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.LoadingDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.common.ui.dialog2.OkDialog;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient.CoachClientDependencies;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.disconnectclient.presenter.DisconnectClientPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.disconnectclient.presenter.DisconnectClientPresenter.DisconnectClientView;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.disconnectclient.presenter.FunctionActionAdapter;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx.Subscription;
import rx.functions.Action1;
import rx.Single;

public final class DisconnectClientCard extends BaseCardView implements DisconnectClientPresenter.DisconnectClientView {

    @Inject public ClubFeatures clubFeatures;
    @Inject public DisconnectClientPresenter presenter;
    @Inject public ImageLoader imageLoader;
    @Inject public DialogFactory dialogFactory;

    /**
     * Replaced on every showProgress; hideProgress dismisses only the dialog currently referenced.
     */
    private LoadingDialog progressDialog;
    /**
     * Optional; while null, notifyDisconnected does nothing.
     */
    private Listener listener;
    /**
     * Created lazily by findCachedView; maps a view id to the view found for it.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Notified when the client has been disconnected.
     */
    public interface Listener {
        void onDisconnected();
    }

    public DisconnectClientCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override public void onCardShown() {
        // Inflate the card's content view
        View content = View.inflate(getContext(), R.layout.widget_connect_to_coach_card, null);
        setContentView(content);

        // Set up the dash divider
        ImageView dashLine = (ImageView) findCachedView(R.id.dash_line);
        dashLine.setColorFilter(ContextCompat.getColor(getContext(), R.color.fg_text_secondary), PorterDuff.Mode.SRC_IN);

        // Tint the connection symbol's icon
        Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_link_off_variant);
        //noinspection ConstantConditions
        icon.mutate().setColorFilter(ContextCompat.getColor(getContext(), R.color.fg_text_secondary), PorterDuff.Mode.SRC_IN);
        // The icon was mutated before tinting, so its colour filter does not carry over to other
        // drawables loaded from the same resource.
        ImageView linkUnlinkIcon = (ImageView) findCachedView(R.id.link_unlink_icon);
        linkUnlinkIcon.setImageDrawable(icon);

        DisconnectClientView view = this;
        // Binding must precede refreshContent and any click, because both reach the view only
        // through presenter.view.
        getPresenter().view = view;
    }

    /**
     * The card is offered only when ClubFeatures.isConfigReady() and
     * ClubFeatures.isCoachAllClientsEnabled() both return false; if either is true, hasCard is
     * false.
     */
    @Override public boolean hasCard() {
        return !ClubFeatures.isConfigReady() && !ClubFeatures.isCoachAllClientsEnabled();
    }

    @Override public void refreshContent() {
        DisconnectClientPresenter presenter = getPresenter();
        DisconnectClientView view = presenter.view;
        // Inner-class instance tied to this presenter, so its updates go to the view bound there.
        DisconnectClientPresenter.ClientPictureHandler subscriber = presenter.new ClientPictureHandler();
        ResourceProvider resources = presenter.resourceRetriever;

        // Update the title
        view.setCardTitle(resources.getString(R.string.disconnect_client_card_title));

        // Set the coach's profile picture
        String coachAvatarUrl = ProfileHelper.getAvatarUrl();
        // The coach picture comes from the static ProfileHelper, not from the client stream.
        view.setCoachProfilePicture(coachAvatarUrl);

        // Subscribe to the client's details to show their profile picture
        Subscription subscription = RxUtils.subscribe(presenter.model.observeSelectedClient(), subscriber);
        // Each refreshContent call adds another subscription to the presenter's composite; earlier
        // ones are not removed here.
        presenter.subscriptions.add(subscription);

        // Update the dynamic copy for the explanation and button
        view.setCardExplanation(resources.getString(R.string.disconnect_client_card_explanation));
        // Title and copy come from string resources through the presenter's ResourceProvider, not
        // from the card's own resources.
        view.setBottomActionTitleAndListener(resources.getString(R.string.disconnect));
    }

    @Override public void initViews() {
        // Must run before onCardShown and refreshContent, which dereference presenter, imageLoader
        // and dialogFactory.
        ComponentFactory.createViewComponent(this).inject(this);
    }

    public ClubFeatures getClubFeatures() {
        return clubFeatures;
    }

    public void setClubFeatures(ClubFeatures clubFeatures) {
        this.clubFeatures = clubFeatures;
    }

    public DisconnectClientPresenter getPresenter() {
        return presenter;
    }

    /**
     * Replacing the presenter after onCardShown leaves the new one with a null view until
     * onCardShown runs again.
     */
    public void setPresenter(DisconnectClientPresenter presenter) {
        this.presenter = presenter;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public DialogFactory getDialogFactory() {
        return dialogFactory;
    }

    public void setDialogFactory(DialogFactory dialogFactory) {
        this.dialogFactory = dialogFactory;
    }



    // DisconnectClientView View Implementation

    @Override public void setCardTitle(String title) {
        setTitle(title);
    }

    @Override public void setCoachProfilePicture(String avatarUrl) {
        // The coach picture goes into the left image at the coach thumbnail size.
        imageLoader.loadThumbnail(avatarUrl, ThumbnailSize.COACH_HOME_THUMB_220_220)
            .into(((RoundedImageView) findCachedView(R.id.left_profile_picture)));
    }

    @Override public void setClientProfilePicture(String avatarUrl) {
        // The client picture goes into the right image; the URL may be the empty string
        // ClientPictureHandler passes for a missing picture.
        imageLoader.loadThumbnail(avatarUrl, ThumbnailSize.DISCONNECTED_CLIENT_THUMB_220_220)
            .into((RoundedImageView) findCachedView(R.id.right_profile_picture));
    }

    @Override public void setCardExplanation(String explanation) {
        TextView textView = (TextView) findCachedView(R.id.explanation_text);
        textView.setText(explanation);
    }

    /**
     * The listener checks connectivity at click time, not when the action is set, so a later
     * network change is honoured.
     */
    @Override public void setBottomActionTitleAndListener(String actionTitle) {
        setBottomAction(actionTitle, new OnClickListener() {
            @Override public void onClick(View view) {
                DisconnectClientPresenter presenter = getPresenter();
                // Offline clicks only show the network error dialog; no confirm dialog is shown
                // and no request is made.
                if (presenter.networkDetector.isConnected()) {
                    presenter.view.showConfirmDialog();
                }
                else {
                    presenter.view.showNetworkError();
                }
            }
        });
        setBottomActionTitleAlignment(Gravity.CENTER);
        // The action text is centred and coloured red to mark the action as destructive.
        getActionTextView().setTextColor(ContextCompat.getColor(getContext(), R.color.red));
    }

    @Override public void showConfirmDialog() {
        String text = getResources().getString(R.string.dialog_coach_client_disconnect_message);
        ConfirmDialog dialog = dialogFactory.createCountedCancelableDialog(R.string.dialog_coach_client_disconnect_title, text, R.string.disconnect);
        dialog.setListener(new OkCancelDialog.OkCancelListener() {
            @Override public void onOkClicked(final Dialog dialog) {
                DisconnectClientPresenter presenter = getPresenter();
                // Progress is shown before subscribing, so the loading dialog is up before either
                // handler can hide it.
                presenter.view.showProgress();

                Function1<Boolean, Unit> onDisconnectSuccess = presenter.new DisconnectConfirmedHandler();
                Function1<Throwable, Unit> onError = presenter.new ErrorHandler();

                CoachClientDependencies disconnectInteractor = presenter.coachClientDisconnectInteractor;
                // The selected client feeds the disconnect request, whose result feeds the
                // follow-up; the final map turns whatever the follow-up emits into true, and an
                // error at any step skips to the failure action.
                rx.Single disconnection = disconnectInteractor.coachClientRequester.getSelectedCoachClient()
                        .flatMap(new DisconnectRequest(disconnectInteractor))
                        .flatMap(new DisconnectFollowUp(disconnectInteractor))
                        .map(UtilityFunctions.alwaysTrue());

                // The adapters let the presenter's Kotlin Function1 handlers serve as RxJava
                // Action1 callbacks.
                Action1<Boolean> event = new FunctionActionAdapter<Boolean>(onDisconnectSuccess);
                Action1<Throwable> failure = new FunctionActionAdapter<Throwable>(onError);
                Subscription waitDisconnection = RxUtils.applySchedulers(disconnection).subscribe(event, failure);
                // Kept in the presenter's composite together with the picture subscription.
                presenter.subscriptions.add(waitDisconnection);

                // The confirm dialog closes right after subscribing; the non-cancelable progress
                // dialog covers the card until a handler calls hideProgress.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override public void onCancelClicked(final Dialog dialog) {
                if (dialog != null) {
                    dialog.cancel();
                }
            }
        });
        dialog.show();
    }

    @Override public void showNetworkError() {
        String message = getResources().getString(R.string.error_action_requires_network);
        ConfirmationDialog errorMessage = dialogFactory.createMessageDialog(message);
        // Confirming the message only hides it; see HideDialogListener.
        errorMessage.setListener(HideDialogListener.instance);
        errorMessage.show();
    }

    @Override public void showProgress() {
        // A second call before hideProgress overwrites the reference, so the earlier dialog is no
        // longer reachable through it.
        progressDialog = new LoadingDialog(getContext(), R.string.please_wait);
        if (progressDialog != null) {
            progressDialog.setProgressColor(getAccentColor().count());
            // Not cancelable, so the user cannot dismiss it while the request runs; only
            // hideProgress closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override public void hideBottomAction() {
        // Called by ErrorHandler for ApiException failures; builds an alert from two string
        // resources and shows it at once.
        dialogFactory.createAlertDialogRes(R.string.error_server_timeout, R.string.signuplogin_error_network_message).show();
    }

    @Override public void notifyDisconnected() {
        if (listener != null) {
            listener.onDisconnected();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Example: the first lookup of R.id.dash_line misses, calls findViewById and stores the
     * result, and later calls return the stored view. A null result is stored too, but counts as a
     * miss, so the search repeats.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Hides the dialog once it is confirmed
     */
    private enum HideDialogListener implements OkDialog.OkDialogListener {
        /**
         * A single-constant enum, so one shared listener serves every network error dialog.
         */
        instance;

        @Override public void onConfirmed(Dialog dialog) {
            dialog.hide();
        }
    }
}
