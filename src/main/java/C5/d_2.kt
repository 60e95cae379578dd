/*
 * Gives the maps one osmdroid tile source whose base URL is read once from a system property,
 * falling back to a server on the same machine.
 */
package C5

import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.tileprovider.tilesource.XYTileSource

/**
 * Short name for the maps' tile source: standard OpenStreetMap tiles (zoom 0 to 19, 256 px), from
 * the tile server the dashit.tiles setting names, this machine by default.
 */
object d_2 {
    val a: ITileSource = XYTileSource(
        "Mapnik", 0, 19, 256, ".png", arrayOf(System.getProperty("dashit.tiles", "http://localhost:8080/tiles/")),
    )
}
