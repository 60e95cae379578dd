package app.order.ui;

/**
 * Three static wrappers, one for each AnimatedContentRenderer content, created at class load.
 */
public abstract class StatusHolder {
    public static final T.a_2 first = new T.a_2(-736362927, AnimatedContentRenderer.iconContent, false);
    public static final T.a_2 second = new T.a_2(-1888300142, AnimatedContentRenderer.textContent, false);
    public static final T.a_2 third = new T.a_2(-1552130579, AnimatedContentRenderer.counterContent, false);
}
