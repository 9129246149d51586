/*
 * Holds a second no-op lambda that behaves the same as emptyCallback.
 */
package br.com.alvebex.stories.ui.views

val emptyCallback2 = {}
