/*
 * One achievement row in the card. The constructor inflates the row layout into this view and then
 * injects dependencies, including the bus, through the view component; the achievement is assigned
 * separately. Each getter throws UninitializedPropertyAccessException while its field is null, and
 * each setter rejects null. Child lookups are memoized in a lazily created map.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.achievement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.AchievementBus;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementCardItemView extends LinearLayout {
   public Achievement achievement;
   public AchievementBus bus;
   /**
    * Keyed by boxed view id; created on the first lookup.
    */
   private HashMap viewCache;

   public final AchievementBus getBus() {
      AchievementBus bus = this.bus;
      if (bus == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bus");
      }

      return bus;
   }

   public final void setBus(AchievementBus bus) {
      Intrinsics.checkParameterIsNotNull(bus, "<set-?>");
      this.bus = bus;
   }

   public final Achievement getAchievement() {
      Achievement achievement = this.achievement;
      if (achievement == null) {
         Intrinsics.throwUninitializedPropertyAccessException("achievement");
      }

      return achievement;
   }

   public final void setAchievement(Achievement achievement) {
      Intrinsics.checkParameterIsNotNull(achievement, "<set-?>");
      this.achievement = achievement;
   }

   /**
    * A cached hit skips findViewById. An id that finds no view stores null, and because null
    * counts as a miss, that id is searched again on every call.
    */
   public final View findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   public AchievementCardItemView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      Intrinsics.checkParameterIsNotNull(context, "context");
      // The row's children are inflated with this view as their parent, before injection runs.
      View.inflate(this.getContext(), R.layout.widget_achievement_card_item, (ViewGroup)this);
      ComponentFactory.createViewComponent((View)this).inject(this);
   }
}
