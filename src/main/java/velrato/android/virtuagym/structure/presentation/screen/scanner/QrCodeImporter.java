/*
 * Parses a QR code's JSON payload, stores the activities and body metrics it contains, and reports
 * the counts as a QrCodeRange. Activities go through a chain: today's next order number, then
 * ActivityDefinitionZipper to build exercises, then ActivityInsertAction to insert them, all on
 * the schedulers from RxUtils. Body metrics are built right away, converted to metric when a unit
 * is given, and saved with BodyMetricsRepository.saveAll. ScanResultCombiner zips both counts with
 * firstBodyMetricType. The public fields are dependencies to set before importQrCode; an unset one
 * reached on the path throws.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionQuery;
import velrato.android.common.structure.domain.model.activity.factory.ExerciseSetProvider;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter;
import velrato.android.common.structure.domain.units.DistanceConverter;
import velrato.android.common.structure.domain.units.WeightConverter;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeContentBodymetricJsonModel;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeRange;
import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrContentJsonModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;

public final class QrCodeImporter {
    public WeightConverter weightConverter;
    public DistanceConverter distanceConverter;
    public ExerciseSetProvider activityFactory;
    public UnitConverter bodyMetricUnitSystemConverter;
    public BodyMetricFactory bodyMetricFactory;
    public SpeedUnit velocityUnit;
    public ProfileHelper userDetails;
    public BodyMetricsRepository bodyMetricDataMapper;
    public ActInstRxQueries activityDataMapper;
    public ActInstQueries activityRepository;
    public ActivityDefinitionQuery activityDefinitionRepository;

    /**
     * Holds the type of the first typed body metric in the latest payload. It is reset on each
     * import and read by ScanResultCombiner when the zipped Singles emit.
     */
    String firstBodyMetricType;

    public final Single<QrCodeRange> importQrCode(String qrCodeJson) {
        Intrinsics.checkParameterIsNotNull(qrCodeJson, "qrCodeJson");

        // The reset stops a payload without body metrics from reporting the previous scan's type.
        firstBodyMetricType = null;

        try {
            // Exceptions thrown while the Singles are built, such as a parse failure or an unset
            // dependency, land in the catch below. Errors raised later inside the subscribed
            // Singles do not.
            QrContentJsonModel jsonModel = LoganSquare.parse(qrCodeJson, QrContentJsonModel.class);
            Single insertActivities;

            Intrinsics.checkExpressionValueIsNotNull(jsonModel, "jsonModel");
            List activities = jsonModel.activities;
            // With a null or empty list, the activity side becomes a Single of 0, so the zip still
            // has a value to combine.
            if (activities != null && !activities.isEmpty()) {
                if (userDetails == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                }
                long userId = userDetails.getUserId();
                if (activityRepository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityRepository");
                }
                // This is the order number for today's next activity; it becomes the position of
                // the first imported activity with an id.
                Single<Integer> activityCount = activityRepository.getNextOrderForDay(userId, Timestamp.now());

                ActivityDefinitionZipper zipper = new ActivityDefinitionZipper(this, activities);
                // The order number feeds the zipper, whose emitted list of exercises feeds the
                // insert.
                insertActivities = activityCount
                        .flatMap(new FunctionCallAdapter(zipper))
                        .flatMap(new ActivityInsertAction(this));
                Intrinsics.checkExpressionValueIsNotNull(
                        insertActivities,
                        "activityRepository.findN\u2026yDataMapper.insert(it) })"
                );
                insertActivities = RxUtils.applySchedulers(insertActivities);
            } else {
                insertActivities = Single.just(0);
                Intrinsics.checkExpressionValueIsNotNull(insertActivities, "Single.just(0)");
            }

            List<QrCodeContentBodymetricJsonModel> bodyMetricJsonModels = jsonModel.bodyMetrics;
            List bodymetrics;

            // Entries without a type are skipped. For example, three entries where one has no type
            // create two BodyMetrics.
            if (bodyMetricJsonModels != null) {
                Collection createdBodyMetrics = new ArrayList();
                for (QrCodeContentBodymetricJsonModel bodyMetricJsonModel : bodyMetricJsonModels) {
                    BodyMetric created;

                    if (bodyMetricJsonModel.type != null) {
                        // Only the first typed entry sets the field; later entries do not
                        // overwrite it.
                        if (firstBodyMetricType == null) {
                            firstBodyMetricType = bodyMetricJsonModel.type;
                        }
                        Intrinsics.checkExpressionValueIsNotNull(bodyMetricJsonModel, "bodyMetricJsonModel");
                        String bodymetricType = bodyMetricJsonModel.type;
                        float value = bodyMetricJsonModel.value;
                        String valueUnit = bodyMetricJsonModel.valueUnit;

                        if (valueUnit != null) {
                            if (bodyMetricUnitSystemConverter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("bodyMetricUnitSystemConverter");
                            }

                            // Values without a unit are taken as already metric.
                            value = UnitConverter.toMetric(value, valueUnit);
                        }

                        BodyMetricFactory factory = bodyMetricFactory;
                        if (factory == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bodyMetricFactory");
                        }

                        // Every metric in one scan is stamped with the current time at creation.
                        created = factory.create(bodymetricType, value, Timestamp.now());
                        Intrinsics.checkExpressionValueIsNotNull(created, "bodyMetricFactory.create\u2026, value, Timestamp.now())");
                    } else {
                        created = null;
                    }

                    if (created != null) {
                        createdBodyMetrics.add(created);
                    }
                }
                bodymetrics = (List) createdBodyMetrics;
            } else {
                // When the JSON has no bodyMetrics, an empty list is still saved, so the zip below
                // always gets two Singles.
                bodymetrics = new ArrayList();
            }

            if (bodyMetricDataMapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bodyMetricDataMapper");
            }

            Single insertedBodyMetric = BodyMetricsRepository.saveAll(bodymetrics);
            Intrinsics.checkExpressionValueIsNotNull(insertedBodyMetric, "bodyMetricDataMapper.insert(bodymetrics)");
            // ScanResultCombiner runs only after both Singles emit; an error in either one fails
            // the zipped Single.
            insertedBodyMetric = Single.zip(insertActivities, insertedBodyMetric, new ScanResultCombiner(this));
            Intrinsics.checkExpressionValueIsNotNull(insertedBodyMetric, "Single.zip(insertActivit\u2026nedBodyMetric)\n        })");
            return insertedBodyMetric;
        } catch (Exception e) {
            Logger.logError(e);
            Single<QrCodeRange> just = Single.just(new QrCodeRange(0, 0, null));
            Intrinsics.checkExpressionValueIsNotNull(just, "Single.just(QrJsonScanResult(0, 0, null))");
            return just;
        }
    }
}
