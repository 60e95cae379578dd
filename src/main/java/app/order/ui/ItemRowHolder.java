package app.order.ui;

public abstract class ItemRowHolder {
    /**
     * A single shared wrapper around SheetContent.rowContent, created once at class load.
     */
    public static final T.a_2 row = new T.a_2(30724957, SheetContent.rowContent, false);
}
