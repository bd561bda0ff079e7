/*
 * A layout node that animates its child between transition states. In the lookahead pass it only
 * measures the child and records that size. In the main pass it turns the recorded size into an
 * animated size and two animated offsets. While the current and target states differ, it also
 * aligns the child within that size. The node's fields hold the animations and specs, and onReset
 * clears the recorded size.
 */
package app.render;

import app.dispatch2.ActionDispatcher;

import geometry.OffsetPacking;

import layout.MeasureResult;

import transition.AnimationState;
import transition.DeferredAnimation;
import transition.Transition;

public final class SlideTransitionNode extends AnimatedNodeBase {
    public Transition transitionState;
    public DeferredAnimation enterEffect;
    /**
     * Drives the slide offset that is passed to the placement lambda.
     */
    public DeferredAnimation exitEffect;
    /**
     * Drives the offset that is added to the alignment offset.
     */
    public DeferredAnimation changeEffect;
    public EnterSpec enterTransition;
    public ExitSpec exitTransition;
    /**
     * This is computed once per transition and cleared when the transition settles.
     */
    public ui.Alignment alignment;
    /**
     * This holds the size from the last lookahead pass. Holding the a_2.a value means no lookahead
     * size has been recorded.
     */
    public long lastSize;
    /**
     * Passed as the spec argument when enterEffect animates the size.
     */
    public final ImageLoader enterTrigger;
    /**
     * Passed as the spec argument when changeEffect animates the offset.
     */
    public final ImageLoader exitTrigger;
    public AnimationBundle animationSpec;

    public SlideTransitionNode(Transition transitionState, DeferredAnimation enterEffect, DeferredAnimation exitEffect, DeferredAnimation changeEffect, EnterSpec enterTransition, ExitSpec exitTransition, AnimationBundle animationSpec) {
        this.transitionState = transitionState;
        this.enterEffect = enterEffect;
        this.exitEffect = exitEffect;
        this.changeEffect = changeEffect;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.animationSpec = animationSpec;
        this.lastSize = androidx.compose.animation.a_2.a;
        units.LayoutMath.constraints(0, 0, 15);
        this.enterTrigger = new ImageLoader(this, 0);
        this.exitTrigger = new ImageLoader(this, 1);
    }

