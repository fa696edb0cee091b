/*
 * The contract between a heart rate result screen and whoever drives it. The driver reads the
 * measurement inputs through the getters, pushes numbers, texts and graph points through the
 * setters, and switches the screen between progress, error, empty, saving and details states.
 * Navigation back is also requested through it.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view;

import velrato.android.common.structure.presentation.progresstracker.graph.model.DataPoint;
import velrato.android.library.neohealth.domain.model.NeoHealthDevice;

import java.util.List;

public interface HeartRateResultView {
  long getTimestamp();

  long getDuration();

  NeoHealthDevice.DeviceModel getSource();

  String getLabel();

  void setTitle(String title);

  void setSubtitle(String subtitle);

  void setRestingBpm(int restingBpm);

  void setBpm(int bpm);

  void setZone(int zone);

  void setPercentage(int percentage);

  void setLabel(String label);

  void setProgressItems(List<DataPoint> progressItems);

  void setBpmText(String bpmText);

  int getPercentage();

  void showError();

  void navigateBack();

  void showDetails();

  void showSaving();

  void showProgress();

  void hideProgress();

  boolean isSaved();

  void showEmptyState();
}
