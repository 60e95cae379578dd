// Short names for the 1-D velocity tracker as the drag code (app.order.ui.TaggedFunction) reads it.
package velocity

/** calculateVelocity(maximumVelocity). */
fun VelocityTracker.b(maximumVelocity: Float): Float = calculateVelocity(maximumVelocity)

/** The samples. */
val VelocityTracker.d: Array<DataPointAtTime?> get() = dataPoints

/** The newest sample's slot. */
var VelocityTracker.e: Int
    get() = index
    set(value) {
        // Writes straight through to index, so the drag code moves the newest-sample slot without
        // adding a sample.
        index = value
    }
