/*
 * Custom layout that inflates the club contact card, takes its presenter, image loader and dialog
 * factory from the view component, and implements the presenter's view interface by filling and
 * toggling child views. Each view method finds its child through findCachedViewById, so repeated
 * updates do not walk the view tree again. The click listeners in this package hold the card and
 * reach the presenter through getPresenter. The contact options dialog reads the presenter's item
 * to choose the phone number, email or URL it hands to the intent launcher.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public final class ClubContactCard extends RelativeLayout implements ClubContactPresenter.ClubContactView {

    @Inject
    public ClubContactPresenter presenter;

    @Inject
    public ImageLoader imageLoader;

    @Inject
    public DialogFactory dialogFactory;

    // Lookup cache for views found by id
    private HashMap<Integer, View> viewCache;

    public final ClubContactPresenter getPresenter() {
        return presenter;
    }

    public final void setPresenter(ClubContactPresenter presenter) {
        this.presenter = presenter;
    }

    public final ImageLoader getImageLoader() {
        return imageLoader;
    }

    public final void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public final DialogFactory getDialogFactory() {
        return dialogFactory;
    }

    public final void setDialogFactory(DialogFactory dialogFactory) {
        this.dialogFactory = dialogFactory;
    }

    public ClubContactCard(Context context, AttributeSet set) {
        super(context, set);
        LayoutInflater.from(getContext()).inflate(R.layout.view_holder_club_contact_item, this, true);
        ComponentFactory.createViewComponent(this).inject(this);
    }

    @Override
    public final void loadIcon(String url) {
        imageLoader.load(url).fit().into((ImageView) findCachedViewById(R.id.club_icon));
    }

    @Override
    public final void setIconBackgroundColor(int color) {
        RelativeLayout layout = (RelativeLayout) findCachedViewById(R.id.club_icon_background);
        // mutate() gives this view its own drawable state. The SRC_IN filter keeps the shape's
        // alpha and replaces its colour, and mutate() stops that tint from spreading to other
        // views that share the same background resource.
        layout.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public final void setName(String name) {
        TextView view = (TextView) findCachedViewById(R.id.club_name);
        view.setText(name);
    }

    @Override
    public final void showContactContainer() {
        findCachedViewById(R.id.club_contact_container).setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideContactContainer() {
        findCachedViewById(R.id.club_contact_container).setVisibility(View.GONE);
    }

    @Override
    public final void showScheduleContainer() {
        findCachedViewById(R.id.club_schedule_container).setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideScheduleContainer() {
        findCachedViewById(R.id.club_schedule_container).setVisibility(View.GONE);
    }

    @Override
    public final void showMyClubAccountContainer() {
        findCachedViewById(R.id.club_my_club_account_container).setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideMyClubAccountContainer() {
        findCachedViewById(R.id.club_my_club_account_container).setVisibility(View.GONE);
    }

    @Override
    public final void showActionBar() {
        findCachedViewById(R.id.bottom_action_bar).setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideActionBar() {
        findCachedViewById(R.id.bottom_action_bar).setVisibility(View.GONE);
    }

    @Override
    public final void showContactOptions(final List<? extends ContactOption> contactOptions) {
        // Labels are built in the same order as contactOptions, so the dialog's click index maps
        // straight back to an option; for options [CALL, WEBSITE], index 1 is WEBSITE.
        List<String> names = new ArrayList<>();
        for (ContactOption contactOption : contactOptions) {
            names.add(getResources().getString(contactOption.getNameResId()));
        }

        DialogFactory.createListDialog(dialogFactory, names, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int index) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The presenter and its item are read when a row is tapped, not when the dialog is
                // built, so the handler sees their latest values.
                ClubContactPresenter presenter = ClubContactCard.this.getPresenter();
                ContactOption option = contactOptions.get(index);
                switch (option) {
                    case CALL:
                        presenter.externalActionHandler.dialPhone(presenter.item.phone);
                        break;
                    case EMAIL:
                        presenter.externalActionHandler.sendEmail(presenter.item.email);
                        break;
                    case WEBSITE:
                        // WEBSITE and FACEBOOK both go through openWebUrl and differ only in which
                        // item field supplies the address.
                        presenter.externalActionHandler.openWebUrl(presenter.item.website);
                        break;
                    case FACEBOOK:
                        presenter.externalActionHandler.openWebUrl(presenter.item.facebook);
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    /**
     * The map is created on first use. The method then returns the stored view, or searches the
     * tree once and stores the result; for example, a second call for club_name skips
     * findViewById. A null result is stored too, but since get then returns null it is searched
     * for again on the next call.
     */
    public final View findCachedViewById(int id) {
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
}
