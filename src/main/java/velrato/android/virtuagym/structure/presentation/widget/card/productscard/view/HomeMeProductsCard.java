/*
 * Card view that lists the member's club credits, built on BaseCardView and driven by
 * ProductsCardPresenter. initViews injects the dependencies. onCardShown then inflates the layout,
 * sets up the list and the show-all action, and registers the card as the presenter's view, after
 * which refreshContent starts the credits request. Results return through ProductsLoadedAction to
 * showProducts and failures through ProductsErrorAction to showError. Each show method toggles the
 * error text, list and loader in one animated transition.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.productscard.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.clubmembercredit.repository.ClubMemberCreditRepository;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.club.credit.ClubMemberCredit;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;
import velrato.android.virtuagym.structure.presentation.widget.card.productscard.presenter.FunctionActionAdapter;
import velrato.android.virtuagym.structure.presentation.widget.card.productscard.presenter.ProductsCardPresenter;
import velrato.android.virtuagym.structure.presentation.widget.card.productscard.presenter.ProductsErrorAction;
import velrato.android.virtuagym.structure.presentation.widget.card.productscard.presenter.ProductsLoadedAction;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

import rx.Subscription;

public final class HomeMeProductsCard extends BaseCardView implements ProductsCardPresenter.View2 {
   @Inject
   public ProductsCardPresenter presenter;
   @Inject
   public ProfileHelper userDetails;
   @Inject
   public ClubFeatures clubFeatures;
   private ProductsAdapter adapter;
   /**
    * Map from view id to found view, created on the first lookup in findCachedView.
    */
   private HashMap viewCache;
   @Inject
   public DeepLinkHandler deeplinkHandler;

   public final ProductsCardPresenter getPresenter() {
      return this.presenter;
   }

   public final void setPresenter(ProductsCardPresenter presenter) {
      this.presenter = presenter;
   }

   public final ProfileHelper getUserDetails() {
      return this.userDetails;
   }

   public final void setUserDetails(ProfileHelper userDetails) {
      this.userDetails = userDetails;
   }

   public final ClubFeatures getClubFeatures() {
      return this.clubFeatures;
   }

   public final void setClubFeatures(ClubFeatures clubFeatures) {
      this.clubFeatures = clubFeatures;
   }

   public final DeepLinkHandler getDeeplinkHandler() {
      return this.deeplinkHandler;
   }

   public final void setDeeplinkHandler(DeepLinkHandler deeplinkHandler) {
      this.deeplinkHandler = deeplinkHandler;
   }

   @Override
   public final boolean hasCard() {
      // The card is offered only when ClubFeatures.canClientsViewCredits returns true.
      return ClubFeatures.canClientsViewCredits();
   }

   @Override
   public final void initViews() {
      // Fills the @Inject fields, presenter and deeplinkHandler included; the other methods rely
      // on these being set first.
      ComponentFactory.createViewComponent((View) this).inject(this);
   }

   @Override
   public final void onCardShown() {
      View contentView = View.inflate(this.getContext(), R.layout.widget_home_me_products_card, null);
      this.setContentView(contentView);
      this.clearContentPadding();
      String title = this.getResources().getString(R.string.my_products);
      this.setTitle(title);
      RecyclerView list = (RecyclerView) this.findCachedView(R.id.list);
      list.setLayoutManager(new LinearLayoutManager(this.getContext()));
      // Created with a null click listener, so rows do not react to taps; the list stays empty
      // until showProducts hands over items.
      this.adapter = new ProductsAdapter(null);
      list = (RecyclerView) this.findCachedView(R.id.list);
      list.setAdapter(this.adapter);
      Uri uri = Uri.parse("sampleapp://app.sampleapp.example/fitness/myservices/products");
      View.OnClickListener listener = new DeeplinkClickListener(this, uri);
      String bottomTitle = this.getResources().getString(R.string.show_all);
      this.setBottomAction(bottomTitle, listener);
      ProductsCardPresenter.View2 view = this;
      // Registering the card as view must happen before refreshContent, which calls
      // presenter.view, and before its request callbacks reach the view.
      this.presenter.view = view;
   }

   @Override
   public final void refreshContent() {
      ProductsCardPresenter presenter = this.presenter;
      // The member id and primary club are both read from the shared app preferences on each
      // refresh.
      long memberId = VelratoAppBase.prefs.getLong("member.member_id");
      // Nothing loaded yet: show the card with its loader while the request runs
      if (presenter.products == null) {
         // When products is already set, both calls are skipped, so the current rows stay on
         // screen until the new result arrives.
         presenter.view.onRetry();
         presenter.view.showLoading();
      }

      Function1 onLoaded = new ProductsLoadedAction(presenter);
      ClubMemberCreditRepository apiRequester = presenter.apiRequester;
      // The loaded list reaches ProductsLoadedAction through FunctionActionAdapter, and any error
      // goes to ProductsErrorAction.
      Subscription subscription = RxUtils.applySchedulers(
              apiRequester.fetchCredits(VelratoAppBase.prefs.getPrimaryClub(), memberId))
              .subscribe(new FunctionActionAdapter(onLoaded), new ProductsErrorAction(presenter));
      // Kept in the presenter's CompositeSubscription so it can be unsubscribed along with the
      // others; each refresh adds a new one.
      presenter.subscriptions.add(subscription);
   }

   @Override
   public final void onRetry() {
      this.showCardView();
   }

   @Override
   public final void showProducts(List<ClubMemberCredit> items) {
      // The visibility changes below are animated as one delayed transition on the constraint
      // layout.
      TransitionManager.beginDelayedTransition((ConstraintLayout) this.findCachedView(R.id.constraint_layout));
      TextView error = (TextView) this.findCachedView(R.id.error);
      RxUtils.hide(error);
      // An empty result hides the list, and the error text stays hidden as well, so no message is
      // shown.
      if (!items.isEmpty()) {
         RecyclerView list = (RecyclerView) this.findCachedView(R.id.list);
         RxUtils.show(list);
      } else {
         RecyclerView list = (RecyclerView) this.findCachedView(R.id.list);
         RxUtils.hide(list);
      }

      BrandAwareLoader loader = (BrandAwareLoader) this.findCachedView(R.id.loader);
      RxUtils.hide(loader);
      ((RecyclerView) this.findCachedView(R.id.list)).post(new Runnable() {
         @Override
         public final void run() {
            TransitionManager.endTransitions((ConstraintLayout) HomeMeProductsCard.this.findCachedView(R.id.constraint_layout));
            HomeMeProductsCard.getAdapter(HomeMeProductsCard.this).setItems(items);
         }
      });
   }

   @Override
   public final void showLoading() {
      TransitionManager.beginDelayedTransition((ConstraintLayout) this.findCachedView(R.id.constraint_layout));
      TextView error = (TextView) this.findCachedView(R.id.error);
      RxUtils.hide(error);
      RecyclerView list = (RecyclerView) this.findCachedView(R.id.list);
      // The list is made invisible instead of hidden, as in showError, while the loader is shown.
      RxUtils.makeInvisible(list);
      BrandAwareLoader loader = (BrandAwareLoader) this.findCachedView(R.id.loader);
      RxUtils.show(loader);
   }

   @Override
   public final void showError() {
      TransitionManager.beginDelayedTransition((ConstraintLayout) this.findCachedView(R.id.constraint_layout));
      TextView error = (TextView) this.findCachedView(R.id.error);
      // The list is only made invisible, so an earlier result is kept in the adapter behind the
      // error text.
      RxUtils.show(error);
      RecyclerView list = (RecyclerView) this.findCachedView(R.id.list);
      RxUtils.makeInvisible(list);
      BrandAwareLoader loader = (BrandAwareLoader) this.findCachedView(R.id.loader);
      RxUtils.hide(loader);
   }

   public HomeMeProductsCard(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public static final ProductsAdapter getAdapter(HomeMeProductsCard card) {
      return card.adapter;
   }

   /**
    * Returns the cached view for the id, or finds it with findViewById and stores it. A null
    * result is stored too, so the next call searches again. Entries are never removed.
    */
   public final View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View) this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}
