// Stand-in for the host's class.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/** Movement is position += delta; the collision flags stay as a run sets them. */
public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    public boolean f_19794_;
    protected final RandomSource f_19796_ = new RandomSource();
    public int f_19797_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public boolean f_19812_;
    public float f_19859_;
    public float f_19860_;
    public boolean f_19862_;
    public boolean f_19863_;
    public boolean f_19864_;

    private final EntityType<?> type;
    private final Level level;
    private int id = NEXT_ID.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB boundingBox;
    private float yRot;
    private float xRot;
    private boolean removed;
    @Nullable
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
    }

    protected void m_8097_() {
    }

    public Level m_9236_() {
        return this.level;
    }

    public int m_19879_() {
        return this.id;
    }

    /** The host gives a client's copy of an entity the server's id. */
    public void setId(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return this.uuid;
    }

    public double m_20185_() {
        return this.position.f_82479_;
    }

    public double m_20186_() {
        return this.position.f_82480_;
    }

    public double m_20189_() {
        return this.position.f_82481_;
    }

    public Vec3 m_20182_() {
        return this.position;
    }

    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        final double halfWidth = this.type.width / 2.0D;
        this.boundingBox = new AABB(x - halfWidth, y, z - halfWidth, x + halfWidth, y + this.type.height, z + halfWidth);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.m_6034_(x, y, z);
        this.m_19915_(yRot, xRot);
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
    }

    public void m_6021_(double x, double y, double z) {
        this.m_6034_(x, y, z);
    }

    public AABB m_20191_() {
        return this.boundingBox;
    }

    public Vec3 m_20184_() {
        return this.deltaMovement;
    }

    public void m_20256_(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void m_6478_(MoverType type, Vec3 delta) {
        final Vec3 moved = this.position.m_82549_(delta);
        this.m_6034_(moved.f_82479_, moved.f_82480_, moved.f_82481_);
    }

    public float m_146908_() {
        return this.yRot;
    }

    public float m_146909_() {
        return this.xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    protected void m_19915_(float yRot, float xRot) {
        this.yRot = yRot % 360.0F;
        this.xRot = xRot % 360.0F;
    }

    public float m_5686_(float partialTicks) {
        return this.f_19860_ + partialTicks * (this.xRot - this.f_19860_);
    }

    public Vec3 m_20154_() {
        return Vec3.m_82498_(this.xRot, this.yRot);
    }

    public Vec3 m_146892_() {
        return this.position.m_82520_(0.0D, this.type.height * 0.85D, 0.0D);
    }

    public void m_20242_(boolean noGravity) {
        // There is no gravity in the stand-in.
    }

    /**
     * Only counts the tick here; the host's base tick also updates fire, water and other state.
     */
    public void m_8119_() {
        this.f_19797_++;
    }

    public void m_146870_() {
        this.removed = true;
        this.level.entities.remove(this);
    }

    public boolean m_213877_() {
        return this.removed;
    }

    public boolean m_6084_() {
        return !this.removed;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /**
     * Always succeeds here, without the host's checks, such as refusing to ride itself.
     */
    public boolean m_7998_(Entity vehicle, boolean force) {
        this.m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    /** The rider's vehicle is cleared before the vehicle is told, as on the host. */
    public void m_8127_() {
        if (this.vehicle != null) {
            final Entity oldVehicle = this.vehicle;
            this.vehicle = null;
            oldVehicle.m_20351_(this);
        }
    }

    protected void m_20351_(Entity passenger) {
        this.passengers.remove(passenger);
    }

    @Nullable
    public Entity m_20202_() {
        return this.vehicle;
    }

    public List<Entity> getPassengers() {
        return this.passengers;
    }

    @Nullable
    public Entity m_146895_() {
        return this.passengers.isEmpty() ? null : this.passengers.get(0);
    }

    @Nullable
    public LivingEntity m_6688_() {
        return null;
    }

    public boolean canRiderInteract() {
        return false;
    }

    public boolean m_6109_() {
        return !this.level.f_46443_;
    }

    /**
     * Places the rider at the vehicle's exact position, without the host's riding offsets.
     */
    public void positionRider(Entity passenger) {
        this.m_19956_(passenger, Entity::m_6034_);
    }

    protected void m_19956_(Entity passenger, MoveFunction moveFunction) {
        moveFunction.accept(passenger, this.m_20185_(), this.m_20186_(), this.m_20189_());
    }

    public void m_7380_(CompoundTag tag) {
    }

    public void m_7378_(CompoundTag tag) {
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }
}
