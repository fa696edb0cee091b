/*
 * Data for an opening hours card: a list of opening periods and a title.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view.openinghours;

import velrato.android.common.structure.domain.model.club.schedule.OpeningHours;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClubOpeninghoursItem
{
  public final List<OpeningHours> openingPeriods;
  public final String title;
  
  public ClubOpeninghoursItem(List<OpeningHours> paramList, String paramString)
  {
    // Only the list is checked; the title is not, so it may be null.
    Intrinsics.checkParameterIsNotNull(paramList, "openingPeriods");
    openingPeriods = paramList;
    title = paramString;
  }
}
