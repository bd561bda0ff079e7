/*
 * A Koin definition function that ignores its scope and parameters and returns the stored context.
 * For kind 0 it is cast to Application, which throws ClassCastException if it is any other
 * Context.
 */
package app.di

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextProvider2(val context: Context, val kind: Int) : Function2<Scope, ParametersHolder, Any> {
	override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
		// Kind 0 hands out the context as the Application.
		0 -> context as Application
		else -> context
	}
}
