// Stand-in for FML's FMLClientSetupEvent, posted on every mod bus at start.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
