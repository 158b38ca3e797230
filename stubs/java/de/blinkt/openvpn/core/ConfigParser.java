// Stand-in for de.blinkt.openvpn.core.ConfigParser of ics-openvpn (not served by Maven Central):
// reads an OpenVPN config and keeps its "remote", "port" and "proto" lines.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class ConfigParser {
    public static class ConfigParseError extends Exception {
        public ConfigParseError(String msg) {
            super(msg);
        }
    }

    private final StringBuilder config = new StringBuilder();
    private final List<String[]> remotes = new ArrayList<>();
    private String port = "1194";
    private boolean udp = true;

    /**
     * This stub keeps only the remote, port and proto lines, split on whitespace. The ics-openvpn
     * parser also reads the other directives and inline blocks, such as ca and cert, into the
     * profile.
     */
    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader br = new BufferedReader(reader);
        String line;
        while ((line = br.readLine()) != null) {
            config.append(line).append('\n');
            String[] args = line.trim().split("\\s+");
            if (args.length >= 2 && args[0].equals("remote")) {
                remotes.add(args);
            } else if (args.length >= 2 && args[0].equals("port")) {
                port = args[1];
            } else if (args.length >= 2 && args[0].equals("proto")) {
                udp = args[1].startsWith("udp");
            }
        }
    }

    public VpnProfile convertProfile() throws ConfigParseError, IOException {
        if (remotes.isEmpty()) {
            throw new ConfigParseError("No remote in the configuration");
        }
        VpnProfile vp = new VpnProfile("converted Profile");
        vp.mConfig = config.toString();
        vp.mConnections = new Connection[remotes.size()];
        for (int i = 0; i < remotes.size(); i++) {
            String[] args = remotes.get(i);
            Connection conn = new Connection();
            conn.mServerName = args[1];
            conn.mServerPort = args.length > 2 ? args[2] : port;
            conn.mUseUdp = args.length > 3 ? args[3].startsWith("udp") : udp;
            vp.mConnections[i] = conn;
        }
        return vp;
    }
}
