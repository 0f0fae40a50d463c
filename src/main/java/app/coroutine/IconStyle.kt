package app.coroutine

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** How the built-in Anycons icons are drawn; its key is its compact JSON form. */
@Serializable
sealed class IconStyle {
    fun key(): String = Json.encodeToString(serializer(), this)

    companion object {
        /** The style of [key]; SerializationException when it is not one. */
        fun decode(key: String): IconStyle = Json.decodeFromString(serializer(), key)
    }
}

@Serializable @SerialName("outlined") data object OutlinedStyle : IconStyle()
@Serializable @SerialName("outlined_filled") data object OutlinedFilledStyle : IconStyle()
@Serializable @SerialName("material_you")
data class MaterialYouStyle(val palette: Palette, val weight: Weight) : IconStyle()
@Serializable @SerialName("sticker") data class StickerStyle(val colors: PaletteSource) : IconStyle()
@Serializable @SerialName("marble") data object MarbleStyle : IconStyle()
@Serializable @SerialName("watercolor") data class WatercolorStyle(val colors: WatercolorSource) : IconStyle()
@Serializable @SerialName("filled") data object FilledStyle : IconStyle()
@Serializable @SerialName("hatching") data object HatchingStyle : IconStyle()
@Serializable @SerialName("gradient") data object GradientStyle : IconStyle()

enum class Palette { VIVID, MUTED }
enum class Weight { BOLD, REGULAR }
enum class PaletteSource { APP_COLORS, WALLPAPER }
enum class WatercolorSource { APP_COLORS, WALLPAPER }

object IconStyleCodec {
    /** Whether [key] has the shape of a style key: a JSON object. */
    fun isValid(key: String) = key.startsWith('{') && key.endsWith('}')
}
