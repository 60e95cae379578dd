package app.home;

public abstract class DialogLambdas {
    /**
     * Built once at class load and shared by all references.
     */
    public static final T.a_2 first = new T.a_2(
            -1851612063,
            ProductSectionItem.TOBACCO_WARNING,
            false
    );

    public static final T.a_2 second = new T.a_2(
            1700814566,
            ProductSectionItem.NOTHING_HERE,
            false
    );
}
