// Stand-in for Create's ScrollInput: a scrollable value from min up to (not including) max, with a title.
package com.simibubi.create.foundation.gui.widget;

import net.minecraft.network.chat.Component;

public class ScrollInput {

    public int min;
    public int max;
    public Component title;

    public ScrollInput withRange(int min, int max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public ScrollInput titled(Component title) {
        this.title = title;
        return this;
    }
}
