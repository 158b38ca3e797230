/*
 * Declares an empty abstract type with no fields or methods.
 */
package app.billing.client;

public abstract class BaseClient {
}
