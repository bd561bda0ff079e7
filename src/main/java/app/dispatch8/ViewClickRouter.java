package app.dispatch8;

// Forwards a click to one of two handlers of the owner, selected by kind.
public final class ViewClickRouter implements android.view.View.OnClickListener {
    public final int kind;
    public final com.my.target.b1_2 owner;

    public ViewClickRouter(com.my.target.b1_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View v) {
        // Only kind 0 calls a; every other value, including negatives, calls b with the same view.
        switch (kind) {
            case 0:
                owner.a(v);
                break;
            default:
                owner.b(v);
                break;
        }
    }
}
