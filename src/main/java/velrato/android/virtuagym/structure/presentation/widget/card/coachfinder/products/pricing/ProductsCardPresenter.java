package velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.products.pricing;

import velrato.android.common.structure.domain.model.coachprofile.CoachProfile;
import velrato.android.common.structure.domain.model.coachprofile.CoachProfileProduct;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action1;

/**
 * Manages the list of products presented on a coach profile.
 *
 * <p> The list of products has the following functionality:
 * <ul>
 * <li> If there are at most 5 items, show all products
 * <li> If there are more than 5 products, restrict the visible products to 3, followed by a link
 * showing "show more", that animates the list to show all items.
 * </ul>
 *
 * <p> {@link #updateView(ProductsCardPresenter)} handles the main logic when it receives data from
 * {@link CoachDetailBus}.
 */
public final class ProductsCardPresenter {

    public interface View {
        void setProducts(List<CoachProfileProduct> products);

        void animateListHeight(int height, long duration);

        void setCardTitle(String title);

        void setBottomActionTitle(String title);

        void setBottomActionTitleAndListener(String title);

        void showBottomAction();

        void hideBottomAction();

        void showCollapsedItems();

        void showCard();

        void hideCard();

        float getProductItemHeight();
    }

    public ResourceProvider resourceRetriever;
    private List<CoachProfileProduct> products = new ArrayList<>();

    /**
     * Used to sort the products by their name
     */
    public static final class ProductPriceComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T o1, T o2) {
            return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((CoachProfileProduct) o1).name, (Comparable) ((CoachProfileProduct) o2).name);
        }
    }

    public CoachDetailBus coachDetailBus;

    public View view;

    private CoachProfile coachProfile;

    private boolean isExpanded = false;

    // Max number of items to show before collapsing and showing the "show more" link
    private static final int MAX_ITEMS_COUNT = 5;

    private static final int COLLAPSED_ITEMS_COUNT = 3;

    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Redraws the card for each coach profile the coach detail screen publishes.
     */
    public final void subscribe(Action1 callback) {
        subscriptions.add(CoachDetailBus.subscribeToCoachProfile(callback));
    }

    /**
     * Static accessor used by the callback so it can set the private profile field.
     */
    public static final void setCoachProfile(ProductsCardPresenter presenter, CoachProfile coachProfile) {
        presenter.coachProfile = coachProfile;
    }

    /**
     * @return The height of the collapsed list, depending on the height of each product item
     */
    private int getCollapsedHeight() {
        // The cast binds before the multiplication, so the item height is truncated first; an item
        // height of 48.7 gives 48 * 3 = 144.
        return (int) view.getProductItemHeight() * COLLAPSED_ITEMS_COUNT;
    }

    /**
     * When there are more than MAX_ITEMS_COUNT products, the 'show more' button displays the text
     * "Show more" or "Show less" depending on the state of isExpanded. It also animates the height
     * for the products
     */
    public final void toggleProducts() {
        // With MAX_ITEMS_COUNT or fewer products there is no bottom action, so toggling does
        // nothing.
        if (products.size() > MAX_ITEMS_COUNT) {
            // isExpanded is true while the list is collapsed, since updateView sets it to true
            // alongside the collapsed height. This branch expands the list to every item, e.g. 7
            // items of height 50 gives 350.
            if (isExpanded) {
                view.animateListHeight((int) view.getProductItemHeight() * products.size(),
                        200L);
                isExpanded = false;
                // The title names the action the next tap performs, so after expanding it offers
                // to show less.
                view.setBottomActionTitle(resourceRetriever.getString(R.string.show_less));
            } else {
                view.animateListHeight(getCollapsedHeight(),
                        200L);
                isExpanded = true;
                view.setBottomActionTitle(resourceRetriever.getString(R.string.show_more));
            }
        }
    }

    /**
     * Receives each CoachProfile emitted by CoachDetailBus, stores it, then redraws the card.
     */
    public static final class CoachProfileCallback<T> implements Action1 {

        private final ProductsCardPresenter presenter;

        public CoachProfileCallback(ProductsCardPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(Object o) {
            CoachProfile coachProfile = (CoachProfile) o;
            setCoachProfile(presenter, coachProfile);
            updateView(presenter);
        }
    }

    /**
     * Handles the main logic when it receives data from {@link CoachDetailBus}.
     */
    public static final void updateView(ProductsCardPresenter presenter) {
        // A null profile leaves the card exactly as it was; it is neither hidden nor shown.
        if (presenter.coachProfile != null) {
            presenter.products = presenter.coachProfile.products;
            if (presenter.products.size() > 1) {
                // This sorts the list held by the coach profile in place, not a copy, so the
                // profile's product order changes too.
                Collections.sort(presenter.products, new ProductPriceComparator());
            }

            if (presenter.products.size() > 0) {
                // Show the widget and populate it with the products
                presenter.view.showCard();
                presenter.view.setCardTitle(
                        presenter.resourceRetriever.getString(R.string.product_and_pricing));
                presenter.view.setProducts(presenter.products);

                if (presenter.products.size() > MAX_ITEMS_COUNT) {
                    // Show the button, set the listener and collapse the list
                    presenter.view.showBottomAction();
                    presenter.view.setBottomActionTitleAndListener(
                            presenter.resourceRetriever.getString(R.string.show_more));
                    // Keeps the toggle state matched to the collapsed height set on the next line,
                    // so the first tap on "show more" expands the list.
                    presenter.isExpanded = true;
                    // A duration of 0 sets the collapsed height immediately, without visible
                    // animation on first display.
                    presenter.view.animateListHeight(presenter.getCollapsedHeight(), 0);
                } else {
                    // Hide the button and show all items
                    presenter.view.hideBottomAction();
                    presenter.view.showCollapsedItems();
                    presenter.isExpanded = false;
                    // Here the multiplication happens before the cast, unlike getCollapsedHeight,
                    // so 4 items of 48.7 give 194 rather than 192.
                    presenter.view.animateListHeight((int)
                            (presenter.products.size() * presenter.view.getProductItemHeight()), 0);
                }
            } else {
                // Hide the entire widget if there are no products
                presenter.view.hideCard();
            }
        }
    }

    public static final Companion companion;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    static {
        Companion instance = new Companion((byte) 0);
        companion = instance;
    }
}
