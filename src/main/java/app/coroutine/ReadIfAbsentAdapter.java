package app.coroutine;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ReadIfAbsentAdapter extends FunctionReferenceBase implements TwoArgFunction {
    public ReadIfAbsentAdapter(Object receiver) {
        super(2, receiver, AbsentElementMarker.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z");
    }

    /**
     * True only for a required element whose descriptor's isNullable() is true. The result
     * is also stored on the receiver.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        SerialDescriptor descriptor = (SerialDescriptor)p1;
        int index = ((Number)p2).intValue();
        AbsentElementMarker marker = (AbsentElementMarker)this.receiver;
        boolean result = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable();
        marker.lastReadAbsent = result;
        return result;
    }
}
