/*
 * Builds a card from a shared inflated layout and lets subclasses decide, through hasCard,
 * initViews and refreshContent, whether it appears and what fills it. The content area and an
 * optional promotion panel take turns: showPromotion hides the content and the bottom action, and
 * showContent does the reverse. Child views are looked up by id through a per-instance cache, so
 * repeated lookups skip findViewById. The int returned by the injected accentColor's count()
 * colors the text of the bottom action and of the promotion button.
 */
package velrato.android.common.structure.presentation.widget.card.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.library.resources.R;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Base card widget with a title, a content area, an optional promotion, an overflow menu and a bottom action bar.
 */
public abstract class BaseCardView extends RelativeLayout {

    private View promotionHolder;
    private ImageView promotionImage;
    private TextView promotionText;
    private TextView promotionActionButton;

    /**
     * Filled by the injector in the constructor, before the constructor first reads count() on it.
     */
    @Inject
    public ActivityCounter accentColor;
    /**
     * Maps view ids to the views found for them. It is created on the first lookup and never
     * cleared, so an entry lives as long as the card.
     */
    private HashMap _$_findViewCache;

    public final ActivityCounter getAccentColor() {
        return accentColor;
    }

    public final void setAccentColor(ActivityCounter accentColor) {
        this.accentColor = accentColor;
    }

