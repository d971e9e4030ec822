// Stand-in for libsuperuser's Shell.OnCommandResultListener (not served by any registry here): gets the command's code, exit code and output lines at once.
package c.a.a;

import java.util.List;

public interface o {
    void a(int commandCode, int exitCode, List<String> output);
}
