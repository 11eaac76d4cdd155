package listener;

// Listener handed to a kind-1 MultiHolder (the holder does not keep it).
public interface EventListener {
}
