/*
 * Packages one of two parameterless target calls as a Runnable: kind 0 runs a, and every other
 * kind runs b.
 */
package app.dispatch8;

// Runs one of two target methods, selected by kind.
public final class RunnableAction implements Runnable {
    public final int kind;
    public final com.my.target.r9_2 target;

    public RunnableAction(com.my.target.r9_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                target.a();
                break;
            default:
                target.b();
                break;
        }
    }
}
