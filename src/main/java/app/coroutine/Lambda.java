package app.coroutine;

/** A Kotlin lambda written in Java: its arity is the number of arguments its invoke takes. */
public abstract class Lambda extends kotlin.jvm.internal.Lambda<Object> {
    public Lambda(int arity) {
        super(arity);
    }
}
