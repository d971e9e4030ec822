package events;

/**
 * Asks the process monitor to start again with the sample rate and process count just saved.
 */
public class TopMonRequest {
}
