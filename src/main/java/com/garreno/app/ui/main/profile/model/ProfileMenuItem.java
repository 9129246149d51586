/*
 * Lists the profile menu entries, each pairing a title resource with an icon resource. SUBSCRIBE
 * and MY_SUBSCRIPTIONS share the same icon. The title can be changed, but the icon cannot.
 */
package com.garreno.app.ui.main.profile.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProfileMenuItem {
    SUBSCRIBE(2132018241, 2131231563),
    MY_SUBSCRIPTIONS(2132018240, 2131231563),
    MY_LIST(2132018237, 2131231518),
    MY_ACTIVITY(2132018236, 2131231279),
    MY_NOTEBOOK(2132018238, 2131231524),
    CERTIFICATES(2132018235, 2131231307),
    MY_PURCHASES(2132018239, 2131231520);
    private int title;
    private final int icon;
    /**
     * Built once from values() when the class loads; getEntries returns this same collection in
     * declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    ProfileMenuItem(int title, int icon) {
        this.title = title;
        this.icon = icon;
    }
    
    public final int getTitle() {
        return title;
    }
    
    /**
     * An enum constant exists once per process, so a new title here is seen by every caller of
     * that entry until it is set again.
     */
    public final void setTitle(int title) {
        this.title = title;
    }
    
    public final int getIcon() {
        return icon;
    }
    
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
