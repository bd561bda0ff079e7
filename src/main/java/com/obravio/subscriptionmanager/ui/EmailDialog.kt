/*
 * Dialog that collects an email address, checks its format on submit and reports through two
 * callbacks. The callbacks carry no data, so callers read the address with getEmail. The binding
 * exists from onCreate until the window detaches.
 */
package com.obravio.subscriptionmanager.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Patterns
import android.view.ViewGroup

import com.obravio.subscriptionmanager.R
import com.obravio.subscriptionmanager.databinding.DialogEmailCollectorBinding

class EmailDialog(
    context: Context,
    private val emailCallback: () -> Unit,
    private val cancelCallback: () -> Unit
) : Dialog(context) {

    private var binding: DialogEmailCollectorBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogEmailCollectorBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Back presses and outside touches do not close the dialog, and no code here dismisses it,
        // so callers must close it from their callbacks.
        setCancelable(false)
        initViews()

        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A transparent window background means only the inflated layout is drawn.
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
    }

    private fun initViews() {
        binding?.apply {
            emailInput.requestFocus()
            submitEmail.setOnClickListener { submitEmail() }
            cancelEmail.setOnClickListener { cancelEmail() }
        }
    }

    fun getEmail(): String {
        // After detach the binding is null, and the null text becomes the string "null".
        return binding?.emailInput?.text.toString()
    }

    private fun validateEmail(): Boolean {
        val email = binding?.emailInput?.text.toString()
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding?.emailInput?.error = context.getString(R.string.invalid_email)
            return false
        }
        return true
    }

    private fun submitEmail() {
        // An invalid address leaves the error on the field and skips the callback.
        if (!validateEmail()) return
        emailCallback()
    }

    private fun cancelEmail() {
        cancelCallback()
    }
}
