/*
 * Wraps another SSLSocketFactory so that the sockets it creates offer only TLS 1.2 and TLS 1.3,
 * and only those of the two that the socket itself supports. Each createSocket overload passes its
 * arguments unchanged to the delegate, checks that the result is not null, and then runs it
 * through enableProtocols before returning it. Cipher-suite queries are answered by the delegate
 * alone. The Intrinsics checks throw on a null argument or a null delegate result before any
 * socket is configured.
 */
package app.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.TlsVersion;

public final class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Does all real socket creation; set once in the constructor and never replaced.
     */
    public final SSLSocketFactory delegate;

    /**
     * Holds the JSSE protocol names for TLS 1.2 and TLS 1.3, in that order, and enableProtocols
     * keeps this order when it builds its list.
     */
    public static final String[] protocols = new String[]{TlsVersion.TLS_1_2.javaName(), TlsVersion.TLS_1_3.javaName()};

    public TlsSocketFactory(SSLSocketFactory delegate) {
        super();
        // Rejects a null delegate when the factory is built, not at the first createSocket call.
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    // Limits SSL sockets to TLS 1.2 and TLS 1.3; other sockets pass through unchanged.
    public final Socket enableProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            // The filter is needed because setEnabledProtocols throws IllegalArgumentException for
            // any name the socket does not support; for example, a socket supporting TLSv1,
            // TLSv1.1 and TLSv1.2 ends up with just [TLSv1.2].
            List<String> supported = Arrays.asList(sslSocket.getSupportedProtocols());
            List<String> enabled = new ArrayList<>();
            for (String protocol : protocols) {
                if (supported.contains(protocol)) {
                    enabled.add(protocol);
                }
            }
            // If the socket supports neither version, an empty array is set and no protocol is
            // left enabled.
            sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
        }
        // Returns the same instance it was given, so callers get back the delegate's socket and
        // not a copy.
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");
        Socket createSocket = this.delegate.createSocket(host, port);
        Intrinsics.checkNotNullExpressionValue(createSocket, "delegate.createSocket(host, port)");
        return enableProtocols(createSocket);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(localHost, "localHost");
        Socket createSocket = this.delegate.createSocket(host, port, localHost, localPort);
        Intrinsics.checkNotNullExpressionValue(createSocket, "delegate.createSocket(host, port, localHost, localPort)");
        return enableProtocols(createSocket);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");
        Socket createSocket = this.delegate.createSocket(host, port);
        Intrinsics.checkNotNullExpressionValue(createSocket, "delegate.createSocket(host, port)");
        return enableProtocols(createSocket);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(localAddress, "localAddress");
        Socket createSocket = this.delegate.createSocket(address, port, localAddress, localPort);
        Intrinsics.checkNotNullExpressionValue(createSocket, "delegate.createSocket(address, port, localAddress, localPort)");
        return enableProtocols(createSocket);
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        Intrinsics.checkNotNullParameter(s, "s");
        Intrinsics.checkNotNullParameter(host, "host");
        // Layers TLS over the existing socket s, and autoClose decides whether closing the TLS
        // socket also closes s.
        Socket createSocket = this.delegate.createSocket(s, host, port, autoClose);
        Intrinsics.checkNotNullExpressionValue(createSocket, "delegate.createSocket(s, host, port, autoClose)");
        return enableProtocols(createSocket);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Cipher suites are not filtered here; only protocol versions are limited.
        String[] defaultCipherSuites = this.delegate.getDefaultCipherSuites();
        Intrinsics.checkNotNullExpressionValue(defaultCipherSuites, "delegate.defaultCipherSuites");
        return defaultCipherSuites;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        String[] supportedCipherSuites = this.delegate.getSupportedCipherSuites();
        Intrinsics.checkNotNullExpressionValue(supportedCipherSuites, "delegate.supportedCipherSuites");
        return supportedCipherSuites;
    }
}
