package unnamed;

import java.util.List;

/** The groups (or group texts) of a regex match read by index, group 0 first. */
public interface MatchGroupList extends List {
}
