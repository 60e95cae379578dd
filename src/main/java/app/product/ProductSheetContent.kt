package app.product

import B4.j1_2
import B5.CartControls
import B5.CommonUi
import B5.ProductViews
import I.H0_2
import I.r
import L.W_2
import L.c0_2
import L.p_2
import L.*
import M4.m_2
import a2.ViewStateCallback
import android.content.Context
import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import theme.AppColors
import app.shop.ImageUrls
import e2.Product
import e2.ProductUnit
import java.util.Locale
import app.cart.ButtonSize
import app.cart.Images
import o.A0_2
import p2.ViewCallback
import app.home.Placeholders
import t.P_2
import t.g0_2
import t.t_2
import t.w_2
import v4.u_2
import w0.j_2

/**
 * Content of the product details bottom sheet: image, price, unit picker,
 * details card, similar products and the bottom cart bar.
 */
class ProductSheetContent(
    val shape: A0_2,
    val product: Product,
    val netQuantity: String?,
    val variants: List<ProductUnit>,
    val similarProducts: List<Product>,
    val view: View,
    val onDismiss: () -> Unit,
    val price: Double,
    val originalPrice: Double?,
    val selectedUnit: c0_2<ProductUnit?>,
    val countOf: (Product) -> Any?,
    val onAddToCart: (Product) -> Unit,
    val onIncrement: (Product, ProductUnit?) -> Unit,
    val onDecrement: (Product, ProductUnit?) -> Unit,
    val onRemove: (Product) -> Unit,
    val selectedIndex: Int
) : Y4.f_2<Any?, Any?, Any?, Any?> {
    override fun b(row: Any?, composerObj: Any?, changed: Any?): Any? {
        val composer = composerObj as p_2
        val dirty = (changed as Number).toInt()
        // Content is built unless dirty has bit 0x10 set and bit 0x01 clear and composer.C() also
        // holds; only then does Q() run instead. For example, 16 and 0x11 is 16, so that path is
        // possible, while 17 gives 17 and 0 gives 0, so both always build.
        if ((dirty and 0x11) == 16 && composer.C()) {
            composer.Q()
        } else {
            val base = X.l_2.a
            val rootModifier = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.a_2.g(base), 1.0f)
            val topStart = X.b_2.a
            val rootPolicy = t.o_2.e(topStart, false)
            val rootHash = L.d_2.G(composer)
            val rootLocals = composer.y()
            val rootNodeModifier = X.a_2.d(composer, rootModifier)
            val rootFactory = j_2.a()
            // Every layout node here follows the same steps. Z is called, then m with the factory
            // or i0, then the policy, locals and modifier are set through L.d_2.V. Each node is
            // closed by exactly one s() later. The s() calls must stay in reverse order of these
            // openings or later content lands in the wrong parent.
            composer.Z()
            if (composer.B()) {
                composer.m(rootFactory)
            } else {
                composer.i0()
            }
            L.d_2.V(composer, j_2.c(), rootPolicy)
            L.d_2.V(composer, j_2.e(), rootLocals)
            val rootSetHash = j_2.b()
            if (composer.B() || composer.L() != rootHash) {
                c.b_2.s(rootHash, composer, rootHash, rootSetHash)
            }
            L.d_2.V(composer, j_2.d(), rootNodeModifier)

            val columnModifier = androidx.compose.foundation.layout.a_2.e()
            val top = t.j_2.b
            val start = X.b_2.q
            val columnPolicy = t_2.a(top, start, composer, 0)
            val columnHash = L.d_2.G(composer)
            val columnLocals = composer.y()
            val columnNodeModifier = X.a_2.d(composer, columnModifier)
            val columnFactory = j_2.a()
            composer.Z()
            if (composer.B()) {
                composer.m(columnFactory)
            } else {
                composer.i0()
            }
            L.d_2.V(composer, j_2.c(), columnPolicy)
            L.d_2.V(composer, j_2.e(), columnLocals)
            val columnSetHash = j_2.b()
            if (composer.B() || composer.L() != columnHash) {
                c.b_2.s(columnHash, composer, columnHash, columnSetHash)
            }
            L.d_2.V(composer, j_2.d(), columnNodeModifier)

            val scrollModifier = u_2.P(t.c_2.l(w_2.a(base)), shape)
            val dp16 = 16f
            val contentModifier = androidx.compose.foundation.layout.a_2.o(scrollModifier, dp16, 0.0f, 2)
            val contentPolicy = t_2.a(top, start, composer, 0)
            val contentHash = L.d_2.G(composer)
            val contentLocals = composer.y()
            val contentNodeModifier = X.a_2.d(composer, contentModifier)
            val contentFactory = j_2.a()
            composer.Z()
            if (composer.B()) {
                composer.m(contentFactory)
            } else {
                composer.i0()
            }
            L.d_2.V(composer, j_2.c(), contentPolicy)
            L.d_2.V(composer, j_2.e(), contentLocals)
            val contentSetHash = j_2.b()
            if (composer.B() || composer.L() != contentHash) {
                c.b_2.s(contentHash, composer, contentHash, contentSetHash)
            }
            L.d_2.V(composer, j_2.d(), contentNodeModifier)

            val imageBoxSize = androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.a_2.g(base), 1.05f)
            val dp26 = 26f
            val imageBoxClip = g.a_2.k(imageBoxSize, y.e.b(dp26))
            val imageBoxBackground = androidx.compose.foundation.a_2.c(e0.p_2.v(), imageBoxClip)
            val dp1 = 1f
            val imageBoxModifier = a5.a_2.n(imageBoxBackground, dp1, AppColors.border(), y.e.b(dp26))
            val imageBoxPolicy = t.o_2.e(topStart, false)
            val imageBoxHash = L.d_2.G(composer)
            val imageBoxLocals = composer.y()
            val imageBoxNodeModifier = X.a_2.d(composer, imageBoxModifier)
            val imageBoxFactory = j_2.a()
            composer.Z()
            if (composer.B()) {
                composer.m(imageBoxFactory)
            } else {
                composer.i0()
            }
            L.d_2.V(composer, j_2.c(), imageBoxPolicy)
            L.d_2.V(composer, j_2.e(), imageBoxLocals)
            val imageBoxSetHash = j_2.b()
            if (composer.B() || composer.L() != imageBoxHash) {
                c.b_2.s(imageBoxHash, composer, imageBoxHash, imageBoxSetHash)
            }
            L.d_2.V(composer, j_2.d(), imageBoxNodeModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val item = product
            val noImage = item.hasNoImage()
            val name = item.name
            // Products flagged as having no image get the placeholder and never start an image
            // request. Each branch has its own group key so the two layouts do not share stored
            // state.
            if (noImage) {
                composer.V(1986868293)
                Placeholders.ProductImagePlaceholder(boxScope.b(), composer, 0)
                composer.t()
            } else {
                composer.V(1986999919)
                val requestBuilder = W1.h_2(composer.l(AndroidCompositionLocals_androidKt.c()) as Context)
                val url = item.imageUrl
                // Non-blank urls are normalized and requested in full size
                requestBuilder.c = if (!g5.h_2.A0(url)) j1_2.f(ImageUrls.normalize(url), "#full") else url
                // A blank url skips normalization and is passed to the request unchanged.
                requestBuilder.b(250)
                val request = requestBuilder.a()
                val crop = u0.i_2.b
                Images.RemoteImage(request, name, androidx.compose.foundation.layout.a_2.m(boxScope.b(), 28f), crop, name, composer, 3072, 0)
                composer.t()
            }

            val badgeAlign = boxScope.a(base, X.b_2.k)
            val dp12 = 12f
            val badgeClip = g.a_2.k(androidx.compose.foundation.layout.a_2.m(badgeAlign, dp12), y.e.a())
            val badgeBackground = androidx.compose.foundation.a_2.c(e0.p_2.d(4294047225L), badgeClip)
            val dp10 = 10f
            val dp5 = 5f
            val badgeModifier = androidx.compose.foundation.layout.a_2.n(badgeBackground, dp10, dp5)
            val centerVertically = X.b_2.o
            val dp4 = 4f
            val badgePolicy = g0_2.b(t.j_2.g(dp4), centerVertically, composer, 54)
            val badgeHash = L.d_2.G(composer)
            val badgeLocals = composer.y()
            val badgeNodeModifier = X.a_2.d(composer, badgeModifier)
            val badgeFactory = j_2.a()
            composer.Z()
            if (composer.B()) {
                composer.m(badgeFactory)
            } else {
                composer.i0()
            }
            L.d_2.V(composer, j_2.c(), badgePolicy)
            L.d_2.V(composer, j_2.e(), badgeLocals)
            val badgeSetHash = j_2.b()
            if (composer.B() || composer.L() != badgeHash) {
                c.b_2.s(badgeHash, composer, badgeHash, badgeSetHash)
            }
            L.d_2.V(composer, j_2.d(), badgeNodeModifier)
            val clockIcon = u_2.G()
            val clockTint = e0.p_2.d(4279179050L)
            r.a(clockIcon, null, androidx.compose.foundation.layout.a_2.s(base, 13f), clockTint, composer, 3504, 0)
            val deliveryTime = item.deliveryTime
            // When deliveryTime is null, the badge falls back to the fixed text "8 mins" rather
            // than being hidden.
            val deliveryText = deliveryTime ?: "8 mins"
            val deliveryColor = e0.p_2.d(4279179050L)
            val deliverySize = B3.b_2.G(11.5)
            H0_2.b(deliveryText, null, deliveryColor, deliverySize, null, e3.f_2.x(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064,
                    0, 131026)
            composer.s()

            // The close button is placed inside the image box, after the badge, so it is drawn
            // over the image.
            val closeClip = g.a_2.k(androidx.compose.foundation.layout.a_2.s(androidx.compose.foundation.layout.a_2.m(boxScope.a(base,
                    X.b_2.c), dp12), 34f), y.e.d())
            val closeBackground = androidx.compose.foundation.a_2.c(e0.v_2.b(0.08f, e0.p_2.d(4279179050L)), closeClip)
            composer.V(-490023676)
            val sheetView = view
            // The dismiss callback captures both the view and onDismiss, so a change to either
            // must rebuild it.
            val viewChanged = composer.i(sheetView)
            val dismiss = onDismiss
            val dismissChanged = viewChanged or composer.g(dismiss)
            var dismissCallback = composer.L()
            val empty: Any = L.l_2.a
            if (dismissChanged || dismissCallback === empty) {
                dismissCallback = ViewCallback(sheetView, dismiss, 4)
                composer.f0(dismissCallback)
            }
            val onCloseClick = dismissCallback as () -> Unit
            composer.t()
            val closeModifier = CommonUi.bounceClick(closeBackground, 0.9f, onCloseClick)
            val closePolicy = t.o_2.e(X.b_2.e, false)
            val closeHash = L.d_2.G(composer)
            val closeLocals = composer.y()
            val closeNodeModifier = X.a_2.d(composer, closeModifier)
            val closeFactory = j_2.a()
            composer.Z()
            if (composer.B()) {
                composer.m(closeFactory)
            } else {
                composer.i0()
            }
            L.d_2.V(composer, j_2.c(), closePolicy)
            L.d_2.V(composer, j_2.e(), closeLocals)
            val closeSetHash = j_2.b()
            if (composer.B() || composer.L() != closeHash) {
                c.b_2.s(closeHash, composer, closeHash, closeSetHash)
            }
            L.d_2.V(composer, j_2.d(), closeNodeModifier)
            val closeIcon = g.a_2.I()
            val closeTint = e0.p_2.d(4279179050L)
            r.a(closeIcon, "Close", androidx.compose.foundation.layout.a_2.s(base, 18f), closeTint, composer, 3504, 0)
            composer.s()
            // This second s() closes the image box. The one just before it closes the close
            // button.
            composer.s()

            t.c_2.b(composer, androidx.compose.foundation.layout.a_2.h(base, dp16))
            val dp6 = 6f
            val categoryPolicy = g0_2.b(t.j_2.g(dp6), centerVertically, composer, 54)
            val categoryHash = L.d_2.G(composer)
            val categoryLocals = composer.y()
            val categoryNodeModifier = X.a_2.d(composer, base)
            val categoryFactory = j_2.a()
            composer.Z()
            if (composer.B()) {
                composer.m(categoryFactory)
            } else {
                composer.i0()
            }
            L.d_2.V(composer, j_2.c(), categoryPolicy)
            L.d_2.V(composer, j_2.e(), categoryLocals)
            val categorySetHash = j_2.b()
            if (composer.B() || composer.L() != categoryHash) {
                c.b_2.s(categoryHash, composer, categoryHash, categorySetHash)
            }
            L.d_2.V(composer, j_2.d(), categoryNodeModifier)
            val category = item.category
            // Locale.ROOT keeps the upper-casing the same on every device. Under a Turkish locale,
            // for example, "i" would otherwise become a dotted capital.
            val categoryText = category.uppercase(Locale.ROOT)
            val accent = AppColors.accent()
            val categorySize = B3.b_2.G(11.5)
            val categoryWeight = K0.k_2.l
            H0_2.b(categoryText, null, accent, categorySize, null, categoryWeight, null, B3.b_2.H(1), null, null, 0L, 0, false, 0, 0, null, null, composer,
                    12782976, 0, 130898)
            composer.s()
            t.c_2.b(composer, androidx.compose.foundation.layout.a_2.h(base, dp6))
            H0_2.b(name, null, AppColors.textPrimary(), B3.b_2.H(24), null, e3.f_2.A(), null, 0L, null, null, B3.b_2.H(28), 0, false,
                    0, 0, null, null, composer, 199680, 6, 130002)
            t.c_2.b(composer, androidx.compose.foundation.layout.a_2.h(base, dp6))
            val dp14 = 14f
            t.c_2.b(composer, androidx.compose.foundation.layout.a_2.h(base, dp14))

            val bottom = X.b_2.p
            val dp8 = 8f
            val pricePolicy = g0_2.b(t.j_2.g(dp8), bottom, composer, 54)
            val priceHash = L.d_2.G(composer)
            val priceLocals = composer.y()
            val priceNodeModifier = X.a_2.d(composer, base)
            val priceFactory = j_2.a()
            composer.Z()
            if (composer.B()) {
                composer.m(priceFactory)
            } else {
                composer.i0()
            }
            L.d_2.V(composer, j_2.c(), pricePolicy)
            L.d_2.V(composer, j_2.e(), priceLocals)
            val priceSetHash = j_2.b()
            if (composer.B() || composer.L() != priceHash) {
                c.b_2.s(priceHash, composer, priceHash, priceSetHash)
            }
            L.d_2.V(composer, j_2.d(), priceNodeModifier)
            val priceValue = price
            // This is truncation toward zero, not rounding. A price of 49.99 is shown as 49, and
            // the bottom bar reuses the same figure so both totals always agree.
            val priceRupees = priceValue.toInt()
            H0_2.b(c.b_2.i(priceRupees, "\u20b9"), null, AppColors.textPrimary(), B3.b_2.H(28), null, categoryWeight, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 199680, 0, 131026)
            // This group is opened before the null check and closed after it, so the V/t calls
            // stay paired whether or not originalPrice is null. The inner group opened inside the
            // branch is closed inside it too.
            composer.V(-489942478)
            val lineThrough = Q0.h_2.d
            val mrp = originalPrice
            if (mrp != null) {
                val mrpValue = mrp.toDouble()
                composer.V(-489941202)
                // The struck-out price appears only when the original price is strictly greater
                // than the price. Equal or lower values show neither it nor a discount.
                if (mrpValue > priceValue) {
                    val mrpText = c.b_2.i(mrpValue.toInt(), "\u20b9")
                    val mrpColor = AppColors.strikethrough()
                    val mrpSize = B3.b_2.H(16)
                    H0_2.b(mrpText, androidx.compose.foundation.layout.a_2.q(base, 0.0f, 0.0f, 0.0f, dp4, 7), mrpColor, mrpSize, null,
                            null, null, 0L, lineThrough, null, 0L, 0, false, 0, 0, null, null, composer, 100666416, 0, 130800)
                    // The percentage is truncated, not rounded. Price 45 against 60 gives 15 *
                    // 100 / 60 = 25, shown as "25% OFF". Price 99.5 against 100 gives 0.5,
                    // which truncates to 0, so the badge is hidden even though the struck-out
                    // price still shows.
                    val discount = ((mrpValue - priceValue) * 100 / mrpValue).toInt()
                    // The check above guarantees mrpValue is greater than priceValue. This check
                    // only drops results that truncate to 0, so a badge never reads "0% OFF".
                    if (discount > 0) {
                        val discountText = "$discount% OFF"
                        val discountColor = AppColors.discount()
                        val discountSize = B3.b_2.H(12)
                        val discountWeight = e3.f_2.A()
                        val discountClip = g.a_2.k(androidx.compose.foundation.layout.a_2.q(base, 0.0f, 0.0f, 0.0f, dp5, 7),
                                y.e.b(dp6))
                        H0_2.b(discountText,
                                androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.a_2.c(e0.v_2.b(0.12f,
                                AppColors.discount()), discountClip), dp6, 2f), discountColor, discountSize, null, discountWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, null, composer, 199680, 0, 131024)
                    }
                }
                composer.t()
            }
            composer.t()
            // This closes the price row. The net-quantity and tax line below sits directly in the
            // content column.
            composer.s()

            val netQty = netQuantity
            H0_2.b(M4.o_2.d0(m_2.f0(arrayOf(netQty, "Inclusive of all taxes")), " \u00b7 ", null, null, null, 62), null, AppColors.textSecondary(), B3.b_2.H(13), null,
                    e3.f_2.C(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)

            composer.V(1725760931)
            val units = variants
            val unitState = selectedUnit
            val topRow = X.b_2.n
            // The unit picker is shown only for two or more variants. An empty or single-entry
            // list skips the heading, spacing and row entirely.
            if (units.size > 1) {
                t.c_2.b(composer, androidx.compose.foundation.layout.a_2.h(base, 22f))
                H0_2.b("Select unit", null, AppColors.textPrimary(), B3.b_2.H(15), null, e3.f_2.x(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        199686, 0, 131026)
                t.c_2.b(composer, androidx.compose.foundation.layout.a_2.h(base, dp10))
                val unitsArrangement = t.j_2.g(dp10)
                val unitsRowModifier = androidx.compose.foundation.layout.a_2.g(base)
                val unitsPolicy = g0_2.b(unitsArrangement, topRow, composer, 6)
                val unitsHash = L.d_2.G(composer)
                val unitsLocals = composer.y()
                val unitsNodeModifier = X.a_2.d(composer, unitsRowModifier)
                val unitsFactory = j_2.a()
                composer.Z()
                if (composer.B()) {
                    composer.m(unitsFactory)
                } else {
                    composer.i0()
                }
                L.d_2.V(composer, j_2.c(), unitsPolicy)
                L.d_2.V(composer, j_2.e(), unitsLocals)
                val unitsSetHash = j_2.b()
                if (composer.B() || composer.L() != unitsHash) {
                    c.b_2.s(unitsHash, composer, unitsHash, unitsSetHash)
                }
                L.d_2.V(composer, j_2.d(), unitsNodeModifier)
                composer.V(-489860169)
                for (unit in units) {
                    // When no unit is selected, current?.id is null, so only a unit whose id is
                    // also null would count as selected.
                    val current = unitState.value as ProductUnit?
                    val isSelected = current?.id == unit.id
                    val unitShape = y.e.b(dp14)
                    val unitClip = g.a_2.k(P_2.a(), unitShape)
                    val unitBackground = androidx.compose.foundation.a_2.c(AppColors.cardBackground(), unitClip)
                    // The selected unit gets a 2-wide border in the accent color, and the others
                    // get a 1-wide border. Only the border changes, not the layout size of the
                    // card content.
                    val borderWidth = if (isSelected) 2f else dp1
                    val unitBorder = a5.a_2.n(unitBackground, borderWidth, if (isSelected) AppColors.accent() else AppColors.border(), unitShape)
                    composer.V(-1062572793)
                    // All three values captured by ViewStateCallback are checked here: view,
                    // unitState and the unit. Anything newly captured must be added to this check,
                    // or a stale callback keeps the old value.
                    val unitChanged = composer.i(sheetView) or composer.g(unitState) or composer.g(unit)
                    var selectCallback = composer.L()
                    // A new callback is built and stored with f0 only when an input changed or the
                    // slot still holds empty. Otherwise the stored one is read back and reused, so
                    // the click handler stays the same object across rebuilds.
                    if (unitChanged || selectCallback === empty) {
                        selectCallback = ViewStateCallback(sheetView, unit, unitState, 5)
                        composer.f0(selectCallback)
                    }
                    val onUnitClick = selectCallback as () -> Unit
                    composer.t()
                    val unitModifier = androidx.compose.foundation.layout.a_2.n(CommonUi.bounceClick(unitBorder, 0.95f, onUnitClick), dp10, dp12)
                    val unitPolicy = t_2.a(t.j_2.b, start, composer, 0)
                    val unitHash = L.d_2.G(composer)
                    val unitLocals = composer.y()
                    val unitNodeModifier = X.a_2.d(composer, unitModifier)
                    val unitFactory = j_2.a()
                    composer.Z()
                    if (composer.B()) {
                        composer.m(unitFactory)
                    } else {
                        composer.i0()
                    }
                    L.d_2.V(composer, j_2.c(), unitPolicy)
                    L.d_2.V(composer, j_2.e(), unitLocals)
                    val unitSetHash = j_2.b()
                    if (composer.B() || composer.L() != unitHash) {
                        c.b_2.s(unitHash, composer, unitHash, unitSetHash)
                    }
                    L.d_2.V(composer, j_2.d(), unitNodeModifier)
                    val unitLabel = unit.label
                    val unitLabelColor = AppColors.textPrimary()
                    val unitLabelSize = B3.b_2.H(14)
                    H0_2.b(unitLabel, null, unitLabelColor, unitLabelSize, null, e3.f_2.x(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            199680, 0, 131026)
                    t.c_2.b(composer, androidx.compose.foundation.layout.a_2.h(base, dp4))
                    val unitPricePolicy = g0_2.b(t.j_2.g(dp4), centerVertically, composer, 54)
                    val unitPriceHash = L.d_2.G(composer)
                    val unitPriceLocals = composer.y()
                    val unitPriceNodeModifier = X.a_2.d(composer, base)
                    val unitPriceFactory = j_2.a()
                    composer.Z()
                    if (composer.B()) {
                        composer.m(unitPriceFactory)
                    } else {
                        composer.i0()
                    }
                    L.d_2.V(composer, j_2.c(), unitPricePolicy)
                    L.d_2.V(composer, j_2.e(), unitPriceLocals)
                    val unitPriceSetHash = j_2.b()
                    if (composer.B() || composer.L() != unitPriceHash) {
                        c.b_2.s(unitPriceHash, composer, unitPriceHash, unitPriceSetHash)
                    }
                    L.d_2.V(composer, j_2.d(), unitPriceNodeModifier)
                    val unitPrice = unit.price
                    H0_2.b(c.b_2.i(unitPrice.toInt(), "\u20b9"), null, if (isSelected) AppColors.accent() else AppColors.textSecondary(), B3.b_2.H(14), null,
                            e3.f_2.A(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                    val unitMrp = unit.mrp
                    composer.V(2086781063)
                    if (unitMrp != null) {
                        val unitMrpValue = unitMrp.toDouble()
                        composer.V(2086782819)
                        if (unitMrpValue > unitPrice) {
                            H0_2.b(c.b_2.i(unitMrpValue.toInt(), "\u20b9"), null, AppColors.strikethrough(), B3.b_2.H(11), null, null,
                                    null, 0L, lineThrough, null, 0L, 0, false, 0, 0, null, null, composer, 100666368, 0, 130802)
                        }
                        composer.t()
                    }
                    composer.t()
                    // The two s() calls close the price row and then the unit card. Both were
                    // opened in this iteration, so each loop pass leaves the node depth unchanged.
                    composer.s()
                    // This closes the unit card opened by this iteration's first Z.
                    composer.s()
                }
                composer.t()
                composer.s()
            }
            composer.t()

            t.c_2.b(composer, androidx.compose.foundation.layout.a_2.h(base, 24f))
            val detailsClip = g.a_2.k(androidx.compose.foundation.layout.a_2.g(base), y.e.b(dp16))
            val detailsModifier = androidx.compose.foundation.layout.a_2.m(a5.a_2.n(androidx.compose.foundation.a_2.c(AppColors.cardBackground(),
                    detailsClip), dp1, AppColors.border(), y.e.b(dp16)), dp16)
            val detailsPolicy = t_2.a(t.j_2.g(dp12), start, composer, 6)
            val detailsHash = L.d_2.G(composer)
            val detailsLocals = composer.y()
            val detailsNodeModifier = X.a_2.d(composer, detailsModifier)
            val detailsFactory = j_2.a()
            composer.Z()
            if (composer.B()) {
                composer.m(detailsFactory)
            } else {
                composer.i0()
            }
            L.d_2.V(composer, j_2.c(), detailsPolicy)
            L.d_2.V(composer, j_2.e(), detailsLocals)
            val detailsSetHash = j_2.b()
            if (composer.B() || composer.L() != detailsHash) {
                c.b_2.s(detailsHash, composer, detailsHash, detailsSetHash)
            }
            L.d_2.V(composer, j_2.d(), detailsNodeModifier)
            composer.V(-489744424)
            // The net quantity row and its divider are skipped together when netQuantity is null.
            // That way the card never starts with a lone divider.
            if (netQty != null) {
                ProductViews.DetailRow("Net quantity", netQty, composer, 6)
                I.v_2.a(null, dp1, AppColors.themed(4293849331L, 4279834910L), composer, 48)
            }
            composer.t()
            ProductViews.DetailRow("Category", category, composer, 6)
            I.v_2.a(null, dp1, AppColors.themed(4293849331L, 4279834910L), composer, 48)
            // "Sold by" is the last row and has no divider after it. Dividers sit only between
            // rows.
            ProductViews.DetailRow("Sold by", "Example Store, Central City", composer, 54)
            composer.s()

            composer.V(1725915555)
            val similar = similarProducts
            val increment = onIncrement
            val decrement = onDecrement
            val remove = onRemove
            // The heading and spacing are emitted only when there is at least one similar product,
            // so an empty list leaves no gap above the bottom bar.
            if (!similar.isEmpty()) {
                t.c_2.b(composer, androidx.compose.foundation.layout.a_2.h(base, 28f))
                H0_2.b("You might also like", null, AppColors.textPrimary(), B3.b_2.H(18), null, e3.f_2.x(), null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 199686, 0, 131026)
                t.c_2.b(composer, androidx.compose.foundation.layout.a_2.h(base, dp12))
                // Similar products are laid out in rows of three
                @Suppress("UNCHECKED_CAST")
                for (rowItems in M4.o_2.v0(similar, 3, 3) as ArrayList<List<Product>>) {
                    val rowArrangement = t.j_2.g(dp8)
                    val rowModifier = androidx.compose.foundation.layout.a_2.g(base)
                    val rowPolicy = g0_2.b(rowArrangement, topRow, composer, 6)
                    val rowHash = L.d_2.G(composer)
                    val rowLocals = composer.y()
                    val rowNodeModifier = X.a_2.d(composer, rowModifier)
                    val rowFactory = j_2.a()
                    composer.Z()
                    if (composer.B()) {
                        composer.m(rowFactory)
                    } else {
                        composer.i0()
                    }
                    L.d_2.V(composer, j_2.c(), rowPolicy)
                    L.d_2.V(composer, j_2.e(), rowLocals)
                    val rowSetHash = j_2.b()
                    if (composer.B() || composer.L() != rowHash) {
                        c.b_2.s(rowHash, composer, rowHash, rowSetHash)
                    }
                    L.d_2.V(composer, j_2.d(), rowNodeModifier)
                    composer.V(-1062448339)
                    for (similarItem in rowItems) {
                        // countOf is called once per card on each build. Its result must be a
                        // Number, and any fraction is dropped by toInt.
                        val count = (countOf.invoke(similarItem) as Number).toInt()
                        val cardModifier = P_2.a()
                        composer.V(1873521639)
                        val addToCart = onAddToCart
                        // Each of the four card callbacks is keyed on its handler and this similar
                        // item. That way cards in different positions never share a stored
                        // callback.
                        val addChanged = composer.g(addToCart) or composer.i(similarItem)
                        var addCallback = composer.L()
                        if (addChanged || addCallback === empty) {
                            addCallback = ProductCallback(addToCart, similarItem, 0)
                            composer.f0(addCallback)
                        }
                        val onAdd = addCallback as () -> Unit
                        composer.t()
                        composer.V(1873523973)
                        val plusChanged = composer.g(increment) or composer.i(similarItem)
                        var plusCallback = composer.L()
                        if (plusChanged || plusCallback === empty) {
                            plusCallback = ProductPairCallback(increment, similarItem, 0)
                            composer.f0(plusCallback)
                        }
                        val onPlus = plusCallback as () -> Unit
                        composer.t()
                        composer.V(1873526443)
                        val minusChanged = composer.g(decrement) or composer.i(similarItem)
                        var minusCallback = composer.L()
                        if (minusChanged || minusCallback === empty) {
                            minusCallback = ProductPairCallback(decrement, similarItem, 1)
                            composer.f0(minusCallback)
                        }
                        val onMinus = minusCallback as () -> Unit
                        composer.t()
                        composer.V(1873529093)
                        val removeChanged = composer.g(remove) or composer.i(similarItem)
                        var removeCallback = composer.L()
                        if (removeChanged || removeCallback === empty) {
                            removeCallback = ProductCallback(remove, similarItem, 1)
                            composer.f0(removeCallback)
                        }
                        val onRemoveItem = removeCallback as () -> Unit
                        composer.t()
                        ProductViews.ProductCard(similarItem, count, cardModifier, onAdd, onPlus, onMinus, onRemoveItem, composer, 0)
                    }
                    composer.t()
                    composer.V(-1062426512)
                    // Fill incomplete rows so the cards keep their width
                    val fillers = 3 - rowItems.size
                    // For a row of 3, fillers is 0 and the loop does not run. For example, 7
                    // similar products give rows of 3, 3 and 1, and the last row gets 2 fillers.
                    for (index in 0 until fillers) {
                        t.c_2.b(composer, P_2.a())
                    }
                    composer.t()
                    composer.s()
                    t.c_2.b(composer, androidx.compose.foundation.layout.a_2.h(base, dp10))
                }
            }
            composer.t()
            t.c_2.b(composer, androidx.compose.foundation.layout.a_2.h(base, 30f))
            // This closes the content column. The cart bar that follows is its sibling in the
            // outer column and comes after it, not inside it.
            composer.s()

            val barWidth = androidx.compose.foundation.layout.a_2.g(base)
            val dp22 = 22f
            // Only the two top corners are rounded, with 22 each, and the bottom corners are left
            // square. The same shape is used for the shadow and for the clip.
            val barClip = g.a_2.k(g5.i_2.Z(barWidth, dp16, y.e.c(dp22, dp22, 0.0f, 12), 0L, 0L, 28), y.e.c(dp22, dp22, 0.0f, 12))
            val barModifier = androidx.compose.foundation.layout.a_2.n(t.c_2.k(androidx.compose.foundation.a_2.c(AppColors.bottomBarBackground(),
                    barClip)), 20f, dp14)
            val barPolicy = t.o_2.e(topStart, false)
            val barHash = L.d_2.G(composer)
            val barLocals = composer.y()
            val barNodeModifier = X.a_2.d(composer, barModifier)
            val barFactory = j_2.a()
            composer.Z()
            if (composer.B()) {
                composer.m(barFactory)
            } else {
                composer.i0()
            }
            L.d_2.V(composer, j_2.c(), barPolicy)
            L.d_2.V(composer, j_2.e(), barLocals)
            val barSetHash = j_2.b()
            if (composer.B() || composer.L() != barHash) {
                c.b_2.s(barHash, composer, barHash, barSetHash)
            }
            L.d_2.V(composer, j_2.d(), barNodeModifier)
            val barRowModifier = androidx.compose.foundation.layout.a_2.g(base)
            val barRowPolicy = g0_2.b(t.j_2.d, centerVertically, composer, 54)
            val barRowHash = L.d_2.G(composer)
            val barRowLocals = composer.y()
            val barRowNodeModifier = X.a_2.d(composer, barRowModifier)
            val barRowFactory = j_2.a()
            composer.Z()
            if (composer.B()) {
                composer.m(barRowFactory)
            } else {
                composer.i0()
            }
            L.d_2.V(composer, j_2.c(), barRowPolicy)
            L.d_2.V(composer, j_2.e(), barRowLocals)
            val barRowSetHash = j_2.b()
            if (composer.B() || composer.L() != barRowHash) {
                c.b_2.s(barRowHash, composer, barRowHash, barRowSetHash)
            }
            L.d_2.V(composer, j_2.d(), barRowNodeModifier)
            val totalPolicy = t_2.a(t.j_2.b, start, composer, 0)
            val totalHash = L.d_2.G(composer)
            val totalLocals = composer.y()
            val totalNodeModifier = X.a_2.d(composer, base)
            val totalFactory = j_2.a()
            composer.Z()
            if (composer.B()) {
                composer.m(totalFactory)
            } else {
                composer.i0()
            }
            L.d_2.V(composer, j_2.c(), totalPolicy)
            L.d_2.V(composer, j_2.e(), totalLocals)
            val totalSetHash = j_2.b()
            if (composer.B() || composer.L() != totalHash) {
                c.b_2.s(totalHash, composer, totalHash, totalSetHash)
            }
            L.d_2.V(composer, j_2.d(), totalNodeModifier)
            // This is the single-item price from the headline. It is not multiplied by any cart
            // count.
            val totalText = "\u20b9" + priceRupees
            val totalColor = AppColors.textPrimary()
            val totalSize = B3.b_2.H(20)
            val totalWeight = e3.f_2.A()
            H0_2.b(totalText, null, totalColor, totalSize, null, totalWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0,
                    131026)
            composer.V(-1062379532)
            // The bar shows the net quantity under the total only when it is present. Otherwise
            // the column holds just the price.
            if (netQty != null) {
                H0_2.b(netQty, null, AppColors.textSecondary(), B3.b_2.H(12), null, e3.f_2.C(), null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 199680, 0, 131026)
            }
            composer.t()
            composer.s()
            val buttonSize = ButtonSize.REGULAR
            // The out-of-stock flag comes from the main product, not from the selected unit.
            val outOfStock = item.isOutOfStock()
            composer.V(-489624011)
            // unitState is part of this check because the increment callback captures it along
            // with the product.
            val incrementChanged = composer.g(increment) or composer.i(item) or composer.g(unitState)
            var incrementCallback = composer.L()
            if (incrementChanged || incrementCallback === empty) {
                incrementCallback = ProductUnitCallback(increment, item, unitState, 0)
                composer.f0(incrementCallback)
            }
            val onIncrementClick = incrementCallback as () -> Unit
            composer.t()
            composer.V(-489621477)
            val decrementChanged = composer.g(decrement) or composer.i(item) or composer.g(unitState)
            var decrementCallback = composer.L()
            if (decrementChanged || decrementCallback === empty) {
                decrementCallback = ProductUnitCallback(decrement, item, unitState, 1)
                composer.f0(decrementCallback)
            }
            val onDecrementClick = decrementCallback as () -> Unit
            composer.t()
            composer.V(-489618774)
            // The remove callback captures only the product and remove. That is why unitState is
            // not checked here, unlike increment and decrement.
            val removeChanged = composer.g(remove) or composer.i(item)
            var removeCallback = composer.L()
            if (removeChanged || removeCallback === empty) {
                removeCallback = ProductCallback(remove, item, 2)
                composer.f0(removeCallback)
            }
            val onRemoveClick = removeCallback as () -> Unit
            composer.t()
            CartControls.AddToCartButton(selectedIndex, null, buttonSize, outOfStock, onIncrementClick, onDecrementClick, onRemoveClick, composer, 384, 2)
            composer.s()
            composer.s()
            // This closes the outer column, after the bar row and the bar box above it. The final
            // s() after the spacer closes the root box.
            composer.s()
            // The spacer is placed inside the root box after the outer column.
            CommonUi.BottomSpacer(null, false, true, composer, 384, 3)
            composer.s()
        }
        return L4.o_2.a
    }
}
