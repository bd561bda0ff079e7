/*
 * Hosts a composable lambda kept in snapshot state. setContent stores the lambda and builds the
 * composition at once if the view is attached. renderContent then invokes it inside a group on
 * each composition pass. Children and padding are not clipped.
 */
package app.view

import android.content.Context
import androidx.compose.runtime.ParcelableSnapshotMutableState
import app.state.flow.CompositionWriter
import app.state.flow.CompositionWriterImpl
import app.state.flow.EqualityPolicy
import callbacks.RestartLambda

class ComposeContainerView(context: Context) : BaseComposeView(context, null, 0) {
  /**
   * Stays false until setContent runs, so attaching a view with no content creates no composition.
   */
  var shouldCreateComposition = false
  val content: ParcelableSnapshotMutableState<Function2<CompositionWriter, Int, Unit>?> =
    kotlin.jvm.internal.m_2.J(null, EqualityPolicy.STRUCTURAL)

  init {
    setClipChildren(false)
    setClipToPadding(false)
    disposer = ViewDisposers.DEFAULT.install(this)
  }

  override fun renderContent(composer: CompositionWriter, changed: Int) {
    val writer = composer as CompositionWriterImpl
    writer.startGroup(420213850)
    content.value?.invoke(writer, 0)
    // A non-null restart scope gets an update block that captures this view and the same changed
    // flags.
    val restartScope = writer.endGroup()
    if (restartScope != null) {
      restartScope.updateBlock = RestartLambda(this, changed, 1)
    }
  }

  override fun getAccessibilityClassName(): CharSequence {
    return ComposeContainerView::class.java.name
  }

  override fun getShouldCreateCompositionOnAttachedToWindow(): Boolean {
    return shouldCreateComposition
  }

  fun setContent(function: Function2<CompositionWriter, Int, Unit>) {
    shouldCreateComposition = true
    content.value = function
    // When the view is detached, nothing is built here; because the flag is now true, the
    // composition is created later on attach.
    if (isAttachedToWindow) {
      if ((parentReference == null) && !isAttachedToWindow) {
        throw IllegalStateException("createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference.".toString())
      }
      ensureComposition()
    }
  }
}
