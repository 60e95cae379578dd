package grids

typealias GridItemScope = androidx.compose.foundation.lazy.grid.LazyGridItemScope
