/*
 * Adapts the two-argument load callback for targets that also need the slot and scale fixed when
 * loading began. Kind 0 narrows target, slot and result to one set of types, and any other kind to
 * a second set. The target's four-argument a then receives them.
 */
package app.dispatch8;

// Passes a load result on to the target together with the captured slot and scale.
public final class LoadCallbackAdapter implements com.my.target.l_2.b_2 {
    public final int kind;
    public final Object target;
    public final com.my.target.t_2 adSlot;
    public final float scale;

    public LoadCallbackAdapter(Object target, com.my.target.t_2 adSlot, float scale, int kind) {
        this.kind = kind;
        this.target = target;
        this.adSlot = adSlot;
        this.scale = scale;
    }

    @Override
    public void a(com.my.target.t_2 result, com.my.target.m_2 reason) {
        // Casts depend on kind, so a mismatched target, slot or result fails with
        // ClassCastException only when the load reports back, not at construction.
        switch (kind) {
            case 0:
                ((com.my.target.b3_2) target)
                        .a((com.my.target.v3_2) adSlot, scale,
                                (com.my.target.g3_2) result, reason);
                break;
            default:
                ((com.my.target.k3_2) target)
                        .a((com.my.target.u5_2) adSlot, scale,
                                (com.my.target.o3_2) result, reason);
                break;
        }
    }
}
