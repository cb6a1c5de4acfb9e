// Stand-in for the host's class.
package net.minecraft.client.model.geom.builders;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public final class PartDefinition {
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(PartPose pose) {
        this.pose = pose;
    }

    /**
     * The cubes are dropped here, unlike the host, which bakes them into the part.
     */
    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        final PartDefinition child = new PartDefinition(pose);
        this.children.put(name, child);
        return child;
    }

    ModelPart bake() {
        final Map<String, ModelPart> parts = new HashMap<>();
        this.children.forEach((name, child) -> parts.put(name, child.bake()));
        return new ModelPart(parts, this.pose);
    }
}
