/*
 * Click listener with two modes chosen by kind: reflective dispatch to a Method, or delegation to
 * another listener after the item is passed through a MenuItemMapper.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    public static final Class[] PARAM_TYPES = {MenuItem.class};
    public Object target;
    public Object listener;
    public final byte kind;

    /**
     * Reflective mode; target must hold the Method and listener its receiver before a click
     * arrives.
     */
    public MenuItemClickHandler() {
        this.kind = 0;
    }

    public MenuItemClickHandler(MenuItemMapper unwrapper, MenuItem.OnMenuItemClickListener original) {
        this.kind = 1;
        this.target = unwrapper;
        this.listener = original;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (kind) {
            case 0:
                Method method = (Method)this.target;

                try {
                    // A boolean-returning method supplies the click result; any other return type
                    // counts as handled, so true is returned. Any reflection failure is rethrown
                    // wrapped in RuntimeException.
                    if (method.getReturnType() == boolean.class) {
                        return (boolean)((Boolean)method.invoke(this.listener, menuItem));
                    }

                    method.invoke(this.listener, menuItem);
                    return true;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            default:
                return ((MenuItem.OnMenuItemClickListener)listener).onMenuItemClick(((MenuItemMapper)target).wrap(menuItem));
        }
    }
}
