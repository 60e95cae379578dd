/*
 * Draws a cart control that, depending on showAdd, is either a single add button or a quantity
 * stepper. Size, shape, colours and callbacks come from the constructor. invoke is an operator
 * that takes an AnimatedContentScope, so an instance can be called like a composable. Every tap
 * gives a keyboard-tap haptic on view before its callback runs. A windowSize of COMPACT picks
 * smaller text and icons.
 */
package app.cart

import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import effects.bounceClick
import theme.ColorPalette

/**
 * count is only displayed and nothing here changes it, so the shown number moves only when a new
 * count is passed in.
 */
class AddRemoveContent(
    val modifier: Modifier,
    val width: Dp,
    val height: Dp,
    val shape: Shape,
    val enabled: Boolean,
    val view: View,
    val onAddAction: () -> Unit,
    val windowSize: WindowSize,
    val onRemoveClick: () -> Unit,
    val count: Int,
    val onAddClick: () -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        showAdd: Boolean,
    ) {
        // A false showAdd draws the add or Sold out button, and a true one draws the stepper.
        if (!showAdd) {
            // An orange border marks an item that can be added. A disabled item gets a
            // surface-coloured border and a muted "Sold out" label instead.
            val borderColor = Color((if (enabled) ColorPalette.colorBrand else ColorPalette.getSurfaceColor()).toULong())
            // Modifier order matters here: clip comes before background, so the fill stays inside
            // shape, and the border uses the same shape on top. Palette values are converted to
            // ULong and wrapped by Color, so they are read as packed Compose colours rather than
            // ARGB ints.
            Box(
                modifier = modifier
                    .width(width)
                    .height(height)
                    .clip(shape)
                    .background(Color(ColorPalette.getButtonBackgroundColor().toULong()))
                    .border(1.2.dp, borderColor, shape)
                    .bounceClick(
                        0.92f,
                        remember(enabled, view, onAddAction) {
                            {
                                // Sold-out items ignore the tap
                                if (enabled) {
                                    // remember is keyed on enabled, view and onAddAction, so the
                                    // lambda is rebuilt whenever any of them changes and the
                                    // enabled check is never stale.
                                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                                    onAddAction()
                                }
                            }
                        },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // COMPACT gives 12.5sp and any other windowSize gives 16sp.
                Text(
                    text = if (enabled) "ADD" else "Sold out",
                    color = Color((if (enabled) ColorPalette.colorBrand else ColorPalette.getTextMutedColor()).toULong()),
                    fontSize = if (windowSize == WindowSize.COMPACT) 12.5.sp else 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        } else {
            // Quantity stepper: remove one, current count, add one
            Row(
                modifier = modifier
                    .width(width)
                    .height(height)
                    .clip(shape)
                    .background(Color(ColorPalette.colorBrand.toULong())),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both icon boxes have weight 1f, so the Row measures the count text first and
                // splits the rest evenly. For example, with a width of 100dp and a 20dp count,
                // each box gets 40dp.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(height)
                        .bounceClick(
                            0.78f,
                            remember(view, onRemoveClick) {
                                {
                                    // Unlike the add button, the stepper never checks enabled, so
                                    // remove and add taps always reach their callbacks.
                                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                                    onRemoveClick()
                                }
                            },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Filled.Remove,
                        contentDescription = "Remove one",
                        modifier = Modifier
                            .width(if (windowSize == WindowSize.COMPACT) 14.dp else 18.dp)
                            .height(if (windowSize == WindowSize.COMPACT) 14.dp else 18.dp),
                        tint = Color.White,
                    )
                }
                // count is printed as is, with no clamping. Taps on this text trigger neither
                // callback.
                Text(
                    text = count.toString(),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color.White,
                    fontSize = if (windowSize == WindowSize.COMPACT) 13.sp else 17.sp,
                    fontWeight = FontWeight.Bold,
                )
                // Mirrors the remove box on the right side but calls onAddClick.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(height)
                        .bounceClick(
                            0.78f,
                            remember(view, onAddClick) {
                                {
                                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                                    onAddClick()
                                }
                            },
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Filled.Add,
                        contentDescription = "Add one",
                        modifier = Modifier
                            .width(if (windowSize == WindowSize.COMPACT) 14.dp else 18.dp)
                            .height(if (windowSize == WindowSize.COMPACT) 14.dp else 18.dp),
                        tint = Color.White,
                    )
                }
            }
        }
    }
}
