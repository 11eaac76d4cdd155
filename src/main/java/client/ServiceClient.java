package client;

// A connected service client; service is the remote interface once bound.
public final class ServiceClient {
    public final Object service;

    public ServiceClient(Object service) {
        this.service = service;
    }
}
