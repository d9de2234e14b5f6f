package unnamed;

/** Gives the TypeHandle of a Java class, as InstanceCache looks classes up. */
public final class ClassMapper {
    private ClassMapper() {
    }

    public static TypeHandle forClass(final Class cls) {
        return new TypeHandle() {
            @Override
            public String getName() {
                // Anonymous and local classes have no canonical name.
                return cls.getCanonicalName();
            }

            @Override
            public Class getJavaClass() {
                return cls;
            }
        };
    }
}
