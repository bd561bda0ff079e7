/*
 * Shows a dialog that cannot be cancelled when loading servers fails, reusing the custom popup
 * layout with its progress bar hidden. Cancel just dismisses it. Refresh runs the retry callback
 * held in the activity-scoped MainViewModel and then dismisses. The binding exists only while the
 * view does and is cleared in onDestroyView, along with any observers on the callback.
 */
package net.zalvelia.ikev2.presentation.ui.servers

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.databinding.DialogCustomPopupBinding
import net.zalvelia.ikev2.presentation.ui.MainViewModel

class LoadingServersErrorDialog : DialogFragment() {
    // This property is only valid between onCreateView and
    // onDestroyView.
    private var binding: DialogCustomPopupBinding? = null
    /**
     * Being scoped to the activity, this shares the MainViewModel with the host and its other
     * fragments, so a callback stored there is visible here.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogCustomPopupBinding.inflate(layoutInflater)
        binding?.message?.text =
            getString(R.string.weak_or_no_connection_to_our_servers_please_check_your_internet)
        binding?.progressBar?.visibility = View.GONE
        setRightBtn()
        setLeftButton()
        // Back presses and taps outside do nothing, so the dialog closes only through one of the
        // two buttons.
        this.isCancelable = false
        // The insets are raw pixels, not dp, leaving 100 px of transparent margin on each side.
        val insetDrawable =
            InsetDrawable(
                ColorDrawable(Color.TRANSPARENT),
                100,
                0,
                100,
                0,
            ) // left, top, right, bottom inset
        dialog?.window?.setBackgroundDrawable(insetDrawable)
        // With MATCH_PARENT width and the inset background, the visible card is the screen width
        // minus 200 px.
        this.dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        return binding?.root
    }

    /**
     * get left button and perform click operations
     *
     */
    private fun setLeftButton() {
        binding?.leftBtn?.text = this.getString(R.string.cancel)
        binding?.leftBtn?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * get right button and perform click operations
     *
     */
    private fun setRightBtn() {
        binding?.rightBtn?.text = this.getString(R.string.refresh)
        binding?.rightBtn?.setOnClickListener {
            // Invoke the pending callback, if any, then stop observing
            mainViewModel.getServerErrorCallback().observe(viewLifecycleOwner) { callback ->
                callback?.invoke()
            }
            // Removing the observer right away means later callback updates do not run again from
            // this click.
            mainViewModel.getServerErrorCallback().removeObservers(viewLifecycleOwner)
            dismiss()
        }
    }

    override fun onDestroyView() {
        binding = null
        // This runs before super.onDestroyView, while viewLifecycleOwner can still be read.
        mainViewModel.getServerErrorCallback().removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }
}
