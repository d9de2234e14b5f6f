package unnamed;

/** A named constant, the first part of a combined enum name. */
public interface EnumTypeA {
    String getName();
}
