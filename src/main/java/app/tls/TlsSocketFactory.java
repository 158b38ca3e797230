package app.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import m.r.c.j_2;

import okhttp3.TlsVersion;

public final class TlsSocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;

    public static final String[] protocols = new String[]{TlsVersion.TLS_1_2.javaName(), TlsVersion.TLS_1_3.javaName()};

    public TlsSocketFactory(SSLSocketFactory delegate) {
        super();
        j_2.e(delegate, "delegate");
        this.delegate = delegate;
    }

    // Limits SSL sockets to TLS 1.2 and TLS 1.3; other sockets pass through unchanged.
    public final Socket enableProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(protocols);
        }
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        j_2.e(host, "host");
        Socket createSocket = this.delegate.createSocket(host, port);
        j_2.d(createSocket, "delegate.createSocket(host, port)");
        return enableProtocols(createSocket);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        j_2.e(host, "host");
        j_2.e(localHost, "localHost");
        Socket createSocket = this.delegate.createSocket(host, port, localHost, localPort);
        j_2.d(createSocket, "delegate.createSocket(host, port, localHost, localPort)");
        return enableProtocols(createSocket);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        j_2.e(host, "host");
        Socket createSocket = this.delegate.createSocket(host, port);
        j_2.d(createSocket, "delegate.createSocket(host, port)");
        return enableProtocols(createSocket);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        j_2.e(address, "address");
        j_2.e(localAddress, "localAddress");
        Socket createSocket = this.delegate.createSocket(address, port, localAddress, localPort);
        j_2.d(createSocket, "delegate.createSocket(address, port, localAddress, localPort)");
        return enableProtocols(createSocket);
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        j_2.e(s, "s");
        j_2.e(host, "host");
        Socket createSocket = this.delegate.createSocket(s, host, port, autoClose);
        j_2.d(createSocket, "delegate.createSocket(s, host, port, autoClose)");
        return enableProtocols(createSocket);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        String[] defaultCipherSuites = this.delegate.getDefaultCipherSuites();
        j_2.d(defaultCipherSuites, "delegate.defaultCipherSuites");
        return defaultCipherSuites;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        String[] supportedCipherSuites = this.delegate.getSupportedCipherSuites();
        j_2.d(supportedCipherSuites, "delegate.supportedCipherSuites");
        return supportedCipherSuites;
    }
}
