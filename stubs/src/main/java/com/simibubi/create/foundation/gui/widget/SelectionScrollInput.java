// Stand-in for Create's SelectionScrollInput: a ScrollInput over named options.
package com.simibubi.create.foundation.gui.widget;

import java.util.List;

import net.minecraft.network.chat.Component;

public class SelectionScrollInput extends ScrollInput {

    public List<? extends Component> options = List.of();

    public ScrollInput forOptions(List<? extends Component> options) {
        this.options = options;
        return withRange(0, options.size());
    }
}
