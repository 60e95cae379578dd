/*
 * Keeps three composable lambdas built once, on class initialization, each from a
 * ProductSectionItem value and a distinct integer; since the fields are final, all callers share
 * these three instances.
 */
package app.home;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ScreenLambdas {
    public static final ComposableLambda first = ComposableContentKt.composableLambdaInstance(
            1130940634,
            false,
            ProductSectionItem.POPULAR_TITLE_LARGE
    );

    public static final ComposableLambda second = ComposableContentKt.composableLambdaInstance(
            -407573337,
            false,
            ProductSectionItem.POPULAR_TITLE_SMALL
    );

    public static final ComposableLambda third = ComposableContentKt.composableLambdaInstance(
            -1984814255,
            false,
            ProductSectionItem.PRODUCTS_TITLE
    );
}
