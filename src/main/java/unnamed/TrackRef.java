package unnamed;

import java.util.ArrayList;

/**
 * Layout equation system (also a track reference with an id): one variable per anchor, and
 * equalities that pin a variable to a fixed value.
 */
public class TrackRef {
    public int id;
    public final ArrayList<Variable> variables = new ArrayList<>();

    /** The anchor's variable, created and registered on first use. */
    public Variable createObjectVariable(HReference anchor) {
        if (anchor == null) {
            return null;
        }
        Variable variable = anchor.solverVariable;
        if (variable == null) {
            variable = new Variable(variables.size());
            variables.add(variable);
            anchor.solverVariable = variable;
        }
        return variable;
    }

    /** Pins the variable to value. */
    public void addEquality(Variable variable, int value) {
        variable.computedValue = value;
        variable.isFinalValue = true;
    }

    /** An unknown of the system; computedValue holds its value once isFinalValue is set. */
    public static final class Variable {
        public final int id;
        public float computedValue;
        public boolean isFinalValue;

        public Variable(int id) {
            this.id = id;
        }
    }
}
