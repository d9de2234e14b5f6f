package unnamed;

/** Gives the output of a track by its ID; type is the track type (5 = metadata). */
public interface TrackProvider {
    SampleOutput track(int id, int type);
}
