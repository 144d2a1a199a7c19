package resource

/** The state of a value that is loaded in the background: loading, loaded, or failed. */
sealed class ResourceState<out T> {

    object Loading : ResourceState<Nothing>()

    data class Success<out T>(val data: T) : ResourceState<T>()

    data class Error(val error: Throwable) : ResourceState<Nothing>()
}
