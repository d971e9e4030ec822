package events;

/**
 * Posted when the file manager is to show another folder.
 */
public class NewPathEvent {
    public final String path;

    public NewPathEvent(String path) {
        this.path = path;
    }
}
