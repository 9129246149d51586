/*
 * Holds one panel's state as plain public fields: feature id, window attributes, views, menu
 * objects, flags and a frozen menu Bundle. There is no behaviour, and unset fields keep Java
 * defaults (0, false, null).
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import theme.ThemedContext;

public final class PanelState {
    public int featureId;
    public int backgroundResId;
    public int gravity;
    public int windowAnimations;
    public PopupContentLayout decorView;
    public View shownPanelView;
    public View createdPanelView;
    public androidx.appcompat.view.menu.n_2 menuBuilder;
    public androidx.appcompat.view.menu.j_2 menuPresenter;
    public ThemedContext context;
    public boolean isPrepared;
    public boolean isHandled;
    public boolean isOpen;
    public boolean refreshDecorView;
    public boolean wasLastOpen;
    public Bundle frozenMenuState;
}
