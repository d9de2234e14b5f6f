package unnamed;

public final class EffectsLoader {

    public final VideoGraphFactoryHolder factoryHolder = new VideoGraphFactoryHolder();

    public final void loadVideoGraphFactory() {
        EffectsLoader loader;
        try {
            // Any reflection failure, including a missing class, becomes an IllegalStateException.
            loader = (EffectsLoader) Class.forName("androidx.media3.effect.SingleInputVideoGraph$Factory").getConstructor(VideoGraphFactoryHolder.class)
                    .newInstance(this.factoryHolder);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        loader.loadVideoGraphFactory();
    }
}
