/*
 * Holds three composable lambdas made once, when the class is initialized, each from a
 * ProductSectionItem value with its own integer; the fields are final, so every reader gets the
 * same instance.
 */
package app.home;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ListLambdas {
    public static final ComposableLambda first = ComposableContentKt.composableLambdaInstance(
            1122190667,
            false,
            ProductSectionItem.PRODUCTS_EMPTY
    );
    public static final ComposableLambda second = ComposableContentKt.composableLambdaInstance(
            -638003340,
            false,
            ProductSectionItem.CATEGORY_TITLE
    );

    public static final ComposableLambda third = ComposableContentKt.composableLambdaInstance(
            2023154964,
            false,
            ProductSectionItem.DEPARTMENT_LINKS
    );
}
