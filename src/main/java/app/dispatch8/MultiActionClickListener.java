/*
 * Lets one listener class serve five buttons of the same target by mapping kind to a handler that
 * receives the clicked view: 0 to a, 1 to e, 2 to d, 3 to b.
 */
package app.dispatch8;

// Forwards a click to one of five target handlers, selected by kind.
public final class MultiActionClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final com.my.target.q7_2 target;

    public MultiActionClickListener(com.my.target.q7_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (kind) {
            case 0:
                target.a(v);
                break;
            case 1:
                target.e(v);
                break;
            case 2:
                target.d(v);
                break;
            case 3:
                target.b(v);
                break;
            // Kind 4 and any unlisted value, including negatives, end up calling c.
            default:
                target.c(v);
                break;
        }
    }
}
