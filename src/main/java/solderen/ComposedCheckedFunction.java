/*
 * CheckedFunction that passes both stored functions and the input to one of two
 * CheckedFunctionUtils helpers, chosen by mode.
 */
package solderen;

import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;

public final class ComposedCheckedFunction implements CheckedFunction {
    public final int mode;
    public final CheckedFunction first;
    public final CheckedFunction second;

    public ComposedCheckedFunction(CheckedFunction first, CheckedFunction second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object input) throws Exception {
        int mode = this.mode;
        CheckedFunction second = this.second;
        CheckedFunction first = this.first;
        // Mode 0 calls a; any other value, including negatives, calls b. Exceptions from either
        // propagate through apply's throws clause.
        switch (mode) {
            case 0:
                return CheckedFunctionUtils.a(first, second, input);
            default:
                return CheckedFunctionUtils.b(first, second, input);
        }
    }
}
