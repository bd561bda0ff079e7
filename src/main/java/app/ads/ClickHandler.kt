/*
 * Defers building a ClickTracker from both components until handler is first read.
 */
package app.ads

class ClickHandler(androidComponent: AndroidComponent, trackerComponent: TrackerComponent) {

    @JvmField
    val handler = lazy {
        ClickTracker(androidComponent, trackerComponent)
    }
}
