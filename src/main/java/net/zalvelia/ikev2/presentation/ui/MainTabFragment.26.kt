package net.zalvelia.ikev2.presentation.ui

import android.view.View
import net.zalvelia.ikev2.databinding.FragmentMainTabBinding

class MainTabFragment: Hilt_MainTabFragment(), MainTabUIDelegate{

    // Prepares the root view, then binds the tab layout and applies its setup to the binding.
    fun initBinding(view: View): FragmentMainTabBinding {
        configureWindowInsets(view, decodeString(StringPool.encoded(), 0, 4, 385))
        // apply returns the binding itself, so callers receive it only after applyTabStyle has run
        // on it.
        return bindView(view).apply {
            applyTabStyle(this, decodeString(StringPool.encoded(), 4, 9, 453))
        }
    }
}
