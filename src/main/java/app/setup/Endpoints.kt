/*
 * Resolves the base URLs from system properties and falls back to a local address when a property
 * is unset.
 */
package app.setup

/**
 * Where the app's HTTP endpoints live. The built app names store.example and shop.example; a run
 * points them at this machine with -Ddashit.store=URL and -Ddashit.shop=URL (default
 * http://127.0.0.1:8080, where nothing needs to answer: a failed request keeps what the app had).
 */
object Endpoints {
    /**
     * A getter, not a stored value, so the property is read on every access and a change applies
     * at the next use.
     */
    val store: String get() = System.getProperty("dashit.store") ?: "http://127.0.0.1:8080"
    val shop: String get() = System.getProperty("dashit.shop") ?: "http://127.0.0.1:8080"
    /** The road route service the order map asks (-Ddashit.route=URL). */
    val route: String get() = System.getProperty("dashit.route") ?: "http://127.0.0.1:8080"
}
