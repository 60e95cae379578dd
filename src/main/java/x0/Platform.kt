// Short names for Compose's Android platform internals, as the library branches of
// app.order.ui.TaggedFunction (tags 4, 23-28 and its last) use them.
package x0

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.view.Choreographer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composition
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.home.asContent
import kotlinx.coroutines.Job
import app.home.composableLambdaInstance
import androidx.compose.runtime.internal.ComposableLambda

/** A cache that empties when the configuration changes or memory runs low (the image vector cache); a holds its entries. */
open class P_2 : ComponentCallbacks2 {
    @JvmField val a = HashMap<Any?, Any?>()

    /**
     * Any configuration change empties every entry, whatever changed, so the next lookups rebuild
     * them.
     */
    override fun onConfigurationChanged(newConfig: Configuration) = a.clear()

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() = a.clear()

    /**
     * Every trim level clears, not only the severe ones.
     */
    override fun onTrimMemory(level: Int) = a.clear()
}

/** The same for resource ids. */
class Q_2 : P_2()

/** A text input session (AndroidPlatformTextInputSession): b.a is the job its input method runs in. */
class U_2(@JvmField val b: Session) {
    class Session(@JvmField val a: Job)
}

/**
 * An input method's session (InputMethodSession) for request a: c locks it; d holds its open
 * connections; e tells it is disposed; b runs when all its connections have closed.
 */
class t0(@JvmField val a: B.G, @JvmField val b: () -> Unit) {
    @JvmField val c = Any()
    @JvmField val d = Connections()
    @JvmField var e = false

    /** Weak references to the connections (a, of which c are in use); h empties it. */
    class Connections {
        /**
         * Starts with 16 slots; c counts those filled from the front.
         */
        @JvmField var a = arrayOfNulls<Any?>(16)
        @JvmField var c = 0

        fun add(connection: L0.p_2) {
            // A full array doubles, 16 to 32 to 64 slots; copyOf keeps the existing references in
            // place.
            if (c == a.size) a = a.copyOf(c * 2)
            // A weak reference lets a connection be collected; its slot then holds a cleared
            // reference that still counts in c.
            a[c++] = java.lang.ref.WeakReference(connection)
        }

        fun h() {
            // Nulls every slot but keeps the grown size, and resets c so the next add writes slot
            // 0.
            a.fill(null)
            c = 0
        }
    }
}

/** The Android UI dispatcher's frame part (AndroidUiDispatcher): e locks k, the callbacks to run on the next frame. */
class Y_2 {
    @JvmField val e = Any()
    @JvmField val k = ArrayList<Choreographer.FrameCallback>()
}

/** A view's owners once they are known (ViewTreeOwners): a, its lifecycle owner. */
class k_2(@JvmField val a: LifecycleOwner)

/** Sets a composition's content (a composable body). */
fun Composition.j(content: Any) = setContent(asContent(content))

/**
 * A view's composition (WrappedComposition): b, the composition; c, whether it is disposed; d, the
 * lifecycle it follows once added; e, its last content, set once that lifecycle is created.
 */
class l1_2(@JvmField val b: Composition) : LifecycleEventObserver {
    /**
     * Set only on ON_DESTROY here; once it is true, ON_CREATE no longer sets content.
     */
    @JvmField var c = false
    @JvmField var d: Lifecycle? = null
    /**
     * While this is null, ON_CREATE sets no content.
     */
    @JvmField var e: Any? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Destruction wins: the composition is disposed, and c blocks any later content.
        if (event == Lifecycle.Event.ON_DESTROY) {
            c = true
            b.dispose()
        } else if (event == Lifecycle.Event.ON_CREATE && !c) {
            // The stored content is wrapped in a k1_2 body, made a composable lambda instance and
            // set through j; other events change nothing.
            e?.let { b.j(composableLambdaInstance<ComposableLambda>(-2000640158, true, k1_2(this, it, 1))) }
        }
    }
}

/** A composition's content body: runs content (kind is the caller's tag). */
class k1_2(private val composition: l1_2, private val content: Any, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Hands content the composer and changed it was given, unchanged.
        asContent<(Composer, Int) -> Any?>(content).invoke(composer, changed)
    }
}
