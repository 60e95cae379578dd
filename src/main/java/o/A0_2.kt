package o

typealias A0_2 = androidx.compose.foundation.ScrollState
