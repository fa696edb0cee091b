/*
 * Lists the screen operations a progress tracker presenter calls on its view, mostly show and hide
 * pairs for content, the empty state and loading. Implementations decide how each one is rendered.
 */
package velrato.android.common.structure.presentation.progresstracker;

import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.ui.dialog.ValueDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog;

import java.util.List;
import java.util.Set;

public interface ProgressTrackerView {
   void showContent();

   void hideContent();

   void showEmptyState();

   void hideEmptyState();

   void showTitle(String title);

   void showSubtitle(String subtitle);

   /**
    * The chooser dialog is built by the caller; the view only displays it.
    */
   void showItemChooser(ValueDialog itemChooser);

   /**
    * The chart gets all definitions plus the one currently selected.
    */
   void showMetricChart(List<BodyMetricDefinition> metricDefinitions, BodyMetricDefinition selectedMetric);

   void showMetricNames(Set<String> metricNames);

   /**
    * Receives both the names and the definitions, so the view can match values to names.
    */
   void showMetricsWithValues(Set<String> metricNames, List<BodyMetricDefinition> metricDefinitions);

   void showLoading();

   void hideLoading();

   /**
    * The listener receives the OK or Cancel choice from the card's dialog.
    */
   void showCard(int messageRes, OkCancelDialog.OkCancelListener listener);

   /**
    * Colours the tab bar.
    */
   void showToast(int color);

   /**
    * Shows the selected metric's title.
    */
   void showMessage(String text);

   /**
    * Colours the selected metric's label and the add button with the accent colour.
    */
   void showErrorMessage(int color);
}
