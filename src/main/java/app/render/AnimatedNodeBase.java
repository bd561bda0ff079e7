package app.render;

import layout.LayoutModifierNode;

import ui.ModifierNode;

/**
 * Base for modifier nodes that also take part in measuring layout.
 */
public abstract class AnimatedNodeBase extends ModifierNode implements LayoutModifierNode {
}
