package unnamed;

/**
 * The default favicon host filter: matches the kinds of hosts selected by its flags, which have no
 * public site to fetch an icon from.
 */
public final class DefaultHostFilter implements HostFilter {
    /** localhost and names under .local / .localhost. */
    public static final int LOCAL_NAMES = 1;
    /** Names without a dot (intranet hosts). */
    public static final int SINGLE_LABEL = 2;
    /** IPv4 address literals. */
    public static final int IPV4 = 4;
    /** IPv6 address literals (with or without brackets). */
    public static final int IPV6 = 8;

    public final int flags;

    public DefaultHostFilter(int flags) {
        this.flags = flags;
    }

    @Override
    public Object invoke(String host) {
        String name = host.toLowerCase(java.util.Locale.ROOT);
        if (name.endsWith(".")) {
            name = name.substring(0, name.length() - 1);
        }
        if ((flags & IPV6) != 0 && name.indexOf(':') >= 0) {
            return Boolean.TRUE;
        }
        if ((flags & IPV4) != 0 && isIpv4(name)) {
            return Boolean.TRUE;
        }
        if ((flags & LOCAL_NAMES) != 0 && (name.equals("localhost") || name.endsWith(".localhost")
                || name.equals("local") || name.endsWith(".local"))) {
            return Boolean.TRUE;
        }
        if ((flags & SINGLE_LABEL) != 0 && name.indexOf('.') < 0) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    private static boolean isIpv4(String name) {
        String[] parts = name.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (part.isEmpty() || part.length() > 3) {
                return false;
            }
            for (int i = 0; i < part.length(); i++) {
                if (part.charAt(i) < '0' || part.charAt(i) > '9') {
                    return false;
                }
            }
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }
}
