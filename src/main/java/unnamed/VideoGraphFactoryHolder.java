package unnamed;

import android.content.Context;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.VideoFrameProcessor;
import java.util.concurrent.Executor;

/**
 * Makes the effect module's default video frame processor through reflection, so the module is
 * only needed when effects are used (like media3's ReflectiveDefaultVideoFrameProcessorFactory).
 */
public final class VideoGraphFactoryHolder implements VideoFrameProcessor.Factory {

    @Override
    public VideoFrameProcessor create(Context context, DebugViewProvider debugViewProvider, ColorInfo outputColorInfo,
            boolean renderFramesAutomatically, Executor listenerExecutor, VideoFrameProcessor.Listener listener)
            throws VideoFrameProcessingException {
        try {
            Class<?> builderClass = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
            Object builder = builderClass.getConstructor().newInstance();
            Object factory = builderClass.getMethod("build").invoke(builder);
            return ((VideoFrameProcessor.Factory) factory).create(context, debugViewProvider, outputColorInfo,
                    renderFramesAutomatically, listenerExecutor, listener);
        } catch (Exception e) {
            throw VideoFrameProcessingException.from(e);
        }
    }
}
