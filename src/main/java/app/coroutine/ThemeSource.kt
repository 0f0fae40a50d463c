package app.coroutine

/** Where the app's theme comes from; the program's one source is ThemeManager. */
interface ThemeSource
