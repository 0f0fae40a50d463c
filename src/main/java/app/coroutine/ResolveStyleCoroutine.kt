package app.coroutine

/** Resolves [keys] and [icons] with the style currently held by [styleHolder]. */
internal suspend fun StyleResolver.resolve(
    keys: List<String>,
    icons: Map<String, String>,
    styleHolder: StyleHolder,
) = resolve(keys, icons, styleHolder.style)
