/*
 * Builds one composable lambda at class load wrapping SheetContent.rowContent, reused by every
 * caller.
 */
package app.order.ui;

public abstract class ItemRowHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda row = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(30724957, false, SheetContent.rowContent);
}
