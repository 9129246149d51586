/*
 * Applies broadcasts to a community fragment's adapters, with the constructor's type deciding
 * which kind of broadcast it handles. Type 0 swaps one changed post into the post adapter, and any
 * other type marks a story as seen or removes it from the stories row. The stories path builds a
 * new list, edits it and submits it instead of editing the adapter's current list.
 */
package app.community.actions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.garreno.app.ui.main.community.BaseCommunityFragment
import com.garreno.persistence.model.Post

// type 0 refreshes a single updated post; any other value updates the stories row
@Suppress("DEPRECATION")
class CommunityBroadcastReceiver(private val fragment: BaseCommunityFragment, private val type: Int):
    BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when(type) {
                0 -> {
                    if(intent.extras?.containsKey("BR_POST_TO_UPDATE") == true) {
                        // From API 33 the typed getParcelableExtra is used; older releases read a
                        // Parcelable and cast it, so an extra of another type becomes null and is
                        // ignored.
                        val updateProduct =  if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("BR_POST_TO_UPDATE",
                            Post::class.java) else intent.getParcelableExtra<Parcelable>("BR_POST_TO_UPDATE") as? Post
                        if(updateProduct != null)
                            fragment.postAdapter.updatePost(updateProduct, true, clearPollSelection = true)
                    }
                }
                else -> {
                    // Both extras must be present; an action other than the two handled here
                    // changes no story, but the filtered list is still submitted.
                    if(intent.extras?.containsKey("BR_STORIES_ID") == true && intent.extras?.containsKey("STORIES_UPDATE_ACTION") == true) {
                        val storyId = intent.extras?.getInt("BR_STORIES_ID")
                        val storyAction = intent.extras?.getString("STORIES_UPDATE_ACTION")
                        fragment.storiesAdapter?.apply {
                            if(storyId != null) {
                                // Groups whose id is null or -1 are left out of the submitted
                                // list.
                                val cloneList = currentList.filter { it.id != null && it.id != -1 }.mapTo(ArrayList()) { it.copy() }
                                var positionToRemove = -1
                                for (index in cloneList.indices) {
                                    val data = cloneList[index]
                                    val indexOfStory = data.lastStories.indexOfFirst { it.id == storyId }
                                    if (indexOfStory >= 0) {
                                        if (storyAction == "STORIES_SEEN_ACTION") {
                                            data.lastStories[indexOfStory].viewed = true
                                            // The group counts as viewed once none of its stories
                                            // is marked false; for example, with two of three
                                            // stories already seen, seeing the third makes it
                                            // true.
                                            data.viewed = data.lastStories.none { it.viewed == false }
                                        } else if (storyAction == "STORIES_DELETED_ACTION") {
                                            // A group keeps at least one story, so deleting its
                                            // only story marks the whole group for removal after
                                            // the loop, which keeps indices from shifting during
                                            // iteration.
                                            if (data.lastStories.size > 1) {
                                                data.lastStories.removeAt(indexOfStory)
                                            } else {
                                                positionToRemove = index
                                            }
                                        }
                                    }
                                }
                                if (positionToRemove >= 0) {
                                    cloneList.removeAt(positionToRemove)
                                }
                                submitList(cloneList)
                            }
                        }
                    }
                }
            }
        }
    }
