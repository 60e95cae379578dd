// Short names for placing measured children, as app.order.ui.TaggedFunction (tag 20) uses them.
package u0

/** A measured child (Placeable): b, its main-axis size; e_2, the offset between its apparent and real place; n0 places it. */
open class S_2(@JvmField val b: Int, @JvmField val e_2: Long) {
    /**
     * Packed position from the last n0 call; 0 until the child is first placed.
     */
    @JvmField var position = 0L
    /**
     * Layer from the last n0 call; i always passes null.
     */
    @JvmField var layer: androidx.compose.ui.graphics.layer.GraphicsLayer? = null

    /** placeAt: where it goes (packed), its z index and the layer it draws in. */
    open fun n0(position: Long, zIndex: Float, layer: androidx.compose.ui.graphics.layer.GraphicsLayer?) {
        // Only position and layer are recorded and zIndex is not kept, so each placement
        // overwrites the previous one.
        this.position = position
        this.layer = layer
    }
}

/** A layout's placing of children (Placeable.PlacementScope). */
open class Q_2 {
    /**
     * a leaves the child untouched; i places it at the offset combined with e_2 through R0.h_2.d,
     * at z index 0 with no layer.
     */
    companion object {
        /** Readies a child for a placement with a layer (nothing more to do here). */
        @JvmStatic fun a(scope: Q_2, placeable: S_2) {}

        /** Places a child at offset (packed). */
        @JvmStatic fun i(scope: Q_2, placeable: S_2, offset: Long) = placeable.n0(R0.h_2.d(offset, placeable.e_2), 0f, null)
    }
}
