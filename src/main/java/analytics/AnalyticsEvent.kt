package analytics

/** A tap on a search result: its kind ("lesson", "product") and the id of the item. */
data class AnalyticsEvent(val type: String, val id: String)
