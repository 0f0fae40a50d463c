package dralalio.launcher.theming

/** One of the two themes, black or not, as given by [appearance], the manager that made it. */
class ThemeState(val isBlack: Boolean, val appearance: ThemeManager)
