package app.offers

import app.coupons.Coupon

/** The offered coupon with this code, or null. */
fun couponByCode(code: String): Coupon? = Coupon.available.find { it.code == code }
