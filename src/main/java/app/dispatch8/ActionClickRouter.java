package app.dispatch8;

// Forwards a click to one of three handlers of the owner, selected by kind.
public final class ActionClickRouter implements android.view.View.OnClickListener {
    public final int kind;
    public final com.my.target.c9_2 owner;

    public ActionClickRouter(com.my.target.c9_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View v) {
        // Kind 0 calls b and 1 calls c; every other value falls through to a, so kind numbers do
        // not follow the method letters.
        switch (kind) {
            case 0:
                owner.b(v);
                break;
            case 1:
                owner.c(v);
                break;
            default:
                owner.a(v);
                break;
        }
    }
}
