package unnamed;

import java.util.Arrays;
import java.util.Collections;

/** Configuration the ad-block engine is built with, supplied lazily to AdBlockEngineManager: how it finds a host's registrable domain (third-party rules). */
public final class EngineConfig {
    /** Suffixes under which domains are registered besides the last label (a few common ones). */
    public static final EngineConfig DEFAULT = new EngineConfig(new FlagKey(
            new SuffixList(Arrays.asList("co.uk", "org.uk", "ac.uk", "gov.uk", "com.au", "net.au", "org.au",
                    "co.jp", "ne.jp", "or.jp", "co.nz", "co.za", "com.br", "com.cn", "com.tr", "com.mx",
                    "co.in", "co.kr", "com.ua", "github.io", "blogspot.com")),
            new SuffixList(Collections.<String>emptyList()),
            new SuffixList(Collections.<String>emptyList())));

    public final FlagKey domainKey;

    public EngineConfig(FlagKey domainKey) {
        this.domainKey = domainKey;
    }
}
