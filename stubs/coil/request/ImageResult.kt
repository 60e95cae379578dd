// Stand-in for coil 2 (io.coil-kt:coil, served only as Android AARs that need unserved AARs):
// the app's coil 2 calls hand on to coil3 for the JVM (io.coil-kt.coil3), which does the work.
package coil.request

/** coil 2's failed-load result: coil3's, so coil3's AsyncImagePainter states can be passed on as they are. */
typealias ErrorResult = coil3.request.ErrorResult

/** coil 2's successful-load result: coil3's, for the same reason. */
typealias SuccessResult = coil3.request.SuccessResult
