package app.map

import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import okio.FileHandle
import okio.FileMetadata
import okio.FileSystem
import okio.Path
import okio.Sink
import okio.Source
import u5.o_2

/**
 * A file system that delegates every operation to [delegate] and creates a
 * file's missing parent directories before delegating [h].
 */
class ForwardingFileSystem(@JvmField val delegate: FileSystem) : o_2() {

    override fun a(path: Path) {
        delegate.delete(path)
    }

    /**
     * Copying and sorting gives a listing in natural order whatever order the delegate returns,
     * and the delegate's list is never modified.
     */
    override fun d(dir: Path): List<Path> {
        // Get the delegate dir's entries into a list.
        val entries = delegate.list(dir)

        // Copy the entries into a mutable list.
        val elements = ArrayList<Path>()
        for (element in entries) {
            elements.add(element)
        }

        // Sort the ArrayList's elements naturally.
        if (elements.size > 1) {
            Collections.sort(elements)
        }

        return elements
    }

    override fun f(path: Path): FileMetadata? {
        val metadata = delegate.metadataOrNull(path)
            ?: return null
        val symlinkTarget = metadata.symlinkTarget
        // A non-null symlink target yields a new metadata object built from the same fields.
        return if (symlinkTarget == null) {
            metadata
        } else FileMetadata(
            metadata.isRegularFile,
            metadata.isDirectory,
            symlinkTarget,
            metadata.size,
            metadata.createdAtMillis,
            metadata.lastModifiedAtMillis,
            metadata.lastAccessedAtMillis,
            metadata.extras
        )
    }

    override fun g(file: Path): FileHandle {
        return delegate.openReadOnly(file)
    }

    override fun h(file: Path): Sink {
        val left: Path? = file.parent
        // A file without a parent goes straight to the delegate.
        if (left != null) {
            // Collect the missing ancestors, outermost first.
            val leftLastFirstList = ArrayDeque<Path>()
            var currentPath: Path? = left
            // For a file under /a/b/c when only /a exists, the list becomes /a/b, then /a/b/c.
            while (currentPath != null && !c(currentPath)) {
                leftLastFirstList.addFirst(currentPath)
                currentPath = currentPath.parent
            }
            // Outermost first, because each mkdir creates one level and needs its parent to exist.
            for (dirToCreate in leftLastFirstList) {
                if (!dirToCreate.toFile().mkdir()) {
                    val existing = delegate.metadataOrNull(dirToCreate)
                    // A failed mkdir is accepted only when the delegate returns metadata of a
                    // directory; anything else throws.
                    if (existing == null || !existing.isDirectory) {
                        throw IOException("failed to create directory: $dirToCreate")
                    }
                }
            }
        }
        return delegate.sink(file)
    }

    override fun i(file: Path): Source {
        return delegate.source(file)
    }

    fun j(source: Path, target: Path) {
        delegate.atomicMove(source, target)
    }

    override fun toString(): String = this::class.simpleName + "($delegate)"
}
