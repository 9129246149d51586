/*
 * RecyclerView adapter that shows one question per row. Each row is inflated as a FrameLayout page
 * holding one TextView, and onBindViewHolder fills that TextView with the question's enunciation.
 */
package quiz;

import androidx.viewbinding.ViewBindings;

import app.ui.binding.PageItemBinding;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.persistence.model.Question;

import java.util.ArrayList;

public final class QuestionAdapter extends RecyclerView.Adapter {
    /**
     * No constructor sets this list; it is assigned from outside. It must be non-null before the
     * RecyclerView calls getItemCount, or that call throws.
     */
    public ArrayList questions;

    @Override
    public final int getItemCount() {
        return this.questions.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without attaching to the parent, because RecyclerView attaches rows
        // itself.
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(2131558708, viewGroup, false);
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363090);
        if (textView != null) {
            PageItemBinding pageItemBinding = new PageItemBinding((FrameLayout) view, textView, 7);
            return new QuestionViewHolder(pageItemBinding);
        }
        // The only required child is missing, so the error names its resource id.
        String resourceName = view.getResources().getResourceName(2131363090);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        QuestionViewHolder questionViewHolder = (QuestionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(questionViewHolder, "holder");
        // A position outside the list makes get throw IndexOutOfBoundsException.
        Object item = this.questions.get(i);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        Question question = (Question) item;
        ((TextView) questionViewHolder.binding.textView).setText(question.getEnunciation());
    }
}
