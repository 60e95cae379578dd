/*
 * Builds one composable lambda at class load around EmptyContentLambda.Instance, so every use
 * shares the same instance.
 */
package app.order.ui;

public abstract class ContentHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(269475511, false, EmptyContentLambda.Instance);
}
