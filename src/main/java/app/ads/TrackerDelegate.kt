package app.ads

// Forwards every tracking call to the shared tracker instance.
object TrackerDelegate : DataTransformer by SdkUtils.getEventTracker()
