package app.coroutine

import kotlin.reflect.KClass

/** Keeps the registered component entries in order; [isEnabled] tells registrars whether to register. */
class Registry(var isEnabled: Boolean = true) {
    val entries = ArrayList<ComponentEntry>()

    fun register(entry: ComponentEntry) {
        entries += entry
    }
}

/** A component: it makes its service with [create]. */
abstract class Component(val create: () -> Any)

/** Ties a service class to the component that makes it. */
class Binding(val serviceClass: KClass<*>, val component: Component, val kind: Int)

/** A binding as the registry keeps it. */
class ComponentEntry(val binding: Binding) {
    fun service(): Any = binding.component.create()
}

object ComponentFactory {
    @JvmStatic
    fun create(binding: Binding, registry: Registry) = ComponentEntry(binding)
}

object Reflection {
    @JvmStatic
    fun kotlinClass(type: Class<*>): KClass<*> = type.kotlin
}
