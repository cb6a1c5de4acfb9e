// Stand-in for the host's class.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource {
    private final Random random = new Random();

    public double m_188500_() {
        return this.random.nextDouble();
    }

    public float m_188501_() {
        return this.random.nextFloat();
    }

    public double m_188583_() {
        return this.random.nextGaussian();
    }
}
