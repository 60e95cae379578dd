package app.order.ui;

public abstract class EmptyHolder {
    /**
     * A static wrapper around SheetContent.sheetContent, created once at class load.
     */
    public static final T.a_2 content = new T.a_2(320703036, SheetContent.sheetContent, false);
}
