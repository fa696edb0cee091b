/*
 * Card showing one coach product's name and price, built in either an editable or a read-only mode
 * depending on whether a listener is given. With a listener, tapping the card or the close icon
 * reports the product to it. Without one, the close icon and spacing are hidden, and the name and
 * price use 14sp with a bold sans-serif price. update() re-binds the texts from the product and
 * may be called again later; every view lookup goes through a per-instance id cache.
 */
package velrato.android.virtuagym.structure.presentation.widget.coach;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import velrato.android.common.structure.domain.model.coachprofile.CoachProfileProduct;
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;

public final class CoachProductView
  extends RelativeLayout
{
  private HashMap _$_findViewCache;
  private CoachProfileProduct product;
  private CoachProductView.Listener listener;
  
  public CoachProductView(Context context, CoachProfileProduct product, CoachProductView.Listener listener)
  {
    super(context);
    this.product = product;
    this.listener = listener;
    ComponentFactory.createViewComponent((View)this);
    // Must come before any cached lookup, or findViewById would return null and that null would be
    // cached.
    View.inflate(getContext(), R.layout.widget_coach_product, (ViewGroup)this);
    // Without a listener the spacing is GONE, so it takes no room in the layout.
    if (this.listener == null)
    {
      Space space = (Space)_$_findCachedViewById(R.id.edit_spacing);
      space.setVisibility(View.GONE);
    }
    // Card taps are forwarded with the product held at click time, not at construction.
    if (this.listener != null) {
      ((ConstraintLayout)_$_findCachedViewById(R.id.card_container)).setOnClickListener((View.OnClickListener)new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          CoachProductView.this.listener.onProductClicked(CoachProductView.this.product);
        }
      });
    }
    // Binding runs after the listener checks but uses the listener only to decide sizing and
    // typeface.
    update();
    // The close icon is either wired to onCloseClicked or hidden; it is never left visible without
    // a handler.
    if (this.listener != null)
    {
      ((BrandAwareImageView)_$_findCachedViewById(R.id.close_icon)).setOnClickListener((View.OnClickListener)new View.OnClickListener()
      {
        @Override
        public final void onClick(View view)
        {
          CoachProductView.this.listener.onCloseClicked(CoachProductView.this.product);
        }
      });
      return;
    }
    BrandAwareImageView closeIcon = (BrandAwareImageView)_$_findCachedViewById(R.id.close_icon);
    closeIcon.setVisibility(View.GONE);
  }
  
  /**
   * Safe to call again after the product's fields change; the read-only text size and typeface are
   * reapplied each time.
   */
  public final void update()
  {
    // Binds only once a product has been set
    if (this.product != null)
    {
      bindName();
      bindPrice();
      applyPriceTypeface();
    }
  }
  
  private final void bindName()
  {
    TextView textView = (TextView)_$_findCachedViewById(R.id.product_name);
    textView.setText((CharSequence)this.product.name);
    // Looked up again through the cache, which returns the same TextView as above.
    textView = (TextView)_$_findCachedViewById(R.id.product_name);
    setTextSize(textView);
  }
  
  /**
   * Only read-only cards shrink to 14sp; otherwise the
   * layout size stays.
   */
  private final void setTextSize(TextView textView)
  {
    if (this.listener == null) {
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
    }
  }
  
  /**
   * Example: price 1234.5 with sign "€" gives "€ 1.234,50"; the "0.00" pattern always shows two
   * decimals and groups by threes. A null price clears the text and skips the size change.
   */
  private final void bindPrice()
  {
    TextView textView;
    if (this.product.price != null)
    {
      // Price is shown with '.' as grouping and ',' as decimal separator
      DecimalFormat format = new DecimalFormat("0.00");
      // The default-locale symbols are created, then both separators are overridden, so the locale
      // no longer affects them.
      DecimalFormatSymbols symbols = new DecimalFormatSymbols();
      symbols.setGroupingSeparator('.');
      symbols.setDecimalSeparator(',');
      format.setGroupingSize(3);
      format.setGroupingUsed(true);
      format.setDecimalFormatSymbols(symbols);
      textView = (TextView)_$_findCachedViewById(R.id.product_price);
      StringBuilder priceText = new StringBuilder().append(this.product.currencySign).append(' ');
      textView.setText((CharSequence)priceText.append(format.format(this.product.price)).toString());
      textView = (TextView)_$_findCachedViewById(R.id.product_price);
      setTextSize(textView);
      return;
    }
    textView = (TextView)_$_findCachedViewById(R.id.product_price);
    textView.setText((CharSequence)"");
  }
  
  /**
   * Editable cards keep the typeface from the layout.
   */
  private final void applyPriceTypeface()
  {
    if (this.listener == null) {
      ((TextView)_$_findCachedViewById(R.id.product_price)).setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }
  }
  
  /**
   * Same lazy id-to-View cache as the statistics view; a null lookup result is stored and retried
   * on later calls.
   */
  private View _$_findCachedViewById(int id)
  {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View)this._$_findViewCache.get(id);
    if (view == null)
    {
      view = findViewById(id);
      this._$_findViewCache.put(id, view);
    }
    return view;
  }
  
  /**
   * Both callbacks receive the product this card was built with.
   */
  public interface Listener
  {
    void onProductClicked(CoachProfileProduct product);
    
    void onCloseClicked(CoachProfileProduct product);
  }
}
