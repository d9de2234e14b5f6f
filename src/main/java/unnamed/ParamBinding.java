package unnamed;

public final class ParamBinding extends ConstraintBase {
        public final Bookmark scope;
        public final Descriptor descriptor;
        public final int index;

        /**
         * A null scope is rejected at once through the getClass call; descriptor is taken as
         * given.
         */
        public ParamBinding(Bookmark scope, Descriptor descriptor, int index) {
            scope.getClass();
            this.scope = scope;
            this.descriptor = descriptor;
            this.index = index;
        }
    }
