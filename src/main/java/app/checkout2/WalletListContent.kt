/*
 * Lays out wallets as a grid of equal-width tiles, four per row, with a small gap after the grid.
 * Each tile is marked selected by id and forwards taps to onSelect.
 */
package app.checkout2

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.shop.Wallet
import checkout.CheckoutActions

@Composable
fun WalletListContent(
        wallets: List<Wallet>,
        selectedId: String?,
        anchor: View,
        onSelect: (Wallet) -> Unit,
    ) {
        // chunked(4) splits, for example, six wallets into rows of 4 and 2; an empty list draws no
        // rows.
        wallets.chunked(4).forEach { rowWallets: List<Wallet> ->
        Row(
         modifier = androidx.compose.ui.Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
         horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            rowWallets.forEach { wallet: Wallet
      ->
             CheckoutActions.WalletItem(
       wallet = wallet,
       selected = selectedId == wallet.id,
       modifier = androidx.compose.ui.Modifier.weight(1f),
       onClick = {
              onSelect(wallet)
       },
             )
     }
    // Pad short rows so every item keeps the same width.
    repeat((4 - rowWallets.size)) {
             // For a row of 2 this adds 2 spacers with the same weight, so each tile keeps a
             // quarter of the width.
             Spacer(modifier = androidx.compose.ui.Modifier.weight(1f))
    }
        }
    }
        Spacer(modifier = androidx.compose.ui.Modifier.height(6.dp))
    }
