// Stand-in for TinyBus's BatteryLevelEvent (TinyBus is not served by any registry here): b is the battery level in percent.
package b.a.a.b;

public class c_2 {
    public final int b;

    public c_2(int level) {
        this.b = level;
    }
}
