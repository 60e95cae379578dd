package app.order.ui;

public abstract class ContentHolder {
    /**
     * A static wrapper around the shared EmptyContentLambda instance, created once at class load.
     */
    public static final T.a_2 content = new T.a_2(269475511, EmptyContentLambda.Instance, false);
}
