/*
 * Empty interface with no members to implement.
 */
package app.di;

public interface ComponentMarker {}
