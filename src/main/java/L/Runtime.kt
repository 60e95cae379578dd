// Short names for Compose runtime types and Composer members used by the low-level files.
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package L

import androidx.compose.runtime.Composer

typealias c0_2<T> = androidx.compose.runtime.MutableState<T>
typealias p_2 = Composer
typealias h0_2 = androidx.compose.runtime.MutableLongState

fun h0_2.h(value: Long) {
    longValue = value
}

fun p_2.V(key: Int) = startReplaceGroup(key)
fun p_2.L(): Any? = rememberedValue()
fun p_2.f0(value: Any?) = updateRememberedValue(value)
/** Ends a replace group, or the node group when isNode. */
fun p_2.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun p_2.g(value: Any?) = changed(value)
fun p_2.e(value: Int) = changed(value)
fun p_2.i(value: Any?) = changedInstance(value)
fun p_2.C() = skipping
fun p_2.Q() = skipToGroupEnd()
fun p_2.Z() = startReusableNode()
val p_2.O: Boolean get() = inserting
fun <T> p_2.m(factory: () -> T) = createNode(factory)
fun p_2.i0() = useNode()
val p_2.P: Int get() = compoundKeyHash
fun p_2.n() = currentCompositionLocalMap
fun p_2.y() = currentCompositionLocalMap
fun p_2.B() = inserting
fun p_2.s() = endNode()
fun p_2.t() = endReplaceGroup()
fun <T> p_2.l(local: androidx.compose.runtime.CompositionLocal<T>): T = consume(local)

object l_2 {
    val a: Any get() = Composer.Empty
}

/** A mutable state the Java files can type: it hands every read and write to a real snapshot state. */
interface j0_2 : androidx.compose.runtime.MutableState<Any?>

/** The structural-equality policy; f is the policy itself, as the Java files read it. */
object W_2 : androidx.compose.runtime.SnapshotMutationPolicy<Any?> by androidx.compose.runtime.structuralEqualityPolicy() {
    @JvmField val f: W_2 = this
}

object d_2 {
    /**
     * updateChangedFlags, as a restart hands its changed flags on: in each parameter's two bits,
     * "different" (10) becomes "same" (01); "same" and "static" (11) stay.
     */
    @JvmStatic fun Z(flags: Int): Int {
        val low = flags and 0x12492492
        val high = flags and (0x12492492 shl 1)
        return (flags and (0x12492492 or (0x12492492 shl 1)).inv()) or low or (high shr 1) or ((low shl 1) and high)
    }

    /** currentCompositeKeyHash. */
    @JvmStatic fun G(composer: Composer): Int = composer.compoundKeyHash

    /** Updater.set: writes value into the node through setter when inserting or when it changed. */
    @JvmStatic fun V(composer: Composer, setter: Function2<*, *, *>, value: Any?) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            @Suppress("UNCHECKED_CAST")
            composer.apply(value, setter as Any?.(Any?) -> Unit)
        }
    }

    @JvmStatic fun M(value: Any?, policy: androidx.compose.runtime.SnapshotMutationPolicy<Any?>): j0_2 =
        object : j0_2, androidx.compose.runtime.MutableState<Any?> by androidx.compose.runtime.mutableStateOf(value, policy) {}

    /** CompositionLocalProvider(value, content) with an explicit composer. */
    @JvmStatic fun a(value: androidx.compose.runtime.ProvidedValue<*>, content: Any, composer: Composer, changed: Int) {
        val inner: @androidx.compose.runtime.Composable () -> Unit = app.home.asContent(content)
        val provider: @androidx.compose.runtime.Composable () -> Unit = { androidx.compose.runtime.CompositionLocalProvider(value, inner) }
        @Suppress("UNCHECKED_CAST")
        (provider as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}

typealias g0_2 = androidx.compose.runtime.MutableIntState
typealias f0_2 = androidx.compose.runtime.MutableFloatState
typealias W0_2<T> = androidx.compose.runtime.State<T>
typealias J_2 = androidx.compose.runtime.DisposableEffectScope
typealias o0_2<T> = androidx.compose.runtime.ProduceStateScope<T>

fun f0_2.h(value: Float) {
    floatValue = value
}

fun g0_2.h(value: Int) {
    intValue = value
}
fun g0_2.g(): Int = intValue

fun f0_2.g(): Float = floatValue
