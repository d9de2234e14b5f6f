package unnamed;

import android.util.Base64;

import java.util.List;

/**
 * A request to a downloadable-fonts provider: its authority and package, the font query and the
 * certificates the provider must be signed with. id identifies the request, for caching.
 */
public final class ProviderFontRequest {
    public final String providerAuthority;
    public final String providerPackage;
    public final String query;
    public final List<List<byte[]>> certificates;
    public final String id;

    public ProviderFontRequest(String providerAuthority, String providerPackage, String query, List<List<byte[]>> certificates) {
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.certificates = certificates;
        this.id = providerAuthority + "-" + providerPackage + "-" + query;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FontRequest {mProviderAuthority: ").append(providerAuthority)
                .append(", mProviderPackage: ").append(providerPackage)
                .append(", mQuery: ").append(query)
                .append(", mCertificates:");
        for (List<byte[]> set : certificates) {
            builder.append(" [");
            for (byte[] certificate : set) {
                builder.append(" \"").append(Base64.encodeToString(certificate, Base64.DEFAULT)).append("\"");
            }
            builder.append(" ]");
        }
        return builder.append("}").toString();
    }
}
