package app.di

import android.app.Application
import android.content.Context
import parameters.DefinitionParameters
import scope.DefinitionScope

/**
 * Kind 0 throws ClassCastException unless the context is an Application; other kinds return it
 * unchanged.
 */
class ContextProvider2(val context: Context, val kind: Int) : Function2<DefinitionScope, DefinitionParameters, Any> {
	override fun invoke(scope: DefinitionScope, parameters: DefinitionParameters): Any = when (kind) {
		// Kind 0 hands out the context as the Application.
		0 -> context as Application
		else -> context
	}
}
