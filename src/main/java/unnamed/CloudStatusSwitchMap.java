package unnamed;

/** The switch table over CloudStatus (its ordinal): 1 listening, 2 offline, 0 otherwise. */
public final class CloudStatusSwitchMap {
    public static final int[] $SwitchMap$unnamed$CloudStatus = new int[CloudStatus.values().length];

    static {
        $SwitchMap$unnamed$CloudStatus[CloudStatus.LISTENING.ordinal()] = 1;
        $SwitchMap$unnamed$CloudStatus[CloudStatus.OFFLINE.ordinal()] = 2;
    }

    private CloudStatusSwitchMap() {
    }
}
