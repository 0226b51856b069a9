// Stand-in for Minecraft 1.20.1 (the host): an axis-aligned box.
package net.minecraft.world.phys;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public static AABB m_165882_(Vec3 center, double width, double height, double depth) {
        return new AABB(center.x() - width / 2, center.y() - height / 2, center.z() - depth / 2,
                center.x() + width / 2, center.y() + height / 2, center.z() + depth / 2);
    }

    public boolean contains(Vec3 point) {
        return point.x() >= minX && point.x() < maxX && point.y() >= minY && point.y() < maxY
                && point.z() >= minZ && point.z() < maxZ;
    }
}
