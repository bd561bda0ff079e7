/*
 * Base fragment with no view model. It binds the view inflated from layoutRes, then on view
 * creation calls initView and after that initObserve.
 */
package net.zalvelia.ikev2.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import net.zalvelia.ikev2.presentation.utils.autoCleared

abstract class BaseFragmentOld<VB : ViewBinding>(layoutRes: Int) : Fragment(layoutRes) {

    var binding by autoCleared<VB>()

    abstract fun initBinding(view: View): VB

    abstract fun initView()

    /**
     * Does nothing by default; override it to start observers, which run after initView.
     */
    open fun initObserve() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the superclass returns no view, no binding is made.
        val view = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        binding = initBinding(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserve()
    }
}
