package unnamed;

/**
 * A page's request for the link menu (a long press on a link or an image); ShellTask answers it
 * once the page has told what was pressed.
 */
public final class ShellRequest {
}
