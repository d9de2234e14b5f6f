/*
 * Runnable that, when run, shows the session host's shell for a request with the stored name,
 * path, timeout and retries values.
 */
package unnamed;

public final class ShellTask implements Runnable {
    public final String name;
    public final String path;
    public final int timeout;
    public final int retries;
    public final ShellRequest request;
    public final BrowserUiHelper session;

    public ShellTask(BrowserUiHelper session, ShellRequest request, String channelKey,
                     String id, int position, int cloak) {
        this.session = session;
        this.request = request;
        this.name = channelKey;
        this.path = id;
        this.timeout = position;
        this.retries = cloak;
    }

    @Override
    public final void run() {
        BrowserUiHelper context = this.session;
        // The session's settings and items are cast to their expected types, and the getClass
        // calls fail fast on null.
        BrowserHost consumer = ((BrowserHost) this.session.settings);
        TabMenuItem view = ((TabMenuItem) this.session.items);
        consumer.getClass();
        view.getClass();
        ShellRequest request = this.request;
        request.getClass();
        BrowserHost.Shell viewer = consumer.host.shell;
        // If the shell is unset, throwUninitialized is called and show is never reached.
        if (viewer == null) {
            CommonHelpers.throwUninitialized("shell");
            throw null;
        }

        viewer.show(view, context, request,
                this.name, this.path, this.timeout, this.retries);
    }
}
