package net.zalvelia.ikev2.presentation.ui

import androidx.lifecycle.c1_2
import androidx.lifecycle.i0_2

class SharedViewModel : c1_2() {

    /**
     * Initial value is false, meaning no server selection yet.
     */
    val serverWasSelected = i0_2(false)
}
