package lessons;

import app.ui.binding.CardItemBinding2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.I0_2;
import androidx.recyclerview.widget.P_2;

import com.garreno.persistence.model.Lesson;

import icons.LessonIcons;

import app.community.actions.g_2;
import app.util.media.AppUtils;

/**
 * Favorites list adapter; every row is bound from a Lesson and calls back to the listener given
 * here.
 */
public final class LessonAdapter extends P_2 {
    public final FavoritesListener listener;
    public final String loadingLessonId;

    public LessonAdapter(FavoritesListener listener) {
        super(new LessonDiffCallback());
        this.listener = listener;
        this.loadingLessonId = null;
    }

    @Override
    public I0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        g_2.k(parent, "parent");
        CardItemBinding2 inflate = CardItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new LessonViewHolder(this.listener, inflate);
    }

    @Override
    public void onBindViewHolder(I0_2 holder, int position) {
        g_2.k(holder, "holder");
        // Holders of any other type are left unbound.
        if (holder instanceof LessonViewHolder) {
            LessonViewHolder viewHolder = (LessonViewHolder) holder;
            Object item = a(position);
            g_2.j(item, "getItem(...)");
            Lesson lesson = (Lesson) item;
            CardItemBinding2 cardItemBinding = viewHolder.binding;
            View overlay = cardItemBinding.overlay;
            // 0 shows and 8 hides, so the overlay appears on every row except the first bound
            // position.
            overlay.setVisibility(viewHolder.getBindingAdapterPosition() > 0 ? 0 : 8);
            cardItemBinding.subtitle.setText(lesson.getName());
            String thumb = lesson.getThumb();
            // A null or empty thumb hides root instead of loading an image.
            if (thumb == null || thumb.length() == 0) {
                cardItemBinding.root.setVisibility(8);
            } else {
                cardItemBinding.root.setVisibility(0);
                ImageView lessonImg = cardItemBinding.lessonImg;
                g_2.j(lessonImg, "lessonImg");
                AppUtils.loadImage$default(lessonImg, String.valueOf(lesson.getThumb()), null, 2131231610, false, 506);
            }
            cardItemBinding.action.setImageResource(LessonIcons.getActionIcon(lesson, false));
            Context context = viewHolder.itemView.getContext();
            g_2.j(context, "getContext(...)");
            String lessonSummary = AppUtils.getLessonSummary(lesson, context);
            Context context2 = viewHolder.itemView.getContext();
            g_2.j(context2, "getContext(...)");
            String lessonTypeLabel = AppUtils.getLessonTypeLabel(lesson, context2);
            // The summary is appended only when it is non-empty. Example: label "A" and summary
            // "B" give "A - B"; an empty summary leaves "A".
            if (lessonSummary.length() > 0) {
                lessonTypeLabel = lessonTypeLabel + " - " + lessonSummary;
            }
            cardItemBinding.title.setText(lessonTypeLabel);
            Integer percent_seen = lesson.getPercent_seen();
            // A missing percent_seen counts as 0, and the bar is hidden at 0.
            int progress = percent_seen != null ? percent_seen.intValue() : 0;
            ProgressBar progressSeen = (ProgressBar) cardItemBinding.progressSeen;
            g_2.j(progressSeen, "progressSeen");
            progressSeen.setVisibility(progress > 0 ? 0 : 8);
            progressSeen.setProgress(progress);
            // Listeners are rebuilt on each bind because holders are reused for other lessons.
            // Argument order gives the card the open action and removeBtn the remove action.
            LessonClickListener lessonClickListener = new LessonClickListener(viewHolder, lesson);
            cardItemBinding.card.setOnClickListener(lessonClickListener);
            ImageButton removeBtn = (ImageButton) cardItemBinding.removeBtn;
            removeBtn.setOnClickListener(new LessonClickListener(lesson, viewHolder));
            boolean isLoading = g_2.a(String.valueOf(lesson.getId()), this.loadingLessonId);
            View loading = cardItemBinding.loading;
            g_2.j(loading, "loading");
            // The loading view and the remove button are shown alternately, never both at once.
            loading.setVisibility(isLoading ? 0 : 8);
            g_2.j(removeBtn, "removeBtn");
            removeBtn.setVisibility(isLoading ? 8 : 0);
        }
    }
}
