package app.callbacks

import ads.d_2
import app.compose.state.h1_2
import kotlin.jvm.internal.Ref.ObjectRef

class ObserverNode : p0.o_2(), k1.n_2, h1_2 {
    // Reads the value inside an observation scope, then passes it on.
    override fun R() {
        // Kind 0 fills this ref inside k1.h_2.w. It is read only after that call returns.
        val target: ObjectRef<Any?> = ObjectRef()
        k1.h_2.w(
            this,
            TaskLambda(
                kind = 0,
                target = target,
                argument = this
            )
        )
        d_2.w(target.element)
    }

    override fun q0() {}
}
