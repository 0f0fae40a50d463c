package dralalio.launcher.util.exception

/** A server answered wrongly: an error status or a body that can't be read. */
open class ServerConnectionException(message: String?, cause: Throwable? = null) : Exception(message, cause)

/** A server could not be reached at all. */
class ServerUnreachableException(cause: Throwable) : ServerConnectionException(cause.toString(), cause)
