/*
 * Exposes the home tab as a static field for Java callers.
 */
package app.cart

import app.navigation.HomeTab

/** The tabs as the Java files name them. */
object Destination {
    @JvmField val HOME = HomeTab.HOME
}
