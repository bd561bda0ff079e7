/*
 * Links a fragment to its view model's state and one-off event flows. Fragment inflates the layout
 * from layoutRes, onCreateView binds it, and onViewCreated calls initView before starting two
 * coroutines. One coroutine passes each state to render and the other passes each event to
 * processSingleEvent.
 */
package net.zalvelia.ikev2.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.zalvelia.ikev2.presentation.utils.autoCleared

abstract class BaseFragment<
        INTENT : ViewIntent,
        ACTION : ViewAction,
        STATE : ViewState,
        SINGLE_EVENT : ViewSingleEvent,
        VM : BaseViewModel<INTENT, ACTION, STATE, SINGLE_EVENT>,
        VB : ViewBinding
        >(
    layoutRes: Int,
) : Fragment(layoutRes), ViewRenderer<STATE> {

    private var stateJob: Job? = null
    private var singleEventJob: Job? = null

    var binding by autoCleared<VB>()
    abstract val viewModel: VM

    abstract fun initBinding(view: View): VB

    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // If the superclass gives no view, null is returned and no binding is made.
        val view = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        binding = initBinding(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // Each collector is started at most once per fragment instance, since neither job field is
        // ever set back to null.
        if (stateJob == null) {
            stateJob = lifecycleScope
                .launch {
                    viewModel.state.collect {
                        // The state may be null, because the view model's state flow starts as
                        // null.
                        render(it)
                    }
                }
        }

        if (singleEventJob == null) {
            singleEventJob = lifecycleScope
                .launch {
                    viewModel.singleEventFlow.collect {
                        processSingleEvent(it)
                    }
                }
        }
    }

    abstract fun processSingleEvent(event: SINGLE_EVENT)
}
