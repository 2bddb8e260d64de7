package stubserver;

/**
 * Server replacement: one area's paths. A class stubserver.&lt;Area&gt;Routes implementing this, with a
 * public no-argument constructor, is found and registered when the server starts.
 */
public interface Routes {
    void register(StubServer server);
}
