/*
 * Function that also reports its number of parameters through getArity.
 */
package unnamed;

public interface FunctionWithArity extends Function {

   int getArity();
}
