package app.stories;

import androidx.recyclerview.widget.y_2;

import com.garreno.app.ui.stories.model.Stories;

import app.community.actions.g_2;

public final class StoriesDiffCallback extends y_2 {

    @Override
    public final boolean b(Object obj, Object obj2) {
        // Contents match only when the items are equal and their viewed flags also agree.
        Stories oldItem = (Stories) obj;
        Stories newItem = (Stories) obj2;
        return g_2.a(oldItem, newItem) && g_2.a(oldItem.getViewed(), newItem.getViewed());
    }

    @Override
    public final boolean d(Object obj, Object obj2) {
        // Two entries are the same item when their ids match.
        Stories oldItem = (Stories) obj;
        Stories newItem = (Stories) obj2;
        return g_2.a(oldItem.getId(), newItem.getId());
    }
}
