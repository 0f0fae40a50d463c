package app.coroutine;

/** Kotlin's Unit, for Java functions that return it. */
public final class UnitValue {
    public static final kotlin.Unit value = kotlin.Unit.INSTANCE;
}
