package app.shop

import app.coupons.Coupon
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.MutableStateFlow

/** The coupons on offer, as CouponsHandler last read them. */
val activeCoupons = MutableStateFlow<List<Coupon>>(emptyList())

/** Listens to the coupons document (config/coupons, its field list). */
fun listenToCoupons(firestore: FirebaseFirestore) =
    firestore.collection("config").document("coupons").addSnapshotListener(CouponsHandler())
