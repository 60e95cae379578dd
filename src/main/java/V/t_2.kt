// Short name for Compose's SnapshotStateList.
package V

typealias t_2<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
