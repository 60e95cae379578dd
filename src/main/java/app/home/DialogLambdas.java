/*
 * Builds two composable lambdas once, at class initialization, from ProductSectionItem values, so
 * every use shares the same two instances.
 */
package app.home;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class DialogLambdas {
    public static final ComposableLambda first = ComposableContentKt.composableLambdaInstance(
            -1851612063,
            false,
            ProductSectionItem.TOBACCO_WARNING
    );

    public static final ComposableLambda second = ComposableContentKt.composableLambdaInstance(
            1700814566,
            false,
            ProductSectionItem.NOTHING_HERE
    );
}
