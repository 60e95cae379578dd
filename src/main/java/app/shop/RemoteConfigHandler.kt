/*
 * Applies each store-settings snapshot to shared state. It writes the night window hours and the
 * store point into imported globals, reads shop flags and rules with defaults and caps, and then
 * publishes one ShopState into shopStore. The shop state is rebuilt in full from each snapshot and
 * replaces the previous one.
 */
package app.shop

import app.night.hourOrDefault
import app.night.nightEndHour
import app.night.nightStartHour
import app.store.storeLat
import app.store.storeLng
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException

/** Store settings snapshot: store location, night window, shop state and rules. */
class RemoteConfigHandler : EventListener<DocumentSnapshot> {
  override fun onEvent(value: DocumentSnapshot?, error: FirebaseFirestoreException?) {
    // A null snapshot or a missing document changes nothing, so the globals and shopStore keep
    // their earlier values.
    if (value == null || !value.exists()) return
    // Night window hours, with 20 and 6 as fallbacks.
    nightStartHour = hourOrDefault(value.get("nightStartHour") as? Number, 20)
    nightEndHour = hourOrDefault(value.get("nightEndHour") as? Number, 6)
    // The store point is used only when both coordinates are finite, in
    // range and not (0,0); otherwise the built-in point stands.
    val lat = (value.get("storeLat") as? Number)?.toDouble()
    val lng = (value.get("storeLng") as? Number)?.toDouble()
    val latOk =
      lat != null && !lat.isNaN() && !lat.isInfinite() &&
        kotlin.math.abs(lat) <= 85.0
    val lngOk =
      lng != null && !lng.isNaN() && !lng.isInfinite() &&
        kotlin.math.abs(lng) <= 180.0
    // Both coordinates switch together: with storeLat 91 and storeLng 75, latOk is false, so both
    // take the built-in point instead of mixing a remote value with a default.
    storeLat = if (latOk && lngOk && !(lat == 0.0 && lng == 0.0)) lat!! else 33.748413
    storeLng = if (latOk && lngOk && !(lat == 0.0 && lng == 0.0)) lng!! else 75.150839
    // A snapshot served from the local cache marks ordering as closed, so ordering opens only on
    // settings confirmed by the server.
    val backendAllowsOrders = !value.metadata.isFromCache
    val storeOpen = value.getBoolean("isOpen") ?: true
    val storeCloseReason = value.getString("closeReason") ?: ""
    val highDemand = value.getBoolean("highDemand") ?: false
    val nightChargeMode = value.getString("nightChargeMode") ?: "auto"
    // Negative night charges fall back to the defaults.
    val nightChargePerKm = (value.getDouble("nightChargePerKm")?.takeIf { d -> d >= 0.0 }) ?: 6.0
    val nightChargeMin = (value.getDouble("nightChargeMin")?.takeIf { d -> d >= 0.0 }) ?: 10.0
    val radius = minOf(50.0, syncedDouble(value, "deliveryRadiusKm", 8.0))
    val smallBelow = syncedDouble(value, "deliverySmallBelow", 180.0)
    val smallPct = minOf(100.0, syncedDouble(value, "deliverySmallPercent", 40.0))
    val midFee = syncedDouble(value, "deliveryMidFee", 35.0)
    val lowFrom = syncedDouble(value, "deliveryLowFrom", 300.0)
    val lowFee = syncedDouble(value, "deliveryLowFee", 25.0)
    // toInt truncates, so 5.9 becomes 5 free-delivery orders.
    val freeFeeOrders = syncedDouble(value, "freeDeliveryOrders", 5.0).toInt()
    val codEnabled = (value.get("codEnabled") as? Boolean) ?: true
    val codAtNight = (value.get("codAtNight") as? Boolean) ?: false
    val extraChargeOn = (value.get("extraChargeOn") as? Boolean) ?: false
    // Whole amounts only, capped at 500.
    val extraChargeAmount = minOf(500.0, Math.round(syncedDouble(value, "extraChargeAmount", 20.0)).toDouble())
    val extraChargeLabel = ((value.get("extraChargeLabel") as? String) ?: "").trim().take(40)
    // Wallet amounts are truncated and then capped, so 7200.6 becomes 7200 and then 5000.
    val walletWelcomeAmount = minOf(5000, syncedDouble(value, "walletWelcomeAmount", 0.0).toInt())
    val walletMaxPerOrder = minOf(5000, syncedDouble(value, "walletMaxPerOrder", 0.0).toInt())
    val minOrderValue = syncedDouble(value, "minOrderValue", 100.0)
    val handlingFee = syncedDouble(value, "handlingFee", 11.0)
    // ETA speed is held between 5 and 80, so 100 becomes 80. The order change window is held
    // between 10 and 600 seconds, so 3 becomes 10. High-demand minutes are capped at 240 and then
    // truncated.
    val rules = ShopRules(
      minOrder = minOrderValue,
      handlingFee = handlingFee,
      radiusKm = radius,
      smallBelow = smallBelow,
      smallPct = smallPct,
      midFee = midFee,
      lowFrom = lowFrom,
      lowFee = lowFee,
      freeOrders = freeFeeOrders,
      codEnabled = codEnabled,
      codAtNight = codAtNight,
      extraChargeOn = extraChargeOn,
      extraChargeAmount = extraChargeAmount,
      extraChargeLabel = extraChargeLabel,
      walletWelcomeAmount = walletWelcomeAmount,
      walletMaxPerOrder = walletMaxPerOrder,
      etaPackingMinutes = minOf(60.0, syncedDouble(value, "etaPackingMinutes", 3.0)),
      etaSpeedKmh = minOf(80.0, maxOf(5.0, syncedDouble(value, "etaSpeedKmh", 18.0))),
      etaBufferMinutes = minOf(60.0, syncedDouble(value, "etaBufferMinutes", 3.0)),
      etaMinMinutes = minOf(120.0, syncedDouble(value, "etaMinMinutes", 8.0)),
      highDemandMinutes = minOf(240.0, syncedDouble(value, "highDemandMinutes", 18.0)).toInt(),
      orderChangeSeconds = minOf(600.0, maxOf(10.0, syncedDouble(value, "orderChangeSeconds", 30.0))).toInt(),
    )
    val base = ShopState(
      storeOpen = storeOpen,
      storeCloseReason = storeCloseReason,
      highDemand = highDemand,
      nightChargeMode = nightChargeMode,
      nightChargePerKm = nightChargePerKm,
      nightChargeMin = nightChargeMin,
      rules = rules,
      orderingOpen = backendAllowsOrders,
    )
    // The whole ShopState is replaced in one assignment, after the night and store globals above
    // have already been updated.
    shopStore.value = base
  }
}
