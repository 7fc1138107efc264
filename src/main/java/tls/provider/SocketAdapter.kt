package tls.provider

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

/**
 * A SocketAdapter is an abstract strategy for configuring [SSLSocket].
 */
interface SocketAdapter {
    /**
     * @return true if the socket factory class is supported.
     */
    fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean

    /**
     * Returns a trust manager for the socket factory or `null` if can't be found.
     */
    fun getTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager?

    /**
     * @return true if the [SSLSocket] implementation is supported
     */
    fun isSupportedSocket(socket: SSLSocket): Boolean

    /**
     * Configure TLS extensions on [socket].
     */
    fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    /**
     * Returns the selected ALPN protocol, or `null`.
     */
    fun getSelectedProtocol(socket: SSLSocket): String?

    fun isSupported(): Boolean
}
