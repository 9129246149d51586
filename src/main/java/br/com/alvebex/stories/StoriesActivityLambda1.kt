/*
 * Composes nothing; it only skips its group when the masked flags equal 2 and skipping is allowed.
 */
package br.com.alvebex.stories

// Empty composable content.
internal object StoriesActivityLambda1 : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
