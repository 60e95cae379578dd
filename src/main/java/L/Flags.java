package L;

/** Compose's updateChangedFlags, which Kotlin sees as internal and Java can call. */
final class Flags {
    private Flags() {}

    static int update(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
