package app.home;

public abstract class ScreenLambdas {
    /**
     * Built once at class initialization and shared by every use of these three fields.
     */
    public static final T.a_2 first = new T.a_2(
            1130940634,
            ProductSectionItem.POPULAR_TITLE_LARGE,
            false
    );

    public static final T.a_2 second = new T.a_2(
            -407573337,
            ProductSectionItem.POPULAR_TITLE_SMALL,
            false
    );

    public static final T.a_2 third = new T.a_2(
            -1984814255,
            ProductSectionItem.PRODUCTS_TITLE,
            false
    );
}
