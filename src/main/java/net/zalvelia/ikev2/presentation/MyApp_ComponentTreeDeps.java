/*
 * Declares an empty final class with no members or logic.
 */
package net.zalvelia.ikev2.presentation;

public final class MyApp_ComponentTreeDeps {
}
