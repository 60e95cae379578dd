package placeholders

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The loading placeholder (app.ui.ProfileSkeleton). */
@Composable
fun ProfileSkeleton(modifier: Modifier?) = app.ui.ProfileSkeleton(modifier)
