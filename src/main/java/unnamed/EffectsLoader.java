/*
 * Creates a media3 video graph factory by loading SingleInputVideoGraph.Factory by name at run
 * time and constructing it with this object's factory holder.
 */
package unnamed;

import androidx.media3.common.VideoFrameProcessor;
import androidx.media3.common.VideoGraph;

public final class EffectsLoader {

    public final VideoGraphFactoryHolder factoryHolder = new VideoGraphFactoryHolder();

    public final VideoGraph.Factory loadVideoGraphFactory() {
        try {
            // Looks up the constructor that takes a VideoFrameProcessor.Factory and passes
            // factoryHolder as that argument.
            return (VideoGraph.Factory) Class.forName("androidx.media3.effect.SingleInputVideoGraph$Factory").getConstructor(VideoFrameProcessor.Factory.class)
                    .newInstance(this.factoryHolder);
        } catch (Exception e) {
            // Any lookup or construction failure, such as a missing class, surfaces as an
            // IllegalStateException wrapping the cause.
            throw new IllegalStateException(e);
        }
    }
}
