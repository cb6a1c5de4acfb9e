// Stand-in for the host's class.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** Posted once on the mod bus while the mod loads; each DeferredRegister fills its objects then. */
public final class RegisterEvent extends Event {
}
