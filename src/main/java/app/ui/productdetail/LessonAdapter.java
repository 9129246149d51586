/*
 * Binds a list of Lesson objects to lesson_item rows. onCreateViewHolder inflates a row, checks
 * each required child view and wraps them in a LessonItemBinding. onBindViewHolder then fills that
 * binding from one lesson, the matching download item in the fragment's view model, the flags in
 * downloadState, and castLessonId. For a non-null lesson, visibility is set on both outcomes of
 * each condition, because a recycled row keeps whatever the previous lesson set.
 */
package app.ui.productdetail;

import app.config.AppFeatures;
import util.CollectionUtils;
import app.ui.binding.LessonItemBinding;
import app.util.media.AppUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;
import com.garreno.app.ui.main.product_detail.ProductDetailFragment;
import com.garreno.app.ui.main.product_detail.ProductDetailViewModel;
import com.garreno.persistence.model.Action;
import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.Lesson;
import com.garreno.persistence.model.Module;
import com.garreno.persistence.model.Product;
import com.google.android.material.card.MaterialCardView;

import app.listeners.ActionClickListener;
import app.navigation2.MultiActionClickListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LessonAdapter extends RecyclerView.Adapter {
    /**
     * onBindViewHolder casts this to ProductDetailFragment, so any other LessonCallback
     * implementation fails with ClassCastException. A null value skips the download-item lookup.
     */
    public LessonCallback callback;
    /**
     * Feature flags read on each bind: downloads.isEnabled() gates the download icon, and
     * isRatingEnabled() gates the rating text.
     */
    public AppFeatures downloadState;
    public Module module;
    public Product product;
    /**
     * Raw list of Lesson items read by position. getItemCount and getItemId treat null as an empty
     * list.
     */
    public ArrayList lessons;
    /**
     * Id of the lesson whose cast status layout is shown. It is compared with each lesson id by
     * equality in onBindViewHolder.
     */
    public Integer castLessonId;

    /** The host, as the click listeners read it. */
    public final LessonCallback getListener() {
        return callback;
    }

    @Override
    public final int getItemCount() {
        return lessons == null ? 0 : lessons.size();
    }

    @Override
    public final long getItemId(int position) {
        // Adds 2000 to the lesson id (ModuleAdapter adds 1000 to its ids). Lesson id 57 gives
        // 2057, and a null list, lesson or id gives 2000.
        return 2000 + ((lessons == null || (lessons.get(position)) == null ||
                (((Lesson) lessons.get(position)).getId()) == null) ? 0
                : ((Integer) ((Lesson) lessons.get(position)).getId()));
    }

    @Override
    public final int getItemViewType(int position) {
        // There is a single view type, whose value is the layout resource id; onCreateViewHolder
        // ignores viewType.
        return R.layout.lesson_item;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only LessonViewHolder instances or
        // throws.
        LessonViewHolder viewHolder = (LessonViewHolder) holder;
        Lesson lesson = lessons != null ? (Lesson) lessons.get(position) : null;
        DownloadItem downloadItem = null;
        if (callback != null) {
            ProductDetailFragment fragment = (ProductDetailFragment) callback;
            if (lesson != null) {
                // procura o item de download da aula na lista do view model
                ProductDetailViewModel viewModel = fragment.getViewModel();
                List downloadItems = viewModel.downloadItems;
                if (downloadItems != null) {
                    // Linear scan that keeps the first DownloadItem whose lesson_id equals the
                    // lesson id, using the null-safe Intrinsics.areEqual. With no match,
                    // downloadItem stays null, which the visibility rules below treat like status
                    // -1.
                    for (Object item : downloadItems) {
                        if (Intrinsics.areEqual(((DownloadItem) item).lesson_id, lesson.getId())) {
                            downloadItem = (DownloadItem) item;
                            break;
                        }
                    }
                }
            }
        }

        if (lesson != null) {
            var binding = viewHolder.binding;
            // onCreateViewHolder passes this, so adapter.lessons, adapter.downloadState and
            // adapter.castLessonId are this instance's fields.
            LessonAdapter adapter = viewHolder.adapter;
            binding.root.setTag(Integer.valueOf(viewHolder.getBindingAdapterPosition()));
            // Every row except the last gets module_child_bg. With 3 lessons, positions 0 and 1
            // get it, and position 2 gets module_child_last_item_bg.
            binding.root.setBackgroundResource(
                    viewHolder.getBindingAdapterPosition() <
                            (adapter.lessons != null ? adapter.lessons.size() : 0) - 1 ?
                            R.drawable.module_child_bg :
                            R.drawable.module_child_last_item_bg
            );

            // The divider is hidden only on the first row, so dividers sit between rows.
            binding.viewTopDivider.setVisibility(viewHolder.getBindingAdapterPosition() > 0 ?
                    View.VISIBLE : View.GONE);

            binding.txtLessonTitle.setText(lesson.getName());
            // A null or empty thumb hides the whole thumbnail card instead of loading the
            // placeholder.
            if (lesson.getThumb() != null && lesson.getThumb().length() != 0) {
                binding.cardThumb.setVisibility(View.VISIBLE);
                ImageView imageView = binding.lessonImg;
                String thumbnail = String.valueOf(lesson.getThumb());
                AppUtils.loadImage(imageView, thumbnail, ImageView.ScaleType.CENTER_CROP, R.drawable.img_placeholder_logo, false);

            } else binding.cardThumb.setVisibility(View.GONE);

            binding.txtLessonTitle.setTextColor(ContextCompat.getColor(
                    binding.getRoot().getContext(),
                    lesson.isWaiting() ? R.color.status_text_waiting : R.color.primary_90));

            var iv = binding.statusIcon;
            // Visibility comes from CollectionUtils.isStatusVisible, while the image depends only
            // on the action type. "WAITING" gives the hourglass; any other type, or no action at
            // all, gives the lock.
            iv.setVisibility(CollectionUtils.isStatusVisible(lesson) ? View.VISIBLE : View.GONE);
            Action action = lesson.getAction();
            iv.setImageResource(Intrinsics.areEqual(action != null ? action.getType() : null, "WAITING") ?
                    R.drawable.ic_hourglass_small : R.drawable.ic_lock_small);

            binding.layDownload.setVisibility(lesson.hasDownload() ? View.VISIBLE : View.GONE);

            // The icon can appear only when downloads are enabled and the lesson is not a quiz.
            // Then, no download item or status -1 shows it; status 0 or 1 makes it INVISIBLE, so
            // it keeps its space; any other status makes it GONE.
            binding.ivDownloadStatus.setVisibility(adapter.downloadState.downloads.isEnabled() &&
                    !lesson.isQuiz() ?
                    (downloadItem == null || downloadItem.download_status == -1 ?
                            View.VISIBLE :
                            (downloadItem.download_status == 1 ||
                                    downloadItem.download_status == 0 ?
                                    View.INVISIBLE : View.GONE)) : View.GONE);

            // Shows for status 0 or 1 whatever the downloads flag or quiz check says. A null item
            // or any other status hides it.
            binding.progressDownload.setVisibility((downloadItem != null &&
                    downloadItem.download_status == 1) ||
                    (downloadItem != null && downloadItem.download_status == 0) ?
                    View.VISIBLE : View.GONE);

            // Only status 3 shows this icon, so a status outside -1, 0, 1 and 3 hides all three
            // download views.
            binding.ivDownloadComplete.setVisibility(downloadItem != null &&
                    downloadItem.download_status == 3 ? View.VISIBLE : View.GONE);

            Action action2 = lesson.getAction();
            // Receives the same WAITING test as the status icon, recomputed from a fresh
            // getAction() call.
            binding.ivLessonType.setImageResource(
                    LessonTypeIcon.of(lesson, Intrinsics.areEqual(action2 != null ? action2.getType() : null, "WAITING")));

            Context context = viewHolder.itemView.getContext();
            String str = AppUtils.getLessonSummary(lesson, context);
            Context context2 = viewHolder.itemView.getContext();
            String string = AppUtils.getLessonTypeLabel(lesson, context2);
            // The info line is the type label, followed by " - " and the summary when the summary
            // is non-empty. Label L and summary S give "L - S"; an empty summary gives just L.
            if (str.length() > 0) {
                string = string + " - " + str;
            }

            Float ratingAvg = lesson.getRatingAvg();
            // Rating shows only when the lesson has an average and ratings are enabled. The dot in
            // Float.toString output becomes a comma, so 4.5 shows as "4,5" and 4.0 as "4,0".
            if (ratingAvg != null && adapter.downloadState.isRatingEnabled()) {
                AppCompatTextView appCompatTextView = (AppCompatTextView) binding.txtLessonRatingAvg;
                appCompatTextView.setVisibility(View.VISIBLE);
                String cRatingAvg = ratingAvg.toString();
                appCompatTextView.setText(cRatingAvg.replace(".", ","));

                // Only the start drawable is set: waiting lessons get the orange star, and other
                // lessons get the yellow one.
                appCompatTextView.setCompoundDrawablesWithIntrinsicBounds(
                        lesson.isWaiting() ? R.drawable.ic_material_star_oranje_20 :
                                R.drawable.ic_material_star_yellow_20, 0, 0, 0);

                appCompatTextView.setTextColor(ContextCompat.getColor(
                        binding.getRoot().getContext(),
                        lesson.isWaiting() ? R.color.status_text_waiting : R.color.primary_60));
            } else {
                AppCompatTextView appCompatTextView = (AppCompatTextView) binding.txtLessonRatingAvg;
                // Hidden explicitly so a recycled row does not keep the previous lesson's rating.
                appCompatTextView.setVisibility(View.GONE);
            }

            binding.txtLessonInfo.setText(string);
            binding.txtLessonInfo.setTextColor(ContextCompat.getColor(
                    binding.getRoot().getContext(),
                    lesson.isWaiting() ? R.color.status_text_waiting : R.color.primary_60));

            int percentSeen;
            // A null percent_seen counts as 0, which hides the bar. A value of 40 shows the bar at
            // progress 40.
            if (lesson.getPercent_seen() != null) percentSeen = lesson.getPercent_seen();
            else percentSeen = 0;

            ProgressBar progressBar = (ProgressBar) binding.progressSeen;
            progressBar.setVisibility(percentSeen > 0 ? View.VISIBLE : View.GONE);
            progressBar.setProgress(percentSeen);
            // Listeners are rebuilt on every bind, so each captures this bind's lesson and
            // download item. The complete-icon listener receives downloadItem even when it is
            // null.
            binding.root.setOnClickListener(new ActionClickListener(15, adapter, lesson));
            binding.ivDownloadStatus.setOnClickListener(new MultiActionClickListener(viewHolder, adapter, lesson));
            binding.ivDownloadComplete.setOnClickListener(new ActionClickListener(16, downloadItem, adapter));

            // Only the row whose lesson id equals castLessonId shows the cast layout.
            binding.layCastStatus.setVisibility(
                    Intrinsics.areEqual(lesson.getId(), adapter.castLessonId) ? View.VISIBLE : View.GONE
            );
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false gives the row the parent's layout params while leaving attachment to
        // RecyclerView.
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.lesson_item, parent, false);
        // missingId always holds the id about to be looked up, so when a lookup returns null, the
        // exception below names that view.
        int missingId = 2131362186;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362186);
        if (imageView != null) {
            missingId = 2131362218;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362218);
            if (imageView2 != null) {
                missingId = 2131362219;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362219);
                if (frameLayout != null) {
                    missingId = 2131362220;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362220);
                    if (progressBar != null) {
                        missingId = 2131362428;
                        MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362428);
                        if (cardView != null) {
                            missingId = 2131362475;
                            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, 2131362475);
                            if (frameLayout2 != null) {
                                missingId = 2131362495;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131362495);
                                if (imageView3 != null) {
                                    missingId = 2131362496;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362496);
                                    if (textView != null) {
                                        missingId = 2131362497;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362497);
                                        if (textView2 != null) {
                                            missingId = 2131362837;
                                            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, 2131362837);
                                            if (progressBar2 != null) {
                                                missingId = 2131362890;
                                                // This child and the LinearLayout checked a few
                                                // lookups later must exist, but neither is passed to
                                                // LessonItemBinding.
                                                if ((FrameLayout) ViewBindings.findChildViewById(view, 2131362890) != null) {
                                                    missingId = 2131362955;
                                                    View divider = ViewBindings.findChildViewById(view, 2131362955);
                                                    if (divider != null) {
                                                        missingId = 2131363017;
                                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, 2131363017);
                                                        if (imageView4 != null) {
                                                            missingId = 2131363034;
                                                            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131363034) != null) {
                                                                missingId = 2131363118;
                                                                AppCompatTextView ratingView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363118);
                                                                if (ratingView != null) {
                                                                    missingId = 2131363125;
                                                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, 2131363125);
                                                                    if (imageView5 != null) {
                                                                        // The root view is cast to ConstraintLayout, so the
                                                                        // layout's root must be one.
                                                                        LessonItemBinding binding = new LessonItemBinding((ConstraintLayout) view,
                                                                                imageView, imageView2, frameLayout, progressBar, cardView,
                                                                                frameLayout2, imageView3, textView, textView2, progressBar2,
                                                                                divider, imageView4, ratingView, imageView5);
                                                                        return new LessonViewHolder(this, binding);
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
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
