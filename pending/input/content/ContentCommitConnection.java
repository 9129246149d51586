/*
 * Wraps an input connection so that content committed by an input method is offered to a
 * CommunityCallback first. The wrapped connection receives commitContent only when the callback
 * returns false.
 */
package input.content;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import holders.ContentHolder;
import observers.CommunityCallback;

public final class ContentCommitConnection extends InputConnectionWrapper {
   public final CommunityCallback callback;

   public ContentCommitConnection(InputConnection connection, CommunityCallback callback) {
      super(connection, false);
      this.callback = callback;
   }

   @Override
   public final boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
      ContentHolder content;
      // On API levels below 25, or for null info, the callback still runs but receives null
      // content.
      if(info != null && Build.VERSION.SDK_INT >= 25) {
         content = new ContentHolder(new InputContentInfoWrapper(info), 27);
      } else {
         content = null;
      }

      boolean handled;
      if(this.callback.onCommitContent(content, flags, opts)) {
         handled = true;
      } else {
         handled = super.commitContent(info, flags, opts);
      }

      return handled;
   }
}
