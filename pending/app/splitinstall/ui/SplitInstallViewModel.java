/*
 * View model that keeps a split-install helper for callers, with a shared factory instance.
 */
package app.splitinstall.ui;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModel;

import install.SplitInstallHelper;

public final class SplitInstallViewModel extends ViewModel {
    public static final e0_2 FACTORY = new e0_2(3);
    public SplitInstallHelper installHelper;
}
