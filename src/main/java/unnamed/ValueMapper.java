package unnamed;

/**
 * Maps one value to another; usable wherever an {@link ItemFunction} is expected.
 */
public interface ValueMapper extends ItemFunction {
}
