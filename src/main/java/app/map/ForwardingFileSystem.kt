package app.map

import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import u5.H_2
import u5.J_2
import u5.n_2
import u5.o_2
import u5.u_2
import u5.v_2
import u5.z_2
import u5.*

/**
 * A file system that delegates every operation to [delegate] and creates a
 * file's missing parent directories before delegating [h].
 */
class ForwardingFileSystem(@JvmField val delegate: v_2) : o_2() {

    override fun a(path: z_2) {
        delegate.a(path)
    }

    /**
     * Copying and sorting gives a listing in natural order whatever order the delegate returns,
     * and the delegate's list is never modified.
     */
    override fun d(dir: z_2): List<z_2> {
        // Get the delegate dir's entries into a list.
        val entries = delegate.d(dir)

        // Copy the entries into a mutable list.
        val elements = ArrayList<z_2>()
        for (element in entries) {
            elements.add(element)
        }

        // Sort the ArrayList's elements naturally.
        if (elements.size > 1) {
            Collections.sort(elements)
        }

        return elements
    }

    override fun f(path: z_2): n_2? {
        val metadata = delegate.f(path)
            ?: return null
        val symlinkTarget = metadata.c
        // A non-null symlink target yields a new metadata object built from the same fields.
        return if (symlinkTarget == null) {
            metadata
        } else n_2(
            metadata.a,
            metadata.b,
            symlinkTarget,
            metadata.d,
            metadata.e,
            metadata.f,
            metadata.g,
            metadata.h
        )
    }

    override fun g(file: z_2): u_2 {
        return delegate.g(file)
    }

    override fun h(file: z_2): H_2 {
        val left: z_2? = file.b()
        // A file without a parent goes straight to the delegate.
        if (left != null) {
            // Collect the missing ancestors, outermost first.
            val leftLastFirstList = M4.l_2<z_2>()
            var currentPath: z_2? = left
            // For a file under /a/b/c when only /a exists, the list becomes /a/b, then /a/b/c.
            while (currentPath != null && !c(currentPath)) {
                leftLastFirstList.addFirst(currentPath)
                currentPath = currentPath.b()
            }
            // Outermost first, because each mkdir creates one level and needs its parent to exist.
            for (dirToCreate in leftLastFirstList) {
                if (!dirToCreate.e().mkdir()) {
                    val existing = delegate.f(dirToCreate)
                    // A failed mkdir is accepted only when the delegate returns metadata whose b
                    // flag is set; anything else throws.
                    if (existing == null || !existing.b) {
                        throw IOException("failed to create directory: $dirToCreate")
                    }
                }
            }
        }
        return delegate.h(file)
    }

    override fun i(file: z_2): J_2 {
        return delegate.i(file)
    }

    fun j(source: z_2, target: z_2) {
        delegate.j(source, target)
    }

    override fun toString(): String = this::class.simpleName + "($delegate)"
}
