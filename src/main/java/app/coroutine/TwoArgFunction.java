package app.coroutine;

import kotlin.jvm.functions.Function2;

/** A two-argument callable: kotlin's Function2, raw as Java code and function references use it. */
public interface TwoArgFunction extends Function2 {
}
