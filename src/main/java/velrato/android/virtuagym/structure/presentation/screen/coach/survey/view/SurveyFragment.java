/*
 * Shows the coach survey and wires its buttons to SurveyPresenter. After the view is created, the
 * presenter is injected. Four client-amount buttons and six goal buttons then get listeners that
 * update the presenter's selection, and the register button gets a RegisterClickListener. The
 * presenter receives this fragment as its view and a map from buttons to options. Each selection
 * change ends in updateRegisterButton, which calls back into enableRegisterButton or
 * disableRegisterButton.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.survey.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.survey.options.ClientAmountOption;
import velrato.android.virtuagym.structure.presentation.screen.coach.survey.options.CoachingGoal;
import velrato.android.virtuagym.structure.presentation.screen.coach.survey.presenter.SurveyPresenter;
import velrato.android.virtuagym.structure.presentation.widget.outlinedimagebutton.SelectableOutlinedImageButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class SurveyFragment extends Fragment implements SurveyPresenter.View {
   public static final SurveyFragment.Companion Companion = new SurveyFragment.Companion((byte)0);
   /**
    * Set by the injection in onViewCreated. Every listener reads it through getPresenter when an
    * event happens.
    */
   public SurveyPresenter presenter;
   private HashMap viewCache;

   public final SurveyPresenter getPresenter() {
      return this.presenter;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // With no parent container no view is returned, and the fragment framework then skips
      // onViewCreated, so no buttons are bound.
      return container != null ? RxUtils.inflate(container, R.layout.fragment_register_coach_survey) : null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Injection has to come first, because the presenter is read further down and by every
      // listener.
      ComponentFactory.createScreenComponent(this.getActivity()).inject(this);
      SelectableOutlinedImageButton button = (SelectableOutlinedImageButton)this.getCachedView(R.id.client_size_0_till_3_button);
      this.bindAmountButton(button, ClientAmountOption.CLIENTS_0_TILL_3);
      button = (SelectableOutlinedImageButton)this.getCachedView(R.id.client_size_4_till_10_button);
      this.bindAmountButton(button, ClientAmountOption.CLIENTS_4_TILL_10);
      button = (SelectableOutlinedImageButton)this.getCachedView(R.id.client_size_11_till_20_button);
      this.bindAmountButton(button, ClientAmountOption.CLIENTS_11_TILL_20);
      button = (SelectableOutlinedImageButton)this.getCachedView(R.id.client_size_20_or_more_button);
      this.bindAmountButton(button, ClientAmountOption.CLIENTS_MORE_THAN_20);
      button = (SelectableOutlinedImageButton)this.getCachedView(R.id.exercise_coaching_button);
      this.bindGoalButton(button, CoachingGoal.EXERCISE_COACHING);
      button = (SelectableOutlinedImageButton)this.getCachedView(R.id.nutrition_coaching_button);
      this.bindGoalButton(button, CoachingGoal.NUTRITION_COACHING);
      button = (SelectableOutlinedImageButton)this.getCachedView(R.id.progress_tracking_button);
      this.bindGoalButton(button, CoachingGoal.PROGRESS_TRACKING);
      button = (SelectableOutlinedImageButton)this.getCachedView(R.id.client_communication_button);
      this.bindGoalButton(button, CoachingGoal.CLIENT_COMMUNICATION);
      button = (SelectableOutlinedImageButton)this.getCachedView(R.id.scheduling_button);
      this.bindGoalButton(button, CoachingGoal.SCHEDULING);
      button = (SelectableOutlinedImageButton)this.getCachedView(R.id.payments_button);
      this.bindGoalButton(button, CoachingGoal.PAYMENTS);
      MaterialButton registerButton = (MaterialButton)this.getCachedView(R.id.register_button);
      RegisterClickListener clickListener = new RegisterClickListener(this);
      registerButton.setOnClickListener(clickListener);
      SurveyPresenter surveyPresenter = this.presenter;
      // The view must be assigned before updateRegisterButton runs at the end, since that call
      // goes straight into it.
      surveyPresenter.view = this;
      SurveyPresenter.View surveyView = surveyPresenter.view;

      // Pairs each amount button with the option at the same position.
      List<SelectableOutlinedImageButton> amountButtons = surveyView.getAmountButtons();
      ClientAmountOption[] options = ClientAmountOption.values();
      Iterable<SelectableOutlinedImageButton> buttons = amountButtons;
      int optionCount = options.length;
      // collectionSizeOrDefault gives the list's size, falling back to 10 for a non-collection.
      // With four buttons and four options the capacity is min(4, 4) = 4.
      int capacity = Math.min(CollectionsKt.collectionSizeOrDefault(buttons, 10), optionCount);
      ArrayList pairs = new ArrayList(capacity);
      int index = 0;
      // Buttons and options are consumed in step, and whichever runs out first ends the pairing.
      for (Object amountButton : buttons) {
         if (index >= optionCount) {
            break;
         }
         // For example, client_size_0_till_3 pairs with CLIENTS_0_TILL_3, because getAmountButtons
         // lists the buttons in enum order.
         pairs.add(TuplesKt.to(amountButton, options[index]));
         index++;
      }

      Iterable pairIterable = pairs;
      Collection pairCollection = (Collection)pairIterable;
      Map amountButtonMap;
      // No pairs gives an empty map and one pair gives an unmodifiable single-entry map. More
      // pairs give a LinkedHashMap that keeps the button order, which is the case for the four
      // pairs here.
      switch(pairCollection.size()) {
      case 0:
         amountButtonMap = MapsKt.emptyMap();
         break;
      case 1: {
         Pair pair = (Pair)((List)pairIterable).get(0);
         amountButtonMap = Collections.singletonMap(pair.getFirst(), pair.getSecond());
         break;
      }
      default:
         amountButtonMap = new LinkedHashMap(MapsKt.mapCapacity(pairCollection.size()));
         MapsKt.putAll(amountButtonMap, pairIterable);
         break;
      }

      surveyPresenter.amountButtons = amountButtonMap;
      // With nothing selected yet, this disables the register button.
      surveyPresenter.updateRegisterButton();
   }

   @Override
   public final void enableRegisterButton() {
      MaterialButton button = (MaterialButton)this.getCachedView(R.id.register_button);
      // Posting puts the change on the button's message queue instead of applying it inside the
      // current callback.
      button.post(new RxUtils.EnableRunnable(button));
   }

   @Override
   public final void disableRegisterButton() {
      MaterialButton button = (MaterialButton)this.getCachedView(R.id.register_button);
      button.post(new RxUtils.DisableRunnable(button));
   }

   @Override
   public final List<SelectableOutlinedImageButton> getAmountButtons() {
      // The order must match the ClientAmountOption declaration order, because onViewCreated pairs
      // the two by position.
      return CollectionsKt.listOf(new SelectableOutlinedImageButton[]{(SelectableOutlinedImageButton)this.getCachedView(R.id.client_size_0_till_3_button), (SelectableOutlinedImageButton)this.getCachedView(R.id.client_size_4_till_10_button), (SelectableOutlinedImageButton)this.getCachedView(R.id.client_size_11_till_20_button), (SelectableOutlinedImageButton)this.getCachedView(R.id.client_size_20_or_more_button)});
   }

   @Override
   public final ClientAmountOption getSelectedAmount() {
      return this.presenter.selectedAmount;
   }

   @Override
   public final Set<CoachingGoal> getSelectedGoals() {
      // Returns the presenter's own set, so changes made through it change the selection.
      return this.presenter.selectedGoals;
   }

   /**
    * isChecked is not read: any change to this button's checked state makes its option the
    * selected amount. The listener then unchecks every other mapped button that is still checked
    * and refreshes the register button.
    */
   private final void bindAmountButton(SelectableOutlinedImageButton button, final ClientAmountOption amountOption) {
      button.setOnCheckedChangeListener(new SelectableOutlinedImageButton.CheckedChangeListener() {
         @Override
         public final void onCheckedChanged(boolean isChecked) {
            SurveyPresenter surveyPresenter = SurveyFragment.this.getPresenter();
            ClientAmountOption option = amountOption;
            surveyPresenter.selectedAmount = option;
            Iterator iterator = ((Set)surveyPresenter.amountButtons.entrySet()).iterator();

            // Only one amount can be selected, so uncheck the others.
            while(iterator.hasNext()) {
               Map.Entry entry = (Map.Entry)iterator.next();
               boolean isSelected;
               // Example: tapping 4-10 while 0-3 is checked sets selectedAmount to
               // CLIENTS_4_TILL_10. The 0-3 entry then no longer matches and is still checked, so
               // it gets unchecked.
               if (entry.getValue() == surveyPresenter.selectedAmount) {
                  isSelected = true;
               } else {
                  isSelected = false;
               }

               if (!isSelected && ((SelectableOutlinedImageButton)entry.getKey()).checked) {
                  SelectableOutlinedImageButton otherButton = (SelectableOutlinedImageButton)entry.getKey();
                  otherButton.checked = false;
                  otherButton.resetColor();
               }
            }

            surveyPresenter.updateRegisterButton();
         }
      });
   }

   /**
    * Checking a goal adds it and unchecking removes it. For example, checking exercise and
    * nutrition and then unchecking exercise leaves only NUTRITION_COACHING, so the button stays
    * enabled if an amount is chosen.
    */
   private final void bindGoalButton(SelectableOutlinedImageButton button, final CoachingGoal coachingGoal) {
      button.setOnCheckedChangeListener(new SelectableOutlinedImageButton.CheckedChangeListener() {
         @Override
         public final void onCheckedChanged(boolean isChecked) {
            SurveyPresenter surveyPresenter = SurveyFragment.this.getPresenter();
            CoachingGoal goal = coachingGoal;
            if (isChecked) {
               surveyPresenter.selectedGoals.add(goal);
            } else {
               surveyPresenter.selectedGoals.remove(goal);
            }

            surveyPresenter.updateRegisterButton();
         }
      });
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Clearing drops the views of the destroyed hierarchy, so a recreated view is looked up
      // afresh instead of reusing stale ones.
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Returns the cached view for an id, or on a miss finds it under the root view and caches it.
    * Before a root view exists it returns null and caches nothing. A failed lookup stores null,
    * which reads as a miss next time, so that id is searched again.
    */
   private View getCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View result = cached;
      if (cached == null) {
         cached = this.getView();
         if (cached == null) {
            result = null;
         } else {
            cached = cached.findViewById(id);
            this.viewCache.put(id, cached);
            result = cached;
         }
      }

      return result;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(byte unused) {
         this();
      }
   }
}
