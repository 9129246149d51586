/*
 * Callback with no arguments that UserListAdapter passes to each UserViewHolder.
 */
package app.postdetail;

public interface UserClickListener {
    void onUserClick();
}
