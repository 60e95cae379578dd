/*
 * Creates three composable lambdas once at class load through
 * ComposableContentKt.composableLambdaInstance. They wrap the icon, text and counter content of
 * AnimatedContentRenderer, each under its own distinct key.
 */
package app.order.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import app.home.ComposableContentKt;

public abstract class StatusHolder {
    public static final ComposableLambda first = ComposableContentKt.composableLambdaInstance(-736362927, false, AnimatedContentRenderer.iconContent);
    public static final ComposableLambda second = ComposableContentKt.composableLambdaInstance(-1888300142, false, AnimatedContentRenderer.textContent);
    public static final ComposableLambda third = ComposableContentKt.composableLambdaInstance(-1552130579, false, AnimatedContentRenderer.counterContent);
}
