package unnamed;

/** Configuration the ad-block engine is built with, supplied lazily to AdBlockEngineManager. */
public interface EngineConfig {
}
