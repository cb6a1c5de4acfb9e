// Stand-in for the host's class.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}
