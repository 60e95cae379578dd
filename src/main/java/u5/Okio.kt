// The base a forwarding okio file system extends (o_2), as app.map.ForwardingFileSystem calls it.
package u5

import okio.FileHandle
import okio.FileMetadata
import okio.Path
import okio.Sink
import okio.Source

/**
 * A file system by okio's calls: a deletes, d lists, f reads metadata (null when missing), g opens for
 * reading, h for writing, i reads; c is whether a path exists.
 */
abstract class o_2 {
    abstract fun a(path: Path)
    abstract fun d(dir: Path): List<Path>
    /**
     * Must give null for a missing path, because c treats any non-null result as existing.
     */
    abstract fun f(path: Path): FileMetadata?
    abstract fun g(file: Path): FileHandle
    abstract fun h(file: Path): Sink
    abstract fun i(file: Path): Source
    /**
     * Derived from f, so subclasses answer existence by implementing f alone; a file and a
     * directory both count.
     */
    fun c(path: Path): Boolean = f(path) != null
}
