/*
 * Holds one lesson row's LessonItemBinding and its LessonAdapter, from which onBindViewHolder
 * reads lessons, downloadState and castLessonId and builds click listeners.
 */
package app.ui.productdetail;

import app.ui.binding.LessonItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class LessonViewHolder extends RecyclerView.ViewHolder {

    public static final int INITIAL_POSITION = 0;

    public final LessonItemBinding binding;
    public final LessonAdapter adapter;

    public LessonViewHolder(LessonAdapter adapter, LessonItemBinding binding) {
        super(binding.root);
        this.binding = binding;
        this.adapter = adapter;
    }

}
