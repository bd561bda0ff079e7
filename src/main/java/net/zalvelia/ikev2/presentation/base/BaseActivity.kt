/*
 * Builds each subclass's screen from a view binding: onCreate asks the subclass for the binding,
 * shows its root, and only then calls initView.
 */
package net.zalvelia.ikev2.presentation.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * Assigned in onCreate, so reading it before that throws.
     */
    lateinit var binding: VB

    abstract fun initBinding(): VB

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = initBinding()

        setContentView(binding.root)

        initView()
    }
}
