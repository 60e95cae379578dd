package app.address

class ListItemGetter(@JvmField val kind: Int, @JvmField val items: List<*>) :
    kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {
    // Every kind reads the item at the index and yields no value
    override fun invoke(p1: Any?): Any? {
        // An index outside items throws.
        val index = (p1 as Number).toInt()
        items[index]
        return null
    }
}
