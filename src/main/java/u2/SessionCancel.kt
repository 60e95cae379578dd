/*
 * As a callback, cancels the job at b.a of an x0.U_2 session; a session of any other type throws
 * at the cast.
 */
package u2

/** A session's end (kind 10: an input session whose connections all closed): the session's job is cancelled. */
class SessionCancel(private val session: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (session as x0.U_2).b.a.cancel()
    }
}
