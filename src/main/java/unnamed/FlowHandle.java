package unnamed;

/**
 * The network route a download's requests take (its proxy settings, see ProxySettings); null
 * means the default route.
 */
public interface FlowHandle {
}
