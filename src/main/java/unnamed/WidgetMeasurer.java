package unnamed;

/** Measures a widget: reads the request from measure and writes the measured size back into it. */
public interface WidgetMeasurer {
    void measure(LayoutWidget widget, WidgetMeasure measure);
}
