/*
 * Makes flywheel block entities that pass the large-fan predicate act as Sable propellers, leaving
 * other flywheels on their normal behaviour. Each tick eases a stored rotation speed toward the
 * kinetic speed, and airflow, thrust and the active check all read that eased value rather than
 * the raw speed. Stress impact comes from config for fans, and the goggle tooltip adds thrust and
 * airflow lines while the fan is active.
 */
package com.valnenix.dnd_aero_compat.mixin;

import com.valnenix.dnd_aero_compat.Config;
import com.valnenix.dnd_aero_compat.DndBlockPredicates;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.flywheel.FlywheelBlockEntity;

import dev.ryanhcode.sable.api.block.propeller.BlockEntityPropeller;
import dev.ryanhcode.sable.api.block.propeller.BlockEntitySubLevelPropellerActor;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(FlywheelBlockEntity.class)
public abstract class DndLargeFanFlywheelBlockEntityMixin extends KineticBlockEntity
    implements BlockEntitySubLevelPropellerActor, BlockEntityPropeller {
  private static final double FAN_THRUST_SCALE = 1.0;

  private static final double FAN_AIRFLOW_SCALE = 0.10;
  /**
   * Turns the eased speed into the propeller's speed scale, so an eased speed of 3 becomes 10.
   */
  private static final double CREATE_SPEED_TO_AERO_SPEED = 10.0 / 3.0;

  /**
   * Starts at zero and only changes in the tick hook, so a newly loaded fan spins up from rest.
   */
  @Unique private float dnd_aero_compat$rotationSpeed;

  public DndLargeFanFlywheelBlockEntityMixin(
      final BlockEntityType<?> type, final BlockPos pos, final BlockState state) {
    super(type, pos, state);
  }

  @Inject(method = "tick", at = @At("HEAD"))
  private void dnd_aero_compat$tick(final CallbackInfo callbackInfo) {
    if (!this.isDndLargeFan()) {
      return;
    }

    float targetSpeed = this.convertToAngular(this.getSpeed());

    // Forces an exact zero target when the kinetic speed is zero, so the easing always heads to a
    // full stop.
    if (this.getSpeed() == 0) {
      targetSpeed = 0;
    }

    // Moves 15% of the remaining gap per tick: from 0 toward 10 it gives 1.5, then 2.775,
    // approaching but never exactly reaching the target.
    this.dnd_aero_compat$rotationSpeed =
        Mth.lerp(0.15f, this.dnd_aero_compat$rotationSpeed, targetSpeed);
  }

  @Override
  public BlockEntityPropeller getPropeller() {
    return this;
  }

  @Override
  public Direction getBlockDirection() {
    // Always the positive end of the axis; reversed spin shows up as negative airflow and thrust
    // instead.
    return Direction.fromAxisAndDirection(this.getFanAxis(), Direction.AxisDirection.POSITIVE);
  }

  @Override
  public double getAirflow() {
    if (!this.isDndLargeFan()) {
      return 0;
    }

    // With an eased speed of 3 and a multiplier of 1: 3 × 10/3 × 0.10 = 1.0.
    return this.getDirectionIndependentSpeed()
        * FAN_AIRFLOW_SCALE
        * Config.largeFanAirflowMultiplier();
  }

  @Override
  public double getThrust() {
    if (!this.isDndLargeFan()) {
      return 0;
    }

    return this.getDirectionIndependentSpeed()
        * FAN_THRUST_SCALE
        * Config.largeFanThrustMultiplier();
  }

  @Override
  public boolean isActive() {
    // The 0.01 threshold keeps the fan active while its eased speed decays and turns it off once
    // it is nearly stopped.
    return this.isDndLargeFan() && Math.abs(this.dnd_aero_compat$rotationSpeed) > 1 / 100f;
  }

  @Override
  @SuppressWarnings({"WeakerAccess", "deprecation"})
  public float calculateStressApplied() {
    if (!this.isDndLargeFan()) {
      return super.calculateStressApplied();
    }

    final float stressImpact = (float) Config.largeFanStressImpact();
    // Keeps the inherited last-applied value matching the config-driven impact that this method
    // returns.
    this.lastStressApplied = stressImpact;
    return stressImpact;
  }

  private boolean isDndLargeFan() {
    return DndBlockPredicates.isDndLargeFan(this.getBlockState());
  }

  private Direction.Axis getFanAxis() {
    final BlockState state = this.getBlockState();

    // Falls back to the Y axis when the block state has no axis property.
    return state.hasProperty(BlockStateProperties.AXIS)
        ? state.getValue(BlockStateProperties.AXIS)
        : Direction.Axis.Y;
  }

  private double getDirectionIndependentSpeed() {
    return this.dnd_aero_compat$rotationSpeed * CREATE_SPEED_TO_AERO_SPEED;
  }

  @Override
  @SuppressWarnings("deprecation")
  public boolean addToGoggleTooltip(final List<Component> tooltip, final boolean isPlayerSneaking) {
    boolean added = super.addToGoggleTooltip(tooltip, isPlayerSneaking);
    // Inactive fans and other flywheels return the inherited result unchanged.
    if (!this.isActive()) {
      return added;
    }

    tooltip.add(Component.empty());
    tooltip.add(
        this.getBlockState()
            .getBlock()
            .getName()
            .copy()
            .append(":")
            .withStyle(ChatFormatting.WHITE));

    tooltip.add(
        Component.literal(" ")
            .append(Component.literal("Thrust: ").withStyle(ChatFormatting.GRAY))
            .append(
                formatNumber(Math.abs(this.getScaledThrust()), " pN")
                    .withStyle(ChatFormatting.AQUA)
            )
    );

    tooltip.add(
        Component.literal(" ")
            .append(Component.literal("Airflow: ").withStyle(ChatFormatting.GRAY))
            .append(
                formatNumber(Math.abs(this.getAirflow()), " m/s").withStyle(ChatFormatting.AQUA)
            )
    );

    return true;
  }

  private static MutableComponent formatNumber(double number, String unit) {
    // Locale.ROOT keeps a dot separator with two decimals, so 1.0 and " m/s" give "1.00 m/s".
    return Component.literal(String.format(Locale.ROOT, "%.2f%s", number, unit));
  }
}
