package V

/** Short name for Compose's snapshot state map. */
typealias w_2<K, V> = androidx.compose.runtime.snapshots.SnapshotStateMap<K, V>
