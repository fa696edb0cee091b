/*
 * Turns a bracketed, comma-separated list of integers into bytes and passes them to the injected
 * decoder; the field must be injected before decode runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner

import velrato.android.common.structure.data.logging.Logger
import velrato.android.library.neohealth.domain.model.bluetooth.measurement.MeasurementResponseDecoder
import velrato.android.library.neohealth.domain.model.onyx.measurement.NeoHealthResult
import javax.inject.Inject

class MeasurementParser {
    @Inject
    lateinit var mMeasurementResponseDecoder: MeasurementResponseDecoder

    fun decode(measurementArray: String): NeoHealthResult? {
        try {
            // Drops the first and last characters, so "[1, 2]" becomes "1, 2".
            val trimmedStr = measurementArray.substring(1, measurementArray.length - 1)
            val bytes = ByteArray(trimmedStr.split(",").size)
            // toByte keeps only the low eight bits, so 200 becomes -56.
            trimmedStr.split(",").forEachIndexed { i, value ->
                bytes[i] = value.trim().toInt().toByte()
            }

            return mMeasurementResponseDecoder.decode(bytes)
        } catch (e: Exception) {
            Logger.log(e)
            return null
        }
    }
}
