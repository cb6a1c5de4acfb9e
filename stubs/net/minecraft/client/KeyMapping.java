// Stand-in for the host's class.
package net.minecraft.client;

public final class KeyMapping {
    private boolean down;

    public boolean m_90857_() {
        return this.down;
    }

    /** What the keyboard does on the host: a run presses or releases the key. */
    public void setDown(boolean down) {
        this.down = down;
    }
}
