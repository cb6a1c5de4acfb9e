// Stand-in for the host's class.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public final class MeshDefinition {
    private final PartDefinition root = new PartDefinition(PartPose.m_171419_(0.0F, 0.0F, 0.0F));

    public PartDefinition m_171576_() {
        return this.root;
    }
}
