/*
 * Shows a dialog fragment with a custom layout that displays a message, plus an optional button
 * that only dismisses it. newInstance stores both strings in the fragment arguments, and
 * onCreateDialog reads them back by the same keys, so the keys must match.
 */
package net.zalvelia.ikev2.presentation.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import net.zalvelia.ikev2.databinding.DialogCustomAlertBinding

class CustomAlertDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogCustomAlertBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context)
        dialog.setView(binding.root)

        // Values come from the arguments rather than fields, so they survive fragment recreation.
        val msg = arguments?.getString("message")
        val positiveBtnText = arguments?.getString("positiveBtnText")
        // Without button text, no button is added.
        positiveBtnText?.let {
            dialog.setPositiveButton(positiveBtnText) { dialogInterface, _ -> dialogInterface.dismiss() }
        }
        binding.waitingDialogTV.text = msg

        return dialog.create()
    }

    companion object {
        fun newInstance(
            message: String,
            positiveBtnText: String? = null
        ): CustomAlertDialog {

            val args = Bundle()
            args.putString("message", message)
            // A null button text is stored as null and read back as null.
            args.putString("positiveBtnText", positiveBtnText)
            val dialog = CustomAlertDialog()
            dialog.arguments = args

            return dialog
        }
    }
}
