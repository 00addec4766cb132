/*
 * Base class holding a public active flag that subclasses check before acting.
 */
package epg.player;

public abstract class ActivatableBase {
    public boolean active;
}
