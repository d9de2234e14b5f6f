package unnamed;

/** Receives what an extractor finds (like media3's ExtractorOutput): its tracks, the end of the tracks and the seek map. */
public interface SourceController {

    /** The output of the track with this id, created on the first call; type is the track type (1 audio, 2 video, 3 text, ...). */
    ParsingContext track(int id, int type);

    /** Called once all tracks are created. */
    void endTracks() throws TrackException;

    void seekMap(ContinuationContext seekMap);
}
