/*
 * Wraps an exit code and a copy of the output lines, and only code 0 counts as success. The copy
 * is made once in the constructor, so later changes to the caller's list don't reach it, while
 * getOut hands out the copy itself.
 */
package shellimpl;

import java.util.ArrayList;
import java.util.List;

/** The outcome of a ShellCommand: its exit code and output lines. */
public class ShellResult {

    private final int code;
    private final List<String> out;

    public ShellResult(int code, List<String> out) {
        this.code = code;
        this.out = new ArrayList<>(out);
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public List<String> getOut() {
        return out;
    }
}
