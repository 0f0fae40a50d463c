// Stand-in for androidx.lifecycle's LifecycleRegistry (lifecycle-runtime is not served from Maven
// Central; lifecycle-common's Lifecycle is): keeps the owner's state and moves every observer to it,
// one event at a time, so that lifecycle-common's lifecycleScope runs and is cancelled on ON_DESTROY.
package androidx.lifecycle

class LifecycleRegistry(private val owner: LifecycleOwner) : Lifecycle() {

	private class Entry(val observer: LifecycleEventObserver, var state: State)

	private val entries = LinkedHashMap<LifecycleObserver, Entry>()

	override var currentState: State = State.INITIALIZED
		private set

	fun handleLifecycleEvent(event: Event) {
		currentState = event.targetState
		entries.keys.toList().forEach { sync(it) }
	}

	override fun addObserver(observer: LifecycleObserver) {
		if (observer in entries) return
		val start = if (currentState == State.DESTROYED) State.DESTROYED else State.INITIALIZED
		entries[observer] = Entry(Lifecycling.lifecycleEventObserver(observer), start)
		sync(observer)
	}

	override fun removeObserver(observer: LifecycleObserver) {
		entries.remove(observer)
	}

	// Stops when the observer removes itself on the way.
	private fun sync(observer: LifecycleObserver) {
		while (true) {
			val entry = entries[observer] ?: return
			val event = when {
				entry.state < currentState -> Event.upFrom(entry.state)
				entry.state > currentState -> Event.downFrom(entry.state)
				else -> null
			} ?: return
			entry.state = event.targetState
			entry.observer.onStateChanged(owner, event)
		}
	}
}
