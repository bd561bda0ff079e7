/*
 * Polls the payment service in the background for a device's last payment status until it reports
 * success or an error, or until the attempts run out. The device id comes from the input data
 * under DEVICE_ID. While it waits, the worker publishes a progress value that observers can watch
 * to decide when to offer a close button.
 */
package com.obravio.subscriptionmanager.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.obravio.subscriptionmanager.data.model.PurchaseResult
import com.obravio.subscriptionmanager.data.servicies.PaymentService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscriptionBackgroundWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params), KoinComponent {

    private val paymentService by inject<PaymentService>()

    /**
     * Runs on the IO dispatcher. Each Retry waits RETRY_DELAY_MS, so 60 attempts at 5000 ms give
     * up after about 300 seconds, counting the wait after the last Retry.
     */
    override suspend fun doWork() = withContext(Dispatchers.IO) {
        val deviceId = inputData.getString(DEVICE_ID) ?: ""
        var count = 0
        while (count < MAX_ATTEMPTS) {
            count += 1
            val paymentStatus = paymentService.getLastPaymentStatus(deviceId)
            when(paymentStatus) {
                is PurchaseResult.Success -> return@withContext Result.success()
                is PurchaseResult.Error -> return@withContext Result.failure(workDataOf(KEY_ERROR to paymentStatus.message))
                is PurchaseResult.Retry -> {
                    // count is raised before the call, so this fires once, on the twelfth Retry,
                    // after eleven waits of about 55 seconds in total.
                    if (count == SHOW_CLOSE_BTN_ATTEMPTS) {
                        setProgress(workDataOf("progress" to SHOW_CLOSE_BTN))
                    }
                    delay(RETRY_DELAY_MS)
                }
            }
        }

        // Reached only when every attempt returned Retry, so the error key is null here, unlike
        // the Error branch.
        Result.failure(workDataOf(KEY_ERROR to null))
    }

    companion object {
        const val MAX_ATTEMPTS: Int = 60
        const val RETRY_DELAY_MS: Long = 5000
        const val SHOW_CLOSE_BTN_ATTEMPTS: Int = 12
        const val SHOW_CLOSE_BTN: Int = 1
        const val DEVICE_ID: String = "deviceId"
        const val KEY_ERROR: String = "error"
    }
}
