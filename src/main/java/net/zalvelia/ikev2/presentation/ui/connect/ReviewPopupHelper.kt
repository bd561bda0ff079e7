/*
 * Requests a Play in-app review and launches it, invoking the caller's callback when the launched
 * flow ends or the request fails.
 */
package net.zalvelia.ikev2.presentation.ui.connect

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory

object ReviewPopupHelper {

    private fun runCallbackOnComplete(
        reviewPopupCallback: () -> Unit,
        it: Task<*>?
    ) {
        reviewPopupCallback()
    }

    private fun runCallbackOnFailure(
        reviewPopupCallback: () -> Unit,
        it: Exception?
    ) {
        reviewPopupCallback()
    }

    fun showReviewPopup(
        context: Context,
        activity: Activity?,
        fragment: Fragment,
        reviewPopupCallback: () -> Unit
    ) {
        try {
            val manager = ReviewManagerFactory.create(context)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    // If the activity is null or the fragment is not added, the flow is not
                    // launched and the callback is not invoked.
                    if (activity != null && fragment.isAdded) {
                        val flow = manager.launchReviewFlow(activity, reviewInfo)
                        flow.addOnCompleteListener {
                            // An unsuccessful completion is left to the failure listener, which
                            // calls back.
                            if (it.isSuccessful) runCallbackOnComplete(reviewPopupCallback, it)
                        }.addOnFailureListener {
                            runCallbackOnFailure(reviewPopupCallback, it)
                        }
                    }
                } else {
                    // A failed review request calls back directly without launching anything.
                    reviewPopupCallback.invoke()
                }
            }
        } catch (_: Exception) {
            reviewPopupCallback.invoke()
        }
    }
}
