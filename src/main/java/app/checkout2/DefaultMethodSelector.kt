package app.checkout2

import androidx.compose.runtime.MutableState
import app.shop.Wallet

class DefaultMethodSelector(
        private val defaultMethod: String?,
        private val methods: List<Wallet?>,
        private val selectedMethod: MutableState<String?>,
    ) {
        suspend fun run() {
        // When a default is present and the choice is still cash on delivery,
        // switch to the first available method.
        if (defaultMethod != null && selectedMethod.value == "cod") {
            // An empty list or a null first entry leaves the selection at "cod".
            methods.firstOrNull()?.let {
     it: Wallet
      ->
             selectedMethod.value = it.id
     }
        }
    }
    }
