/*
 * Wraps a Runnable as a Kotlin suspend lambda of two arguments, so it can serve as a coroutine
 * body. create and invoke each build a fresh instance bound to the given continuation, keeping the
 * same step. invokeSuspend rethrows a failed incoming result; otherwise it runs the task once and
 * returns Unit. No branch returns the suspended marker, so the body completes on its first resume.
 */
package com.appodeal.ads.adapters.iab.utils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RunnableCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Values 0, 1 and 2 are copied as they are into new instances; any other value becomes 3 in
     * create and invoke.
     */
    public final int step;
    public final Runnable task;

    public RunnableCoroutine(Runnable runnable, Continuation continuation, int i) {
        super(2, continuation);
        this.step = i;
        this.task = runnable;
    }

    /**
     * The first argument is not used; only completion is bound to the new instance.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        int step = this.step;
        Runnable run = this.task;
        switch (step) {
            case 0: return new RunnableCoroutine(run, completion, 0);
            case 1: return new RunnableCoroutine(run, completion, 1);
            case 2: return new RunnableCoroutine(run, completion, 2);
            default: return new RunnableCoroutine(run, completion, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int step = this.step;
        Runnable runThis = this.task;
        switch (step) {
            // The second argument is the continuation; the new instance is resumed at once with
            // Unit as its input.
            case 0: return new RunnableCoroutine(runThis, (Continuation) obj2, 0).invokeSuspend(unit);
            case 1: return new RunnableCoroutine(runThis, (Continuation) obj2, 1).invokeSuspend(unit);
            case 2: return new RunnableCoroutine(runThis, (Continuation) obj2, 2).invokeSuspend(unit);
            default: return new RunnableCoroutine(runThis, (Continuation) obj2, 3).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        int step = this.step;
        Runnable runThis = this.task;
        switch (step) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows the exception held in a failed Result, so the task does
                // not run when the body is resumed with a failure.
                ResultKt.throwOnFailure(obj);
                // The task runs on whichever thread resumes the coroutine, and any exception it
                // throws propagates out of invokeSuspend.
                runThis.run();
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                runThis.run();
                return unit;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                runThis.run();
                return unit;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                runThis.run();
                return unit;
        }
    }
}
