/*
 * Listener for a Play services Task that passes the stored Function0, together with the finished
 * task or the failure exception, to two static ReviewPopupHelper methods.
 */
package net.zalvelia.ikev2.presentation.ui.connect;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function0;

public final class ReviewTaskListener implements OnCompleteListener, OnFailureListener {

    public final Function0 function;

    public ReviewTaskListener(Function0 function) {
        this.function = function;
    }

    @Override
    public void onComplete(Task task) {
        ReviewPopupHelper.requestReview$lambda$1$lambda$0(function, task);
    }

    @Override
    public void onFailure(Exception exception) {
        // Runs only when the task fails, whereas onComplete runs after either outcome.
        ReviewPopupHelper.requestReview$lambda$2(function, exception);
    }

}
