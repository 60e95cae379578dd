/*
 * Checks the delivery fee tiers and the radius test on a copy of the store's starting rules, with
 * the tier and radius numbers set here so the expected fees hold whatever the defaults are.
 */
package app.shop

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ShopRulesTest {
    private val rules = ShopStore.shopState.value.rules.copy(
        deliveryRadiusKm = 8.0, deliverySmallBelow = 180.0, deliverySmallPercent = 40.0,
        deliveryMidFee = 35.0, deliveryLowFrom = 300.0, deliveryLowFee = 25.0,
    )

    @Test
    fun feeIsAPercentBelowTheSmallLimitThenTheMidFeeThenTheLowFee() {
        assertEquals(0.0, rules.computeDeliveryFee(0.0), 0.0)
        // 40 % of 1.25 is 0.5, rounded half up.
        assertEquals(1.0, rules.computeDeliveryFee(1.25), 0.0)
        // 40 % of 179.9 is 71.96, which rounds to 72; 180.0 is the first amount that pays the flat
        // mid fee instead.
        assertEquals(72.0, rules.computeDeliveryFee(179.9), 0.0)
        assertEquals(35.0, rules.computeDeliveryFee(180.0), 0.0)
        assertEquals(35.0, rules.computeDeliveryFee(299.9), 0.0)
        assertEquals(25.0, rules.computeDeliveryFee(300.0), 0.0)
    }

    @Test
    fun radiusIncludesItsEdgeAndZeroMeansNoLimit() {
        assertTrue(rules.isWithinRadius(8.0))
        assertFalse(rules.isWithinRadius(8.01))
        assertTrue(rules.copy(deliveryRadiusKm = 0.0).isWithinRadius(500.0))
    }
}
