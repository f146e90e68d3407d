// Stand-in for FML's ParallelDispatchEvent: a setup event whose queued work the stand-in runs at once.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public abstract class ParallelDispatchEvent extends Event {

    public void enqueueWork(Runnable work) {
        work.run();
    }
}
