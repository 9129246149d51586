/*
 * Handles taps on the home screen's controls for HomeFragment, with the controlId given at
 * construction choosing the branch in onClick. Branches navigate through the fragment's home
 * NavController, ask the parent MainFragment to open auth or run an action, or call refresh and
 * cast methods on the fragment. Several branches first let
 * MainFragment.Companion.redirectToLoginIfNeeded end the tap. They read the home data held in the
 * fragment's HomeViewModel. When the parent MainFragment is missing, that login check is skipped
 * and the branch goes on.
 */
package com.garreno.app.ui.main.home;

import L6.HomeMenuArgs;

import android.view.View;

import androidx.navigation.NavController;

import com.garreno.app.R;
import com.garreno.app.base.BaseFragment;
import com.garreno.app.ui.main.MainFragment;
import com.garreno.persistence.model.Action;
import com.garreno.persistence.model.Home;
import com.garreno.persistence.model.HomeCover;
import com.garreno.persistence.model.HomeMenu;
import com.garreno.persistence.model.HomeMenuItem;
import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.Product;
import com.google.android.material.transition.MaterialSharedAxis;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.ActionOnlyNavDirections;

public final class HomeClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    /**
     * Branch selector: 0 refreshes, 1 opens last seen, 2 opens learned, 3 opens auth, 4 updates
     * cast, 5 and 6 run the home cover's first and second action, and any other value opens the
     * menu.
     */
    public final int controlId;

    public HomeClickListener(HomeFragment fragment, int controlId){
        this.controlId = controlId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.controlId) {
            case 0: {
                HomeFragment homeFragment = this.fragment;
                int i = HomeFragment.zero;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                homeFragment.refreshAcknowledgedState();
                return;
            }
            case 1: {
                HomeFragment homeFragment2 = this.fragment;
                int i2 = HomeFragment.zero;
                Intrinsics.checkNotNullParameter(homeFragment2, "this$0");
                // Material shared-axis transitions on the Y axis (1), 300 ms each. Exit runs
                // forward and reenter runs backward, so coming back plays the opposite direction.
                MaterialSharedAxis exit = new MaterialSharedAxis(1, true);
                exit.setDuration(300L);
                homeFragment2.setExitTransition(exit);
                MaterialSharedAxis reenter = new MaterialSharedAxis(1, false);
                reenter.setDuration(300L);
                homeFragment2.setReenterTransition(reenter);
                homeFragment2.navigate(homeFragment2.getHomeNavController(), new ActionOnlyNavDirections(R.id.lastSeenFragment));
                return;
            }
            case 2: {
                HomeFragment homeFragment3 = this.fragment;
                int i3 = HomeFragment.zero;
                Intrinsics.checkNotNullParameter(homeFragment3, "this$0");
                MainFragment mainFragment = homeFragment3.getParentMainFragment();
                // A true result from redirectToLoginIfNeeded ends the tap. A null parent skips the
                // check and navigates anyway.
                if (mainFragment == null || !MainFragment.Companion.redirectToLoginIfNeeded(mainFragment)) {
                    MaterialSharedAxis exit2 = new MaterialSharedAxis(1, true);
                    exit2.setDuration(300L);
                    homeFragment3.setExitTransition(exit2);
                    MaterialSharedAxis reenter2 = new MaterialSharedAxis(1, false);
                    reenter2.setDuration(300L);
                    homeFragment3.setReenterTransition(reenter2);
                    homeFragment3.navigate(homeFragment3.getHomeNavController(), new ActionOnlyNavDirections(R.id.learnedFragment));
                    return;
                }
                return;
            }
            case 3: {
                HomeFragment homeFragment4 = this.fragment;
                int i4 = HomeFragment.zero;
                Intrinsics.checkNotNullParameter(homeFragment4, "this$0");
                // Taps on a hidden control do nothing.
                if(view.getVisibility() == View.VISIBLE) {
                    MainFragment mainFragment2 = homeFragment4.getParentMainFragment();
                    if(mainFragment2 != null) {
                        // Auth is opened with 0 only when the parent MainFragment exists.
                        mainFragment2.openAuth(0);
                    }
                    return;
                }
                return;
            }
            case 4: {
                HomeFragment homeFragment5 = this.fragment;
                int i5 = HomeFragment.zero;
                Intrinsics.checkNotNullParameter(homeFragment5, "this$0");
                // handleCast receives a null first argument and an AppBarCastIconUpdate bound to
                // this fragment.
                homeFragment5.handleCast(null, new AppBarCastIconUpdate(homeFragment5));
                return;
            }
            case 5: {
                HomeFragment homeFragment6 = this.fragment;
                int i6 = HomeFragment.zero;
                Intrinsics.checkNotNullParameter(homeFragment6, "this$0");
                MainFragment mainFragment3 = homeFragment6.getParentMainFragment();
                if (mainFragment3 == null || !MainFragment.Companion.redirectToLoginIfNeeded(mainFragment3)) {
                    // Uses the cover's primary action. A missing home, cover or action ends the
                    // tap silently. The cover's product and lesson are passed along with the
                    // action, either of them possibly null.
                    Action action = null;
                    Home home = homeFragment6.getViewModel().home;
                    HomeCover main = home != null ? home.getMain() : null;
                    if (main != null) {
                        action = main.getAction();
                    }
                    if (action != null) {
                        Product product = main.getProduct();
                        Lesson lesson = main.getLesson();
                        MainFragment mainFragment4 = homeFragment6.getParentMainFragment();
                        if (mainFragment4 != null) {
                            HomeActionsKt.handleHomeAction(mainFragment4, action, product, lesson);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 6: {
                HomeFragment homeFragment7 = this.fragment;
                int i7 = HomeFragment.zero;
                Intrinsics.checkNotNullParameter(homeFragment7, "this$0");
                MainFragment mainFragment5 = homeFragment7.getParentMainFragment();
                if (mainFragment5 == null || !MainFragment.Companion.redirectToLoginIfNeeded(mainFragment5)) {
                    Action action = null;
                    Home home = homeFragment7.getViewModel().home;
                    HomeCover main = home != null ? home.getMain() : null;
                    if (main != null) {
                        // Same flow as the branch above, except the cover's action_second is run.
                        action = main.getAction_second();
                    }
                    if (action != null) {
                        Product product = main.getProduct();
                        Lesson lesson = main.getLesson();
                        MainFragment mainFragment6 = homeFragment7.getParentMainFragment();
                        if (mainFragment6 != null) {
                            HomeActionsKt.handleHomeAction(mainFragment6, action, product, lesson);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                HomeFragment homeFragment8 = this.fragment;
                int i8 = HomeFragment.zero;
                Intrinsics.checkNotNullParameter(homeFragment8, "this$0");
                if (view.getVisibility() == View.VISIBLE) {
                    Home home2 = homeFragment8.getViewModel().home;
                    HomeMenu menu = home2 != null ? home2.getMenu() : null;
                    ArrayList<HomeMenuItem> list = menu != null ? menu.getMenuitems() : null;
                    // A menu of exactly one item skips the menu screen and runs that item's action
                    // directly. open_external counts only when it is Boolean.TRUE, so null is
                    // treated as false.
                    if (list != null && list.size() == 1) {
                        HomeMenuItem menuItem = (HomeMenuItem) CollectionsKt.firstOrNull(list);
                        MainFragment mainFragment7 = homeFragment8.getParentMainFragment();
                        if (mainFragment7 != null) {
                            mainFragment7.handleAction(menuItem != null ? menuItem.getAction() : null, null, null, menuItem != null ? Intrinsics.areEqual(menuItem.getOpen_external(), Boolean.TRUE) : false);
                            return;
                        }
                        return;
                    }
                    // X-axis (0) transitions with directions reversed against the Y-axis ones
                    // above: exit runs backward and reenter runs forward, 300 ms each.
                    MaterialSharedAxis exit3 = new MaterialSharedAxis(0, false);
                    exit3.setDuration(300L);
                    homeFragment8.setExitTransition(exit3);
                    MaterialSharedAxis reenter3 = new MaterialSharedAxis(0, true);
                    reenter3.setDuration(300L);
                    homeFragment8.setReenterTransition(reenter3);
                    NavController navController = homeFragment8.getHomeNavController();
                    Home home3 = homeFragment8.getViewModel().home;
                    // Reached for an empty list, for several items or for no menu at all; in the
                    // last case HomeMenuArgs receives null.
                    homeFragment8.navigate(navController, new HomeMenuArgs(home3 != null ? home3.getMenu() : null));
                    return;
                }
                return;
            }
        }
    }
}
