/*
 * Handles both click actions of a lesson card in one class, with mode choosing the behaviour. Mode
 * 0 asks the host fragment's parent main fragment to run the lesson's action. Mode 1 removes the
 * lesson from the adapter's list by id, resubmits the list, updates the header visibility, shows a
 * toast and passes the id to the view model. Both paths do nothing when the view holder has no
 * host, and removal also needs a non-null lesson id.
 */
package lessons;

import app.ui.binding.ItemHeaderBinding;

import android.view.View;
import android.widget.Toast;

import com.garreno.app.ui.main.MainFragment;
import com.garreno.app.ui.main.favorites.FavoritesFragment;
import com.garreno.app.ui.main.favorites.viewmodel.FavoritesViewModel;
import com.garreno.persistence.model.Lesson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LessonClickListener implements View.OnClickListener {
    /**
     * 0 for the card click, 1 (or any other value) for the remove button; set only by which
     * constructor was used.
     */
    public final int mode;
    public final LessonViewHolder holder;
    public final Lesson lesson;

    /**
     * Holder-first argument order selects mode 0.
     */
    public LessonClickListener(LessonViewHolder lessonViewHolder, Lesson lesson) {
        this.mode = 0;
        this.holder = lessonViewHolder;
        this.lesson = lesson;
    }

    /**
     * Lesson-first argument order selects mode 1; the two constructors differ only in parameter
     * order.
     */
    public LessonClickListener(Lesson lesson, LessonViewHolder lessonViewHolder) {
        this.mode = 1;
        this.lesson = lesson;
        this.holder = lessonViewHolder;
    }

    @Override
    public final void onClick(View view) {
        LessonViewHolder viewHolder = this.holder;
        Lesson clickedLesson = this.lesson;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(clickedLesson, "$lesson");
                FavoritesListener host = viewHolder.host;
                if (host != null) {
                    // The host is cast to FavoritesFragment; without a parent main fragment the
                    // click is dropped silently.
                    MainFragment mainFragment = ((FavoritesFragment) host).getParentMainFragment();
                    if (mainFragment != null) {
                        // The last argument is true unless the lesson explicitly says false, so a
                        // null openInExternalBrowser counts as true.
                        mainFragment.handleAction(clickedLesson.getAction(), null, clickedLesson, !Boolean.FALSE.equals(clickedLesson.getOpenInExternalBrowser()));
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(clickedLesson, "$lesson");
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                // A lesson without an id cannot be matched or reported, so the whole removal is
                // skipped, toast included.
                Integer id = clickedLesson.getId();
                if (id != null) {
                    int lessonId = id.intValue();
                    FavoritesListener host2 = viewHolder.host;
                    if (host2 != null) {
                        FavoritesFragment fragment = (FavoritesFragment) host2;
                        LessonAdapter adapter = fragment.getAdapter();
                        List currentList = adapter.getCurrentList();
                        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                        // getCurrentList is read-only, so a mutable copy is built; submitting a
                        // new list instance also makes ListAdapter run its diff, since
                        // resubmitting the same instance is ignored.
                        List currentList2 = kotlin.collections.CollectionsKt.toMutableList((Collection) currentList);
                        ArrayList mutableList = new ArrayList(kotlin.collections.CollectionsKt.toMutableList(new ArrayList(currentList2)));
                        // Finds the index of the first lesson whose id equals lessonId, leaving -1
                        // when none matches; lessons with null ids never match. For ids [3, 7, 9]
                        // and lessonId 7 the loop stops with i = 1.
                        Iterator it = mutableList.iterator();
                        int i = 0;
                        while (true) {
                            if (!it.hasNext()) {
                                i = -1;
                                break;
                            }
                            Integer itemId = ((Lesson) it.next()).getId();
                            if (itemId != null && itemId.intValue() == lessonId) {
                                break;
                            }
                            i++;
                        }
                        int pos = i;
                        // When the lesson is not in the list, the list and the header are left as
                        // they are.
                        if (pos != -1) {
                            mutableList.remove(pos);
                            adapter.submitList(mutableList);
                            FavoritesListener favoritesListener = adapter.listener;
                            if (favoritesListener != null) {
                                FavoritesFragment favoritesFragment = (FavoritesFragment) favoritesListener;
                                boolean isEmpty = mutableList.isEmpty();
                                ItemHeaderBinding itemHeaderBinding = favoritesFragment.requireBinding().header;
                                View root = itemHeaderBinding.getRoot();
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                // The header appears only once the last favorite is gone.
                                root.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                            }
                        }
                        // The toast and the view-model update run even when pos is -1, so the
                        // removal is reported whether or not the lesson was still shown.
                        Toast.makeText(fragment.requireContext(), fragment.getString(2132017664), Toast.LENGTH_SHORT).show();
                        FavoritesViewModel favoritesViewModel = fragment.getViewModel();
                        String valueOf = String.valueOf(lessonId);
                        favoritesViewModel.getClass();
                        Intrinsics.checkNotNullParameter(valueOf, "lessonId");
                        // The view model receives the id as a string, so 42 becomes "42".
                        favoritesViewModel.responseRemoveFavoriteMutable.setValue(valueOf);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
