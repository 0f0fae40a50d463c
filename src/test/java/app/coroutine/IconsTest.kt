/*
 * Tests icon pack discovery, icon style keys and the coroutine helpers that load icons. Packs are
 * installed, and their theme activities registered, through Robolectric's package manager shadow.
 * The loader tests run IconPackLoader with an optional style key and compare the listed names and
 * paths. The other tests check style encoding, drawable loading, path resolution through a
 * StyleHolder and a job that holds a mutex.
 */
package app.coroutine

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IconsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pm = shadowOf(app.packageManager)

    @Suppress("DEPRECATION") // the one way to list a package that can't then be read
    private fun pack(name: String, label: String?, vararg actions: String) {
        // A null label skips installation, leaving resolve entries that point at a package that
        // isn't installed.
        if (label != null) pm.installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply { packageName = name; nonLocalizedLabel = label }
        })
        for (action in actions) pm.addResolveInfoForIntent(Intent(action), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = name; this.name = "$name.Icons" }
        })
    }

    private fun load(key: String?) = runBlocking { IconPackLoader(ContextHolder(app), key) }

    @Test
    fun loaderListsEachPackOnceThenBuiltIns() {
        pack("z.pack", "Zeta", "org.adw.launcher.THEMES", "com.novalauncher.THEME")
        pack("a.pack", "alpha", "com.gau.go.launcherex.theme")
        pack("gone.pack", null, "org.adw.launcher.THEMES")
        val list = load(null)
        // Zeta answers two actions but is listed once. "alpha" sorts before "Zeta", so case is
        // ignored in the ordering. The unlabelled gone.pack is left out, and four built-in entries
        // follow the packs.
        assertEquals(listOf("alpha", "Zeta", "Dots", "Material You", "Sticker", "Watercolor"), list.map { it.name })
        // The built-ins use a fixed path for dots, and "~nld." plus the default style's key for
        // the other three.
        assertEquals(
            listOf("~dots~", "~nld." + MaterialYouStyle(Palette.VIVID, Weight.BOLD).key(),
                "~nld." + StickerStyle(PaletteSource.APP_COLORS).key(),
                "~nld." + WatercolorStyle(WatercolorSource.APP_COLORS).key()),
            list.drop(2).map { it.path },
        )
    }

    @Test
    fun packKeyReplacesOnlyItsStyle() {
        val defaults = load(null)
        val muted = MaterialYouStyle(Palette.MUTED, Weight.REGULAR)
        // A valid MaterialYou key changes only the second entry's path; the rest of the list
        // equals the default one.
        val chosen = load(muted.key())
        assertEquals("~nld." + muted.key(), chosen[1].path)
        assertEquals(defaults - defaults[1], chosen - chosen[1])
        // Unparseable text, a sticker JSON missing its fields, and a valid key of a style that
        // entry doesn't use all leave the defaults.
        for (bad in listOf("nope", "{\"type\":\"sticker\"}", OutlinedStyle.key())) assertEquals(defaults, load(bad))
    }

    @Test
    fun stylesRoundTripAndBadKeysFail() {
        val all = listOf(OutlinedStyle, OutlinedFilledStyle, MaterialYouStyle(Palette.VIVID, Weight.BOLD),
            StickerStyle(PaletteSource.WALLPAPER), MarbleStyle, WatercolorStyle(WatercolorSource.APP_COLORS),
            FilledStyle, HatchingStyle, GradientStyle)
        // Every style decodes back to itself. The bare word "outlined" is not a valid key, and
        // malformed JSON throws SerializationException.
        for (style in all) assertEquals(style, IconStyle.decode(style.key()))
        assertFalse(IconStyleCodec.isValid("outlined"))
        assertThrows(SerializationException::class.java) { IconStyle.decode("{oops}") }
    }

    @Test
    fun drawableRunsThroughProcessor() = runBlocking {
        pm.setApplicationIcon("a.pack", ColorDrawable(Color.RED))
        // With a theme, the red drawable comes back with bounds 48 px wide. For a package that
        // isn't installed the result is null and the request's processor is never initialised.
        val icon = IconDrawableCoroutine(IconRequest("a.pack", 48, app.theme), app)!!
        assertEquals(48, icon.bounds.width())
        val missing = IconRequest("gone.pack", 48, null)
        assertEquals(null, IconDrawableCoroutine(missing, app))
        assertFalse(missing.processor.isInitialized())
    }

    @Test
    fun resolveUsesHeldStyle() = runBlocking {
        val holder = StyleHolder(MarbleStyle)
        val icons = mapOf("mail" to "envelope")
        // Only names found in the icons map produce requests, so "none" is dropped. The path joins
        // the held style's key and the mapped icon name.
        assertEquals(listOf(LoadRequest("~nld.${MarbleStyle.key()}/envelope", "mail")),
            StyleResolver.resolve(listOf("mail", "none"), icons, holder))
        holder.style = FilledStyle
        // The resolver reads the holder's style on each call, so changing it changes later paths.
        assertEquals("~nld.${FilledStyle.key()}/envelope", StyleResolver.resolve(listOf("mail"), icons, holder)[0].path)
    }

    @Test
    fun jobHoldsLockUntilItsChildrenEnd() = runBlocking {
        val mutex = Mutex()
        val log = mutableListOf<String>()
        // The first job's child delays 20 ms, yet "second" is logged after it, so ScopedIconJob
        // keeps the mutex until the block's children end, not just the block.
        listOf(launch { ScopedIconJob(mutex) { launch { delay(20); log += "child" } } },
            launch { ScopedIconJob(mutex) { log += "second" } }).forEach { it.join() }
        assertEquals(listOf("child", "second"), log)
    }
}
