package unnamed;

import android.util.Base64;

import java.security.SecureRandom;
import java.util.ArrayList;

/** Gives playback events a session id (like media3's DefaultPlaybackSessionManager): a window's content is one session, each ad its own. */
public final class PlaybackSessionManager {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final PeriodRecord period = new PeriodRecord();
    private final ArrayList<Session> sessions = new ArrayList<>();

    /** The id of the session the period mediaPeriodId of timeline belongs to; a new one is made on first use. */
    public final synchronized String resolve(BaseTimeline timeline, FourthKeyType mediaPeriodId) {
        int windowIndex = timeline.getPeriodByUid(mediaPeriodId.uid, this.period).windowIndex;
        for (Session session : this.sessions) {
            if (session.windowIndex == windowIndex && session.adGroup == mediaPeriodId.adGroup
                    && session.adIndex == mediaPeriodId.adIndex) {
                return session.id;
            }
        }
        Session session = new Session(newSessionId(), windowIndex, mediaPeriodId.adGroup, mediaPeriodId.adIndex);
        this.sessions.add(session);
        return session.id;
    }

    private static String newSessionId() {
        byte[] bytes = new byte[12];
        RANDOM.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    private static final class Session {
        final String id;
        final int windowIndex;
        /** Ad group and index of an ad session; -1 for the content of the window. */
        final int adGroup;
        final int adIndex;

        Session(String id, int windowIndex, int adGroup, int adIndex) {
            this.id = id;
            this.windowIndex = windowIndex;
            this.adGroup = adGroup;
            this.adIndex = adIndex;
        }
    }
}
