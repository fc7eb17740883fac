/*
 * Builds a measurement adapter chosen by variant: for variant 0 it fetches the system
 * MeasurementManager and wraps it in AndroidMeasurementAdapter.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import kotlin.jvm.internal.Lambda as FunctionImpl

class MeasurementAdapterFactory(
  val context: Context,
  val variant: Int,
) : FunctionImpl<AbstractMeasurementAdapter>(1), (Context) -> AbstractMeasurementAdapter {
  override fun invoke(it: Context): AbstractMeasurementAdapter {
    when (variant) {
      0 -> {
        // The manager comes from the context stored at construction, not from the context passed
        // to invoke.
        val manager = MeasurementManager.get(context)
        return AndroidMeasurementAdapter(manager)
      }
      1 -> throw RuntimeException("Stub!")
      else -> throw RuntimeException("Stub!")
    }
  }
}
