/*
 * Deferred database operation on one DownloadItem. invoke receives a DatabaseSession and sends the
 * item to the owner DAO's insert, delete or update adapter, chosen by kind. Insert returns
 * whatever insertAndReturnId yields, and delete and update return the shared UnitResult instance.
 */
package unnamed;

public final class DatabaseAction implements ResultCallback {

    // 0 = insert, 1 = delete, otherwise update
    public final byte kind;
    public final DownloadDaoImpl owner;
    public final DownloadItem entity;

    public DatabaseAction(DownloadDaoImpl owner, DownloadItem model, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = model;
    }

    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        DownloadItem model = this.entity;
        DownloadDaoImpl owner = this.owner;
        DatabaseSession session = (DatabaseSession) value;
        // Any kind other than 0 or 1 falls through to update, so kind 5 also updates the row.
        switch (kind) {
           case 0: {
              DownloadDaoImpl.Companion companion = DownloadDaoImpl.Companion;
              return owner.__insertAdapterOfDownloadItem.insertAndReturnId(session, model);
           }
           case 1: {
              DownloadDaoImpl.Companion companion = DownloadDaoImpl.Companion;
              owner.__deleteAdapterOfDownloadItem.handle(session, model);
              return unit;
           }
           default: {
              DownloadDaoImpl.Companion companion = DownloadDaoImpl.Companion;
              owner.__updateAdapterOfDownloadItem.handle(session, model);
              return unit;
           }
        }
     }
   }
