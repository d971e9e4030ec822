package shellbuilder;

import shellimpl.ShellExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a root shell session (ShellExecutor). Each initializer named here is made and run on the
 * new session; one that fails closes it. A timeout above 0 (seconds) bounds each job's wait.
 */
public class ShellBuilder {

    /** Runs once on each new session; false closes it. */
    public static class Initializer {
        public boolean onInit(ShellExecutor shell) {
            return true;
        }
    }

    public long timeout;
    private final List<Class<? extends Initializer>> initializers = new ArrayList<>();

    @SafeVarargs
    public final void setInitializers(Class<? extends Initializer>... classes) {
        initializers.clear();
        initializers.addAll(Arrays.asList(classes));
    }

    public ShellExecutor build() {
        ShellExecutor shell = new ShellExecutor(timeout);
        for (Class<? extends Initializer> c : initializers) {
            try {
                if (!c.getDeclaredConstructor().newInstance().onInit(shell)) {
                    shell.close();
                    break;
                }
            } catch (ReflectiveOperationException e) {
                shell.close();
                break;
            }
        }
        return shell;
    }
}
