package unnamed;

public final class SettingValueSupplier implements Action {

    public final byte kind;

    public final SiteFilterService service;

    public SettingValueSupplier(SiteFilterService siteFilterService, byte b) {
        this.kind = b;
        this.service = siteFilterService;
    }

    @Override
    public final Object getSettingValue() {
        // Kind 0 maps to primary and 1 to secondary, while any other byte maps to tertiary. The
        // value is read on every call, not cached.
        switch (this.kind) {
            case 0:
                return this.service.primarySetting;
            case 1:
                return this.service.secondarySetting;
            default:
                return this.service.tertiarySetting;
        }
    }
}
