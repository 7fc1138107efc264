package tls.provider

import java.lang.reflect.InvocationTargetException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * A [SocketAdapter] for sockets of [baseClass] that configures them through the TLS extension
 * methods their class offers (`setUseSessionTickets`, `setHostname`, `setAlpnProtocols`,
 * `getAlpnSelectedProtocol`), looked up by reflection when first needed.
 */
abstract class BaseTrustPlatform(private val baseClass: Class<in SSLSocket>) : SocketAdapter {

    override fun isSupported(): Boolean = true

    override fun isSupportedSocket(socket: SSLSocket): Boolean = baseClass.isInstance(socket)

    override fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (!isSupportedSocket(socket)) return
        try {
            baseClass.getMethod("setUseSessionTickets", Boolean::class.javaPrimitiveType).invoke(socket, true)
            if (hostname != null) {
                baseClass.getMethod("setHostname", String::class.java).invoke(socket, hostname)
            }
            baseClass.getMethod("setAlpnProtocols", ByteArray::class.java).invoke(socket, alpnBytes(protocols))
        } catch (e: NoSuchMethodException) {
            // this socket class has no such extension to configure
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        } catch (e: InvocationTargetException) {
            throw AssertionError(e)
        }
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        if (!isSupportedSocket(socket)) return null
        return try {
            val alpn = baseClass.getMethod("getAlpnSelectedProtocol").invoke(socket) as ByteArray?
            alpn?.let { String(it, Charsets.UTF_8) }
        } catch (e: NoSuchMethodException) {
            null
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        } catch (e: InvocationTargetException) {
            throw AssertionError(e)
        }
    }

    /** The ALPN names of [protocols], each prefixed by its length; HTTP/1.0 has no ALPN name. */
    private fun alpnBytes(protocols: List<Protocol>): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        for (protocol in protocols) {
            if (protocol == Protocol.HTTP_1_0) continue
            val name = protocol.toString().toByteArray(Charsets.UTF_8)
            out.write(name.size)
            out.write(name)
        }
        return out.toByteArray()
    }
}
