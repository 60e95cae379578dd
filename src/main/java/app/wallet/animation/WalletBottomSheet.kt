package app.wallet.animation

import I.H0_2
import L.*
import I.r
import L.g0_2
import L.p_2
import Y4.a_2
import Y4.f_2
import n.d
import n.e
import t.t_2
import v4.u_2
import w0.j_2

internal class WalletBottomSheet(
    private val isNewUser: Boolean,
    private val progressState: e,
    private val addedAmount: Int,
    private val creditUsed: Int,
    private val walletCredit: Int,
    private val maxPerOrder: Int,
    private val onStartShopping: a_2<Unit>,
    private val animatedAmount: g0_2,
) : f_2<Any?, Any?, Any?, Any?> {

    /**
     * Returns L4.o_2.a on both the skipped path and the full build.
     */
    override fun b(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as p_2
        // Throws if changedArg is null or not a Number.
        val changed = (changedArg as Number).toInt()
        // Skips everything below when changed has bit 0x10 set and 0x01 clear (masked value 16)
        // and composer.C() is true.
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.Q()
        } else {
            // Every modifier chain below starts from this same base.
            val modifier = X.l_2.a

            // Sheet root box
            val sheetModifier = androidx.compose.foundation.layout.a_2.f(modifier, 1.0f)
            val sheetPolicy = t.o_2.e(X.b_2.a, false)
            val sheetHash = composer.P
            val sheetLocals = composer.n()
            val sheetMaterialized = X.a_2.d(composer, sheetModifier)
            // One constructor shared by all five nodes: sheet, column, icon, card and button.
            val nodeConstructor = j_2.b
            composer.Z()
            // Each node repeats this branch on composer.O, then the setters in the same order.
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.i0()
            }
            val setMeasurePolicy = j_2.f
            L.d_2.V(composer, setMeasurePolicy, sheetPolicy)
            val setLocals = j_2.e
            L.d_2.V(composer, setLocals, sheetLocals)
            val setHash = j_2.g
            // setHash runs only when composer.O is true or composer.L() differs from the hash
            // captured before Z(); each node repeats this check.
            if (composer.O || composer.L() != sheetHash) {
                c.b_2.s(sheetHash, composer, sheetHash, setHash)
            }
            val setModifier = j_2.d
            L.d_2.V(composer, setModifier, sheetMaterialized)
            val boxScope = androidx.compose.foundation.layout.b_2.a

            // Content column
            val columnBase = t.c_2.k(androidx.compose.foundation.layout.a_2.f(modifier, 1.0f))
            // Also passed as the fourth offset of the outer call, so the side and final padding
            // stay equal.
            val horizontalPadding = 24f
            val columnModifier = androidx.compose.foundation.layout.a_2.q(
                androidx.compose.foundation.layout.a_2.o(columnBase, horizontalPadding, 0.0f, 2),
                0.0f, 8f, 0.0f, horizontalPadding, 5,
            )
            val horizontalAlignment = X.b_2.r
            val verticalArrangement = t.j_2.b
            // The card uses the same arrangement, alignment and flag 48.
            val columnPolicy = t_2.a(verticalArrangement, horizontalAlignment, composer, 48)
            val columnHash = composer.P
            val columnLocals = composer.n()
            val columnMaterialized = X.a_2.d(composer, columnModifier)
            composer.Z()
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.i0()
            }
            L.d_2.V(composer, setMeasurePolicy, columnPolicy)
            L.d_2.V(composer, setLocals, columnLocals)
            if (composer.O || composer.L() != columnHash) {
                c.b_2.s(columnHash, composer, columnHash, setHash)
            }
            L.d_2.V(composer, setModifier, columnMaterialized)

            // Icon badge, scaled by the animation progress
            val iconClip = g.a_2.k(
                u_2.L(
                    androidx.compose.foundation.layout.a_2.s(modifier, 64f),
                    (progressState.d() as Number).toFloat(),
                ),
                y.e.b(18f),
            )
            // Shared by the icon badge and the action button.
            val accentColor = b2.b_2.b
            // Same shape for the icon, card and button backgrounds.
            val backgroundShape = e0.p_2.a
            val iconModifier = androidx.compose.foundation.a_2.b(iconClip, accentColor, backgroundShape)
            val centerAlignment = X.b_2.e
            val iconPolicy = t.o_2.e(centerAlignment, false)
            val iconHash = composer.P
            val iconLocals = composer.n()
            val iconMaterialized = X.a_2.d(composer, iconModifier)
            composer.Z()
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.i0()
            }
            L.d_2.V(composer, setMeasurePolicy, iconPolicy)
            L.d_2.V(composer, setLocals, iconLocals)
            if (composer.O || composer.L() != iconHash) {
                c.b_2.s(iconHash, composer, iconHash, setHash)
            }
            L.d_2.V(composer, setModifier, iconMaterialized)
            val icon = B5.v_2.n()
            val contentColor = e0.v_2.c
            r.a(icon, null, androidx.compose.foundation.layout.a_2.s(modifier, 32f), contentColor, composer, 3504, 0)
            // Paired with the icon's Z(). The five q(true) calls match the five Z() calls,
            // innermost first.
            composer.q(true)

            // Reused for spacers, the card's corner radius, border shape and padding; changing it
            // moves all of these.
            val spacing = 16f
            t.c_2.b(composer, androidx.compose.foundation.layout.a_2.h(modifier, spacing))
            H0_2.b(
                when {
                    // addedAmount wins over isNewUser: a new user with 50 added sees "₹50 added to
                    // your wallet!".
                    addedAmount > 0 -> "₹$addedAmount added to your wallet!"
                    isNewUser -> "You got ₹$creditUsed!"
                    else -> "Your wallet"
                },
                null, b2.b_2.l(), B3.b_2.H(22), null, K0.k_2.k, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 199680, 0, 131026,
            )
            t.c_2.b(composer, androidx.compose.foundation.layout.a_2.h(modifier, 4f))
            H0_2.b(
                if (addedAmount > 0)
                    "A gift from Shopwise. Order now and it comes off your bill."
                else if (isNewUser)
                    "A welcome gift from Shopwise, just for you."
                else
                    "Money you can spend on your orders.",
                null, b2.b_2.m(), B3.b_2.H(14), null, null, null, 0L, null, Q0.g_2(3), 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 130546,
            )
            val sectionSpacing = 20f
            t.c_2.b(composer, androidx.compose.foundation.layout.a_2.h(modifier, sectionSpacing))

            // Balance card
            val cardModifier = androidx.compose.foundation.layout.a_2.o(
                a5.a_2.n(
                    androidx.compose.foundation.a_2.b(
                        g.a_2.k(androidx.compose.foundation.layout.a_2.f(modifier, 1.0f), y.e.b(spacing)),
                        b2.b_2.g(),
                        backgroundShape,
                    ),
                    1f, b2.b_2.c(), y.e.b(spacing),
                ),
                0.0f, spacing, 1,
            )
            val cardPolicy = t_2.a(verticalArrangement, horizontalAlignment, composer, 48)
            val cardHash = composer.P
            val cardLocals = composer.n()
            val cardMaterialized = X.a_2.d(composer, cardModifier)
            composer.Z()
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.i0()
            }
            L.d_2.V(composer, setMeasurePolicy, cardPolicy)
            L.d_2.V(composer, setLocals, cardLocals)
            if (composer.O || composer.L() != cardHash) {
                c.b_2.s(cardHash, composer, cardHash, setHash)
            }
            L.d_2.V(composer, setModifier, cardMaterialized)
            val labelWeight = K0.k_2.f
            H0_2.b(
                if (addedAmount > 0) "ADDED" else "BALANCE",
                null, b2.b_2.k(), B3.b_2.H(12), null, labelWeight, null, B3.b_2.H(1), null, null, 0L, 0, false, 0, 0,
                null, null, composer, 12782592, 0, 130898,
            )
            // Shows animatedAmount.g(), not addedAmount or walletCredit.
            H0_2.b(
                c.b_2.i(animatedAmount.g(), "\u20b9"),
                null, b2.b_2.l(), B3.b_2.H(40), null, K0.k_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 199680, 0, 131026,
            )
            // Paired with the card's Z().
            composer.q(true)

            t.c_2.b(composer, androidx.compose.foundation.layout.a_2.h(modifier, spacing))
            // Branch order matters. addedAmount > 0 wins. The per-order limit shows only when
            // maxPerOrder > 0. The used-credit text needs walletCredit <= 0 and creditUsed > 0,
            // e.g. walletCredit 0 with creditUsed 100.
            val walletText = when {
                addedAmount > 0 -> "Your wallet now has ₹$walletCredit."
                walletCredit > 0 && maxPerOrder > 0 ->
                    "It comes off your bill by itself when you order, up to ₹$maxPerOrder each time."
                walletCredit > 0 ->
                    "It comes off your bill by itself when you order."
                creditUsed > 0 ->
                    "You've used your wallet credit. Thanks for ordering with us!"
                else ->
                    "No credit in your wallet right now. Credit from Shopwise will show up here."
            }
            H0_2.b(
                walletText,
                null, b2.b_2.m(), B3.b_2.G(13.5), null, null, null, 0L, null, Q0.g_2(3), 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 130546,
            )
            t.c_2.b(composer, androidx.compose.foundation.layout.a_2.h(modifier, sectionSpacing))

            // Action button
            val buttonBase = androidx.compose.foundation.a_2.b(
                g.a_2.k(
                    androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.layout.a_2.f(modifier, 1.0f), 50f),
                    y.e.b(14f),
                ),
                accentColor,
                backgroundShape,
            )
            // Click handler is remembered and recreated only when the callback changes
            composer.V(268131622)
            val startShopping = onStartShopping
            val callbackChanged = composer.g(startShopping)
            var rememberedClick = composer.L()
            // Also rebuilt when composer.L() returns L.l_2.a; otherwise the stored action is
            // reused.
            if (callbackChanged || rememberedClick == L.l_2.a) {
                rememberedClick = p2.i_2(startShopping, 15)
                composer.f0(rememberedClick)
            }
            // The cast throws if the stored value is not an a_2.
            val clickAction = rememberedClick as a_2<Unit>
            // Paired with V(268131622).
            composer.q(false)
            val buttonModifier = B5.e.D(buttonBase, 0.98f, clickAction)
            val buttonPolicy = t.o_2.e(centerAlignment, false)
            val buttonHash = composer.P
            val buttonLocals = composer.n()
            val buttonMaterialized = X.a_2.d(composer, buttonModifier)
            composer.Z()
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.i0()
            }
            L.d_2.V(composer, setMeasurePolicy, buttonPolicy)
            L.d_2.V(composer, setLocals, buttonLocals)
            if (composer.O || composer.L() != buttonHash) {
                c.b_2.s(buttonHash, composer, buttonHash, setHash)
            }
            L.d_2.V(composer, setModifier, buttonMaterialized)
            H0_2.b(
                if (isNewUser) "Start shopping" else "Got it",
                null, contentColor, B3.b_2.H(15), null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 200064, 0, 131026,
            )
            // Paired with the button's Z().
            composer.q(true)
            // Paired with the column's Z().
            composer.q(true)

            // Extra overlay over the whole sheet for new users
            composer.V(-577351157)
            if (isNewUser) {
                a.a_2.a(boxScope.b(), composer, 0)
            }
            // Runs whether or not the overlay was added, keeping V(-577351157) and q(false)
            // paired.
            composer.q(false)
            // Paired with the sheet's Z(), the last to close.
            composer.q(true)
        }
        return L4.o_2.a
    }
}
