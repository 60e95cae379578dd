package B5

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet

/** Packs two floats the way CornerRadius and Offset hold them: x high, y low. */
object v_2 {
    @JvmStatic fun a(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    /** The wallet icon. */
    @JvmStatic fun n() = Icons.Filled.AccountBalanceWallet
}
