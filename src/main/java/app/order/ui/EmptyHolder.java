/*
 * Builds one composable lambda at class load wrapping SheetContent.sheetContent, shared by every
 * caller.
 */
package app.order.ui;

public abstract class EmptyHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(320703036, false, SheetContent.sheetContent);
}
