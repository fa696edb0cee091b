/*
 * Shows a club's address and a map with a marker at its location, as the view half of a pair with
 * ClubLocationPresenter. The constructor inflates the layout, injects the presenter and sets up
 * the Maps library. setData stores the item in the presenter and writes the address. If the
 * presenter holds no map yet, it requests one asynchronously; otherwise it redraws the held map at
 * once. When the map arrives, the callback stores it and redraws from the stored item, so setData
 * must run before showMap.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;

import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ClubLocationCard
  extends RelativeLayout
  implements ClubLocationPresenter.ClubLocationView
{
  /**
   * Created lazily from view id to found view, and read only by findCachedViewById.
   */
  private HashMap _$_findViewCache;
  /**
   * Filled by injection in the constructor; getPresenter throws if it is still null.
   */
  public ClubLocationPresenter presenter;
  
  public ClubLocationCard(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    LayoutInflater.from(getContext()).inflate(R.layout.view_holder_club_location_item, (ViewGroup)this, true);
    ComponentFactory.createViewComponent((View)this).inject(this);
    // Prepares the Maps library so the map factories the presenter calls later can be used.
    MapsInitializer.initialize(getContext());
  }
  
  public final ClubLocationPresenter getPresenter()
  {
    ClubLocationPresenter localClubLocationPresenter = presenter;
    if (localClubLocationPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    return localClubLocationPresenter;
  }
  
  public final void setData(ClubLocationItem paramClubLocationItem)
  {
    Intrinsics.checkParameterIsNotNull(paramClubLocationItem, "item");
    ClubLocationPresenter localClubLocationPresenter = presenter;
    if (localClubLocationPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }
    Intrinsics.checkParameterIsNotNull(paramClubLocationItem, "item");
    // The item is stored before anything else because the map-ready callback reads it back from
    // the presenter when the map arrives later.
    presenter.item = paramClubLocationItem;
    Object localObject2 = localClubLocationPresenter.view;
    Object localObject1 = localObject2;
    if (localObject2 == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("view");
      localObject1 = localObject2;
    }
    ((ClubLocationPresenter.ClubLocationView)localObject1).showClubAddress(paramClubLocationItem.clubAddress);
    // No map yet means this is the first bind, so a map is requested and the callback draws it;
    // later binds redraw the held map directly.
    if (localClubLocationPresenter.map == null)
    {
      ClubLocationPresenter.ClubLocationView localClubLocationView = localClubLocationPresenter.view;
      if (localClubLocationView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("view");
      }
      localClubLocationView.showMap();
      return;
    }
    localClubLocationPresenter.updateMap(paramClubLocationItem);
  }
  
  public final void setPresenter(ClubLocationPresenter paramClubLocationPresenter)
  {
    Intrinsics.checkParameterIsNotNull(paramClubLocationPresenter, "<set-?>");
    presenter = paramClubLocationPresenter;
  }
  
  @Override
  public final void showClubAddress(String paramString)
  {
    Intrinsics.checkParameterIsNotNull(paramString, "clubAddress");
    TextView localTextView = (TextView)findCachedViewById(R.id.club_location);
    Intrinsics.checkExpressionValueIsNotNull(localTextView, "club_location");
    localTextView.setText((CharSequence)paramString);
  }
  
  @Override
  public final void showMap()
  {
    ((MapView)findCachedViewById(R.id.map)).getMapAsync((OnMapReadyCallback)new OnMapReadyCallback()
    {
      @Override
      public final void onMapReady(GoogleMap googleMap)
      {
        ClubLocationPresenter localClubLocationPresenter = ClubLocationCard.this.getPresenter();
        Intrinsics.checkExpressionValueIsNotNull(googleMap, "googleMap");
        Intrinsics.checkParameterIsNotNull(googleMap, "googleMap");
        // Keeping the map here makes later setData calls skip the asynchronous request.
        localClubLocationPresenter.map = googleMap;
        ClubLocationItem localClubLocationItem = localClubLocationPresenter.item;
        if (localClubLocationItem == null) {
          Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        localClubLocationPresenter.updateMap(localClubLocationItem);
      }
    });
  }
  
  // Looks views up by id once and keeps them for later calls.
  public final View findCachedViewById(int paramInt)
  {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    View localView = (View)_$_findViewCache.get(paramInt);
    // A null from the cache means either a miss or a stored null, so an id with no view is looked
    // up again on every call.
    if (localView == null)
    {
      localView = findViewById(paramInt);
      _$_findViewCache.put(paramInt, localView);
    }
    return localView;
  }
}
