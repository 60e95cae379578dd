package androidx.lifecycle

/** Short names for LifecycleOwner: h() is its lifecycle, a(observer) adds an observer to a lifecycle. */
typealias v_2 = LifecycleOwner

fun v_2.h(): Lifecycle = lifecycle
fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)
fun Lifecycle.d(): Lifecycle.State = currentState