    /**
     * Order matters here. The layout is inflated first so lookups find its children, and injection
     * runs before accentColor is read. initViews and hasCard are called from here, so a subclass's
     * overrides run before its own constructor body and field initializers.
     */
    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_base_card, this, true);
        ComponentHolder.createInjectorComponent().inject(this);
        initViews();

        ((TextView) _$_findCachedViewById(R.id.bottom_action_bar)).setTextColor(accentColor.count());

        // A card whose hasCard is false starts hidden; refresh shows it later once hasCard turns
        // true.
        if (!hasCard()) {
            CardView card = (CardView) _$_findCachedViewById(R.id.card);
            card.setVisibility(GONE);
        } else {
            onCardShown();
        }
    }

    public abstract boolean hasCard();

    public abstract void refreshContent();

    /**
     * Does nothing while hasCard is false, and a card that is already showing is not hidden again.
     * The first refresh after hasCard turns true makes the card visible and calls onCardShown.
     * Every refresh with hasCard true then calls refreshContent.
     */
    public final void refresh() {
        if (hasCard()) {
            CardView card = (CardView) _$_findCachedViewById(R.id.card);
            if (card.getVisibility() != VISIBLE) {
                showCardView();
                onCardShown();
            }
            refreshContent();
        }
    }

    /**
     * A null listener hides the bar and clears its listener, and title is ignored in that case.
     */
    protected final void setBottomAction(String title, View.OnClickListener clickListener) {
        if (clickListener == null) {
            hideBottomAction();
            return;
        }
        TextView bottom_action_bar = (TextView) _$_findCachedViewById(R.id.bottom_action_bar);
        bottom_action_bar.setText(title);
        ((TextView) _$_findCachedViewById(R.id.bottom_action_bar)).setOnClickListener(clickListener);
        ((TextView) _$_findCachedViewById(R.id.bottom_action_bar)).setVisibility(VISIBLE);
    }

    protected final void setTitleClickListener(View.OnClickListener clickListener) {
        ((TextView) _$_findCachedViewById(R.id.card_title)).setOnClickListener(clickListener);
    }

    /**
     * Hook run when the card becomes visible, either from the constructor or from refresh. It does
     * nothing by default.
     */
    protected void onCardShown() {
    }

    /**
     * Inflates the promotion stub on the first call and reuses the same views afterwards. With a
     * listener, the action button and the whole panel both respond to clicks. With none, the
     * button is hidden and the text gets a bottom padding of keyline1 instead.
     */
    protected final void showPromotion(int imageResourceId, int stringResourceId, int actionTextResourceId, View.OnClickListener promotionClickListener) {
        if (promotionHolder == null) {
            View promotion_stub = findViewById(R.id.promotion_stub);
            View inflate = ((ViewStub) promotion_stub).inflate();
            promotionHolder = inflate;
            promotionImage = (ImageView) promotionHolder.findViewById(R.id.promotion_content_image);
            promotionText = (TextView) promotionHolder.findViewById(R.id.promotion_content_text);
            promotionActionButton = (TextView) promotionHolder.findViewById(R.id.promotion_content_action_button);
        }
        promotionImage.setImageDrawable(ContextCompat.getDrawable(getContext(), imageResourceId));
        promotionText.setText(stringResourceId);
        if (promotionClickListener != null) {
            promotionActionButton.setText(actionTextResourceId);
            promotionActionButton.setOnClickListener(promotionClickListener);
            promotionActionButton.setTextColor(accentColor.count());
            promotionHolder.setOnClickListener(promotionClickListener);
        } else {
            promotionActionButton.setVisibility(GONE);
            int paddingLeft = promotionText.getPaddingLeft();
            int paddingTop = promotionText.getPaddingTop();
            promotionText.setPadding(paddingLeft, paddingTop, promotionText.getPaddingRight(), (int) getResources().getDimension(R.dimen.keyline1));
        }
        // Places the panel directly under the card title, full width and as tall as its content.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        TextView card_title = (TextView) _$_findCachedViewById(R.id.card_title);
        layoutParams.topToBottom = card_title.getId();
        promotionHolder.setLayoutParams(layoutParams);
        View holder = promotionHolder;
        if (holder != null) {
            holder.setVisibility(VISIBLE);
        }
        FrameLayout content = (FrameLayout) _$_findCachedViewById(R.id.content);
        content.setVisibility(GONE);
        // Because the bottom action's listener is cleared here, showContent will not bring the bar
        // back until setBottomAction is called again.
        hideBottomAction();
    }

    protected final void showCardView() {
        CardView card = (CardView) _$_findCachedViewById(R.id.card);
        card.setVisibility(VISIBLE);
    }

    /**
     * Hides the promotion if one was ever inflated, then shows the content. The bottom bar comes
     * back only when a listener is still attached, so a bar hidden by showPromotion or by
     * setBottomAction(null) stays hidden.
     */
    protected final void showContent() {
        if (promotionHolder != null) {
            View view = promotionHolder;
            view.setVisibility(GONE);
        }
        FrameLayout content = (FrameLayout) _$_findCachedViewById(R.id.content);
        content.setVisibility(VISIBLE);
        if (((TextView) _$_findCachedViewById(R.id.bottom_action_bar)).hasOnClickListeners()) {
            TextView bottom_action_bar = (TextView) _$_findCachedViewById(R.id.bottom_action_bar);
            bottom_action_bar.setVisibility(VISIBLE);
        }
    }

    /**
     * The listener is cleared as well as the bar hidden, because showContent decides from the
     * presence of a listener whether the bar should reappear.
     */
    private final void hideBottomAction() {
        TextView bottom_action_bar = (TextView) _$_findCachedViewById(R.id.bottom_action_bar);
        bottom_action_bar.setVisibility(GONE);
        ((TextView) _$_findCachedViewById(R.id.bottom_action_bar)).setOnClickListener(null);
    }

    protected final void clearContentPadding() {
        ((FrameLayout) _$_findCachedViewById(R.id.content)).setPadding(0, 0, 0, 0);
    }

    /**
     * Null or empty items make the menu icon INVISIBLE rather than GONE, so it still takes up its
     * layout space. Otherwise each tap opens a dialog listing the items, and the empty-title
     * spacer is hidden.
     */
    protected final void setOverflowMenu(String[] menuItems, MenuItemListener listener) {
        if (menuItems == null || menuItems.length == 0) {
            BrandAwareImageView overflow_menu = (BrandAwareImageView) _$_findCachedViewById(R.id.overflow_menu);
            overflow_menu.setVisibility(INVISIBLE);
            return;
        }
        BrandAwareImageView overflow_menu = (BrandAwareImageView) _$_findCachedViewById(R.id.overflow_menu);
        overflow_menu.setVisibility(VISIBLE);
        ((BrandAwareImageView) _$_findCachedViewById(R.id.overflow_menu)).setOnClickListener(new OverflowMenuClickListener(menuItems, listener));
        Space empty_title_spacing = (Space) _$_findCachedViewById(R.id.empty_title_spacing);
        empty_title_spacing.setVisibility(GONE);
    }

    /**
     * Hides the same empty-title spacer as setOverflowMenu, and nothing in this class shows it
     * again.
     */
    protected final void setTitle(String title) {
        TextView card_title = (TextView) _$_findCachedViewById(R.id.card_title);
        card_title.setText(title);
        ((TextView) _$_findCachedViewById(R.id.card_title)).setVisibility(VISIBLE);
        Space empty_title_spacing = (Space) _$_findCachedViewById(R.id.empty_title_spacing);
        empty_title_spacing.setVisibility(GONE);
    }

    public abstract void initViews();

    /**
     * Replaces whatever the content frame held rather than adding to it.
     */
    protected final void setContentView(View contentView) {
        ((FrameLayout) _$_findCachedViewById(R.id.content)).removeAllViews();
        ((FrameLayout) _$_findCachedViewById(R.id.content)).addView(contentView);
    }

    protected final void setBottomActionTitleAlignment(int alignment) {
        TextView bottom_action_bar = (TextView) _$_findCachedViewById(R.id.bottom_action_bar);
        bottom_action_bar.setGravity(alignment);
    }

    protected final TextView getActionTextView() {
        return (TextView) _$_findCachedViewById(R.id.bottom_action_bar);
    }

    /**
     * Looks the id up in the cache and falls back to findViewById, storing the result. A missing
     * view is stored as null, which the next call treats as a miss and searches for again. For
     * example, an id whose view is added later is found once it exists.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            _$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * The view with the given id in this card; subclasses may keep their own lookup cache.
     */
    public View findCachedViewById(int id) {
        return _$_findCachedViewById(id);
    }

    public interface MenuItemListener {
        void onItemSelected(int index);
    }

    final class OverflowMenuClickListener implements View.OnClickListener {
        private final MenuItemListener listener;
        private final String[] menuItems;

        public OverflowMenuClickListener(String[] menuItems, MenuItemListener listener) {
            this.menuItems = menuItems;
            this.listener = listener;
        }

        @Override
        public final void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // The index passed on is the item's position in menuItems, so tapping the second entry
            // passes 1. The dialog is dismissed before the listener runs.
            builder.setItems((CharSequence[]) OverflowMenuClickListener.this.menuItems, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    OverflowMenuClickListener.this.listener.onItemSelected(which);
                }
            });
            builder.show();
        }
    }
}
