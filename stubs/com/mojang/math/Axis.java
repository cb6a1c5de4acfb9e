// Stand-in for the host's class.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252529_ = radians -> new Quaternionf().rotationX(radians);
    Axis f_252403_ = radians -> new Quaternionf().rotationZ(radians);

    Quaternionf rotation(float radians);

    default Quaternionf m_252977_(float degrees) {
        return this.rotation((float) Math.toRadians(degrees));
    }
}
