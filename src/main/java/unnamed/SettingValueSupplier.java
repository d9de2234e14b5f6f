package unnamed;

public final class SettingValueSupplier implements Action {

    public final byte kind;

    public final SiteFilterService service;

    public SettingValueSupplier(SiteFilterService siteFilterService, byte b) {
        this.kind = b;
        this.service = siteFilterService;
    }

    @Override
    public final Object invoke() {
        // Kind 0 maps to filter and 1 to updatedAt, while any other byte maps to listsEmpty. The
        // value is read on every call, not cached.
        switch (this.kind) {
            case 0:
                return this.service.getFilter();
            case 1:
                return this.service.getUpdatedAt();
            default:
                return this.service.getListsEmpty();
        }
    }
}
