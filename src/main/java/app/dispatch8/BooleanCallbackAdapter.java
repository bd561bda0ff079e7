package app.dispatch8;

// Forwards a boolean callback to one of two target methods, selected by kind.
public final class BooleanCallbackAdapter implements com.my.target.z2_2.b_2 {
    public final int kind;
    public final com.my.target.q7_2 target;

    public BooleanCallbackAdapter(com.my.target.q7_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(boolean arg) {
        // Kind 0 calls c; any other value calls b, with the flag passed unchanged.
        switch (kind) {
            case 0:
                target.c(arg);
                break;
            default:
                target.b(arg);
                break;
        }
    }
}
