/*
 * Decides a feature flag's support from its level code: 0 and 1 are always supported, 2 and 3
 * never, 4 to 6 need API 26 to 28, and any other level API 29.
 */
package unnamed;

import android.os.Build;

public class ImplementationOnlyFeature extends FeatureFlag {
	public final byte level;

	public ImplementationOnlyFeature(String description) {
		super("IMPLEMENTATION_ONLY_FEATURE", description);
		// Level 3 makes flags from this constructor always unsupported.
		level = 3;
	}
	
  @Override
  public final boolean isSupported() {
    switch (level) {
		case 0:
		case 1:
	    return true;
		case 2:
		case 3:
	    return false;
		case 4:  
	    return Build.VERSION.SDK_INT >= 26;
		case 5:
	    return Build.VERSION.SDK_INT >= 27;
		case 6:
	    return Build.VERSION.SDK_INT >= 28;
		default:
	    return Build.VERSION.SDK_INT >= 29;
	  }
  }
	
	public ImplementationOnlyFeature(String id, String description, byte level) {
		super(id, description);
		this.level = level;
	}
}
