/*
 * Returns the auth repository's consent flag as the availability answer, suspending while it is
 * fetched.
 */
package d2

/** Whether phone-code sign-in is available. */
object AvailabilityCheck {
    suspend fun check(): Boolean = app.auth.AuthRepository.fetchConsentFlag()
}
