/*
 * Sets up the process when it starts. onCreate starts Koin with one shared connectivity observer,
 * error reporter and theme manager, then fills [registry] through the ComponentRegistrar.
 * onTerminate stops Koin again before the framework's own teardown.
 */
package dralalio.launcher

import android.app.Application
import app.coroutine.ComponentRegistrar
import app.coroutine.Registry
import common.ConnectivityObserver
import common.ErrorReporter
import dralalio.launcher.theming.ThemeManager
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The program's start: Koin with what the screens get, and the app's component registry. */
class LauncherApplication : Application() {

	val registry = Registry()

	override fun onCreate() {
		super.onCreate()
		startKoin {
			modules(module {
				single { ConnectivityObserver(this@LauncherApplication) }
				single { ErrorReporter() }
				single { ThemeManager(this@LauncherApplication) }
			})
		}
		ComponentRegistrar.instance.invoke(registry)
	}

	override fun onTerminate() {
		stopKoin()
		super.onTerminate()
	}
}
