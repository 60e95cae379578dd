/*
 * Builds a wallet bottom sheet by driving the Compose Composer directly. The layout is a
 * full-width box holding a padded column with a wallet icon badge, a headline, a subtitle, a
 * bordered balance card, an explanatory line and a full-width action button, plus an extra overlay
 * for new users. Each layout node is opened with startReusableNode, given its measure policy,
 * locals, key hash and modifier, filled with its children, and closed with endNode in nesting
 * order. Texts are chosen from addedAmount, isNewUser, creditUsed, walletCredit and maxPerOrder.
 * The badge scale follows progressState and the large figure follows animatedAmount.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.wallet.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.pressScaleClick
import nodes.NodeSetters
import runtime.NodeUpdate
import layout.Spacers
import layout.ColumnPolicy
import layout.BoxPolicy
import material.IconComposable
import material.TextComposable
import runtime.ComposeHelpers

/**
 * Takes all rendered data as constructor values and implements a three-argument function, so it
 * can be invoked with a scope, a Composer and an int of changed flags; only the last two are read.
 */
internal class WalletBottomSheet(
    private val isNewUser: Boolean,
    private val progressState: Animatable<Float, AnimationVector1D>,
    private val addedAmount: Int,
    private val creditUsed: Int,
    private val walletCredit: Int,
    private val maxPerOrder: Int,
    private val onStartShopping: () -> Unit,
    private val animatedAmount: MutableIntState,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Returns Unit on both the skipped path and the full build.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Both casts throw ClassCastException when the caller passes the wrong types: composerArg
        // must be a Composer and changedArg a Number.
        val composer = composerArg as Composer
        // Example: changed = 16 gives 16 and 0x11 = 16, so a skipping composer jumps past the
        // whole sheet; changed = 17 or 0 masks to 17 or 0 and forces the full build.
        val changed = (changedArg as Number).toInt()
        // Skips everything below when changed has bit 0x10 set and 0x01 clear (masked value 16)
        // and composer.skipping is true.
        if ((changed and 0x11) == 16 && composer.skipping) {
            // Leaves the nodes emitted in the previous composition in place; none of the
            // constructor values are read on this path.
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier

            // Sheet root box
            val sheetModifier = modifier.fillMaxWidth(1.0f)
            // Top-start alignment with false as the second argument; the icon badge and the button
            // reuse the same call with centered alignment.
            val sheetPolicy = BoxPolicy.measurePolicy(Alignment.TopStart, false)
            // Key hash, local map and materialized modifier are captured before startReusableNode
            // and applied to the node only after it is created or reused.
            val sheetHash = composer.compoundKeyHash
            val sheetLocals = composer.currentCompositionLocalMap
            val sheetMaterialized = composer.materialize(sheetModifier)
            // One constructor serves all five layout nodes, so every box and column here is the
            // same node type, differing only in the policy and modifier set on it.
            val nodeConstructor = NodeSetters.constructor
            composer.startReusableNode()
            // Each node repeats this branch on composer.inserting, then the setters in the same
            // order.
            if (composer.inserting) {
                // createNode happens only the first time this position is composed; later passes
                // take useNode and update the existing node in place.
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            NodeUpdate.set(composer, setMeasurePolicy, sheetPolicy)
            val setLocals = NodeSetters.setLocalMap
            NodeUpdate.set(composer, setLocals, sheetLocals)
            val setHash = NodeSetters.setKeyHash
            // setHash runs only when composer.inserting is true or composer.rememberedValue() differs
            // from the hash captured before startReusableNode(); each node repeats this check.
            if (composer.inserting || composer.rememberedValue() != sheetHash) {
                ComposeHelpers.applyCompositeKeyHash(sheetHash, composer, sheetHash, setHash)
            }
            val setModifier = NodeSetters.setModifier
            NodeUpdate.set(composer, setModifier, sheetMaterialized)
            // Kept for the new-user overlay at the end, whose modifier is taken from it after the
            // column has closed.
            val boxScope = androidx.compose.foundation.layout.b_2.a

            // Content column
            val columnBase = modifier.fillMaxWidth(1.0f).navigationBarsPadding()
            // Despite its name, this value is also the column's bottom padding: sides and bottom
            // get 24 dp while the top gets 8 dp.
            val horizontalPadding = 24f
            val columnModifier = columnBase.padding(horizontal = horizontalPadding.dp).padding(top = 8.dp, bottom = horizontalPadding.dp)
            val horizontalAlignment = Alignment.CenterHorizontally
            val verticalArrangement = Arrangement.Top
            val columnPolicy = ColumnPolicy.measurePolicy(verticalArrangement, horizontalAlignment, composer, 48)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            NodeUpdate.set(composer, setMeasurePolicy, columnPolicy)
            NodeUpdate.set(composer, setLocals, columnLocals)
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                ComposeHelpers.applyCompositeKeyHash(columnHash, composer, columnHash, setHash)
            }
            NodeUpdate.set(composer, setModifier, columnMaterialized)

            // Icon badge, scaled by the animation progress
            val iconClip = modifier
                .size(64.dp)
                .scale(progressState.value)
                .clip(RoundedCornerShape(18.dp))
            // The same accent color is reused for the action button further down.
            val accentColor = theme.AppColors.accent()
            // RectangleShape is passed with each color below; the visible rounding comes from the
            // clip already applied in each modifier chain.
            val backgroundShape = RectangleShape
            // iconClip carries the 64 dp size, the progressState scale and the 18 dp rounded clip.
            // Because progressState.value is read here, the badge is drawn at zero size while that
            // value is 0f and reaches full size at 1f.
            val iconModifier = androidx.compose.foundation.a_2.b(iconClip, accentColor, backgroundShape)
            val centerAlignment = Alignment.Center
            val iconPolicy = BoxPolicy.measurePolicy(centerAlignment, false)
            val iconHash = composer.compoundKeyHash
            val iconLocals = composer.currentCompositionLocalMap
            val iconMaterialized = composer.materialize(iconModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            NodeUpdate.set(composer, setMeasurePolicy, iconPolicy)
            NodeUpdate.set(composer, setLocals, iconLocals)
            if (composer.inserting || composer.rememberedValue() != iconHash) {
                ComposeHelpers.applyCompositeKeyHash(iconHash, composer, iconHash, setHash)
            }
            NodeUpdate.set(composer, setModifier, iconMaterialized)
            val icon = Icons.Filled.AccountBalanceWallet
            // contentColor is shared by the wallet icon and the button label.
            val contentColor = e0.v_2.c
            // The icon has a null content description and is 32 dp, centered inside the 64 dp
            // badge by the center-aligned box policy.
            IconComposable.icon(icon, null, modifier.size(32.dp), contentColor, composer, 3504, 0)
            // Paired with the icon's startReusableNode(). The five endNode() calls match the five
            // startReusableNode() calls, innermost first.
            composer.endNode()

            // 16 is used as the gap after the badge, the card's corner radius, the card's vertical
            // padding and the gap after the card.
            val spacing = 16f
            Spacers.spacer(composer, modifier.height(spacing.dp))
            // addedAmount is tested before isNewUser, so a positive amount wins even for a new
            // user. For example, addedAmount 50 with isNewUser true shows the added line, while
            // addedAmount 0 with isNewUser true shows the line built from creditUsed.
            TextComposable.text(
                when {
                    addedAmount > 0 -> "₹$addedAmount added to your wallet!"
                    isNewUser -> "You got ₹$creditUsed!"
                    else -> "Your wallet"
                },
                null, theme.AppColors.textPrimary(), 22.sp, null, FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 199680, 0, 131026,
            )
            Spacers.spacer(composer, modifier.height(4.dp))
            // Uses the same priority as the headline: first addedAmount > 0, then isNewUser, then
            // the default text.
            TextComposable.text(
                if (addedAmount > 0)
                    "A gift from Shopwise. Order now and it comes off your bill."
                else if (isNewUser)
                    "A welcome gift from Shopwise, just for you."
                else
                    "Money you can spend on your orders.",
                null, theme.AppColors.textSecondary(), 14.sp, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 130546,
            )
            // 20 separates the subtitle from the card, and the explanatory line from the button.
            val sectionSpacing = 20f
            Spacers.spacer(composer, modifier.height(sectionSpacing.dp))

            // Balance card
            val cardModifier = a5.a_2.n(
                androidx.compose.foundation.a_2.b(
                    modifier.fillMaxWidth(1.0f).clip(RoundedCornerShape(spacing.dp)),
                    theme.AppColors.background(),
                    backgroundShape,
                ),
                1f, theme.AppColors.border(), RoundedCornerShape(spacing.dp),
            ).padding(vertical = spacing.dp)
            // The card column takes the same arrangement, alignment and arguments as the outer
            // column, so its label and amount stack from the top and are centered.
            val cardPolicy = ColumnPolicy.measurePolicy(verticalArrangement, horizontalAlignment, composer, 48)
            val cardHash = composer.compoundKeyHash
            val cardLocals = composer.currentCompositionLocalMap
            val cardMaterialized = composer.materialize(cardModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            NodeUpdate.set(composer, setMeasurePolicy, cardPolicy)
            NodeUpdate.set(composer, setLocals, cardLocals)
            if (composer.inserting || composer.rememberedValue() != cardHash) {
                ComposeHelpers.applyCompositeKeyHash(cardHash, composer, cardHash, setHash)
            }
            NodeUpdate.set(composer, setModifier, cardMaterialized)
            // SemiBold is shared by the card label and the button label.
            val labelWeight = FontWeight.SemiBold
            // The label switches on addedAmount > 0 alone and does not depend on isNewUser.
            TextComposable.text(
                if (addedAmount > 0) "ADDED" else "BALANCE",
                null, theme.AppColors.textMuted(), 12.sp, null, labelWeight, null, 1.sp, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 12782592, 0, 130898,
            )
            // Shows animatedAmount.intValue, not addedAmount or walletCredit.
            TextComposable.text(
                "\u20b9" + animatedAmount.intValue,
                null, theme.AppColors.textPrimary(), 40.sp, null, FontWeight.ExtraBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 199680, 0, 131026,
            )
            // Paired with the card's startReusableNode().
            composer.endNode()

            Spacers.spacer(composer, modifier.height(spacing.dp))
            // Branches are tested in order. With addedAmount 0, walletCredit 100 and maxPerOrder
            // 0, the per-order limit text is skipped and the plain line shows. With walletCredit 0
            // and creditUsed 40, the thank-you line shows. All zeros fall through to the
            // empty-wallet text, and since every test is "> 0", negative values act like zero.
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
            TextComposable.text(
                walletText,
                null, theme.AppColors.textSecondary(), 13.5.sp, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 130546,
            )
            Spacers.spacer(composer, modifier.height(sectionSpacing.dp))

            // Action button
            val buttonBase = androidx.compose.foundation.a_2.b(
                modifier.fillMaxWidth(1.0f).height(50.dp).clip(RoundedCornerShape(14.dp)),
                accentColor,
                backgroundShape,
            )
            // Click handler is remembered and recreated only when the callback changes
            composer.startReplaceGroup(268131622)
            // Copying the callback to a local lets composer.changed compare it with the value
            // recorded at this slot in the previous composition.
            val startShopping = onStartShopping
            val callbackChanged = composer.changed(startShopping)
            var rememberedClick = composer.rememberedValue()
            // Also rebuilt when composer.rememberedValue() returns Composer.Empty; otherwise the
            // stored action is reused.
            if (callbackChanged || rememberedClick == Composer.Empty) {
                // The action is built from startShopping and 15; updateRememberedValue stores it
                // so later compositions read it back at the same slot.
                rememberedClick = p2.Callback(startShopping, 15)
                composer.updateRememberedValue(rememberedClick)
            }
            // The cast throws if the stored value is not a () -> Unit.
            val clickAction = rememberedClick as () -> Unit
            // Paired with startReplaceGroup(268131622).
            composer.endReplaceGroup()
            // The button modifier is built after endReplaceGroup, so only the callback lookup
            // lives inside that group.
            val buttonModifier = buttonBase.pressScaleClick(0.98f, clickAction)
            // Center alignment places the single label in the middle of the 50 dp button.
            val buttonPolicy = BoxPolicy.measurePolicy(centerAlignment, false)
            val buttonHash = composer.compoundKeyHash
            val buttonLocals = composer.currentCompositionLocalMap
            val buttonMaterialized = composer.materialize(buttonModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            NodeUpdate.set(composer, setMeasurePolicy, buttonPolicy)
            NodeUpdate.set(composer, setLocals, buttonLocals)
            if (composer.inserting || composer.rememberedValue() != buttonHash) {
                ComposeHelpers.applyCompositeKeyHash(buttonHash, composer, buttonHash, setHash)
            }
            NodeUpdate.set(composer, setModifier, buttonMaterialized)
            // The label depends only on isNewUser, so a returning user who just received credit
            // still sees the second label.
            TextComposable.text(
                if (isNewUser) "Start shopping" else "Got it",
                null, contentColor, 15.sp, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 200064, 0, 131026,
            )
            // Paired with the button's startReusableNode().
            composer.endNode()
            // Paired with the column's startReusableNode().
            composer.endNode()

            // Extra overlay over the whole sheet for new users
            composer.startReplaceGroup(-577351157)
            // The overlay is emitted after the column closes but before the sheet node closes, so
            // it becomes a later sibling of the column inside the top-start box.
            if (isNewUser) {
                a.a_2.a(boxScope.b(), composer, 0)
            }
            // Runs whether or not the overlay was added, keeping startReplaceGroup(-577351157) and
            // endReplaceGroup() paired.
            composer.endReplaceGroup()
            // Paired with the sheet's startReusableNode(), the last to close.
            composer.endNode()
        }
        return Unit
    }
}
