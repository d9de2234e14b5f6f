package unnamed;

/** A saved filter or engine file that can not be used (wrong format or contents). */
public class EngineException extends Exception {
    public EngineException(String message) {
        super(message);
    }
}
