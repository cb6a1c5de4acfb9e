// Stand-in for the host's class.
package net.minecraft.network.chat;

public interface Component {
    /** The text as a reader sees it; a translation reads as its key, then its arguments. */
    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }
}
