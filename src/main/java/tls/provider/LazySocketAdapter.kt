/*
 * Defers building a real SocketAdapter until a socket arrives that the factory accepts, then sends
 * TLS setup and protocol queries to that single delegate. configureTls and getSelectedProtocol
 * both create the delegate while holding this object's lock, so concurrent first calls build it at
 * most once. After that, every socket goes to the same delegate, matched or not.
 */
package tls.provider

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Protocol

/**
 * A [SocketAdapter] that creates its delegate on first use with a socket the [AdapterFactory] matches.
 */
class LazySocketAdapter(private val factory: AdapterFactory) : SocketAdapter {
    private var delegate: SocketAdapter? = null

    /**
     * This adapter never matches a socket factory and reports no trust manager, so factory-based
     * lookups get nothing from it.
     */
    override fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean = false

    override fun getTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = null

    override fun isSupported(): Boolean = true

    override fun isSupportedSocket(socket: SSLSocket): Boolean = factory.matchesSocket(socket)

    /**
     * A socket the factory rejects before any delegate exists is left unconfigured, because the
     * null chain falls through to Unit.
     */
    override fun configureTls(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        return synchronized(this) {
            if (delegate == null && factory.matchesSocket(socket)) {
                delegate = factory.createDelegate(socket)
            }

            delegate
        }?.configureTls(socket, hostname, protocols) ?: Unit
    }

    /**
     * Returns null both when no delegate exists and the socket doesn't match, and when the
     * delegate itself returns null.
     */
    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return synchronized(this) {
            if (delegate == null && factory.matchesSocket(socket)) {
                delegate = factory.createDelegate(socket)
            }

            delegate
        }?.getSelectedProtocol(socket)
    }

    /**
     * matchesSocket runs on every lazy check and in isSupportedSocket. createDelegate runs at most
     * once per adapter, with the first matching socket.
     */
    interface AdapterFactory {
        fun matchesSocket(socket: SSLSocket): Boolean
        fun createDelegate(socket: SSLSocket): SocketAdapter
    }

}
