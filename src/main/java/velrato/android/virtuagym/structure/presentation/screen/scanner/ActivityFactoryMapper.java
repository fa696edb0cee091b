/*
 * Maps one loaded ActivityDefinition and its QR activity model into an Exercise built by the
 * importer's ExerciseSetProvider. Zero defaults are set first for duration, calories, speed and
 * distance. Each optional JSON field then overrides its default: duration in seconds, calories,
 * distance with its unit and the derived speed, and per-set repetitions with optional weights. The
 * position is the value the shared counter held when ActivityDefinitionZipper created this mapper.
 * A null definition yields null instead of an Exercise.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import velrato.android.common.structure.data.metrics.Distance;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.Speed;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.activity.factory.ExerciseSetProvider;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.TimeSpan;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeContentActivityJsonModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import rx.functions.Func1;

final class ActivityFactoryMapper<T, R> implements Func1 {
    ActivityFactoryMapper(QrCodeContentActivityJsonModel jsonModel, ActivityDefinitionZipper zipper, Ref.IntRef positionMarker) {
        this.jsonModel = jsonModel;
        this.zipper = zipper;
        this.positionMarker = positionMarker;
        // The position is copied now because the zipper increments positionMarker right after
        // construction, so reading it inside call would give a later value.
        this.position = positionMarker.element;
    }

    @Override
    public final Object call(Object result) {
        ActivityDefinition activityDefinition = (ActivityDefinition) result;
        if (activityDefinition != null) {
            QrCodeImporter importer = this.zipper.importer;
            QrCodeContentActivityJsonModel jsonModel = this.jsonModel;
            int position = this.position;
            TimeUnit timeUnit = TimeUnit.SECONDS;
            // This zero-second default stays when the model has no duration, and it forces the
            // computed speed to zero.
            TimeSpan duration = new TimeSpan(0L, timeUnit);
            SpeedUnit speedUnit = importer.velocityUnit;
            // Throws if the importer's velocityUnit was never set. The same check guards every
            // dependency read below.
            if (speedUnit == null) {
                Intrinsics.throwUninitializedPropertyAccessException("velocityUnit");
            }

            Speed velocity = new Speed(0.0F, speedUnit);
            if (importer.userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }

            // The default distance is zero in the profile's distance unit and is replaced only
            // when the JSON has a distance.
            DistanceUnit userDistanceUnit = ProfileHelper.getDistanceUnit();
            Distance distance = new Distance(0.0F, userDistanceUnit);
            List<SetEntry> setEntries = new ArrayList<>();
            // Sets count repetitions unless a positive statusTotal switches them to SECONDS below.
            SetType setType = SetType.REPS;

            if (jsonModel.duration != null) {
                Long durationInSeconds = jsonModel.duration;
                if (durationInSeconds == null) {
                    Intrinsics.throwNpe();
                }

                long seconds = durationInSeconds;
                timeUnit = TimeUnit.SECONDS;
                duration = new TimeSpan(seconds, timeUnit);
            }

            // index walks the weights list in step with the statuses list.
            int index = 0;
            int calories;
            if (jsonModel.calories != null) {
                Integer caloriesFromApi = jsonModel.calories;
                if (caloriesFromApi == null) {
                    Intrinsics.throwNpe();
                }

                calories = caloriesFromApi;
            } else {
                calories = 0;
            }

            if (jsonModel.distance != null) {
                DistanceUnit distanceUnit = DistanceUnit.KM;
                // Only the exact string "mi" selects miles; any other or missing unit is read as
                // kilometres.
                if (jsonModel.distanceUnit != null && Intrinsics.areEqual((Object) jsonModel.distanceUnit, (Object) "mi")) {
                    distanceUnit = DistanceUnit.MILES;
                }

                Float distanceFromApi = jsonModel.distance;
                if (distanceFromApi == null) {
                    Intrinsics.throwNpe();
                }

                float distanceInUserLengthType = distanceFromApi;
                if (importer.distanceConverter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("distanceConverter");
                }

                // The converted value is stored with the JSON's unit (KM or MILES), not with the
                // profile's unit.
                float distanceConverter = DistanceConverter.convertDistance(distanceInUserLengthType, distanceUnit);
                distance = new Distance(distanceConverter, distanceUnit);
                // Distance divided by hours; with no duration given speed stays zero. Example: 5 km
                // over 1800 s gives 5 / 0.5 = 10.
                float velocityValue = duration.getTotalHours() > 0 ? distance.getValue() / duration.getTotalHours() : 0.0F;
                SpeedUnit velocityUnit = importer.velocityUnit;
                if (velocityUnit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("velocityUnit");
                }

                // The speed takes the importer's velocity unit, while its value comes from the
                // JSON distance unit divided by hours.
                velocity = new Speed(velocityValue, velocityUnit);
            }

            // Each entry of statuses becomes one SetEntry; without statuses the list stays empty.
            if (jsonModel.statuses != null) {
                WeightUnit defaultUnit = WeightUnit.KG;
                setEntries = new ArrayList<>();
                if (jsonModel.statusTotal != null) {
                    Integer statusTotal = jsonModel.statusTotal;
                    if (statusTotal == null) {
                        Intrinsics.throwNpe();
                    }

                    // A statusTotal of zero or below keeps REPS.
                    if (statusTotal.intValue() > 0) {
                        setType = SetType.SECONDS;
                    }
                }

                // Only the exact string "lbs" selects pounds; otherwise the weights are read as
                // kilograms.
                if (jsonModel.weightUnit != null && Intrinsics.areEqual((Object) jsonModel.weightUnit, (Object) "lbs")) {
                    defaultUnit = WeightUnit.LBS;
                }

                List<Integer> statuses = jsonModel.statuses;
                if (statuses == null) {
                    Intrinsics.throwNpe();
                }

                // Example: statuses [10, 8, 6] with weights [20, 25] give sets of 10 at 20, 8 at
                // 25 and 6 at zero weight, because weights past the end of the list fall back to
                // zero.
                for (Number status : statuses) {
                    int reps = status.intValue();
                    Weight weight = new Weight(0.0F, defaultUnit);
                    if (jsonModel.weights != null) {
                        List<Integer> weights = jsonModel.weights;
                        if (weights == null) {
                            Intrinsics.throwNpe();
                        }

                        if (index < weights.size()) {
                            List<Integer> weightValues = jsonModel.weights;
                            if (weightValues == null) {
                                Intrinsics.throwNpe();
                            }

                            // Weights arrive as whole numbers and are widened to float.
                            float weightValue = ((Number) weightValues.get(index)).intValue();
                            weight = new Weight(weightValue, defaultUnit);
                        }
                    }

                    if (importer.weightConverter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("weightConverter");
                    }

                    // Each weight is converted to the user's unit before being stored in the set.
                    Weight userWeight = WeightConverter.convertWeight(weight);
                    Intrinsics.checkExpressionValueIsNotNull(userWeight, "weightConverter.toUserUnit(weight)");
                    // Every set gets 30 as its last argument, and all sets share one setType.
                    setEntries.add(new SetEntry(reps, userWeight, setType, 30));
                    ++index;
                }
            }

            ExerciseSetProvider activityFactory = importer.activityFactory;
            if (activityFactory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityFactory");
            }

            // id is non-null here because the zipper only builds this mapper for models that have
            // an id.
            Long id = jsonModel.id;
            if (id == null) {
                Intrinsics.throwNpe();
            }

            Exercise exercise = activityFactory.create(id, duration, Integer.valueOf(calories), velocity, distance, Integer.valueOf(position), setEntries, setType, activityDefinition);
            Intrinsics.checkExpressionValueIsNotNull(exercise, "activityFactory.createAc\u2026Type, activityDefinition)");
            return exercise;
        }

        return null;
    }

    private final QrCodeContentActivityJsonModel jsonModel;
    private final int position;
    final ActivityDefinitionZipper zipper;
    final Ref.IntRef positionMarker;
}
