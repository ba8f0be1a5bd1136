package dev.galacticraft.mod.particle;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

/**
 * Particle option tied to an entity by UUID, with an extra carrier vector that defaults to zero.
 */
public class EntityParticleOption implements ParticleOptions {
    private final ParticleType<?> type;
    private final UUID uuid;
    private final Vec3 carrier;

    public EntityParticleOption(ParticleType<?> type, UUID uuid) {
        this(type, uuid, Vec3.ZERO);
    }
    public EntityParticleOption(ParticleType<?> type, UUID uuid, Vec3 carrier) {
        this.type = type;
        this.uuid = uuid;
        this.carrier = carrier;
    }

    /**
     * The particle type is not serialized; the caller supplies it. A missing "carrier" field
     * decodes as Vec3.ZERO.
     */
    public static MapCodec<EntityParticleOption> codec(ParticleType<? extends EntityParticleOption> type) {
        return RecordCodecBuilder.mapCodec((instance) -> {
            return instance.group(UUIDUtil.CODEC.fieldOf("uuid").forGetter((option) -> {
                return option.uuid;
            }),  Vec3.CODEC.optionalFieldOf("carrier", Vec3.ZERO).forGetter((option) -> {
                return option.carrier;
            })).apply(instance, (uuid, carrier) -> {
                return new EntityParticleOption(type, uuid, carrier);
            });
        });
    }
    /**
     * The network form always writes the carrier, as three floats, so its double components lose
     * precision on the way through Vector3f.
     */
    public static StreamCodec<ByteBuf, EntityParticleOption> streamCodec(ParticleType<?> type) {
        return StreamCodec.composite(
                UUIDUtil.STREAM_CODEC, option -> option.uuid,
                ByteBufCodecs.VECTOR3F, option -> option.carrier.toVector3f(),
                (uuid, carrier) -> {
                    return new EntityParticleOption(type, uuid, new Vec3(carrier));
                }
        );
    }

    public Vec3 getCarrier() {
        return this.carrier;
    }

    @Override
    public @NotNull ParticleType<?> getType() {
        return this.type;
    }

    public UUID getUuid() {
        return this.uuid;
    }
}
