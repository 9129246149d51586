package app.stories.camera;

import android.content.Intent;

import java.util.Collection;

import app.community.actions.Intrinsics;

import contracts.GetContentContract;

public final class MimeTypesContract extends GetContentContract {

    @Override
    public final Intent buildIntent(androidx.activity.a context, Object input) {
        return createIntent(context, (String) input);
    }

    @Override
    public Intent createIntent(androidx.activity.a context, String input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");

        // Split the ";"-separated input into separate MIME types
        Collection keys = (Collection) kotlin.text.b_2.y0(input, new String[]{";"}, 0, 6);

        String[] arr = (String[]) keys.toArray(new String[0]);

        // The base type must be broad so that the extra MIME types list decides what can be
        // picked.
        Intent intent = (Intent) super.createIntent(context, "*/*");

        intent.putExtra("android.intent.extra.MIME_TYPES", arr);

        return intent;
    }

    public MimeTypesContract(int type) {
        super(type);
    }
}
