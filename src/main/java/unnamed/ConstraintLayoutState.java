/*
 * Builds one state entry from the current element of an XML parser by reading its styled
 * attributes: a referenced resource id and up to four dimensions. When the referenced resource is
 * a layout, that layout is loaded at once through a ConstraintLayoutLoader.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.Xml;

public final class ConstraintLayoutState {
    public float cornerRadius;
    public float height;
    public int layoutId;
    public float minWidth;
    public float width;

    public ConstraintLayoutState(Context context, XmlResourceParser xmlResourceParser) {
        // Each getDimension call below falls back to the field's current value, so any attribute
        // missing from the element leaves NaN here, and layoutId stays -1.
        this.cornerRadius = Float.NaN;
        this.height = Float.NaN;
        this.width = Float.NaN;
        this.minWidth = Float.NaN;
        this.layoutId = -1;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), ConstraintLayoutStyleable.STATE_ATTRS);
        int indexCount = obtainStyledAttributes.getIndexCount();
        // Only attributes present on the element are visited; getIndex maps position i to the
        // index in STATE_ATTRS. Index 0 is the resource reference, 1 is minWidth, 2 height, 3
        // width and 4 cornerRadius; any other index is only logged.
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == 0) {
                this.layoutId = obtainStyledAttributes.getResourceId(index, this.layoutId);
                String resourceTypeName = context.getResources().getResourceTypeName(this.layoutId);
                context.getResources().getResourceName(this.layoutId);
                // Only a resource whose type name is "layout" is loaded; other resource types just
                // set layoutId.
                if ("layout".equals(resourceTypeName)) {
                    new ConstraintLayoutLoader().load(context, this.layoutId);
                }
            } else if (index != 1) {
                if (index == 2) {
                    this.height = obtainStyledAttributes.getDimension(index, this.height);
                } else if (index == 3) {
                    this.width = obtainStyledAttributes.getDimension(index, this.width);
                } else if (index != 4) {
                    Log.v("ConstraintLayoutStates", "Unknown tag");
                } else {
                    this.cornerRadius = obtainStyledAttributes.getDimension(index, this.cornerRadius);
                }
            } else {
                this.minWidth = obtainStyledAttributes.getDimension(index, this.minWidth);
            }
        }
        // The TypedArray is recycled only after the loop, because it must not be read once
        // recycled.
        obtainStyledAttributes.recycle();
    }
}
