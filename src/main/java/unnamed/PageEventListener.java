package unnamed;

/** Page events of a paged view: scrolling between pages, a new selected page, the scroll state. */
public interface PageEventListener {
    void onPageScrolled(int position, float positionOffset);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
