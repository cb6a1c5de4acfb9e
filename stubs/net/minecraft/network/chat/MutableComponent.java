// Stand-in for the host's class.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;

import org.jetbrains.annotations.Nullable;

public final class MutableComponent implements Component {
    @Nullable
    private final String text;
    @Nullable
    private final String key;
    private final Object[] args;
    private final List<ChatFormatting> style = new ArrayList<>();
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(@Nullable String text, @Nullable String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /**
     * Formats pile up in a list here; the host merges them into one style, so a later colour
     * replaces an earlier one.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        this.style.add(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        this.style.addAll(List.of(formats));
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        this.siblings.add(sibling);
        return this;
    }

    @Nullable
    public String getKey() {
        return this.key;
    }

    public List<ChatFormatting> getStyle() {
        return this.style;
    }

    @Override
    public String getString() {
        final StringBuilder out = new StringBuilder(this.key == null ? this.text
                : this.args.length == 0 ? this.key : this.key + Arrays.toString(this.args));
        this.siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }
}
