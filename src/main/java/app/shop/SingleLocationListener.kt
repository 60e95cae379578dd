package app.shop

import kotlin.coroutines.resume

/** Resumes the waiting coroutine with the first location update. */
class SingleLocationListener(
  private val cont: kotlin.coroutines.Continuation<android.location.Location?>,
) : android.location.LocationListener {
  override fun onLocationChanged(location: android.location.Location) {
    // This passes the non-null fix straight to the suspended caller.
    cont.resume(location)
  }
}
