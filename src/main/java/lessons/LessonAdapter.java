/*
 * Binds a list of Lesson items into card views, diffing updates by lesson id through
 * LessonDiffCallback. Each card gets two LessonClickListener instances: one on the card that runs
 * the lesson's action, and one on the remove button that deletes the lesson from the list. Both
 * listeners reach the screen through the FavoritesListener that the adapter hands to every view
 * holder it creates.
 */
package lessons;

import app.ui.binding.CardItemBinding2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.garreno.persistence.model.Lesson;

import app.ui.productdetail.LessonTypeIcon;

import kotlin.jvm.internal.Intrinsics;
import app.util.media.AppUtils;

public final class LessonAdapter extends ListAdapter {
    public final FavoritesListener listener;
    /**
     * Id of a lesson whose card shows the loading overlay instead of the remove button; compared
     * as a string against each bound lesson's id.
     */
    public final String loadingLessonId;

    public LessonAdapter(FavoritesListener listener) {
        // Items are diffed by LessonDiffCallback, so submitList works out moves and changes by
        // lesson id rather than rebinding every row.
        super(new LessonDiffCallback());
        this.listener = listener;
        this.loadingLessonId = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CardItemBinding2 inflate = CardItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent);
        // Each new holder gets the adapter's listener, which both click modes later read back as
        // the holder's host.
        return new LessonViewHolder(this.listener, inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Other holder types are left untouched, so only LessonViewHolder rows are filled.
        if (holder instanceof LessonViewHolder) {
            LessonViewHolder viewHolder = (LessonViewHolder) holder;
            Object item = getItem(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
            Lesson lesson = (Lesson) item;
            CardItemBinding2 cardItemBinding = viewHolder.binding;
            View overlay = cardItemBinding.overlay;
            // The overlay follows the holder's adapter position: the first card (position 0) shows
            // without it and every later card gets it, while a position of -1 during layout
            // changes also hides it.
            overlay.setVisibility(viewHolder.getBindingAdapterPosition() > 0 ? View.VISIBLE : View.GONE);
            cardItemBinding.subtitle.setText(lesson.getName());
            String thumb = lesson.getThumb();
            // A null or empty thumbnail collapses the image view entirely; otherwise the view is
            // shown and the thumbnail string is loaded into it.
            if (thumb == null || thumb.length() == 0) {
                cardItemBinding.image.setVisibility(View.GONE);
            } else {
                cardItemBinding.image.setVisibility(View.VISIBLE);
                ImageView lessonImg = cardItemBinding.image;
                Intrinsics.checkNotNullExpressionValue(lessonImg, "lessonImg");
                AppUtils.loadImage(lessonImg, String.valueOf(lesson.getThumb()), null, 2131231610, false);
            }
            cardItemBinding.action.setImageResource(LessonTypeIcon.of(lesson, false));
            Context context = viewHolder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            String lessonSummary = AppUtils.getLessonSummary(lesson, context);
            Context context2 = viewHolder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            String lessonTypeLabel = AppUtils.getLessonTypeLabel(lesson, context2);
            // The title is the type label, followed by " - " and the summary only when the summary
            // is non-empty: label A with summary B gives "A - B", and with an empty summary just
            // "A".
            if (lessonSummary.length() > 0) {
                lessonTypeLabel = lessonTypeLabel + " - " + lessonSummary;
            }
            cardItemBinding.title.setText(lessonTypeLabel);
            Integer percent_seen = lesson.getPercent_seen();
            // A missing percentage counts as 0, and at 0 the progress bar is hidden; a value of 40
            // shows the bar filled to 40.
            int progress = percent_seen != null ? percent_seen.intValue() : 0;
            ProgressBar progressSeen = (ProgressBar) cardItemBinding.progress;
            Intrinsics.checkNotNullExpressionValue(progressSeen, "progressSeen");
            progressSeen.setVisibility(progress > 0 ? View.VISIBLE : View.GONE);
            progressSeen.setProgress(progress);
            // Constructor argument order picks the mode: (holder, lesson) builds the card's open
            // action, (lesson, holder) the remove button's action.
            LessonClickListener lessonClickListener = new LessonClickListener(viewHolder, lesson);
            cardItemBinding.card.setOnClickListener(lessonClickListener);
            ImageButton removeBtn = (ImageButton) cardItemBinding.addCtaButton;
            removeBtn.setOnClickListener(new LessonClickListener(lesson, viewHolder));
            // The loading overlay and the remove button are always set to opposite visibilities,
            // driven by this single comparison.
            boolean isLoading = Intrinsics.areEqual(String.valueOf(lesson.getId()), this.loadingLessonId);
            View loading = cardItemBinding.progressOverlay;
            Intrinsics.checkNotNullExpressionValue(loading, "loading");
            loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            Intrinsics.checkNotNullExpressionValue(removeBtn, "removeBtn");
            removeBtn.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        }
    }
}
