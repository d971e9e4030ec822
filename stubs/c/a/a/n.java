// Stand-in for libsuperuser's Shell.OnCommandLineListener (not served by any registry here): a(String) gets each output line, then a(code, exitCode) once the command ends.
package c.a.a;

public interface n {
    void a(String line);

    void a(int commandCode, int exitCode);
}
