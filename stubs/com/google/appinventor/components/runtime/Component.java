// Stand-in for the builder's component runtime: Component, what fires events.
package com.google.appinventor.components.runtime;

/**
 * Empty here, unlike App Inventor's Component, which declares methods such as getDispatchDelegate.
 */
public interface Component {}
