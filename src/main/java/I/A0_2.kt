@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package I

typealias A0_2 = androidx.compose.material3.SheetState
