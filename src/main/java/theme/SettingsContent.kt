/*
 * Builds the account settings page and the help sheet that its help row opens. The page is a
 * composable lambda handed to SettingsLambda kind 0 with a Density that keeps the screen's density
 * but sets font scale to 1. Taps go through small function objects: FlagGatedAction for the theme
 * chips, SettingsLambda kinds 1 and 2 for the help and legal rows, and ViewClickLambda for the
 * sheet's rows. showHelp is the only state the page and the sheet share.
 */
package theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.asContent
import app.signin.FlagGatedAction
import app.signin.clearSessionSuspend
import app.theme.AppColors
import chips.OptionChip
import kotlinx.coroutines.launch
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material.icons.filled.Email
import settings.ViewClickLambda
import ui.ListItemRow
import ui.SectionDivider

/**
 * The account page's settings at a fixed font scale (SettingsLambda kind 0): the theme choice, "Help & support"
 * (kind 1, opens the help sheet), the legal pages (kind 2, open through the UriHandler) and "Sign out", which ends the
 * session, then onSignedOut.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsContent(onSignedOut: () -> Unit) {
    // These locals are read in this function's composition, then captured by page and the click
    // objects.
    val view = LocalView.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val uriHandler = LocalUriHandler.current
    // Remembered across recompositions. SettingsLambda kind 1 gets it, and the sheet's dismiss
    // sets it back to false.
    val showHelp = remember { mutableStateOf(false) }
    // Nothing in page runs here; it runs when the wrapper at the end invokes it.
    val page: @Composable () -> Unit = {
        Column(
            Modifier.fillMaxSize().background(AppColors.background).statusBarsPadding().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Text("Theme", color = AppColors.textSecondary, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Read once per pass, so every chip compares against the same value.
                val current = ThemeHolder.themeMode.value
                // Kind 4 saves and applies the mode; the chosen one ignores taps.
                for (mode in ThemeMode.entries) {
                    // Only the first character is title-cased, so a stored "dark" reads "Dark".
                    OptionChip(mode.storedValue.replaceFirstChar(Char::titlecase), mode == current, FlagGatedAction(mode == current, view, mode, 4))
                }
            }
            // Each entry is a function object that asContent turns into a composable, and each
            // gets its own rounded surface card. Kind 1 takes showHelp, and kind 2 takes the
            // UriHandler.
            for (rows in listOf(SettingsLambda(1, view, showHelp), SettingsLambda(2, view, uriHandler))) {
                Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(AppColors.surface)) {
                    asContent<@Composable () -> Unit>(rows)()
                }
            }
            Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(AppColors.surface)) {
                // onSignedOut runs only after clearSessionSuspend returns, and not at all if it
                // throws. The remembered scope is cancelled if this leaves composition, which can
                // stop both.
                ListItemRow(
                    Icons.AutoMirrored.Filled.Logout, "Sign out", null, null, false,
                    { scope.launch { clearSessionSuspend(context); onSignedOut() } }, currentComposer, 0, 0,
                )
            }
        }
    }
    val density = LocalDensity.current
    // composableLambdaInstance wraps page with key -1, tracked, so SettingsLambda can call it as a
    // composable.
    asContent<@Composable () -> Unit>(SettingsLambda(0, Density(density.density, 1f), composableLambdaInstance(-1, true, page)))()
    if (showHelp.value) {
        // Dismissing sets showHelp to false, so the next recomposition drops the sheet.
        ModalBottomSheet({ showHelp.value = false }, containerColor = AppColors.surface) {
            Text(
                "Help & support", Modifier.padding(start = 20.dp, bottom = 32.dp),
                color = AppColors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold,
            )
            // Kinds 4 to 6 of the legal rows' click open the help pages.
            for ((i, row) in listOf(Icons.AutoMirrored.Filled.Help to "Questions", Icons.AutoMirrored.Filled.Chat to "WhatsApp", Icons.Filled.Email to "Email").withIndex()) {
                // Dividers go between rows, not before the first, so three rows get two dividers.
                if (i > 0) SectionDivider(0, currentComposer)
                // The rows, in order, get click kinds 4, 5 and 6.
                ListItemRow(row.first, row.second, null, null, true, ViewClickLambda(view, uriHandler, 4 + i), currentComposer, 0, 0)
            }
        }
    }
}
