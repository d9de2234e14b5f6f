package unnamed;

/** Owner of a player that callbacks reach through their host. */
public interface PlayerHolder {
}
