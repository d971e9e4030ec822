// Stand-in for Fabric's Kit base type (Fabric is not served by any registry here): a kit passed to Fabric.with; does nothing.
package io.fabric.sdk.android;

/**
 * This stub declares no abstract methods, unlike Fabric's Kit, whose subclasses must implement
 * getIdentifier, getVersion and doInBackground.
 */
public abstract class Kit {
}
