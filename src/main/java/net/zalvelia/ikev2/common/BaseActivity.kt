/*
 * Gives each activity subclass a view binding: onCreate builds it through initBinding and makes
 * its root the content view.
 */
package net.zalvelia.ikev2.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Reading this before onCreate runs throws, since lateinit is unset.
     */
    lateinit var binding: VB

    abstract fun initBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = initBinding()
        setContentView(binding.root)
    }
}
