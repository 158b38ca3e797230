/*
 * Declares an empty final class with no fields or methods.
 */
package app.network.core;

public final class NetworkHolder {
}
