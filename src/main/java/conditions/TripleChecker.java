/*
 * One boolean check over a layout element, coroutine context and value resolver.
 */
package conditions;

import model.LayoutElement;

import resolvers.ValueResolver;

import runtime.CoroutineContext2;

public interface TripleChecker {
    boolean check(LayoutElement element, CoroutineContext2 context, ValueResolver resolver);
}
