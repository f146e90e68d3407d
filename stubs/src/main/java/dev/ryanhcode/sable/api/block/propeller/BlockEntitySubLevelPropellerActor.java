// Stand-in for Sable's BlockEntitySubLevelPropellerActor: a block entity that acts as a propeller.
package dev.ryanhcode.sable.api.block.propeller;

public interface BlockEntitySubLevelPropellerActor {
    BlockEntityPropeller getPropeller();
}
