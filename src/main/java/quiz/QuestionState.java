/*
 * A RecyclerView adapter that lists a question's answers as cards and draws the selection on them.
 * selectedAnswer and showExplanation are shared state: each holder keeps a reference back to this
 * adapter, and onBindViewHolder reads both fields through it, so a change shows only after the
 * rows are rebound. The selected answer gets a 2dp stroke, with a color chosen by showExplanation
 * and, when explanations are on, by getRight_answer. Every other answer gets no stroke. The
 * explanation, answer and letter texts are set on every bind, whichever branch runs.
 */
package quiz;

import androidx.core.content.ContextCompat;

import androidx.viewbinding.ViewBindings;

import app.ui.binding.UserItemBinding;

import app.listeners.ActionClickListener;

import app.util.media.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;
import com.garreno.persistence.model.Answer;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public final class QuestionState extends RecyclerView.Adapter {
    public final AnswerListener listener;
    public final ArrayList answers;
    /**
     * Null means nothing is selected. A row counts as selected when its answer's id equals this
     * answer's id, not by object identity.
     */
    public Answer selectedAnswer;
    /**
     * This starts as false, so the first binds show the selected card without the getRight_answer
     * colors or the explanation.
     */
    public boolean showExplanation;

    /** The selected answer, as QuizClickListener reads it. */
    public Answer getAnswer() {
        return this.selectedAnswer;
    }

    public QuestionState(AnswerListener productDetailViewModel, ArrayList answers) {
        this.listener = productDetailViewModel;
        // The list is kept by reference, not copied, so getItemCount follows later changes to it.
        this.answers = answers;
    }

    @Override
    public final int getItemCount() {
        return this.answers.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(2131558660, viewGroup, false);
        // missingId follows each lookup in turn, so the exception below names the first missing
        // child among explanation, root, status_icon and text.
        int missingId = R.id.explanation;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.explanation);
        if (textView != null) {
            missingId = R.id.root;
            MaterialCardView root = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.root);
            if (root != null) {
                missingId = R.id.status_icon;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.status_icon);
                if (textView2 != null) {
                    missingId = R.id.text;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.text);
                    if (textView3 != null) {
                        UserItemBinding userItemBinding = new UserItemBinding((FrameLayout) view, textView, root, textView2, textView3);
                        // Passing this adapter lets the holder's binds read this instance's
                        // selection state.
                        return new AnswerViewHolder(this, this.listener, userItemBinding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AnswerViewHolder answerViewHolder = (AnswerViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(answerViewHolder, "holder");
        Object item = this.answers.get(i);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        Answer answer = (Answer) item;
        // The click listener is set on every bind, so a recycled row reacts for the answer it now
        // shows.
        answerViewHolder.itemView.setOnClickListener(new ActionClickListener(7, answerViewHolder, answer));
        QuestionState questionState = answerViewHolder.adapter;
        Answer selected = questionState.selectedAnswer;
        // This is null-safe equality: with no selection the left side is null, and the call does
        // not throw.
        if (Intrinsics.areEqual(selected != null ? selected.getId() : null, answer.getId())) {
            ((MaterialCardView) answerViewHolder.binding.card).setStrokeWidth(AppUtils.dpToPx(2));
            if (questionState.showExplanation) {
                TextView textView = (TextView) answerViewHolder.binding.explanationText;
                Intrinsics.checkNotNullExpressionValue(textView, "explanationText");
                String explanation = answer.getExplanation();
                // A null or empty explanation stays hidden even when explanations are on.
                textView.setVisibility(explanation == null || explanation.length() == 0 ? View.GONE : View.VISIBLE);
                // Only Boolean.TRUE takes this branch; false and null both take the second color.
                if (Intrinsics.areEqual(answer.getRight_answer(), Boolean.TRUE)) {
                    MaterialCardView card = (MaterialCardView) answerViewHolder.binding.card;
                    // One color goes to the stroke, the letter text and the explanation text.
                    card.setStrokeColor(ContextCompat.getColor(card.getContext(), 2131100780));
                    ((TextView) answerViewHolder.binding.letterText).setTextColor(ContextCompat.getColor(card.getContext(), 2131100780));
                    textView.setTextColor(ContextCompat.getColor(card.getContext(), 2131100780));
                } else {
                    MaterialCardView card = (MaterialCardView) answerViewHolder.binding.card;
                    card.setStrokeColor(ContextCompat.getColor(card.getContext(), 2131100779));
                    ((TextView) answerViewHolder.binding.letterText).setTextColor(ContextCompat.getColor(card.getContext(), 2131100779));
                    textView.setTextColor(ContextCompat.getColor(card.getContext(), 2131100779));
                }
            } else {
                // With explanations off, the selected card gets a third color and its explanation
                // is hidden.
                MaterialCardView card = (MaterialCardView) answerViewHolder.binding.card;
                card.setStrokeColor(ContextCompat.getColor(card.getContext(), 2131100781));
                ((TextView) answerViewHolder.binding.letterText).setTextColor(ContextCompat.getColor(card.getContext(), 2131100781));
                TextView textView3 = (TextView) answerViewHolder.binding.explanationText;
                Intrinsics.checkNotNullExpressionValue(textView3, "explanationText");
                textView3.setVisibility(View.GONE);
            }
        } else {
            ((MaterialCardView) answerViewHolder.binding.card).setStrokeWidth(AppUtils.dpToPx(0));
            // Every branch sets the stroke width and the explanation visibility, because rows are
            // recycled and would otherwise keep the previous answer's look.
            TextView textView4 = (TextView) answerViewHolder.binding.explanationText;
            Intrinsics.checkNotNullExpressionValue(textView4, "explanationText");
            textView4.setVisibility(View.GONE);
            ((TextView) answerViewHolder.binding.letterText).setTextColor(ContextCompat.getColor(((MaterialCardView) answerViewHolder.binding.card).getContext(), 2131100530));
        }
        ((TextView) answerViewHolder.binding.explanationText).setText(answer.getExplanation());
        ((TextView) answerViewHolder.binding.answerText).setText(answer.getText());
        ((TextView) answerViewHolder.binding.letterText).setText(answer.getLetter());
    }
}