    @Override
    public final MeasureResult measure(measure.MeasureScope scope, measure.Measurable measurable, long constraints) {
        Object currentState = this.transitionState.currentState();
        Object targetState = this.transitionState.targetState.getValue();
        AnimationState sizeState = null;
        // Clearing the alignment once the states match makes the next transition compute a fresh
        // one.
        if (currentState == targetState) {
            this.alignment = null;
        } else if (this.alignment == null) {
            ui.Alignment computeAlignment = computeAlignment();
            this.alignment = computeAlignment;
            if (computeAlignment == null) {
                // When neither spec supplies an alignment, ui.Alignments.DEFAULT is used so
                // alignment stays non-null for the rest of the transition.
                this.alignment = ui.Alignments.DEFAULT;
            }
        }
        // Lookahead pass: remember the measured size for the animated pass.
        if (scope.isLookingAhead()) {
            measure.Placeable placeable = measurable.measure(constraints);
            long size = units.LayoutMath.packSize(placeable.width, placeable.height);
            this.lastSize = size;
            // The packed size keeps the width in the high 32 bits and the height in the low 32
            // bits.
            int width = (int) (size >> 32);
            int height = (int) (4294967295L & size);
            SlideMenuAction2 placeAction = new SlideMenuAction2(placeable, 2);
            return measure.MeasureScope.layout(scope, width, height, placeAction);
        }
        AnimationBundle bundle = this.animationSpec;
        DeferredAnimation primaryAnimation = (DeferredAnimation) bundle.primaryAnimation;
        DeferredAnimation secondaryAnimation = (DeferredAnimation) bundle.secondaryAnimation;
        Transition transition = (Transition) bundle.transition;
        EnterSpec enter = (EnterSpec) bundle.enter;
        ExitSpec exit = (ExitSpec) bundle.exit;
        DeferredAnimation originAnimation = (DeferredAnimation) bundle.originAnimation;
        // Each animation exists only when the bundle supplies it. The lambda index picks which
        // enter or exit value is read.
        AnimationState primaryState = primaryAnimation != null ? primaryAnimation.animate(new TransitionSpecLambda2(enter, exit, 0), new TransitionSpecLambda2(enter, exit, 1)) : null;
        AnimationState secondaryState = secondaryAnimation != null ? secondaryAnimation.animate(new TransitionSpecLambda2(enter, exit, 2), new TransitionSpecLambda2(enter, exit, 3)) : null;
        if (transition.currentState() == AdController2.PreEnter) {
            enter.data.getClass();
            exit.data.getClass();
        } else {
            exit.data.getClass();
            enter.data.getClass();
        }
        AnimationState originState = originAnimation != null ? originAnimation.animate(DefaultSpecs.originSpec, new ActionDispatcher(null, enter, exit, 2)) : null;
        // The primary, secondary and origin animation values, any of which may be null, are
        // bundled for the placement lambda.
        ActionDispatcher actions = new ActionDispatcher(primaryState, secondaryState, originState, 1);
        measure.Placeable placeable = measurable.measure(constraints);
        long measuredSize = units.LayoutMath.packSize(placeable.width, placeable.height);
        // The lookahead size is preferred as the target. The freshly measured size is used only
        // when no lookahead size has been recorded.
        long targetSize = !density.PackedSize.areEqual(this.lastSize, androidx.compose.animation.a_2.a) ? this.lastSize : measuredSize;
        DeferredAnimation sizeAnimation = this.enterEffect;
        if (sizeAnimation != null) {
            sizeState = sizeAnimation.animate(this.enterTrigger, new OffsetLambda(this, targetSize, 0));
        }
        // The size animation's value, or the measured size when there is no size animation, is
        // clamped to the incoming constraints.
        long layoutSize = units.LayoutMath.constrain(constraints, sizeState != null ? ((density.PackedSize) sizeState.getValue()).value : measuredSize);
        DeferredAnimation slideAnimation = this.exitEffect;
        long slideOffset = slideAnimation != null ? ((density.PackedOffset) slideAnimation.animate(DefaultSpecs.offsetSpec, new OffsetLambda(this, targetSize, 1)).getValue()).value : density.PackedOffset.ZERO;
        DeferredAnimation offsetAnimation = this.changeEffect;
        long changeOffset;
        if (offsetAnimation != null) {
            changeOffset = ((density.PackedOffset) offsetAnimation.animate(this.exitTrigger, new OffsetLambda(this, targetSize, 2)).getValue()).value;
        } else {
            changeOffset = density.PackedOffset.ZERO;
        }
        ui.Alignment currentAlignment = this.alignment;
        // The child is aligned from the target size into the layout size, always left to right.
        // There is no offset when no alignment is set.
        long alignOffset = currentAlignment != null ? ((ui.ComputedAlignment) currentAlignment).align(targetSize, layoutSize, density.LayoutDirection.Ltr) : density.PackedOffset.ZERO;
        int coordinate = density.PackedOffset.DEFAULT_COORDINATE;
        // The x and y parts are added separately. For example, an alignment offset of (4, 0) plus
        // a change offset of (0, -10) gives (4, -10).
        long offset = OffsetPacking.pack(((int) (alignOffset >> 32)) + ((int) (changeOffset >> 32)), ((int) (alignOffset & 4294967295L)) + ((int) (changeOffset & 4294967295L)));
        return measure.MeasureScope.layout(scope, (int) (layoutSize >> 32), (int) (layoutSize & 4294967295L), new DrawLambda(placeable, actions, 0, offset, slideOffset));
    }

    @Override
    public final void onReset() {
        // Clearing lastSize means a reused node starts from the measured size, not a size left
        // from earlier use.
        this.lastSize = androidx.compose.animation.a_2.a;
    }

    public final ui.Alignment computeAlignment() {
        // The node counts as entering only while the segment runs from PreEnter to Visible. Any
        // other segment reads the exit spec first.
        boolean entering = this.transitionState.segment().matches(AdController2.PreEnter, AdController2.Visible);
        ui.Alignment alignment = null;
        ui.Alignment preferred;
        // Prefer the alignment of the side that is currently active, else fall back to the other side.
        if (entering) {
            SizeChange change = this.enterTransition.data.sizeChange;
            if (change == null || (preferred = change.alignment) == null) {
                SizeChange fallback = this.exitTransition.data.sizeChange;
                if (fallback != null) {
                    alignment = fallback.alignment;
                }
                return alignment;
            }
        } else {
            SizeChange change = this.exitTransition.data.sizeChange;
            if (change == null || (preferred = change.alignment) == null) {
                SizeChange fallback = this.enterTransition.data.sizeChange;
                if (fallback != null) {
                    alignment = fallback.alignment;
                }
                return alignment;
            }
        }
        alignment = preferred;
        return alignment;
    }
}
