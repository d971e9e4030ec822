package events;

/** Posted on the bus after a zram setting was applied. */
public class ZramSettingsChangedEvent {
}
