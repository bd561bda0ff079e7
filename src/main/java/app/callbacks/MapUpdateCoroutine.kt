/*
 * Sets up tap and press handling for a clickable pointer node. It records the centre of the input
 * area on the node, then runs tapAndPressLoop inside coroutineScope with a press handler and a tap
 * action.
 */
package app.callbacks

import actions.NodeAction
import geometry.IntOffsets
import gestures.PressGestureScope
import gestures.tapAndPressLoop
import input.PointerInputNode
import input.PointerScope
import kotlinx.coroutines.coroutineScope

suspend fun mapUpdateCoroutine(viewState: PointerScope, node: PointerHandlerNode) {
    val clickNode = node as ClickPointerNode
    // size packs the width in the high 32 bits and the height in the low 32, so an area of 200 by
    // 100 gives a centre of (100, 50).
    val size = (viewState as PointerInputNode).size
    // Centre of the input area, packed as an integer offset
    val center = IntOffsets.pack((size shr 32).toInt() / 2, (size and 0xffffffffL).toInt() / 2)
    clickNode.interactionData.centreOffset =
        kotlin.jvm.internal.m_2.c((center shr 32).toInt(), (center and 0xffffffffL).toInt())

    val onPress = PressHandler(clickNode, null)
    val onTap = NodeAction(clickNode, 3)
    val pressScope = PressGestureScope(viewState)
    coroutineScope {
        tapAndPressLoop(viewState, onPress, onTap, pressScope)
    }
}
