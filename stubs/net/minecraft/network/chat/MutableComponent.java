// Stand-in for the game's (Minecraft 1.20.1) MutableComponent: a text and its style.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public class MutableComponent implements Component {
    private final String text;
    private Style style = new Style(null);

    MutableComponent(String text) { this.text = text; }

    @Override
    public String getString() { return this.text; }

    public MutableComponent m_130938_(UnaryOperator<Style> change) {
        this.style = change.apply(this.style);
        return this;
    }
}
