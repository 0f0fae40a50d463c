package app.coroutine;

import java.lang.reflect.Method;

/** The Resources.Theme rebase method found by reflection before API 29, looked up once under the lock. */
final class ThemeRebaseCompat {
    static final Object rebaseLock = new Object();
    static boolean rebaseMethodFetched;
    static Method rebaseMethod;
}
