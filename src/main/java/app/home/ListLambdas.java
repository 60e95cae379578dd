package app.home;

public abstract class ListLambdas {
    /**
     * Created once when the class loads, so every reference gets the same instances.
     */
    public static final T.a_2 first = new T.a_2(
            1122190667,
            ProductSectionItem.PRODUCTS_EMPTY,
            false
    );
    public static final T.a_2 second = new T.a_2(
            -638003340,
            ProductSectionItem.CATEGORY_TITLE,
            false
    );

    public static final T.a_2 third = new T.a_2(
            2023154964,
            ProductSectionItem.DEPARTMENT_LINKS,
            false
    );
}
