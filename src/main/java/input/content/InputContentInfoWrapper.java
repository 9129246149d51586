/*
 * Adapts the platform InputContentInfo to ContentInfo, forwarding each getter and
 * requestPermission to the single wrapped instance.
 */
package input.content;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements ContentInfo {
   public final InputContentInfo info;

   /**
    * The cast throws ClassCastException for any other type; null is accepted here and fails only
    * when a method is later called.
    */
   public InputContentInfoWrapper(Object info) {
      this.info = (InputContentInfo)info;
   }

   public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
      this.info = new InputContentInfo(contentUri, description, linkUri);
   }

   @Override
   public final Uri getContentUri() {
      return this.info.getContentUri();
   }

   @Override
   public final ClipDescription getDescription() {
      return this.info.getDescription();
   }

   @Override
   public final Object getInputContentInfo() {
      // Returns the same wrapped instance, not a copy.
      return this.info;
   }

   @Override
   public final Uri getLinkUri() {
      return this.info.getLinkUri();
   }

   @Override
   public final void requestPermission() {
      this.info.requestPermission();
   }
}
