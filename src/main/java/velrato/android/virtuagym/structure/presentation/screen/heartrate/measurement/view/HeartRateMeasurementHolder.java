/*
 * A mutable box holding one HeartRateSerializer in a public field.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measurement.view;

import velrato.android.common.structure.domain.model.heartrate.HeartRateSerializer;

public final class HeartRateMeasurementHolder {
  public HeartRateSerializer value;
}
