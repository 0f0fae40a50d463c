// Stand-in for the wallpaper collection's server (a remote service, not a library to fetch): serves
// the files of a folder (a manifest and its images) over HTTP on 127.0.0.1 only.
package wallpaperserver

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class WallpaperServer(private val folder: File, private val port: Int) {

	private lateinit var server: HttpServer

	/** Answers GET /<path> with folder/<path>, or 404 when the folder holds no such file. */
	fun start() {
		val root = folder.canonicalFile
		server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
		server.createContext("/") { exchange ->
			val file = File(root, exchange.requestURI.path).canonicalFile
			if (file.isFile && file.startsWith(root)) {
				val type = when (file.extension) {
					"json" -> "application/json"
					"png" -> "image/png"
					"jpg", "jpeg" -> "image/jpeg"
					else -> "application/octet-stream"
				}
				exchange.responseHeaders.add("Content-Type", type)
				exchange.sendResponseHeaders(200, file.length())
				exchange.responseBody.use { file.inputStream().use { input -> input.copyTo(it) } }
			} else {
				exchange.sendResponseHeaders(404, -1)
			}
			exchange.close()
		}
		server.start()
	}

	fun stop() {
		server.stop(0)
	}

	companion object {
		/** Arguments: the folder to serve and the port. */
		@JvmStatic
		fun main(args: Array<String>) {
			WallpaperServer(File(args[0]), args[1].toInt()).start()
		}
	}
}
