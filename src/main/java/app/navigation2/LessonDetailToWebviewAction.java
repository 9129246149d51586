/*
 * Navigation directions for the webview destination, carrying a url and an isHtmlLesson flag that
 * the constructor always sets to true. getArguments packs both into a new Bundle on each call, and
 * equals, hashCode and toString work from the same two fields.
 */
package app.navigation2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.garreno.app.R;

public final class LessonDetailToWebviewAction implements NavDirections {
    public final int actionId;
    public final boolean isHtmlLesson;
    public final String url;
    /**
     * The action id comes from the generated R resource id, so every instance navigates along the
     * same action.
     */
    public LessonDetailToWebviewAction(String str) {
        this.url = str;
        this.isHtmlLesson = true;
        this.actionId = R.id.action_lessonDetailFragment_to_webviewFragment;
    }
    /**
     * Compares the url with Objects.equals, so two null urls count as equal, and then compares the
     * flags.
     */
    public final boolean equals(Object object) {
        boolean z = true;
        if (this != object) {
            if (!(object instanceof LessonDetailToWebviewAction)) {
                return false;
            }
            LessonDetailToWebviewAction other = (LessonDetailToWebviewAction) object;
            if (!java.util.Objects.equals(this.url, other.url)) {
                return false;
            }
            if (this.isHtmlLesson != other.isHtmlLesson) {
                return false;
            }
        }
        return z;
    }
    @Override
    public final int getActionId() {
        return this.actionId;
    }
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("url", this.url);
        bundle.putBoolean("isHtmlLesson", this.isHtmlLesson);
        return bundle;
    }
    public final int hashCode() {
        // Since the flag is always true, this is url.hashCode() * 31 + 1231; for the url "a",
        // which hashes to 97, it gives 4238.
        int i = (this.url.hashCode() * 31) + (this.isHtmlLesson ? 1231 : 1237);
        return i;
    }
    public final String toString() {
        return "ActionLessonDetailFragmentToWebviewFragment(url=" + this.url + ", isHtmlLesson=" + this.isHtmlLesson + ')';
    }
}
