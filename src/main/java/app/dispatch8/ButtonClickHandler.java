package app.dispatch8;

// Forwards a click to one of two static handlers, selected by kind.
public final class ButtonClickHandler implements android.view.View.OnClickListener {
    public final int kind;
    public final com.my.target.c8_2 owner;

    public ButtonClickHandler(com.my.target.c8_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View v) {
        // Both handlers are static and receive owner explicitly; any kind other than 0 calls b.
        switch (kind) {
            case 0:
                com.my.target.c8_2.a(owner, v);
                break;
            default:
                com.my.target.c8_2.b(owner, v);
                break;
        }
    }
}
