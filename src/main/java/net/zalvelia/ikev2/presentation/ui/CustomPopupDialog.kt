/*
 * Non-cancelable popup whose message, optional spinner and single right button come from the
 * arguments Bundle built by newInstance. onCreateView reads that bundle each time the view is
 * created, so the content comes back after the fragment is recreated. The right button is hidden
 * when no label was given, and clicking it only dismisses. The view binding is held only between
 * onCreateView and onDestroyView.
 */
package net.zalvelia.ikev2.presentation.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import net.zalvelia.ikev2.databinding.DialogCustomPopupBinding

open class CustomPopupDialog : DialogFragment() {
    private var binding: DialogCustomPopupBinding? = null

    companion object {
        /**
         * Keys must match those read in onCreateView and setRightBtn; a null rightButtonText is
         * stored as null and later hides the right button.
         */
        fun newInstance(
            message: String,
            showProgression: Boolean = false,
            rightButtonText: String? = null
        ): CustomPopupDialog {
            val args = Bundle().apply {
                putString("message", message)
                putString("rightBtnText", rightButtonText)
                putBoolean("showProgression", showProgression)
            }
            return CustomPopupDialog().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCustomPopupBinding.inflate(layoutInflater)
        val message = arguments?.getString("message")
        binding?.message?.text = message
        val showProgression = arguments?.getBoolean("showProgression")
        binding?.progressBar?.visibility = if (showProgression == true) View.VISIBLE else View.GONE
        // The left button is always hidden, so the dialog shows at most one button.
        binding?.leftBtn?.visibility = View.GONE
        setRightBtn()
        // Back presses and outside taps do nothing, so with no right button text only code calling
        // dismiss can close the dialog.
        isCancelable = false
        // A transparent background inset 100 pixels left and right, with the window as wide as its
        // parent, leaves a side margin around the content.
        val drawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 100, 0, 100, 0)
        dialog?.window?.apply {
            setBackgroundDrawable(drawable)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return binding?.root
    }

    private fun setRightBtn() {
        val rightBtnText = arguments?.getString("rightBtnText")
        if (rightBtnText != null) {
            binding?.rightBtn?.text = rightBtnText
        } else {
            binding?.rightBtn?.visibility = View.GONE
        }
        binding?.rightBtn?.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed view hierarchy while it lives on.
        binding = null
        super.onDestroyView()
    }
}
