package app.ads

import android.content.Context

/**
 * Holds the context, display measurement and device fields wrapper used together.
 */
class AdContext(
    val context: Context,
    val displayMeasurement: DisplayMeasurement,
    val deviceFieldsWrapper: DeviceFieldsWrapper
)
