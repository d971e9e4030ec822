// Stand-in for libsu's root shell session (com.topjohnwu.superuser.Shell's implementation, not served by any
// registry here), under its shrunk name c8.j_2, written from its callers: they keep a session and close() it. The
// build's root shell stand-in c.a.a.Shell runs each command in a process of its own, so a session holds nothing to
// release.
package c8;

import java.io.Closeable;
import java.io.IOException;

public class j_2 implements Closeable {

    /**
     * Does nothing, unlike libsu, where closing a shell ends its process.
     */
    @Override
    public void close() throws IOException {
    }
}
