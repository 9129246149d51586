/*
 * Displays lesson detail rows in a RecyclerView: onCreateViewHolder inflates each row and resolves
 * every required child view into bindings, and onBindViewHolder fills them from a
 * LessonDetailItem, showing or hiding rating, score, description and the action buttons by login,
 * access and config flags. Diffing goes through LessonDetailDiffCallback. A single adapter-wide
 * favorite state drives the add-to-list button's spinner, icon and check animation;
 * setFavoriteState changes it and rebinds the first row, and FavoriteAnimationListener moves it to
 * INITIAL_FAVORITE after the animation. Click listeners built on each bind pass the item, lesson,
 * holder or adapter to the action handlers.
 */
package app.navigation2;

import app.handlers.ButtonClickListener;
import app.ui.productdetail.LessonTypeIcon;
import app.session.AccessManager;
import app.session.SessionManager2;
import app.ui.binding.LessonDetailBinding;
import app.ui.binding.lessondetail.LessonItemBinding;
import app.util.media.AppUtils;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailAdapter$FavoriteRequestState;
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment;
import com.garreno.app.utils.views.HtmlTextView;
import com.garreno.persistence.model.Configs;
import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.LessonDetailItem;
import com.garreno.persistence.model.Note;
import com.garreno.persistence.model.Rating;

import java.util.Collection;
import java.util.Objects;

public final class LessonDetailListAdapter extends ListAdapter implements FavoriteHolder {
    /**
     * The lesson detail fragment, handed to every view holder it creates.
     */
    public final LessonDetailListener listener;
    /**
     * Gives the access check for showing the average rating, and its session manager supplies the
     * configs for the score and finish-button flags.
     */
    public final AccessManager accessManager;
    /**
     * Gives the login state that decides which action buttons appear and whether download can
     * show.
     */
    public final SessionManager2 sessionManager;
    /**
     * Shared by every row and read on each bind; written by setFavoriteState and, without a
     * rebind, by FavoriteAnimationListener when the check animation ends.
     */
    public LessonDetailAdapter$FavoriteRequestState favoriteState;

    /**
     * The fragment is stored as the LessonDetailListener, so it has to implement that interface;
     * the starting favorite state comes from the caller.
     */
    public LessonDetailListAdapter(LessonDetailFragment lessonDetailFragment, AccessManager accessManager, SessionManager2 sessionManager, LessonDetailAdapter$FavoriteRequestState favoriteRequestState) {
        // The diff callback lets submitted lists update only the rows whose lesson id or tracked
        // contents changed.
        super(new LessonDetailDiffCallback());
        this.listener = lessonDetailFragment;
        this.accessManager = accessManager;
        this.sessionManager = sessionManager;
        this.favoriteState = favoriteRequestState;
    }

    /**
     * Download shows only for a logged-in user on a non-quiz lesson. It shows when the lesson has
     * a download and there is no download item or its status is -1 or 5, and also, whatever
     * hasDownload says, when the status is 1 or 0. For example a lesson with hasDownload false and
     * status 0 shows the button, while status 2 never does.
     */
    public final boolean canShowDownload(LessonDetailItem item) {
        Lesson lesson = item.getLesson();
        boolean canShow = false;
        // With no lesson there are no lesson flags to check, so the button stays hidden.
        if (lesson == null) {
            return false;
        }
        DownloadItem downloadItem = item.getDownloadItem();
        if (this.sessionManager.isLoggedIn() && !lesson.isQuiz()) {
            if (lesson.hasDownload() && (downloadItem == null || downloadItem.download_status == -1
                    || downloadItem.download_status == 5) || (downloadItem != null
                    && downloadItem.download_status == 1
                    || downloadItem != null && downloadItem.download_status == 0)) {
                canShow = true;
            }
        }
        return canShow;
    }

    /** The favorite request state, as the row's click listeners read it. */
    @Override
    public final LessonDetailAdapter$FavoriteRequestState getFavoriteState() {
        return favoriteState;
    }

    /**
     * Only position 0 is told to rebind; rows at other positions pick up the new state only on
     * their next bind.
     */
    public final void setFavoriteState(LessonDetailAdapter$FavoriteRequestState newFavoriteState) {
        this.favoriteState = newFavoriteState;
        notifyItemChanged(0);
    }

