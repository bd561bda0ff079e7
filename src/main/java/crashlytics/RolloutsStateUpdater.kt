/*
 * Converts a rollouts snapshot into RolloutRecord objects and stores them. Each parameter value is
 * truncated before storage. The store update runs while holding the lock on the controller's g.
 * Only when the store reports a change is a TaggedRunnable carrying a fresh snapshot submitted
 * through the controller's c. A debug line is logged either way.
 */
package crashlytics

import androidx.appcompat.widget.i3_2

import metadata.RolloutRecord

import rollouts.RolloutItemData
import rollouts.RolloutsSnapshot

import state.RolloutRecordStore

import tasks.TaggedRunnable

import workers.SharedBuilder

class RolloutsStateUpdater(
    val controller: i3_2,
) {

    fun updateRolloutsState(rolloutsState: RolloutsSnapshot) {
        val rolloutsStateV2: List<RolloutRecord> = rolloutsState.rolloutAssignments.map {
            // Any assignment that is not a RolloutItemData fails here with a ClassCastException,
            // abandoning the whole update.
            val assignment = it as RolloutItemData
            val rolloutId = assignment.rolloutId
            val parameterKey = assignment.parameterKey
            val parameterValue = assignment.parameterValue
            val variantId = assignment.variantId
            val parameterValueVersion = assignment.templateVersion
            // parameter values are capped at 256 characters
            RolloutRecord(rolloutId, parameterKey, parameterValue.take(256), variantId, parameterValueVersion)
        }

        // The update and the snapshot taken after it happen under one lock, so the submitted
        // snapshot reflects exactly this update.
        synchronized(controller.g) {
            // When update returns false, nothing is submitted.
            if ((controller.g as RolloutRecordStore).update(rolloutsStateV2)) {
                val updatedRolloutsState = (controller.g as RolloutRecordStore).snapshot()

                (controller.c as SharedBuilder).submit(TaggedRunnable(3, controller, updatedRolloutsState))
            }
        }

        // Logged even when the store reported no change, and only printed if DEBUG is enabled for
        // the logger's tag.
        CrashlyticsLogger.instance.logDebug("Updated Crashlytics Rollout State")
    }
}
