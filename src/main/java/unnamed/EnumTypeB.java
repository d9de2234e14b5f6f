package unnamed;

/** A named constant, the second part of a combined enum name. */
public interface EnumTypeB {
    String getName();
}
