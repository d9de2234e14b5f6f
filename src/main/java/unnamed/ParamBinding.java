package unnamed;

public final class ParamBinding extends ConstraintBase {
        public final Bookmark bookmark;
        public final EditState editState;
        public final int scrollPosition;

        /**
         * A null bookmark is rejected at once through the getClass call; editState is taken as
         * given.
         */
        public ParamBinding(Bookmark bookmark, EditState editState, int scrollPosition) {
            bookmark.getClass();
            this.bookmark = bookmark;
            this.editState = editState;
            this.scrollPosition = scrollPosition;
        }
    }
