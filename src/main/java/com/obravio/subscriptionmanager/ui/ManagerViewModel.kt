/*
 * Runs a purchase flow in three steps, with each step started by an incoming event or by the
 * previous step. PurchaseStarted stores price, term and device id and opens the email dialog.
 * EmailEntered then sends those values to PaymentService. On success the purchase is saved to
 * prefs, a progress dialog is shown, the payment link is emitted for the browser, and a one-time
 * worker is enqueued whose WorkInfo updates become further events. Screen state goes through the
 * state flow; one-shot actions go through the shared flow, so PurchaseStarted must come before
 * EmailEntered.
 */
package com.obravio.subscriptionmanager.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.obravio.subscriptionmanager.R
import com.obravio.subscriptionmanager.data.model.PaymentDataSendingResult
import com.obravio.subscriptionmanager.data.servicies.PaymentService
import com.obravio.subscriptionmanager.data.workers.SubscriptionBackgroundWorker
import com.obravio.subscriptionmanager.domain.PrefsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.UUID

class ManagerViewModel(
    private val appContext: Context,
    private val paymentService: PaymentService
) : ViewModel() {

    private val workManager: WorkManager = WorkManager.getInstance(appContext)

    private val _state = MutableStateFlow<ManagerActivityState?>(null)
    val state = _state.asStateFlow()

    /**
     * With default arguments the flow has no replay and no buffer, so events emitted while nothing
     * is collecting are dropped.
     */
    internal val _singleEvent = MutableSharedFlow<SingleLiveEvent>()
    val singleEvent = _singleEvent.asSharedFlow()

    /**
     * These fields are filled by startPurchaseProcess and read later by sendPaymentDataToServer
     * and requestPaymentStatus; until then they keep 0 and "".
     */
    private var email: String? = null
    private var price: Int = 0
    private var term: String = ""
    private var deviceId: String = ""
    private var workInfoJob: Job? = null
    private var currentWorkId: UUID? = null

    init {
        _state.value = ManagerActivityState()
    }

    fun processTheEvent(event: ManagerViewEvent) {
        when (event) {
            is ManagerViewEvent.PurchaseStarted -> startPurchaseProcess(event.price, event.term, event.deviceId)
            is ManagerViewEvent.EmailEntered -> {
                email = event.email
                // The dialog is closed before the request starts, and the request reads the email
                // stored just above.
                updateState { it.copy(showingEmailDialog = false) }
                sendPaymentDataToServer()
            }
        }
    }

    private fun startPurchaseProcess(price: Int, term: String, deviceId: String) {
        this.price = price
        this.term = term
        this.deviceId = deviceId
        askForEmail()
    }

    private fun askForEmail() = updateState { state -> state.copy(showingEmailDialog = true) }

    private fun sendPaymentDataToServer() {
        // The network call runs on the IO dispatcher; all its results are reported as events or
        // state changes.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = paymentService.sendPaymentData(deviceId, email ?: "error", price, term)) {
                is PaymentDataSendingResult.Error -> {
                    // A message from the server is preferred; a localized fallback is used when it
                    // is null.
                    if (result.message != null) {
                        _singleEvent.emit(SingleLiveEvent.FinishActivity(result.message))
                    } else {
                        _singleEvent.emit(SingleLiveEvent.FinishActivity(appContext.getString(R.string.payment_error)))
                    }
                }

                is PaymentDataSendingResult.Success -> {

                    // Amount and term are saved only after the server has accepted the payment
                    // data.
                    PrefsUtil.putInt("subscription_amount", price)
                    PrefsUtil.putString("subscription_term", term)

                    showProgressDialog()

                    // The browser link is emitted before polling starts, so the worker runs while
                    // the user pays.
                    _singleEvent.emit(SingleLiveEvent.OpenLinkInBrowser(result.url))

                    requestPaymentStatus()
                }
            }
        }
    }

    private fun requestPaymentStatus() {
        // Останавливаем предыдущий опрос, если он был
        cancelPolling()

        // The device id is passed to the worker as input data under the key "deviceId".
        val workRequest = OneTimeWorkRequestBuilder<SubscriptionBackgroundWorker>()
            .setInputData(workDataOf("deviceId" to deviceId))
            .build()

        // Сохраняем ID запроса, чтобы отменить его потом
        currentWorkId = workRequest.id
        workManager.enqueue(workRequest)

        // The WorkInfo flow emits on every change of state or progress, so this block may run many
        // times for one request.
        workInfoJob = viewModelScope.launch {
            workManager.getWorkInfoByIdFlow(workRequest.id).collect { workInfo ->
                if (workInfo != null) {
                    // A progress value of 1 shows the dialog's close button; any other value, or a
                    // missing one read as 0, does nothing.
                    when (workInfo.progress.getInt("progress", 0)) {
                        1 -> showCloseButtonForDialog()
                    }

                    // Only SUCCEEDED and FAILED produce events; ENQUEUED, RUNNING, BLOCKED and
                    // CANCELLED are ignored.
                    when (workInfo.state) {
                        WorkInfo.State.SUCCEEDED -> {
                            _singleEvent.emit(SingleLiveEvent.CompletePurchase(appContext.getString(R.string.payment_succeeded)))
                        }
                        WorkInfo.State.FAILED -> {
                            // The failure text is read from the worker's output under the key
                            // "error".
                            val errorMsg = workInfo.outputData.getString("error")
                            if (errorMsg != null) {
                                _singleEvent.emit(SingleLiveEvent.FinishActivity(errorMsg))
                            } else {
                                _singleEvent.emit(SingleLiveEvent.FinishActivity(appContext.getString(R.string.payment_error)))
                            }
                        }
                        else -> {
                            // Ничего не делаем
                        }
                    }
                }
            }
        }
    }

    private fun cancelPolling() {
        workInfoJob?.cancel()
        // Отменяем ранее поставленный запрос, если он есть
        currentWorkId?.let { workManager.cancelWorkById(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // Only the collector is cancelled here, so the enqueued work keeps its own lifecycle after
        // the view model is cleared.
        workInfoJob?.cancel()
    }

    /**
     * The emit runs in a new coroutine so that non-suspending callers can send events.
     */
    private fun sendSingleEvent(event: SingleLiveEvent) {
        viewModelScope.launch(Dispatchers.IO) {
            _singleEvent.emit(event)
        }
    }

    internal fun showCloseButtonForDialog() = sendSingleEvent(SingleLiveEvent.ShowCloseButton)

    private fun showProgressDialog() = updateState { state ->
        state.copy(
            isLoading = true,
            dialogMessage = appContext.getString(R.string.please_wait_for_the_payment_process_to_complete_this_may_take_a_long_time)
        )
    }

    private fun updateState(action: (ManagerActivityState) -> ManagerActivityState) {
        // The transform gets the current state, or a new default state if the value is null.
        _state.value = action(_state.value ?: ManagerActivityState())
    }
}
