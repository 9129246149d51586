package app.ui;

import adapter.BaseFragmentAdapter;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class QuizAdapter extends BaseFragmentAdapter {

        /**
         * Items must be set before the adapter is first asked for its count.
         */
        public QuizAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @Override
        public int getItemCount() {
            // Throws NullPointerException until items is assigned; an empty list gives 0.
            return (this.items.isEmpty()) ? 0 : this.items.size();
        }

        public ArrayList items;
}
