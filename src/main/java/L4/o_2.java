package L4;

/** Short name for kotlin.Unit: a is Unit.INSTANCE. */
public final class o_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
