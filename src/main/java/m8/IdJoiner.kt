package m8

/** Joins ids into the comma-separated form that the API's ids parameters take. */
object IdJoiner {

    @JvmStatic
    fun join(ids: Array<String>): String = ids.joinToString(",")
}
