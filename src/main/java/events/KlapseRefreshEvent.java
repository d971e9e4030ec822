package events;

/**
 * Posted when the klapse values changed, so the screens showing them read them again.
 */
public class KlapseRefreshEvent {
}
