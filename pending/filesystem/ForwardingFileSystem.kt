/*
 * Wraps another file system and forwards each operation to it, changing only a few results on the
 * way. Directory listings come back sorted. Metadata for a symlink is rebuilt as a new object with
 * the same fields. Opening a sink through k first creates every missing parent directory,
 * outermost first, so the delegate can write into a path whose folders do not exist yet.
 */
package filesystem

import A.FileMetadata
import y8.FileHandle
import y8.FileSystem
import y8.Path
import y8.Sink
import y8.Source
import y8.w_2

class ForwardingFileSystem(
    delegate: w_2
) : FileSystem() {

    /**
     * Calls go through this property, typed as FileSystem rather than the constructor's w_2 type.
     */
    val delegate: FileSystem = delegate

    override fun a(file: Path): Sink = delegate.a(file)

    override fun atomicMove(source: Path, target: Path) = delegate.atomicMove(source, target)

    override fun createDirectory(dir: Path) = delegate.createDirectory(dir)

    override fun delete(path: Path) = delegate.delete(path)

    /**
     * The listing is copied into a mutable list so it can be sorted; lists with zero or one entry
     * are returned unsorted.
     */
    override fun list(dir: Path): List<Path> = delegate.list(dir).toMutableList().apply {
        if (size > 1) sort()
    }

    override fun metadataOrNull(path: Path): FileMetadata? {
        val metadata = delegate.metadataOrNull(path) ?: return null
        val symlinkTarget = metadata.symlinkTarget ?: return metadata
        // a symlink gets a fresh metadata object around the same target
        return FileMetadata(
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

    override fun j(file: Path): FileHandle = delegate.j(file)

    override fun source(file: Path): Source = delegate.source(file)

    override fun k(file: Path): Sink {
        // create the missing parent directories, outermost first
        file.parent()?.let { parent ->
            val missingParents = ArrayDeque<Path>()
            var tmp: Path? = parent
            // Climbs from the parent until it reaches an existing ancestor or the root; addFirst
            // keeps the outermost folder at the front. Example: writing a/b/c/d.txt when only a
            // exists queues a/b/c, then a/b, giving the order [a/b, a/b/c].
            while (tmp != null && !exists(tmp)) {
                missingParents.addFirst(tmp)
                tmp = tmp.parent()
            }
            for (missing in missingParents) {
                delegate.createDirectory(missing)
            }
        }

        return delegate.k(file)
    }

    override fun toString():String {
        return "${ForwardingFileSystem::class.simpleName}($delegate)"
    }
}
