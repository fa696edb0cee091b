/*
 * Holds the views of one connection card and a Listener that receives the user's actions on it.
 * The small listener classes in this package read holder.listener when an event fires and pass
 * along the ConnectionItem they were created with. The holder also keeps an Rx subscription, which
 * unsubscribe() ends. It formats the relative "updated" label that UpdatedAtCallback writes into
 * mUpdateAt.
 */
package velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.model.ConnectionItem;

import rx.Subscription;

/**
 * Shows a single connection item as a CardView in a RecyclerView.
 */
public class ConnectionListItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are filled by ButterKnife.bind in the constructor, so they stay null until it
     * runs and again after unbind.
     */
    @BindView(R.id.connection_info_container)
    RelativeLayout mDeviceInfoContainer;
    @BindView(R.id.connection_image)
    ImageView mImage;
    @BindView(R.id.connection_name)
    TextView mName;
    @BindView(R.id.connection_subtitle)
    TextView mSubtitle;
    @BindView(R.id.connection_switch)
    BrandAwareSwitch mEnableSwitch;
    @BindView(R.id.connection_updated_at)
    TextView mUpdateAt;
    @BindView(R.id.connection_right_button)
    TextView mRightButton;
    @BindView(R.id.connection_left_button)
    TextView mLeftButton;
    @BindView(R.id.connection_button_container)
    RelativeLayout mButtonContainer;
    @BindView(R.id.connection_card)
    CardView mCard;
    /**
     * Package-private and not final; listener objects read it at event time, so the current value
     * is the one called.
     */
    Listener listener;
    /**
     * May be null; unsubscribe() checks for that before ending it.
     */
    Subscription subscription;

    public ProfileHelper component;

    public ConnectionListItemViewHolder(View itemView, Listener listener) {
        super(itemView);

        this.listener = listener;
        // ButterKnife.bind assigns every @BindView field and fails if a required view id is absent
        // from itemView.
        ButterKnife.bind(this, itemView);
        // Injects this holder's dependencies, such as component, through a view-scoped component
        // built from itemView.
        ComponentFactory.createViewComponent(itemView).inject(this);
    }

    /**
     * Can be called repeatedly or before any subscription exists, because null and already-ended
     * subscriptions are skipped.
     */
    void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    String formatUpdatedAt(long lastUpdated) {
        final long now = System.currentTimeMillis();
        final Context context = this.itemView.getContext();
        // A minimum resolution of 0 allows seconds as the smallest unit, and
        // FORMAT_ABBREV_RELATIVE shortens units; a time five minutes before now gives something
        // like "5 min. ago".
        final String relativeTimeSpanString = DateUtils.getRelativeTimeSpanString(lastUpdated, now, 0, DateUtils.FORMAT_ABBREV_RELATIVE).toString();

        // Prefixes the localized "updated" string with one space, for example giving "<updated> 5
        // min. ago".
        return String.format("%s %s", context.getString(R.string.updated), relativeTimeSpanString);
    }

    /**
     * Implemented by whoever builds the holders; each method receives the ConnectionItem tied to
     * the view that fired.
     */
    interface Listener {
        void onItemClicked(ConnectionItem connection);

        void onEnabledChanged(ConnectionItem connection, boolean enabled);

        void onRightButtonClicked(ConnectionItem connection);

        void onLeftButtonClicked(ConnectionItem connection);
    }
}
