/*
 * Rule subtype that carries a domain, a description and an extra string, with value equality over
 * all three.
 */
package unnamed;

public final class DomainDescription extends Rule {
    public final String description;
    public final String domain;
    public final String extra;

    public DomainDescription(String domain, String description, String extra) {
        // Every instance passes the same fixed name to Rule.
        super("----");
        this.domain = domain;
        this.description = description;
        this.extra = extra;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, not instanceof; null gives false.
        if (obj == null || DomainDescription.class != obj.getClass()) {
            return false;
        }
        DomainDescription domainDescription = (DomainDescription) obj;
        if (this.description.equals(domainDescription.description) && this.domain.equals(domainDescription.domain) && this.extra.equals(domainDescription.extra)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Domain and description are folded through PathUtils.mixString starting from seed 527,
        // and the hash of extra is added last.
        return this.extra.hashCode() + PathUtils.mixString(PathUtils.mixString(527, this.domain, 31), this.description, 31);
    }

    @Override
    public final String toString() {
        // Starts from the inherited name and leaves extra out of the text.
        return new StringBuilder(this.name).append(": domain=").append(this.domain).append(", description=").append(this.description).toString();
    }
}
