package velrato.android.common.structure.presentation.widget.fab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.clans.fab.FloatingActionMenu;

import javax.inject.Inject;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.color.ColorAlphaUtils;

/**
 * Custom FloatingActionMenu (fab-button) that adapts its background and pressed states to current brand color
 */
public class BrandAwareFabMenu extends FloatingActionMenu {

    @Inject
    public ActivityCounter brand;

    public BrandAwareFabMenu(Context context, AttributeSet attributes) {
        super(context, attributes);

        // Injection has to run first, since brand is read right after it.
        ComponentHolder.createInjectorComponent().inject(this);

        int color = brand.count();
        // Normal and pressed states use the same brand color, so pressing shows only the ripple.
        setMenuButtonColorNormal(color);
        setMenuButtonColorPressed(color);
        // The ripple is white at about 10% opacity: 255 * 0.1 is truncated to an alpha of 25.
        setMenuButtonColorRipple(ColorAlphaUtils.withAlpha(Color.WHITE, (int)(255 * 0.1)));
        setAnimationDelayPerItem(20);
        setClosedOnTouchOutside(true);
    }

    /**
     * Shows one of the menu's items (items the screen doesn't offer stay gone).
     */
    public final void showMenuItem(com.github.clans.fab.FloatingActionButton item) {
        item.setVisibility(VISIBLE);
    }

    /**
     * Shows the whole menu (its button and items), animated; hideFab hides it again.
     */
    public final void showFab() {
        showMenu(true);
    }

    public final void hideFab() {
        hideMenu(true);
    }

    /**
     * Shows only the menu's button, animated; hideMenuButton() hides it again.
     */
    public final void showMenuButton() {
        showMenuButton(true);
    }

    public final void hideMenuButton() {
        hideMenuButton(true);
    }
}
