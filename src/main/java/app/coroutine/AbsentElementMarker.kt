package app.coroutine

import kotlinx.serialization.descriptors.SerialDescriptor

/** Tells whether an element missing from the input reads as null. */
class AbsentElementMarker {
    @JvmField
    var lastReadAbsent = false

    /** True only for a required element whose descriptor is nullable; also left in [lastReadAbsent]. */
    fun readIfAbsent(descriptor: SerialDescriptor, index: Int): Boolean {
        lastReadAbsent = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
        return lastReadAbsent
    }
}
