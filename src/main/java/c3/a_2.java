package c3;

/** Short name for kotlin.ResultKt: L rethrows a failed result; J throws IllegalArgumentException(message). */
public final class a_2 {
    public static void L(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void J(String message) {
        throw new IllegalArgumentException(message);
    }

    /** The PrivacyTip icon, cached once built. */
    public static androidx.compose.ui.graphics.vector.ImageVector k;
}
