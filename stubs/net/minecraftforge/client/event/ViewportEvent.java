// Stand-in for the host's class.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class ViewportEvent extends Event {
    public static final class ComputeCameraAngles extends ViewportEvent {
    }
}
