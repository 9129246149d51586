/*
 * Holds two lists and a flag choosing which one getActiveList returns.
 */
package app.selection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds two lists; {@code useSecondList} picks which one is active.
 */
public final class DualListHolder {
    public boolean useSecondList;
    public boolean enabled;
    public boolean changed;
    public Object primaryList;
    public Serializable secondaryList;

    public DualListHolder() {
        this.primaryList = new ArrayList<>();
        this.secondaryList = new ArrayList<>();
    }

    /**
     * Returns secondaryList when useSecondList is set, otherwise primaryList, cast to List.
     */
    public final List getActiveList() {
        return (List) (this.useSecondList ? secondaryList : primaryList);
    }

    /**
     * This constructor leaves both lists null, so getActiveList then returns null.
     */
    public DualListHolder(int i) {}
}
