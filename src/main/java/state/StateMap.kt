package state

/** Quantities by product id. */
typealias StateMap = androidx.compose.runtime.snapshots.SnapshotStateMap<String, Int>
