package app.coroutine;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** A function reference bound to {@code receiver}, the object it reads. */
public abstract class FunctionReferenceBase extends FunctionReferenceImpl {
    public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature) {
        super(arity, receiver, owner, name, signature, 0);
    }
}
