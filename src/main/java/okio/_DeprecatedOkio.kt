/*
 * Gathers plain functions that forward to the okio extension functions for files, streams, paths
 * and sockets, reachable through one object. Each method only delegates, with the same arguments,
 * to its extension counterpart and adds nothing of its own.
 */
package okio

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.nio.file.OpenOption
import java.nio.file.Path

object _DeprecatedOkio {

    fun buffer(sink: Sink): BufferedSink {
        return sink.buffer()
    }

    @Throws(FileNotFoundException::class)
    fun sink(file: File): Sink {
        return file.sink()
    }

    fun source(file: File): Source {
        return file.source()
    }

    fun buffer(source: Source): BufferedSource {
        return source.buffer()
    }

    fun sink(outputStream: OutputStream): Sink {
        return outputStream.sink()
    }

    fun source(inputStream: InputStream): Source {
        return inputStream.source()
    }

    /**
     * Options are spread with the star operator so each one reaches path.sink as its own vararg
     * element; with none given, an empty set of options is passed.
     */
    @Throws(IOException::class)
    fun sink(path: Path, vararg options: OpenOption): Sink {
        return path.sink(*options)
    }

    @Throws(IOException::class)
    fun source(path: Path, vararg options: OpenOption): Source {
        return path.source(*options)
    }

    @Throws(IOException::class)
    fun sink(socket: Socket): Sink {
        return socket.sink()
    }

    @Throws(IOException::class)
    fun source(socket: Socket): Source {
        return socket.source()
    }

    /**
     * Unlike sink(file), the returned sink adds to the end of an existing file rather than
     * replacing its contents.
     */
    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File): Sink {
        return file.appendingSink()
    }

    fun blackhole(): Sink {
        return blackholeSink()
    }
}
