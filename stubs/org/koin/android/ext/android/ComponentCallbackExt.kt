// Stand-in for koin-android's `get` extension (koin-android is not served from Maven):
// it takes the instance from koin-core's running Koin, the one that the application started.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import org.koin.core.context.GlobalContext

inline fun <reified T : Any> ComponentCallbacks.get(): T = GlobalContext.get().get()
