package unnamed;

/**
 * Two-step conversion: unwrap a value, then map a result within a scope.
 */
public interface Mapper {
    public Object unwrap(Object value);
    public Object map(MappingScope scope, Object result);
}
