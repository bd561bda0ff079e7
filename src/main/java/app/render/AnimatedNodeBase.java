/*
 * An abstract base that joins Modifier.Node with layout-modifier behaviour.
 */
package app.render;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.LayoutModifierNode;

public abstract class AnimatedNodeBase extends Modifier.Node implements LayoutModifierNode {
}
