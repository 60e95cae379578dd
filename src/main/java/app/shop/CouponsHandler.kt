/*
 * Turns each coupon-list snapshot into Coupon objects, publishes them to Coupon.available and
 * activeCoupons, and then drops the cart's applied coupon if couponByCode no longer finds its
 * code. The check on the applied coupon runs only after both lists have been replaced. When the
 * cart changes, CartStore.refresh is called.
 */
package app.shop

import app.cart.CartStore
import app.coupons.Coupon
import app.offers.couponByCode
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import java.util.Locale

/** Coupon list snapshot: keeps the usable flat-amount coupons. */
class CouponsHandler : EventListener<DocumentSnapshot> {
  override fun onEvent(value: DocumentSnapshot?, error: FirebaseFirestoreException?) {
    // A null snapshot leaves the current lists and cart as they are, and the error argument is
    // never read.
    if (value == null) return
    val raw = (value.get("list") as? List<*>) ?: emptyList<Any?>()
    val coupons = raw.mapNotNull { item ->
      val map = item as? Map<*, *> ?: return@mapNotNull null
      // Codes are trimmed and uppercased, so " save50 " becomes "SAVE50" with id "save50"; a
      // missing code becomes empty and the entry is skipped.
      val code = (map["code"] as? String)?.trim()?.uppercase(Locale.ROOT) ?: ""
      // Inactive and percent-based coupons are skipped.
      if (code.isEmpty() || map["active"] == false ||
        map["discountType"] == "percent" || map["isPercent"] == true
      ) {
        return@mapNotNull null
      }
      Coupon(
        code.lowercase(Locale.ROOT),
        code,
        (map["title"] as? String) ?: code,
        (map["description"] as? String) ?: "",
        (map["discount"] as? Number)?.toDouble() ?: 0.0,
        (map["minOrder"] as? Number)?.toDouble() ?: 0.0,
        (map["waivesDelivery"] as? Boolean) ?: (code == "FREEDEL"),
      )
    }
    Coupon.available = coupons
    activeCoupons.value = coupons
    // An applied coupon that is no longer offered is dropped.
    val applied = CartStore.appliedCoupon.value
    // A null result from the lookup means the code is no longer offered.
    if (applied != null && couponByCode(applied.code) == null) {
      CartStore.appliedCoupon.value = null
      CartStore.refresh()
    }
  }
}
