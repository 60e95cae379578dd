package m

typealias v_2 = androidx.compose.animation.AnimatedVisibilityScope
