package lessons;

/**
 * Host of a LessonAdapter's rows, the favorites screen (FavoritesFragment): a card's tap opens the
 * lesson and its remove button takes it out of the favorites (LessonClickListener).
 */
public interface FavoritesListener {
}
