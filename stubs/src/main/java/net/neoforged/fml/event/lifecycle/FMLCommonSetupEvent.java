// Stand-in for FML's FMLCommonSetupEvent, posted on every mod bus at start.
package net.neoforged.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
