package devices;

import shellbuilder.ShellBuilder;

/**
 * The initializer that the screens and services name for their root sessions. It adds nothing to
 * a new session, so every session it runs on stays open.
 */
public class ZramDevice extends ShellBuilder.Initializer {
}
