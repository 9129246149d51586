/*
 * Feeds a ViewPager2 with one fragment for each quiz page held in items.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garreno.app.ui.lesson.quiz.QuizPages;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class QuizAdapter extends FragmentStateAdapter {

        public QuizAdapter(FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @Override
        public int getItemCount() {
            // Gives the size of items, 0 when it is empty; items must be set before the pager asks
            // for it.
            return (this.items.isEmpty()) ? 0 : this.items.size();
        }

        public ArrayList items;

        /** The page's screen: the intro, a question or the result (see QuizPages.createPageFragment). */
        @Override
        public Fragment createFragment(int position) {
            // Each element must be a QuizPage, or the cast fails.
            return QuizPages.createPageFragment((com.garreno.persistence.model.QuizPage) this.items.get(position));
        }
}
