// Stand-in for the VPN core's profile (io.nekohasekai.sagernet.database): a share link imported
// under a name, of which only the server's host and port are read.
package io.nekohasekai.sagernet.database;

public final class ProxyEntity {

    public final String name;
    public final String link;
    public final String host;
    public final int port;

    private ProxyEntity(String name, String link, String host, int port) {
        this.name = name;
        this.link = link;
        this.host = host;
        this.port = port;
    }

    /**
     * Reads scheme://[user@]host:port[/...][?...][#...]; host may be an [IPv6] literal. Returns
     * null when the link has no host or port.
     */
    public static ProxyEntity importLink(String link, String name) {
        if (link == null) return null;
        int start = link.indexOf("://");
        if (start < 0) return null;
        String rest = link.substring(start + 3);
        int end = rest.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) end = i;
        }
        String authority = rest.substring(0, end);
        authority = authority.substring(authority.lastIndexOf('@') + 1);
        int colon = authority.lastIndexOf(':');
        if (colon <= 0 || authority.lastIndexOf(']') > colon) return null;
        String host = authority.substring(0, colon);
        if (host.startsWith("[") && host.endsWith("]")) host = host.substring(1, host.length() - 1);
        try {
            int port = Integer.parseInt(authority.substring(colon + 1));
            if (host.isEmpty() || port < 1 || port > 65535) return null;
            return new ProxyEntity(name, link, host, port);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
