/*
 * Relays a click to one of three unrelated owner types, adding the position captured at
 * construction. Kind 0 calls an instance method on the owner. Kind 1 and every other value call
 * static helpers that take the owner as their first argument.
 */
package app.dispatch8;

// Forwards a click together with the captured index, selected by kind.
public final class IndexedClickRouter implements android.view.View.OnClickListener {
    public final int kind;
    /**
     * Cast per kind on every click, so an owner that does not match its kind throws
     * ClassCastException.
     */
    public final Object owner;
    public final int index;

    public IndexedClickRouter(Object owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (kind) {
            case 0:
                ((com.my.target.g_2.a_2) owner).a(index, v);
                break;
            case 1:
                io.bidmachine.media3.ui.m_2.d((io.bidmachine.media3.ui.m_2) owner, index, v);
                break;
            default:
                net.zalvelia.ikev2.presentation.ui.onboarding.ServerAdapter
                        .handleItemClick((net.zalvelia.ikev2.presentation.ui.onboarding.ServerAdapter) owner,
                                index, v);
                break;
        }
    }
}
