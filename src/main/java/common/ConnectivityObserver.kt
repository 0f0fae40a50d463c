package common

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Tells when the system has a connected network. */
class ConnectivityObserver(private val context: Context) {

	/** Suspends until the system reports a connected network. */
	suspend fun awaitConnection() {
		val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
		suspendCancellableCoroutine { continuation ->
			val callback = object : ConnectivityManager.NetworkCallback() {
				override fun onAvailable(network: Network) {
					manager.unregisterNetworkCallback(this)
					// Before API 26 a call already queued for a second network still comes once unregistered.
					if (continuation.isActive) continuation.resume(Unit)
				}
			}
			manager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
			continuation.invokeOnCancellation { manager.unregisterNetworkCallback(callback) }
		}
	}
}
