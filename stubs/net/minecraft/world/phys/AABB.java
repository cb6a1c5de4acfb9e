// Stand-in for the host's class.
package net.minecraft.world.phys;

/**
 * Corners are not reordered here, unlike Minecraft's constructor.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public AABB m_82400_(double amount) {
        return new AABB(this.minX - amount, this.minY - amount, this.minZ - amount,
                this.maxX + amount, this.maxY + amount, this.maxZ + amount);
    }

    public boolean intersects(AABB other) {
        return this.minX < other.maxX && this.maxX > other.minX && this.minY < other.maxY
                && this.maxY > other.minY && this.minZ < other.maxZ && this.maxZ > other.minZ;
    }
}
