package app.coroutine

/** The string building steps that compiled Kotlin code calls. */
object KotlinSupport {
    @JvmStatic
    fun concat(start: String, value: Any?, end: String) = start + value + end

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: String, end: String) = builder.append(value).append(end).toString()
}
