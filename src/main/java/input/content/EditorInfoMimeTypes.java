/*
 * Assigns the accepted content MIME types array directly to the EditorInfo field.
 */
package input.content;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoMimeTypes {
   public static void setContentMimeTypes(EditorInfo info, String[] contentMimeTypes) {
      info.contentMimeTypes = contentMimeTypes;
   }
}
