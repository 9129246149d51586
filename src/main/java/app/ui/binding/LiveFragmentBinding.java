/*
 * Gathers the sixteen views of the live screen layout behind typed fields. inflate builds
 * fragment_live and attaches it if asked. It then resolves every ID in a fixed array and passes
 * the found views by array position to the constructor. Lookup stops with a NullPointerException
 * that names the first ID not found. The class serves both the project's LayoutBinding type and
 * androidx ViewBinding, with getRoot giving the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.R;

import util.ViewLookup;
import viewbinding.LayoutBinding;

/**
 * Binding of fragment_live (LiveFragment): the player block (thumbnail, frame for the web player,
 * full-screen button), the post's counters and buttons, and the live comments with their input.
 */
public final class LiveFragmentBinding implements LayoutBinding, androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * Only root is annotated, but every field below is non-null when the binding comes from
     * inflate, since the lookup throws before construction if any view is missing; the public
     * constructor itself checks nothing.
     */
    public final FrameLayout playerContainer;
    public final FrameLayout playerFrame;
    public final ImageView playerView;
    public final ImageView fullscreenBtn;
    public final ImageView closeBtn;
    public final TextView title;
    public final TextView viewCount;
    public final ImageView likeBtn;
    public final ImageView commentsBtn;
    public final ImageView shareBtn;
    public final ImageView chatVisibilityBtn;
    public final Button ctaButton;
    public final RecyclerView recycler;
    public final EditText commentInput;
    public final ImageView sendBtn;
    public final ContentLoadingProgressBar loading;

    public LiveFragmentBinding(@NonNull ConstraintLayout root, FrameLayout playerContainer, FrameLayout playerFrame,
            ImageView playerView, ImageView fullscreenBtn, ImageView closeBtn, TextView title, TextView viewCount,
            ImageView likeBtn, ImageView commentsBtn, ImageView shareBtn, ImageView chatVisibilityBtn, Button ctaButton,
            RecyclerView recycler, EditText commentInput, ImageView sendBtn, ContentLoadingProgressBar loading) {
        this.root = root;
        this.playerContainer = playerContainer;
        this.playerFrame = playerFrame;
        this.playerView = playerView;
        this.fullscreenBtn = fullscreenBtn;
        this.closeBtn = closeBtn;
        this.title = title;
        this.viewCount = viewCount;
        this.likeBtn = likeBtn;
        this.commentsBtn = commentsBtn;
        this.shareBtn = shareBtn;
        this.chatVisibilityBtn = chatVisibilityBtn;
        this.ctaButton = ctaButton;
        this.recycler = recycler;
        this.commentInput = commentInput;
        this.sendBtn = sendBtn;
        this.loading = loading;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the returned view the layout root, which the
        // lookups and the ConstraintLayout cast need; attaching is done by hand just after.
        View view = inflater.inflate(R.layout.fragment_live, parent, false);
        // With attachToParent true, parent must not be null.
        if (attachToParent) {
            parent.addView(view);
        }
        // The order of this array is the contract with the casts below: index 0 is the player
        // container, 11 the call-to-action Button and 15 the loading bar. Inserting an ID shifts
        // every later index and hands views to the wrong fields or fails a cast.
        int[] ids = {R.id.live_player_container, R.id.live_player_frame, R.id.live_player_view, R.id.live_fullscreen_btn,
                R.id.live_close_btn, R.id.live_title, R.id.live_view_count, R.id.live_like_btn, R.id.live_comments_btn,
                R.id.live_share_btn, R.id.live_chat_visibility_btn, R.id.live_cta_button, R.id.live_recycler,
                R.id.live_comment_input, R.id.live_send_btn, R.id.live_loading};
        View[] found = new View[ids.length];
        // Each lookup is checked at once, so the exception names the first missing ID in array
        // order. For example, a layout lacking live_title fails at index 5 even if later IDs are
        // missing too.
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewLookup.findChildViewById(ids[i], view);
            if (found[i] == null) {
                String missingId = view.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // A found view of another type than expected makes its cast throw ClassCastException
        // rather than the missing-ID error.
        return new LiveFragmentBinding((ConstraintLayout) view, (FrameLayout) found[0], (FrameLayout) found[1],
                (ImageView) found[2], (ImageView) found[3], (ImageView) found[4], (TextView) found[5], (TextView) found[6],
                (ImageView) found[7], (ImageView) found[8], (ImageView) found[9], (ImageView) found[10], (Button) found[11],
                (RecyclerView) found[12], (EditText) found[13], (ImageView) found[14], (ContentLoadingProgressBar) found[15]);
    }
}
