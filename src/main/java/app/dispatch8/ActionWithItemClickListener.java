package app.dispatch8;

// Forwards a click with the captured item to one of two owner handlers, selected by kind.
public final class ActionWithItemClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final com.my.target.v4_2 owner;
    public final com.my.target.k4_2 item;

    /**
     * The item is fixed at construction and passed to the handler along with the clicked view.
     */
    public ActionWithItemClickListener(com.my.target.v4_2 owner, com.my.target.k4_2 item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(android.view.View v) {
        // Any kind other than 0 calls b.
        switch (kind) {
            case 0:
                owner.a(item, v);
                break;
            default:
                owner.b(item, v);
                break;
        }
    }
}
