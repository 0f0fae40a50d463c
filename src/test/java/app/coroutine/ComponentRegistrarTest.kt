/*
 * Checks that the ComponentRegistrar fills an enabled Registry with Service001 to Service141 in
 * that order, the last bound to Component141 with kind 1. A disabled registry gets nothing, and
 * invoking it with a non-Registry argument throws ClassCastException.
 */
package app.coroutine

import org.junit.Assert.*
import org.junit.Test

class ComponentRegistrarTest {
    @Test
    fun registersEveryServiceInOrder() {
        val registry = Registry()
        assertSame(Unit, ComponentRegistrar.instance.invoke(registry))
        assertEquals((1..141).map { "Service%03d".format(it) }, registry.entries.map { it.binding.serviceClass.simpleName })
        val last = registry.entries.last()
        assertSame(Component141.instance, last.binding.component)
        assertEquals(1, last.binding.kind)
        assertTrue(last.service() is Service141)
    }

    @Test
    fun disabledRegistryGetsNothing() {
        val registry = Registry(isEnabled = false)
        ComponentRegistrar.instance.registerAll(registry)
        assertTrue(registry.entries.isEmpty())
        assertThrows(ClassCastException::class.java) { ComponentRegistrar.instance.invoke("registry") }
    }
}
