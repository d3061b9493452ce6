package unnamed;

/**
 * Identifies the DAOs registered for one session.
 */
public final class SessionKey {
}
