package io.fabric.sdk.android;

/** Stand-in for Fabric (not served here): a kit that Fabric.with is handed. */
public abstract class Kit {
}
