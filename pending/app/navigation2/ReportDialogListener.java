/*
 * Handles a button press in a report dialog for one comment, with the branch picked by the mode
 * given at construction. Modes 0 and 1 add the comment's id to the stored "reported_comments" list
 * and remove that comment from the fragment; they differ only in the message shown. Any other mode
 * adds the author's id to the stored "reported_users" list, empties the comments adapter and
 * reloads the comments. Every branch ends with a snackbar on the recycler, using the same
 * background and text colors.
 */
package app.navigation2;

import android.content.DialogInterface;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;

import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment;
import com.garreno.persistence.model.PostComment;
import com.garreno.persistence.model.ReportedComments;
import com.garreno.persistence.model.User;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Objects;

public final class ReportDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final LessonDetailFragment fragment;
    public final PostComment comment;

    public ReportDialogListener(LessonDetailFragment lessonDetailFragment, PostComment postComment, int mode) {
        this.mode = mode;
        this.fragment = lessonDetailFragment;
        this.comment = postComment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PostComment comment = this.comment;
        LessonDetailFragment fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                // Remember the reported comment locally and drop it from the list.
                ReportedComments reported = (ReportedComments) fragment.getLocalStorage().get(ReportedComments.class, "reported_comments");
                ArrayList<Integer> ids;
                // A missing stored record, or one whose list is null, starts a fresh empty list,
                // so the first report creates the record.
                if (reported == null || (ids = reported.getIds()) == null) {
                    ids = new ArrayList<>();
                }
                // Throws NullPointerException when the comment has no id, before anything is
                // stored or removed.
                Integer id = comment.getId();
                Objects.requireNonNull(id);
                // The list is saved only when the id is new, which keeps it free of duplicates. A
                // repeat report skips the write but still removes the comment below.
                if (!ids.contains(id)) {
                    Integer newId = comment.getId();
                    Objects.requireNonNull(newId);
                    ids.add(newId);
                    // A new ReportedComments wraps the updated list and replaces the stored record
                    // under the same key.
                    fragment.getLocalStorage().save(new ReportedComments(ids), "reported_comments");
                }
                fragment.removeComment(comment);
                View recycler = fragment.getBinding().recycler;
                String message = fragment.getString(2132018282);
                Snackbar snackbar = Snackbar.make(recycler, message, 0);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(recycler.getContext(), 2131100794));
                snackbar.setTextColor(ContextCompat.getColor(recycler.getContext(), 2131100797));
                snackbar.show();
                return;
            }
            // Follows the same steps as mode 0; only the snackbar text comes from a different
            // string resource.
            case 1: {
                ReportedComments reported = (ReportedComments) fragment.getLocalStorage().get(ReportedComments.class, "reported_comments");
                ArrayList<Integer> ids;
                if (reported == null || (ids = reported.getIds()) == null) {
                    ids = new ArrayList<>();
                }
                Integer id = comment.getId();
                Objects.requireNonNull(id);
                if (!ids.contains(id)) {
                    Integer newId = comment.getId();
                    Objects.requireNonNull(newId);
                    ids.add(newId);
                    fragment.getLocalStorage().save(new ReportedComments(ids), "reported_comments");
                }
                fragment.removeComment(comment);
                View recycler = fragment.getBinding().recycler;
                String message = fragment.getString(2132018289);
                Snackbar snackbar = Snackbar.make(recycler, message, 0);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(recycler.getContext(), 2131100794));
                snackbar.setTextColor(ContextCompat.getColor(recycler.getContext(), 2131100797));
                snackbar.show();
                return;
            }
            default: {
                // Remember the comment's author as reported and reload the comments.
                ReportedComments reported = (ReportedComments) fragment.getLocalStorage().get(ReportedComments.class, "reported_users");
                ArrayList<Integer> ids;
                if (reported == null || (ids = reported.getIds()) == null) {
                    ids = new ArrayList<>();
                }
                User appuser = comment.getAppuser();
                Integer userId;
                int reportedUserId;
                // A comment with no author, or an author with no id, is recorded as user id 0, so
                // all such comments share one entry in the list.
                if (appuser != null && (userId = appuser.getId()) != null) {
                    reportedUserId = userId;
                } else {
                    reportedUserId = 0;
                }
                // contains takes an Object, so reportedUserId is boxed to an Integer and compared
                // by value against the stored ids.
                if (!ids.contains(reportedUserId)) {
                    User author = comment.getAppuser();
                    Integer authorId;
                    int newUserId;
                    if (author != null && (authorId = author.getId()) != null) {
                        newUserId = authorId;
                    } else {
                        newUserId = 0;
                    }
                    ids.add(Integer.valueOf(newUserId));
                    fragment.getLocalStorage().save(new ReportedComments(ids), "reported_users");
                }
                // The adapter is emptied before loadComments is called. When no adapter is set,
                // only the reload runs.
                ListAdapter adapter = fragment.commentsAdapter;
                if (adapter != null) {
                    adapter.submitList(new ArrayList<>());
                }
                fragment.loadComments();
                View recycler = fragment.getBinding().recycler;
                String message = fragment.getString(2132017261);
                Snackbar snackbar = Snackbar.make(recycler, message, 0);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(recycler.getContext(), 2131100794));
                snackbar.setTextColor(ContextCompat.getColor(recycler.getContext(), 2131100797));
                snackbar.show();
                return;
            }
        }
    }
}
