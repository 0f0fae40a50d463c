package app.coroutine

/** A two-argument callable as Java code sees it: kotlin's Function2. */
interface TwoArgFunction : Function2<Any?, Any?, Any?>
