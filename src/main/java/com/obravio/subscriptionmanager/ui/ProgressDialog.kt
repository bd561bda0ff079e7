/*
 * A non-cancelable dialog that plays an optional looping Lottie animation above a message while a
 * payment is pending. The message can be set before the dialog is first shown, because
 * show(message) stores it and onCreate reads it. showCloseButton reveals the two exit buttons, and
 * showPurchaseCompletion stops the animation and hides them again. Both buttons dismiss the dialog
 * and then call closeCallback; the no-purchase button also reports a cancel to
 * SubscriptionManager's listener.
 */
package com.obravio.subscriptionmanager.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.obravio.subscriptionmanager.databinding.DialogProgressBinding
import com.obravio.subscriptionmanager.domain.SubscriptionManager

/**
 * Shown while the payment is awaited. The close and no-purchase buttons stay hidden until
 * showCloseButton; both dismiss the dialog and call closeCallback.
 */
class ProgressDialog(
    context: Context,
    private val composition: LottieComposition?,
    private val closeCallback: () -> Unit
) : Dialog(context) {

    /**
     * This is null before onCreate and after detach, so every later access goes through ?. and
     * does nothing then.
     */
    private var binding: DialogProgressBinding? = null
    private var message: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated against the window, the root keeps the layout's width in its layout params.
        binding = DialogProgressBinding.inflate(layoutInflater, window?.decorView as ViewGroup?, false)
        // The !! relies on the inflate call just above.
        setContentView(binding!!.root, binding!!.root.layoutParams)
        // Back and outside touches do not close the dialog; only the two buttons do.
        setCancelable(false)

        binding?.apply {
            message.text = this@ProgressDialog.message
            // With a null composition, no animation is set or played.
            composition?.let {
                lottieAnimationView.setComposition(it)
                lottieAnimationView.repeatCount = LottieDrawable.INFINITE
                lottieAnimationView.playAnimation()
            }
            close.setOnClickListener(ProgressDialogClickListener(this@ProgressDialog, 0))
            noPurchase.setOnClickListener(ProgressDialogClickListener(this@ProgressDialog, 1))
        }

        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
    }

    fun show(message: String) {
        this.message = message
        // Before the first show, binding is null and only the stored field takes the text; show()
        // then runs onCreate, which applies it.
        binding?.message?.text = message
        show()
    }

    fun showCloseButton() {
        // Called before onCreate, this has no effect, because binding is still null.
        binding?.close?.visibility = View.VISIBLE
        binding?.noPurchase?.visibility = View.VISIBLE
    }

    /**
     * The dialog stays open; only the animation stops and the exit buttons disappear.
     */
    fun showPurchaseCompletion(message: String) {
        this.message = message
        binding?.apply {
            this.message.text = message
            lottieAnimationView.cancelAnimation()
            close.visibility = View.GONE
            noPurchase.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun onCloseClick(dialog: ProgressDialog, view: View) {
            dialog.dismiss()
            dialog.closeCallback()
        }

        /**
         * The user tells that no purchase was made: the listener hears of the cancel.
         */
        @JvmStatic
        fun onNoPurchaseClick(dialog: ProgressDialog, view: View) {
            // The cancel report is skipped when no listener is set, but the dialog still closes.
            SubscriptionManager.ruPurchaseListener?.onCanceled()
            dialog.dismiss()
            dialog.closeCallback()
        }
    }
}
