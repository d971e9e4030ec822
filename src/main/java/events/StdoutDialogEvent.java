package events;

/** Posted on the bus when a flash starts, so a screen can show its output. */
public class StdoutDialogEvent {
}
