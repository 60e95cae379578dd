/*
 * Serves Material's auto-mirrored back arrow, which flips in right-to-left layouts, as the back
 * icon.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

val BackIcon: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
