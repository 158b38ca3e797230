package com.melnetec.vpn.wifi.list;

import kotlin.jvm.internal.Intrinsics;

/**
 * Header item in a list.
 *
 * @param depth The header depth.
 * @param title The header title.
 */
public final class HeaderItem extends ListItem {
    public final int depth;

    public final String title;

    public HeaderItem(int depth, String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.depth = depth;
        this.title = title;
    }
}
