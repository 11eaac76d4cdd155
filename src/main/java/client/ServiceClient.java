/*
 * service is an untyped Object, null until set, so users cast it.
 */
package client;

// A connected service client; service is the remote interface once bound.
public final class ServiceClient {
    public Object service;
}
