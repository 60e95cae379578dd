/*
 * Checks ForwardingFileSystem over the real file system in a fresh temp folder: it writes through
 * h to paths whose folders do not exist yet, then lists with d.
 */
package app.map

import java.nio.file.Files
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class ForwardingFileSystemTest {
    @Test
    fun writingMakesTheMissingFoldersAndListingIsSorted() {
        val root = Files.createTempDirectory("ffs").toOkioPath()
        val files = ForwardingFileSystem(FileSystem.SYSTEM)
        files.h(root / "a" / "b" / "c.txt").buffer().use { it.writeUtf8("x") }
        files.h(root / "a" / "a.txt").buffer().use { it.writeUtf8("y") }
        // Only the direct children of a come back, in name order: the file a.txt, then the folder
        // b.
        assertEquals(listOf(root / "a" / "a.txt", root / "a" / "b"), files.d(root / "a"))
        assertEquals("x", FileSystem.SYSTEM.read(root / "a" / "b" / "c.txt") { readUtf8() })
    }
}
