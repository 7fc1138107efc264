/*
 * Tests two TLS adapters. LazySocketAdapter asks its factory whether a socket matches and creates
 * a delegate only for a socket that does. ReflectiveTrustPlatform is checked to recognise a socket
 * factory and hand back the trust manager stored inside it. Params, Inner and Factory build the
 * nested objects for that second test.
 */
package tls.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.Socket;
import java.security.cert.X509Certificate;
import java.util.Collections;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import org.junit.Test;

public class TlsAdaptersTest {

    @Test
    public void lazyAdapterCreatesDelegateOnlyForMatchingSocket() throws Exception {
        // Two separate, unconnected sockets from the default factory. They differ only by
        // identity.
        SSLSocket other = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
        final SSLSocket matching = (SSLSocket) SSLSocketFactory.getDefault().createSocket();
        // A one-element array lets the anonymous class raise a count the test then reads, because
        // a plain local int cannot be changed from inside it.
        final int[] created = {0};
        LazySocketAdapter adapter = new LazySocketAdapter(new LazySocketAdapter.AdapterFactory() {
            @Override
            public boolean matchesSocket(SSLSocket socket) {
                // Matches by reference, so only the one socket object counts.
                return socket == matching;
            }

            @Override
            public SocketAdapter createDelegate(SSLSocket socket) {
                created[0]++;
                return new ReflectiveTrustPlatform(SSLSocket.class, SSLSocketFactory.class, Object.class);
            }
        });
        // For a socket that doesn't match, the factory must not be asked for a delegate, so the
        // count stays 0.
        adapter.configureTls(other, "example.org", Collections.emptyList());
        assertEquals(0, created[0]);
        adapter.configureTls(matching, "example.org", Collections.emptyList());
        // Asking about the unmatched socket gives null and creates nothing, so the count of 1
        // means exactly one delegate, made for the matching socket.
        assertNull(adapter.getSelectedProtocol(other));
        assertEquals(1, created[0]);
    }

    /**
     * Builds the chain the second test relies on: Factory.sslParameters holds a Params, whose
     * delegate holds an Inner, whose trustManager is the object to find.
     */
    static class Params {
        final Object delegate;

        Params(Object delegate) {
            this.delegate = delegate;
        }
    }

    static class Inner {
        final X509TrustManager trustManager;

        Inner(X509TrustManager trustManager) {
            this.trustManager = trustManager;
        }
    }

    static class Factory extends SSLSocketFactory {
        final Object sslParameters;

        Factory(Object sslParameters) {
            this.sslParameters = sslParameters;
        }

        /**
         * Only the field matters here. The abstract socket methods return empty values because
         * nothing ever connects.
         */
        public String[] getDefaultCipherSuites() { return new String[0]; }
        public String[] getSupportedCipherSuites() { return new String[0]; }
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) { return null; }
        public Socket createSocket(String host, int port) { return null; }
        public Socket createSocket(String host, int port, InetAddress local, int localPort) { return null; }
        public Socket createSocket(InetAddress host, int port) { return null; }
        public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) { return null; }
    }

    @Test
    public void readsTrustManagerThroughDelegateField() {
        X509TrustManager trustManager = new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) { }
            public void checkServerTrusted(X509Certificate[] chain, String authType) { }
            public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
        };
        // Params.class is the third type given, the same class as the object stored in
        // Factory.sslParameters.
        ReflectiveTrustPlatform platform = new ReflectiveTrustPlatform(SSLSocket.class, SSLSocketFactory.class, Params.class);
        Factory factory = new Factory(new Params(new Inner(trustManager)));
        assertTrue(platform.matchesSocketFactory(factory));
        // assertSame requires the very object put into the chain, not just an equal one.
        assertSame(trustManager, platform.getTrustManager(factory));
    }
}
