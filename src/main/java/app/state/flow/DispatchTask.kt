/*
 * Runs one of four deferred actions chosen by kind, with owner, first, second and third holding
 * that action's inputs. Kind 0 runs composition content against a substituted change list and slot
 * reader, then restores the composer. Kind 1 marks every in-progress navigation transition
 * complete for a fragment. Kind 2 records a view's actions through the DivView action tracker and
 * then flushes it. Any other kind hands a list of actions to an ActionHandler as a double click.
 * Each kind expects specific argument types and throws ClassCastException otherwise.
 */
package app.state.flow

import actions.ActionHandler
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import app.mapping.DivItem
import changes.ChangeList
import divstate.DivPath
import divview.BindingContext
import divview.DivView
import errors.ExceptionChecks
import fragmentnav.FragmentNavigator
import navigation.NavEntry
import navigation.NavigatorState
import parsing.ParsingException

/** Function0 implementation whose behaviour is selected by [kind]. */
class DispatchTask(
    val owner: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Function0<Unit> {

    override fun invoke() = when (kind) {
        0 -> insertContent(
            composerValue = owner,
            changeListValue = first,
            readerValue = second,
            referenceValue = third,
        )
        1 -> completeTransitions(
            stateValue = first,
            navigatorValue = second,
            fragmentValue = third,
        )
        2 -> bindActions(
            viewOwner = owner,
            target = first,
            itemValue = second,
            pathValue = third,
        )
        else -> handleDoubleClick(
            handlerValue = owner,
            contextValue = first,
            target = second,
            actionsValue = third,
        )
    }

    /**
     * Each swapped field is restored in a finally block, in reverse order of swapping. The
     * writer's change list, the reader, node counts, provider updates and the implicit root flag
     * all come back even when the content throws.
     */
    private fun insertContent(composerValue: Any?, changeListValue: Any?, readerValue: Any?, referenceValue: Any?) {
        val composer = composerValue as ComposerImpl
        val writer = composer.changeListWriter
        val changeList = changeListValue as ChangeList
        val reader = readerValue as SlotReader
        // The reference is only type-checked; its content is not read here.
        @Suppress("UNUSED_VARIABLE") val reference = referenceValue as ContentReference
        val savedChangeList = writer.changeList
        try {
            writer.changeList = changeList
            val savedReader = composer.reader
            val savedNodeCounts = composer.nodeCounts
            val savedProviderUpdates = composer.providerUpdates
            // The content runs with node counts and provider updates set to null. The saved values
            // are put back in the enclosing finally.
            composer.nodeCounts = null
            composer.providerUpdates = null
            try {
                composer.reader = reader
                val savedImplicitRootStart = writer.implicitRootStart
                try {
                    // implicitRootStart is forced to false only for the duration of invokeContent.
                    writer.implicitRootStart = false
                    ComposerImpl.invokeContent(composer, null, null)
                } finally {
                    writer.implicitRootStart = savedImplicitRootStart
                }
            } finally {
                composer.reader = savedReader
                composer.nodeCounts = savedNodeCounts
                composer.providerUpdates = savedProviderUpdates
            }
        }
        finally {
            writer.changeList = savedChangeList
        }
    }

    private fun completeTransitions(stateValue: Any?, navigatorValue: Any?, fragmentValue: Any?) {
        val navigatorState = stateValue as NavigatorState
        @Suppress("UNUSED_VARIABLE") val fragmentNavigator = navigatorValue as FragmentNavigator
        val fragment = fragmentValue as Fragment
        @Suppress("UNCHECKED_CAST")
        for (entry in navigatorState.transitionState.inProgress.value as Iterable<NavEntry>) {
            if (FragmentNavigator.isLoggingEnabled()) {
                Log.v(
                    "FragmentNavigator",
                    "Marking transition complete for " +
                        "entry $entry due to fragment " +
                        "$fragment viewmodel being cleared"
                )
            }
            navigatorState.markTransitionComplete(
                entry
            )
        }
    }

    private fun bindActions(viewOwner: Any?, target: Any?, itemValue: Any?, pathValue: Any?) {
        val divView = viewOwner as DivView
        val view = target as View
        val item = itemValue as DivItem
        val path = pathValue as DivPath

        try {
            divView.div2Component.actionTracker().track(
                divView.bindingContext,
                view,
                item.content,
                path
            )
        } catch (e: ParsingException) {
            // Ignorable parsing errors are swallowed so that flush still runs. Any other
            // ParsingException is rethrown and skips the flush.
            if (!ExceptionChecks.isIgnorable(e)) {
                throw e
            }
        }
        divView.div2Component.actionTracker().flush()
    }

    private fun handleDoubleClick(handlerValue: Any?, contextValue: Any?, target: Any?, actionsValue: Any?) {
        val handler = handlerValue as ActionHandler
        val bindingContext = contextValue as BindingContext
        val view = target as View
        val list = actionsValue as List<*>
        // The actions are passed with the fixed reason string double_click.
        handler.handleActions(
            bindingContext,
            view,
            list,
            "double_click",
        )
    }
}