    /**
     * The id is the lesson id's Integer hash, which equals the int value itself, so lesson 42
     * gives item id 42; a row with no lesson or no id gets 0.
     */
    @Override
    public final long getItemId(int position) {
        Integer id;
        long itemId = 0;
        // getItem is cast to LessonDetailItem, so the submitted list has to hold only that type.
        Lesson lesson = ((LessonDetailItem) getItem(position)).getLesson();
        if (lesson != null) {
            id = lesson.getId();
        } else {
            id = null;
        }
        if (id != null) {
            itemId = id.hashCode();
        }
        return itemId;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof LessonDetailViewHolder) {
            LessonDetailViewHolder viewHolder = (LessonDetailViewHolder) holder;
            Object current = getItem(position);
            LessonDetailItem item = (LessonDetailItem) current;
            Lesson lesson = item.getLesson();
            // Everything below needs the lesson, so a row without one gets no binding.
            if (lesson != null) {
                LessonItemBinding binding = viewHolder.binding;
                ((TextView) binding.lessonName).setText(lesson.getName());
                HtmlTextView lessonDescription = (HtmlTextView) binding.lessonDescription;
                // LinkMovementMethod makes links in the HTML description respond to taps.
                lessonDescription.setMovementMethod(LinkMovementMethod.getInstance());
                String description = lesson.getDescription();
                // An empty or null description hides both the text and its label, and the text is
                // set only when there is something to show.
                boolean hasDescription = description != null && description.length() != 0;
                lessonDescription.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
                View descriptionLabel = (TextView) binding.descriptionLabel;
                descriptionLabel.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
                if (hasDescription) {
                    lessonDescription.setText(lesson.getDescription());
                }
                Context context = viewHolder.itemView.getContext();
                String summary = AppUtils.getLessonSummary(lesson, context);
                Context context2 = viewHolder.itemView.getContext();
                String label = AppUtils.getLessonTypeLabel(lesson, context2);
                String meta;
                // The type label and summary are joined with a dash, so a label "Video" and
                // summary "5 min" give "Video - 5 min"; an empty summary leaves just the label.
                if (summary.length() > 0) {
                    meta = label + " - " + summary;
                } else {
                    meta = label;
                }
                ((TextView) binding.lessonMeta).setText(meta);
                ((ImageView) binding.lessonIcon).setImageResource(LessonTypeIcon.of(lesson, false));
                Lesson lesson2 = item.getLesson();
                Collection attachments = null;
                Float ratingAvg;
                if (lesson2 != null) {
                    ratingAvg = lesson2.getRatingAvg();
                } else {
                    ratingAvg = null;
                }
                LessonDetailListAdapter adapter = viewHolder.adapter;
                // The average shows only when the lesson has one and the access manager grants
                // access.
                if (ratingAvg != null && adapter.accessManager.hasAccess()) {
                    AppCompatTextView txtRatingValue = (AppCompatTextView) binding.ratingView;
                    txtRatingValue.setVisibility(View.VISIBLE);
                    // The decimal point becomes a comma, so an average of 4.5 reads "4,5".
                    txtRatingValue.setText(ratingAvg.toString().replace(".", ","));
                } else {
                    ((AppCompatTextView) binding.ratingView).setVisibility(View.GONE);
                }
                String scoreStr = lesson.getScoreStr();
                Configs configs = adapter.accessManager.sessionManager.getConfigs();
                // The score text needs configs present, gamification set to true and a non-null
                // score string; a null gamification flag counts as off.
                if (configs != null && Objects.equals(configs.getGamification(), Boolean.TRUE) && scoreStr != null) {
                    AppCompatTextView txtGamificationInfo = (AppCompatTextView) binding.gamificationInfo;
                    txtGamificationInfo.setText(scoreStr);
                    txtGamificationInfo.setVisibility(View.VISIBLE);
                } else {
                    ((AppCompatTextView) binding.gamificationInfo).setVisibility(View.GONE);
                }
                // Attachments are read through a null-guarded path, so a missing lesson or a null
                // or empty collection hides the materials button.
                boolean isLoggedIn = adapter.sessionManager.isLoggedIn();
                Lesson lesson3 = item.getLesson();
                if (lesson3 != null) {
                    attachments = lesson3.getAttachments();
                }
                boolean hasAttachments = attachments != null && !attachments.isEmpty();
                LessonDetailBinding detailBinding = (LessonDetailBinding) binding.detailBinding;
                View root = detailBinding.root;
                // The whole button row hides only when the user is logged out and there are no
                // attachments; otherwise each button below decides its own visibility.
                root.setVisibility(!isLoggedIn && !hasAttachments ? View.GONE : View.VISIBLE);
                LinearLayoutCompat btMaterials = detailBinding.btMaterials;
                btMaterials.setVisibility(hasAttachments ? View.VISIBLE : View.GONE);
                LinearLayoutCompat btAddToMyList = detailBinding.btAddToMyList;
                // Add to list, rate and notebook need a logged-in user; materials needs
                // attachments.
                btAddToMyList.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
                LinearLayoutCompat btRate = detailBinding.btRate;
                btRate.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
                LinearLayoutCompat btNotebook = detailBinding.btNotebook;
                btNotebook.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
                LinearLayoutCompat btDownload = detailBinding.btDownload;
                btDownload.setVisibility(adapter.canShowDownload(item) ? View.VISIBLE : View.GONE);
                // The finish button applies its own config, login and seen checks.
                viewHolder.bindFinishButton(item.getLesson());
                // When logged out, the add, rate, notebook and download buttons are already hidden
                // above, so their icon and progress states are not refreshed.
                if (isLoggedIn) {
                    Lesson lesson4 = item.getLesson();
                    if (lesson4 != null) {
                        Rating rating = lesson4.getRating();
                        AppCompatImageView ratingIcon = detailBinding.ratingIcon;
                        // The rating icon swaps between two drawables depending on whether the
                        // lesson carries a rating.
                        if (rating == null) {
                            ratingIcon.setImageResource(2131230967);
                        } else {
                            ratingIcon.setImageResource(2131230968);
                        }
                    }
                    ProgressBar loading = detailBinding.loading;
                    // LOADING shows the spinner, NORMAL the add icon, and FAVORITE or
                    // INITIAL_FAVORITE the check animation; any other state shows none of them.
                    loading.setVisibility(adapter.favoriteState == LessonDetailAdapter$FavoriteRequestState.LOADING ? View.VISIBLE : View.GONE);
                    AppCompatImageView imgAdd = detailBinding.imgAdd;
                    imgAdd.setVisibility(adapter.favoriteState == LessonDetailAdapter$FavoriteRequestState.NORMAL ? View.VISIBLE : View.GONE);
                    LessonDetailAdapter$FavoriteRequestState currentState = adapter.favoriteState;
                    LessonDetailAdapter$FavoriteRequestState favorite = LessonDetailAdapter$FavoriteRequestState.FAVORITE;
                    LottieAnimationView checkAnimation = detailBinding.checkAnimation;
                    if (currentState == favorite || currentState == LessonDetailAdapter$FavoriteRequestState.INITIAL_FAVORITE) {
                        checkAnimation.setVisibility(View.VISIBLE);
                        // INITIAL_FAVORITE jumps straight to the last frame, so an item already in
                        // the list is drawn checked without animating.
                        if (adapter.favoriteState == LessonDetailAdapter$FavoriteRequestState.INITIAL_FAVORITE) {
                            checkAnimation.setProgress(1.0f);
                        } else {
                            // Play the check animation, then mark the state as initially favorite
                            checkAnimation.setProgress(0.0f);
                            // Starting from frame 0 and switching to INITIAL_FAVORITE at the end
                            // means the animation runs once per change to FAVORITE; a rebind after
                            // it ends takes the branch above.
                            FavoriteAnimationListener favoriteAnimationListener = new FavoriteAnimationListener(adapter);
                            checkAnimation.addAnimatorListener(favoriteAnimationListener);
                            checkAnimation.playAnimation();
                        }
                    } else {
                        checkAnimation.setVisibility(View.GONE);
                    }
                    Lesson lesson5 = item.getLesson();
                    if (lesson5 != null) {
                        Note annotation = lesson5.getAnnotation();
                        AppCompatImageView notebookIcon = detailBinding.notebookIcon;
                        // As with rating, the notebook icon depends on whether the lesson carries
                        // a note.
                        if (annotation == null) {
                            notebookIcon.setImageResource(2131230990);
                        } else {
                            notebookIcon.setImageResource(2131230991);
                        }
                    }
                    LinearLayoutCompat btDownload2 = detailBinding.btDownload;
                    // Download visibility is set again here with the same check, next to its
                    // progress state.
                    btDownload2.setVisibility(adapter.canShowDownload(item) ? View.VISIBLE : View.GONE);
                    ProgressBar downloadProgress = detailBinding.downloadProgress;
                    // An active download, status 1 or 0, shows the progress bar in place of the
                    // download icon, and the two visibilities are always opposite.
                    downloadProgress.setVisibility(LessonDetailViewHolder.hasActiveDownload(item) ? View.VISIBLE : View.GONE);
                    AppCompatImageView imgDownload = detailBinding.imgDownload;
                    imgDownload.setVisibility(!LessonDetailViewHolder.hasActiveDownload(item) ? View.VISIBLE : View.GONE);
                }
                Lesson lesson6 = item.getLesson();
                // Listeners are attached on every bind, logged in or not, replacing those from the
                // holder's earlier binds so each click acts on the current item and lesson.
                detailBinding.btDownload.setOnClickListener(new MultiActionClickListener(item, 0, lesson6, viewHolder));
                detailBinding.btNotebook.setOnClickListener(new ButtonClickListener(viewHolder, 9));
                detailBinding.btFinish.setOnClickListener(new MultiActionClickListener(lesson6, viewHolder, adapter));
                detailBinding.btAddToMyList.setOnClickListener(new MultiActionClickListener(item, 2, adapter, viewHolder));
                // Materials and rate share one listener type, told apart by the last argument, 0
                // or 1.
                detailBinding.btMaterials.setOnClickListener(new LessonActionClickListener(lesson6, viewHolder, 0));
                detailBinding.btRate.setOnClickListener(new LessonActionClickListener(lesson6, viewHolder, 1));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching to the parent, as RecyclerView adds the
        // view itself.
        View inflate = android.view.LayoutInflater.from(parent.getContext()).inflate(2131558689, parent, false);
        // missingId and missingChildId end up holding the id of the lookup that failed, so the
        // exception at the end names the first view that was not found.
        int missingId = 2131362193;
        TextView descriptionLabel = (TextView) util.ViewLookup.findChildViewById(2131362193, inflate);
        // Breaking out of this labeled block skips straight to the final throw, which reports
        // missingId against the inflated root.
        lookup:
        {
            if (descriptionLabel != null) {
                missingId = 2131362474;
                // detailRoot is the nested button row; the lookups below search inside it and, on
                // failure, report missingChildId.
                View detailRoot = util.ViewLookup.findChildViewById(2131362474, inflate);
                if (detailRoot != null) {
                    // Each lookup sets the id first, so whichever check fails leaves the right id
                    // for the throw below.
                    int missingChildId = 2131362019;
                    LinearLayoutCompat btAddToMyList = (LinearLayoutCompat) util.ViewLookup.findChildViewById(2131362019, detailRoot);
                    if (btAddToMyList != null) {
                        missingChildId = 2131362021;
                        LinearLayoutCompat btDownload = (LinearLayoutCompat) util.ViewLookup.findChildViewById(2131362021, detailRoot);
                        if (btDownload != null) {
                            missingChildId = 2131362023;
                            LinearLayoutCompat btFinish = (LinearLayoutCompat) util.ViewLookup.findChildViewById(2131362023, detailRoot);
                            if (btFinish != null) {
                                missingChildId = 2131362024;
                                LinearLayoutCompat btMaterials = (LinearLayoutCompat) util.ViewLookup.findChildViewById(2131362024, detailRoot);
                                if (btMaterials != null) {
                                    missingChildId = 2131362025;
                                    LinearLayoutCompat btNotebook = (LinearLayoutCompat) util.ViewLookup.findChildViewById(2131362025, detailRoot);
                                    if (btNotebook != null) {
                                        missingChildId = 2131362027;
                                        LinearLayoutCompat btRate = (LinearLayoutCompat) util.ViewLookup.findChildViewById(2131362027, detailRoot);
                                        if (btRate != null) {
                                            missingChildId = 2131362085;
                                            LottieAnimationView checkAnimation = (LottieAnimationView) util.ViewLookup.findChildViewById(2131362085, detailRoot);
                                            if (checkAnimation != null) {
                                                missingChildId = 2131362220;
                                                ProgressBar downloadProgress = (ProgressBar) util.ViewLookup.findChildViewById(2131362220, detailRoot);
                                                if (downloadProgress != null) {
                                                    missingChildId = 2131362356;
                                                    ProgressBar progressBar = (ProgressBar) util.ViewLookup.findChildViewById(2131362356, detailRoot);
                                                    if (progressBar != null) {
                                                        missingChildId = 2131362435;
                                                        AppCompatImageView imgAdd = (AppCompatImageView) util.ViewLookup.findChildViewById(2131362435, detailRoot);
                                                        if (imgAdd != null) {
                                                            missingChildId = 2131362436;
                                                            AppCompatImageView imgDownload = (AppCompatImageView) util.ViewLookup.findChildViewById(2131362436, detailRoot);
                                                            if (imgDownload != null) {
                                                                missingChildId = 2131362437;
                                                                AppCompatImageView finishIcon = (AppCompatImageView) util.ViewLookup.findChildViewById(2131362437, detailRoot);
                                                                if (finishIcon != null) {
                                                                    missingChildId = 2131362438;
                                                                    if ((AppCompatImageView) util.ViewLookup.findChildViewById(2131362438, detailRoot) != null) {
                                                                        missingChildId = 2131362439;
                                                                        AppCompatImageView notebookIcon = (AppCompatImageView) util.ViewLookup.findChildViewById(2131362439, detailRoot);
                                                                        if (notebookIcon != null) {
                                                                            missingChildId = 2131362440;
                                                                            AppCompatImageView ratingIcon = (AppCompatImageView) util.ViewLookup.findChildViewById(2131362440, detailRoot);
                                                                            if (ratingIcon != null) {
                                                                                missingChildId = 2131362513;
                                                                                if ((LinearLayoutCompat) util.ViewLookup.findChildViewById(2131362513, detailRoot) != null) {
                                                                                    missingChildId = 2131362525;
                                                                                    ProgressBar loading = (ProgressBar) util.ViewLookup.findChildViewById(2131362525, detailRoot);
                                                                                    if (loading != null) {
                                                                                        missingChildId = 2131363116;
                                                                                        AppCompatTextView finishText = (AppCompatTextView) util.ViewLookup.findChildViewById(2131363116, detailRoot);
                                                                                        if (finishText != null) {
                                                                                            // With every child of the detail root found, its
                                                                                            // binding is built; the top-level views are looked
                                                                                            // up next.
                                                                                            LessonDetailBinding lessonDetailBinding = new LessonDetailBinding((HorizontalScrollView) detailRoot, btAddToMyList, btDownload, btFinish, btMaterials, btNotebook, btRate, checkAnimation, downloadProgress, progressBar, imgAdd, imgDownload, finishIcon, notebookIcon, ratingIcon, loading, finishText);
                                                                                            // From here each missing view sets missingId and
                                                                                            // breaks out, since these belong to the inflated
                                                                                            // root rather than the detail root.
                                                                                            HtmlTextView lessonDescription = (HtmlTextView) util.ViewLookup.findChildViewById(2131362492, inflate);
                                                                                            if (lessonDescription == null) {
                                                                                                missingId = 2131362492;
                                                                                                break lookup;
                                                                                            }
                                                                                            TextView lessonMeta = (TextView) util.ViewLookup.findChildViewById(2131362496, inflate);
                                                                                            if (lessonMeta == null) {
                                                                                                missingId = 2131362496;
                                                                                                break lookup;
                                                                                            }
                                                                                            TextView lessonName = (TextView) util.ViewLookup.findChildViewById(2131362497, inflate);
                                                                                            if (lessonName == null) {
                                                                                                missingId = 2131362497;
                                                                                                break lookup;
                                                                                            }
                                                                                            LinearLayout linearLayout = (LinearLayout) util.ViewLookup.findChildViewById(2131363034, inflate);
                                                                                            if (linearLayout == null) {
                                                                                                missingId = 2131363034;
                                                                                                break lookup;
                                                                                            }
                                                                                            AppCompatTextView gamificationInfo = (AppCompatTextView) util.ViewLookup.findChildViewById(2131363117, inflate);
                                                                                            if (gamificationInfo == null) {
                                                                                                missingId = 2131363117;
                                                                                                break lookup;
                                                                                            }
                                                                                            AppCompatTextView ratingView = (AppCompatTextView) util.ViewLookup.findChildViewById(2131363118, inflate);
                                                                                            if (ratingView == null) {
                                                                                                missingId = 2131363118;
                                                                                                break lookup;
                                                                                            }
                                                                                            ImageView lessonIcon = (ImageView) util.ViewLookup.findChildViewById(2131363125, inflate);
                                                                                            if (lessonIcon == null) {
                                                                                                missingId = 2131363125;
                                                                                                break lookup;
                                                                                            }
                                                                                            // The row binding wraps the constraint-layout root,
                                                                                            // the detail binding and the top-level views.
                                                                                            LessonItemBinding lessonItemBinding = new LessonItemBinding((ConstraintLayout) inflate, descriptionLabel, lessonDetailBinding, lessonDescription, lessonMeta, lessonName, linearLayout, gamificationInfo, ratingView, lessonIcon);
                                                                                            // The holder gets this adapter, the fragment
                                                                                            // listener and the row binding, whose root becomes
                                                                                            // its item view.
                                                                                            return new LessonDetailViewHolder(this, listener, lessonItemBinding);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when any detail-root child is missing; the name is resolved through
                    // the detail root's resources.
                    throw new NullPointerException("Missing required view with ID: ".concat(detailRoot.getResources().getResourceName(missingChildId)));
                }
            }
        }
        // Reached when the description label, the detail root or any later top-level view is
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
