/*
 * Runs as the body of each banner timer tick. It reads the holder's page index and page count
 * through the holder's static accessors, moves the index forward or resets it to 0, and then shows
 * the resulting page on the holder's pager.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banners;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Advances the banner pager by one page per tick, going back to the first page after the last one.
final class BannerFlipAction extends Lambda implements Function0 {
    final BannersDelegate.BannersViewHolder viewHolder;

    BannerFlipAction(BannersDelegate.BannersViewHolder bannersViewHolder) {
        // Arity 0 tells the Kotlin Lambda base class that this is a no-argument function.
        super(0);
        this.viewHolder = bannersViewHolder;
    }

    @Override
    public final Object invoke() {
        if (BannersDelegate.BannersViewHolder.getCurrentPage(this.viewHolder) < BannersDelegate.BannersViewHolder.getPageCount(this.viewHolder)) {
            BannersDelegate.BannersViewHolder.setCurrentPage(this.viewHolder, BannersDelegate.BannersViewHolder.getCurrentPage(this.viewHolder) + 1);
        } else {
            BannersDelegate.BannersViewHolder.setCurrentPage(this.viewHolder, 0);
        }
        BannersDelegate.BannersViewHolder.showPage(this.viewHolder, BannersDelegate.BannersViewHolder.getCurrentPage(this.viewHolder));
        // Function0 must return a value, so Unit stands in for none.
        return Unit.INSTANCE;
    }
}
