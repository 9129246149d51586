/*
 * Holds a reusable no-op lambda of type () -> Unit.
 */
package br.com.alvebex.stories.ui.views

val emptyCallback = {}
