/*
 * Describes a module with nullable, mutable fields that is parcelable, and can produce a copy of
 * itself that leaves out its nested lessons list.
 */
package com.garreno.persistence.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Module(
        var accordion_open : Boolean? = null,
        var all_tasks_closed : Boolean? = null,
        var description : String? = null,
        var duration : String? = null,
        var tasks : String? = null,
        var id : Int? = null,
        var name : String? = null,
        var order : Int? = null,
        var product_id : Int? = null,
        var thumb : String? = null,
        var lessons : ArrayList<Lesson>? = null
) : Parcelable {

    // Same module without its lessons
    fun toSimpleModule() = this.copy(
            lessons = null
    )
}
