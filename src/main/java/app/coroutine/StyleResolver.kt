package app.coroutine

/** The icon style in force; it may change between calls. */
class StyleHolder(var style: IconStyle)

object StyleResolver {
    /** Each key that has an icon in [icons] as the request of that icon in [style], named by the key. */
    fun resolve(keys: List<String>, icons: Map<String, String>, style: IconStyle): List<LoadRequest> =
        keys.mapNotNull { key -> icons[key]?.let { LoadRequest("~nld." + style.key() + "/" + it, key) } }
}
