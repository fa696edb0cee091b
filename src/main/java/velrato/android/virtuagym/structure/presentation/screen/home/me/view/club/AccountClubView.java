/*
 * Custom card that displays the user's club and implements the presenter's View2 callbacks. The
 * constructor inflates widget_home_me_club into itself, injects presenter and imageLoader through
 * ComponentFactory, and makes the container open club detail through the presenter's navigator.
 * The host must drive onAttach, which hands this view to the presenter and triggers its show or
 * hide decision, and onDetach, which clears the presenter's subscriptions. Child views are looked
 * up once through an id cache.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.me.view.club;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AccountClubView extends RelativeLayout implements AccountClubPresenter.View2 {
	/**
	 * Lazily created map from layout id to child view, filled by findCachedViewById.
	 */
	private HashMap viewCache;

	public AccountClubPresenter presenter;
	public ImageLoader imageLoader;

	@Override
	public final void setIcon(String url) {
		Intrinsics.checkParameterIsNotNull(url, "url");
		ImageLoader imageLoader = this.imageLoader;
		if (imageLoader == null) {
			Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
		}
		imageLoader.load(url).into((ImageView)findCachedViewById(R.id.club_icon));
	}

	@Override
	public final void setIconBackgroundColor(int color) {
		View view = findCachedViewById(R.id.club_icon_background);
		Intrinsics.checkExpressionValueIsNotNull(view, "club_icon_background");
		// mutate() gives this view its own drawable state, so the filter does not spread to other
		// views sharing the background; SRC_IN paints the drawable's shape in the colour.
		view.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
	}

	@Override
	public final void setName(String name) {
		Intrinsics.checkParameterIsNotNull(name, "name");
		TextView textView = (TextView)findCachedViewById(R.id.club_name);
		Intrinsics.checkExpressionValueIsNotNull(textView, "club_name");
		textView.setText(name);
	}

	@Override
	public final void setOpeningHours(String openingHours) {
		Intrinsics.checkParameterIsNotNull(openingHours, "openingHours");
		TextView textView = (TextView)findCachedViewById(R.id.club_opening_hours);
		Intrinsics.checkExpressionValueIsNotNull(textView, "club_opening_hours");
		textView.setText(openingHours);
	}

	@Override
	public final void showClub() {
		setVisibility(View.VISIBLE);
	}

	@Override
	public final void hideClub() {
		// View.GONE, so the card also gives up its space in the layout.
		setVisibility(View.GONE);
	}

	public AccountClubView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		Intrinsics.checkParameterIsNotNull(context, "context");
		// attachToRoot true makes the inflated layout a child of this view, so the ids below
		// resolve on this view.
		LayoutInflater.from(getContext()).inflate(R.layout.widget_home_me_club, (ViewGroup)this, true);
		// Injection must run before presenter or imageLoader is read; the click listener reads the
		// presenter only when clicked, after injection.
		ComponentFactory.createViewComponent((View)this).inject(this);
		((ConstraintLayout)findCachedViewById(R.id.container)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				Navigator navigator = AccountClubView.this.getPresenter().navigator;
				if (navigator == null) {
					Intrinsics.throwUninitializedPropertyAccessException("navigator");
				}
				navigator.openClubDetail();
			}
		});
	}

	public final AccountClubPresenter getPresenter() {
		AccountClubPresenter accountClubPresenter = this.presenter;
		if (accountClubPresenter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
		}
		return accountClubPresenter;
	}

	public final void setPresenter(AccountClubPresenter accountClubPresenter) {
		Intrinsics.checkParameterIsNotNull(accountClubPresenter, "<set-?>");
		this.presenter = accountClubPresenter;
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

	public final void onAttach() {
		AccountClubPresenter accountClubPresenter = this.presenter;
		if (accountClubPresenter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
		}
		accountClubPresenter.attachView((AccountClubPresenter.View2)this);
	}

	public final void onDetach() {
		AccountClubPresenter accountClubPresenter = this.presenter;
		if (accountClubPresenter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
		}
		// Clearing stops pending club loads from calling back into this view after detach.
		accountClubPresenter.subscriptions.clear();
	}

	// Looks a view up once by id and keeps it for later calls.
	private View findCachedViewById(int id) {
		if (viewCache == null) {
			viewCache = new HashMap<>();
		}
		// The int id is boxed as the map key; a null lookup is stored too but reads back as null,
		// so that id is searched again next call.
		View view = (View)viewCache.get(id);
		if (view == null) {
			view = findViewById(id);
			viewCache.put(id, view);
		}
		return view;
	}
}
