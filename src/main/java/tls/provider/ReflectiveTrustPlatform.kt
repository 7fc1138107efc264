/*
 * Recovers the X509TrustManager behind a socket factory by reading its fields through reflection,
 * and accepts only factories of the configured class.
 */
package tls.provider

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * Reads the trust manager from the `sslParameters` field of a socket factory by reflection.
 */
class ReflectiveTrustPlatform(
    baseClass: Class<in SSLSocket>,
    private val sslSocketFactoryClass: Class<in SSLSocketFactory>,
    private val sslParametersClass: Class<*>,
) : BaseTrustPlatform(baseClass) {

    override fun getTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? {
        // If readField gives null for sslParameters, the !! throws NullPointerException instead of
        // returning null.
        val sslParameters = util.Reflection.readField("sslParameters", sslParametersClass, sslSocketFactory)!!

        // x509TrustManager is tried first, then trustManager. Null is returned only when both
        // reads give null.
        return util.Reflection.readField("x509TrustManager", X509TrustManager::class.java, sslParameters)
            ?: util.Reflection.readField("trustManager", X509TrustManager::class.java, sslParameters)
    }

    override fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean {
        return sslSocketFactoryClass.isInstance(sslSocketFactory)
    }

}
