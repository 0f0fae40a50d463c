package app.coroutine

import android.content.Intent
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

/**
 * Installed icon packs followed by the built-in sources, each group sorted case-insensitively by name.
 * A valid [pack] replaces the default settings of the built-in style of the same type.
 */
internal suspend fun CoroutineScope.IconPackLoader(
    holder: ContextHolder,
    pack: String?,
): List<LoadRequest> {
    val packManager = holder.context.packageManager
    val comparator = compareBy<LoadRequest, String>(String.CASE_INSENSITIVE_ORDER) { it.name }

    // A set, so a package answering several launcher intents is listed once, going by LoadRequest
    // equality.
    val packs = mutableSetOf<LoadRequest>()
    for (launcher in holder.context.resources.getStringArray(R.array.icon_pack_launchers)) {
        val intent = Intent(launcher)
        for (info in queryLaunchers(packManager, intent, includeShared = true)) {
            // Reading each package's icon pack entry runs on the IO dispatcher; null entries are
            // skipped.
            val entry = withContext(Dispatchers.IO) {
                packManager.loadIconPackEntry(holder, info.activityInfo.packageName)
            }
            entry?.let(packs::add)
        }
    }

    // Built-in sources: the dots pack and the Anycons styles.
    val sources = mutableListOf(LoadRequest("~dots~", holder.context.getString(R.string.icon_pack_dots)))
    // An invalid or undecodable pack string becomes null, leaving every built-in style at its
    // defaults.
    val chosen = pack?.takeIf { IconStyleCodec.isValid(it) }?.let {
        try {
            IconStyle.decode(it)
        } catch (e: SerializationException) {
            null
        }
    }

    val candidates = listOf<IconStyle>(
        MaterialYouStyle(palette = Palette.VIVID, weight = Weight.BOLD),
        StickerStyle(PaletteSource.APP_COLORS),
        WatercolorStyle(WatercolorSource.APP_COLORS),
    )
    for (candidate in candidates) {
        // A decoded style of the same type takes the place of the default one.
        val entry = if (chosen != null && chosen.javaClass == candidate.javaClass) chosen else candidate
        val name = holder.context.getString(
            when (entry) {
                is OutlinedStyle -> R.string.anycons_style_outlined
                is OutlinedFilledStyle -> R.string.anycons_style_outlined_filled
                is MaterialYouStyle -> R.string.anycons_style_material_you
                is StickerStyle -> R.string.anycons_style_sticker
                is MarbleStyle -> R.string.anycons_style_marble
                is WatercolorStyle -> R.string.anycons_style_watercolor
                is FilledStyle -> R.string.anycons_style_filled
                is HatchingStyle -> R.string.anycons_style_hatching
                is GradientStyle -> R.string.anycons_style_gradient
            },
        )
        // The "~nld." prefix keeps built-in keys apart from installed package names.
        sources.add(LoadRequest("~nld." + entry.key(), name))
    }
    // Installed packs always come first; each group sorts on its own, so "alpha" precedes "Beta".
    return packs.sortedWith(comparator) + sources.sortedWith(comparator)
}
