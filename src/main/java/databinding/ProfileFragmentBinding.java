/*
 * Binds the profile screen's layout: bind looks up 26 IDs in one array, builds the header holder
 * from the first 23 views and the binding from the header, the menu list and the two buttons. The
 * order of the ids array is the contract. ToolbarBinding reads its views by position (0 to 22),
 * and bind takes the list and the buttons from positions 23 to 25. Adding or moving an ID means
 * changing the array, the constructor's indices, the copy length of 23 and the last three indices
 * together. inflate adds the root to the parent only when asked and always binds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import util.ViewLookup;
import viewbinding.LayoutBinding;

/**
 * Binding of profile_fragment (ProfileFragment): the collapsing header with the user's avatar,
 * name, e-mail, ranking or activity counters, the menu list and the two buttons below it.
 */
public final class ProfileFragmentBinding implements LayoutBinding, androidx.viewbinding.ViewBinding {
    /** The collapsing header (app bar, toolbar and the user's data). */
    public static final class ToolbarBinding {
        public final AppBarLayout appBar;
        public final MaterialToolbar toolbar;
        public final ImageView avatarBg;
        public final ImageView profileAvatar;
        public final ImageView userVerifiedImg;
        public final TextView userName;
        public final TextView userEmail;
        /** Ranking block, shown when the user takes part in the gamification. */
        public final View layRanking;
        public final TextView points;
        public final TextView scoreLabel;
        public final TextView position;
        public final View layRankingLevel;
        public final ImageView levelImage;
        public final TextView levelName;
        public final View gamificationLevelProgressLayout;
        public final TextView gamificationScoreLabel;
        public final ProgressBar levelProgress;
        public final TextView gamificationScoreToNextLevel;
        public final TextView gamificationNextLevel;
        public final TextView gamificationNextLevelScore;
        /** Activity block (hours and days), shown without gamification. */
        public final View layViewsCount;
        public final TextView hoursCount;
        public final TextView daysCount;

        /**
         * v must hold at least 23 views in the same order as bind's ids array. A view of the wrong
         * type throws ClassCastException here, while the fields declared as View take any view
         * without a cast.
         */
        ToolbarBinding(View[] v) {
            this.appBar = (AppBarLayout) v[0];
            this.toolbar = (MaterialToolbar) v[1];
            this.avatarBg = (ImageView) v[2];
            this.profileAvatar = (ImageView) v[3];
            this.userVerifiedImg = (ImageView) v[4];
            this.userName = (TextView) v[5];
            this.userEmail = (TextView) v[6];
            this.layRanking = v[7];
            this.points = (TextView) v[8];
            this.scoreLabel = (TextView) v[9];
            this.position = (TextView) v[10];
            this.layRankingLevel = v[11];
            this.levelImage = (ImageView) v[12];
            this.levelName = (TextView) v[13];
            this.gamificationLevelProgressLayout = v[14];
            this.gamificationScoreLabel = (TextView) v[15];
            this.levelProgress = (ProgressBar) v[16];
            this.gamificationScoreToNextLevel = (TextView) v[17];
            this.gamificationNextLevel = (TextView) v[18];
            this.gamificationNextLevelScore = (TextView) v[19];
            this.layViewsCount = v[20];
            this.hoursCount = (TextView) v[21];
            this.daysCount = (TextView) v[22];
        }
    }

    @NonNull
    public final CoordinatorLayout root;
    public final ToolbarBinding toolbarBinding;
    public final RecyclerView recyclerMenuOptions;
    public final MaterialButton negativeButton;
    public final MaterialButton positiveButton;

    /**
     * The public constructor stores the references as given with no checks; only bind guarantees
     * that every view was found.
     */
    public ProfileFragmentBinding(@NonNull CoordinatorLayout root, ToolbarBinding toolbarBinding,
            RecyclerView recyclerMenuOptions, MaterialButton negativeButton, MaterialButton positiveButton) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.recyclerMenuOptions = recyclerMenuOptions;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding afterwards keeps view as the layout's root, so bind
        // searches the right tree; with attachToParent true and a null parent, addView throws a
        // NullPointerException.
        View view = inflater.inflate(R.layout.profile_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static ProfileFragmentBinding bind(@NonNull View rootView) {
        // There are 26 IDs: 0 to 22 for the header (profile_app_bar to days_count), then 23
        // recycler_menu_options, 24 negative_button and 25 positive_button.
        int[] ids = {R.id.profile_app_bar, R.id.profile_toolbar, R.id.avatar_bg, R.id.profile_avatar,
                R.id.user_verified_img, R.id.user_name, R.id.user_email, R.id.lay_ranking, R.id.points,
                R.id.score_label, R.id.position, R.id.lay_ranking_level, R.id.level_image, R.id.level_name,
                R.id.gamification_level_progress_layout, R.id.gamification_score_label, R.id.level_progress,
                R.id.gamification_score_to_next_level, R.id.gamification_next_level,
                R.id.gamification_next_level_score, R.id.lay_views_count, R.id.hours_count, R.id.days_count,
                R.id.recycler_menu_options, R.id.negative_button, R.id.positive_button};
        View[] found = new View[ids.length];
        // The loop stops at the first view that is missing. If lay_ranking is absent, it throws at
        // i = 7 and names that ID, and the later IDs are never looked up.
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewLookup.findChildViewById(ids[i], rootView);
            if (found[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Copies indices 0 to 22 into their own array, so the header holder gets exactly the
        // header's views and none of the three views that follow.
        View[] header = new View[23];
        System.arraycopy(found, 0, header, 0, 23);
        // The root must be a CoordinatorLayout, and the last three views must be a RecyclerView
        // and two MaterialButtons, or these casts throw ClassCastException.
        return new ProfileFragmentBinding((CoordinatorLayout) rootView, new ToolbarBinding(header),
                (RecyclerView) found[23], (MaterialButton) found[24], (MaterialButton) found[25]);
    }
}
