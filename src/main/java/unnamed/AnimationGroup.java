package unnamed;

import java.util.ArrayList;

/** View animations that run as one group and report to one listener while the group is running. */
public final class AnimationGroup {
    public final ArrayList targets = new ArrayList();
    public GroupListener listener;
    public boolean running;
}
