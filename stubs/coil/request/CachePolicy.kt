// Stand-in for coil 2 (io.coil-kt:coil, served only as Android AARs that need unserved AARs):
// the app's coil 2 calls hand on to coil3 for the JVM (io.coil-kt.coil3), which does the work.
package coil.request

/** coil 2's CachePolicy is the same enum (ENABLED, READ_ONLY, WRITE_ONLY, DISABLED) as coil3's. */
typealias CachePolicy = coil3.request.CachePolicy
