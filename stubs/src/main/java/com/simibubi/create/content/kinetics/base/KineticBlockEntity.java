// Stand-in for Create's KineticBlockEntity: a rotating block's speed (RPM) and the stress it applies.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.api.stress.BlockStressValues;

import java.util.List;
import java.util.function.DoubleSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class KineticBlockEntity extends BlockEntity {

    protected float speed;
    protected float lastStressApplied;

    public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** RPM to radians per tick-scaled angular speed. */
    public static float convertToAngular(float speed) {
        return speed * 3 / 10f;
    }

    public float calculateStressApplied() {
        DoubleSupplier impact = BlockStressValues.IMPACTS.get(getBlockState().getBlock());
        lastStressApplied = impact == null ? 0 : (float) impact.getAsDouble();
        return lastStressApplied;
    }

    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        float stress = calculateStressApplied() * Math.abs(getSpeed());
        if (stress == 0) {
            return false;
        }
        // The line is fixed English text, where Create builds it from translation keys.
        tooltip.add(Component.literal("Stress Impact: " + stress + "su"));
        return true;
    }
}
