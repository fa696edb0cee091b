/*
 * Turns an exercise into a Single for its stored measurement by passing the exercise's position to
 * the repository, or into a Single of null when there is no exercise.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model;

import velrato.android.common.structure.domain.model.activity.Exercise;

import rx.Single;
import rx.functions.Func1;

/**
 * Maps an exercise to its measurement load, using the exercise position as the id.
 */
public final class MeasurementLoadFunc implements Func1 {
  final HeartRateMeasureRepository repository;

  public MeasurementLoadFunc(HeartRateMeasureRepository repository) {
    this.repository = repository;
  }

  @Override
  public final Object call(Object o) {
    // The raw Func1 hands in an Object, so any input other than an Exercise or null fails with a
    // ClassCastException here.
    Exercise measurement = (Exercise) o;
    // A null exercise means no measurement yet, so nothing is loaded.
    if (measurement == null) {
      return Single.just(null);
    }

    return repository.loadMeasurement(measurement.position);
  }
}
