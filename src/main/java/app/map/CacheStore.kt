/*
 * Holds one flag, which is false until set; nothing here clears it.
 */
package app.map

/** The image disk cache's state as MapLambda kind 0 records it: whether a read or write failed. */
class CacheStore {
    var hasIoErrors = false
}
