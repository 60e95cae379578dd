/*
 * Renders the checkout payment list as Compose items, showing the primary methods always and the
 * extra wallets only after the user expands the list. Each item is marked selected by comparing
 * its id with selectedId and forwards taps to onSelect. While the list is collapsed and wallets
 * exist, a tappable orange row stands in for them. Tapping that row flips the shared expanded
 * state, which recomposes the list with the wallets appended and hides the row.
 */
package app.checkout2

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.shop.Wallet
import checkout.CheckoutActions
import theme.ColorPalette

@Composable
fun PaymentMethodsContent(
        methods: List<Wallet>,
        wallets: List<Wallet>,
        expanded: MutableState<Boolean>,
        selectedId: String?,
        anchor: View,
        onSelect: (Wallet) -> Unit,
    ) {
        // The methods come first; the wallets follow only once the list is expanded.
        (methods + (if (expanded.value) wallets else emptyList()))
         .forEachIndexed { index, wallet: Wallet ->
        if (index > 0) CheckoutActions.Divider()
     // Dividers go only between items, so three items get two dividers and a single item gets
     // none.
     CheckoutActions.PaymentMethodItem(
      wallet = wallet,
      selected = selectedId == wallet.id,
      onSelect = {
             onSelect(wallet)
      },
     )
    }
        // The row is hidden once the list is expanded, since the wallets are already shown then,
        // and also when there are no wallets to reveal.
        if (!expanded.value && wallets.isNotEmpty()) {
        CheckoutActions.Divider()
     Row(
      modifier = androidx.compose.ui.Modifier.fillMaxWidth()
       .clickable {
             expanded.value = true
      }
       .padding(horizontal = 14.dp, vertical = 13.dp),
      verticalAlignment = Alignment.CenterVertically,
     ) {
            Text(
       text = "Wallets, Pay Later, EMI",
       modifier = androidx.compose.ui.Modifier.weight(1f),
       color = Color(ColorPalette.colorOrange.toULong()),
       fontSize = 14.sp,
       fontWeight = FontWeight.SemiBold,
            )
      Icon(
       imageVector = Icons.Default.KeyboardArrowDown,
       contentDescription = null,
       tint = Color(ColorPalette.colorOrange.toULong()),
       modifier = androidx.compose.ui.Modifier.size(20.dp),
      )
    }
    }
    }
