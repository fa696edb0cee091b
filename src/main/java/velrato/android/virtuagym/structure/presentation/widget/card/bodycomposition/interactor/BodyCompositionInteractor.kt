/*
 * Builds the body composition card's data. load fetches the metric definitions once and the latest
 * value of each metric key on background threads, then fills the metric lists on the main thread.
 * getListItems turns those lists into rows for fat, muscle, bone, tissue and water, getChartItems
 * into pie slices, getSubtitle into the weight line and getBodyWaterPercentage into a single
 * number. Tissue is never stored; it is derived as what fat, muscle and bone leave of 100 percent.
 * The getters read whatever the last load stored, so they show placeholders or empty names until a
 * load has finished.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.interactor

import android.graphics.Color
import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsQuery
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric
import velrato.android.common.structure.domain.model.bodymetric.UnitConverter
import velrato.android.common.structure.presentation.progresstracker.presenter.MetricFormatter
import velrato.android.common.structure.presentation.resources.ResourceProvider
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item.MetricItem
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item.MetricItemFactory
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item.MetricItemMapper
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.ChartDataMapper
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.SliceData
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func2
import rx.functions.FuncN
import rx.schedulers.Schedulers
import java.util.Locale

class BodyCompositionInteractor {

    companion object {
        @JvmField
        val metricKeys = arrayOf("weight", "fat", "muscle_perc", "bonemass_percent", "bodywater")
        /**
         * Tissue is computed as the remainder after these three, so water is deliberately not
         * included here.
         */
        private val tissueKeys = listOf("fat", "muscle_perc", "bonemass_percent")
        /**
         * The four list metrics; loadBodyMetrics uses this list to fill bodyCompositionMetrics.
         */
        private val tissueKeysWithWater = tissueKeys.plus("bodywater")
    }

    lateinit var bodyMetricRepository: BodyMetricsQuery
    lateinit var definitionDataMapper: BodyMetricDefinitionQuery
    lateinit var pieChartItemMapper: ChartDataMapper
    lateinit var bodyCompositionListItemMapper: MetricItemMapper
    lateinit var listItemFactory: MetricItemFactory
    /**
     * Filled lazily by getListItemCache. Definition names are read at that first call, so names
     * from later-loaded definitions are not picked up.
     */
    private val listItemCache = mutableMapOf<String, MetricItem>()
    /**
     * Placeholder slices kept by createDefaultChartItems. This field is separate from the local
     * lists of the same name in getChartItems and loadBodyMetrics.
     */
    private val chartItems = mutableListOf<SliceData>()
    lateinit var userDetails: ProfileHelper
    lateinit var resourceRetriever: ResourceProvider
    lateinit var bodyMetricValueUnitFormatter: MetricFormatter
    lateinit var bodyMetricUnitSystemConverter: UnitConverter
    /**
     * Replaced by fetchBodyMetricDefinitions. While this list is empty, load fetches the
     * definitions again.
     */
    var metricDefinitions: List<BodyMetricDefinition> = ArrayList()
    /**
     * All metrics of the last load, weight included, in metricKeys order.
     */
    var bodyMetrics: List<BodyMetric> = ArrayList()
    /**
     * Fat, muscle and bone only, the inputs to the pie chart.
     */
    var chartBodyMetrics: List<BodyMetric> = ArrayList()
    /**
     * Fat, muscle, bone and water, the inputs to the list rows.
     */
    private var bodyCompositionMetrics: List<BodyMetric> = ArrayList()

    fun getListItems(): List<MetricItem> {
        val items = mutableListOf<MetricItem>()
        // Items without a measured value are appended after the measured ones
        val zero = mutableListOf<MetricItem>()

        // Types keep list order, so an index found in this list points to the matching metric in
        // bodyCompositionMetrics.
        val bodyCompositionMetricTypes = bodyCompositionMetrics.map { it.type }

        if (bodyCompositionMetricTypes.contains("fat")) {
            // indexOf picks the first metric of this type if it appears more than once.
            val bodyMetric = bodyCompositionMetrics[bodyCompositionMetricTypes.indexOf("fat")]
            // A measured metric becomes its row through the mapper. An unmeasured one takes the
            // cached empty row, if the cache holds one.
            items.add(bodyCompositionListItemMapper.map(bodyMetric))
        } else {
            getListItemCache()["fat"]?.let { zero.add(it) }
        }
        if (bodyCompositionMetricTypes.contains("muscle_perc")) {
            val bodyMetric = bodyCompositionMetrics[bodyCompositionMetricTypes.indexOf("muscle_perc")]
            items.add(bodyCompositionListItemMapper.map(bodyMetric))
        } else {
            // The cache is keyed by the short names "muscle" and "bonemass", not by the metric
            // types, so lookups here have to use the keys set in getListItemCache.
            getListItemCache()["muscle"]?.let { zero.add(it) }
        }
        if (bodyCompositionMetricTypes.contains("bonemass_percent")) {
            val bodyMetric = bodyCompositionMetrics[bodyCompositionMetricTypes.indexOf("bonemass_percent")]
            items.add(bodyCompositionListItemMapper.map(bodyMetric))
        } else {
            getListItemCache()["bonemass"]?.let { zero.add(it) }
        }
        val tissueColor = getTissueColor()
        // Built before the measured check because both branches use the same item.
        val tissueListItem = createTissueListItem(bodyCompositionMetrics, tissueColor)
        // The tissue row counts as measured when any one of the three tissue metrics exists.
        if (bodyCompositionMetricTypes.contains("fat") || bodyCompositionMetricTypes.contains("muscle_perc") || bodyCompositionMetricTypes.contains("bonemass_percent")) {
            items.add(tissueListItem)
        } else {
            // The tissue row is still added to the unmeasured rows, and its value is "-".
            MetricItemFactory.createHidden("tissue", tissueListItem.name, tissueColor)
            zero.add(tissueListItem)
        }
        if (bodyCompositionMetricTypes.contains("bodywater")) {
            val bodyMetric = bodyCompositionMetrics[bodyCompositionMetricTypes.indexOf("bodywater")]
            items.add(bodyCompositionListItemMapper.map(bodyMetric))
        } else {
            getListItemCache()["bodywater"]?.let { zero.add(it) }
        }

        // Measured rows come first in the fixed order fat, muscle, bone, tissue, water. Unmeasured
        // rows follow in that same order.
        items.addAll(zero)

        // For example, with only water measured the rows come out as water, fat, muscle, bone,
        // tissue.
        return items
    }

    private fun getListItemCache(): Map<String, MetricItem> {
        if (listItemCache.isEmpty()) {
            val fatListItem =
                MetricItemFactory.create("fat", getDefinitionName("fat"), resourceRetriever.getColor(R.color.fat))
            val muscleListItem =
                MetricItemFactory.create("muscle_perc", getDefinitionName("muscle_perc"), resourceRetriever.getColor(R.color.muscle))
            val boneMassListItem =
                MetricItemFactory.create("bonemass_percent", getDefinitionName("bonemass_percent"), resourceRetriever.getColor(R.color.bonemass))
            val bodyWaterListItem =
                MetricItemFactory.create("bodywater", getDefinitionName("bodywater"), resourceRetriever.getColor(R.color.bodywater))

            // These four rows carry no measured value; getListItems uses them only for metrics
            // missing from the last load.
            listItemCache["fat"] = fatListItem
            listItemCache["muscle"] = muscleListItem
            listItemCache["bonemass"] = boneMassListItem
            listItemCache["bodywater"] = bodyWaterListItem
        }
        return listItemCache
    }

    fun getChartItems(): MutableList<SliceData> {
        // Without any fat, muscle or bone metric, the placeholder slices are returned and no
        // tissue slice is added.
        var chartItems = createDefaultChartItems()
        if (chartBodyMetrics.isNotEmpty()) {
            // Mapped slices replace the placeholders entirely, so the tissue slice is appended to
            // this new list and never to the kept placeholder list.
            chartItems = pieChartItemMapper.toChartEntries(chartBodyMetrics).toMutableList()
            // The tissue slice goes last and takes whatever the mapped slices leave of 100. For
            // example, fat 20, muscle 45 and bone 4 give a tissue slice of 31.
            chartItems.add(createTissueChartItem(chartItems))
        }
        return chartItems
    }

    /**
     * The same tissue colour is used for the list row and the chart slice.
     */
    private fun getTissueColor() = resourceRetriever.getColor(R.color.tissue)

    // Grey placeholder slices shown while no body composition metrics exist
    private fun createDefaultChartItems(): MutableList<SliceData> {
        // This list is filled once and kept, so every call without chart metrics returns the same
        // mutable instance holding four placeholder slices, not a new list.
        if (chartItems.isEmpty()) {
            val fatColor = Color.parseColor("#EEF0F1")
            val muscleColor = Color.parseColor("#E9EAEB")
            val bonesColor = Color.parseColor("#DCDDDE")
            val waterColor = Color.parseColor("#E7E8E9")

            // The four placeholder values add up to 100, the same total the tissue remainder is
            // computed against.
            chartItems.add(SliceData(15f, fatColor))
            chartItems.add(SliceData(55f, muscleColor))
            chartItems.add(SliceData(5f, bonesColor))
            chartItems.add(SliceData(25f, waterColor))
        }
        return chartItems
    }

    private fun createTissueChartItem(chartItems: List<SliceData>): SliceData {
        val entries = mutableListOf<Float>()
        // Only the slice values matter here; the titles and colours of the mapped slices are
        // ignored.
        chartItems.forEach { item -> entries.add(item.value) }

        return SliceData(getTissueTitle(), calculateRemainingPercentage(entries), getTissueColor())
    }

    /**
     * The same title is used for the tissue slice and the tissue row.
     */
    private fun getTissueTitle() = resourceRetriever.getString(R.string.body_composition_tissue)

    // Whatever is left of 100 percent, never below zero
    private fun calculateRemainingPercentage(values: List<Float>): Float {
        // Values summing past 100 are clamped to 0. For example, 60 + 50 gives 0 rather than -10.
        var result = 100f
        values.forEach { value -> result -= value }
        // Every value is subtracted in turn, and only the final result is clamped.
        return if (result < 0f) 0f else result
    }

    private fun createTissueListItem(bodyMetrics: List<BodyMetric>, resource: Int): MetricItem {
        val title = getTissueTitle()
        val listEntry = mutableListOf<Float>()
        // Water and weight are skipped even when present, so only fat, muscle and bone reduce the
        // remainder.
        bodyMetrics.forEach { item ->
            if (tissueKeys.contains(item.type)) {
                // Values are converted to metric first, so the percentages are summed in one unit
                // system.
                listEntry.add(bodyMetricUnitSystemConverter.convertToMetric(item))
            }
        }

        // "-" is shown when none of fat, muscle or bone was measured. One measured value is enough
        // for a number, so fat 20 alone gives "80.0 %".
        val value = if (listEntry.isNotEmpty()) {
            // The value is formatted with one decimal in the device locale, so the separator may
            // be a comma. For example, fat 20, muscle 45 and bone 4 give "31.0 %".
            String.format(Locale.getDefault(), "%.1f %s", calculateRemainingPercentage(listEntry), "%")
        } else {
            "-"
        }
        return MetricItem("tissue", title, value, resource)
    }

    fun getSubtitle(): String {
        val weightMetric = getWeightMetric()
        val weightDefinition = getWeightDefinition()

        // The formatted value needs both the first weight metric of the last load and the stored
        // weight definition.
        return if (weightMetric != null && weightDefinition != null) {
            MetricFormatter.formatMetricValue(weightMetric, weightDefinition)
        } else {
            // Without a stored weight metric or definition, coaches see their role and other users
            // see the weight from their profile.
            if (userDetails.hasCoachingFeatures()) {
                " - " + resourceRetriever.getString(userDetails.getCoachingRole().nameResId)
            } else {
                val weight = ProfileHelper.getWeight()
                "${weight.value} ${resourceRetriever.getString(weight.unit.nameResId)}"
            }
        }
    }

    private fun getWeightMetric(): BodyMetric? {
        bodyMetrics.forEach { item ->
            if (item.type == "weight") {
                // This returns the first weight metric in load order.
                return item
            }
        }
        return null
    }

    private fun getWeightDefinition(): BodyMetricDefinition? {
        // Read from the definition query on every call, independently of metricDefinitions.
        return definitionDataMapper.findByType("weight")
    }

    fun getBodyWaterPercentage(): Float {
        // This returns 0 when no body water measurement was loaded, the same as a measured 0.
        bodyMetrics.forEach { item ->
            if (item.type == "bodywater") {
                // The first body water metric is converted to metric units before it is returned.
                return bodyMetricUnitSystemConverter.convertToMetric(item)
            }
        }
        return 0f
    }

    fun load(): Single<Boolean> {
        // Definitions are fetched only while the list is empty. Later loads refresh only the
        // metrics.
        if (metricDefinitions.isEmpty()) {
            // loadAllData runs the definitions and metrics fetches together and emits once both
            // have finished.
            return loadAllData()
        }
        return loadBodyMetrics()
    }

    private fun loadAllData(): Single<Boolean> {
        // zip waits for both sources and succeeds only if both do. The emitted value is always
        // true, so subscribers learn only of completion.
        return Single.zip(
            fetchBodyMetricDefinitions(),
            loadBodyMetrics(),
            Func2<Boolean, Boolean, Boolean> { _, _ -> true }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun fetchBodyMetricDefinitions(): Single<Boolean> {
        return getBodyMetricDefinitions(metricKeys).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map { result ->
            this.metricDefinitions = result
            true
        }
    }

    private fun loadBodyMetrics(): Single<Boolean> {
        // Every field below is assigned inside map, after observeOn has moved work to the main
        // thread.
        return getBodyMetrics(metricKeys).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map { result ->
            val items = mutableListOf<BodyMetric>()
            val chartItems = mutableListOf<BodyMetric>()
            val bodyCompositionItems = mutableListOf<BodyMetric>()
            // Body water is kept for the list but left out of the chart, and weight is kept only
            // in bodyMetrics.
            result.forEach { item ->
                if (tissueKeysWithWater.contains(item.type)) {
                    bodyCompositionItems.add(item)
                }
                if (tissueKeys.contains(item.type)) {
                    chartItems.add(item)
                }
                items.add(item)
            }
            // Each load replaces the three lists as a whole instead of merging them with earlier
            // results.
            this.bodyMetrics = items
            this.bodyCompositionMetrics = bodyCompositionItems
            this.chartBodyMetrics = chartItems
            true
        }
    }

    private fun getDefinitionName(metricName: String): String {
        metricDefinitions.forEach { definition ->
            if (definition != null && definition.name == metricName) {
                // The first definition whose name matches gives its title.
                return definition.title
            }
        }
        // The name is empty when no definition of this type has been loaded yet, for example
        // before load has finished.
        return ""
    }

    private fun getBodyMetrics(metricNames: Array<String>): Single<ArrayList<BodyMetric>> {
        val bodyMetricSingles = createBodyMetricSingles(metricNames)
        var observable = Single.just(ArrayList<BodyMetric>())
        // zip needs at least one source, so an empty name array yields an empty list instead.
        if (bodyMetricSingles.isNotEmpty()) {
            // zip subscribes every source, and if any one of them errors, the combined Single
            // errors.
            observable = Single.zip(bodyMetricSingles, BodyMetricListFunc)
        }
        // Subscription and delivery both stay on the io scheduler; the callers move the results to
        // the main thread.
        return observable.observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
    }

    private fun createBodyMetricSingles(metricNames: Array<String>): List<Single<BodyMetric>> {
        val singles = mutableListOf<Single<BodyMetric>>()
        metricNames.forEach { metricName ->
            singles.add(bodyMetricRepository.observeLatest(metricName))
        }
        return singles
    }

    private fun getBodyMetricDefinitions(metricNames: Array<String>): Single<ArrayList<BodyMetricDefinition>> {
        val metricDefinitionsSingles = createMetricDefinitionSingles(metricNames)
        var observable = Single.just(ArrayList<BodyMetricDefinition>())
        if (metricDefinitionsSingles.isNotEmpty()) {
            observable = Single.zip(metricDefinitionsSingles, MetricDefinitionListFunc)
        }
        return observable.observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
    }

    private fun createMetricDefinitionSingles(metricNames: Array<String>): List<Single<BodyMetricDefinition>> {
        val singles = mutableListOf<Single<BodyMetricDefinition>>()
        metricNames.forEach { metricName ->
            singles.add(
                Single.create { subscriber ->
                    subscriber.onSuccess(definitionDataMapper.findByType(metricName))
                }
            )
        }
        return singles
    }

    // Collects the zipped results, skipping metrics that were not found
    private object BodyMetricListFunc : FuncN<ArrayList<BodyMetric>> {
        override fun call(vararg objectArray: Any?): ArrayList<BodyMetric> {
            val items = ArrayList<BodyMetric>()
            // Results arrive in metricKeys order, and nulls for metrics without a value are
            // dropped. The returned list can therefore be shorter than metricKeys.
            objectArray.forEach { if (it != null) items.add(it as BodyMetric) }
            return items
        }
    }

    private object MetricDefinitionListFunc : FuncN<ArrayList<BodyMetricDefinition>> {
        override fun call(vararg args: Any?): ArrayList<BodyMetricDefinition> {
            val items = ArrayList<BodyMetricDefinition>()
            // The order of definitions follows metricKeys.
            args.forEach { if (it != null) items.add(it as BodyMetricDefinition) }
            return items
        }
    }
}
