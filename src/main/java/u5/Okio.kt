// Short names for okio, as app.map.ForwardingFileSystem calls it: paths (z_2), their metadata (n_2), a file
// system to hand on to (v_2) and the base a forwarding file system extends (o_2).
package u5

import java.io.File

typealias z_2 = okio.Path
typealias n_2 = okio.FileMetadata
typealias u_2 = okio.FileHandle
typealias H_2 = okio.Sink
typealias J_2 = okio.Source
typealias v_2 = okio.FileSystem

fun z_2.b(): z_2? = parent
fun z_2.e(): File = toFile()

val n_2.a: Boolean get() = isRegularFile
val n_2.b: Boolean get() = isDirectory
val n_2.c: z_2? get() = symlinkTarget
val n_2.d: Long? get() = size
val n_2.e: Long? get() = createdAtMillis
val n_2.f: Long? get() = lastModifiedAtMillis
val n_2.g: Long? get() = lastAccessedAtMillis
val n_2.h get() = extras

fun v_2.a(path: z_2) = delete(path)
fun v_2.d(dir: z_2): List<z_2> = list(dir)
fun v_2.f(path: z_2): n_2? = metadataOrNull(path)
fun v_2.g(file: z_2): u_2 = openReadOnly(file)
fun v_2.h(file: z_2): H_2 = sink(file)
fun v_2.i(file: z_2): J_2 = source(file)
fun v_2.j(source: z_2, target: z_2) = atomicMove(source, target)

/**
 * A file system by okio's calls: a deletes, d lists, f reads metadata (null when missing), g opens for
 * reading, h for writing, i reads; c is whether a path exists.
 */
abstract class o_2 {
    abstract fun a(path: z_2)
    abstract fun d(dir: z_2): List<z_2>
    abstract fun f(path: z_2): n_2?
    abstract fun g(file: z_2): u_2
    abstract fun h(file: z_2): H_2
    abstract fun i(file: z_2): J_2
    fun c(path: z_2): Boolean = f(path) != null
}
