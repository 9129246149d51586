package app.stories.camera;

import android.content.Context;
import android.content.Intent;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.contract.ActivityResultContracts;

public final class MimeTypesContract extends ActivityResultContracts.GetContent {

    /** The same intent for an untyped input. */
    public final Intent buildIntent(Context context, Object input) {
        // A non-String input throws ClassCastException.
        return createIntent(context, (String) input);
    }

    @Override
    public Intent createIntent(Context context, String input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");

        // Split the ";"-separated input into separate MIME types
        Collection keys = java.util.Arrays.asList(input.split(";"));

        String[] arr = (String[]) keys.toArray(new String[0]);

        Intent intent = (Intent) super.createIntent(context, "*/*");

        intent.putExtra("android.intent.extra.MIME_TYPES", arr);

        return intent;
    }

    public MimeTypesContract(int type) {
        super();
    }
}
