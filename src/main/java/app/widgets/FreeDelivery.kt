/*
 * Draws the home header's wallet chip and the wallet bottom sheet it opens. The chip only shows an
 * amount and reports taps. The sheet host owns two animations, a badge scale and a counting
 * number. It hands their state and the amounts to WalletBottomSheet, whose result asContent turns
 * into the sheet's column content.
 */
package app.widgets

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.asContent
import app.theme.AppColors
import app.ui.pressScaleClick
import app.wallet.animation.WalletBottomSheet
import app.wallet.animation.WalletCounterAnimation
import app.wallet.animation.WalletScaleAnimation

// HomeScreen names the wallet's pieces after free delivery: the chip shows the welcome credit left
// and opens the wallet sheet, which the welcome (once) and bonus events open too.

/** The header's wallet chip: the credit left (remaining); a tap opens the wallet sheet. */
@Composable
fun FreeDeliveryChip(remaining: Int, onClick: () -> Unit) {
    // The background and border use one fixed colour pair in dark theme and another in light,
    // chosen by AppColors.isDark each time the chip composes.
    Row(
        Modifier
            .height(42.dp)
            .clip(CircleShape)
            .background(if (AppColors.isDark) Color(0xFF2C2214) else Color.White.copy(alpha = 0.7f))
            .border(1.dp, Color(if (AppColors.isDark) 0xFF5A4420 else 0xFFF2C9A4), CircleShape)
            .pressScaleClick(0.9f, onClick)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.AccountBalanceWallet, "Wallet", Modifier.size(18.dp), tint = AppColors.textPrimary)
        // remaining is shown as a plain whole number after the rupee sign, so 40 gives ₹40.
        Text("₹$remaining", color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * The wallet sheet's host: the badge springs in, the amount counts up (the added amount when step
 * is one, else the credit left), and the button or a dismiss closes it. threshold is the welcome
 * credit, fee the most one order may use, unlocked a new user's welcome or news of a bonus.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FreeDeliveryDialog(remaining: Int, fee: Int, threshold: Int, unlocked: Boolean, onDismiss: () -> Unit, step: Int) {
    // The badge starts at scale 0, and WalletScaleAnimation runs once when the sheet enters
    // composition.
    val badgeScale = remember { Animatable(0f) }
    LaunchedEffect(Unit) { WalletScaleAnimation(badgeScale)() }
    // counted starts at 0 and is what the sheet displays while WalletCounterAnimation drives it.
    val counted = remember { mutableIntStateOf(0) }
    // A step above 0 selects the amount just added, and otherwise the credit left is used: step 25
    // counts to 25, while step 0 counts to remaining.
    val target = if (step > 0) step else remaining
    // Keyed on target, so a new amount restarts the counting animation.
    LaunchedEffect(target) { WalletCounterAnimation(target, counted)() }
    // skipPartiallyExpanded makes the sheet open fully instead of stopping at half height, and any
    // dismiss request goes to onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppColors.surface,
        content = asContent<@Composable ColumnScope.() -> Unit>(
            WalletBottomSheet(unlocked, badgeScale, step, threshold, remaining, fee, onDismiss, counted),
        ),
    )
}
