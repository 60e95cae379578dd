package I

/** Short name for a material3 bottom sheet's state. */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
typealias A0_2 = androidx.compose.material3.SheetState
